/*
 * Fills item_pop_rebate rows with GameRoleEntity items, writing each item's role_name into
 * show_name. convert casts every item, so the list must hold only that type or a
 * ClassCastException is thrown.
 */
package com.bellaria.quickplay.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.GameRoleEntity;

import java.util.List;

public class RebateRoleAdapter extends BaseQuickAdapter {

    public RebateRoleAdapter(List data) {
        super(R.layout.item_pop_rebate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        GameRoleEntity entity = (GameRoleEntity) item;
        bindRoleItem(helper,entity);
    }

    /**
     * Protected so a subclass can change the row; only role_name is shown.
     */
    protected void bindRoleItem(BaseViewHolder bvh,GameRoleEntity entity){
        bvh.setText(R.id.show_name,entity.role_name);
    }
}
