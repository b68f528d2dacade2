/*
 * Drives the "me" tab: a header with avatar, name, sign-in state, points, balance and game count,
 * plus rows that open other screens. Stored preferences fill the header at once. MePresenter's
 * results then arrive through the MeView callbacks, and EventBus events for login, logout, SDK
 * login and profile changes update the same views. The fragment registers with EventBus in onStart
 * and unregisters only in onDestroy. showPeopleWelfare either opens the new-user welfare screen or
 * falls into the daily poster path: EveryDayPosterEvent handling, then loadPosterPopup after a
 * delay, then showError with a poster URL.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.NoLoginInfo;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.event.EveryDayPosterEvent;
import com.bellaria.quickplay.event.SdkEvent;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.PeopleWelfareBean;
import com.bellaria.quickplay.ui.benefit.recyclebin.RecycleBinCentreActivity;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreActivity;
import com.bellaria.quickplay.ui.coupon.MyCouponActivity;
import com.bellaria.quickplay.ui.coupon.welfare.NewPeopleWelfareActivity;
import com.bellaria.quickplay.ui.me.gifts.MyGiftActivity;
import com.bellaria.quickplay.ui.me.myappointment.OpenServiceTipActivity;
import com.bellaria.quickplay.ui.me.userinfo.UserInfoActivity;
import com.bellaria.quickplay.ui.widget.SignDialog;
import com.bellaria.quickplay.ui.widget.SpringScrollView;
import com.bellaria.quickplay.ui.widget.dialog.advert.AdvertPosterDialog;
import com.bellaria.quickplay.ui.widget.dialog2.GuideBuilder;
import com.bellaria.quickplay.ui.widget.dialog2.GuideConfig;
import com.bellaria.quickplay.util.AnalyticsUtils;
import com.bellaria.quickplay.util.DateUtils;
import com.bellaria.quickplay.util.DisplayUtils;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements View.OnClickListener, MeContract.MeView {
    @BindView(R.id.ivAva)
    ImageView ivAva;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.redV)
    View redV;
    @BindView(R.id.tvMyInteger)
    TextView tvMyInteger;
    @BindView(R.id.itemMyGame)
    LinearLayout itemMyGame;
    @BindView(R.id.tvMyGameCount)
    TextView tvMyGameCount;
    @BindView(R.id.scrollview)
    SpringScrollView scrollview;

    /**
     * Holds the dialog built by the latest showSignList call, so showMessage can mark it signed
     * and close it. It stays null until the sign list is first shown.
     */
    private SignDialog signDialog;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.ic_2)
    ImageView ivCode;
    @BindView(R.id.tvBelance)
    TextView tvBelance;
    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;
    @BindView(R.id.llInteger)
    LinearLayout llInteger;
    @BindView(R.id.fanli_bili)
    TextView tvBili;

    /**
     * Keeps kf_qq and rebate_ratio copied from the last showNoLoginInfo result. It starts as an
     * empty instance and is not reassigned in this class.
     */
    NoLoginInfo loginInfo=new NoLoginInfo();


    /**
     * Delegates to createPresenter. Every later cast of mPresenter to MePresenter depends on it,
     * which the declared return type of createPresenter enforces for overrides.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }
    protected MePresenter createPresenter() {
        return new MePresenter();
    }


    /**
     * Starts the share-info load, wires listeners and fills the header from stored preferences
     * before any network result arrives, then requests the service QQ and the coupon popup.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ((MePresenter) mPresenter).loadShareInfo();
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.start(mActivity);
            }
        });
        llRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceActivity.start((BaseActivity) mActivity);
            }
        });
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitingFriendsActivity.start((BaseActivity) mActivity);
            }
        });

        // The avatar is loaded only for a non-empty URL; otherwise the layout's default image
        // stays.
        if (!TextUtils.isEmpty(UserPrefs.getAvatarUrl())) {
            GlideImageHelper.loadImageWithPlaceholder(mActivity, UserPrefs.getAvatarUrl(), ivAva);
        }
        if (!TextUtils.isEmpty(UserPrefs.getNickname())) {
            tvName.setText(UserPrefs.getNickname());
        } else {
            tvName.setText(UserPrefs.getUserName());
        }
        // This token check runs after the name is set, so a logged-out user sees the not-logged-in
        // label even when a nickname or user name is still stored.
        if (TextUtils.isEmpty(UserPrefs.getUserToken())) {
            tvName.setText("未登录");
        }
        bindMyGameClick();
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and avatar taps share this rule: a logged-in user opens the profile screen,
                // anyone else goes to login.
                if (UserPrefs.isLoggedIn()) {
                    UserInfoActivity.launch(mActivity);
                } else {
                    toBaseLogin(null);
                }
            }
        });
        ivAva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPrefs.isLoggedIn()) {
                    UserInfoActivity.launch(mActivity);
                } else {
                    toBaseLogin(null);
                }
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign list is requested only when logged in; its result comes back through
                // showSignList.
                if (UserPrefs.isLoggedIn()) {
                    ((MePresenter) mPresenter).loadSignList();
                } else {
                    toBaseLogin(null);
                }
            }
        });
        llInteger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyIntegerActivity.start((BaseActivity) mActivity);
            }
        });
        ((MePresenter) mPresenter).loadKefuQq();
        ((MePresenter) mPresenter).loadCouponPopup();

    }


    /**
     * Reloads user info on every resume, so points, balance and sign state pick up changes made on
     * other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MePresenter) mPresenter).loadUserInfo();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles the case where the fragment is shown again through show/hide, which does not
        // trigger onResume. This is also the only place the invite guide is offered.
        if (!hidden) {
            ((MePresenter) mPresenter).loadUserInfo();
            showInviteGuide();
        }
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_me;
    }


    private void bindMyGameClick() {
        itemMyGame.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.itemMyGame) {
            MyGameActivity.start((BaseActivity) mActivity);
        }
    }

    @OnClick(R.id.llCoupon)
    public void onDaijinquan(View view) {
        MyCouponActivity.start((BaseActivity) mActivity);
    }

    @OnClick(R.id.fanliAll)
    public void onFanli(View view) {
        ForRebateActivity.start((BaseActivity) mActivity, 0);
    }

    @OnClick(R.id.llLibao)
    public void onLibao(View view) {
        MyGiftActivity.start((BaseActivity) mActivity);
    }

    @OnClick(R.id.llYaoqing)
    public void onYaoqing(View view) {
        InvitingFriendsActivity.start((BaseActivity) mActivity);
    }

    @OnClick(R.id.llShangcheng)
    public void onShangcheng(View view) {
        IntegerShopActivity.start(mActivity);
    }

    @OnClick(R.id.llYuyue)
    public void onYuyue(View view) {
        OpenServiceTipActivity.start(mActivity);
    }

    @OnClick(R.id.llTurncentre)
    public void onTurncentre(View view) {
        TurnCentreActivity.start((BaseActivity) mActivity);
    }

    @OnClick(R.id.llRecyclebin)
    public void onRecyclebin(View view) {
        RecycleBinCentreActivity.start((BaseActivity) mActivity);
    }

    @OnClick(R.id.llPinglun)
    public void onPinglun(View view) {
        MyCommentActivity.start((BaseActivity) mActivity);
    }

    @OnClick(R.id.llLiulan)
    public void onLiulan(View view) {
        BrowseActivity.start((BaseActivity) mActivity);
    }

    @OnClick(R.id.llFenxiang)
    public void onFenxiang(View view) {
        shareApp();
    }


    @OnClick(R.id.llShezhi)
    public void onShezhi(View view) {
        SettingActivity.start(mActivity);
    }

    /**
     * The preference flag is set only when the highlighted banner is tapped, so the guide and the
     * "0_3" analytics event repeat on each unhide until that tap. The event is reported even when
     * the banner view is already gone.
     */
    public void showInviteGuide() {
        if (UserPrefs.isInviteGuideShown()) {
            return;
        }
        AnalyticsUtils.reportEvent("0_3");
        if (ivBanner == null) {
            return;
        }
        // Posting to the banner defers building the guide until the view has been attached and
        // laid out, so the highlight can use its position.
        ivBanner.post(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                new GuideBuilder(mContext)
                        .addHighlight(ivBanner, new int[]{DisplayUtils.dpToPx(mContext, 0), DisplayUtils.dpToPx(mContext, 0)}, 36, new GuideConfig.TipInfo(R.layout.layout_guide_invite, 7, 4, null, -1, R.layout.layout_guide_know, R.id.iv_know))
                        .setDismissOnTouch(false)
                        .setHighlightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This is the only place the shown-flag is set. Closing the guide
                                // any other way leaves it unset.
                                UserPrefs.setInviteGuideShown(true);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Builds a fresh dialog on every call and replaces the previous reference. Confirming in the
     * dialog asks the presenter to sign in.
     */
    @Override
    public void showSignList(SignListBean listBean) {
        signDialog = new SignDialog();
        signDialog.setSignData(listBean);
        signDialog.setOnSignListener(new SignDialog.OnSignListener() {
            @Override
            public void onSign() {
                ((MePresenter) mPresenter).signIn();
            }
        });
        signDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Used as the sign-in success path. It updates the label and red dot, marks the dialog signed,
     * and reloads user info so the points refresh.
     */
    @Override
    public void showMessage(String message) {
        showSuccess(message);
        tvSign.setText("今日已签到");
        redV.setVisibility(View.GONE);
        tvSign.setSelected(true);
        if (signDialog != null) {
            signDialog.markSigned();
        }
        // Closes the dialog 1000 ms later. dismissAllowingStateLoss avoids the exception a plain
        // dismiss would throw if the fragment state has already been saved by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (signDialog != null) {
                    signDialog.dismissAllowingStateLoss();
                }
            }
        }, 1000);
        ((MePresenter) mPresenter).loadUserInfo();

    }


    /**
     * sign == 0 means already signed today, and any other value shows the prompt. For example,
     * sign = 1 sets "签到领积分" and shows the red dot. The three counts are set as the server strings,
     * and the avatar reloads even for an empty URL.
     */
    @Override
    public void showSignResult(int sign, String game_num, String balance, String integral) {
        if (sign == 0) {
            tvSign.setText("今日已签到");
            redV.setVisibility(View.GONE);
            tvSign.setSelected(true);
        } else {
            tvSign.setText("签到领积分");
            redV.setVisibility(View.VISIBLE);
            tvSign.setSelected(false);
        }
        tvMyInteger.setText(integral);
        tvBelance.setText(balance);
        tvMyGameCount.setText(game_num);
        GlideImageHelper.loadImageWithPlaceholder(mActivity, UserPrefs.getAvatarUrl(), ivAva);
        if (!TextUtils.isEmpty(UserPrefs.getNickname())) {
            tvName.setText(UserPrefs.getNickname());
        } else {
            tvName.setText(UserPrefs.getUserName());
        }
    }

    /**
     * Sends the user to the login screen; no dialog is shown here.
     */
    @Override
    public void showSignDialog() {
        toBaseLogin(null);
    }

    /**
     * Copies both fields into loginInfo and shows the rebate ratio text unchanged.
     */
    @Override
    public void showNoLoginInfo(NoLoginInfo bean) {
        loginInfo.kf_qq=bean.kf_qq;
        loginInfo.rebate_ratio=bean.rebate_ratio;
        tvBili.setText(bean.rebate_ratio);
    }

    @Override
    public void showPeopleWelfare(BaseResult<PeopleWelfareBean> result) {
        // The welfare screen opens only when all three checks pass. For example, code 200 with
        // is_popup 0, a non-200 code, or null data all go to the poster path instead. That path is
        // called directly, not posted through EventBus.
        if(result.getCode()==200&& result.getData()!=null&&result.getData().getIs_popup()==1){
            NewPeopleWelfareActivity.start((BaseActivity) mActivity);
        }else{
            onMessageEvent(new EveryDayPosterEvent());
        }
    }

    // Remembers today's date and shows the poster dialog for the given url
    @Override
    public void showError(String msg) {
        // An empty message returns before the date is saved, so a later poster check on the same
        // day can still run.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Saving today's date first makes any later EveryDayPosterEvent on the same day skip its
        // request. The dialog uses the app's top context, so it appears over whichever screen is
        // in front.
        UserPrefs.savePosterDate(DateUtils.getCurrentDate());
        AdvertPosterDialog dialog=new AdvertPosterDialog(MyApp.getInstance().getTopContext());
        dialog.setPosterUrl(msg);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.MsgRedPiont piont) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EveryDayPosterEvent event){
        // Runs only when the stored poster date differs from today, including when none is stored.
        // For example, a date saved yesterday schedules loadPosterPopup 3000 ms later; a date
        // saved today does nothing.
        if(!DateUtils.getCurrentDate().equals(UserPrefs.getPosterDate())){
            WeakReference<Handler> handler = new WeakReference<Handler>(new Handler());
            handler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MePresenter) mPresenter).loadPosterPopup();
                    // Removes the runnable from its handler and clears the reference after the
                    // single request.
                    handler.get().removeCallbacks(this);
                    handler.clear();
                }
            }, 3000);
        }

    }

    /**
     * Resets the header to logged-out defaults: the default avatar, the prompt label without the
     * red dot, and zero for points, game count and balance. The log message is written only when
     * the event carries a non-empty account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginOut loginOut) {
        ivAva.setImageResource(R.drawable.ic_default);
        tvName.setText("未登录");
        redV.setVisibility(View.GONE);
        tvSign.setText("签到领积分");
        tvSign.setSelected(false);
        tvMyInteger.setText("0");
        tvMyGameCount.setText("0");
        tvBelance.setText("0");
        if (!TextUtils.isEmpty(loginOut.account)) {
            LogHelper.logMessage("已退出登录");
        }
    }

    /**
     * The alias is read before the views change. The sign rule matches showSignResult: 0 means
     * signed, and anything else shows the prompt and red dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginIn loginIn) {
        LogHelper.logMessage("登录成功");
        String alias = UserPrefs.getUserName();
        if (loginIn.sign == 0) {
            redV.setVisibility(View.GONE);
            tvSign.setText("今日已签到");
            tvSign.setSelected(true);
        } else {
            redV.setVisibility(View.VISIBLE);
            tvSign.setText("签到领积分");
            tvSign.setSelected(false);
        }
        GlideImageHelper.loadImageWithPlaceholder(mActivity, UserPrefs.getAvatarUrl(), ivAva);
        if (!TextUtils.isEmpty(UserPrefs.getNickname())) {
            tvName.setText(UserPrefs.getNickname());
        } else {
            tvName.setText(UserPrefs.getUserName());
        }
        // The push alias is bound with the "TYPE_ACCOUNT" type only for a non-empty user name. The
        // callback only logs the outcome and does not retry.
        if (!TextUtils.isEmpty(alias)) {
            PushAgent.getInstance(mActivity).addAlias(alias, "TYPE_ACCOUNT", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String s) {
                    if (isSuccess) {
                        Log.d("CUR_DEBUG_TAG","绑定alisa成功,msg:"+s);
                    } else {
                        Log.d("CUR_DEBUG_TAG","绑定alisa失败,msg:"+s);
                    }
                }
            });
        }
        ((MePresenter) mPresenter).loadCouponPopup();
        ((MePresenter) mPresenter).loadUserInfo();
    }

    /**
     * Refreshes only the avatar and name; counts and sign state wait for the next user-info load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkLoginSuccessEvent(SdkEvent.SdkLoginEvent loginEvent){
        GlideImageHelper.loadImageWithPlaceholder(mActivity, UserPrefs.getAvatarUrl(), ivAva);
        if (!TextUtils.isEmpty(UserPrefs.getNickname())) {
            tvName.setText(UserPrefs.getNickname());
        } else {
            tvName.setText(UserPrefs.getUserName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.ChangeInfo changeInfo) {
        // Type 0 reloads the avatar, type 1 refreshes the name, and any other type is ignored.
        if (changeInfo.type == 0) {
            //头像
            GlideImageHelper.loadImageWithPlaceholder(mActivity, UserPrefs.getAvatarUrl(), ivAva);
        } else if (changeInfo.type == 1) {
            if (!TextUtils.isEmpty(UserPrefs.getNickname())) {
                tvName.setText(UserPrefs.getNickname());
            } else {
                tvName.setText(UserPrefs.getUserName());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times. The check prevents a second registration, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Because unregistering happens only here, events are still delivered while the fragment
        // is stopped or hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void shareApp() {
        // Logged-out users go to login without any request. Otherwise a loading indicator is shown
        // until a response or an error arrives.
        if (!UserPrefs.isLoggedIn()) {
            LogHelper.logMessage("请先登录");
            toBaseLogin(null);
        } else {
            showLoading();
            Map<String, String> hashMap = NetDefaultParam.getDefaultParam();
            hashMap.put("token", UserPrefs.getUserToken());
            // Sends fixed type and id values with the token on top of the default parameters.
            hashMap.put("type", "4");
            hashMap.put("id", "0");
            RetrofitManager.create(ApiService.class).getShare(hashMap)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(this.bindToLife())
                    .subscribe(new Consumer<BaseResult<ShareBean>>() {
                        @Override
                        public void accept(BaseResult<ShareBean> shareBeanBaseResult) throws Exception {
                            hideLoading();
                            // Only code 200 opens the share dialog. Any other code just hides
                            // loading, with no message to the user.
                            if(shareBeanBaseResult.getCode()==200){
                                ShareDialog shareDialog = new ShareDialog();
                                shareDialog.setShareParams(shareBeanBaseResult.getData(), new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        // Only a completed share closes the dialog; on error or
                                        // cancel it stays open for another attempt.
                                        shareDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                    }
                                }, ShareDialog.MODE_ONEKEY);
                                shareDialog.show(getChildFragmentManager(), "");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network or parsing failure hides loading and logs a share-failed
                            // message.
                            hideLoading();
                            LogHelper.logMessage("分享失败");
                        }
                    });
        }
    }

}
