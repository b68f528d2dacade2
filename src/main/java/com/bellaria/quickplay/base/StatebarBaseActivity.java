/*
 * Serves as the abstract base for screens: it sets up the layout, view binding, presenter, back
 * button and portrait lock in onCreate, and undoes them in onDestroy. It also offers list-paging
 * helpers that turn a pageAction code into adapter and refresh-layout calls, plus keyboard and
 * loading-dialog helpers. Login starts at toBaseLogin, goes through requestPermission and
 * onekeyLogin to the one-key auth page, and on success dataProcessing and getPhone exchange the
 * token with the server and store the user in UserPrefs. App updates are opt-in:
 * registerAppUpdateEvent listens on RxBus and for finished downloads, and onDestroy unregisters
 * the receiver.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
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
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.LoginDialogFactory;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.util.UpdateHelper;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.UserPrefs;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class StatebarBaseActivity<P extends BaseContract.BasePresenter> extends RxAppCompatActivity implements BaseContract.BaseView {
    public interface OnResumeListener {
        public void onResume();
    }
    protected P mPresenter;
    /**
     * Holds at most one callback, run from onResume after the superclass call; null means none.
     */
    private BaseActivity.OnResumeListener mOnResumelistener;
    protected PushAgent instance;
    protected  ImageView ivBack;
    protected abstract int getActivityLayoutID();
    protected abstract void initView();
    protected abstract P initPresenter();
    private Unbinder mUnBinder;
    /**
     * Created lazily by showLoading or showSubLoading and reused by both, so only one progress
     * dialog exists per activity.
     */
    private ProgressDialog mDialog;
    /**
     * Read in onCreate after initView, so a subclass that sets it to false in its initializer or
     * in initView keeps free rotation.
     */
    public boolean isOrientation = true;
    protected Activity mContext;
    /**
     * Stays null unless registerAppUpdateEvent ran, which is why onDestroy checks it before
     * unregistering.
     */
    AppUpdateCompleteReceiver mAppUpdateCompleteReceiver;
    @Override
    public void showSubLoading() {
        // Behaves the same as showLoading; the first call builds the dialog and later calls only
        // show it again.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMsg("正在加载中");
        }
        mDialog.show();
    }

    @Override
    public void hideSubLoading() {
        // The isShowing check makes repeated hides, or a hide before any show, do nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void toBaseLogin(LoginOut loginOut) {
        // Nothing happens when already logged in. Otherwise NetworkUtils.isConnected() chooses
        // between the permission and one-key path and the plain login screen.
        if(!UserPrefs.isLoggedIn()){
            if(NetworkUtils.isConnected()){
                requestPermission();
            }else{
                LoginActivity.start(this);
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Reports visibility after the superclass start; onStop reports before the superclass
        // stop, so the tracker sees matching pairs.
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
        // The layout must be set first, because findViewById and ButterKnife.bind below look up
        // views in it.
        setContentView(getActivityLayoutID());
        instance = PushAgent.getInstance(Utils.context);
        instance.onAppStart();
        rxPermissions = new RxPermissions(this);
        // Layouts without R.id.ivBack give null here; only a back view that is visible at creation
        // gets the finish handler.
        ivBack = (ImageView) findViewById(R.id.ivBack);
        if(ivBack!=null&&ivBack.getVisibility()== View.VISIBLE){
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Binding happens before initPresenter and initView, so bound view fields are ready when
        // subclasses use them.
        mUnBinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        // attachView skips a null presenter, so a subclass may return null from initPresenter.
        attachView();
        // mContext is set before initView and is later used by the login and update callbacks.
        mContext = this;
        // Paired with popActivity in onDestroy so the app-level activity stack matches live
        // activities.
        MyApp.getInstance().pushActivity(this);
        initView();
        initViewWithSave(savedInstanceState);
        if (isOrientation)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Connectivity is checked only once, at creation; showNoNet here only logs a message.
        if(!NetworkUtils.isConnected())
            showNoNet();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mOnResumelistener != null){
            mOnResumelistener.onResume();
        }
    }
    /**
     * 分页加载，需要refreshlayout加载
     * @param adapter
     * @param swipeRefreshLayout
     * @param list
     * @param pageAction
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout,
                                     List list, int pageAction) {
        // Action 1 replaces the data and stops refreshing, 2 only stops refreshing, 3 appends a
        // non-null list, and 4 marks load-more as failed. Any other code skips the switch and runs
        // only the tail. For actions 1 and 2 swipeRefreshLayout must not be null.
        switch (pageAction) {
            case 1:
                adapter.setNewData(list);
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 3:
                if (list != null)
                    adapter.addData(list);
                break;
            case 4:
                adapter.loadMoreFail();
                break;
        }
        // This tail runs for every action, including 4. AppConfig.PAGE_SIZE acts as the page
        // size: if it is 10, a page of 10 keeps load-more open, while a page of 7, an empty page
        // or null ends it with the footer hidden.
        if (list != null && !list.isEmpty() && list.size() >= AppConfig.PAGE_SIZE) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }
    /**
     * 空白页：
     * @param adapter
     * @param swipeRefreshLayout
     * @param list
     * @param pageAction
     * @param msg
     * @param imageIdentifier
     */
    protected void setLoadDataResultWithEmpty(BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout,
                                              List list, int pageAction, String msg, int imageIdentifier) {

        // Unlike the overload above, a null swipeRefreshLayout is tolerated, but action 1 calls
        // list.isEmpty, so the list must be non-null for it.
        switch (pageAction) {
            case 1:
                // An empty first page installs an empty view built from msg and the drawable
                // imageIdentifier, then sets a fresh empty list so that view is shown.
                if(list.isEmpty()) {
                    View emptyview = LayoutInflater.from(this).inflate(R.layout.layout_empty_with_img, null);
                    TextView textview = emptyview.findViewById(R.id.tvMsg);
                    textview.setText(msg);
                    ImageView empty = emptyview.findViewById(R.id.iv);
                    empty.setImageDrawable(getResources().getDrawable(imageIdentifier));
                    adapter.setEmptyView(emptyview);
                    adapter.setNewData(new ArrayList());
                } else {
                    adapter.setNewData(list);
                }
                if(swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                if(swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                break;
            case 3:
                if (list != null)
                    adapter.addData(list);
                break;
            case 4:
                adapter.loadMoreFail();
                break;
        }

        // An empty first page falls into the else branch, so load-more ends and its footer is
        // hidden behind the empty view.
        if (list != null && !list.isEmpty() && list.size() >= AppConfig.PAGE_SIZE) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    public void refreshEmptyView(BaseQuickAdapter adapter) {
        // Inflates the plain empty layout and replaces any empty view the adapter had, such as the
        // image one set above.
        View emptyview = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        adapter.setEmptyView(emptyview);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY stands for nothing bound, so unbind is only called on a real binding.
        if (mUnBinder != Unbinder.EMPTY)
            mUnBinder.unbind();
        detachView();
        MyApp.getInstance().popActivity(this);
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        hideLoading();
        // The download receiver is unregistered only if registerAppUpdateEvent created it; the
        // RxBus subscription ends by itself at DESTROY.
        if (mAppUpdateCompleteReceiver != null) {
            unregisterReceiver(mAppUpdateCompleteReceiver);
        }
    }

    /**
     * Hook called right after initView with the same bundle, which is null on a fresh start; the
     * default does nothing.
     */
    public void initViewWithSave(Bundle savedInstanceState) {

    }

    @Override
    public void onRetry() {

    }

    public void setOnResumelistener(BaseActivity.OnResumeListener onResumelistener){
        this.mOnResumelistener = onResumelistener;
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    protected void hideKeyboard(IBinder token) {
        // A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard that the user opened
        // explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 点击EditText以外区域隐藏键盘
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the touch lies outside its window rectangle.
        // Example: a field at (100,200) of size 300x80 gives left 100, right 400, top 200, bottom
        // 280; a touch at (50,250) returns true and one at (150,250) returns false. Because the
        // comparisons are strict, a touch exactly on an edge counts as outside, and any other view
        // returns false.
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
     * 显示加载框
     */
    @Override
    public void showLoading() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMsg("正在加载中");
        }
        mDialog.show();
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showSuccess(String msg) {
        // Empty messages are dropped silently, while showFailed below substitutes a default text
        // instead.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        LogHelper.logMessage(msg);
    }

    @Override
    public void showFailed(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "暂无数据";
        }
        LogHelper.logMessage(msg);
    }

    /**
     * 提示无网络
     */
    @Override
    public void showNoNet() {
        LogHelper.logMessage("无网络请重试");
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Returns the RxLifecycle transformer that disposes a stream at the lifecycle event
        // opposite to the one where it subscribed; getPhone uses it for its request.
        return this.bindToLifecycle();
    }

    // 绑定view
    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    // 解绑view
    private void detachView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
    /**
     * 需要refreshlayout加载
     * @param adapter
     * @param swipeRefreshLayout
     * @param list
     * @param pageAction
     * @param pageSize
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout, List list, int pageAction, int pageSize) {
        // Same as the three-argument overload with refresh layout, but the load-more threshold is
        // the caller's pageSize. Example: with pageSize 20, a page of 15 items ends load-more.
        switch (pageAction) {
            case 1:
                adapter.setNewData(list);
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 3:
                if (list != null)
                    adapter.addData(list);
                break;
            case 4:
                adapter.loadMoreFail();
                break;
        }
        if (list != null && !list.isEmpty() && list.size() >= pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * 不需要refreshLayout加载
     * @param adapter
     * @param list
     * @param pageAction
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter, List list, int pageAction) {

        // With no refresh layout there is no action 2 case, so a refresh failure only reaches the
        // load-more tail.
        switch (pageAction) {
            case 1:
                adapter.setNewData(list);
                break;
            case 3:
                if (list != null)
                    adapter.addData(list);
                break;
            case 4:
                adapter.loadMoreFail();
                break;
        }

        if (list != null && !list.isEmpty() && list.size() >= AppConfig.PAGE_SIZE) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }

    }


    @SuppressLint("CheckResult")
    public void registerAppUpdateEvent() {
        // Opts the activity into update prompts: the bus subscription ends at DESTROY, and the
        // download-complete receiver is unregistered in onDestroy.
        registerRxBus();
        mAppUpdateCompleteReceiver = new AppUpdateCompleteReceiver();
        registerReceiver(mAppUpdateCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }   public void registerRxBus() {
        // bindUntilEvent(DESTROY) disposes this subscription when the activity is destroyed, so no
        // event reaches a finished screen.
        RxBus.getInstance().toFlowable(EventUpdateApp.class)
                .compose(this.<EventUpdateApp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<EventUpdateApp>() {
            @Override
            public void accept(EventUpdateApp eventUpdateApp) throws Exception {
                // Builds the full class name to test whether this activity is on top. Example:
                // package "com.bellaria.quickplay" plus local name "ui.login.LoginActivity"
                // gives "com.bellaria.quickplay.ui.login.LoginActivity". Only the top activity
                // shows the update dialog.
                String name = mContext.getLocalClassName();
                String packgeName = mContext.getPackageName();
                String fullName = packgeName + "." + name;
                if (UpdateHelper.isTopActivity(mContext, fullName)) {
                    // The dialog gets the download URL, the force flag and the text carried by the
                    // event.
                    UpdateHelper.showUpdateDialog(StatebarBaseActivity.this,eventUpdateApp.getDownLoadUrl(),eventUpdateApp.getIsForceUpdate(),eventUpdateApp.getContent());
                }
            }
        });

    }
    public void editextGetFourceAndShowInput(final EditText editText,final Activity activity){//开启
        // Toggles the soft keyboard instead of forcing it open, then makes the field focusable in
        // touch mode and gives it focus.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
    public void hideInput(EditText editText) {//关闭
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the given field's window token, with no flags.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    private void startNormalModel() {
        // Initializes the one-key login SDK with the application context; the init result is only
        // logged.
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("VVV", "初始化code=" + code + "result==" + result);
            }
        });

    }

    private RxPermissions rxPermissions;

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // From API 23 the phone-state permission is requested at runtime, below that it is granted
        // at install. Either answer, granted or denied, continues to onekeyLogin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(granted -> {
                        if (granted)
                            onekeyLogin();
                        else
                            onekeyLogin();
                    });
        } else {
            onekeyLogin();
        }
    }

    private void onekeyLogin() {
        // Prefetches the number, logging the result only, then sets the auth page look from
        // mContext before opening it.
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
                // 1011 closes the auth page. Any code other than 1000 or 1011 falls back to the regular
                // login screen, and 1000 waits for getOneKeyLoginStatus.
                if (code == 1011) {
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                } else if (code != 1000) {
                    LoginActivity.start(mContext);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // The final one-key result goes to dataProcessing, which either completes the
                // login or falls back to LoginActivity.
                dataProcessing(code, result);
            }
        });
    }

    private void dataProcessing(int code, String result) {
        Log.e("VVV", "点击一键登录code=" + code + "result==" + result);
        // On 1000 the token is read from the JSON result and sent to getPhone. A parse failure is
        // only printed, and the auth page is closed in either case; any other code opens the
        // regular login screen.
        if (code == 1000) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String token = jsonObject.optString("token");
                //拿到token值之后拿token值来获取手机号码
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
        // Starts from the default request parameters and adds the one-key token, the device id as
        // pkey, and the invite code only when one is stored.
        Map<String, String> paramsMap = NetDefaultParam.getDefaultParam();
        paramsMap.put("token", token);
        paramsMap.put("pkey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        String invitecode = PromoteInfo.getInstance().getInviteCode();
        if (!TextUtils.isEmpty(invitecode)) {
            paramsMap.put("code", invitecode);
        }
        // The request runs on the shared schedulers and is bound to the lifecycle, so a response
        // that arrives after the activity ends is dropped.
        RetrofitManager.create(ApiService.class).syPhoneLogin(paramsMap).compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(baseResult -> {
                    // Only code 200 counts as a login; other codes log the server message, and
                    // network errors log a fixed text.
                    if (baseResult.getCode() == 200) {
                        PhoneLoginBean data = baseResult.getData();
                        UserPrefs.saveLoginInfo(data.token);
                        UserPrefs.saveUserName(data.account);
                        UserPrefs.saveNickname(data.nickname);
                        UserPrefs.saveAvatarUrl(data.head_img);
                        // Phone login has no password, so an empty one is stored and cached
                        // together with the account name.
                        UserPrefs.savePassword("");
                        double signIn = data.sign_in;
                        UserPrefs.saveLoginType("0");
                        UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
                        // sign_in is truncated to int for the event, for example 2.7 becomes 2.
                        EventBus.getDefault().post(new Event.LoginIn((int) signIn));
                        RegisterLotteryBean lottery = data.lottery;
                        // The gift screen opens only when a lottery object is present and its
                        // status is 1.
                        if (lottery != null && lottery.getStatus() == 1) {
                            RegisterGiftActivity.start(mContext, lottery);
                        }
                    } else {
                        LogHelper.logMessage(baseResult.getMsg());
                    }
                }, throwable -> LogUtils.e("登录失败"));
    }
}
