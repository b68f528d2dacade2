/*
 * Renders one row of the claimable-coupon list: the amount with a styled currency symbol, the
 * pay_money, name and time texts, and a claim button. The button's look and clickability follow
 * the coupon's is_receive flag. BaseQuickAdapter calls convert for each bound row, and convert
 * hands the work to convertCoupon.
 */
package com.bellaria.quickplay.ui.coupon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean,BaseViewHolder>{
    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        convertCoupon(helper,item);
    }


    public CouponAdapter(List data) {
        // Every row uses item_coupon; a null list starts the adapter empty.
        super(R.layout.item_coupon,data);
    }


    protected void convertCoupon(BaseViewHolder holder, CouponBean bean){
        setMoneyText(holder.getView(R.id.coupon_value),bean.money,"¥");
        holder.setText(R.id.coupon_des,bean.pay_money);
        holder.setText(R.id.coupon_name,bean.name);
        holder.setText(R.id.coupon_time,bean.time);
        // Registers the claim button so its taps reach the item-child click listener set in
        // CouponActivity.
        holder.addOnClickListener(R.id.take_coupon);


        // Both branches set selected, clickable and label, because a recycled holder would
        // otherwise keep the previous row's button state.
        if(bean.is_receive==0){//0未领取
            holder.getView(R.id.take_coupon).setSelected(true);
            holder.getView(R.id.take_coupon).setClickable(true);
            holder.setText(R.id.take_coupon,"立即领取");
        }else{
            holder.getView(R.id.take_coupon).setSelected(false);
            holder.getView(R.id.take_coupon).setClickable(false);
            holder.setText(R.id.take_coupon,"已领取");
        }
    }


    /**
     * Builds the symbol, a space, then the amount, for example "¥ 20". The spans run from 0 to the
     * symbol's length (1 for "¥"), so only the symbol gets the 30 px size, white colour and normal
     * style, while the amount keeps the TextView's own styling.
     */
    private void setMoneyText(TextView textView, String money, String symbol){
        SpannableStringBuilder spannableString = new SpannableStringBuilder(symbol+" "+money);
        spannableString.setSpan(new AbsoluteSizeSpan(30), 0, String.valueOf(symbol).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, String.valueOf(symbol).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, String.valueOf(symbol).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
