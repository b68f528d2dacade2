/*
 * Adapter for a list of image URL strings: each row inflates item_detail_item and loads its string
 * into the ivItem ImageView with a placeholder through GlideImageHelper. Its constructor is
 * protected, so only this package or subclasses create it.
 */
package com.bellaria.quickplay.ui.detail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;

public class DetailAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
    protected DetailAdapter1() {
        super(R.layout.item_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.ivItem);
        GlideImageHelper.loadImageWithPlaceholderRes(mContext, item, imageView);
    }
}
