/*
 * Shows one home tab, chosen by the game_key argument, as a paged RecyclerView fed by
 * HomeListPresenter. initView wires refresh, scroll and child-detach listeners and requests page
 * 1; results return through showHomeList, which passes them to setLoadDataResult to replace,
 * append or end paging. Scrolling drives video play and stop through VideoAutoPlayHelper and posts
 * the scroll offset and a back-to-top toggle on EventBus, tagged with gameKey. Row and child
 * clicks branch on the row's type and type_id to open other screens, and appointments go through
 * the presenter's phone check.
 */
package com.bellaria.quickplay.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.GameFloatBean;
import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bellaria.quickplay.event.BackTopEvent;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.event.MoreServiceEvent;
import com.bellaria.quickplay.event.ShowBackTopEvent;
import com.bellaria.quickplay.event.ToDiscoveryFregmentEvent;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.net.bean.RebateFromGameDetail;
import com.bellaria.quickplay.ui.coupon.CouponActivity;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.h5game.H5GameWebActivity;
import com.bellaria.quickplay.ui.home.gamegifts.GiftCenterActivity;
import com.bellaria.quickplay.ui.home.rank.GameRankActivity;
import com.bellaria.quickplay.ui.home.recommend.RecommendActivity;
import com.bellaria.quickplay.ui.home.special.SpecialDetailActivity;
import com.bellaria.quickplay.ui.login.BindPhoneActivity;
import com.bellaria.quickplay.ui.login.LoginActivity;
import com.bellaria.quickplay.ui.login.SmsType;
import com.bellaria.quickplay.ui.me.ForRebateDetailActivity;
import com.bellaria.quickplay.ui.me.MyGameActivity;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;
import com.bellaria.quickplay.ui.widget.banner.BannerView;
import com.bellaria.quickplay.util.AnalyticsUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.VideoAutoPlayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCatalogFragment extends BaseFragment<HomeListPresenter> implements HomeContract2.HomeViewContract {
    @BindView(R.id.main_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.home_catalog_banner)
    BannerView bannerView;
    @BindView(R.id.tips_no_data)
    TextView tvTips;
    @BindView(R.id.home_recycler)
    RecyclerView homeRecycler;
    /**
     * Only used to seed the adapter in initRecycler; setLoadDataResult works on the adapter's
     * data, and its list parameter shadows this field.
     */
    private List<HomeBeanV3> list;
    private NewHomeListAdapter adapter;

    /**
     * Tab key read from the arguments; it is sent with every list request, tags every posted
     * scroll and back-top event, and is compared in onBackTop so this instance reacts only to its
     * own tab.
     */
    private int gameKey;
    /**
     * Page number for load-more: reset to 1 on pull-to-refresh, incremented before each
     * loadHomeList call, and checked in showHomeList to tell an empty first page from an empty
     * later one.
     */
    private int page = 1;

    @Override
    protected HomeListPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * initPresenter delegates here, so a subclass can override this method to supply its own
     * HomeListPresenter.
     */
    protected HomeListPresenter createPresenter() {
        return new HomeListPresenter();
    }

    /**
     * Shared by the scroll listeners for visible-position queries; assigned in initRecycler, which
     * runs before those listeners are added.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null when the view is created; a bundle without game_key
        // yields 0.
        gameKey = getArguments().getInt("game_key");
        initAppBar();
        initRecycler();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page makes the next load-more after a refresh ask for page 2
                // again.
                page = 1;
                mPresenter.refreshHomeList(gameKey);
            }
        });
        mPresenter.refreshHomeList(gameKey);

        homeRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only a detached row whose game_video player holds the currently playing URL
                // matters; releasing stops playback that left the list, but a fullscreen player is
                // left alone.
                Jzvd jzvd = view.findViewById(R.id.game_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        homeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Horizontal-only moves are skipped; on any vertical move the helper gets the
                // visible range and 0.2f and stops playing video that falls outside it.
                if (dy != 0) {
                    VideoAutoPlayHelper.stopIfOutOfRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), 0.2f);
                }
                // totalScrollY sums every dy since setup, so the posted value is the list's
                // cumulative vertical offset, e.g. scrolling down 300 then up 100 posts 200.
                totalScrollY += dy;
                EventBus.getDefault().post(new Event.TabHomeScroll(gameKey, totalScrollY));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Auto-play is picked only once scrolling settles, among rows between the first
                // and last visible positions.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    VideoAutoPlayHelper.autoPlayVisibleVideo(recyclerView, R.id.game_video, layoutManager.findFirstVisibleItemPosition(),layoutManager.findLastVisibleItemPosition());
                }
                // GridLayoutManager extends LinearLayoutManager, so it is tested first; with the
                // LinearLayoutManager set in initRecycler the second branch is taken, and any
                // other manager leaves the position at 0.
                int firstVisibleItem = 0;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
                } else if (manager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                }
                // backTopShown makes the event fire only when position 3 is crossed: moving the
                // first visible row from 2 to 5 posts true once, staying at 6 or 7 posts nothing,
                // and returning to 1 posts false once.
                if (firstVisibleItem >= 3 && !backTopShown) {
                    backTopShown = true;
                    EventBus.getDefault().post(new ShowBackTopEvent(true, gameKey));
                } else if (firstVisibleItem < 3 && backTopShown) {
                    backTopShown = false;
                    EventBus.getDefault().post(new ShowBackTopEvent(false, gameKey));
                }
            }
        });

        // Registered last so onBackTop can receive events; onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Scroll state kept across onScrolled and onScrollStateChanged calls for the fragment's
     * lifetime.
     */
    private int totalScrollY;
    private boolean backTopShown;

    private void initRecycler() {
        list = new ArrayList<>();
        adapter = new NewHomeListAdapter(list, getActivity(), gameKey);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        homeRecycler.setLayoutManager(layoutManager);
        homeRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so each call asks for the next page.
                page++;
                mPresenter.loadHomeList(gameKey, page);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBeanV3 v3 = (HomeBeanV3) ((BaseQuickAdapter) adapter).getData().get(position);
                // Each row type keeps its game in a different sub-bean; types 14 and 15 share
                // bt_list, and any other type ignores the tap.
                if (v3.type == 5){
                    GameDetailActivity.start(mActivity, v3.down_rank_list.game_id);
                } else if (v3.type == 7) {
                    GameDetailActivity.start(mActivity, v3.tj_list.game_id);
                } else if (v3.type == 14) {
                    GameDetailActivity.start(mActivity, v3.bt_list.game_id);
                } else if (v3.type == 15) {
                    GameDetailActivity.start(mActivity, v3.bt_list.game_id);
                } else if (v3.type == 16) {
                    GameDetailActivity.start(mActivity, v3.fl_recommend_list.game_id);
                } else if (v3.type == 17) {
                    GameDetailActivity.start(mActivity, v3.fl_list.game_id);
                } else if (v3.type == 19) {
                    GameDetailActivity.start(mActivity, v3.h5_list.game_id);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBeanV3 v3 = (HomeBeanV3) ((BaseQuickAdapter) adapter).getData().get(position);
                // The more button acts only on type 2 rows, dispatching by type_id to a screen or
                // an EventBus event; unlisted type_id values do nothing.
                if (view.getId() == R.id.rank_recommend_more) {
                    if (v3.type == 2 && v3.type_id == 1) {
                        RecommendActivity.start(mActivity, 0,v3.title,v3.mid);
                    } else if (v3.type == 2 && v3.type_id == 2) {
                        GiftCenterActivity.start(mActivity);
                    } else if (v3.type == 2 && v3.type_id == 3) {
                        EventBus.getDefault().post(new MoreServiceEvent(0));
                    } else if (v3.type == 2 && v3.type_id == 4) {
                        GameRankActivity.start(mActivity, gameKey);
                    } else if (v3.type == 2 && v3.type_id == 5) {
                        EventBus.getDefault().post(new ToDiscoveryFregmentEvent(1));
                    } else if (v3.type == 2 && v3.type_id == 7) {
                        EventBus.getDefault().post(new MoreServiceEvent(1));
                    }else if(v3.type == 2 && v3.type_id == 13){
                        RecommendActivity.start(mActivity,1,v3.title,"0");
                    }else if(v3.type == 2 && v3.type_id == 21){
                        SpecialDetailActivity.start(mActivity,v3.project_id);
                    }
                } else if (view.getId() == R.id.apply_return) {
                    // Builds the rebate request from the row's bt_list game; mActivity must be a
                    // BaseActivity for the cast.
                    RebateFromGameDetail detail = new RebateFromGameDetail();
                    detail.gameId = v3.bt_list.game_id;
                    detail.gameName = v3.bt_list.game_name;
                    ForRebateDetailActivity.startFromGameDetail((BaseActivity) mActivity, detail);
                } else if (view.getId() == R.id.type_19_play) {
                    // An empty stored token sends the user to LoginActivity; otherwise the row's
                    // h5_list data fills the GameFloatBean passed to H5GameWebActivity.
                    if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
                        GameFloatBean gameFloatBean = new GameFloatBean();
                        gameFloatBean.setGameId(v3.h5_list.game_id);
                        gameFloatBean.setGameUrl(v3.h5_list.h5_game_url);
                        gameFloatBean.setGameName(v3.h5_list.game_name);
                        gameFloatBean.setGameIcon(v3.h5_list.icon);
                        H5GameWebActivity.start(mActivity, gameFloatBean);
                    } else {
                        LoginActivity.start(mActivity);
                    }
                } else if (view.getId() == R.id.homeMenuRank) {
                    // Each menu entry reports its own analytics event code before navigating.
                    AnalyticsUtils.reportEvent("0_2_12_1");
                    GameRankActivity.start(mActivity, gameKey);
                } else if (view.getId() == R.id.homeMenuMyGame) {
                    AnalyticsUtils.reportEvent("0_2_12_2");
                    MyGameActivity.start((BaseActivity) getActivity());
                } else if (view.getId() == R.id.homeMenuNew) {
                    AnalyticsUtils.reportEvent("0_2_12_3");
                    EventBus.getDefault().post(new MoreServiceEvent(0));
                } else if (view.getId() == R.id.homeMenuCoupon) {
                    AnalyticsUtils.reportEvent("0_2_12_4");
                    // Coupons need a logged-in user; otherwise toBaseLogin is called with null.
                    if (UserPrefs.isLoggedIn()) {
                        CouponActivity.start(getActivity());
                    } else {
                        toBaseLogin(null);
                    }
                } else if (view.getId() == R.id.homeMenuGiftCenter) {
                    AnalyticsUtils.reportEvent("0_2_12_5");
                    GiftCenterActivity.start(mActivity);
                }
            }
        });
        adapter.setOnAppointmentListener(new NewHomeListAdapter.OnAppointmentListener() {
            @Override
            public void onAppointment(String gameId, int pos, Type11Adapter adapter, int p, int s) {
                // The nested Type11Adapter, its row index p and status s travel with the request;
                // onNoticeUpdated takes the same adapter, p and s to update that nested row.
                mPresenter.verifyPhoneBound(gameId, pos, adapter, p, s);
            }
        });
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // During a refresh the enabled state is left as is so the running refresh is not
                // disabled; otherwise pull-to-refresh is allowed only when the app bar offset is 0
                // or more, that is, fully expanded.
                if (refreshLayout.isRefreshing()) {
                } else {
                    if (verticalOffset >= 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackTop(BackTopEvent event) {
        // Every registered instance receives the event, so the position is matched against gameKey
        // to scroll only this tab's list.
        if (event.getPosition() == gameKey) {
            homeRecycler.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Jzvd's resume and pause calls follow the fragment lifecycle so the current player stops
        // with the page and continues on return.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        // Unregistering only when registered keeps onDestroy from failing if initView never
        // registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showHomeList(BaseResult<List<HomeBeanV3>> result, int loadType, boolean isError) {
        // On error only the spinner is stopped and a message logged; list contents and page are
        // left unchanged.
        if (isError) {
            refreshLayout.setRefreshing(false);
            LogHelper.logMessage("网络错误");
            return;
        }
        // An empty first page shows the no-data tip; any other result, including an empty later
        // page, hides it and goes through setLoadDataResult.
        if (page == 1 && (result.getData() == null || result.getData().size() == 0)) {
            refreshLayout.setRefreshing(false);
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
            setLoadDataResult(adapter, refreshLayout, result.getData(), loadType);
        }
    }

    @Override
    public void onBindPhoneRequired(String gameId, int pos) {
        // Cancel just dismisses; the enter button opens BindPhoneActivity with the stored user
        // name and token and SmsType.TYPE_REGISTER, then dismisses.
        BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.setContent("需要绑定手机号才能预约新游哦")
                .setCancel("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).setEnter("去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindPhoneBean bindPhoneBean = new BindPhoneBean();
                bindPhoneBean.account = UserPrefs.getUserName();
                bindPhoneBean.token = UserPrefs.getUserToken();
                BindPhoneActivity.start(mActivity, bindPhoneBean, SmsType.TYPE_REGISTER);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).show(getChildFragmentManager(), "");
    }

    @Override
    public void onNoticeUpdated(int pos, Type11Adapter adapter, int p, int s) {
        // The item at p in the nested adapter must be a NewGameBean or the cast throws; only that
        // row is redrawn after notice_status is set to s.
        HomeBeanV3.NewGameBean bean = (HomeBeanV3.NewGameBean) adapter.getData().get(p);
        bean.notice_status = s;
        adapter.notifyItemChanged(p);
    }

    @Override
    protected void setLoadDataResult(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List list, int loadType) {
        // loadType 1 replaces the data and 2 only stops the spinner, both ending a refresh; 3
        // appends a non-null load-more page and 4 marks load-more as failed.
        switch (loadType) {
            case 1:
                adapter.setNewData(list);
                refreshLayout.setRefreshing(false);
                break;
            case 2:
                refreshLayout.setRefreshing(false);
                break;
            // 加载更多
            case 3:
                if (list != null) {
                    adapter.addData(list);
                }
                break;
            // 加载更多失败
            case 4:
                adapter.loadMoreFail();
                break;
        }
        // 返回不足9条时结束加载更多
        if (list == null || list.isEmpty() || list.size() < 9) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }

        // For tab key 1 load-more is ended after every result, whatever its size.
        if (gameKey == 1) {
            adapter.loadMoreEnd(true);
        }
    }


    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_home_catalog_new;
    }

}
