/*
 * Shows search results for upcoming server openings, grouped by time, with one nested list of
 * servers inside each group row. search hands the keyword to the presenter and refreshes it, and
 * the presenter answers through showServiceList, showBindPhonePrompt and updateServiceStatus.
 * Tapping a server row opens a notice dialog or the game detail, depending on the row's click
 * flag. Tapping the reminder button sends a logged-in user's request to the presenter, and a guest
 * is sent to login. Every call into mPresenter casts it to SearchServicePresenter, which
 * createPresenter supplies.
 */
package com.bellaria.quickplay.ui.newservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.StringUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.net.bean.WillOpenServiceBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.login.BindPhoneActivity;
import com.bellaria.quickplay.ui.login.SmsType;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class OpenServiceSearchFragment extends BaseFragment implements SearchServiceContract.SearchServiceViewContract {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Outer adapter holding one WillOpenServiceBean per time group. It is created in initView, so
     * any view callback that arrives before initView would find it null.
     */
    private ServiceAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    public static OpenServiceSearchFragment newInstance() {
        Bundle args = new Bundle();
        OpenServiceSearchFragment fragment = new OpenServiceSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keyword has to be set before refresh so that the refresh request already carries it.
     * Each call starts again from the first page, not from the current results.
     */
    public void search(String keyword) {
        ((SearchServicePresenter) mPresenter).setKeyword(keyword);
        ((SearchServicePresenter) mPresenter).refresh();
    }

    /**
     * initPresenter delegates to this hook. Its declared return type keeps the
     * SearchServicePresenter casts elsewhere valid.
     */
    protected SearchServicePresenter createPresenter() {
        return new SearchServicePresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Starts empty. showServiceList fills it with results.
        adapter = new ServiceAdapter(new ArrayList<>(), mActivity);

        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The cast relies on the default item animator being a SimpleItemAnimator. Turning off
        // change animations keeps the row from cross-fading when notifyItemChanged redraws it.
        SimpleItemAnimator valueAnimator = (SimpleItemAnimator) recyclerView
                .getItemAnimator();
        valueAnimator.setSupportsChangeAnimations(false); // 取消recyclerview下item某一个动画

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Passing the RecyclerView lets the adapter detect scrolling near the end. It then asks
        // the presenter for the next page of the current keyword.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((SearchServicePresenter) mPresenter).loadMore();
            }
        }, recyclerView);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_newservice_openservice_search;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showServiceList(List<WillOpenServiceBean> list, int listCode) {
        // Passes null instead of a refresh layout, since this fragment binds none, together with
        // the text and icon for an empty result.
        setLoadDataResultWithEmpty4(adapter, null, list, listCode, "暂无相关内容", R.drawable.ic_no_search);
    }

    @Override
    public void showBindPhonePrompt(ServiceAdapter.ChildAdapter adapter, String str, String str2, String flag) {
        BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.setContent("需绑定手机号码才能开启提醒功能")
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
    public void updateServiceStatus(ServiceAdapter.ChildAdapter adapter, int position, String status) {
        // position indexes the child adapter's list of servers, not the outer list of groups.
        // Integer.valueOf throws NumberFormatException if status is not numeric. After the bean is
        // updated, notifyItemChanged makes bindChild restyle that button: for example, status "1"
        // gives the grey 取消提醒 label.
        WillOpenServiceBean.ListBean listBean = (WillOpenServiceBean.ListBean) adapter.getData().get(position);
        listBean.setNotice_status(Integer.valueOf(status));
        adapter.notifyItemChanged(position);
    }

    /**
     * An inner, non-static class, so its bind code can reach the fragment's mPresenter and
     * toBaseLogin.
     */
    class ServiceAdapter extends BaseQuickAdapter {
        Activity activity;

        public ServiceAdapter(List<WillOpenServiceBean> data, Activity activity) {
            super(R.layout.item_newservice_openservice, data);
            this.activity = activity;
        }


        @Override
        protected void convert(BaseViewHolder helper, Object o) {
            bindItem(helper, (WillOpenServiceBean) o);
        }

        protected void bindItem(BaseViewHolder helper, WillOpenServiceBean item) {
            // Each bind creates a fresh ChildAdapter and LinearLayoutManager. A recycled group row
            // therefore never keeps the server list of the group it showed before.
            RecyclerView child = (RecyclerView) helper.getView(R.id.rv);
            String title = item.getTime();
            List<WillOpenServiceBean.ListBean> list = item.getList();

            helper.setText(R.id.tvTime, title);

            ChildAdapter childAdapter = new ChildAdapter(list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            child.setLayoutManager(layoutManager);
            SimpleItemAnimator valueAnimator = (SimpleItemAnimator) child
                    .getItemAnimator();
            valueAnimator.setSupportsChangeAnimations(false); // 取消recyclerview下item某一个动画
            child.setAdapter(childAdapter);

            // Receives clicks on btnTip, which bindChild registers. position is the index inside
            // this group's list. The current notice_status goes to the presenter as a string, so 0
            // becomes "0". A user who is not logged in is sent to login instead.
            childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    WillOpenServiceBean.ListBean listBean = (WillOpenServiceBean.ListBean) adapter.getData().get(position);
                    if (UserPrefs.isLoggedIn()) {
                        ((SearchServicePresenter) mPresenter).checkBindPhoneAndNotice(childAdapter, listBean.getId(), listBean.getNotice_status() + "", position);
                    } else {
                        OpenServiceSearchFragment.this.toBaseLogin(null);
                    }
                }
            });

        }


        /**
         * Lists the servers of one time group. Its rows reach the outer fragment through the
         * enclosing ServiceAdapter.
         */
        class ChildAdapter extends BaseQuickAdapter {

            public ChildAdapter(List<WillOpenServiceBean.ListBean> data) {
                super(R.layout.item_openservice_item, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, Object o) {
                bindChild(helper, (WillOpenServiceBean.ListBean) o);
            }

            protected void bindChild(BaseViewHolder helper, WillOpenServiceBean.ListBean bean) {
                // The listener captures this bind's bean, so a recycled row always acts on the
                // server it currently shows. A click flag of 0 shows ServiceOpenDialog with the
                // bean's click notice. Any other value opens the game detail for game_id.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getClick() == 0) {
                            new ServiceOpenDialog(mContext, bean.getClick_notice()).show();
                        } else {
                            String id = bean.getGame_id();
                            GameDetailActivity.start(activity, id);
                        }
                    }
                };
                helper.getView(R.id.item_root).setOnClickListener(onClickListener);
                TextView tvService = (TextView) helper.getView(R.id.tvService);
                tvService.setText(bean.getServer_name());
                TextView tvZk = (TextView) helper.getView(R.id.tvZk);
                String icon = bean.getIcon();
                ImageView ivAva = (ImageView) helper.getView(R.id.ivAva);
                GlideImageHelper.loadImageWithPlaceholderRes(mContext, icon, ivAva);
                helper.setText(R.id.tvGameName, bean.getGame_name());

                View line = helper.getView(R.id.line);
                // The divider is hidden only on the last row of the group. With 3 servers,
                // position 2 hides it and positions 0 and 1 show it.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tvDate, StringUtils.identity(bean.getStart_time()));
                //提醒
                TextView btnTip = (TextView) helper.getView(R.id.btnTip);
                // Routes btnTip taps to the OnItemChildClickListener set in bindItem, rather than
                // to the root click handler above.
                helper.addOnClickListener(R.id.btnTip);
                // Only notice_status 1 gets the grey cancel style. Every other value, including 0,
                // shows 提醒我 in white. Both branches set the background, text and colour, so a
                // recycled button never keeps the previous row's style.
                if (bean.getNotice_status() == 1) {

                    btnTip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_2));
                    btnTip.setText("取消提醒");
                    btnTip.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));

                } else {
                    btnTip.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    btnTip.setText("提醒我");
                    btnTip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_1));
                }
            }
        }
    }
}
