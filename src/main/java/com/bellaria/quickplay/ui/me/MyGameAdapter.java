/*
 * Fills one item_my_game row per CollectGameBean: icon, name, features, a one-line summary, a
 * discount badge and a download button. For the button, each bind copies the game's id, name,
 * icon, download URL and package name into a new DownloadGameInfo. It then passes that info and
 * the row's ProgressButton to a new GameDownloadController.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.DownloadGameInfo;
import com.bellaria.quickplay.net.bean.CollectGameBean;
import com.bellaria.quickplay.ui.home.download.GameDownloadController;
import com.bellaria.quickplay.ui.widget.ProgressButton;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class MyGameAdapter extends BaseQuickAdapter<CollectGameBean, BaseViewHolder> {

    public MyGameAdapter(@Nullable List<CollectGameBean> data) {
        super(R.layout.item_my_game, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CollectGameBean item) {
        ImageView ivLogo = helper.getView(R.id.ivLogo);
        GlideImageHelper.loadImageWithPlaceholder(mContext, item.getIcon(), ivLogo);
        TextView tvZk = helper.getView(R.id.tvZk);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
        TextView tvSubTitle1 = helper.getView(R.id.tvSubTitle1);
        tvTitle.setText(item.getRelation_game_name());
        tvSubTitle.setText(item.getFeatures());
        // The summary joins type, score, size and download count, so type "RPG", score "8.5", size
        // "120M" and dow_num "3000" give "RPG|8.5分 120M 3000".
        tvSubTitle1.setText(item.getGame_type_name() + "|" + item.getGame_score() + "分 "+ item.getGame_size()+" "+item.getDow_num());


        // The badge is hidden only when the discount string equals "10.0" exactly; "8.5", for
        // example, shows "8.5折".
        if (item.getDiscount().equals("10.0") ){
            tvZk.setVisibility(View.GONE);
        }else {
            tvZk.setText(item.getDiscount() + "折");
            tvZk.setVisibility(View.VISIBLE);
        }

        ProgressButton progressButton = helper.getView(R.id.game_progress);
        DownloadGameInfo gameInfo = new DownloadGameInfo();
        gameInfo.game_id = item.getId();
        gameInfo.game_name = item.getGame_name();
        gameInfo.iconUrl = item.getIcon();
        gameInfo.game_url = item.getDown_url();
        // getPack_name's value is cast to String, so any other type throws ClassCastException
        // here.
        gameInfo.packageName = (String) item.getPack_name();
        // The controller receives the row's button and gameInfo; this adapter keeps no reference
        // to it.
        new GameDownloadController(mContext, progressButton, gameInfo);
    }
}
