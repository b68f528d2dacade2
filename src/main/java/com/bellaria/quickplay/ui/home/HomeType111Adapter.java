/*
 * Binds each new-server recommendation to one row showing a rounded icon, the game name, the
 * server name and the server start time.
 */
package com.bellaria.quickplay.ui.home;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.HomeBeanV3;

import java.util.List;

/**
 * 新服特推
 */
public class HomeType111Adapter extends BaseQuickAdapter<HomeBeanV3.Type111XFTJ, BaseViewHolder> {
    private Activity activity;

    public HomeType111Adapter(List<HomeBeanV3.Type111XFTJ> data, Activity activity) {
        super(R.layout.item_new_xftj, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBeanV3.Type111XFTJ item) {
        bindXftjGame(helper, item);
    }

    protected void bindXftjGame(BaseViewHolder helper, HomeBeanV3.Type111XFTJ item) {
        ImageView icon = helper.getView(R.id.game_icon);
        // The icon is loaded with a corner radius of 4 using the stored Activity as context.
        GlideImageHelper.loadImageWithRadius(activity, item.icon, 4, icon);

        helper.setText(R.id.game_name, item.game_name);
        helper.setText(R.id.game_server, item.server_name);
        helper.setText(R.id.game_server_time, item.start_time);
    }


}
