/*
 * Renders each GiftData into the item_new_home_gift layout: convert passes every row to
 * bindGiftItem, which toggles a leading view by position, sizes the gift image from the screen
 * width, loads list_img into it and shows the gift bag name.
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

public class NewGiftAdapter extends BaseQuickAdapter<HomeBeanV3.GiftData, BaseViewHolder> {
    public NewGiftAdapter(List<HomeBeanV3.GiftData> datas) {
        super(R.layout.item_new_home_gift, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBeanV3.GiftData item) {
        bindGiftItem(helper, item);
    }

    //礼包
    protected void bindGiftItem(BaseViewHolder helper, HomeBeanV3.GiftData item) {

        // first_view gets true only at position 0, so the first row is set apart from all later
        // rows.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.first_view, true);
        } else {
            helper.setGone(R.id.first_view, false);
        }
        ImageView imageView = helper.getView(R.id.iv_gift);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Same sizing as HotActiveAdapter: width is screenWidth*165/375 and height width*83/165 in
        // integer math, so a 720 px screen gives 316 by 158.
        int _14dp = WindowUtils.getScreenWidth(mContext) * 165 / 375;
        int _4dp = _14dp * 83 / 165;
        layoutParams.width = _14dp;
        layoutParams.height = _4dp;
        imageView.setLayoutParams(layoutParams);
        GlideImageHelper.loadImageWithTransform(mContext, item.list_img, 4, imageView, false, false, false, false);
        helper.setText(R.id.desc_gift, item.giftbag_name);
    }
}
