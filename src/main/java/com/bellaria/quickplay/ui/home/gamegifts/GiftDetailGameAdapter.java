/*
 * Renders each game in the gift detail grid as a rounded icon, name and player count, starting
 * from an empty list that showGiftGameList replaces.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.GiftGameListBean;

import java.util.ArrayList;

public class GiftDetailGameAdapter extends BaseQuickAdapter<GiftGameListBean.GiftGameBean, BaseViewHolder> {
    public GiftDetailGameAdapter() {
        super(R.layout.item_gift_detail_game_list, new ArrayList<GiftGameListBean.GiftGameBean>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftGameListBean.GiftGameBean item) {
        bindGameItem(holder, item);
    }

    /**
     * Uses the same radius of 10 as the header logo; the count line reads e.g. 300人在玩.
     */
    protected void bindGameItem(BaseViewHolder holder, GiftGameListBean.GiftGameBean bean) {
        ImageView gameLogoIv = holder.getView(R.id.gift_game_iv);
        GlideImageHelper.loadImageWithRadius(mContext, bean.icon, 10, gameLogoIv);
        holder.setText(R.id.gift_game_name, bean.game_name);
        holder.setText(R.id.gift_game_desc, bean.dow_num + "人在玩");
    }
}
