/*
 * Shows one game's detail page: a banner or ad video header, rating and counts, welfare, rebate
 * and new-server summaries, three tabs (details, comments, gifts) and a bottom bar for download,
 * favourite, share, reservation and H5 play. initView reads the game id from the intent, then
 * setupViews wires listeners, builds the tabs and asks the GameDetailPresenter for strategy and
 * detail data. The presenter answers through the view methods (showGameInfo, updateCollectState,
 * updateNoticeState, showGiftNum, showShare, showStrategy), which fill views and keep shared
 * fields such as collectStatus, reserveStatus, commentCount and scoreCount. EventBus events carry
 * comment text, count changes and keyboard-hidden signals between this activity and its fragments.
 */
package com.bellaria.quickplay.ui.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseSdkGameActivity;
import com.bellaria.quickplay.bean.DownloadGameInfo;
import com.bellaria.quickplay.bean.GameFloatBean;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.event.AddCommentEvent;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.event.GameCommentChangeEvent;
import com.bellaria.quickplay.event.NewGameNoticeEvent;
import com.bellaria.quickplay.event.SoftInputEvent;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.net.bean.GameDetailBean;
import com.bellaria.quickplay.net.bean.GameStrategyBean;
import com.bellaria.quickplay.net.bean.RebateFromGameDetail;
import com.bellaria.quickplay.ui.CustomerServerActivity;
import com.bellaria.quickplay.ui.detail.strategy.GameStrategyActivity;
import com.bellaria.quickplay.ui.h5game.H5GameWebActivity;
import com.bellaria.quickplay.ui.home.download.GameDownloadController;
import com.bellaria.quickplay.ui.login.BindPhoneActivity;
import com.bellaria.quickplay.ui.login.SmsType;
import com.bellaria.quickplay.ui.me.ForRebateDetailActivity;
import com.bellaria.quickplay.ui.me.ShareDialog;
import com.bellaria.quickplay.ui.widget.AppBarOffsetListener;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;
import com.bellaria.quickplay.ui.widget.FloatingView;
import com.bellaria.quickplay.ui.widget.JzvdStdVolumeAfterFullscreen;
import com.bellaria.quickplay.ui.widget.ProgressButton;
import com.bellaria.quickplay.ui.widget.banner.BannerView;
import com.bellaria.quickplay.ui.widget.banner.BannerViewHolder;
import com.bellaria.quickplay.ui.widget.banner.BannerViewHolderCreator;
import com.bellaria.quickplay.util.AnalyticsUtils;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.NetworkHelper;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for a single game, opened by one of the static start methods; the reservation state can
 * be handed back to a caller that used startForResult.
 */
public class GameDetailActivity extends BaseSdkGameActivity implements DetailContract.GameDetailView {

    @BindView(R.id.videoRoot)
    RelativeLayout videoRoot;
    @BindView(R.id.videoView)
    JzvdStdVolumeAfterFullscreen videoView;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.tvScoreCount)
    TextView tvScoreCount;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_service_more)
    ImageView ivServiceMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvTitleNewService)
    TextView tvTitleNewService;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tvContentWelfareItem)
    TextView tvContentWelfareItem;
    @BindView(R.id.btn_fanli)
    TextView btnFanli;
    @BindView(R.id.pb_progress)
    ProgressButton pbButton;
    @BindView(R.id.llBottomSave)
    LinearLayout llBottomSave;
    @BindView(R.id.ivShouchang)
    ImageView ivShouchang;
    @BindView(R.id.llBottomShare)
    LinearLayout llBottomShare;
    @BindView(R.id.tvBottomSave)
    TextView tvBottomSave;
    @BindView(R.id.llGameStrategy)
    LinearLayout llGameStrategy;
    @BindView(R.id.tvGameStrategyContent)
    TextView tvGameStrategyContent;
    @BindView(R.id.tvGameStrategyMore)
    TextView tvGameStrategyMore;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnOrder)
    TextView btnOrder;
    @BindView(R.id.game_detail_rootview)
    LinearLayout rootView;
    @BindView(R.id.tvOpenH5Game)
    TextView tvOpenH5Game;
    @BindView(R.id.tv_add_comment)
    TextView tvComment;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_belong_to)
    LinearLayout llBelong;
    @BindView(R.id.belong_to_name)
    TextView belongName;
    @BindView(R.id.tvSave)
    TextView tvSave; //收藏数量
    @BindView(R.id.tvDownloadCount)
    TextView tvDownLoad; //下载数量
    @BindView(R.id.llStars)
    LinearLayout llStars;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.ivAva)
    ImageView ivAva; //图标
    @BindView(R.id.tvZk)
    TextView tvZk; //折扣
    @BindView(R.id.tvZ)
    TextView tvZ;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.app_bar_topic)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_fuli)
    LinearLayout llFuli;
    @BindView(R.id.llContentFuli)
    LinearLayout llContentFuli;
    @BindView(R.id.ll_fanli)
    LinearLayout llFanli;
    @BindView(R.id.llContentRebate)
    LinearLayout llContentRebate;
    @BindView(R.id.tvFuLiContent)
    TextView tvFuLiContent;
    @BindView(R.id.tvFanLiContent)
    TextView tvFanLiContent;
    @BindView(R.id.tvFanLiTitle)
    TextView tvFanLiTitle;
    @BindView(R.id.llContentNewService)
    LinearLayout llContentNewService;
    @BindView(R.id.tvTitleFuLi)
    TextView tvTitleFuli;
    @BindView(R.id.iv_fuli_detail)
    ImageView ivFuli;
    @BindView(R.id.iv_fanli_detail)
    ImageView ivFanli;
    @BindView(R.id.float_game_detail)
    FloatingView floatingView;

    /**
     * Tab titles in page order; index 0 is details, 1 comments, 2 gifts, matching the order
     * fragments are added in setupViews and the indexes used by setTabTitle.
     */
    String[] tabTitles = new String[]{
            "详情",
            "评论",
            "礼包"
    };
    private SlidingTabLayout tabLayout;
    /**
     * Filled once in setupViews and read by DetailPagerAdapter; its order must stay in step with
     * tabTitles.
     */
    List<Fragment> fragments;
    DetailPagerAdapter pagerAdapter;
    /**
     * Read from the "gameId" extra in initView and passed to every fragment, dialog and presenter
     * call on this page.
     */
    public String gameId;
    private int collectStatus;//1 收藏 0 取消收藏
    private String gameIcon;
    private String gameName;
    Bundle reenterArgs;
    /**
     * Points at the page-0 fragment, refreshed by DetailPagerAdapter.instantiateItem, and used to
     * find the screenshot view for the return shared-element transition.
     */
    private DetailFragment1 detailFragment;
    /**
     * Mirrors whether the H5 play button was made visible in showGameInfo.
     */
    boolean h5GameAvailable;
    BannerView<String> bannerView;
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Becomes true after the first reservation change, so leaving via the back arrow or back key
     * sets RESULT_OK with the "status" extra.
     */
    private boolean shouldReturnResult;
    /**
     * Reservation state: 1 means reserved (button reads cancel), 0 means not reserved; sent to the
     * presenter as the current state when the button is pressed.
     */
    private int reserveStatus;
    /**
     * Set from the "need_um" extra; when true an extra analytics event is reported in onDestroy.
     */
    private boolean needUm = false;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void showNoticeLimit() {
        // Offers the user the choice of binding a phone number, which is needed before reservation
        // reminders can be turned on.
        BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.setContent("需绑定手机号码才能开启提醒功能")
                .setCancel("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setEnter("去绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the stored account name and token to the bind screen, so the
                        // binding applies to the logged-in user.
                        BindPhoneBean phoneBean = new BindPhoneBean();
                        phoneBean.account = UserPrefs.getUserName();
                        phoneBean.token = UserPrefs.getUserToken();
                        BindPhoneActivity.start(GameDetailActivity.this, phoneBean, SmsType.TYPE_REGISTER);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void showStrategy(GameStrategyBean.StrategyItemBean strategyItemBean) {
        // A null strategy hides the whole strategy row; otherwise only the title of the given item
        // is shown.
        if (strategyItemBean ==null){
            llGameStrategy.setVisibility(View.GONE);
        }else {
            llGameStrategy.setVisibility(View.VISIBLE);
            tvGameStrategyContent.setText(strategyItemBean.getTitle());
        }
    }

    /**
     * Plain launch without the extra analytics event on destroy.
     */
    public static void start(Activity activity, String gameId) {
        startWithUm(activity, gameId, false);
    }

    /**
     * Both extras are read back in initView; needUm decides whether onDestroy reports its event.
     */
    public static void startWithUm(Activity activity, String gameId, boolean needUm) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("need_um", needUm);
        activity.startActivity(intent);
    }

    /**
     * Launches for a result with request code 827; the caller then receives RESULT_OK and the
     * "status" reservation extra only if the reservation was changed here.
     */
    public static void startForResult(Activity activity, String gameId) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("need_um", false);
        activity.startActivityForResult(intent, 827);
    }

    /**
     * 刷新页面数据
     */
    public void refreshData(){
        ((GameDetailPresenter) mPresenter).loadGiftNum();
    }

    /**
     * Reads the intent before setupViews, because setupViews builds fragments and presenter calls
     * from gameId.
     */
    @Override
    protected void initView() {
        UserPrefs.setFirstRun(true);
        Intent intent = getIntent();
        gameId = intent.getStringExtra("gameId");
        needUm = intent.getBooleanExtra("need_um", false);
        // decorView must be set here, before onResume adds the soft-input listener to its tree
        // observer.
        decorView = getWindow().getDecorView();
        // On Android 6 and later this asks for phone and storage permissions; a refusal ends the
        // app in onPermissionResult.
        requestPermissions();
        setupViews();

        // Reports the view event three seconds after the screen is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsUtils.reportEvent("0_2_11_1");
            }
        }, 3000);
    }

    /**
     * Wires every listener, builds the tab pager and starts data loading; the detail request is
     * issued last, after initCommentList has created the adapter that showGameInfo fills.
     */
    protected void setupViews() {

        setupFloatingView();
        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // setupViews call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isOrientation = false;
        pbButton.setmProgressTextSize(26);

        if (Build.VERSION.SDK_INT >= 22) {
            setExitSharedElementCallback(new androidx.core.app.SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    Bundle args = reenterArgs;
                }
            });
        }
        // Sharing needs a login token; with one, the presenter loads share data and answers
        // through showShare, otherwise the login flow opens.
        llBottomShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
                    ((GameDetailPresenter) mPresenter).loadShare();
                } else {
                    toBaseLogin(null);
                }
            }
        });

        bannerView = findViewById(R.id.bannerView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBarStyle(this, false, false);
            StatusBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
            StatusBarUtils.setDarkStatusIcons(true, this);
        }
        // The three fragments are created in tab order; the details and comments fragments get the
        // game id, the gift fragment gets none.
        fragments = new ArrayList<>();
        detailFragment = DetailFragment1.newInstance(gameId);
        fragments.add(detailFragment);
        DetailFragment2 detailFragment2 = DetailFragment2.newInstance(gameId);
        fragments.add(detailFragment2);
        fragments.add(GiftBagFragment.newInstance());
        tabLayout = findViewById(R.id.tabLayout);
        // Creates newServiceAdapter; it has to exist before showGameInfo calls setNewData on it.
        initCommentList();
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager, tabTitles);
        ((GameDetailPresenter) mPresenter).loadStrategy(gameId);
        ((GameDetailPresenter) mPresenter).setGameId(gameId);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate the
        // fragments.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the comments page the download bar is swapped for the comment input bar; any
                // other page shows the download bar again.
                if (position == 1) {
                    rlDownload.setVisibility(View.GONE);
                    llComment.setVisibility(View.VISIBLE);
                } else {
                    rlDownload.setVisibility(View.VISIBLE);
                    llComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result handling as onBackPressed, so the toolbar arrow and the back key
                // return the reservation state alike.
                if (shouldReturnResult) {
                    Intent i = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", reserveStatus);
                    i.putExtras(bundle);
                    setResult(RESULT_OK, i);
                }
                finish();
            }
        });

        // Opens the rebate application screen for this game, or the login flow when the user is
        // logged out.
        tvContentWelfareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RebateFromGameDetail rebate = new RebateFromGameDetail();
                rebate.gameId = gameId;
                rebate.gameName = gameName;
                if (UserPrefs.isLoggedIn()) {
                    ForRebateDetailActivity.startFromGameDetail(GameDetailActivity.this, rebate);

                } else {
                    toBaseLogin(null);
                }
            }
        });

        tvGameStrategyMore.setOnClickListener(this::onGameStrategyMoreClick);

        if (Build.VERSION.SDK_INT >= 22) {
            // On return from the screenshot viewer, reenterArgs holds the index the viewer ended
            // on; the mapping is replaced with that screenshot under the key of its index as text,
            // so the transition lands on the right image.
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names,
                                                Map<String, View> sharedElements) {
                    if (reenterArgs != null) {
                        //副本应用于返回过渡
                        int index = reenterArgs.getInt("index", 0);
                        sharedElements.clear();
                        names.clear();
                        ImageView view = detailFragment.getScreenshotView(index);
                        if (view != null) {
                            sharedElements.put(index + "", view);
                        }
                        // Cleared so only the first mapping after a reenter is changed; later
                        // exits keep the default mapping.
                        reenterArgs = null;
                    }
                }
            });
        }

        // Fades the toolbar from transparent to white, and the title from clear to black, over the
        // first 400 pixels of collapse, then switches to the dark back icon.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int length = 0;
                length = 40;

                int alpha = 0;
                // Worked value: an offset of -250 becomes 25 after integer division by 10, 25/40
                // is 0.625, rounded to 0.63, so alpha is 160; at -390 the value is 0.98, giving
                // 249, which is raised to 255.
                if (Math.abs(verticalOffset) <= 400) {
                    ivBack.setImageResource(R.drawable.ic_back_white);
                    Log.d("offset", "offset:" + verticalOffset);
                    verticalOffset = Math.abs(verticalOffset / 10);
                    //百分比  整数部分+小数位数2
                    BigDecimal bigDecimal = new BigDecimal(verticalOffset / (float) length).setScale(2, BigDecimal.ROUND_HALF_UP);
                    double value = bigDecimal.doubleValue();
                    alpha = (int) (255 * value);
                    // Anything above 240 is snapped to fully opaque, so the bar reaches solid
                    // white before the 400-pixel limit.
                    alpha = alpha > 240 ? 255 : alpha;
                    if (toolbar != null) {
                        toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    }
                    if (tvTitle != null) {
                        tvTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
                    }
                    Log.d("result===", "result:" + alpha);
                } else if (Math.abs(verticalOffset) > 400) {
                    if (tvTitle != null) {
                        tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    }
                    if (toolbar != null) {
                        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    }
                    ivBack.setImageResource(R.drawable.back_login);

                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarOffsetListener.State state, int verticalOffset) {

            }
        });

        llBottomSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectStatus holds the current state; the presenter toggles it and the result
                // comes back through updateCollectState.
                if (UserPrefs.isLoggedIn()) {
                    ((GameDetailPresenter) mPresenter).toggleCollect(collectStatus);
                } else {
                    toBaseLogin(null);
                }
            }
        });


        llFuli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow is shown only when the welfare text was cut to two lines, so the
                // detail dialog opens only when there is more to read.
                if (ivFuli.getVisibility() == View.VISIBLE) {
                    BenefitDetailDialog dialog = new BenefitDetailDialog(GameDetailActivity.this, 1, benefitContent, gameId, gameName, null);
                    dialog.show();
                }
            }
        });

        llFanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivFanli.getVisibility() == View.VISIBLE) {
                    // Passes 1 for welfare and 2 for rebate as the dialog's second argument, each
                    // with its own text.
                    BenefitDetailDialog dialog = new BenefitDetailDialog(GameDetailActivity.this, 2, rebateContent, gameId, gameName, null);
                    dialog.show();
                }
            }
        });

        ivServiceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes 3 with the full new-server list, not just the two rows shown inline.
                BenefitDetailDialog dialog = new BenefitDetailDialog(GameDetailActivity.this, 3, rebateContent, gameId, gameName, newServerList);
                dialog.show();
            }
        });


        // Same behaviour as the welfare-item click: rebate application when logged in, login
        // otherwise.
        btnFanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RebateFromGameDetail rebate = new RebateFromGameDetail();
                rebate.gameId = gameId;
                rebate.gameName = gameName;
                if (UserPrefs.isLoggedIn()) {
                    ForRebateDetailActivity.startFromGameDetail((BaseActivity) mContext, rebate);
                } else {
                    toBaseLogin(null);
                }
            }
        });

        ((GameDetailPresenter) mPresenter).loadGameDetail();
        tabLayout.getChildAt(0);
    }

    private void onGameStrategyMoreClick(View view) {
        GameStrategyActivity.start(this, gameId);
    }

    /**
     * Shows the customer-service button only when the stored switch equals 1; tapping it needs a
     * login, and the game id is passed along to the service page.
     */
    private void setupFloatingView() {
        //初始化悬浮view
        if (UserPrefs.getCustomerServiceSwitch() == 1) {
            floatingView.setVisibility(View.VISIBLE);
            floatingView.setDisplayMode(1);
            floatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPrefs.isLoggedIn()) {
                        CustomerServerActivity.launch(mContext, UserPrefs.getCustomerServiceUrl(), gameId);
                    } else {
                        toBaseLogin(null);
                    }
                }
            });
        } else {
            floatingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void sdkLoginSuccess(Object result) {

    }

    /**
     * Each tab's child at position 2 must be the subtitle TextView, which the app's layout_tab adds
     * to every tab. Indexes follow tabTitles: 0 details, 1 comments, 2 gifts.
     */
    public void setTabTitle(int index, String s) {
        // Child 0 of the tab layout is the strip holding one view per tab, so index picks the tab
        // by position in tabTitles.
        final ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup tab = (ViewGroup) tabStrip.getChildAt(index);
        TextView tv = (TextView) tab.getChildAt(2);
        tv.setText(s);
        // Sets the subtitle to a fixed orange-yellow each time it is updated.
        tv.setTextColor(0xFFF8B530);
    }

    /**
     * Restarts the banner, refreshes the download button from downloadInfo when one exists,
     * re-adds the keyboard listener and reloads the gift count, which arrives through showGiftNum.
     */
    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();
        if (downloadInfo != null) {
            // A new controller is bound to the same button each resume so its progress reflects
            // downloads that changed while the page was hidden.
            new GameDownloadController(mContext, pbButton, downloadInfo);
        }
        // On API 26 the listener is not added; onPause removes it on all versions.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(softInputListener);
        }
        ((GameDetailPresenter) mPresenter).loadGiftNum();
    }

    /**
     * 播放广告视频
     */
    private void playVideo(String url) {
        // Sets the player's global flags, loads the URL and starts playback by clicking the
        // player's own start button.
        videoView.setVisibility(View.VISIBLE);
        // Turns off saved playback position and marks the player's network tip as already shown,
        // since this screen asks about mobile data itself.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        videoView.setUp(url, "");
        videoView.startButton.performClick();
        // Fullscreen is fixed to landscape while this page plays; onPause sets fullscreen back to
        // sensor orientation.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @SuppressLint("CheckResult")
    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> onPermissionResult(granted));
        }
    }

    /**
     * Any denied permission is logged and the whole app exits; a grant does nothing more.
     */
    private static void onPermissionResult(Boolean granted) {
        if (!granted) {
            LogHelper.logErrorMessage("获取权限失败");
            MyApp.getInstance().exitApp();
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave fullscreen; only when it does not
        // consume the press does the page close.
        if (Jzvd.backPress()) {
            return;
        }
        // When the reservation changed, the original intent is returned with the "status" extra
        // instead of the default back handling.
        if (shouldReturnResult) {
            Intent i = getIntent();
            Bundle bundle = new Bundle();
            bundle.putInt("status", reserveStatus);
            i.putExtras(bundle);
            setResult(RESULT_OK, i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_game_detail;
    }

    /**
     * Stops keyboard tracking, releases every player, restores default orientations and pauses the
     * banner, undoing what onResume and playVideo set up.
     */
    @Override
    public void onPause() {
        super.onPause();
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(softInputListener);
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        bannerView.pause();
    }

    /**
     * Fills the whole page from one detail response and stores the values other methods reuse:
     * reserveStatus, collectStatus, shareInfo, giftCount, commentCount, scoreCount,
     * benefitContent, rebateContent, newServerList and downloadInfo.
     */
    @Override
    public void showGameInfo(GameDetailBean gameDetailBean) {
        reserveStatus = gameDetailBean.getOther().getAside().getIs_reserve();
        // The reservation button appears only when the server flag is 0; its label and selected
        // state follow the reserve flag, 1 meaning already reserved.
        if (gameDetailBean.getOther().getAside().getIs_open_server() == 0) {
            btnOrder.setVisibility(View.VISIBLE);
            btnOrder.setText(gameDetailBean.getOther().getAside().getIs_reserve() == 1 ? "取消预约" : "预约");
            btnOrder.setSelected(gameDetailBean.getOther().getAside().getIs_reserve() == 0);
            btnOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the label from the stored state before the request; updateNoticeState
                    // sets the final label once the presenter responds.
                    btnOrder.setText(reserveStatus == 1 ? "取消预约" : "预约");
                    btnOrder.setVisibility(View.VISIBLE);
                    ((GameDetailPresenter) mPresenter).toggleNotice(reserveStatus, gameId + "");
                }
            });
        } else {
            btnOrder.setVisibility(View.GONE);
        }

        // H5 play is offered only when the H5 flag is 1; the click needs a login token and passes
        // id, URL, name and icon to the web game screen.
        tvOpenH5Game.setVisibility(gameDetailBean.getOther().getAside().getIs_h5() == 1 ? View.VISIBLE : View.GONE);
        if (tvOpenH5Game.getVisibility() == View.VISIBLE) {
            h5GameAvailable = true;
        } else {
            h5GameAvailable = false;
        }
        if (tvOpenH5Game.getVisibility() == View.VISIBLE) {
            tvOpenH5Game.setSelected(true);
            tvOpenH5Game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
                        GameFloatBean gameFloatBean = new GameFloatBean();
                        gameFloatBean.setGameId(gameDetailBean.getOther().getAside().getGame_id());
                        gameFloatBean.setGameUrl(gameDetailBean.getOther().getAside().getH5_game_url());
                        gameFloatBean.setGameName(gameDetailBean.getHeader().getGame_name());
                        gameFloatBean.setGameIcon(gameDetailBean.getHeader().getIcon());
                        H5GameWebActivity.start(GameDetailActivity.this, gameFloatBean);
                    } else {
                        toBaseLogin(null);
                    }
                }
            });
        }

        // With no size from the server the button reads a zero-megabyte size instead of an empty
        // pair of brackets.
        if (!TextUtils.isEmpty(gameDetailBean.getOther().getAside().getGame_size())) {
            pbButton.setDownLoadText("下载(" + gameDetailBean.getOther().getAside().getGame_size() + ")");
        } else {
            pbButton.setDownLoadText("下载(0MB)");
        }
        shareInfo = gameDetailBean.getOther().getAside().getShare_info();
        giftCount = gameDetailBean.getOther().getAside().getGift_cnt();
        // The gift tab subtitle is the gift count with a unit suffix; showGiftNum later overwrites
        // it with fresh counts.
        setTabTitle(2, gameDetailBean.getOther().getAside().getGift_cnt() + "个");

        gameIcon = gameDetailBean.getHeader().getIcon();

        tvTitle.setText(gameDetailBean.getHeader().getGame_name());
        collectStatus = gameDetailBean.getOther().getAside().getIs_collect();

        ivShouchang.setSelected(gameDetailBean.getOther().getAside().getIs_collect() != 0);
        tvBottomSave.setTextColor(getResources().getColor(gameDetailBean.getOther().getAside().getIs_collect() != 0 ? R.color.color_main : R.color.color_light_gray));

        tvBottomSave.setText(gameDetailBean.getOther().getAside().getIs_collect() != 0 ? "已收藏" : "收藏");
        // A discount of exactly "10.0" means full price here, so both discount labels are hidden;
        // any other string is shown as is.
        if (gameDetailBean.getHeader().getDiscount().equals("10.0")) {
            tvZk.setVisibility(View.GONE);
            tvZ.setVisibility(View.GONE);
        } else {
            tvZk.setVisibility(View.VISIBLE);
            tvZ.setVisibility(View.VISIBLE);
            tvZk.setText(gameDetailBean.getHeader().getDiscount());
        }


        // An "image" type shows the banner and hides the video area; every other type is treated
        // as video.
        if (gameDetailBean.getHeader().getAdv().getType().equals("image")) {//banner
            if (gameDetailBean.getHeader().getAdv().getBanner() != null && gameDetailBean.getHeader().getAdv().getBanner().size() != 0) {
                bannerView.setDelayedTime(5000);
                bannerView.setIndicatorVisible(true);
                bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
                bannerView.setIndicatorRes(R.drawable.ic_banner_normal, R.drawable.ic_banner_selected);
                bannerView.setDuration(500);
                videoRoot.setVisibility(View.GONE);
                bannerUrls.clear();
                bannerUrls.addAll(gameDetailBean.getHeader().getAdv().getBanner());
                bannerView.setPages(bannerUrls, new BannerViewHolderCreator() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new ImageBannerHolder();
                    }
                });
                bannerView.setVisibility(View.VISIBLE);
                // The field is pointed at a new list after the pages are set, so the next clear()
                // in a later call starts from a fresh list.
                bannerUrls = new ArrayList<>();
                bannerView.setBannerPageClickListener(new BannerView.OnPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {

                    }
                });
                // Auto-scroll runs only with more than one page; a single page hides the indicator
                // dots.
                if (gameDetailBean.getHeader().getAdv().getBanner().size() > 1) {
                    bannerView.start();
                } else {
                    bannerView.getmIndicatorContainer().setVisibility(View.GONE);
                }
            }
        } else { //video
            Glide.with(this).load(gameDetailBean.getHeader().getAdv().getVideo_cover())
                    .into(videoView.posterImageView);

            // On Wi-Fi the video plays at once; on mobile data a dialog, which cannot be dismissed
            // by touch outside or back, asks first.
            if (NetworkHelper.isWifiConnected(MyApp.getInstance())) {
                playVideo(gameDetailBean.getHeader().getAdv().getUrl());
            } else {
                BindPhoneDialog bindPhoneDialog = new BindPhoneDialog();
                bindPhoneDialog.setContent("正在使用流量,是否自动播放")
                        .setCancelOnTouchOutside(false)
                        .setAllowBack(false)
                        .setCancel("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindPhoneDialog.dismiss();
                            }
                        })
                        .setEnter("播放", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playVideo(gameDetailBean.getHeader().getAdv().getUrl());
                                bindPhoneDialog.dismiss();
                            }
                        })
                        .show(getSupportFragmentManager(), "");
            }
            // Runs whether or not playback started, so the cover image stays visible behind the
            // dialog.
            videoRoot.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
        }

        GameDetailBean.HeaderBean header = gameDetailBean.getHeader();
        gameName = header.getGame_name();
        tvGameName.setText(gameName);
        tvMark.setText(header.getScore());
        tvDownLoad.setText(gameDetailBean.getHeader().getDow_num());
        // The star row is driven by the score parsed as a float, so the score string must hold a
        // number.
        ViewUtils.updateLevelSelection(llStars, Float.valueOf(header.getScore()));
        tvSave.setText(gameDetailBean.getHeader().getCollect_num());
        scoreCount = gameDetailBean.getHeader().getScore_num();
        // An empty score count becomes "0", so onMessageEvent can still parse and increment it.
        if (TextUtils.isEmpty(scoreCount)) {
            scoreCount = "0";
        }
        tvScoreCount.setText(gameDetailBean.getHeader().getScore_num() + "个评分");
        tvSubTitle.setText(gameDetailBean.getHeader().getFeatures());

        GlideImageHelper.loadImageWithPlaceholderRes(mContext, gameDetailBean.getHeader().getIcon(), ivAva);

        if (TextUtils.isEmpty(gameDetailBean.getHeader().getProject_name())) {
            llBelong.setVisibility(View.GONE);
        } else {
            llBelong.setVisibility(View.VISIBLE);
            belongName.setText("   ※ 专题收录：" + gameDetailBean.getHeader().getProject_name());
        }
        GameDetailBean.OtherBean.BenefitDecBean benefit_dec = gameDetailBean.getOther().getBenefit_dec();
        GameDetailBean.OtherBean.RebateDecBean rebate_dec = gameDetailBean.getOther().getRebate_dec();
        GameDetailBean.OtherBean.NewServerBean new_server = gameDetailBean.getOther().getNew_server();

        // Welfare is shown only when its content is non-empty; the text is set in full first so
        // its real line count can be measured.
        if (!TextUtils.isEmpty(benefit_dec.getContent())) {

            tvTitleFuli.setText(benefit_dec.getTitle());
            benefitContent = benefit_dec.getContent();
            tvFuLiContent.setText(benefitContent);
            // The listener removes itself on the first layout, so measuring runs once per
            // response; more than two lines shows the expand arrow, clamps to two lines and
            // removes line breaks.
            tvFuLiContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvFuLiContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (tvFuLiContent.getLineCount() > 2) {
                        ivFuli.setVisibility(View.VISIBLE);
                        tvFuLiContent.setMaxLines(2);
                        tvFuLiContent.setText(benefitContent.replace("\n", ""));
                    } else {
                        ivFuli.setVisibility(View.GONE);
                    }
                }
            });
            llContentFuli.setVisibility(View.VISIBLE);
        } else {
            llContentFuli.setVisibility(View.GONE);
        }
        // Rebate needs both non-empty content and a rebate flag of 1; otherwise its block is
        // hidden.
        if (!TextUtils.isEmpty(rebate_dec.getContent()) && rebate_dec.getIs_rebate() == 1) {
            llContentRebate.setVisibility(View.VISIBLE);
            tvFanLiTitle.setText(rebate_dec.getTitle());
            rebateContent = rebate_dec.getContent();
            tvFanLiContent.setText(rebateContent);
            tvFanLiContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvFanLiContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (tvFanLiContent.getLineCount() > 2) {
                        ivFanli.setVisibility(View.VISIBLE);
                        tvFanLiContent.setMaxLines(2);
                        tvFanLiContent.setText(rebateContent.replace("\n", ""));
                    } else {
                        ivFanli.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            llContentRebate.setVisibility(View.GONE);
        }
        // A null or empty new-server list hides the section; otherwise the whole list is kept for
        // the dialog and at most the first two entries are shown inline.
        if (new_server.getList() == null || new_server.getList().size() == 0) {
            llContentNewService.setVisibility(View.GONE);
        } else {
            tvTitleNewService.setText(new_server.getTitle());
            newServerList = new_server.getList();
            List<GameDetailBean.OtherBean.NewServerBean.ListBean> newServerBeanList = new ArrayList<>();
            llContentNewService.setVisibility(View.VISIBLE);
            if (new_server.getList().size() > 2) {
                newServerBeanList.add(new_server.getList().get(0));
                newServerBeanList.add(new_server.getList().get(1));
            } else {
                newServerBeanList.addAll(new_server.getList());
            }
            newServiceAdapter.setNewData(newServerBeanList);
        }

        GameDetailBean.OtherBean.AsideBean aside = gameDetailBean.getOther().getAside();
        commentCount = aside.getComment_cnt();
        // Empty comment counts become "0" for later increments, though the tab shows the raw
        // server value.
        if (TextUtils.isEmpty(commentCount)) {
            commentCount = "0";
        }
        setTabTitle(1, aside.getComment_cnt());

        // Download flag 0 replaces the progress button with a plain button showing the game size;
        // any other value builds downloadInfo and binds a download controller to the progress
        // button.
        if (gameDetailBean.getOther().getAside().getXia_status() == 0) {//不能下载
            btnBottomInstall.setVisibility(View.VISIBLE);
            btnBottomInstall.setText(gameDetailBean.getOther().getAside().getGame_size());
            pbButton.setVisibility(View.GONE);
        } else {//可下载
            btnBottomInstall.setVisibility(View.GONE);
            pbButton.setVisibility(View.VISIBLE);
            downloadInfo = new DownloadGameInfo();
            downloadInfo.game_id = gameDetailBean.getOther().getAside().getGame_id();
            downloadInfo.game_name = gameDetailBean.getHeader().getGame_name();
            downloadInfo.iconUrl = gameDetailBean.getHeader().getIcon();
            downloadInfo.game_url = gameDetailBean.getOther().getAside().getDow_url();
            downloadInfo.packageName = gameDetailBean.getOther().getAside().getPack_name();
            new GameDownloadController(mContext, pbButton, downloadInfo);
        }
    }

    private String giftCount;
    private String commentCount;
    private GameDetailBean.OtherBean.AsideBean.ShareInfoBean shareInfo;
    private String scoreCount;
    private String benefitContent;//福利内容
    private String rebateContent;//返利内容
    private List<GameDetailBean.OtherBean.NewServerBean.ListBean> newServerList; //新服内容


    /**
     * Both the comment bar and its text open the comment editor through an event; logged-out users
     * are sent to login.
     */
    @OnClick({R.id.ll_add_comment, R.id.tv_add_comment})
    protected void onComment(View view) {
        if (UserPrefs.isLoggedIn()) {
            String content = tvComment.getText().toString();
            // The placeholder text counts as no draft, so the event carries null instead of the
            // placeholder.
            if (content.equals("添加你的评论......")) {
                content = null;
            }
            EventBus.getDefault().post(new AddCommentEvent(content));

        } else {
            LogHelper.logMessage("登录后才可以评论哦");
            toBaseLogin(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChange(GameCommentChangeEvent changeEvent) {
        // An empty comment restores the exact placeholder text that onComment checks for.
        if (TextUtils.isEmpty(changeEvent.comment)) {
            tvComment.setText("添加你的评论......");
        } else {
            tvComment.setText(changeEvent.comment);
        }
    }

    /**
     * Same styling rules as in showGameInfo: any non-zero status counts as collected, and the
     * status is stored for the next toggle.
     */
    @Override
    public void updateCollectState(int status, String count) {
        collectStatus = status;
        tvSave.setText(count);
        ivShouchang.setSelected(status != 0);
        tvBottomSave.setTextColor(getResources().getColor(status != 0 ? R.color.color_main : R.color.color_light_gray));
        tvBottomSave.setText(status != 0 ? "已收藏" : "收藏");
    }

    @Override
    public void showGiftNum(String giftNum) {
        setTabTitle(2, giftNum + "个");
    }

    /**
     * Stores the reservation result, marks the page to return it to the caller, and posts an event
     * so other screens can refresh their reservation state.
     */
    @Override
    public void updateNoticeState(int state) {
        this.reserveStatus = state;
        btnOrder.setText(state == 1 ? "取消预约"  : "预约");
        btnOrder.setSelected(state == 0);
        shouldReturnResult = true;
        EventBus.getDefault().post(new NewGameNoticeEvent());
    }

    @Override
    public void showShare(ShareBean shareBean) {
        ShareDialog dialog = new ShareDialog();
        // The dialog closes only after a completed share; errors and cancels leave it open.
        dialog.setShareParams(shareBean, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                dialog.dismiss();

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        }, ShareDialog.MODE_ONEKEY);
        dialog.show(getSupportFragmentManager(), "");
    }

    @BindView(R.id.btnBottomInstall)
    TextView btnBottomInstall;
    /**
     * Registered in onResume and removed in onPause and onDestroy.
     */
    private SoftInputListener softInputListener = new SoftInputListener();
    protected View decorView;
    /**
     * False until the first layout callback arrives; once set it stays true for the life of the
     * activity.
     */
    private boolean skipFirstLayout;
    private DownloadGameInfo downloadInfo;

    /**
     * Treats the keyboard as hidden when the area hidden below the visible frame is at most a
     * quarter of the root height, and posts a SoftInputEvent(false) then.
     */
    private class SoftInputListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (skipFirstLayout) {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                //键盘高度
                int sh = decorView.getRootView().getHeight() - r.bottom;
                int screenH = decorView.getRootView().getHeight();
                com.blankj.utilcode.util.LogUtils.e("键盘：" + sh);
                if (sh <= screenH / 4) {
                    //键盘已经隐藏
                    EventBus.getDefault().post(new SoftInputEvent(false));
                }
            } else {
                skipFirstLayout = true;
            }
        }


    }

    /**
     * Serves the prebuilt fragments in tab order and takes page titles from tabTitles.
     */
    class DetailPagerAdapter extends FragmentStatePagerAdapter {

        public DetailPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreation the pager shows the restored page, so the field follows it.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                detailFragment = (DetailFragment1) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    private NewServiceAdapter newServiceAdapter;

    /**
     * Sets up the vertical list of new-server rows; tapping any row opens the same full-list
     * dialog as the "more" icon.
     */
    public void initCommentList() {

        newServiceAdapter = new NewServiceAdapter(new ArrayList<GameDetailBean.OtherBean.NewServerBean.ListBean>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(newServiceAdapter);
        newServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BenefitDetailDialog dialog = new BenefitDetailDialog(GameDetailActivity.this, 3, rebateContent, gameId, gameName, newServerList);
                dialog.show();
            }
        });
    }

    /**
     * Called when returning from a shared-element transition; the extras feed the exit callback's
     * mapping, and the details fragment gets the same data.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

        reenterArgs = new Bundle(data.getExtras());

        if (detailFragment != null) {
            detailFragment.saveIntentExtras(data);
        }
    }

    protected GameDetailPresenter createPresenter() {
        return new GameDetailPresenter();
    }

    /**
     * Each refresh raises the rating count by one, and the comment tab count as well when
     * event.all is set; counts containing "w" are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.GameDetailCommentRefresh event) {
        if (scoreCount != null && !scoreCount.contains("w")) {
            // Example: a stored "12" becomes 13 and the label shows 13 followed by the rating
            // suffix.
            int score = Integer.valueOf(scoreCount);
            score++;
            scoreCount = "" + score;
            tvScoreCount.setText(score + "个评分");
        }

        if (event.all && commentCount != null) {
            try {
                // The comment increment is wrapped in a try block, so a count that does not parse
                // leaves the tab unchanged.
                if (!commentCount.contains("w")) {
                    int comm = Integer.valueOf(commentCount);
                    comm++;
                    commentCount = "" + comm;
                    setTabTitle(1, commentCount + "");
                }
            } catch (Exception e) {

            }

        }

    }

    @Override
    protected void onDestroy() {
        // Older API levels only have the older method name for removing a layout listener.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(softInputListener);
        } else {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(softInputListener);
        }
        super.onDestroy();
        // The extra analytics event is sent only for pages started through startWithUm with true.
        if (needUm) {
            AnalyticsUtils.reportEvent("0_2_11_2");
        }

        // Unregisters only if still registered, matching the guarded register in setupViews.
        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Holds the same three permissions that requestPermissions asks for.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Binds each new-server entry's start time and server name into one row of the inline list.
     */
    class NewServiceAdapter extends BaseQuickAdapter<GameDetailBean.OtherBean.NewServerBean.ListBean, BaseViewHolder> {

        public NewServiceAdapter(List<GameDetailBean.OtherBean.NewServerBean.ListBean> giftBeans) {
            super(R.layout.item_detail_new_service, giftBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameDetailBean.OtherBean.NewServerBean.ListBean item) {
            helper.setText(R.id.tvTime, item.getStart_time());
            helper.setText(R.id.tvServiceName, item.getServer_name());
        }
    }
}
