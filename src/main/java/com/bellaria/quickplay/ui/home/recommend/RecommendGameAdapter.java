/*
 * Binds each RecommendGameBean to a game row showing its icon, name, features, a one-line summary
 * and a download button. convert delegates to bindGameItem, which fills the text views and hides
 * the discount label. It then hands the row's ProgressButton to a new GameDownloadController built
 * from the game's id, name, icon, download url and package name.
 */
package com.bellaria.quickplay.ui.home.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.DownloadGameInfo;
import com.bellaria.quickplay.bean.RecommendGameBean;
import com.bellaria.quickplay.ui.home.download.GameDownloadController;
import com.bellaria.quickplay.ui.widget.ProgressButton;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class RecommendGameAdapter extends BaseQuickAdapter<RecommendGameBean, BaseViewHolder> {

    public RecommendGameAdapter(List<RecommendGameBean> data) {
        super(R.layout.item_new_home_7, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecommendGameBean item) {
        bindGameItem(helper, item);
    }


    //游戏列表
    protected void bindGameItem(final BaseViewHolder helper, RecommendGameBean home2Bean) {

        ImageView rank_more_img = helper.getView(R.id.rank_more_img);
        GlideImageHelper.loadImage(mContext, home2Bean.icon, rank_more_img);

        // Summary line of type, score and download count; for example type "RPG", score 8.5 and
        // 1200 downloads give "RPG | 8.5分 · 1200下载".
        helper.setText(R.id.rank_more_game_des, home2Bean.game_type_name + " | " + home2Bean.game_score+"分 · "+home2Bean.dow_num+"下载");

        helper.setText(R.id.rank_more_game_name, home2Bean.game_name);
        helper.setText(R.id.rank_more_game_about, home2Bean.features);

        TextView rebateTv = helper.getView(R.id.rank_more_game_discount);
        // Hidden on every bind, so a recycled row never keeps a visible discount label.
        rebateTv.setVisibility(View.GONE);

        ProgressButton progressButton2 = helper.getView(R.id.game_progress);
        DownloadGameInfo gameInfo = new DownloadGameInfo();
        // The numeric game id is turned into a string, so id 42 becomes "42".
        gameInfo.game_id = home2Bean.id+"";
        gameInfo.game_name = home2Bean.game_name;
        gameInfo.iconUrl = home2Bean.icon;
        gameInfo.game_url = home2Bean.down_url;
        gameInfo.packageName = home2Bean.pack_name;
        // The controller is not stored; a new one is built on each bind, so whatever it does with
        // the button starts in its constructor.
        new GameDownloadController(mContext, progressButton2, gameInfo);
    }

}
