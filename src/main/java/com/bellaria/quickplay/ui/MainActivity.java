/*
 * Hosts the app's main screen: four tab fragments (home, discover, service, me) share one
 * container and a bottom navigation bar switches between them, while the welfare item opens a menu
 * dialog instead of a tab. initViewWithSave runs startup in order: package receiver and EventBus
 * registration, presenter login, share and version calls, then deep-link and banner extras. After
 * that, restoreFragments builds or re-finds the fragments and setupNavListeners wires the bar.
 * EventBus subscribers let other screens switch tabs, toggle the back-to-top button per position,
 * and record a pending APK install so its download task can be removed once the package is added.
 * selectedTab, fragments and the selected icon and label are shared state that switchTab and
 * updateNavSelection keep in step.
 */
package com.bellaria.quickplay.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseSdkGameActivity;
import com.bellaria.quickplay.base.RxBus;
import com.bellaria.quickplay.bean.SdkJumpBean;
import com.bellaria.quickplay.event.BackTopEvent;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.event.EventUpdateApp;
import com.bellaria.quickplay.event.InitApkFinishEvent;
import com.bellaria.quickplay.event.InitShowEvent;
import com.bellaria.quickplay.event.InstallEvent;
import com.bellaria.quickplay.event.MoreServiceEvent;
import com.bellaria.quickplay.event.ShowBackTopEvent;
import com.bellaria.quickplay.event.ShowGuideFinishEvent;
import com.bellaria.quickplay.event.ToDiscoveryFregmentEvent;
import com.bellaria.quickplay.net.bean.AboutUsAndVersionCode;
import com.bellaria.quickplay.receiver.InitApkBroadCastReceiver;
import com.bellaria.quickplay.ui.benefit.recyclebin.RecycleBinCentreActivity;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreActivity;
import com.bellaria.quickplay.ui.coupon.CouponActivity;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.discover.DiscoverFragment;
import com.bellaria.quickplay.ui.home.HomeMenuDialog;
import com.bellaria.quickplay.ui.home132.TabHomeFragment;
import com.bellaria.quickplay.ui.me.ForRebateActivity;
import com.bellaria.quickplay.ui.me.MeFragment;
import com.bellaria.quickplay.ui.news.ToNewsEvent;
import com.bellaria.quickplay.ui.newservice.NewServiceFragment;
import com.bellaria.quickplay.ui.widget.dialog2.GuideBuilder;
import com.bellaria.quickplay.ui.widget.dialog2.GuideConfig;
import com.bellaria.quickplay.util.DisplayUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：app首页ui，包含多个fragment
 */

public class MainActivity extends BaseSdkGameActivity implements AboutUsContract.View2 {


    /**
     * Container that restoreFragments and switchTab add all four fragments into; only the selected
     * one is shown.
     */
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.ivBanner33)
    ImageView ivBanner;
    @BindView(R.id.tvTiaoguo)
    TextView tvTiaoguo;



    /**
     * Back-to-top button. Its visibility follows backTopVisible on the home tab and is forced GONE
     * on every other tab.
     */
    @BindView(R.id.home_top)
    TextView homeTop;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.iv_navi_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;

    @BindView(R.id.ll_discover)
    LinearLayout llDiscover;
    @BindView(R.id.iv_discover)
    ImageView ivDiscover;
    @BindView(R.id.tv_discover)
    TextView tvDiscover;
    @BindView(R.id.ll_welfare)
    LinearLayout llWelfare;
    @BindView(R.id.iv_navi_welfare)
    ImageView ivWelfare;
    @BindView(R.id.tv_welfare)
    TextView tvWelfare;
    @BindView(R.id.ll_open_service)
    LinearLayout llService;
    @BindView(R.id.iv_open_service)
    ImageView ivService;
    @BindView(R.id.tv_service)
    TextView tvService;

    @BindView(R.id.ll_me)
    LinearLayout llMe;
    @BindView(R.id.iv_navi_me)
    ImageView ivMe;
    @BindView(R.id.tv_me)
    TextView tvMe;


    //home
    TabHomeFragment homeFragment;
    //发现
    DiscoverFragment discoverFragment;
    //service
    NewServiceFragment newServiceFragment;
    //我的
    MeFragment meFragment;


    /**
     * Time of the last back press that did not exit; a second press within 2000 ms of it exits the
     * app.
     */
    private long lastBackPressTime;

    /**
     * Indexed by tab number: 0 home, 1 discover, 2 service, 3 me. restoreFragments builds it and
     * switchTab reads it, so no tab switch may happen before restoreFragments has run.
     */
    private List<Fragment> fragments;
    /**
     * Index into fragments of the tab now shown; saved under "selectedIndex" and read back on
     * restore.
     */
    private int selectedTab = 0;

    /**
     * Nav icon and label currently marked selected. updateNavSelection clears them before marking
     * new ones, so they must be non-null first; restoreFragments seeds them with the home pair.
     */
    private ImageView selectedIcon;
    private TextView selectedLabel;


    /**
     * Receiver for package-added broadcasts, registered in registerReceivers and unregistered in
     * onDestroy.
     */
    private InitApkBroadCastReceiver apkReceiver;
    /**
     * Install awaiting confirmation, set by installAPK and cleared by onApkFinish once the
     * matching package is reported. pendingTask is the download that is then removed with its
     * file.
     */
    private String pendingPackage;
    private String pendingApkPath;
    private DownloadTask pendingTask;

    /**
     * Root view that GuideOverlay is set up on when the home screen reports its load has finished.
     */
    @BindView(R.id.rlGuide)
    RelativeLayout rlGuide;

    private GuideOverlay guideOverlay;

    /**
     * Returns an AppPresenter via createPresenter. initViewWithSave casts mPresenter to
     * AppPresenter, so any override of createPresenter must return that type or a subclass.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_main;
    }

    /**
     * Handles deep links delivered to an already running instance the same way as at launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Opens the game detail screen when the intent's data URI has a gameid query parameter; for
     * example, a query of gameid=42 opens detail for "42". A missing URI or parameter does
     * nothing.
     */
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String gameid = data.getQueryParameter("gameid");
                if (gameid != null) {

                    GameDetailActivity.start(this, gameid);
                }
            }
        }
    }

    /**
     * Reads the extras set by startWithGameDetail and startWithH5. A non-empty game id wins: it
     * opens the detail screen for a result and returns true, which makes initViewWithSave stop
     * before building fragments. A non-empty URL alone opens H5Activity with the user token but
     * returns false, so normal setup continues.
     */
    protected boolean handleBannerExtras() {
        String gameid = getIntent().getStringExtra("FROM_BANNER_KEY_GAME_DETAIL");
        String h5url = getIntent().getStringExtra("FROM_BANNER_KEY_H5");
        if (!TextUtils.isEmpty(gameid)) {
            GameDetailActivity.startForResult(this, gameid);
            return true;
        }

        if (!TextUtils.isEmpty(h5url)) {
            H5Activity.start(this, h5url, UserPrefs.getUserToken());
        }

        return false;
    }

    /**
     * Builds the fragments and nav listeners for request code 827, since initViewWithSave skips
     * both when handleBannerExtras returned true. restoreFragments gets null, so it only creates
     * fragments that are still missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 827) {
            restoreFragments(null);
            setupNavListeners();
        }
    }


    /**
     * Marks first run, wires the back-to-top button, and defers the welfare guide until after
     * initView.
     */
    @Override
    protected void initView() {
        UserPrefs.setFirstRun(true);

        homeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPosition is the last position reported by ShowBackTopEvent or
                // InitShowEvent, so subscribers learn which position to act on.
                EventBus.getDefault().post(new BackTopEvent(currentPosition));
            }
        });

        // Posted so that showWelfareGuide runs after the current layout pass rather than during
        // initView.
        ivWelfare.post(new Runnable() {
            @Override
            public void run() {
                showWelfareGuide();
            }
        });
    }

    protected AppPresenter createPresenter() {
        return new AppPresenter();
    }

    /**
     * Order matters here. handleIntent runs before the banner check. When handleBannerExtras
     * returns true, the fragments, nav listeners, push alias and SDK login check are all skipped;
     * onActivityResult later rebuilds only the first two.
     */
    @Override
    public void initViewWithSave(Bundle savedInstanceState) {
        super.initViewWithSave(savedInstanceState);

        MyApp.getInstance().loadSplashImages();

        registerReceivers();
        super.registerAppUpdateEvent();

        ((AppPresenter) mPresenter).autoLogin();
        ((AppPresenter) mPresenter).fetchShareInfo();
        handleIntent(getIntent());

        ((AppPresenter) mPresenter).checkVersion();

        if (handleBannerExtras()) return;

        restoreFragments(savedInstanceState);
        setupNavListeners();
        bindPushAlias();
        sdkLoginCheck(SdkJumpBean.SdkType.MAIN);
    }

    /**
     * Shows the guide overlay when the home screen reports it has finished loading, but only while
     * the show-guide preference is set. switchTab clears that preference as soon as any tab other
     * than home is chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuide(Event.HomeLoadEnd event) {
        if (UserPrefs.isShowGuide()) {
            guideOverlay = new GuideOverlay();
            guideOverlay.setupGuide(rlGuide);
            guideOverlay.show();
        }
    }

    /**
     * Last reported position, expected 1 to 4. Other values still update it but leave the
     * per-position flags untouched.
     */
    private int currentPosition;
    /**
     * Whether the back-to-top button is shown for the current position. tab1BackTop to tab4BackTop
     * remember this per position, so onInitShow can restore it when a position becomes visible
     * again.
     */
    private boolean backTopVisible;
    private boolean tab1BackTop;
    private boolean tab2BackTop;
    private boolean tab3BackTop;
    private boolean tab4BackTop;

    /**
     * Stores the flag for the reporting position and applies it at once; for example, position 2
     * with isShow true sets tab2BackTop and shows the button. backTopVisible and the button change
     * even for a position outside 1 to 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBackTop(ShowBackTopEvent event) {
        currentPosition = event.position;
        if (currentPosition == 1) {
            tab1BackTop = event.isShow;
        } else if (currentPosition == 2) {
            tab2BackTop = event.isShow;
        } else if (currentPosition == 3) {
            tab3BackTop = event.isShow;
        } else if (currentPosition == 4) {
            tab4BackTop = event.isShow;
        }
        backTopVisible = event.isShow;

        if (event.isShow) {
            homeTop.setVisibility(View.VISIBLE);
        } else {
            homeTop.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the remembered flag when a position is shown again. For example, if position 3 hid
     * the button but position 1 last showed it, InitShowEvent(1) makes it visible again. A
     * position outside 1 to 4 changes only currentPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitShow(InitShowEvent event) {
        currentPosition = event.position;
        if (event.position == 1) {
            backTopVisible = tab1BackTop;
            homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
        } else if (event.position == 2) {
            backTopVisible = tab2BackTop;
            homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
        } else if (event.position == 3) {
            backTopVisible = tab3BackTop;
            homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
        } else if (event.position == 4) {
            backTopVisible = tab4BackTop;
            homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts this activity with a game id extra that handleBannerExtras reads, with the transition
     * animation turned off.
     */
    public static void startWithGameDetail(Activity activity, String gameId) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("FROM_BANNER_KEY_GAME_DETAIL", gameId);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Starts this activity with an H5 URL extra that handleBannerExtras reads, with the transition
     * animation turned off.
     */
    public static void startWithH5(Activity activity, String url) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("FROM_BANNER_KEY_H5", url);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }


    /**
     * Maps the bar to tab indexes: home 0, discover 1, service 2, me 3. Welfare is not a tab: the
     * first click builds one HomeMenuDialog and later clicks reuse it.
     */
    @SuppressLint("CheckResult")
    private void setupNavListeners() {
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);

            }
        });

        llDiscover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });

        llWelfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (welfareDialog == null) {
                    welfareDialog = new HomeMenuDialog(mContext, welfareListener);
                }
                welfareDialog.showWithAnimation();
            }
        });

        llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(2);
            }
        });

        llMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(3);
            }
        });
    }

    /**
     * Hides the current fragment and shows the target in one transaction, adding the target first
     * if it is not attached. index must be 0 to 3, since fragments.get throws when it differs from
     * selectedTab. Choosing the current tab skips the transaction but still refreshes the nav and
     * button state. commitAllowingStateLoss lets event handlers switch tabs after state has been
     * saved without throwing. Any tab but home turns off the home guide and hides the back-to-top
     * button; home restores the button from backTopVisible.
     */
    private void switchTab(int index) {

        if (selectedTab != index) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragments.get(selectedTab));
            if (!fragments.get(index).isAdded()) {

                ft.add(R.id.fl_content, fragments.get(index));
            }
            ft.show(fragments.get(index)).commitAllowingStateLoss();
        }
        selectedTab = index;
        switch (index) {
            case 0:
                homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
                updateNavSelection(ivHome, tvHome);
                break;
            case 1:
                UserPrefs.setShowGuide(false);
                homeTop.setVisibility(View.GONE);
                updateNavSelection(ivDiscover, tvDiscover);
                break;
            case 2:
                UserPrefs.setShowGuide(false);
                homeTop.setVisibility(View.GONE);
                updateNavSelection(ivService, tvService);
                break;
            case 3:
                UserPrefs.setShowGuide(false);
                homeTop.setVisibility(View.GONE);
                updateNavSelection(ivMe, tvMe);
                break;
        }
    }

    /**
     * Moves the selected state from the stored pair to the given pair. Passing the pair already
     * stored leaves it selected.
     */
    private void updateNavSelection(ImageView icon, TextView label) {
        selectedIcon.setSelected(false);
        selectedLabel.setSelected(false);
        icon.setSelected(true);
        label.setSelected(true);
        selectedIcon = icon;
        selectedLabel = label;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkFinish(InitApkFinishEvent event) {
        // Ignored when nothing is pending or deleting after install is off. Matching uses contains, so the
        // event's package name only needs to include the pending one.
        if (TextUtils.isEmpty(pendingPackage) || !UserPrefs.isDeleteApkAfterInstall()) return;
        if (event.getPackagename().contains(pendingPackage)) {
            pendingPackage = "";
            pendingApkPath = "";
            // The pending fields are cleared even when there is no task, so a later event for the
            // same package is ignored.
            if (pendingTask == null) return;
            // Removes the download and its file, then unregisters by the task's progress tag
            // before dropping the reference.
            pendingTask.remove(true);
            pendingTask.unRegister(pendingTask.progress.tag);
            pendingTask = null;
        }
    }

    /**
     * Remembers the latest install. A new event overwrites any earlier pending one, so only the
     * last one is cleaned up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void installAPK(InstallEvent event) {
        if (event == null) return;
        pendingPackage = event.getPackageName();
        pendingApkPath = event.getApkPath();
        pendingTask = event.getTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNewsFragment(ToNewsEvent event) {
        switchTab(1);
    }

    /**
     * Switches to discover, then after 200 ms sets its page and, when a category id is given,
     * filters by it. The delay lets the just-committed transaction run before the fragment is
     * used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toDiscoveryFragment(final ToDiscoveryFregmentEvent eve) {
        switchTab(1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                discoverFragment.setCurrentTab(eve.page);
                if (!TextUtils.isEmpty(eve.category_id))
                    discoverFragment.filterCategory(eve.category_id);
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toServiceFragment(MoreServiceEvent eve) {
        switchTab(2);
        newServiceFragment.selectPage(eve.type);
    }


    /**
     * Overload of toNewsFragment for Event.BackToMeFragment; EventBus picks the handler by
     * parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNewsFragment(Event.BackToMeFragment event) {
        switchTab(1);
    }

    /**
     * The package data scheme is needed because ACTION_PACKAGE_ADDED carries a package: URI, and a
     * filter without that scheme would not match. EventBus registration is guarded because
     * registering the same subscriber twice throws.
     */
    private void registerReceivers() {
        apkReceiver = new InitApkBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        registerReceiver(apkReceiver, filter);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Saves the tab so restoreFragments can show it again after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", selectedTab);
    }

    /**
     * The system only calls this with a non-null bundle, so the key is read without a null check.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedTab = savedInstanceState.getInt("selectedIndex", 0);
    }


    /**
     * For a main-screen jump of type 1, clicks the discover item (tab 1) and 500 ms later calls
     * setCurrentTab(1) on the discover fragment; other jump types do nothing. object must be an
     * SdkJumpBean.MainJumpBean, or the cast throws.
     */
    @Override
    protected void sdkLoginSuccess(Object object) {
        SdkJumpBean.MainJumpBean mainJumpBean = (SdkJumpBean.MainJumpBean) object;
        int jumpType = mainJumpBean.getJumpType();
        if (jumpType == 1) {
            llDiscover.performClick();
            WeakReference<Handler> handler = new WeakReference<>(new Handler());
            handler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    discoverFragment.setCurrentTab(1);
                    handler.clear();
                }
            }, 500);
        }
    }

    /**
     * Undoes both registrations made in registerReceivers; the guards make this a no-op if they
     * never happened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apkReceiver != null) {
            unregisterReceiver(apkReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Back exits only on a second press within 2000 ms. The first press passes the exit_system
     * string to LogHelper and records the time. For example, presses at t=0 and t=1500 exit the
     * app, while presses at t=0 and t=2500 just repeat the first step. On exit, isLogin is set to
     * false before the app quits. Returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                LogHelper.logStringResource(R.string.exit_system);
                lastBackPressTime = currentTime;
            } else {
                SPUtils.getInstance().put("isLogin", false);
                MyApp.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With saved state, finds the four fragments by their tags so that fragments the system
     * re-created are reused instead of duplicated. Any still null are created and added under the
     * same tags. Called with null from onActivityResult.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("selectedIndex", 0);
            if (homeFragment == null) {
                homeFragment = (TabHomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
                discoverFragment = (DiscoverFragment) getSupportFragmentManager().findFragmentByTag("DiscoverFragment");
                newServiceFragment = (NewServiceFragment) getSupportFragmentManager().findFragmentByTag("NewServiceFragment");
                meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("MeFragment");
            }
        }

        FragmentTransaction it = getSupportFragmentManager().beginTransaction();
        if (homeFragment == null) {
            homeFragment = new TabHomeFragment();
            it.add(R.id.fl_content, homeFragment, "HomeFragment");
        }
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
            it.add(R.id.fl_content, discoverFragment, "DiscoverFragment");
        }
        if (newServiceFragment == null) {
            newServiceFragment = new NewServiceFragment();
            it.add(R.id.fl_content, newServiceFragment, "NewServiceFragment");
        }
        if (meFragment == null) {
            meFragment = new MeFragment();
            it.add(R.id.fl_content, meFragment, "MeFragment");
        }


        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(discoverFragment);
        fragments.add(newServiceFragment);
        fragments.add(meFragment);

        // Hides all four, including any re-created visible ones, and shows only selectedTab in the
        // same commit.
        it.hide(homeFragment).hide(discoverFragment).hide(newServiceFragment).hide(meFragment);
        it.show(fragments.get(selectedTab)).commit();

        // Seeds the highlight with home so that updateNavSelection has a non-null pair to clear.
        selectedIcon = ivHome;
        selectedLabel = tvHome;
        updateNavSelection(selectedIcon, selectedLabel);
        // selectedTab already equals the index here, so switchTab runs no transaction and only
        // sets the highlight and the back-to-top state.
        switchTab(selectedTab);
    }

    /**
     * Actions of the welfare menu. They use welfareDialog, which is set before the dialog is shown
     * and so before any action can fire.
     */
    private HomeMenuDialog.MenuListener welfareListener = new HomeMenuDialog.MenuListener() {
        @Override
        public void onRebate() {
            // Rebate and voucher need a login. Otherwise the dialog stays open and login is shown.
            // Turn and recovery check the login in their own start().
            if (UserPrefs.isLoggedIn()) {
                welfareDialog.dismiss();
                ForRebateActivity.start(MainActivity.this, 0);
            } else {
                toBaseLogin(null);
            }
        }

        @Override
        public void onVoucher() {
            if (UserPrefs.isLoggedIn()) {
                welfareDialog.dismiss();
                CouponActivity.start(mContext);
            } else {
                toBaseLogin(null);
            }

        }

        @Override
        public void onTurn() {
            welfareDialog.dismiss();
            TurnCentreActivity.start(MainActivity.this);
        }

        @Override
        public void onRecovery() {
            welfareDialog.dismiss();
            RecycleBinCentreActivity.start(MainActivity.this);
        }
    };
    private HomeMenuDialog welfareDialog;

    /**
     * Binds the stored user name as a push alias of type TYPE_ACCOUNT, and does nothing when no
     * name is stored. The callback only logs the outcome.
     */
    private void bindPushAlias() {
        String userName = UserPrefs.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            instance.addAlias(userName, "TYPE_ACCOUNT", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    if (isSuccess) {
                        Log.d("友盟", "绑定alisa成功,msg:" + message);
                    } else {
                        Log.d("友盟", "绑定alisa失败,msg:" + message);
                    }
                }
            });
        }
    }

    /**
     * Highlights the welfare icon until the highlight itself is clicked. Touches elsewhere do not
     * dismiss it. The click posts ShowGuideFinishEvent(1) and sets the shown flag, which stops
     * later calls at the first check.
     */
    private void showWelfareGuide() {
        if (UserPrefs.isWelfareGuideShown()) {
            return;

        }

        if (ivWelfare == null) {
            return;
        }

        new GuideBuilder(mContext)
                .addHighlight(ivWelfare, new int[]{DisplayUtils.dpToPx(mContext, 0), DisplayUtils.dpToPx(mContext, 0)}, 33, new GuideConfig.TipInfo(R.layout.layout_hight_light_welfare, 5, 3, null, R.id.iv_know)
                ).setDismissOnTouch(false).setHighlightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowGuideFinishEvent(1));
                UserPrefs.setWelfareGuideShown(true);
            }
        })
                .show();
    }

    /**
     * Forwards the version result on RxBus as EventUpdateApp, carrying the download link, the
     * update notes and the force flag.
     */
    @Override
    public void showVersion(AboutUsAndVersionCode bean) {
        RxBus.getInstance().post(new EventUpdateApp(bean.getApp_download(), bean.getApp_update_content(), bean.getAz_is_force()));
    }

    /**
     * Any failed login sends the user to the login screen; code and message are not used.
     */
    @Override
    public void showLoginFailed(String code, String message) {
        toBaseLogin(null);
    }

    /**
     * Calls the Jzvd player's backPress after the default handling and ignores its result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Jzvd.backPress();
    }
}
