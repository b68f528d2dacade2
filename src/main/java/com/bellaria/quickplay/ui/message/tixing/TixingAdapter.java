/*
 * Binds each reminder bean to an item_m_tixing row: the icon loaded through GlideImageHelper,
 * content and str_time as text, and a red dot that is shown only while is_read is not "1".
 */
package com.bellaria.quickplay.ui.message.tixing;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.TixingBean;

import java.util.List;

public class TixingAdapter extends BaseQuickAdapter<TixingBean, BaseViewHolder> {

    public TixingAdapter(List<TixingBean> data) {
        super(R.layout.item_m_tixing, data);
    }

    protected void bindItem(BaseViewHolder helper, TixingBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.item_tx_icon);
        GlideImageHelper.loadImageWithTransform(mContext, item.icon, 2, imageView, false, false, false, false);

        helper.setText(R.id.item_tx_title, item.content);
        helper.setText(R.id.item_tx_time, item.str_time);

        // setGone(id, false) hides the dot and setGone(id, true) shows it, so the dot stays
        // visible for any is_read value except "1", which onItemRead sets before the row is
        // redrawn.
        if (item.is_read.equals("1")) {
            helper.setGone(R.id.item_tx_red, false);
        } else {
            helper.setGone(R.id.item_tx_red, true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TixingBean item) {
        // 绑定view
        bindItem(helper, item);
    }

}
