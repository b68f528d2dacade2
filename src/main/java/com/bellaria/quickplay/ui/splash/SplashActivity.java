/*
 * Runs the launch screen. While a banner list is fetched in the background, it shows a one-time
 * permission notice, requests runtime permissions, then steps through timed handler messages to
 * either the first-run guide or the main screen. Message 0 arrives one second after the permission
 * result and either opens the guide or shows the background view; message 1 follows two seconds
 * later and opens the main screen unless a banner tap already did. The banner fetch saves the
 * list, picks a random cached banner file and makes it tappable. The isJumped flag, the handler
 * and the disposable are state shared across these paths.
 */
package com.bellaria.quickplay.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.bean.SplashBannerBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * 欢迎界面
 */
public class SplashActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private RxPermissions rxPermissions;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.appSplash)
    ImageView appSplash;
    /**
     * Banner image file chosen by pickBanner, and null until a file is found.
     */
    private File bannerFile;
    /**
     * Set when a banner tap has already navigated, so message 1 does not open the main screen a
     * second time.
     */
    private boolean isJumped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);

        // Views must be bound before checkFirstRun, because the handler and the banner code touch
        // ivBg and appSplash.
        unbinder = ButterKnife.bind(this);
        // Registered with the app here and removed again in onDestroy.
        MyApp.getInstance().pushActivity(this);
        rxPermissions = new RxPermissions(this);
        checkFirstRun();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void checkFirstRun() {
        // The banner request starts before the permission flow, so it can complete during the
        // dialog and the delays.
        fetchSplashBanner();
        boolean isFirst = false;
        if (!UserPrefs.isPermissionNoticeAccepted()) {
            isFirst = true;
        }
        // The permission-notice flag is saved only on confirm. Leaving before confirming shows the dialog
        // again on the next launch.
        if (isFirst) {
            new PermissionDialog(this, new PermissionDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    UserPrefs.setPermissionNoticeAccepted(true);
                    // On first run, permissions are requested only after the notice is confirmed.
                    requestPermissions();
                }
            }).show();
        } else {
            requestPermissions();
        }
    }

    /**
     * 读写sd卡权限申请
     */
    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // Runtime permissions exist only from API 23, so older devices go straight to the timed
        // navigation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                    .subscribe(this::onPermissionResult);
        }else {
            Message obtain = Message.obtain();
            obtain.what = 0;
            // Uses the same one-second delay as the granted path, so both versions wait equally
            // before message 0.
            handler.sendMessageDelayed(obtain, 1000);
        }
    }

    private void onPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            Message obtain = Message.obtain();
            obtain.what = 0;
            handler.sendMessageDelayed(obtain, 1000);
        } else {
            LogHelper.logErrorMessage("未获得读写授权");
            // Without both permissions the screen closes instead of continuing.
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels an unfinished banner request so its callback cannot touch views after the screen
        // stops.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages 0 and 1 so that no navigation fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Skips unbinding when the bind call returned the empty unbinder.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        MyApp.getInstance().popActivity(this);
        super.onDestroy();
    }

    /**
     * Created during field initialization, so it exists before onCreate leads to messages being
     * posted to it. It uses the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // The guide flag is cleared once the guide starts, so the guide appears only
                    // on the first launch that reaches this point.
                    if (UserPrefs.isShowWelcomeGuide()) {
                        SplashActivity1.start(SplashActivity.this);
                        UserPrefs.setShowWelcomeGuide(false);
                        finish();
                    } else {
                        // Swaps the app splash for the background view, which stays up for two
                        // seconds. With the one-second delay before message 0, that makes about
                        // three seconds after the permission result.
                        appSplash.setVisibility(View.GONE);
                        ivBg.setVisibility(View.VISIBLE);
                        Message obtain = handler.obtainMessage();
                        obtain.what = 1;
                        handler.sendMessageDelayed(obtain, 2000);
                    }
                    break;
                case 1:
                    // If the user tapped the banner, showBanner has already opened the main screen
                    // and finished, so this skips a second start.
                    if (!isJumped) {
                        MainActivity.start(SplashActivity.this);
                        SplashActivity.this.finish();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });
    private String[] permissions = {
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 背景
     */
    private SplashBannerBean banner = null;
    /**
     * Holds the banner request so that onStop can cancel it.
     */
    private Disposable disposable;

    private void fetchSplashBanner() {
        // The request runs on an I/O thread and its result is delivered on the main thread, where
        // views can be changed.
        disposable = RetrofitManager.create(ApiService.class)
                .getSplashImg(NetDefaultParam.getDefaultParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GameObserver<List<SplashBannerBean>>() {

                    @Override
                    public void onSuccess(List<SplashBannerBean> obj) {
                        handleBanners(obj);
                    }

                    void handleBanners(List<SplashBannerBean> banners) {
                        // The fetched list is saved first because pickBanner reads the saved copy
                        // to match a file.
                        UserPrefs.saveSplashBanners(banners);
                        pickBanner();
                        showBanner();
                    }
                });
    }

    public void pickBanner() {
        // Candidates are the files in the banner folder under app storage. A missing or empty
        // folder leaves bannerFile null.
        File dir = new File(MyApp.getInstance().getFilesDir(), "banner");
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                Random rand = new Random();
                // Picks one file uniformly at random; with three files, for example, the index is
                // 0 to 2.
                bannerFile = files[rand.nextInt(files.length)];
                List<SplashBannerBean> splashBanners = UserPrefs.getSplashBanners();
                // Metadata is matched to the file when its update_time appears in the file name.
                // If several match, the last one in the list wins; if none match, banner keeps its
                // earlier value.
                for (SplashBannerBean splashBanner : splashBanners) {
                    if (bannerFile.getName().contains(splashBanner.update_time)) {
                        banner = splashBanner;
                    }
                }
            }
        }
    }

    private void showBanner() {
        // Files of 100 bytes or less are skipped, and a file with no matched metadata is neither
        // shown nor made tappable.
        if (bannerFile != null && bannerFile.length() > 100) {
            if (banner != null) {
                final String bindId = banner.bind_id;
                final String bindType = banner.bind_type;
                final String url = banner.url;
                ivBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A bind type of "game" opens the game detail for bindId, and any other
                        // type opens url through startWithH5.
                        if (bindType.equals("game")) {
                            isJumped = true;
                            MainActivity.startWithGameDetail(SplashActivity.this, bindId);
                        } else {
                            isJumped = true;
                            MainActivity.startWithH5(SplashActivity.this, url);
                        }
                        // Finishing after setting isJumped leaves message 1 with nothing to do if
                        // it is still pending.
                        finish();
                    }
                });
                Glide.with(this).load(bannerFile).into(ivBg);
            }
        }
    }
}
