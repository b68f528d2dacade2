/*
 * Fills item_pop_rebate rows with RebatePayTimeBean items, writing each item's pay time into
 * show_name. convert casts every item, so the list must hold only that type or a
 * ClassCastException is thrown.
 */
package com.bellaria.quickplay.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.RebatePayTimeBean;

import java.util.List;

public class RebatePayTimeAdapter extends BaseQuickAdapter {

    public RebatePayTimeAdapter(List data) {
        super(R.layout.item_pop_rebate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RebatePayTimeBean entity = (RebatePayTimeBean) item;
        bindPayTimeItem(helper,entity);
    }

    /**
     * Protected so a subclass can change the row; only getPay_time is shown.
     */
    protected void bindPayTimeItem(BaseViewHolder bvh,RebatePayTimeBean bean){
        bvh.setText(R.id.show_name,bean.getPay_time());
    }
}
