/*
 * Fills item_pop_rebate rows with GameServerEntity items, writing each item's server_name into
 * show_name. convert casts every item, so the list must hold only that type or a
 * ClassCastException is thrown.
 */
package com.bellaria.quickplay.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.GameServerEntity;

import java.util.List;

public class RebateQufuAdapter extends BaseQuickAdapter {

    public RebateQufuAdapter(List data) {
        super(R.layout.item_pop_rebate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        GameServerEntity entity = (GameServerEntity) item;
        bindQufuItem(helper, entity);
    }

    /**
     * Protected so a subclass can change the row; only server_name is shown.
     */
    protected void bindQufuItem(BaseViewHolder bvh,GameServerEntity entity) {
        bvh.setText(R.id.show_name,entity.server_name);
    }
}
