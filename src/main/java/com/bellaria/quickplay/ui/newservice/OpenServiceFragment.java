/*
 * Shows upcoming server openings as groups keyed by a time, and each group holds its own nested
 * list of servers. initView sets up swipe-to-refresh, the outer adapter and paging, then asks
 * OpenServicePresenter for the first page; pages come back through showServiceList. Each outer row
 * builds an inner ServiceItemAdapter. When a logged-in user taps a row's reminder button, the tap
 * goes to checkBindPhoneAndNotice with that inner adapter and the row position; a user who is not
 * logged in is sent to the login screen instead. showBindPhonePrompt and updateServiceStatus take
 * the same adapter-and-position pair, so a reminder change is drawn on that one row.
 */
package com.bellaria.quickplay.ui.newservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.net.bean.WillOpenServiceBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.login.BindPhoneActivity;
import com.bellaria.quickplay.ui.login.SmsType;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.StringUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenServiceFragment extends BaseFragment implements OpenServiceContract.OpenServiceViewContract {

    private LinearLayoutManager layoutManager;
    private OpenServiceAdapter adapter;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_newservice_openservice;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected OpenServicePresenter createPresenter() {
        return new OpenServicePresenter();
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        // EventBus throws on a second register of the same object, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Sets the spinner color; a pull then asks the presenter to reload from the start.
        srl.setColorSchemeColors(mContext.getResources().getColor(R.color.top_title_color));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OpenServicePresenter) mPresenter).refresh();
            }
        });
        // The adapter starts empty, and showServiceList fills it page by page.
        adapter = new OpenServiceAdapter(new ArrayList<WillOpenServiceBean>(), mActivity);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OpenServicePresenter) mPresenter).refresh();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapters, View view, int position) {
            }
        });
        // The cast relies on the default item animator, which is a SimpleItemAnimator. Turning off
        // change animations stops a row from cross-fading when notifyItemChanged redraws it after
        // a reminder toggle.
        androidx.recyclerview.widget.SimpleItemAnimator animator = (androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false); // turn off item change animations
        // Scrolling to the end asks the presenter for the next page. The method then ends by
        // requesting the first page, once the adapter and listeners are in place to receive it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((OpenServicePresenter) mPresenter).loadMore();
            }
        }, recyclerView);
        ((OpenServicePresenter) mPresenter).refresh();
    }

    @Override
    public void showLoading() {
        // srl is null when the layout is not bound, such as before initView or after unbinding, so
        // presenter callbacks that arrive then are ignored.
        if (srl != null)
            srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl != null)
            srl.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginIn event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginOut event) {
    }

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static OpenServiceFragment newInstance() {
        Bundle args = new Bundle();
        OpenServiceFragment fragment = new OpenServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showServiceList(List<WillOpenServiceBean> data, int page) {
        // Passes the page to the base helper, together with the empty-state text and icon shown
        // when nothing comes back.
        setLoadDataResultWithEmpty3(adapter, srl, data, page, "暂时没有开服的打算呢", R.drawable.ic_no_search);
    }

    @Override
    public void showBindPhonePrompt(final OpenServiceAdapter.ServiceItemAdapter adapter, String subId, String status, String position) {
        // The cancel button only dismisses the dialog. The confirm button puts the stored account
        // name and token into a BindPhoneBean, opens BindPhoneActivity with the register SMS type,
        // then dismisses the dialog.
        final BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.setContent("需绑定手机号码才能开启提醒功能").setCancel("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
            }
        }).setEnter("去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindPhoneBean bindPhoneBean = new BindPhoneBean();
                bindPhoneBean.account = UserPrefs.getUserName();
                bindPhoneBean.token = UserPrefs.getUserToken();
                BindPhoneActivity.start(mActivity, bindPhoneBean, SmsType.TYPE_REGISTER);
                if (dialog != null)
                    dialog.dismiss();
            }
        }).show(getChildFragmentManager(), "");
    }

    @Override
    public void updateServiceStatus(OpenServiceAdapter.ServiceItemAdapter adapter, int position, String status) {
        // status must parse as an integer or Integer.valueOf throws, and position must lie within
        // the inner adapter's data. For "1", convertServiceItem redraws the row in the
        // cancel-reminder style.
        adapter.getData().get(position).setNotice_status(Integer.valueOf(status));
        adapter.notifyItemChanged(position);
    }

    /**
     * Outer adapter with one row per WillOpenServiceBean time group; the activity is used for the
     * inner layout managers and for opening detail screens.
     */
    class OpenServiceAdapter extends BaseQuickAdapter<WillOpenServiceBean, BaseViewHolder> {
        Activity activity;

        public OpenServiceAdapter(List<WillOpenServiceBean> data, Activity activity) {
            super(R.layout.item_newservice_openservice, data);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, WillOpenServiceBean item) {
            convertServiceGroup(helper, item);
        }

        protected void convertServiceGroup(BaseViewHolder helper, WillOpenServiceBean item) {
            // Outer rows are recycled across groups, so each bind builds a new inner adapter and
            // layout manager for this group's list instead of reusing the previous ones.
            RecyclerView rv = helper.getView(R.id.rv);
            String time = item.getTime();
            List<WillOpenServiceBean.ListBean> list = item.getList();

            helper.setText(R.id.tvTime, time);

            ServiceItemAdapter itemAapter = new ServiceItemAdapter(list);
            androidx.recyclerview.widget.SimpleItemAnimator animator = (androidx.recyclerview.widget.SimpleItemAnimator) rv.getItemAnimator();
            animator.setSupportsChangeAnimations(false); // turn off item change animations
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(itemAapter);

            itemAapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // adapter here is the inner adapter; the current notice status is sent as
                    // text, so 0 becomes "0".
                    WillOpenServiceBean.ListBean item = (WillOpenServiceBean.ListBean) adapter.getData().get(position);
                    if (UserPrefs.isLoggedIn()) {
                        ((OpenServicePresenter) mPresenter).checkBindPhoneAndNotice(itemAapter, item.getId(), item.getNotice_status() + "", position);
                    } else
                        toBaseLogin(null);
                }
            });


        }

        class ServiceItemAdapter extends BaseQuickAdapter<WillOpenServiceBean.ListBean, BaseViewHolder> {
            public ServiceItemAdapter(List<WillOpenServiceBean.ListBean> data) {
                super(R.layout.item_openservice_item, data);

            }

            @Override
            protected void convert(BaseViewHolder helper, WillOpenServiceBean.ListBean item) {
                convertServiceItem(helper, item);
            }

            /**
             * Binds one server entry; tapping anywhere on the row opens the game's detail screen
             * by game id.
             */
            protected void convertServiceItem(final BaseViewHolder helper, final WillOpenServiceBean.ListBean item) {
                helper.getView(R.id.item_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String game_id = item.getGame_id();
                        GameDetailActivity.start(activity, game_id);
                    }
                });
                TextView service = helper.getView(R.id.tvService);
                service.setText(item.getServer_name());

                TextView discount = helper.getView(R.id.tvZk);
                String iconUrl = item.getIcon();


                ImageView ava = helper.getView(R.id.ivAva);
                GlideImageHelper.loadImageWithPlaceholderRes(mContext, iconUrl, ava);
                helper.setText(R.id.tvGameName, item.getGame_name());

                View line = helper.getView(R.id.line);
                // Hides the divider under the last entry of the group: with three entries,
                // positions 0 and 1 show it and position 2 does not.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvDate, StringUtils.identity(item.getStart_time()));
                TextView tip = helper.getView(R.id.btnTip);
                // Registering btnTip as a child click target routes its taps to the listener set
                // in convertServiceGroup.
                helper.addOnClickListener(R.id.btnTip);
                // Status 1 shows the cancel-reminder style; any other value, including 0, shows
                // the set-reminder style.
                if (item.getNotice_status() == 1) {
                    tip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_2));
                    tip.setText("取消提醒");
                    tip.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));
                } else {
                    tip.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    tip.setText("提醒我");
                    tip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_1));
                }


            }
        }


    }
}
