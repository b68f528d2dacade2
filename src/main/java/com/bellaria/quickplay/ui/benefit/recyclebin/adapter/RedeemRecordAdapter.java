/*
 * Binds TransferRecycleBinList records into item_redeem_record rows for the redeem-record list.
 * Each row gets a denial-reason line only when the record has one, and a status label whose colour
 * depends on the status code. convert casts each raw item and hands it to bindRecord, and
 * loadMoreEnd keeps the end footer shown.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.TransferRecycleBinList;

public class RedeemRecordAdapter extends BaseQuickAdapter {
    public RedeemRecordAdapter() {
        super(R.layout.item_redeem_record);
    }

    // Always keep the end-of-list footer visible
    @Override
    public void loadMoreEnd(boolean gone) {
        super.loadMoreEnd(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        // Items arrive as Object because the adapter is raw, so an item of another type fails this
        // cast.
        TransferRecycleBinList binList = (TransferRecycleBinList) obj;
        bindRecord(helper, binList);

    }

    protected void bindRecord(BaseViewHolder helper, TransferRecycleBinList binList) {
        helper.setText(R.id.tvTitle, binList.getGame_name());
        helper.setText(R.id.tv_name_min, binList.getNickname());
        helper.setText(R.id.tv_point, binList.getTransfer_spot());
        helper.setText(R.id.tv_platform_currency, binList.getBalance_a());
        helper.setText(R.id.tv_time, binList.getDate_time() + " " + binList.getHour_time());

        TextView tv_reason = helper.getView(R.id.tv_reason);
        // Rows are recycled, so the reason is hidden first and shown again only when this record
        // has a non-empty one. Otherwise a reason from an earlier record could stay on screen.
        tv_reason.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(binList.getDenial_reason())) {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("拒绝原因：" + binList.getDenial_reason());
        }

        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setVisibility(View.VISIBLE);
        // The colour is reset to the default before the checks, so a recycled row with an unlisted
        // status does not keep an earlier record's colour. Status "1" gets a fixed hex colour and
        // "3" gets bg_game_discount_color. "2" and any other value keep title_bottom_normal.
        tvStatus.setTextColor(Utils.getApp().getResources().getColor(R.color.title_bottom_normal));
        tvStatus.setText(binList.getStatus_btn());
        if("1".equals(binList.getStatus())){
            tvStatus.setTextColor(Color.parseColor("#FA9944"));
        }else if("2".equals(binList.getStatus())){
            tvStatus.setTextColor(Utils.getApp().getResources().getColor(R.color.title_bottom_normal));
        }else if("3".equals(binList.getStatus())){
            tvStatus.setTextColor(Utils.getApp().getResources().getColor(R.color.bg_game_discount_color));
        }
    }
}
