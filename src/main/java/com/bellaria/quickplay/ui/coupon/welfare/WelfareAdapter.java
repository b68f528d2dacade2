/*
 * Binds each coupon item of the welfare popup to the item_new_people_welfare row layout. convert
 * delegates to bindItem, which looks up and fills four text views per row.
 */
package com.bellaria.quickplay.ui.coupon.welfare;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.PeopleWelfareBean;

public class WelfareAdapter extends BaseQuickAdapter<PeopleWelfareBean.ListWelfareBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, PeopleWelfareBean.ListWelfareBean item) {
        bindItem(helper,item);
    }

    public WelfareAdapter() {
        super(R.layout.item_new_people_welfare);
    }

    protected void bindItem(BaseViewHolder helper,PeopleWelfareBean.ListWelfareBean item) {
        TextView tvValue = helper.itemView.findViewById(R.id.coupon_value);
        TextView tvTitle = helper.itemView.findViewById(R.id.coupon_name);
        TextView tvContent = helper.itemView.findViewById(R.id.coupon_des);
        TextView tvTime = helper.itemView.findViewById(R.id.coupon_time);
        // The amount is prefixed with a yuan sign, so a money value of 10 shows as "￥10".
        // pay_money is shown in the description view.
        tvValue.setText("￥"+item.getMoney());
        tvTitle.setText(item.getName());
        tvContent.setText(item.getPay_money());
        tvTime.setText(item.getTime());

    }
}
