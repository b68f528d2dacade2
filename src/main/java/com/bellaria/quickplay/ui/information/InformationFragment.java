/*
 * Shows a paged news list with a search header, pull-to-refresh, infinite scroll and a back-to-top
 * button. initView builds the adapter and its listeners, then starts the first refresh. Swipes and
 * scroll-end requests go to the presenter's refresh and loadMore, which answer through
 * setInformationList or showFailed. Tapping a row opens its URL in H5Activity with the user token.
 * The inner adapter picks one of two row layouts by item type and sizes each cover image from the
 * screen width.
 */
package com.bellaria.quickplay.ui.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.InformationBean;
import com.bellaria.quickplay.ui.H5Activity;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment<InformationPresenter> implements InformationContract.InformationViewContract {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.back_top)
    ImageView ivBackTop;
    /**
     * Created in initView before the first refresh is issued, so every presenter callback finds it
     * set.
     */
    private InformationAdapter adapter;

    @Override
    protected InformationPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Protected hook that initPresenter delegates to; overriding it changes which presenter the
     * fragment uses.
     */
    protected InformationPresenter createPresenter() {
        return new InformationPresenter();
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Hidden at start because the list opens at the top; the scroll listener below toggles it
        // from then on.
        ivBackTop.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts empty; rows arrive only through setInformationList once a request returns.
        List<InformationBean> informationBeanList = new ArrayList<>();
        adapter = new InformationAdapter(informationBeanList);
        // Inflated without a parent and added as the adapter's header, so it scrolls with the list
        // and takes adapter position 0 ahead of the data rows.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_infomation, null);
        //搜索
        TextView tvSearch = headView.findViewById(R.id.tv_information_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationSearchActivity.start(mContext);
            }
        });
        adapter.addHeaderView(headView);
        // Each swipe sends the presenter back to page 1; srl is handed to
        // setLoadDataResultWithEmpty with each result, and showFailed stops it on a non-200
        // answer.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }
        });

        // Passing rv ties the load-more trigger to this RecyclerView; each trigger moves the
        // presenter one page forward before it fetches.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore();
            }
        },rv);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
        // Initial page-1 load, issued after the adapter is attached so the result has a list to
        // fill.
        mPresenter.refresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter reports the click position with the header count already
                // subtracted, so it indexes straight into the data list.
                InformationBean item = (InformationBean) adapter.getData().get(position);
                H5Activity.start(mActivity, item.getUrl(),UserPrefs.getUserToken());
            }
        });


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions count the header as 0. The call returns -1 when no item is fully
                // visible, for example when a row is taller than the list; -1 matches neither
                // branch, so the button keeps its state.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
                // Two separate thresholds give hysteresis: hidden when the first fully visible
                // position is 3 or less, shown when it is 6 or more. Positions 4 and 5 keep the
                // current state, so the button does not flicker while scrolling near one edge.
                if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition <= 3) {
                    ivBackTop.setVisibility(View.GONE);
                } else if (firstVisibleItemPosition >= 6) {
                    ivBackTop.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick(R.id.back_top)
    public void onBackTop(View view) {
        // Scrolls back to the header; as the top rows come into full view, the scroll listener
        // hides the button again.
        rv.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setInformationList(List<InformationBean> information, int type) {
        // Passes the page, its load-type code (1 refresh, 3 load more), the refresh layout and a
        // notice text and icon to the BaseFragment helper, which also receives the adapter.
        setLoadDataResultWithEmpty(adapter, srl, information, type, "暂时没有更多资讯哦", R.drawable.ic_no_zixun);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_main_information;
    }

    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        // SwipeRefreshLayout does not fire onRefresh while it is still refreshing, so stopping it
        // here lets the user pull again after a failed answer.
        srl.setRefreshing(false);
    }

    class InformationAdapter extends BaseMultiItemQuickAdapter<InformationBean, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, InformationBean item) {
            bindItem(helper, item);
        }

        public InformationAdapter(List<InformationBean> data) {
            super(data);
            addItemType(1, R.layout.item_information_1);
            addItemType(0, R.layout.item_information_2);
        }


        protected void bindItem(BaseViewHolder viewHolder, InformationBean object) {
            TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
            TextView tvBottomLeft = (TextView) viewHolder.getView(R.id.tvBottomLeft);
            TextView tvBottomRight = (TextView) viewHolder.getView(R.id.tvBottomRight);
            // Any type other than 0 is bound as a thumbnail row using ivContent. Type 0 rows use
            // ivContent1 instead.
            if (object.getItemType() != 0) {
                ImageView imageView = viewHolder.getView(R.id.ivContent);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // A third of the screen width, at 2:1. For example, a 1080 px screen gives 360 x
                // 180 px, and integer division drops any remainder.
                lp.width = ScreenUtils.getScreenWidth(mContext) / 3;
                lp.height = lp.width / 2;
                imageView.setLayoutParams(lp);
                GlideImageHelper.loadRoundedImageWithRadius(mContext, object.getCover(), imageView, 10);
            } else {//大图
                ImageView imageView = viewHolder.getView(R.id.ivContent1);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // Multiplying before dividing keeps the ratio; 345 / 375 alone would be 0 in int
                // arithmetic. For example, 1080 * 345 / 375 = 993 px wide (372600 / 375 = 993.6,
                // truncated), and 993 / 2 = 496 px high.
                lp.width = ScreenUtils.getScreenWidth(mContext) * 345 / 375;
                lp.height = lp.width / 2;
                imageView.setLayoutParams(lp);
                GlideImageHelper.loadRoundedImageWithRadius(mContext, object.getCover(), imageView, 10);
            }

            // Text is set the same way for both row types, after the image branch.
            tvTitle.setText(object.getTitle());
            tvBottomLeft.setText(object.getDescription());
            tvBottomRight.setText(object.getCreate_time());
        }
    }

}
