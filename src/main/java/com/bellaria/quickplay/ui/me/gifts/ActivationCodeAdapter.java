/*
 * Lists a gift pack's activation codes, showing at most three until expanded, each with a copy
 * button that puts the bare code on the clipboard. setNewData picks the starting state from the
 * list size, and setExpanded reveals the rest. getItemCount is what hides the extra rows.
 */
package com.bellaria.quickplay.ui.me.gifts;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.util.ToastUtils;
import com.bellaria.quickplay.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivationCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final int MAX_VISIBLE_CODES = 3;
    private boolean expanded = false;

    public ActivationCodeAdapter() {
        super(R.layout.item_gift_bag_activation_code, new ArrayList<>());
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getVisibleCount();
    }

    private int getVisibleCount() {
        // With five codes and expanded false, the count is 3. After setExpanded(true) it is the
        // full count again. Three or fewer codes always show in full.
        if (getData().size() > MAX_VISIBLE_CODES && !expanded) {
            return MAX_VISIBLE_CODES;
        }
        return super.getItemCount();
    }

    @Override
    public void setNewData(List<String> data) {
        // A null list, or one with up to three codes, starts expanded, so MyGiftAdapter hides its
        // expand control. Longer lists start collapsed.
        expanded = true;
        if (data != null && data.size() > MAX_VISIBLE_CODES) {
            expanded = false;
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindActivationCode(helper, item);
    }

    protected void bindActivationCode(BaseViewHolder helper, String item) {
        String activationCodePrefix = "礼包激活码：";
        // The shown line is the prefix followed by the code. The code is also passed on its own,
        // together with the highlight color.
        helper.setText(R.id.tv_activation_code,
                ColorTextFormatter.format(Color.parseColor("#FF933F"), activationCodePrefix + item, item));
        ActivationCodeAdapter adapter = this;
        helper.getView(R.id.tv_activation_copy)
                .setOnClickListener(v -> adapter.copyActivationCode(item, v));
    }

    private void copyActivationCode(String activationCode, View view) {
        ViewUtils.copyToClipboard(mContext, activationCode);
        ToastUtils.showNonEmptyToast("复制成功");
    }
}
