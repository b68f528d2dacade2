/*
 * Binds each detail entry to an item_h_bi_detail row: title to item_title, friend_date to
 * item_time and h_coin to item_add. convert delegates to bindItem so a subclass can override the
 * binding alone.
 */
package com.bellaria.quickplay.ui.me.hbi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.HBiDetailBean;

import java.util.List;

public class HBiDetailAdapter extends BaseQuickAdapter<HBiDetailBean, BaseViewHolder> {
    public HBiDetailAdapter(List<HBiDetailBean> data) {
        super(R.layout.item_h_bi_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HBiDetailBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final HBiDetailBean item) {
        helper.setText(R.id.item_title, item.title);
        helper.setText(R.id.item_time, item.friend_date);
        helper.setText(R.id.item_add, item.h_coin);
    }
}
