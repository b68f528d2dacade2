/*
 * Invite screen that shows an invite description, shares an invite link and opens the
 * invite-by-code screen. initView sizes the header image to the screen width, loads it, and then
 * requests the invite text into a scrollable label. The share button checks login first, and for a
 * signed-in user fetchShareInfo runs. Its code 200 result is copied into the share dialog's own
 * bean type and shown in one-key mode. Both requests are bound to the activity's lifetime through
 * bindToLife.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.ShareBean;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.WindowUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.tv_invite_by_url)
    TextView tvSend1;
    @BindView(R.id.tv_invite_by_code)
    TextView tvSend2;
    @BindView(R.id.bg_invite_top)
    ImageView ivTopBg;
    @BindView(R.id.invite_content)
    TextView tvContent;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_invite;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used, and both requests are made directly from this activity.
        return null;
    }


    @Override
    protected void initView() {
        ViewGroup.LayoutParams lp = ivTopBg.getLayoutParams();
        int width = WindowUtils.getScreenWidth((Context) mContext);
        // Keeps the header at a 375:500 width-to-height ratio. Multiplying before dividing keeps
        // integer precision: a 1080-pixel-wide screen gives 500 * 1080 / 375 = 1440, whereas
        // dividing first would give 1080 / 375 = 2.
        int height = 500 * width / 375;
        lp.width = width;
        lp.height = height;
        ivTopBg.setLayoutParams(lp);

        Glide.with((Activity) mContext).load(R.drawable.bg_invite_top).into(ivTopBg);

        // ScrollingMovementMethod lets the text scroll inside the label when the loaded invite
        // text is longer than its bounds.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        loadInviteRatio();

        tvSend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only signed-in users fetch share data, because the request sends their token.
                // Everyone else is sent to login through toBaseLogin.
                if (UserPrefs.isLoggedIn()) {
                    fetchShareInfo();
                } else {
                    toBaseLogin(null);
                }
            }
        });
        tvSend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitingFriendsActivity.start(ShareActivity.this);
            }
        });
    }


    @SuppressLint("CheckResult")
    public void loadInviteRatio() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        RetrofitManager.create(ApiService.class)
                .getYQPercent(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BConsumer<BaseResult>(this) {
                    @Override
                    public void accept(BaseResult baseResult) {
                        super.accept(baseResult);
                        // For code 200, the data is rendered with toString, so whatever object the
                        // server returns is shown as text. Any other code leaves the label
                        // unchanged.
                        if (baseResult.getCode() == 200) {
                            Object data = baseResult.getData();
                            tvContent.setText(data.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    // The handler body is empty, so a failed request leaves the invite text as it
                    // was.
                    public void handleError(Throwable e) {

                    }
                });

    }


    @SuppressLint("CheckResult")
    public void fetchShareInfo() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class).getShareBean(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BConsumer<BaseResult<ShareBean>>(this) {
                    @Override
                    public void accept(BaseResult<ShareBean> shareBeanBaseResult) {
                        super.accept(shareBeanBaseResult);
                        if (shareBeanBaseResult.getCode() == 200) {
                            final ShareBean data = shareBeanBaseResult.getData();
                            showShareDialog(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        // A network failure shows a fixed failure message, while a non-200
                        // response simply does not open the dialog.
                        showFailed("网络异常");
                    }
                });
    }


    private void showShareDialog(ShareBean shareBean) {
        final ShareDialog shareDialog = new ShareDialog();
        // The network bean is copied field by field into the dialog's bean type, with logo mapped
        // to icon.
        com.bellaria.quickplay.bean.ShareBean bean = new com.bellaria.quickplay.bean.ShareBean();
        bean.url = shareBean.url;
        bean.title = shareBean.title;
        bean.icon = shareBean.logo;
        bean.desc = shareBean.desc;
        shareDialog.setShareParams(bean, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share dismisses the dialog here, and onError and onCancel take
                // no action.
                shareDialog.dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        }, ShareDialog.MODE_ONEKEY);
        shareDialog.show(getSupportFragmentManager(), "");
    }

}
