/*
 * Binds the home page's BT hot games. Each list image is sized from the screen width at a fixed
 * 165:83 aspect ratio, loaded with rounding, and shown with the game name and features. A leading
 * spacer is shown only on the first item.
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
 * 首页BT热门游戏
 */
public class HomeType13Adapter extends BaseQuickAdapter<HomeBeanV3.BtRecommentBean, BaseViewHolder> {

    public HomeType13Adapter(List data) {
        super(R.layout.item_type_13_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBeanV3.BtRecommentBean item) {
        bindBtRecommend(helper, item);
    }

    protected void bindBtRecommend(BaseViewHolder holder, HomeBeanV3.BtRecommentBean item) {
        // setGone(id, true) makes the view visible, so the spacer appears only at layout position
        // 0.
        if (holder.getPosition() == 0) {
            holder.setGone(R.id.first_null_view, true);
        } else {
            holder.setGone(R.id.first_null_view, false);
        }
        ImageView topViewHolder = holder.getView(R.id.type_13_item_iv);
        ViewGroup.LayoutParams layoutParams = topViewHolder.getLayoutParams();
        // The width is 165/375 of the screen width. The height is then derived from that width so
        // the ratio stays at 165:83.
        layoutParams.width = WindowUtils.getScreenWidth(mContext) * 165 / 375;
        // Worked example: on a 1080 px screen the width is 475 and the height is 475 * 83 / 165 =
        // 238, with integer division truncating each step.
        layoutParams.height = layoutParams.width * 83 / 165;
        topViewHolder.setLayoutParams(layoutParams);

        // The image is loaded after the size is applied, with a corner value of 4.
        GlideImageHelper.loadImageWithTransform(mContext,
                item.list_img,
                4,
                topViewHolder,
                false,
                false,
                false,
                false);
        holder.setText(R.id.type_13_item_name, item.game_name);
        holder.setText(R.id.type_13_item_desc, item.features);

    }
}
