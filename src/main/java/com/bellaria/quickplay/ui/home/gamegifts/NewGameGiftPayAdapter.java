/*
 * Fills the paid gift list with two row kinds: type 0 for the section title and type 1 for gift
 * rows, with no "more" row. onBindViewHolder stores the header-free index before convert runs, so
 * bindMenuItem can give the first gift a top shape, the last gift a bottom shape and the others a
 * center shape. A gift that cannot be claimed yet shows a tips view, and clicks on that view go to
 * the item-child listener in place of the claim button.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.GameGiftBean;
import com.bellaria.quickplay.bean.GiftCenterMenuBean;

import java.util.ArrayList;

public class NewGameGiftPayAdapter extends BaseMultiItemQuickAdapter {

    public NewGameGiftPayAdapter( ) {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_gift_catalog_title);
        addItemType(1, R.layout.item_game_gift);
    }
    private int itemPosition;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Removes header rows from the adapter position so the index lines up with getData().
        itemPosition = position - getHeaderLayoutCount();
        super.onBindViewHolder(holder, position);
    }
    @Override
    public void loadMoreEnd(boolean gone) {
        // Always passes false, so the load-more end view stays visible.
        super.loadMoreEnd(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMenuItem(helper, (GiftCenterMenuBean) item);
    }

    protected void bindMenuItem(BaseViewHolder helper, GiftCenterMenuBean fatherBean) {
        if (fatherBean.getItemType() == 0) {
            helper.setText(R.id.tv_title,fatherBean.getTitle());
        } else if (fatherBean.getItemType() == 1) {

            // Example: a title plus three gifts has size 4. Index 1 takes the top shape, index 3
            // (size minus 1) takes the bottom shape, and index 2 takes the center shape. With a
            // single gift, index 1 is both first and last, and it gets the top shape because that
            // test runs first.
            if (itemPosition == 1) {
                helper.itemView.setBackgroundResource(R.drawable.shape_menu_top);
            } else if (itemPosition == getData().size() - 1) {
                // The last row hides its tag view. INVISIBLE keeps the space the view takes, so
                // the row layout does not shift.
                helper.getView(R.id.v_tag).setVisibility(View.INVISIBLE);
                helper.itemView.setBackgroundResource(R.drawable.shape_menu_bottom);
            } else {
                helper.itemView.setBackgroundResource(R.drawable.shape_menu_center);
            }
            GameGiftBean bean = fatherBean.getGiftBean();

            ImageView giftIcon = helper.getView(R.id.game_gift_icon);
            GlideImageHelper.loadImage(mContext, bean.icon, giftIcon);
            helper.setText(R.id.game_gift_content, bean.desribe);
            helper.setText(R.id.game_gift_title, bean.giftbag_name);
            helper.setText(R.id.game_gift_time, "有效期" + bean.start_time + "至"
                + bean.end_time);
            TextView tvTakeGift = helper.getView(R.id.game_gift_take);
            TextView tipGift = helper.getView(R.id.game_gift_tips);
            // A row shows exactly one active control. If is_receive is 1, the claim button is
            // enabled and clickable. Otherwise the tips view is shown and clickable, and the
            // button is disabled.
            if (bean.is_receive == 1) {
                tvTakeGift.setEnabled(true);
                tipGift.setVisibility(View.GONE);
                tipGift.setEnabled(false);
                helper.addOnClickListener(R.id.game_gift_take);
            } else {
                tvTakeGift.setEnabled(false);
                tipGift.setVisibility(View.VISIBLE);
                tipGift.setEnabled(true);
                helper.addOnClickListener(R.id.game_gift_tips);
            }
        }
    }

}
