/*
 * Binds search results to the thumbnail layout item_information_1, filling the cover image, title,
 * description and time from each result's public fields.
 */
package com.bellaria.quickplay.ui.information;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.InformationSearchList;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<InformationSearchList.InformationBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, InformationSearchList.InformationBean item) {
        bindItem(helper, item);
    }

    public SearchAdapter(List<InformationSearchList.InformationBean> data) {
        // A single row type, unlike the two-layout news adapter. A null list is accepted, and both
        // search screens pass one.
        super(R.layout.item_information_1, data);
    }


    protected void bindItem(BaseViewHolder viewHolder, InformationSearchList.InformationBean object) {
        ImageView ivContent = (ImageView) viewHolder.getView(R.id.ivContent);
        // Unlike the news list, the image is not resized here and keeps the size given in
        // item_information_1.
        GlideImageHelper.loadImageWithTransform(mContext, object.cover, 4, ivContent,false,false,false,false);
        viewHolder.setText(R.id.tvTitle, object.title);
        viewHolder.setText(R.id.tvBottomLeft, object.description);
        viewHolder.setText(R.id.tvBottomRight, object.create_time);
    }
}
