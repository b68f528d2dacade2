/*
 * Binds one hot-search game per row of item_home_hot_search. Each row shows the name, a type and
 * player-count line, the score, and the icon loaded with a corner radius of 10.
 */
package com.bellaria.quickplay.ui.home.search;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.HomeSearchBean;

import java.util.List;

public class HomeHotGameAdapter extends BaseQuickAdapter<HomeSearchBean.HomeSearchData, BaseViewHolder> {

    public HomeHotGameAdapter(List<HomeSearchBean.HomeSearchData> data) {
        super(R.layout.item_home_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchBean.HomeSearchData item) {
        // convert delegates to bindHotGame, so a subclass can change row binding by overriding
        // that method.
        bindHotGame(helper, item);
    }

    protected void bindHotGame(BaseViewHolder helper, HomeSearchBean.HomeSearchData hotGame) {
        helper.setText(R.id.home_hot_name, hotGame.game_name);

        // Type "RPG" with dow_num 1200 gives "RPG | 1200人在玩".
        String ds = hotGame.game_type_name + " | " + hotGame.dow_num + "人在玩";
        helper.setText(R.id.home_hot_desc, ds);
        helper.setText(R.id.home_hot_score, hotGame.game_score);
        ImageView ivHotIcon = (ImageView) helper.getView(R.id.home_hot_iv);
        GlideImageHelper.loadImageWithRadius(mContext, hotGame.icon, 10, ivHotIcon);
    }
}
