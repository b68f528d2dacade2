/*
 * Binds each InvitationGameBean in the list to one item_home_hot_search row, showing its name, a
 * type-and-player-count line, its score and a rounded icon. convert hands every row to bindItem,
 * which is protected, so a subclass can replace the row binding by overriding only that method.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.newinvitation;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.InvitationGameBean;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class InvitationGameAdapter extends BaseQuickAdapter<InvitationGameBean, BaseViewHolder> {

    public InvitationGameAdapter(List<InvitationGameBean> data) {
        super(R.layout.item_home_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationGameBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, InvitationGameBean bean) {
        helper.setText(R.id.home_hot_name, bean.relation_game_name);
            // Joins the type name and play count into one line, so type "RPG" with dow_num 120
            // shows as "RPG | 120人在玩".
            helper.setText(R.id.home_hot_desc, bean.game_type_name + " | " + bean.dow_num + "人在玩");
        helper.setText(R.id.home_hot_score, bean.game_score);

        //图片
        ImageView imageView = helper.getView(R.id.home_hot_iv);
        // mContext is the context held by BaseQuickAdapter; 10 is the radius passed to the helper
        // for the icon corners.
        GlideImageHelper.loadImageWithRadius(this.mContext, bean.icon, 10, imageView);
    }
}
