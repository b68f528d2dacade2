/*
 * Lets a logged-in user send feedback text with an optional phone number, and copy a support
 * contact to the clipboard. initView sets the hints, adds a live character counter and wires the
 * submit and contact clicks, then calls loadKefuQq. The kefuQq value that request stores is what
 * the contact click copies. submit posts the default parameters plus token, content and phone, and
 * closes the screen when the reply code is 200. Both requests pass through RxSchedulers and
 * bindToLife, so their subscriptions follow the activity's lifetime.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.ViewUtils;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.NoLoginInfo;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.ui.widget.HintEditText;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.edtPhone)
    HintEditText edtPhone;
    @BindView(R.id.edt)
    HintEditText edtContent;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTextCount)
    TextView tvTextCount;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.call_help)
    TextView tvCallHelp;

    /**
     * Holds null until loadKefuQq's success handler sets it, and is left unchanged if that request
     * fails.
     */
    private String kefuQq;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returns no presenter, because this screen calls ApiService directly from submit and
        // loadKefuQq.
        return null;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initView() {
        tvTitle.setText("意见反馈");
        ViewUtils.setHintWithSize("您的意见会帮快玩游戏做的更好", 14,edtContent);
        ViewUtils.setHintWithSize("请输入您的手机号码(非必填)", 14,edtPhone);

        tvCallHelp.setText(Html.fromHtml("如需帮助，请<font color='#F8B530'>联系客服</font>"));

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every char of the current content, including spaces and line breaks, so
                // "ab c" shows 4.
                int count = s.toString().length();
                tvTextCount.setText(count + "");
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trim only decides whether to send: whitespace-only input such as "   "
                // counts as empty and is only logged, while non-blank input goes out untrimmed.
                if (!TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    submit();
                } else {
                    LogHelper.logErrorMessage("请填写反馈意见");
                }
            }
        });


        tvCallHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.copyToClipboard(mContext,kefuQq);
            }
        });

        // Runs last, after the contact click is wired; a click before the reply arrives uses
        // kefuQq's current value.
        loadKefuQq();
    }


    /**
     * Opens the screen only for a logged-in user; otherwise it hands off to the base activity's
     * login flow.
     */
    public static void start(BaseActivity from) {
        if (UserPrefs.isLoggedIn()) {
            Intent intent = new Intent(from, FeedBackActivity.class);
            from.startActivity(intent);
        } else {
            from.toBaseLogin(null);
        }
    }

    @SuppressLint("CheckResult")
    public void submit() {
        // The phone field is optional, so an empty string may be sent as "phone".
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("content", edtContent.getText().toString());
        params.put("phone", edtPhone.getText().toString());
        RetrofitManager.create(ApiService.class)
                .submitFeedBack(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(this.<BaseResult>bindToLife())
                .subscribe(new BConsumer<BaseResult>(this) {
                    @Override
                    public void accept(BaseResult result) {
                        // BConsumer's own handling runs first. Only code 200 shows success and
                        // finishes; any other code leaves the screen open with the text kept.
                        super.accept(result);
                        if (result.getCode() == 200) {
                            showSuccess("提交成功");
                            FeedBackActivity.this.finish();
                        }
                    }
                }, new Consumer() {
                    // A failed request is only logged, so the user stays on the screen and can
                    // press submit again.
                    void handleError(Throwable e) {
                        LogHelper.logMessage("网络异常");
                    }

                    @Override
                    public void accept(Object throwable) {
                        handleError((Throwable) throwable);
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void loadKefuQq() {
        showLoading();
        NetDefaultParam.getDefaultParam();
        RetrofitManager.create(ApiService.class)
                .getKefuQQ()
                .compose(RxSchedulers.<BaseResult<NoLoginInfo>>applySchedulers())
                .compose(this.<BaseResult<NoLoginInfo>>bindToLife())
                .subscribe(new Consumer() {
                    // Hides the loading indicator that loadKefuQq showed; the error handler does
                    // the same, so the indicator ends on either outcome.
                    void handleResult(BaseResult<NoLoginInfo> result) {
                        hideLoading();
                        NoLoginInfo data = result.getData();
                        kefuQq = data.kf_qq;
                    }

                    @Override
                    public void accept(Object value) {
                        handleResult((BaseResult<NoLoginInfo>) value);
                    }
                }, new Consumer() {
                    void handleError(Throwable e) {
                        // On failure kefuQq keeps its previous value.
                        hideLoading();
                    }

                    @Override
                    public void accept(Object throwable) {
                        handleError((Throwable) throwable);
                    }
                });
    }
}
