/*
 * Binds TransferRecycleBinList records into rows of the item_redeem_record layout for the
 * recovery-record list. convert casts each raw item and hands it to bindRecord, which hides the
 * status view and fills the text fields. loadMoreEnd keeps the end footer shown.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.TransferRecycleBinList;

public class RecoveryRecordAdapter extends BaseQuickAdapter {
    public RecoveryRecordAdapter() {
        super(R.layout.item_redeem_record);
    }

    // Always keep the end-of-list footer visible
    @Override
    public void loadMoreEnd(boolean gone) {
        super.loadMoreEnd(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        // The adapter is raw, so each item arrives as Object, and an item of another type fails
        // this cast with ClassCastException.
        TransferRecycleBinList binList = (TransferRecycleBinList) obj;
        bindRecord(helper, binList);
    }

    protected void bindRecord(BaseViewHolder helper, TransferRecycleBinList binList) {
        View tvStatus = helper.getView(R.id.tv_status);
        // The layout is shared with RedeemRecordAdapter, which shows a status here. INVISIBLE
        // rather than GONE keeps the view's space, so rows keep the same shape.
        tvStatus.setVisibility(View.INVISIBLE);

        helper.setText(R.id.tvTitle, binList.getGame_name());
        helper.setText(R.id.tv_name_min, binList.getNickname());
        helper.setText(R.id.tv_point, binList.getTransfer_spot());
        helper.setText(R.id.tv_platform_currency, binList.getBalance_a());
        // Date and hour are joined with one space, and a null part appears as the text null.
        helper.setText(R.id.tv_time, binList.getDate_time() + " " + binList.getHour_time());
        helper.setText(R.id.tv_tag_zyou, "奖励转游点：");
        helper.setText(R.id.tv_tag_platform_currency, "奖励平台币：");
    }
}
