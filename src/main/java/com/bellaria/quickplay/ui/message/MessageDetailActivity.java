/*
 * Shows one message's title, content and time, fetched by its id. start puts the id into the
 * intent under "id". initView reads it and loads the detail, and onResume loads again whenever an
 * id is present. The activity has no presenter and makes the request itself, binding it to its own
 * lifecycle.
 */
package com.bellaria.quickplay.ui.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.MsgDetailBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.tvTitle1) TextView tvTitle1;
    @BindView(R.id.tvDate) TextView tvDate;

    private String messageId;

    @Override protected int getActivityLayoutID() {
        return R.layout.act_msg_detail;
    }

    /**
     * Returning null means there is no presenter; loadDetail makes the request directly.
     */
    @Override protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override protected void initView() {
        tvTitle.setText("消息详情");
        // If the intent has no "id" extra, messageId is null. onResume then skips reloading, but
        // initView still calls loadDetail once.
        messageId = getIntent().getStringExtra("id");
        loadDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload is skipped when messageId is null or empty.
        if (!TextUtils.isEmpty(messageId)) {
            loadDetail();
        }
    }

    public static void start(Context context, String messageId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("id", messageId);
        context.startActivity(intent);
    }

    /**
     * String concatenation turns a null messageId into the text "null", so msg_id is always
     * present in the request. A reply of 200 fills the three text views, and 1032 sends the user
     * to login. Any other code, or a failed request, leaves the screen unchanged.
     */
    @SuppressLint("CheckResult") public void loadDetail() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("msg_id", "" + messageId);
        params.put("token", UserPrefs.getUserToken());

        RetrofitManager.create(ApiService.class)
                .getMsgDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(MessageDetailActivity.this.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override public void accept(BaseResult baseResult) {
                        handleDetail(baseResult);
                    }

                    // The raw BaseResult is received here as BaseResult<MsgDetailBean>. If the
                    // reply's data is of another type, the assignment on the next line throws a
                    // ClassCastException.
                    private void handleDetail(BaseResult<MsgDetailBean> baseResult) {
                        if (baseResult.getCode() == 200) {
                            MsgDetailBean messageDetailBean = baseResult.getData();
                            tvTitle1.setText(messageDetailBean.title);
                            tvContent.setText(messageDetailBean.content);
                            tvDate.setText(messageDetailBean.time);
                        } else if (baseResult.getCode() == 1032) {
                            toBaseLogin(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                    }
                });
    }
}
