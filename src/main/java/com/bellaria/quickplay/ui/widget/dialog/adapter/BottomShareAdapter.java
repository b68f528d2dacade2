/*
 * Binds share options into a list: each row uses item_dialog_bottom_share, and convert casts the
 * row's item to BottomShareBean and hands it to bindShareItem, which sets the title text and the
 * icon resource.
 */
package com.bellaria.quickplay.ui.widget.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.BottomShareBean;

public class BottomShareAdapter extends BaseQuickAdapter {
    public BottomShareAdapter() {
        super(R.layout.item_dialog_bottom_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the adapter's data must be a BottomShareBean; any other type throws
        // ClassCastException here.
        BottomShareBean bean= (BottomShareBean) item;
        bindShareItem(helper,bean);
    }
    protected void bindShareItem(BaseViewHolder helper, BottomShareBean bean){
        helper.setText(R.id.tv_share_name,bean.getTitle());
        helper.setImageResource(R.id.iv_share_img,bean.getIconRes());
    }
}
