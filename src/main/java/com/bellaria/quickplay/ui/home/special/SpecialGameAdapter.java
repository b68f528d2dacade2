/*
 * Renders each game of a topic in an item_special_game row. convert passes every row to bindGame,
 * which fills the icon, name, features and introduction and sizes and loads the bottom image. When
 * a game is flagged for download, bindGame builds a DownloadGameInfo from the row and hands it,
 * with the row's progress button, to a GameDownloadController.
 */
package com.bellaria.quickplay.ui.home.special;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.DownloadGameInfo;
import com.bellaria.quickplay.bean.SpecialGameBean;
import com.bellaria.quickplay.ui.home.download.GameDownloadController;
import com.bellaria.quickplay.ui.widget.ProgressButton;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.ScreenUtils;

import java.util.List;

public class SpecialGameAdapter extends BaseQuickAdapter<SpecialGameBean.SubjectGame, BaseViewHolder> {

    public SpecialGameAdapter(List<SpecialGameBean.SubjectGame> data) {
        super(R.layout.item_special_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialGameBean.SubjectGame item) {
        bindGame(helper, item);
    }

    protected void bindGame(BaseViewHolder helper, SpecialGameBean.SubjectGame game){
        ImageView gameLogo = helper.getView(R.id.special_game_logo);
        // Both images load through the Glide helper with a corner radius of 10.
        GlideImageHelper.loadImageWithRadius(mContext, game.icon, 10, gameLogo);
        helper.setText(R.id.special_game_name, game.relation_game_name);
        helper.setText(R.id.special_game_title, game.features);
        //bottom img
        ImageView gameImg = helper.getView(R.id.special_game_img);
        ViewGroup.LayoutParams layoutParams = gameImg.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // The image takes 345/375 of the screen width at a 2:1 aspect. Integer division rounds
        // down: a 375 px screen gives 345 × 172, and a 1080 px screen gives 993 × 496.
        int specialImgWidth = screenWidth * 345 / 375;
        layoutParams.width = specialImgWidth;
        layoutParams.height = specialImgWidth / 2;
        gameImg.setLayoutParams(layoutParams);
        GlideImageHelper.loadImageWithRadius(mContext, game.list_img, 10, gameImg);
        helper.setText(R.id.special_game_desc, game.introduction);
        // Only xia_status 1 shows the progress button. Any other value hides it, which also resets
        // a recycled row that showed it before.
        if (game.xia_status == 1) {
            helper.setVisible(R.id.load_progress, true);
            ProgressButton loadBtn = helper.getView(R.id.load_progress);
            DownloadGameInfo downloadGameInfo = new DownloadGameInfo();
            downloadGameInfo.game_id = game.id;
            downloadGameInfo.game_name = game.relation_game_name;
            downloadGameInfo.iconUrl = game.icon;
            downloadGameInfo.game_url = game.down_url;
            downloadGameInfo.packageName = game.pack_name;
            // The controller is not stored; a new one is created every time a row is bound, wired
            // to that row's button and game info.
            new GameDownloadController(mContext, loadBtn, downloadGameInfo);
        } else {
            helper.setVisible(R.id.load_progress, false);
        }
    }

}
