/*
 * Binds the home page's hot games. Each cover image is sized to a square scaled to the screen
 * width, loaded with rounding, and shown with the game name and features. A leading spacer is
 * shown only on the first item.
 */
package com.bellaria.quickplay.ui.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.WindowUtils;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.HomeBeanV3;

import java.util.List;

/**
 * 首页热门游戏
 */
public class HomeType12Adapter extends BaseQuickAdapter<HomeBeanV3.HotGameBean, BaseViewHolder> {
    public HomeType12Adapter(List data) {
        super(R.layout.item_type_12, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBeanV3.HotGameBean item) {
        bindHotGame(helper, item);
    }

    protected void bindHotGame(BaseViewHolder holder, HomeBeanV3.HotGameBean item) {

        // setGone(id, true) makes the view visible, so first_null_view shows only at layout
        // position 0 and gives the first item a leading gap.
        if (holder.getPosition() == 0) {
            holder.setGone(R.id.first_null_view, true);
        } else {
            holder.setGone(R.id.first_null_view, false);
        }
        ImageView topViewHolder = holder.getView(R.id.type_12_iv);
        ViewGroup.LayoutParams params = topViewHolder.getLayoutParams();
        // Width and height are both set to 165/375 of the screen width, so the cover is square.
        // For example, 1080 px gives 1080 * 165 / 375 = 475 px per side.
        params.height = params.width = WindowUtils.getScreenWidth(mContext) * 165 / 375;
        topViewHolder.setLayoutParams(params);


        // The cover is loaded after the size is set, with a corner value of 4.
        GlideImageHelper.loadImageWithTransform(mContext,
                item.cover,
                4,
                topViewHolder,
                false,
                false,
                false,
                false);
        holder.setText(R.id.type_12_name, item.game_name);
        holder.setText(R.id.type_12_desc, item.features);
    }
}
