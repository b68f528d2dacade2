/*
 * Settings screen for two download-related switches, the image cache size and clearing, logout,
 * feedback and an app update check. initView reads both switch states from UserPrefs, shows the
 * version name and cache size, and wires listeners that write changes straight back to UserPrefs.
 * Clearing the cache hands cacheHandler to GlideImageHelper, and a message to that handler is what
 * refreshes the size label. checkUpdate compares the server's version number with the installed
 * version code, and on code 200 it also stores the one-key-login switch.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.suke.widget.SwitchButton;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.AboutUsAndVersionCode;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UpdateHelper;
import com.bellaria.quickplay.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.fgBtn)
    SwitchButton fgBtn;
    @BindView(R.id.delBtn)
    SwitchButton delBtn;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.rlUpdate)
    RelativeLayout rlUpdate;
    @BindView(R.id.tvExit)
    TextView tvExit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rlClear)
    RelativeLayout rlClear;

    /**
     * Snapshot of the stored preferences taken in initView. The listeners write to UserPrefs
     * directly and do not update these fields.
     */
    private boolean fgEnabled, delEnabled;


    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_setting;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used, and this screen makes its only network request itself in
        // checkUpdate.
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        fgEnabled = UserPrefs.isRemindOnMobileData();
        delEnabled = UserPrefs.isDeleteApkAfterInstall();

        // The stored values are applied before the listeners are attached, so setting the initial
        // state does not write anything back to UserPrefs.
        fgBtn.setChecked(fgEnabled);
        delBtn.setChecked(delEnabled);

        tvVersion.setText(AppUtils.getAppVersionName());

        fgBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                UserPrefs.setRemindOnMobileData(isChecked);
            }
        });
        delBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                UserPrefs.setDeleteApkAfterInstall(isChecked);
            }
        });
        tvTitle.setText("设置");
        String cacheSize = GlideImageHelper.getCacheSize(this);
        tvCache.setText(cacheSize);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name is read before clearUserData runs, so the LoginOut event can still
                // carry it.
                String userName = UserPrefs.getUserName();
                EventBus.getDefault().post(new Event.LoginOut(userName));
                UserPrefs.clearUserData();
                finish();
            }
        });

        rlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = tvCache.getText().toString();
                // The cache label itself serves as the check. Any text starting with "0.0" is
                // treated as an empty cache and skips clearing, and any other text starts
                // clearing.
                if (!s.startsWith("0.0")) {
                    GlideImageHelper.clearAllCache(MyApp.getInstance(), cacheHandler);
                }
            }
        });
        rlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so its
     * messages run there and can update tvCache. Every message, whatever its content, logs success
     * and recomputes the cache size.
     */
    public Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            LogHelper.logMessage("清理缓存成功");
            String cacheSize = GlideImageHelper.getCacheSize(SettingActivity.this);
            tvCache.setText(cacheSize);
        }
    };


    @OnClick(R.id.ll_fankui_s)
    public void onFankui(View view) {
        // mContext is cast to BaseActivity, so it must be an activity of that type when the
        // feedback row is clicked.
        FeedBackActivity.start((BaseActivity) mContext);
    }

    @SuppressLint("CheckResult")
    public void checkUpdate() {
        // Read once before the request is sent, and the callback compares the server's version
        // against this value.
        int versionCode = AppUtils.getAppVersionCode();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        RetrofitManager.create(ApiService.class).getAppVersion(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new Consumer<BaseResult<AboutUsAndVersionCode>>() {
                    @Override
                    public void accept(BaseResult<AboutUsAndVersionCode> result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResult<AboutUsAndVersionCode> result) {
                        if (result.getCode() == 200) {
                            final AboutUsAndVersionCode data = result.getData();
                            final int szVersion = data.getVersion();
                            // An update is offered only when the server version is strictly
                            // greater. For example, server 12 against local 11 goes on to the
                            // dialog check, while 11 against 11 logs that the app is current.
                            if (szVersion > versionCode) {
                                // The dialog appears only if this activity is at the top, checked
                                // by joining the package name and the local class name. Otherwise
                                // the same up-to-date message is logged.
                                final String localClassName = mContext.getLocalClassName();
                                final String name = mContext.getPackageName() + "." + localClassName;
                                if (UpdateHelper.isTopActivity(mContext, name)) {
                                    // az_is_force is parsed with Integer.parseInt at this point,
                                    // so a non-numeric value throws NumberFormatException inside
                                    // the callback.
                                    UpdateHelper.showUpdateDialog(SettingActivity.this, data.getApp_download(), Integer.parseInt(data.getAz_is_force()), data.getApp_update_content());
                                } else {
                                    LogHelper.logMessage("当前已是最新版");
                                }
                            } else {
                                LogHelper.logMessage("当前已是最新版");
                            }

                            // The one-click-login switch is saved on every 200 response, whether or
                            // not an update was found.
                            UserPrefs.saveOneKeyLoginSwitch(data.getSy_switch());

                        } else {
                            LogHelper.logMessage(result.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors go to a handler with an empty body, so a failed update check
                        // shows nothing.
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {

                    }
                });
    }

}
