/*
 * Binds each hot category to one row that shows only its type name.
 */
package com.bellaria.quickplay.ui.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.HomeBeanV3;

import java.util.List;

/**
 * 热门分类
 */
public class HomeType113Adapter extends BaseQuickAdapter<HomeBeanV3.Type113Hot, BaseViewHolder> {

    /**
     * Takes an untyped List, whose elements must be Type113Hot because convert receives them as
     * that type.
     */
    public HomeType113Adapter(List data) {
        super(R.layout.item_home_hot_category_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBeanV3.Type113Hot item) {
        bindHotCategory(helper, item);
    }

    protected void bindHotCategory(BaseViewHolder helper, HomeBeanV3.Type113Hot item) {
        helper.setText(R.id.category_name,item.type_name);
    }


}
