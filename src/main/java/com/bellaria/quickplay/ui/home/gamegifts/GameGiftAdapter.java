/*
 * Fills each row of a gift list from a GameGiftBean: the icon through GlideImageHelper, the
 * description, title and validity period, and a take button whose label, look and clickability
 * follow the bean's status. convert only delegates to bindGift, so a subclass can override
 * bindGift to change how a row is bound.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.GameGiftBean;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class GameGiftAdapter extends BaseQuickAdapter<GameGiftBean, BaseViewHolder> {
    public GameGiftAdapter(List list) {
        super(R.layout.item_game_gift, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameGiftBean item) {
        bindGift(helper, item);
    }

    protected void bindGift(BaseViewHolder holder, GameGiftBean bean) {
        ImageView iconIV = (ImageView) holder.getView(R.id.game_gift_icon);
        GlideImageHelper.loadImage(mContext, bean.icon, iconIV);

        holder.setText(R.id.game_gift_content, bean.desribe);
        holder.setText(R.id.game_gift_title, bean.giftbag_name);
        // With start_time "A" and end_time "B" the label reads "有效期A至B".
        holder.setText(R.id.game_gift_time, "有效期" + bean.start_time + "至" + bean.end_time);

        TextView tv = (TextView) holder.getView(R.id.game_gift_take);
        // Only status 1 gets a selected, clickable button that is registered for child clicks; any
        // other value shows the taken label with the button unselected and unclickable.
        if (bean.status == 1) {
            holder.setText(R.id.game_gift_take, "领取");
            tv.setSelected(true);
            tv.setClickable(true);
            holder.addOnClickListener(R.id.game_gift_take);
        } else {
            tv.setSelected(false);
            tv.setClickable(false);
            holder.setText(R.id.game_gift_take, "已领取");
        }
    }
}
