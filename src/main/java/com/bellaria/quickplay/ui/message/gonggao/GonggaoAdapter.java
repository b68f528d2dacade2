/*
 * Binds each notice bean to one item_m_gonggao row: title, content and creation time as text, plus
 * an unread tag that is shown only while is_read is not "1".
 */
package com.bellaria.quickplay.ui.message.gonggao;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.GonggaoBean;

import java.util.List;

public class GonggaoAdapter extends BaseQuickAdapter<GonggaoBean, BaseViewHolder> {

    public GonggaoAdapter(List<GonggaoBean> data) {
        super(R.layout.item_m_gonggao, data);
    }

    protected void bindItem(BaseViewHolder helper, GonggaoBean item) {
        helper.setText(R.id.item_title, item.title);
        helper.setText(R.id.item_content, item.content);
        helper.setText(R.id.item_time, item.create_time);

        // setGone(id, false) hides the view and setGone(id, true) shows it, so any is_read value
        // other than "1" counts as unread and keeps the tag visible.
        if (item.is_read.equals("1")) {
            helper.setGone(R.id.item_tag, false);
        } else {
            helper.setGone(R.id.item_tag, true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GonggaoBean item) {
        // 绑定view
        bindItem(helper, item);
    }

}
