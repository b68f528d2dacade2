/*
 * Binds each TongzhiBean to an item_m_gonggao row that shows its title, content, time and an
 * unread tag.
 */
package com.bellaria.quickplay.ui.message.tongzhi;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.TongzhiBean;

import java.util.List;

public class TongzhiAdapter extends BaseQuickAdapter<TongzhiBean,BaseViewHolder> {

    public TongzhiAdapter(List data) {
        super(R.layout.item_m_gonggao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TongzhiBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, TongzhiBean item) {
        // A null or empty field is shown as an empty string.
        helper.setText(R.id.item_title,TextUtils.isEmpty(item.title) ? "" : item.title);
        helper.setText(R.id.item_content,TextUtils.isEmpty(item.content) ? "" : item.content);
        helper.setText(R.id.item_time,TextUtils.isEmpty(item.create_time) ? "" : item.create_time);
        // The tag is hidden only when is_read is exactly "1". Any other value, including null,
        // shows it.
        if ("1".equals(item.is_read)) {
            helper.setGone(R.id.item_tag,false);
        }else {
            helper.setGone(R.id.item_tag,true);
        }
    }
}
