/*
 * Base for presenter-driven fragments. onCreate builds the presenter through initPresenter and
 * attaches this view; onCreateView inflates getFragmentLayoutID; onViewCreated binds ButterKnife
 * and then calls initView; onDestroy unbinds and detaches. mActivity and mContext are set only in
 * onCreateView, so the loading dialog and the list helpers need the view to exist first. The
 * setLoadDataResult family applies a result list and a load type to a BaseQuickAdapter and its
 * refresh layout, then decides whether paging can go on. One-click phone login runs toBaseLogin,
 * requestPermission, onekeyLogin, dataProcessing and getPhone in that order, and on a 200 reply it
 * stores the user in UserPrefs.
 */
package com.bellaria.quickplay.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.LoginDialogFactory;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.base.widget.ProgressDialog;
import com.bellaria.quickplay.bean.LoginOut;
import com.bellaria.quickplay.bean.PhoneLoginBean;
import com.bellaria.quickplay.bean.RegisterLotteryBean;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.ui.RegisterGiftActivity;
import com.bellaria.quickplay.ui.login.LoginActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseFragment<P extends BaseContract.BasePresenter> extends RxFragment implements BaseContract.BaseView {

    /**
     * getClass() gives the runtime type, so each concrete subclass gets its own simple name here,
     * not "BaseFragment".
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Bundle key that onSaveInstanceState writes and onCreate reads back, to restore the hidden
     * state after re-creation.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Whatever initPresenter returns, which may be null. attachView and detachView both skip a
     * null presenter.
     */
    protected P mPresenter;
    /**
     * Assigned in onCreateView and null before then. It holds the same object as mActivity.
     */
    protected Context mContext;
    protected Activity mActivity;
    protected View mView;
    /**
     * Set in onViewCreated and released in onDestroy.
     */
    private Unbinder mUnBinder;
    /**
     * Created on the first showLoading call and reused by every later show and hide.
     */
    private ProgressDialog mDialog;
    /**
     * Built once per onCreate against the host activity. requestPermission uses it later.
     */
    private RxPermissions rxPermissions;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before attachView below, or it would be skipped as null.
        mPresenter = initPresenter();
        rxPermissions = new RxPermissions(getActivity());

        attachView();

        // Only on re-creation: the flag written by onSaveInstanceState chooses between hide and
        // show, followed by commit.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }


    /**
     * 一键登录判断
     */
    @Override
    public void toBaseLogin(LoginOut userInfo) {
        // The NetworkUtils.isConnected() branch is reached only when the stored one-click login
        // switch is exactly "1" and no user is logged in. Any other value opens LoginActivity
        // directly. With "1" and a user logged in, nothing happens. userInfo is never read.
        if (UserPrefs.getOneKeyLoginSwitch().equals("1")) {
            if (!UserPrefs.isLoggedIn()) {
                if (NetworkUtils.isConnected()) {
                    requestPermission();
                } else {
                    LoginActivity.start(getActivity());
                }
            }
        } else {
            LoginActivity.start(getActivity());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // isHidden() is saved here so that onCreate can replay the same hide or show transaction
        // when the fragment is re-created.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot inflates with the container's layout params but leaves
        // adding the view to the fragment framework.
        mView = inflater.inflate(getFragmentLayoutID(), container, false);
        mActivity = getActivity();
        mContext = mActivity;
        // Offline only logs through showNoNet; the view is still returned and built as usual.
        if (!NetworkUtils.isConnected()) {
            showNoNet();
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initView so that subclasses see their injected views already
        // assigned.
        mUnBinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            // Null when onViewCreated never ran, for example when the fragment is destroyed before
            // its view is created.
            mUnBinder.unbind();
        }
        // Detached after unbinding. Presenter callbacks that arrive later see a null view in
        // BasePresenter.
        detachView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showLoading() {
        // The dialog is built from mActivity, so this needs onCreateView to have run first.
        if (mDialog == null) {
            mDialog = new ProgressDialog(mActivity);
            mDialog.setMsg("正在加载中");
        }
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling this when no dialog exists or none is showing does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Empty hook; subclasses override it for a secondary loading indicator. BaseResultConsumer
     * calls both sub-loading hooks on each reply.
     */
    @Override
    public void showSubLoading() {

    }

    @Override
    public void hideSubLoading() {

    }

    @Override
    public void showSuccess(String msg) {
        LogHelper.logMessage(msg);
    }

    @Override
    public void showFailed(String msg) {
        // A null or empty message is not logged.
        if (!TextUtils.isEmpty(msg)) {
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void showNoNet() {
        LogHelper.logMessage("网络异常.....");
    }

    @Override
    public void onRetry() {
        LogHelper.logMessage("onRetry");
    }

    //绑定声明周期
    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Streams composed with this are disposed of when RxFragment reaches the matching
        // lifecycle end event; getPhone relies on it.
        return bindToLifecycle();
    }


    private void attachView() {
        // A subclass may return null from initPresenter and then runs with no presenter.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    private void detachView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected View getEmptyView(Context context, RecyclerView recyclerView, String desc) {
        // The RecyclerView's parent supplies layout params only; the view is not attached, and the
        // adapter is expected to take it as an empty view.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.base_layout_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView tv_empty_desc = emptyView.findViewById(R.id.tv_empty_desc);
        tv_empty_desc.setText(desc);
        return emptyView;
    }

    /**
     * loadType values: 1 replaces the list and stops the spinner, 2 only stops the spinner, 3
     * appends (a null list is ignored), 4 marks load-more as failed. Other values skip the switch.
     * The page check runs for every type except 4. If PAGE_SIZE were 10, 7 items would end
     * paging and 10 would allow another load. A type 4 call returns after loadMoreFail, so the
     * retry footer stays.
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List data, int loadType) {
        switch (loadType) {
            case 1:
                adapter.setNewData(data);
                refreshLayout.setRefreshing(false);
                break;
            case 2:
                refreshLayout.setRefreshing(false);
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
        }
        //判断是否有够一页
        if (data == null || data.isEmpty() || data.size() < AppConfig.PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }


    /**
     * Variant with no refresh layout. Type 2 has no case, so it skips the switch and goes straight
     * to the page check. loadMoreEnd is passed false here where the other variants pass true.
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter, List data, int loadType) {
        switch (loadType) {
            case 1:
                adapter.setNewData(data);
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
        }
        //判断是否有够一页
        if (data == null || data.isEmpty() || data.size() < AppConfig.PAGE_SIZE) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }


    /**
     * Type 1 uses replaceData, not setNewData, so a null list keeps the old items instead of
     * clearing them.
     */
    protected void setLoadResult(BaseQuickAdapter adapter, List data, int loadType) {
        switch (loadType) {
            case 1:
                if (data != null) {
                    adapter.replaceData(data);
                }
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
        }
        //判断是否有够一页
        if (data == null || data.isEmpty() || data.size() < AppConfig.PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }


    /**
     * Type 1 treats a null list as empty. On an empty list the empty view is set and the adapter
     * is reset to a new empty list. refreshLayout may be
     * null.
     */
    protected void setLoadDataResultWithEmpty(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List data, int loadType, String tips) {
        switch (loadType) {
            case 1:
                if (data == null || data.isEmpty()) {
                    // Inflated with a null root, so the layout's own root params are not applied;
                    // tips is shown in tvContent.
                    View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
                    ((TextView) emptyView.findViewById(R.id.tvContent)).setText(tips);
                    adapter.setEmptyView(emptyView);
                    // The adapter gets a fresh empty list rather than the null or empty data, so
                    // later addData calls have a list to add to.
                    adapter.setNewData(new ArrayList<>());
                } else {
                    adapter.setNewData(data);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 2:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
        }
        //判断是否有够一页
        if (data == null || data.isEmpty() || data.size() < AppConfig.PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Same flow as the text-only overload, but the empty view also shows icon, a drawable resource
     * id, in iv.
     */
    protected void setLoadDataResultWithEmpty(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List data, int loadType, String tips, int icon) {
        switch (loadType) {
            case 1:
                if (data == null || data.isEmpty()) {
                    View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img, null);
                    ((TextView) emptyView.findViewById(R.id.tvMsg)).setText(tips);
                    ((ImageView) emptyView.findViewById(R.id.iv)).setImageDrawable(getResources().getDrawable(icon));
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(new ArrayList<>());
                } else {
                    adapter.setNewData(data);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 2:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
        }
        //判断是否有够一页
        if (data == null || data.isEmpty() || data.size() < AppConfig.PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * The caller passes a ready-built empty view, which is used as given, with no text or image
     * set here.
     */
    protected void setLoadDataResultWithEmpty1(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List data, int loadType, View view) {
        switch (loadType) {
            case 1:
                if (data == null || data.isEmpty()) {
                    adapter.setEmptyView(view);
                    adapter.setNewData(new ArrayList<>());
                } else {
                    adapter.setNewData(data);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 2:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
        }
        //判断是否有够一页
        if (data == null || data.isEmpty() || data.size() < AppConfig.PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }


    /**
     * Same as the image variant, except that the page check uses a fixed threshold of 2: one item
     * ends paging, and two or more allow another load.
     */
    protected void setLoadDataResultWithEmpty3(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List data, int loadType, String tips, int icon) {
        switch (loadType) {
            case 1:
                if (data == null || data.isEmpty()) {
                    View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img, null);
                    ((TextView) emptyView.findViewById(R.id.tvMsg)).setText(tips);
                    ((ImageView) emptyView.findViewById(R.id.iv)).setImageDrawable(getResources().getDrawable(icon));
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(new ArrayList<>());
                } else {
                    adapter.setNewData(data);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 2:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;
        }
        //判断是否有够一页
        if (data == null || data.isEmpty() || data.size() < 2) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Unlike the other variants, type 4 breaks instead of returning, and no page check is made.
     */
    protected void setLoadDataResultWithEmpty4(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List data, int loadType, String tips, int icon) {
        switch (loadType) {
            case 1:
                if (data == null || data.isEmpty()) {
                    View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img, null);
                    ((TextView) emptyView.findViewById(R.id.tvMsg)).setText(tips);
                    ((ImageView) emptyView.findViewById(R.id.iv)).setImageDrawable(getResources().getDrawable(icon));
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(new ArrayList<>());
                } else {
                    adapter.setNewData(data);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 2:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                break;
        }
        // Reached for every load type, so load-more is ended even after a full page or after
        // loadMoreFail.
        adapter.loadMoreEnd(true);
    }

    /**
     * Same as variant 4, for a SmartRefreshLayout. refreshLayout.finishRefresh(false) is called
     * where the other variants call setRefreshing(false).
     */
    protected void setLoadDataResultWithEmpty5(BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout, List data, int loadType, String tips, int icon) {
        switch (loadType) {
            case 1:
                if (data == null || data.isEmpty()) {
                    View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img, null);
                    ((TextView) emptyView.findViewById(R.id.tvMsg)).setText(tips);
                    ((ImageView) emptyView.findViewById(R.id.iv)).setImageDrawable(getResources().getDrawable(icon));
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(new ArrayList<>());
                } else {
                    adapter.setNewData(data);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                break;
            case 2:
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                break;
        }
        adapter.loadMoreEnd(true);
    }

    /**
     * Called once in onCreate. Returning null is allowed.
     */
    protected abstract P initPresenter();

    /**
     * Called from onViewCreated after ButterKnife has bound view.
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * Layout resource inflated in onCreateView.
     */
    protected abstract int getFragmentLayoutID();

    private void startNormalModel() {
        OneKeyLoginManager.getInstance().init(
                getActivity().getApplicationContext(),
                "YOUR_SHANYAN_APP_ID",
                new InitListener() {
                    @Override
                    public void getInitStatus(int code, String result) {
                    }
                });
    }


    /**
     * CheckResult is suppressed because the subscription from request is not kept.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // RxPermissions emits the grant result. Both branches call onekeyLogin, so a denial
            // does not stop one-click login.
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
                if (granted) {
                    onekeyLogin();
                    // 已经获取权限

                } else {
                    // 未获取权限
                    onekeyLogin();
                }
            });
        } else {
            // Below Android M, permissions are granted at install time, so login starts without a
            // prompt.
            onekeyLogin();
        }

    }


    /**
     * 一键登录
     */
    private void onekeyLogin() {
        // The dialog stays up until getPhoneInfo reports back, and any result code hides it.
        showLoading();
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result1) {
                hideLoading();
            }
        });

        // The auth page theme is set before openLoginAuth opens the page.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginDialogFactory.buildOneKeyLoginView(getActivity()));
        // Code 1011 closes the auth page. Code 1000 does nothing more. Any other code falls back to
        // LoginActivity. The final result goes to dataProcessing.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (code == 1011) {
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                } else if (code != 1000) {
                    LoginActivity.start(getActivity());
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // The final login code and payload always go to dataProcessing, which decides
                // between the server call and the fallback page.
                dataProcessing(code, result);
            }
        });
    }


    /**
     * On code 1000 the "token" field is sent to the server; a missing key is not rejected here. A
     * parse failure is only printed, and the auth page is still closed. Other codes open LoginActivity.
     */
    private void dataProcessing(int code, String result) {
        if (code == 1000) {
            try {
                JSONObject jsonobj = new JSONObject(result);
                String token = jsonobj.optString("token");
                getPhone(token);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs right after getPhone returns, whether parsing succeeded or not. The server
            // reply is handled separately in getPhone's subscriber.
            OneKeyLoginManager.getInstance().finishAuthActivity();

        } else {
            LoginActivity.start(getActivity());
        }
    }


    @SuppressLint({"CheckResult", "MissingPermission"})
    private void getPhone(String token) {

        // Starts from the shared default request parameters and adds the auth token and the device
        // id. It adds the invite code only when one is stored and non-empty.
        Map<String, String> t = NetDefaultParam.getDefaultParam();
        t.put("token", token);
        t.put("pkey", DeviceUtils.getUniqueId(mActivity));
        String Code = PromoteInfo.getInstance().getInviteCode();
        if (!TextUtils.isEmpty(Code)) {
            t.put("code", Code);
        }

        // bindToLife ties the request to this fragment's lifecycle, so the callbacks below stop
        // once the fragment is finished with it.
        RetrofitManager.create(ApiService.class).syPhoneLogin(t)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new Consumer<BaseResult<PhoneLoginBean>>() {
                    @Override
                    public void accept(BaseResult<PhoneLoginBean> result) {
                        // Only code 200 counts as success. Any other code just logs the server
                        // message, and the user stays logged out.
                        if (result.getCode() == 200) {
                            PhoneLoginBean phoneLogin = result.getData();
                            UserPrefs.saveLoginInfo(phoneLogin.token);
                            UserPrefs.saveUserName(phoneLogin.account);
                            UserPrefs.saveNickname(phoneLogin.nickname);
                            UserPrefs.saveAvatarUrl(phoneLogin.head_img);
                            // The stored password is set to empty, so UserCacheSaver saves the
                            // account with an empty password.
                            UserPrefs.savePassword("");
                            final double sign_in = phoneLogin.sign_in;
                            UserPrefs.saveLoginType("0");
                            UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
                            // sign_in arrives as a double and is truncated to int for the event;
                            // for example 1.0 becomes 1 and 2.7 becomes 2.
                            EventBus.getDefault().post(new Event.LoginIn((int) sign_in));
                            // Analytics sign-in is recorded with the provider tag "SY" and the
                            // account name.
                            MobclickAgent.onProfileSignIn("SY", phoneLogin.account);
                            RegisterLotteryBean lottery = phoneLogin.lottery;
                            // The gift page opens only when a lottery object is present and its
                            // status is 1.
                            if (lottery != null && lottery.getStatus() == 1) {
                                RegisterGiftActivity.start(mContext, lottery);
                            }

                        } else {
                            LogHelper.logMessage(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parse error is only logged; no login page is opened as a
                        // fallback.
                        LogUtils.e("登录失败");
                    }
                });

    }



}
