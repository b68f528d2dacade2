/*
 * Base screen for MVP activities. onCreate sets the status bar and inflates the subclass layout,
 * which also adds the floating view from BaseFloatActivity. It then binds ButterKnife views,
 * creates the presenter through initPresenter and attaches this view to it, registers the activity
 * with MyApp, and calls initView and then initViewWithSave. onDestroy undoes these steps: it
 * unbinds views, detaches the presenter, pops the activity, hides the dialog and unregisters the
 * update receiver if one was registered. The setLoadDataResult family maps a refresh mode number
 * onto a BaseQuickAdapter and decides whether load-more stays open. toBaseLogin starts a one-key
 * login flow that ends in getPhone, which stores the returned account in UserPrefs and posts a
 * sticky login event.
 */
package com.bellaria.quickplay.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anet.channel.util.Utils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UpdateHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.LoginDialogFactory;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.base.widget.ProgressDialog;
import com.bellaria.quickplay.bean.LoginOut;
import com.bellaria.quickplay.bean.PhoneLoginBean;
import com.bellaria.quickplay.bean.RegisterLotteryBean;
import com.bellaria.quickplay.event.AppForegroundStateManager;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.event.EventUpdateApp;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.receiver.AppUpdateCompleteReceiver;
import com.bellaria.quickplay.ui.RegisterGiftActivity;
import com.bellaria.quickplay.ui.login.LoginActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseActivity<P extends BaseContract.BasePresenter> extends BaseFloatActivity implements BaseContract.BaseView {

    /**
     * Push agent fetched with Utils.context in onCreate; onAppStart is called on it every time an
     * activity of this type is created.
     */
    protected PushAgent instance;
    /**
     * Set to this in onCreate just before initView, so it is null until then; the login, update
     * and empty-view code uses it as its context.
     */
    protected Activity mContext;
    protected P mPresenter;
    private Unbinder mUnBinder;
    /**
     * Checked in onCreate after initView and initViewWithSave, so a subclass can clear it in a
     * field initializer or in initView to keep the system orientation instead of portrait.
     */
    public boolean isOrientation = true;
    /**
     * One progress dialog, created lazily and shared by showLoading and showSubLoading, so
     * hideLoading and hideSubLoading both dismiss the same instance.
     */
    private ProgressDialog mDialog;
    protected ImageView ivBack;


    /**
     * Creates the shared dialog on first use and shows it; later calls reuse the same instance.
     */
    @Override
    public void showSubLoading() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMsg("正在加载中");
        }
        mDialog.show();
    }

    @Override
    public void hideSubLoading() {
        // Dismisses only when the dialog exists and is showing, so calling it before any show, or
        // twice in a row, does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Does nothing when the user is logged in. One-key login is tried only when the last login id
     * is "1" and the network is up. Otherwise the normal login screen opens. getOneKeyLoginSwitch() must not
     * return null here.
     */
    @Override
    public void toBaseLogin(LoginOut loginOut) {
        if (!UserPrefs.isLoggedIn()) {
            if (UserPrefs.getOneKeyLoginSwitch().equals("1")) {
                if (NetworkUtils.isConnected()) {
                    //可以使用一键登录
                    requestPermission();
                } else {
                    LoginActivity.start(this);
                }
            } else {
                LoginActivity.start(this);
            }

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reports visibility to AppForegroundStateManager; onStop reports the opposite before
        // super.onStop, so each start is paired with one not-visible call.
        AppForegroundStateManager.getInstance().onActivityVisible(this);
    }

    @Override
    protected void onStop() {
        AppForegroundStateManager.getInstance().onActivityNotVisible(this);
        super.onStop();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // BaseFloatActivity overrides setContentView to add the floating game view to the decor
        // view, so this must run before findViewById and ButterKnife.bind.
        setContentView(getActivityLayoutID());
        instance = PushAgent.getInstance(Utils.context);
        instance.onAppStart();
        // Created here because requestPermission uses it later; toBaseLogin can only reach it
        // after onCreate.
        rxPermissions = new RxPermissions(this);
        // The back button is optional: only layouts with a visible view of this id get a click
        // handler that finishes the activity.
        ivBack = findViewById(R.id.ivBack);
        if (ivBack != null && ivBack.getVisibility() == View.VISIBLE) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Bound after setContentView so the injected views exist; the returned Unbinder is
        // released in onDestroy.
        mUnBinder = ButterKnife.bind(this);

        // The presenter may be null; attachView and detachView skip it in that case.
        mPresenter = initPresenter();

        attachView();

        mContext = this;
        // MyApp keeps its own activity list; onDestroy pops this entry again.
        MyApp.getInstance().pushActivity(this);
        initView();
        // Receives the saved state, which is null on a fresh start; the default implementation
        // does nothing.
        initViewWithSave(savedInstanceState);
        if (this.isOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // By default showNoNet only logs a message; subclasses can override it to show an offline
        // screen.
        if (!NetworkUtils.isConnected()) {
            //没网
            showNoNet();
        }

    }

    /**
     * Called from onCreate before the layout is set; subclasses can override it to style the
     * status bar differently.
     */
    public void initStatusBar() {
        StatusBarUtils.setStatusBarStyle(this, false, false);
        StatusBarUtils.setDarkStatusIcons(false, this);
        StatusBarUtils.setStatusBarColor2(this, 0);
        StatusBarUtils.setDarkStatusIcons(true, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The listener set through setOnResumelistener runs after super.onResume, so
        // BaseFloatActivity has already updated the floating view.
        if (mOnResumelistener != null) {
            mOnResumelistener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Modes: 1 replaces the data, 2 stops refreshing, 3 appends a page, 4 marks load-more as
     * failed. Unlike setLoadDataResult, refreshLayout may be null here, and an empty mode 1 list
     * shows an empty view built from layout_empty_with_img with text str and drawable id_.
     */
    protected void setLoadDataResultWithEmpty(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List list, int refreshMode, String str, int id_) {
        switch (refreshMode) {
            case 1:
                // new data, with an empty view when there is none
                if (list.isEmpty()) {
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_with_img, null);
                    ((TextView) emptyView.findViewById(R.id.tvMsg)).setText(str);
                    ((ImageView) emptyView.findViewById(R.id.iv)).setImageDrawable(getResources().getDrawable(id_));
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(new ArrayList());
                } else {
                    adapter.setNewData(list);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 2:
                // stop refreshing
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 3:
                // more data
                if (list != null) {
                    // A null page adds nothing and then reaches loadMoreEnd below.
                    adapter.addData(list);
                }
                break;
            case 4:
                // loading more failed
                adapter.loadMoreFail();
                return;
            default:
                break;
        }
        // The paging check runs for every mode except 4, which keeps the retry footer. A page of at
        // least AppConfig.PAGE_SIZE items keeps load-more open. A shorter, empty or null page
        // ends it. If the value is 10, 10 items continue and 9 end.
        if (list != null && !list.isEmpty() && (list.size() >= AppConfig.PAGE_SIZE)) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }

    }

    /**
     * Replaces the adapter's empty view with the plain layout_empty, inflated with mContext, so it
     * must be called after onCreate has set mContext.
     */
    public void refreshEmptyView(BaseQuickAdapter adapter) {
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY when the class has no bindings, and only a real
        // binder is unbound.
        if (mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
        }
        detachView();
        MyApp.getInstance().popActivity(this);
        // Dismisses the shared progress dialog so it is not left showing over a destroyed
        // activity.
        hideLoading();
        // The receiver is non-null only if registerAppUpdateEvent ran, so activities that never
        // registered skip unregisterReceiver.
        if (mAppUpdateCompleteReceiver != null) {
            unregisterReceiver(mAppUpdateCompleteReceiver);
        }
    }


    /**
     * 隐藏键盘
     *
     * @param token
     */
    protected void hideKeyboard(IBinder token) {
        // A null token, as from a view not yet attached to a window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //点击EditText空白区域隐藏键盘.
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the touch lies outside its window bounds,
        // and a touch exactly on an edge counts as outside. For a field at (100, 200) sized
        // 300x80, a touch at (150, 250) gives false and one at (50, 250) or (100, 250) gives true.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    /**
     * Called once in onCreate after view binding; may return null for screens without a presenter.
     */
    protected abstract P initPresenter();

    /**
     * Called in onCreate after the presenter is attached and mContext is set.
     */
    protected abstract void initView();

    /**
     * Layout resource passed to setContentView at the start of onCreate.
     */
    protected abstract int getActivityLayoutID();


    @Override
    public void onRetry() {

    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Delegates to RxAppCompatActivity's lifecycle binding, so presenters can compose it and
        // have their streams end with the matching lifecycle event of this activity.
        return this.bindToLifecycle();
    }

    //attach 当前view和presenter之间的联系
    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    private void detachView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMsg("正在加载中");
        }
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showSuccess(String data) {
        // Null or empty messages are dropped; others go to LogHelper.logMessage.
        if (TextUtils.isEmpty(data)) return;
        LogHelper.logMessage(data);
    }

    @Override
    public void showFailed(String data) {
        // Unlike showSuccess, an empty message is replaced by a fixed text rather than dropped.
        if (TextUtils.isEmpty(data)) {
            LogHelper.logMessage("暂无数据");
        } else {
            LogHelper.logMessage(data);
        }

    }

    @Override
    public void showNoNet() {
        LogHelper.logMessage("无网络请重试");
    }

    /**
     * Same modes as setLoadDataResultWithEmpty but with no empty view, and refreshLayout must be
     * non-null for modes 1 and 2.
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List list, int refreshMode) {
        switch (refreshMode) {
            case 1:
                adapter.setNewData(list);
                refreshLayout.setRefreshing(false);
                break;
            case 2:
                refreshLayout.setRefreshing(false);
                break;
            case 3:
                if (list != null) {

                    adapter.addData(list);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
            default:
                break;
        }
        // With AppConfig.PAGE_SIZE, a full page keeps load-more open, while a short, empty or null
        // page ends it; mode 4 returned earlier and skips this.
        if (list != null && !list.isEmpty() && (list.size() >= AppConfig.PAGE_SIZE)) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }

    }

    /**
     * Variant for screens without pull-to-refresh: mode 2 has no case here, so it only runs the
     * paging check.
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter, List list, int refreshMode) {
        switch (refreshMode) {
            case 1:
                adapter.setNewData(list);
                break;
            case 3:
                if (list != null) {

                    adapter.addData(list);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
            default:
                break;
        }
        if (list != null && !list.isEmpty() && (list.size() >= AppConfig.PAGE_SIZE)) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }

    }

    /**
     * Callback run at the end of onResume.
     */
    public interface OnResumeListener {
        void onResume();
    }

    /**
     * Only one listener is held, and a new call to setOnResumelistener replaces the previous one.
     */
    private OnResumeListener mOnResumelistener;

    public void setOnResumelistener(OnResumeListener onResumelistener) {
        mOnResumelistener = onResumelistener;
    }

    /**
     * Same as the refresh-layout variant but with a caller-given page size: with pageSize 20, a
     * page of 20 keeps load-more open and a page of 19 ends it.
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List list, int refreshMode, int pageSize) {
        switch (refreshMode) {
            case 1:
                adapter.setNewData(list);
                refreshLayout.setRefreshing(false);
                break;
            case 2:
                refreshLayout.setRefreshing(false);
                break;
            case 3:
                if (list != null) {

                    adapter.addData(list);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
            default:
                break;
        }
        if (list != null && !list.isEmpty() && (list.size() >= pageSize)) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }

    }


    private RxPermissions rxPermissions;
    /**
     * Set only by registerAppUpdateEvent; onDestroy unregisters it when non-null.
     */
    AppUpdateCompleteReceiver mAppUpdateCompleteReceiver;

    /**
     * Call at most once per activity, since onDestroy unregisters only the receiver held in the
     * field; it listens for DownloadManager completion broadcasts and subscribes to update events.
     */
    @SuppressLint("CheckResult")
    public void registerAppUpdateEvent() {
        registerRxBus();
        mAppUpdateCompleteReceiver = new AppUpdateCompleteReceiver();
        registerReceiver(mAppUpdateCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void registerRxBus() {
        // bindUntilEvent(DESTROY) disposes the subscription when this activity is destroyed, so
        // each instance listens only while it exists.
        RxBus.getInstance().toFlowable(EventUpdateApp.class)
                .compose(this.<EventUpdateApp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<EventUpdateApp>() {
            @Override
            public void accept(EventUpdateApp eventUpdateApp) {
                // The full class name is compared with the top activity, so only the screen on top
                // shows the dialog. For example, com.bellaria.quickplay plus
                // ui.login.LoginActivity gives com.bellaria.quickplay.ui.login.LoginActivity.
                String localClassName = mContext.getLocalClassName();
                String packageName = mContext.getPackageName();
                packageName = packageName + "." + localClassName;
                if (UpdateHelper.isTopActivity(mContext, packageName)) {
                    UpdateHelper.showUpdateDialog(BaseActivity.this, eventUpdateApp.getDownLoadUrl(), eventUpdateApp.getIsForceUpdate(),eventUpdateApp.getContent());

                }
            }
        });
    }

    /**
     * toggleSoftInput shows the keyboard if hidden and hides it if already shown; the field is
     * then made focusable and focused.
     */
    public void editextGetFourceAndShowInput(EditText editText, Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

    }

    /**
     * Hook called from onCreate after initView with the saved state; empty by default.
     */
    public void initViewWithSave(Bundle savedInstanceState) {

    }

    /**
     * Uses the field's window token, so the field must be attached to a window for the keyboard to
     * hide.
     */
    public void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    /**
     * Initialises OneKeyLoginManager with the application context and only logs the returned
     * status.
     */
    private void startNormalModel() {
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("VVV", "初始化code=" + code + "result==" + result);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // On API 23 and above READ_PHONE_STATE is requested at runtime first, and onekeyLogin runs
        // whatever the user answers; on older versions it runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0以上动态申请权限
            rxPermissions.request(new String[]{Manifest.permission.READ_PHONE_STATE}).subscribe(granted -> {
                if (granted) {
                    // 用户已经同意该权限
                    onekeyLogin();
                } else {
                    onekeyLogin();
                    // 用户拒绝了该权限
                }
            });
        } else {
            onekeyLogin();
        }
    }

    /**
     * Pre-fetches the phone number, applies the auth page theme from LoginDialogFactory, then
     * opens the auth page; the user's final choice arrives in dataProcessing through
     * OneKeyLoginListener.
     */
    private void onekeyLogin() {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Log.e("VVV", "预取号code=" + code + "result=" + result);
            }
        });
        OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginDialogFactory.buildOneKeyLoginView(mContext));
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                Log.e("VVV", "授权页code=" + code + "result=" + result);
                // Code 1011 closes the auth page, 1000 takes no action here, and any other code
                // falls back to LoginActivity.
                if (code == 1011) {
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                } else if (code != 1000) {
                    // other
                    LoginActivity.start(mContext);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                dataProcessing(code, result);
            }
        });

    }

    /**
     * Only code 1000 is parsed. The token field of the JSON result is passed to getPhone, and the
     * auth page is closed even if parsing threw. Any other code opens LoginActivity.
     */
    private void dataProcessing(int code, String result) {
        // a successful result carries the login token, which is kept out of the log
        Log.e("VVV", "点击一键登录code=" + code + (code == 1000 ? "" : "result==" + result));
        if (code == 1000) {
            //一键登录
            //登录
            try {
                // 解析token
                JSONObject object = new JSONObject(result);
                String token = object.optString("token");
                getPhone(token);
            } catch (Exception e) {
                e.printStackTrace();
            }
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } else {

            LoginActivity.start(mContext);
        }
    }

    @SuppressLint({"CheckResult", "MissingPermission"})
    private void getPhone(String token) {
        // Request params start from NetDefaultParam, then add the login token, a device id as
        // pkey, and the invite code only when one is set.
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", token);
        String id = DeviceUtils.getUniqueId(MyApp.getInstance());
        map.put("pkey", id);
        String code = PromoteInfo.getInstance().getInviteCode();
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        // Runs on the threads set by RxSchedulers and is bound to this activity's lifecycle, so
        // the result is dropped if the activity is destroyed first.
        RetrofitManager.create(ApiService.class)
                .syPhoneLogin(map)
                .compose(RxSchedulers.<BaseResult<PhoneLoginBean>>applySchedulers())
                .compose(bindToLife())
                .subscribe(new Consumer<BaseResult<PhoneLoginBean>>() {
                    @Override
                    public void accept(BaseResult<PhoneLoginBean> stringBaseResult) {
                        // Only code 200 saves the session; any other code just logs the server
                        // message.
                        if (stringBaseResult.getCode() == 200) {
                            PhoneLoginBean bean = stringBaseResult.getData();

                            UserPrefs.saveLoginInfo(bean.token);
                            UserPrefs.saveUserName(bean.account);
                            UserPrefs.saveNickname(bean.nickname);
                            UserPrefs.saveAvatarUrl(bean.head_img);
                            // The password is stored as empty, so UserCacheSaver below saves the
                            // account with an empty password.
                            UserPrefs.savePassword("");
                            // sign_in is cast to int when the event is built, so 2.7 becomes 2 in
                            // the LoginIn event.
                            double reward = bean.sign_in;
                            UserPrefs.saveLoginType("0");
                            UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
                            // Posted sticky so subscribers that register after this point still
                            // receive the login.
                            EventBus.getDefault().postSticky(new Event.LoginIn((int) reward));
                            MobclickAgent.onProfileSignIn("SY", bean.account);
                            RegisterLotteryBean lottery = bean.lottery;
                            // The gift screen opens only for a non-null lottery with status 1.
                            if (lottery != null && lottery.getStatus() == 1) {
                                RegisterGiftActivity.start(mContext, lottery);
                            }
                        } else {
                            LogHelper.logMessage(stringBaseResult.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request or parsing errors only show a short toast, and nothing is saved
                        // to UserPrefs.
                        ToastUtils.showShort("登录失败");
                    }
                });
    }


}
