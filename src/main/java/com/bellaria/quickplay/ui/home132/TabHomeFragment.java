/*
 * Hosts the home screen: a two-page game catalog pager with a sliding tab bar, a top bar whose
 * white background fades in as the visible page scrolls, download and unread-message badges, and a
 * floating customer-service button. initView builds the pages, binds the tab bar to them, asks the
 * presenter for customer-service and message data, and registers on EventBus. The presenter
 * answers through onCustomerServerLoaded and onMessageCountLoaded. Pages post their scroll offsets
 * over EventBus, and these are stored per page so that switching tabs restores the matching bar
 * opacity. While the fragment is resumed, a Handler loop reports an analytics event every 3
 * seconds; onResume starts it and onPause stops it.
 */
package com.bellaria.quickplay.ui.home132;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.CustomerServerEntity;
import com.bellaria.quickplay.event.DownloadEvent;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.event.HomeHotSearchEvent;
import com.bellaria.quickplay.event.InitShowEvent;
import com.bellaria.quickplay.event.ShowGuideFinishEvent;
import com.bellaria.quickplay.net.bean.HasNewMessageBean;
import com.bellaria.quickplay.ui.CustomerServerActivity;
import com.bellaria.quickplay.ui.home.HomeContract;
import com.bellaria.quickplay.ui.home.HomeCustomerPresenter;
import com.bellaria.quickplay.ui.home.NewCatalogFragment;
import com.bellaria.quickplay.ui.home.download.DownloadActivity;
import com.bellaria.quickplay.ui.home.search.GameSearchActivity;
import com.bellaria.quickplay.ui.message.MessageActivity;
import com.bellaria.quickplay.ui.widget.FloatingView;
import com.bellaria.quickplay.ui.widget.dialog2.GuideBuilder;
import com.bellaria.quickplay.ui.widget.dialog2.GuideConfig;
import com.bellaria.quickplay.util.AnalyticsUtils;
import com.bellaria.quickplay.util.DisplayUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的游戏目录
 */
public class TabHomeFragment extends BaseFragment implements HomeContract.View2 {

    /**
     * Scroll offset in pixels at which the top bar becomes fully opaque; setTopBarAlpha scales
     * alpha linearly from 0 to 255 across 0 to this value.
     */
    private int scrollThreshold = 800;

    /**
     * 顶部搜索栏
     */
    @BindView(R.id.llHomeTop)
    LinearLayout llHomeTop;

    /**
     * 游戏搜索按钮
     */
    @BindView(R.id.home_search)
    TextView tvSearch;

    /**
     * 目录Tab
     */
    @BindView(R.id.home_tab)
    SlidingTabLayout homeTab;

    /**
     * 目录viewpager
     */
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;

    /**
     * 消息显示数
     */
    @BindView(R.id.tvMsgCount)
    TextView tvMsgCount;

    /**
     * 下载显示数
     */
    @BindView(R.id.download_ing_num)
    TextView tvDownloadNum;

    /**
     * 客服悬浮按钮
     */
    @BindView(R.id.float_home)
    FloatingView floatingView;

    /**
     * 目录Fragment列表
     */
    private List<NewCatalogFragment> catalogFragments;

    //两个游戏目录页
    private NewCatalogFragment firstCatalogFragment, secondCatalogFragment;

    ///游戏目录类型文字
    private String[] catalogTitles;

    /**
     * Last dy posted with type 1, kept so that onPageSelected can restore this page's bar opacity
     * when the user swipes back to it.
     */
    private int firstScrollDy;

    /**
     * Last dy posted with type 2, restored when position 1 is selected.
     */
    private int secondScrollDy;

    /**
     * Last dy posted with type 4, restored when position 2 is selected.
     */
    private int thirdScrollDy;

    /**
     * 客服数据
     */
    private CustomerServerEntity customerServerInfo = new CustomerServerEntity();


    /**
     * Serves the fixed catalogFragments list, which must be filled before the adapter is attached
     * because getCount reads its size.
     */
    class CatalogPagerAdapter extends FragmentPagerAdapter {

        public CatalogPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return catalogFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return catalogFragments.get(position);
        }
    }

    /**
     * Delegates to createPresenter so a subclass can supply its own HomeCustomerPresenter; the
     * rest of the class casts mPresenter to that type.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected HomeCustomerPresenter createPresenter() {
        return new HomeCustomerPresenter();
    }


    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The pager gets its adapter here before initTabBar binds the tab bar to the same pager.
        initCatalogPages();
        initTabBar();
        ((HomeCustomerPresenter) mPresenter).loadCustomerServer();
        ((HomeCustomerPresenter) mPresenter).loadHasNewMessage();
        // Registered here and unregistered in onDestroy, so scroll, download, hot-search, message
        // and guide events reach the fragment for its whole life.
        EventBus.getDefault().register(this);
        // If the guide was already completed, the floating button goes straight to display mode 1,
        // the same mode that showGuide sets.
        if (UserPrefs.isCustomerGuideShown())
            floatingView.setDisplayMode(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.reportEvent("0_2");
        // Starts the repeating analytics loop: the first what=0 message fires after 3000 ms, and
        // the handler callback re-posts it each time it runs.
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessageDelayed(message, 3000);

        //刷新未读消息数量
        ((HomeCustomerPresenter) mPresenter).loadHasNewMessage();

        if (tvDownloadNum != null) {
            // Counts the unfinished download tasks restored from the download database; zero hides
            // the badge, and 2 tasks shows "2".
            int downloaded = OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
            if (downloaded == 0) {
                tvDownloadNum.setVisibility(View.GONE);
            } else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(downloaded + "");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.reportEvent("0_2_2");
        // Sends what=1, which matches no branch in the callback, then removes the pending what=0
        // so the 3-second loop stops while paused.
        handler.sendEmptyMessage(1);
        handler.removeMessages(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending loop message before the handler reference is dropped, so no delayed
        // callback runs after destruction.
        handler.removeMessages(0);
        handler = null;
        // Checked first so that unregistering is only attempted for a fragment that actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for every download change and recomputes the badge the same way
     * onResume does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DownloadEvent event) {
        if (tvDownloadNum != null) {
            int downloaded = OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
            if (downloaded == 0) {
                tvDownloadNum.setVisibility(View.GONE);
            } else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(downloaded + "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotSearch(HomeHotSearchEvent event) {
        // Puts the hot-search text from the posted event into the search box.
        tvSearch.setText(event.hotSearch);
    }

    /**
     * A red-dot message event only re-queries the unread state; the result arrives in
     * onMessageCountLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(Event.MsgRedPiont msgRedPiont) {
        ((HomeCustomerPresenter) mPresenter).loadHasNewMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(ShowGuideFinishEvent event) {
        // Only guide-finish events of type 1 trigger the customer-service guide.
        if (event.type == 1) {
            showGuide();
        }
    }

    /**
     * Types 1, 2 and 4 go into the three stored offsets. Events of any other type are not stored,
     * but they still set the bar alpha from their dy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScroll(Event.TabHomeScroll event) {
        if (event.type == 1) {
            firstScrollDy = event.dy;
        } else if (event.type == 2) {
            secondScrollDy = event.dy;
        } else if (event.type == 4) {
            thirdScrollDy = event.dy;
        }

        setTopBarAlpha(event.dy);
    }

    /**
     * Click handlers are wired by TabHomeFragment_ViewBinding; each one reports an analytics event
     * before opening its screen.
     */
    @OnClick(R.id.home_search)
    protected void onSearch(View view) {
        AnalyticsUtils.reportEvent("0_2_4");
        GameSearchActivity.start(mActivity);
    }

    @OnClick(R.id.homeDownload)
    protected void onDownload(View view) {
        AnalyticsUtils.reportEvent("0_2_8");
        DownloadActivity.start(getContext());
    }

    @OnClick(R.id.homeNews)
    protected void onNews(View view) {
        AnalyticsUtils.reportEvent("0_2_9");
        MessageActivity.start(mActivity);
    }

    private void initCatalogPages() {
        catalogFragments = new ArrayList<>();
        // Both pages are the same fragment class, told apart only by the game_key argument, 1 or
        // 2.
        firstCatalogFragment = new NewCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_key", 1);
        firstCatalogFragment.setArguments(bundle);
        secondCatalogFragment = new NewCatalogFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("game_key", 2);
        secondCatalogFragment.setArguments(bundle2);
        catalogFragments.add(firstCatalogFragment);
        catalogFragments.add(secondCatalogFragment);
        CatalogPagerAdapter adapter = new CatalogPagerAdapter(getChildFragmentManager());
        homeViewpager.setAdapter(adapter);
        // A limit of 3 keeps every page alive, so each page's scroll state and its stored dy stay
        // valid across swipes.
        homeViewpager.setOffscreenPageLimit(3);
        homeViewpager.setCurrentItem(0);
        homeViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Fires continuously during a swipe, so tab colors and sizes blend with the finger
                // instead of jumping on selection.
                updateTabStyle(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Position 2 maps to 4 and other positions map to position + 1, matching the type
                // tags that onScroll stores.
                if (position == 2) {
                    EventBus.getDefault().post(new InitShowEvent(position + 2));
                } else {
                    EventBus.getDefault().post(new InitShowEvent(position + 1));
                }

                // Restores bar opacity from the newly selected page's last dy, because each page
                // scrolls independently.
                if (position == 0) {
                    setTopBarAlpha(firstScrollDy);
                    AnalyticsUtils.reportEvent("0_2_5");
                } else if (position == 1) {
                    setTopBarAlpha(secondScrollDy);
                    AnalyticsUtils.reportEvent("0_2_6");
                } else if (position == 2) {
                    setTopBarAlpha(thirdScrollDy);
                    AnalyticsUtils.reportEvent("0_2_7");
                }
            }
        });
    }

    private void initTabBar() {
        // Titles come from a string array resource and are matched to the pager's pages by index.
        catalogTitles = getActivity().getResources().getStringArray(R.array.home_game_catalog);
        homeTab.setViewPager(homeViewpager, catalogTitles);
        homeTab.setIndicatorWidth(14);
    }

    /**
     * 根据不同的滚动偏移计算顶部栏透明度
     *
     * @param dy 滚动偏移
     */
    private void setTopBarAlpha(int dy) {
        // Three cases: at or above the top, fully transparent white; within the threshold, a
        // linear fade; beyond it, opaque. For example, dy 200 gives scale 0.25 and alpha 63.75,
        // which is cast to 63.
        if (dy <= 0) {
            llHomeTop.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        } else if (dy > 0 && dy <= scrollThreshold) {
            float scale = (float) dy / scrollThreshold;
            float alpha = (255 * scale);
            llHomeTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            llHomeTop.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
        }
    }

    /**
     * 根据偏移动态调整Tab样式
     */
    private void updateTabStyle(int position, float offset) {
        // Uses position as the page being left and offset as swipe progress from 0 to 1. The
        // leaving title blends from the first color at size 18 to the second at size 16, and its
        // neighbour does the reverse. At position 0 with offset 0.5, both titles are size 17 and
        // both colors sit halfway.
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        if (position == 0) {
            int currentColor = (int) evaluator.evaluate(offset, 0xFFFF8234, 0xFF626367);
            int nextColor = (int) evaluator.evaluate(offset, 0xFF626367, 0xFFFF8234);
            TextView tv = homeTab.getTitleView(0);
            tv.setTextColor(currentColor);
            tv.setTextSize(interpolate(18, 16, offset));
            TextView tv2 = homeTab.getTitleView(1);
            tv2.setTextColor(nextColor);
            tv2.setTextSize(interpolate(16, 18, offset));
        } else if (position == 1) {
            int currentColor = (int) evaluator.evaluate(offset, 0xFFFF8234, 0xFF626367);
            int nextColor = (int) evaluator.evaluate(offset, 0xFF626367, 0xFFFF8234);
            TextView tv = homeTab.getTitleView(1);
            tv.setTextColor(currentColor);
            tv.setTextSize(interpolate(18, 16, offset));
            TextView tv2 = homeTab.getTitleView(0);
            tv2.setTextColor(nextColor);
            tv2.setTextSize(interpolate(16, 18, offset));
        } else if (position == 2) {
            int currentColor = (int) evaluator.evaluate(offset, 0xFFFF8234, 0xFF626367);
            int nextColor = (int) evaluator.evaluate(offset, 0xFF626367, 0xFFFF8234);
            TextView tv = homeTab.getTitleView(2);
            tv.setTextColor(currentColor);
            tv.setTextSize(interpolate(18, 16, offset));
            TextView tv2 = homeTab.getTitleView(1);
            tv2.setTextColor(nextColor);
            tv2.setTextSize(interpolate(16, 18, offset));
        }
    }

    /**
     * Skips the overlay if the guide was completed earlier, setting only display mode 1. It also
     * returns when the service switch saved by onCustomerServerLoaded is not 1.
     */
    private void showGuide() {
        if (UserPrefs.isCustomerGuideShown()) {
            floatingView.setDisplayMode(1);
            return;
        }
        if (floatingView == null || UserPrefs.getCustomerServiceSwitch() != 1) {
            return;
        }
        // Highlights the floating button with 4 dp padding on both axes and shows the tip layout;
        // setDismissOnTouch(false) keeps a touch from dismissing it.
        GuideBuilder builder = new GuideBuilder(mContext);
        builder.addHighlight(floatingView, new int[]{
                DisplayUtils.dpToPx(mContext, 4),
                DisplayUtils.dpToPx(mContext, 4)}, 33, new GuideConfig.TipInfo(R.layout.layout_guide_customer, 6, 3, null, R.id.customer_know))
                .setDismissOnTouch(false)
                .setHighlightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the guide done when the highlight is clicked, so later calls to
                        // showGuide and initView go straight to display mode 1.
                        UserPrefs.setCustomerGuideShown(true);
                    }
                })
                .show();
    }

    @OnClick(R.id.float_home)
    protected void onShare(View v) {
        // A logged-in user opens the support page with the URL from the last load; otherwise the
        // base login flow starts.
        if(UserPrefs.isLoggedIn()){
            CustomerServerActivity.launch(mActivity, customerServerInfo.customer_service_url, "-404");
        }else {
            toBaseLogin(null);
        }


    }

    @Override
    public void onCustomerServerLoaded(BaseResult<CustomerServerEntity> result) {

        // With code 200, the server entity replaces the local one. A null result or any other code
        // keeps the current object but sets the button flag to 0 and the URL to empty.
        if (result != null && result.getCode() == 200) {
            if (result.getData().is_show_customer_service_btn == 1) {
                customerServerInfo = result.getData();
            } else {
                customerServerInfo = result.getData();
            }
        } else {
            customerServerInfo.is_show_customer_service_btn = 0;
            customerServerInfo.customer_service_url = "";
        }

        if (customerServerInfo.is_show_customer_service_btn == 1) {
            floatingView.setVisibility(View.VISIBLE);
        } else {
            floatingView.setVisibility(View.GONE);
        }

        // The switch and URL are persisted; showGuide later reads the switch back from UserPrefs.
        UserPrefs.saveCustomerServiceSwitch(customerServerInfo.is_show_customer_service_btn);
        UserPrefs.saveCustomerServiceUrl(customerServerInfo.customer_service_url);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible again re-queries unread messages, because a show or hide transaction
        // does not call onResume.
        if (!hidden) {
            ((HomeCustomerPresenter) mPresenter).loadHasNewMessage();
        }
    }

    @Override
    public void onMessageCountLoaded(BaseResult<HasNewMessageBean> result) {
        // Only a successful result with data changes the dot, so a failed call leaves it
        // unchanged; getShow above 0 shows it.
        if (result != null && result.getCode() == 200 && result.getData() != null) {
            int count = result.getData().getShow();
            tvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    //每3秒重复上报一次
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Only what=0 re-posts itself after 3000 ms, so removeMessages(0) in onPause and
            // onDestroy breaks the chain. Returning false lets the Handler also run its own
            // handleMessage.
            if (msg.what == 0) {
                AnalyticsUtils.reportEvent("0_2_1");

                Message message = handler.obtainMessage();
                message.what = 0;
                handler.sendMessageDelayed(message, 3000);
            }

            return false;
        }
    });

    /**
     * 插值运算
     */
    private float interpolate(int start, int end, float fraction) {
        // Linear blend from start to end by fraction; both branches give the same value, so 18 to
        // 16 at 0.25 yields 17.5.
        if (start > end) {
            return start - (start - end) * fraction;
        } else {
            return start + (end - start) * fraction;
        }

    }
}
