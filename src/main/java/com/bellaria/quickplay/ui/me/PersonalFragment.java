/*
 * Shows one list on a user's profile page, picked by the "type" argument: 1 shows activity items
 * (Dynamyic), 2 shows played games and 3 shows collected games. initView reads the arguments and
 * hands the account and self flag to the PersonalPresenter. It then builds the RecyclerView with
 * the adapter for that type and asks the presenter for the first page. The presenter answers
 * through the ProfileContract.ListView callbacks: showDynamics fills dynamicAdapter,
 * showCollectGames fills downloadAdapter and showMoreCollectGames fills collectAdapter, each with
 * its own empty view. Reaching the end of a list fires that adapter's load-more listener, which
 * calls the presenter's matching loadMore method.
 */
package com.bellaria.quickplay.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.bellaria.quickplay.net.bean.CollectGameBean;
import com.bellaria.quickplay.net.bean.Dynamyic;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.me.personal.ProfileContract;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 模块 下面的fragment
 */
public class PersonalFragment extends BaseFragment implements ProfileContract.ListView {

    /**
     * Filled by PersonalFragment_ViewBinding with the view whose id is rv, and set back to null on
     * unbind.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * setupRecyclerView creates only the adapter matching mType and leaves the other two null, so
     * each show callback may only be reached for its own type.
     */
    private PersonalFragment.CollectAdapter collectAdapter;
    private PersonalFragment.DynamicAdapter dynamicAdapter;
    private PersonalFragment.DownloadAdapter downloadAdapter;

    /**
     * 1, 2 or 3, read from the "type" argument; it picks both the adapter built and the first
     * presenter request.
     */
    private int mType;
    private String mAccount;
    /**
     * Passed to the presenter together with mAccount before any request is made.
     */
    private boolean isSelf;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Whatever createPresenter returns becomes mPresenter, which the code below casts to
        // PersonalPresenter, so an override of createPresenter must still return a
        // PersonalPresenter.
        return createPresenter();
    }

    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() must not be null; a missing key gives 0, null or false, and a type of 0
        // takes the else branch of the dispatch below.
        mType = getArguments().getInt("type");
        mAccount = getArguments().getString("account");
        isSelf = getArguments().getBoolean("isSelf");

        ((PersonalPresenter) mPresenter).setSelfMode(isSelf);
        ((PersonalPresenter) mPresenter).setAccount(mAccount);

        // The adapter is built before the first refresh is requested, because the show callbacks
        // write their results into it.
        setupRecyclerView();

        // Type 1 loads activity and type 2 loads played games; any other value loads the
        // collection.
        if (mType == 1) {
            ((PersonalPresenter) mPresenter).refreshDynamic();
        } else if (mType == 2) {
            ((PersonalPresenter) mPresenter).refreshPlayed();
        }else {
            ((PersonalPresenter) mPresenter).refreshCollect();
        }

    }

    private void setupRecyclerView() {

        // Vertical linear list, one item per row.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);

        if (mType == 1) {
            dynamicAdapter = new DynamicAdapter(new ArrayList<>());

            // Passing rv lets the adapter follow scrolling and call loadMoreDynamic once the end
            // of the list is reached.
            dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ((PersonalPresenter) mPresenter).loadMoreDynamic();
                }
            }, rv);

            rv.setAdapter(dynamicAdapter);
        } else if (mType == 2) {
            downloadAdapter = new DownloadAdapter(new ArrayList<>());

            downloadAdapter = new DownloadAdapter(new ArrayList<>());

            downloadAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ((PersonalPresenter) mPresenter).loadMorePlayed();
                }
            }, rv);

            // Tapping a played game opens its detail page by id; the cast below needs each row's
            // data to be a CollectGameBean.
            downloadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CollectGameBean collectGameBean = (CollectGameBean)adapter.getData().get(position);
                    GameDetailActivity.start(mActivity, collectGameBean.getId());
                }
            });

            rv.setAdapter(downloadAdapter);

        } else if (mType == 3) {
            collectAdapter = new CollectAdapter(new ArrayList<>());

            collectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ((PersonalPresenter) mPresenter).loadMoreCollect();
                }
            }, rv);

            rv.setAdapter(collectAdapter);

            // Same tap behaviour as the played list, opening the detail page by the game's id.
            collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CollectGameBean collectGameBean = (CollectGameBean)adapter.getData().get(position);
                    GameDetailActivity.start(mActivity, collectGameBean.getId());
                }
            });
        }
    }

    /**
     * Raw BaseQuickAdapter, so convert receives an Object and casts it; every item must be a
     * Dynamyic or the cast throws ClassCastException.
     */
    class DynamicAdapter extends BaseQuickAdapter{

        public DynamicAdapter(List<Dynamyic> data){
            super(R.layout.item_dy, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertDynamicItem(helper, (Dynamyic) item);
        }

        /**
         * Binds one item_dy row: the poster's head image, the activity type text and time, an
         * optional comment, then a game card with name, features, icon and discount badge.
         */
        protected void convertDynamicItem(BaseViewHolder helper, final Dynamyic dynamic) {
            ImageView image = helper.getView(R.id.ivLogo);
            GlideImageHelper.loadImage(mContext, dynamic.getHead_img(), image);

            helper.setText(R.id.tvTitle, dynamic.getType_desc());
            helper.setText(R.id.tvTime, dynamic.getStr_time());

            TextView tvContent = helper.getView(R.id.tvContent);
            // TextUtils.isEmpty is true for both null and "", so a missing comment hides the text
            // view instead of leaving a blank line.
            if(TextUtils.isEmpty(dynamic.getComment())){
                tvContent.setVisibility(View.GONE);
            }else {
                // Visibility is set in both branches because rows are recycled, and a row that hid
                // its comment for one item must show it again for the next.
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(dynamic.getComment());
            }

            helper.setText(R.id.tvTitle1, dynamic.getGame_name());

            ImageView ivLoad = helper.getView(R.id.ivLogo1);
            helper.setText(R.id.tvSubTitle1, dynamic.getFeatures());
            GlideImageHelper.loadImage(mContext, dynamic.getIcon(), ivLoad);

            TextView tvZk = helper.getView(R.id.tvZk);
            // Exact text match on "10.0": that value hides the badge, while any other value, such
            // as "8.5", shows "8.5折". getDiscount() must not return null, or equals throws.
            if(dynamic.getDiscount().equals("10.0")){
                tvZk.setVisibility(View.GONE);
            }else {
                tvZk.setText(dynamic.getDiscount() + "折");
                tvZk.setVisibility(View.VISIBLE);
            }

            // The listener is set again on every bind so it captures this row's dynamic; a
            // recycled row would otherwise open the game of an earlier item.
            helper.getView(R.id.tag4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailActivity.start(mActivity, dynamic.getGame_id());
                }
            });
        }
    }

    /**
     * Binds played-game rows to item_personal; convert casts each item to CollectGameBean.
     */
    class DownloadAdapter extends BaseQuickAdapter {

        public DownloadAdapter(List<CollectGameBean> data){
            super(R.layout.item_personal, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertDownloadItem(helper, (CollectGameBean) item);
        }

        protected void convertDownloadItem(BaseViewHolder helper, final CollectGameBean collect) {
            ImageView image = helper.getView(R.id.ivLogo);
            GlideImageHelper.loadImageWithPlaceholder(mContext, collect.getIcon(), image);

            TextView tvZk = helper.getView(R.id.tvZk);
            TextView tvTitle = helper.getView(R.id.tvTitle);
            TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
            TextView tvSubTitle1 = helper.getView(R.id.tvSubTitle1);

            tvTitle.setText(collect.getRelation_game_name());
            tvSubTitle.setText(collect.getFeatures());

            // Joins type, score, size and download count; for example type "RPG", score "8.5",
            // size "120M" and count "3000" give "RPG | 8.5分  120M  3000下载", and a null field
            // prints as "null".
            String content = collect.getGame_type_name() + " | " + collect.getGame_score() + "分" + "  " + collect.getGame_size() + "  " + collect.getDow_num() + "下载";
            tvSubTitle1.setText(content);

            // Same exact "10.0" check as the activity rows; the discount must not be null.
            if (collect.getDiscount().equals("10.0")) {
                tvZk.setVisibility(View.GONE);
            } else {
                tvZk.setText(collect.getDiscount() + "折");
                tvZk.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Binds collected-game rows with the same layout and fields as DownloadAdapter; the list is
     * raw, so convert casts each item to CollectGameBean.
     */
    class CollectAdapter extends BaseQuickAdapter {

        public CollectAdapter(List data){
            super(R.layout.item_personal, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertCollectItem(helper, (CollectGameBean) item);
        }

        protected void convertCollectItem(BaseViewHolder helper, final CollectGameBean collect) {
            ImageView image = helper.getView(R.id.ivLogo);
            GlideImageHelper.loadImageWithPlaceholder(mContext, collect.getIcon(), image);

            TextView tvZk = helper.getView(R.id.tvZk);
            TextView tvTitle = helper.getView(R.id.tvTitle);
            TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
            TextView tvSubTitle1 = helper.getView(R.id.tvSubTitle1);

            tvTitle.setText(collect.getRelation_game_name());
            tvSubTitle.setText(collect.getFeatures());

            // Same text as the played list, but the download count has no "下载" after it, e.g. "RPG
            // | 8.5分  120M  3000".
            String content = collect.getGame_type_name() + " | " + collect.getGame_score() + "分" + "  " + collect.getGame_size() + "  " + collect.getDow_num();
            tvSubTitle1.setText(content);

            if (collect.getDiscount().equals("10.0")) {
                tvZk.setVisibility(View.GONE);
            } else {
                tvZk.setText(collect.getDiscount() + "折");
                tvZk.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_personal;
    }

    /**
     * Left empty: this screen shows no loading indicator of its own.
     */
    @Override
    public void hideLoading() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showDynamics(List<Dynamyic> list, int mLoadType) {
        // A fresh empty view is inflated on every callback, with no parent, and passed together
        // with the list and load type to the base-class helper.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_3to2, null);
        ImageView albumEmptyIv = view.findViewById(R.id.iv);

        albumEmptyIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_dy_empty));

        setLoadDataResultWithEmpty1(dynamicAdapter, null, list, mLoadType, view);

        // Setting the text after the call still changes the same view object that was passed in.
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        tvMsg.setText("还没有动态哦");
    }

    @Override
    public void showCollectGames(List<CollectGameBean> list, int mLoadType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_3to2, null);
        ImageView albumEmptyIv = view.findViewById(R.id.iv);
        TextView tvMsg = view.findViewById(R.id.tvMsg);

        tvMsg.setText("还没有玩过游戏哦");

        albumEmptyIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_search));

        // Results for the played list go to downloadAdapter, which only exists when mType is 2.
        setLoadDataResultWithEmpty1(downloadAdapter, null, list, mLoadType, view);
    }

    @Override
    public void showMoreCollectGames(List<CollectGameBean> list, int mLoadType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_3to2, null);
        ImageView albumEmptyIv = view.findViewById(R.id.iv);
        TextView tvMsg = view.findViewById(R.id.tvMsg);

        tvMsg.setText("好像没有收藏哦");

        albumEmptyIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect_game_empty));
        // Results for the collection go to collectAdapter, which only exists when mType is 3.
        setLoadDataResultWithEmpty1(collectAdapter, null, list, mLoadType, view);
    }
}
