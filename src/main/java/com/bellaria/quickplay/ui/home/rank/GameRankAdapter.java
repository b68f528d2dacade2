/*
 * Fills one ranked-game row. The first three positions show medal icons and later positions show
 * their number, then the icon, name, discount, features and a summary line come from the
 * HomeRankEntity. convert delegates to bindRankItem, so a subclass can override the row binding
 * alone.
 */
package com.bellaria.quickplay.ui.home.rank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.HomeRankEntity;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class GameRankAdapter extends BaseQuickAdapter<HomeRankEntity, BaseViewHolder> {

    public GameRankAdapter(List<HomeRankEntity> data) {
        super(R.layout.item_game_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRankEntity item) {
        bindRankItem(helper, item);
    }

    protected void bindRankItem(BaseViewHolder helper, HomeRankEntity item) {
        // The rank comes from the holder's position, so position 0 is rank one.
        int pos = helper.getPosition();
        // Set different icons for the top three positions.
        if (pos == 0) {
            helper.setVisible(R.id.icon_rank, true);
            helper.setVisible(R.id.tv_rank, false);
            helper.setImageResource(R.id.icon_rank, R.drawable.icon_rank_one);

        } else if (pos == 1) {
            helper.setVisible(R.id.icon_rank, true);
            helper.setVisible(R.id.tv_rank, false);
            helper.setImageResource(R.id.icon_rank, R.drawable.icon_rank_two);

        } else if (pos == 2) {
            helper.setVisible(R.id.icon_rank, true);
            helper.setVisible(R.id.tv_rank, false);
            helper.setImageResource(R.id.icon_rank, R.drawable.icon_rank_three);

        } else {
            helper.setVisible(R.id.icon_rank, false);
            helper.setVisible(R.id.tv_rank, true);
            // Numbers are one-based, so position 3 shows "4".
            helper.setText(R.id.tv_rank, ""+(pos+1));

        }
        ImageView icon = helper.getView(R.id.icon_game_rank);
        GlideImageHelper.loadImageWithTransform(mContext, item.icon, 16, icon,false,false,false,false);
        helper.setText(R.id.game_rank_name, item.game_name);
        // The discount is hidden when it is null, empty or numerically 10 ("10" or "10.0").
        // Otherwise it is shown with a 折 suffix, so "8.5" appears as "8.5折".
        if (null == item.discount || item.discount.equals("") || Double.parseDouble(item.discount) == 10) {
            helper.setVisible(R.id.game_rank_discount, false);
        } else {
            helper.setVisible(R.id.game_rank_discount, true);
            helper.setText(R.id.game_rank_discount, item.discount + "折");
        }
        helper.setText(R.id.game_rank_des, item.features);
        // Joins the type, the score with 分, the size and the download count with 下载, for example
        // "RPG | 8.5分   1.2G   300下载".
        helper.setText(R.id.game_rank_m, item.game_type_name + " | " + item.game_score + "分   " + item.game_size + "   " + item.dow_num + "下载");
    }

}
