/*
 * Binds transfer-point detail rows into the item_turn_record layout, showing type, game, account,
 * time and a signed point amount, and keeps the load-more footer visible in its end state.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.TransferSpeckBean;

public class GameSpeckAdapter extends BaseQuickAdapter<TransferSpeckBean, BaseViewHolder> {

    public GameSpeckAdapter() {
        super(R.layout.item_turn_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferSpeckBean item) {
        bindItem(helper, item);
    }

    /**
     * Ignores the gone argument and always passes false, so the end footer stays on screen even
     * when a caller asks to hide it.
     */
    @Override
    public void loadMoreEnd(boolean gone) {
        super.loadMoreEnd(false);
    }

    protected void bindItem(BaseViewHolder payload, TransferSpeckBean item) {
        // TurnRecordAdapter hides this view in the same layout, so it is made visible explicitly
        // here.
        payload.getView(R.id.tv_turn_type).setVisibility(View.VISIBLE);
        payload.setText(R.id.tv_turn_type, item.getType());

        payload.setText(R.id.tvTitle, item.getGame_name());
        payload.setText(R.id.tv_tag, "账号：");
        payload.setText(R.id.tv_name_min, item.getAccount());
        payload.setText(R.id.tv_time, item.getCreate_time());
        TextView tvStatus = payload.getView(R.id.tv_status);
        tvStatus.setTextColor(Utils.getApp().getResources().getColor(R.color.title_bottom_normal));
        // getTransfer_spot() must be non-null, because contains is called on it. A value
        // containing "+" gets the discount colour; any other value gets the normal colour.
        tvStatus.setText(item.getTransfer_spot());
        if (item.getTransfer_spot().contains("+")) {
            tvStatus.setTextColor(Utils.getApp().getResources().getColor(R.color.bg_game_discount_color));
        } else {
            tvStatus.setTextColor(Utils.getApp().getResources().getColor(R.color.title_bottom_normal));
        }
    }
}
