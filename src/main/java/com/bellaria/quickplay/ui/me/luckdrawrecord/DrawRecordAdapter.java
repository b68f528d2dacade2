/*
 * Renders each DrawRecordBean as one item_draw_record row by copying four of its string fields
 * into text views. The list and its paging are driven by the BaseQuickAdapter base class.
 */
package com.bellaria.quickplay.ui.me.luckdrawrecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.DrawRecordBean;

import java.util.List;

public class DrawRecordAdapter extends BaseQuickAdapter<DrawRecordBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DrawRecordBean recordBean) {
        // Delegates to bindRecord so a subclass can change the row binding without overriding
        // convert.
        bindRecord(baseViewHolder,recordBean);
    }

    public DrawRecordAdapter(List<DrawRecordBean> data) {
        super(R.layout.item_draw_record, data);
    }

    protected void bindRecord(BaseViewHolder helper, DrawRecordBean recordBean) {
        // Sets order number, creation time, prize level and prize name. Each row shows exactly
        // these four fields.
        helper.setText(R.id.item_order, recordBean.order_no);
        helper.setText(R.id.item_time, recordBean.create_time);
        helper.setText(R.id.item_luck_name, recordBean.lottery_level);
        helper.setText(R.id.item_luck_des, recordBean.lottery_name);
    }
}
