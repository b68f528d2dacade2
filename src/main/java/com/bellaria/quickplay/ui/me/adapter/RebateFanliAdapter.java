/*
 * Fills item_pop_rebate rows with FanliRangBean.FanliTypeEntity items, writing each item's name
 * into show_name. convert casts every item, so the list must hold only that type or a
 * ClassCastException is thrown.
 */
package com.bellaria.quickplay.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.FanliRangBean;

import java.util.List;

public class RebateFanliAdapter extends BaseQuickAdapter {

    public RebateFanliAdapter(List data) {
        super(R.layout.item_pop_rebate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        FanliRangBean.FanliTypeEntity entity = (FanliRangBean.FanliTypeEntity) item;
        bindFanliItem(helper, entity);
    }

    /**
     * Protected so a subclass can change what a row shows; only the name field is written here.
     */
    protected void bindFanliItem(BaseViewHolder bvh,FanliRangBean.FanliTypeEntity entity){
        bvh.setText(R.id.show_name,entity.name);
    }
}
