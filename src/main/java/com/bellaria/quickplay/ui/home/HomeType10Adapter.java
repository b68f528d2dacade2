/*
 * Binds the home page's subject recommendations. Each item shows a rounded icon and a name, and a
 * leading spacer appears only on the first item.
 */
package com.bellaria.quickplay.ui.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.HomeBeanV3;

import java.util.List;

/**
 * 首页专题推荐
 */
public class HomeType10Adapter extends BaseQuickAdapter<HomeBeanV3.SubjectBean, BaseViewHolder> {
    /**
     * The raw List is accepted without a type check. Its elements must be SubjectBean, because
     * convert receives them as that type.
     */
    public HomeType10Adapter(List data) {
        super(R.layout.item_type_10_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBeanV3.SubjectBean item) {
        bindSubject(helper,item);
    }

    protected void bindSubject(BaseViewHolder holder, HomeBeanV3.SubjectBean item) {
        // getPosition is RecyclerView's older layout-position accessor. setGone(id, true) makes
        // the view visible, so the spacer shows only at position 0.
        if (holder.getPosition() == 0) {
            holder.setGone(R.id.first_null_view,true);
        }else {
            holder.setGone(R.id.first_null_view,false);
        }
        ImageView topViewHolder = holder.getView(R.id.type_10_iv);
        // Loads the icon with a corner value of 16 through the helper's transform variant.
        GlideImageHelper.loadImageWithTransform(mContext,
                item.icon,
                16,
                topViewHolder,
                false,
                false,
                false,
                false);
        holder.setText(R.id.type_10_name, item.game_name);
    }
}
