/*
 * Recharge screen where a logged-in user picks an amount and a payment channel, then pays. A
 * three-column grid offers fixed amounts and a "其他" tile that unlocks the amount field. A
 * TextWatcher copies edtSale into tvSale, and tvSale is what submit sends. The channel is held
 * only by which selector image is visible: Alipay if ivZfbSelector shows, otherwise WeChat.
 * PayPresenter answers through the View2 callbacks: showWxPay sends a WeChat PayReq,
 * showRechargeMessage decodes a Base64 order string and runs the Alipay PayTask on a worker thread
 * that reports back through payHandler, and showPayInfo or showOrderInfo open a web payment page.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.RechargeTipsBean;
import com.bellaria.quickplay.net.bean.PayResult;
import com.bellaria.quickplay.net.bean.WxPayBean;
import com.bellaria.quickplay.ui.PayResultActivity;
import com.bellaria.quickplay.ui.PayWebActivity;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements IWXAPIEventHandler, RechargeContract.View2 {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtSale)
    EditText edtSale;
    @BindView(R.id.wxRl)
    RelativeLayout wxRl;
    @BindView(R.id.zfbRl)
    RelativeLayout zfbRl;
    /**
     * The visibility of this view and of ivWxSelector is the only record of the chosen channel;
     * each channel's click handler hides the other one's mark.
     */
    @BindView(R.id.ivZfbSelector)
    ImageView ivZfbSelector;
    @BindView(R.id.ivWxSelector)
    ImageView ivWxSelector;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * The amount sent to the presenter is read from this view's text, not from edtSale.
     */
    @BindView(R.id.tvSale)
    TextView tvSale;

    /**
     * Looked up by id in initView rather than bound through the annotation.
     */
    private WebView webView;
    /**
     * Created anew for each WeChat payment in launchWxPay.
     */
    private IWXAPI wxApi;

    @BindView(R.id.tips_sl)
    ScrollView tipsSl;
    @BindView(R.id.tips_recharge)
    TextView tvTips;
    @BindView(R.id.null_view)
    View nullView;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Integer.valueOf throws NumberFormatException on empty or non-numeric text, so this is only
     * called with preset amounts; the round trip drops leading zeros, so "0100" becomes "100".
     */
    public void setSaleAmount(String amount) {
        Integer integer = Integer.valueOf(amount);
        tvSale.setText("" + integer);
    }

    private RechargeOptionAdapter optionAdapter;

    /**
     * A user who is not logged in is sent to login instead of this screen.
     */
    public static void start(BaseActivity context) {
        if (UserPrefs.isLoggedIn()) {
            context.startActivity(new Intent(context, RechargeActivity.class));
        } else {
            context.toBaseLogin(null);
        }
    }

    @Override
    protected void initView() {
        edtSale.setClickable(false);
        List<RechargeOption> options = new ArrayList<>();

        webView = findViewById(R.id.web);

        tvTitle.setText("充值");

        // Starts on 100 to match the first option, which is created already selected.
        tvSale.setText("100");
        edtSale.setText("100");

        // Preset amounts can't be typed over; only the "其他" tile turns typing on.
        disableAmountInput();

        options.add(new RechargeOption(true, "100"));
        options.add(new RechargeOption(false, "200"));
        options.add(new RechargeOption(false, "500"));
        options.add(new RechargeOption(false, "1000"));
        options.add(new RechargeOption(false, "5000"));
        options.add(new RechargeOption(false, "其他"));

        // Three columns, so the six options form two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        optionAdapter = new RechargeOptionAdapter(options);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(optionAdapter);

        // Fires for the root view of each tile, which convertOption registers with
        // addOnClickListener.
        optionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Clearing every option first keeps at most one selected; the toggle below then
                // always sets the tapped one to true.
                for (RechargeOption option : options) {
                    option.selected = false;
                }

                RechargeOption option = (RechargeOption) adapter.getData().get(position);
                option.selected = !option.selected;

                // the last option ("其他") lets the user type a custom amount
                if (position == 5) {
                    // Position 5 only matches "其他" while the options keep this order. Clearing the
                    // field makes the watcher blank tvSale, which stays empty until the user
                    // types.
                    edtSale.setText("");
                    editextGetFourceAndShowInput(edtSale, RechargeActivity.this);
                    enableAmountInput();
                } else {
                    disableAmountInput();
                    hideInput(edtSale);

                    // This text change already updates tvSale through the watcher; setSaleAmount
                    // then rewrites it in integer form.
                    edtSale.setText(option.amount);
                    edtSale.clearFocus();

                    setSaleAmount(edtSale.getText().toString());
                }

                // Rebinds every tile so their backgrounds show the new selection.
                adapter.notifyDataSetChanged();
            }
        });


        // Choosing WeChat hides the Alipay mark and shows the WeChat one.
        wxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivZfbSelector.setVisibility(View.GONE);

                if(ivWxSelector.getVisibility() == View.GONE){
                    ivWxSelector.setVisibility(View.VISIBLE);
                }
            }
        });

        zfbRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWxSelector.setVisibility(View.GONE);

                if(ivZfbSelector.getVisibility() == View.GONE){
                    ivZfbSelector.setVisibility(View.VISIBLE);
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state in which the Alipay mark isn't visible pays by WeChat.
                if(ivZfbSelector.getVisibility() == View.VISIBLE){
                    String amount = tvSale.getText().toString();

                    ((PayPresenter) mPresenter).alipay(amount);
                }else {
                    String amount = tvSale.getText().toString();
                    ((PayPresenter) mPresenter).wxPay(amount);
                }

            }
        });

        edtSale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so " 300 " is sent as "300".
                tvSale.setText(s.toString().trim());
            }
        });

        ((PayPresenter) mPresenter).loadRechargeTips();
    }

    /**
     * A mutable tile model; the click listener changes selected in place and then redraws the
     * grid.
     */
    static class RechargeOption {
        public boolean selected;
        public String amount;

        public RechargeOption(boolean selected, String amount) {
            this.selected = selected;
            this.amount = amount;
        }

    }

    static class RechargeOptionAdapter extends BaseQuickAdapter {

        public RechargeOptionAdapter(List<RechargeOption> data) {
            super(R.layout.item_recharge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertOption(helper, (RechargeOption) item);
        }

        protected void convertOption(BaseViewHolder helper, RechargeOption option) {

            // Without this registration the item-child click listener set in initView never fires.
            helper.addOnClickListener(R.id.root);

            View inputll = helper.getView(R.id.numll);

            TextView tvIn = helper.getView(R.id.tvOther);

            // The "其他" tile hides the amount row and shows tvOther instead.
            if (option.amount.equals("其他")) {
                inputll.setVisibility(View.GONE);
                tvIn.setVisibility(View.VISIBLE);
            } else {
                tvIn.setVisibility(View.GONE);
                helper.setText(R.id.tvTitle, option.amount);
                inputll.setVisibility(View.VISIBLE);
            }

            RelativeLayout rlbg = helper.getView(R.id.rlbg);

            // The selected state of rlbg is what marks the chosen tile.
            rlbg.setSelected(option.selected);
        }

    }

    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public void showPayInfo(String url, String outTradeNo) {

        // Opens the web payment page with the order number; showOrderInfo below opens it with the
        // URL only.
        PayWebActivity.start(this, url, outTradeNo);
    }

    @Override
    public void showOrderInfo(String url) {

        PayWebActivity.start(this, url);
    }

    @Override
    public void showWxPay(WxPayBean result) {
        launchWxPay(result);
    }

    @Override
    public void showRechargeMessage(String alipay) {
        // The order string arrives Base64-encoded; the decoded bytes become a String in the
        // platform default charset, which is UTF-8 on Android, before being handed to the Alipay
        // SDK.
        byte [] result =Base64.decode(alipay.getBytes(), Base64.DEFAULT);
        String payJson=new String(result);
        payAlipay(payJson);
    }

    @Override
    public void showRechargeTips(RechargeTipsBean bean) {
        // An is_show of 1 shows the tip text; any other value hides it and shows nullView in its
        // place.
        if (bean.is_show == 1) {
            tipsSl.setVisibility(View.VISIBLE);
            tvTips.setText(bean.content);

            nullView.setVisibility(View.GONE);
        } else {
            tipsSl.setVisibility(View.GONE);

            nullView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns off focus and cursor so the field can't be edited or bring up the keyboard.
     */
    public void disableAmountInput() {
        edtSale.setCursorVisible(false);
        edtSale.setFocusable(false);
        edtSale.setFocusableInTouchMode(false);
    }

    public void enableAmountInput() {
        edtSale.setFocusable(true);
        edtSale.setCursorVisible(true);
        edtSale.setFocusableInTouchMode(true);
        // Takes focus so typing goes straight into the field.
        edtSale.requestFocus();
    }

    public void launchWxPay(WxPayBean bean) {

        PayReq request = new PayReq();

        // The app id comes from the server response each time, and the request fields are copied
        // one to one from the bean.
        wxApi = WXAPIFactory.createWXAPI(this, bean.appid);

        request.appId = bean.appid;
        request.partnerId = bean.partnerid;
        request.prepayId = bean.prepayid;
        request.nonceStr = bean.noncestr;
        request.timeStamp = bean.timestamp;
        // A fixed literal, not taken from the bean.
        request.packageValue = "Sign=WXPay";
        request.sign = bean.sign;
        request.extData = "app data";
        request.extData = "app data";
        // Only sends the request; onResp below is empty, so this activity does nothing with the
        // outcome.
        wxApi.sendReq(request);

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there and may show Toasts and start activities; as an inner class it
     * keeps a reference to this activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 100 is the code the worker in payAlipay uses for the Alipay result map; any
                // other code is ignored.
                case 100:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();

                            // The 0 is passed unchanged to PayResultActivity.
                            PayResultActivity.start(RechargeActivity.this, 0);
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }

    };

    public void payAlipay(String alipayJson) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // and posts the result rather than touching views.
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(alipayJson, true);
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // A new thread is started for every payment.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_recharge;
    }
}
