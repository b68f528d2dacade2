/*
 * Renders one row of the user's own coupons: the amount with a styled currency symbol, plus the
 * pay_money, name and time texts. The caller picks the row layout, so one adapter class serves the
 * unused, used and expired tabs. The use_way view is registered for item-child clicks.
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
import com.bellaria.quickplay.bean.MyCouponBean;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponBean,BaseViewHolder>{
    @Override
    protected void convert(BaseViewHolder helper, MyCouponBean item) {
        convertMyCoupon(helper,item);
    }


    public MyCouponAdapter(int layoutResId, List data) {
        // A null list starts the adapter empty. Each layout passed in is expected to contain the
        // coupon_value, coupon_des, coupon_name and coupon_time views.
        super(layoutResId, data);
    }


    protected void convertMyCoupon(BaseViewHolder holder, MyCouponBean bean){
        setMoneyText(holder.getView(R.id.coupon_value),bean.money,"¥");
        holder.setText(R.id.coupon_des,bean.pay_money);
        holder.setText(R.id.coupon_name,bean.name);
        holder.setText(R.id.coupon_time,bean.time);

        // Sends taps on use_way to the fragment's item-child listener, which opens the coupon's
        // url.
        holder.addOnClickListener(R.id.use_way);
    }


    /**
     * Builds the same text as the claim list. For money "5" the text is "¥ 5", and only index 0 to
     * 1, the symbol, gets the 30 px size, white colour and normal style.
     */
    private void setMoneyText(TextView textView, String money, String symbol){
        SpannableStringBuilder spannableString = new SpannableStringBuilder(symbol+" "+money);
        spannableString.setSpan(new AbsoluteSizeSpan(30), 0, String.valueOf(symbol).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, String.valueOf(symbol).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, String.valueOf(symbol).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
