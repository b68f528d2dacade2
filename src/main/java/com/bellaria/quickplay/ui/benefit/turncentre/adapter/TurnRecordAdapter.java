/*
 * Binds transfer-application records: game, type, time, an optional rejection reason and a status
 * label whose colour depends on the status code. It uses the same row layout as GameSpeckAdapter
 * but with the type badge hidden.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.TransferRecordBean;

public class TurnRecordAdapter extends BaseQuickAdapter<TransferRecordBean, BaseViewHolder> {

    public TurnRecordAdapter() {
        super(R.layout.item_turn_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferRecordBean item) {
        bindItem(helper, item);
    }

    /**
     * Always keeps the end footer visible, ignoring gone.
     */
    @Override
    public void loadMoreEnd(boolean gone) {
        super.loadMoreEnd(false);
    }

    protected void bindItem(BaseViewHolder payload, TransferRecordBean item) {
        // INVISIBLE rather than GONE, so the badge keeps its space in the row.
        payload.getView(R.id.tv_turn_type).setVisibility(View.INVISIBLE);
        payload.setText(R.id.tvTitle, item.getGame());

        payload.setText(R.id.tv_name_min, item.getType());
        payload.setText(R.id.tv_time, item.getCreate_time());
        TextView tvReason = payload.getView(R.id.tv_reason);
        // The reason is hidden first and shown only when non-empty, so a recycled row never keeps
        // the reason of a previous record. Null and "" both count as empty for TextUtils.isEmpty.
        tvReason.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getReason())) {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText("拒绝原因：" + item.getReason());
        }
        TextView tvStatus = payload.getView(R.id.tv_status);
        // The default colour is set first, so codes other than "1", "2" and "3" still get a
        // defined colour rather than the one left from a recycled row. Example: status "3" ends
        // with the discount colour, while status "0" keeps this default.
        tvStatus.setTextColor(Utils.getApp().getResources().getColor(R.color.title_bottom_normal));
        tvStatus.setText(item.getStatus_btn());
        if ("1".equals(item.getStatus())) {
            tvStatus.setTextColor(Color.parseColor("#FA9944"));
        } else if ("2".equals(item.getStatus())) {
            tvStatus.setTextColor(Utils.getApp().getResources().getColor(R.color.title_bottom_normal));
        } else if ("3".equals(item.getStatus())) {
            tvStatus.setTextColor(Utils.getApp().getResources().getColor(R.color.bg_game_discount_color));
        }
    }
}
