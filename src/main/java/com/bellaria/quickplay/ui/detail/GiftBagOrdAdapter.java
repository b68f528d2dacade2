/*
 * Renders a gift-pack list with three row types: 0 is a title, 1 is a gift and 2 is a
 * more/collapse row. addData inserts each batch just before the current last entry and records
 * whether the batch was empty. convertItem reads that flag when drawing a type 2 row, labeling it
 * more gifts while data may remain and collapse all once an empty batch has arrived; setNewData
 * clears the flag. A gift row shows either a claim button with a remaining-percentage bar or, once
 * an activation code exists, the code with a copy action.
 */
package com.bellaria.quickplay.ui.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.util.ToastUtils;
import com.bellaria.quickplay.bean.GiftBagMenuBean;
import com.bellaria.quickplay.net.bean.GameDetailGiftBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GiftBagOrdAdapter extends BaseMultiItemQuickAdapter {

    /**
     * True only when the latest addData batch was empty; setNewData resets it.
     */
    private boolean noMoreData = false;

    /**
     * Maps each item type to its layout; GiftBagMenuBean items report which of the three types
     * they are.
     */
    public GiftBagOrdAdapter() {
        super(new ArrayList<GiftBagMenuBean>());
        addItemType(0, R.layout.item_detail_gift_bag_title);
        addItemType(1, R.layout.item_detail_gift_bag);
        addItemType(2, R.layout.item_detail_gift_bag_more);
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // Ignores the argument and always passes true to the base class.
        super.loadMoreEnd(true);
    }

    @Override
    public void setNewData(List list) {
        noMoreData = false;
        super.setNewData(list);
    }

    @Override
    public void addData(Collection newData) {
        // With five entries and three new gifts, the gifts take indexes 4 to 6 and the old last
        // entry moves to 7, so the last row stays last. The index is size minus 1, so the list
        // must already hold at least one entry.
        noMoreData = newData.size() == 0;
        mData.addAll(mData.size() - 1,newData);
        notifyItemRangeInserted(mData.size() - newData.size()+getHeaderLayoutCount(), newData.size());
        // The full redraw also rebinds the type 2 row, so its label picks up the new flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertItem(holder, (GiftBagMenuBean) item);
    }

    protected void convertItem(BaseViewHolder helper, GiftBagMenuBean item) {
        if (item.getItemType() == 2) {
            // Copies the adapter-wide flag into the item before choosing its label and arrow.
            item.isNoDataMore = noMoreData;
            TextView view = helper.getView(R.id.tv_more);
            Drawable drawable;
            if (!item.isNoDataMore) {
                view.setText("更多礼包");
                drawable = mContext.getResources().getDrawable(R.drawable.ic_more_bottom);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(null, null, drawable, null);
            } else {
                view.setText("收起全部");
                drawable = mContext.getResources().getDrawable(R.drawable.ic_more_top);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(null, null, drawable, null);
            }
            // Registers tv_more as a child click; the action belongs to whatever child click
            // listener the host set on this adapter.
            helper.addOnClickListener(R.id.tv_more);
        } else if (item.getItemType() == 0) {
            helper.setText(R.id.tv_title, item.getTitle());
        } else if (item.getItemType() == 1) {
            GameDetailGiftBean giftBean = item.getGiftBean();
            helper.setText(R.id.tvTitle, giftBean.getGiftbag_name());
            helper.setText(R.id.tvContent, giftBean.getDesribe());
            View rlRootCount = helper.getView(R.id.rlRootCount);
            View btnGet = helper.getView(R.id.btnGet);
            // is_receive 1 means the gift can be claimed: the bar and percentage come from
            // novice_num and the button is enabled and clickable. Otherwise the bar is hidden and
            // the button disabled.
            if (giftBean.getIs_receive() == 1) {
                rlRootCount.setVisibility(View.VISIBLE);
                ProgressBar pbCount = helper.getView(R.id.pbCount);
                pbCount.setProgress(giftBean.getNovice_num());
                helper.setText(R.id.tvCanGetCount, "剩余" + giftBean.getNovice_num() + "%");
                btnGet.setEnabled(true);
                helper.addOnClickListener(R.id.btnGet);
            } else {
                rlRootCount.setVisibility(View.GONE);
                btnGet.setEnabled(false);
            }

            // Reset before the check because rows are recycled. The received count, with
            // received_sum highlighted, shows only when pay_condition is "1".
            helper.getView(R.id.tv_received).setVisibility(View.INVISIBLE);
            if ("1".equals(giftBean.getPay_condition())) {
                helper.getView(R.id.tv_received).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_received, ColorTextFormatter.format(Color.parseColor("#FF933F"), "已领取" + giftBean.getReceived_sum() + "/" + giftBean.getReceive_sum(), giftBean.getReceived_sum()));
            }

            // Resets the code block and button to the claim state before checking for a code.
            helper.getView(R.id.llAlreadyGetRoot).setVisibility(View.GONE);
            btnGet.setVisibility(View.VISIBLE);
            final GameDetailGiftBean gift = giftBean;
            // A non-empty code replaces the button and bar with the code line and a copy link,
            // whatever is_receive says.
            if (!TextUtils.isEmpty(gift.getNovice())) {
                btnGet.setVisibility(View.GONE);
                rlRootCount.setVisibility(View.GONE);
                helper.getView(R.id.llAlreadyGetRoot).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_activation_code, ColorTextFormatter.format(Color.parseColor("#FF933F"), "礼包激活码：" + gift.getNovice(), gift.getNovice()));
                helper.getView(R.id.tv_activation_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the plain code through the text ClipboardManager, then shows a
                        // toast.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(gift.getNovice());
                        ToastUtils.showNonEmptyToast("复制成功");
                    }
                });
            }
        }
    }
}
