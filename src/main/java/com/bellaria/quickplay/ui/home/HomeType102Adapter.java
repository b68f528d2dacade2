/*
 * Binds each H5 game to a tile showing a rounded picture, the game name and a count of players
 * with "人在玩". A leading spacer view is shown only on the first tile.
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
 * H5推荐
 */
public class HomeType102Adapter extends BaseQuickAdapter<HomeBeanV3.Type102H5, BaseViewHolder> {
    Activity activity;

    public HomeType102Adapter(List<HomeBeanV3.Type102H5> data, Activity activity) {
        super(R.layout.item_home_h5tj_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBeanV3.Type102H5 item) {
        bindH5Game(helper,item);
    }

    protected void bindH5Game(BaseViewHolder helper, HomeBeanV3.Type102H5 item) {
        // setGone(id, true) makes the view visible, so first_view appears only at adapter position
        // 0.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.first_view, true);
        } else {
            helper.setGone(R.id.first_view, false);
        }
        ImageView pic = helper.getView(R.id.game_picture);

        // The picture is loaded with a corner radius of 16.
        GlideImageHelper.loadImageWithRadius(activity,item.h5img,16,pic);
        helper.setText(R.id.game_name,item.game_name);
        helper.setText(R.id.game_play_people,item.dow_num+"人在玩");
    }
}
