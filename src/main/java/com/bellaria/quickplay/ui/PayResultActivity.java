/*
 * Shows the outcome of a payment passed in the payResult extra; its back button closes this screen
 * and opens BalanceActivity.
 */
package com.bellaria.quickplay.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.ui.me.BalanceActivity;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvResult)
    TextView tvResult;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.pay_result;
    }

    /**
     * A missing extra reads as 0, which is treated as success. For any other code, tvResult keeps
     * the text from its layout.
     */
    @Override
    protected void initView() {
        //默认为支付成功
        int statusCode = getIntent().getIntExtra("payResult",0);
        if (statusCode == 0){
            tvResult.setText("支付成功");
        }
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs before BalanceActivity starts, so this screen does not stay on the
                // back stack behind it.
                finish();
                BalanceActivity.start(PayResultActivity.this);
            }
        });
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    /**
     * Pass 0 for a successful payment; initView only changes the text for that value.
     */
    public static void start(Context context,int payResult){
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("payResult",payResult);
        context.startActivity(intent);
    }
}
