/*
 * Renders each ArticleBean into the item_type_6 layout: convert hands every row to
 * bindArticleItem, which toggles a leading view by position, sizes the cover image from the screen
 * width, loads the cover and fills in the title and creation time.
 */
package com.bellaria.quickplay.ui.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.WindowUtils;

import java.util.List;

public class HotActiveAdapter extends BaseQuickAdapter<HomeBeanV3.ArticleBean, BaseViewHolder> {
    public HotActiveAdapter(List<HomeBeanV3.ArticleBean> datas) {
        super(R.layout.item_type_6, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBeanV3.ArticleBean item) {
        bindArticleItem(helper, item);
    }

    //活动
    protected void bindArticleItem(BaseViewHolder helper, HomeBeanV3.ArticleBean item) {
        // first_view gets true only at position 0, so the first row is set one way and all later
        // rows the other.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.first_view, true);
        } else {
            helper.setGone(R.id.first_view, false);
        }
        ImageView imageView = helper.getView(R.id.item_type_6_iv);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width is 165/375 of the screen width and height keeps a 165:83 ratio to it, both in
        // integer math; for a 1080 px screen, 1080*165/375 = 475 and 475*83/165 = 238.
        int _14dp = WindowUtils.getScreenWidth(mContext) * 165 / 375;
        int _4dp = _14dp * 83 / 165;
        layoutParams.width = _14dp;
        layoutParams.height = _4dp;
        imageView.setLayoutParams(layoutParams);
        GlideImageHelper.loadImageWithTransform(mContext, item.cover, 4, imageView, false, false, false, false);
        helper.setText(R.id.item_type_6_desc, item.title);
        helper.setText(R.id.item_type_6_time, item.create_time);
    }
}
