/*
 * Renders recharge gift packs with two row types: 0 is a title with a tag mark and 1 is a gift
 * row. Unlike the ordinary gift adapter, every gift row starts with its remaining-percentage bar
 * shown. An unclaimable row shows a clickable tips view next to a disabled button. An activation
 * code hides the button and bar only when pay_condition is not "1". Child clicks on btnGet and
 * tv_tips are registered for the host to handle.
 */
package com.bellaria.quickplay.ui.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.util.ToastUtils;
import com.bellaria.quickplay.bean.GiftBagMenuBean;
import com.bellaria.quickplay.net.bean.GameDetailGiftBean;

import java.util.ArrayList;

public class GiftBagRechargeAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Each item is cast to GiftBagMenuBean, so the list must hold only that type.
        convertItem(holder,(GiftBagMenuBean)item);
    }

    public GiftBagRechargeAdapter() {
        super(new ArrayList<GiftBagMenuBean>());
        addItemType(0, R.layout.item_detail_gift_bag_title);
        addItemType(1, R.layout.item_detail_gift_bag);
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // Ignores the argument and always passes false to the base class.
        super.loadMoreEnd(false);
    }

    protected void convertItem(BaseViewHolder helper, GiftBagMenuBean item) {
        if (item.getItemType() == 0) {
            helper.getView(R.id.v_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item.getTitle());
        } else if (item.getItemType() == 1) {
            GameDetailGiftBean giftBean = item.getGiftBean();
            helper.setText(R.id.tvTitle, giftBean.getGiftbag_name());
            helper.setText(R.id.tvContent, giftBean.getDesribe());

            View btnGet = helper.getView(R.id.btnGet);
            // A claimable gift gets an enabled, visible, clickable button with the tips hidden.
            // Otherwise the button is disabled and the tips view is shown and registered for
            // clicks.
            if (giftBean.getIs_receive() == 1) {
                btnGet.setEnabled(true);
                helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                btnGet.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.btnGet);
            } else {
                btnGet.setEnabled(false);
                helper.getView(R.id.tv_tips).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.tv_tips);
            }

            // The bar is made visible on every bind because a recycled row may carry the hidden
            // state set by the code branch below.
            View rlRootCount = helper.getView(R.id.rlRootCount);
            rlRootCount.setVisibility(View.VISIBLE);
            ProgressBar pbCount = helper.getView(R.id.pbCount);
            pbCount.setProgress(giftBean.getNovice_num());
            helper.setText(R.id.tvCanGetCount, "剩余" + giftBean.getNovice_num() + "%");

            helper.getView(R.id.tv_received).setVisibility(View.INVISIBLE);
            // The received count needs both pay_condition "1" and a claimable gift.
            if ("1".equals(giftBean.getPay_condition()) && giftBean.getIs_receive() == 1) {
                helper.getView(R.id.tv_received).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_received, ColorTextFormatter.format(Color.parseColor("#FF933F"), "已领取" + giftBean.getReceived_sum() + "/" + giftBean.getReceive_sum(), giftBean.getReceived_sum()));
            }

            helper.getView(R.id.llAlreadyGetRoot).setVisibility(View.GONE);
            final GameDetailGiftBean gift = giftBean;
            if (!TextUtils.isEmpty(gift.getNovice())) {
                // For pay_condition "1" the button and bar stay next to the code. Any other value
                // hides them, so only the code block shows.
                if (!"1".equals(gift.getPay_condition())) {
                    btnGet.setVisibility(View.GONE);
                    rlRootCount.setVisibility(View.GONE);
                }
                helper.getView(R.id.llAlreadyGetRoot).setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(gift.getNovice())) {
                    helper.setText(R.id.tv_activation_code, "礼包激活码：");
                } else {
                    helper.setText(R.id.tv_activation_code, ColorTextFormatter.format(Color.parseColor("#FF933F"), "礼包激活码：" + gift.getNovice(), gift.getNovice()));
                }
                helper.getView(R.id.tv_activation_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(gift.getNovice());
                        ToastUtils.showNonEmptyToast("复制成功");
                    }
                });
            }
        }
    }
}
