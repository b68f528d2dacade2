/*
 * Fills the normal gift list with three row kinds, chosen by the GiftCenterMenuBean item type: 0
 * is a section title, 1 is a gift row and 2 is a trailing "more" row. onBindViewHolder stores the
 * row's data index just before the base class calls convert, and convert hands each bean to
 * bindMenuItem. That stored index is how bindMenuItem knows which gift comes first and needs the
 * rounded top background. addData puts later pages in front of the "more" row, so that row always
 * stays last.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.GameGiftBean;
import com.bellaria.quickplay.bean.GiftCenterMenuBean;

import java.util.ArrayList;
import java.util.Collection;

public class NewGameGiftNormalAdapter extends BaseMultiItemQuickAdapter {

    public NewGameGiftNormalAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_gift_catalog_title);
        addItemType(1, R.layout.item_game_gift);
        addItemType(2, R.layout.item_gift_catalog_more);
    }
    private int itemPosition;

    @Override
    public void addData(Collection newData) {
        // 插在最后一项（“更多礼包”）之前
        mData.addAll(mData.size() - 1, newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        // A full redraw follows the range notice, so every row is rebound, including the shifted
        // "more" row and each row's background.
        notifyDataSetChanged();
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // Passes false whatever the caller asks, so the load-more end view is kept and never set
        // to gone.
        super.loadMoreEnd(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMenuItem(helper, (GiftCenterMenuBean) item);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // convert receives no position, so the header-free index is saved here for bindMenuItem to
        // read. Example: with one header, adapter position 2 becomes data index 1.
        itemPosition = position - getHeaderLayoutCount();
        super.onBindViewHolder(holder, position);
    }

    protected void bindMenuItem(BaseViewHolder helper, GiftCenterMenuBean fatherBean) {
        if (fatherBean.getItemType() == 0) {
            helper.setText(R.id.tv_title,fatherBean.getTitle());
        } else if (fatherBean.getItemType() == 2) {
            helper.setText(R.id.tv_more,fatherBean.getTitle());
            helper.addOnClickListener(R.id.tv_more);
            helper.itemView.setBackgroundResource(R.drawable.shape_menu_bottom);
        } else if (fatherBean.getItemType() == 1) {

            // Index 0 holds the title row, so index 1 is the first gift and gets the top shape.
            // Later gifts get the center shape, because the "more" row closes the group with the
            // bottom shape.
            if (itemPosition == 1) {
                helper.itemView.setBackgroundResource(R.drawable.shape_menu_top);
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

            // is_receive of 1 means the gift can be claimed: the button is enabled and its clicks
            // reach the item-child listener. Any other value disables the button and shows the
            // claimed label.
            if (bean.is_receive == 1) {
                helper.setText(R.id.game_gift_take, "领取");
                tvTakeGift.setEnabled(true);
                helper.addOnClickListener(R.id.game_gift_take);
            } else {
                tvTakeGift.setEnabled(false);
                helper.setText(R.id.game_gift_take, "已领取");
            }
        }
    }

}
