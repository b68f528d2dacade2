/*
 * Shows one of three paged lists for an account, picked by the integer type given to newInstance:
 * 1 uses PersonalRendAdapter, 2 a CircleListAdapter and 3 the inner DynamicAdapter. initView reads
 * the arguments, and setupList builds the matching adapter, points its load-more listener at the
 * presenter's loadMore method and requests the first page. The presenter answers through the View2
 * callbacks, which hand a successful page to the shared empty-state helper. In list 1 a delete
 * button opens a confirm dialog, and a successful delete reloads that list's first page.
 */
package com.bellaria.quickplay.ui.me.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.CircleListBean;
import com.bellaria.quickplay.bean.MyRendBean;
import com.bellaria.quickplay.net.bean.Dynamyic;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.discover.gamecircle.CircleListAdapter;
import com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;

import java.util.List;

public class PersonalFragment extends BaseFragment implements PersonalContract.View2 {
    /**
     * Only 1, 2 and 3 build a list; any other value leaves all three adapters null and sends no
     * request.
     */
    private int type;
    @BindView(R.id.rv)
    RecyclerView rv;

    private String account;

    /**
     * Becomes the type string "1" when true and "2" when false for rend and invitation requests,
     * and also decides whether rend items show a delete button.
     */
    private boolean isSelf;

    /**
     * Only the adapter matching type is created; the other two stay null for the fragment's
     * lifetime.
     */
    private PersonalRendAdapter rendAdapter;
    private DynamicAdapter dynamicAdapter;
    private CircleListAdapter circleAdapter;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * initView reads these same three keys, so the fragment has to be built here: plain
     * construction leaves getArguments() null.
     */
    public static PersonalFragment newInstance(int type, String account, boolean isSelf) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("account", account);
        bundle.putBoolean("is_self", isSelf);
        PersonalFragment mFragment = new PersonalFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    protected MyDynamicPresenter createPresenter() {
        return new MyDynamicPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        type = getArguments().getInt("type");

        account = getArguments().getString("account");
        isSelf = getArguments().getBoolean("is_self");

        setupList();
    }

    private void setupList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Loading is shown before the switch, so it appears even for a type that builds no list.
        showLoading();
        switch (type) {
            case 1: {
                // A null list starts the adapter empty, and isSelf doubles as the flag that shows
                // the delete button on each item.
                rendAdapter = new PersonalRendAdapter(null, isSelf);
                rv.setLayoutManager(layoutManager);
                rv.setAdapter(rendAdapter);
                rendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        ((MyDynamicPresenter) mPresenter).loadMoreRends(account, isSelf ? "1" : "2");
                    }
                });
                rendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MyRendBean bean = (MyRendBean) adapter.getData().get(position);
                        // Types 1 to 3 open the game detail by game_id. Types 4 to 7 open the post
                        // detail by id, unless is_show is "1", in which case only a not-found
                        // message is logged. Any other type does nothing.
                        if (bean.type == 1 || bean.type == 2 || bean.type == 3) {
                            GameDetailActivity.start(mActivity, bean.game_id);
                        } else if (bean.type == 4 || bean.type == 5 || bean.type == 6 || bean.type == 7) {
                            if (bean.is_show.equals("1")) {
                                LogHelper.logMessage("该帖子已不存在");
                            } else {
                                InvitationDetailActivity.start(mActivity, bean.id);
                            }
                        }
                    }
                });
                rendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // PersonalRendAdapter registers only item_del for child clicks, and only
                        // when delete is enabled, so any child click here is a delete request.
                        MyRendBean bean = (MyRendBean) adapter.getData().get(position);
                        showDeleteDialog(bean);
                    }
                });
                ((MyDynamicPresenter) mPresenter).loadRends(account, isSelf ? "1" : "2");
                break;
            }
            case 2: {
                circleAdapter = new CircleListAdapter(null, false);
                rv.setLayoutManager(layoutManager);
                rv.setAdapter(circleAdapter);
                circleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        ((MyDynamicPresenter) mPresenter).loadMoreInvitations(account, isSelf ? "1" : "2");
                    }
                });
                circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CircleListBean bean = (CircleListBean) adapter.getData().get(position);
                        InvitationDetailActivity.start(mActivity,bean.id);
                    }
                });
                circleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        CircleListBean bean = (CircleListBean) adapter.getData().get(position);
                        // Only the view with id invitation_prise opens the post; child clicks on
                        // any other view are ignored.
                        if(view.getId() == R.id.invitation_prise) {
                            InvitationDetailActivity.start(mActivity,bean.id);
                        }
                    }
                });
                ((MyDynamicPresenter) mPresenter).loadInvitations(account, isSelf ? "1" : "2");
                break;
            }
            case 3: {
                // Comments take no own/other type string, so both comment loads are sent with the
                // account alone.
                dynamicAdapter = new DynamicAdapter(null);
                rv.setLayoutManager(layoutManager);
                rv.setAdapter(dynamicAdapter);
                dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        ((MyDynamicPresenter) mPresenter).loadMoreComments(account);
                    }
                });
                ((MyDynamicPresenter) mPresenter).loadComments(account);
                break;
            }

        }
    }

    /**
     * Binds each Dynamyic to item_dy: avatar, type text and time, an optional comment, then a game
     * block with icon, name, features and a discount tag that opens the game when tapped.
     */
    class DynamicAdapter extends BaseQuickAdapter<Dynamyic, BaseViewHolder> {

        public DynamicAdapter(List<Dynamyic> data) {
            super(R.layout.item_dy, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Dynamyic item) {
            bindDynamic(helper, item);
        }

        protected void bindDynamic(BaseViewHolder helper, final Dynamyic dynamic) {
            ImageView logoIv = helper.getView(R.id.ivLogo);
            GlideImageHelper.loadImage(mContext, dynamic.getHead_img(), logoIv);
            helper.setText(R.id.tvTitle, dynamic.getType_desc());
            helper.setText(R.id.tvTime, dynamic.getStr_time());
            TextView contentTv = helper.getView(R.id.tvContent);
            // Rows are recycled, so visibility is set in both branches; a null or empty comment
            // removes the text view.
            if (TextUtils.isEmpty(dynamic.getComment())) {
                contentTv.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(dynamic.getComment());
            }
            helper.setText(R.id.tvTitle1, dynamic.getGame_name());
            ImageView logoIv1 = helper.getView(R.id.ivLogo1);
            helper.setText(R.id.tvSubTitle1, dynamic.getFeatures());
            GlideImageHelper.loadImage(mContext, dynamic.getIcon(), logoIv1);
            TextView zkTv = helper.getView(R.id.tvZk);
            // The discount is compared as text: exactly "10.0" hides the tag, "8.5" shows "8.5折",
            // and "10" would still show "10折".
            if (dynamic.getDiscount().equals("10.0")) {
                zkTv.setVisibility(View.GONE);
            } else {
                zkTv.setText(dynamic.getDiscount() + "折");
                zkTv.setVisibility(View.VISIBLE);
            }
            // Setting the listener on every bind replaces the one left by the item this row showed
            // before, so a tap always uses this row's game id.
            helper.getView(R.id.tag4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailActivity.start(mActivity, dynamic.getGame_id());
                }
            });
        }
    }

    /**
     * Uses BindPhoneDialog as a two-button confirm; cancel only closes it, and only the enter
     * button sends a request.
     */
    private void showDeleteDialog(MyRendBean bean) {
        final BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.setContent("是否删除这条动态？")
                .setCancel("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setEnter("删除", new View.OnClickListener() {
                    // Sends the item's type as a string together with its del_id, then closes the
                    // dialog; the list is refreshed later by onDeleteResult, not here.
                    @Override
                    public void onClick(View view) {
                        ((MyDynamicPresenter) mPresenter).deleteDynamic(account, "" + bean.type, bean.del_id);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void showRendList(int code, String msg, List<MyRendBean> data, int total) {
        // Any code other than 200 logs msg and leaves the list as it is; a failed load-more (4)
        // gets the footer's retry.
        if (code == 200) {
            setLoadDataResultWithEmpty(rendAdapter, null, data, total, "您还没有任何动态哦", R.drawable.ic_no_dy_empty);
        } else {
            LogHelper.logMessage(msg);
            if (total == 4) rendAdapter.loadMoreFail();
        }
    }

    /**
     * Same handling as showRendList, with the post list's own empty-state text.
     */
    @Override
    public void showCircleList(int code, String msg, List<CircleListBean> data, int total) {
        if (code == 200) {
            setLoadDataResultWithEmpty(circleAdapter, null, data, total, "您还没有发过帖子哦", R.drawable.ic_no_dy_empty);
        } else {
            LogHelper.logMessage(msg);
            if (total == 4) circleAdapter.loadMoreFail();
        }
    }

    /**
     * Same handling again for the comment list and its empty-state text.
     */
    @Override
    public void showDynamicList(int code, String msg, List<Dynamyic> data, int total) {
        if (code == 200) {
            setLoadDataResultWithEmpty(dynamicAdapter, null, data, total, "您还没有评论哦", R.drawable.ic_no_dy_empty);
        } else {
            LogHelper.logMessage(msg);
            if (total == 4) dynamicAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDeleteResult(int code, String msg) {
        LogHelper.logMessage(msg);
        if (code == 200) {
            ((MyDynamicPresenter) mPresenter).loadRends(account, isSelf ? "1" : "2");
        }
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_personal;
    }
}
