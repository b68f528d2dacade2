/*
 * Shows one category's games in a three-column grid under a header that holds a banner, a title
 * and a sort button. initView reads the category id from the fragment arguments and gives it and
 * the default sort to the presenter. It then wires the header, grid, pull-to-refresh and
 * load-more, and starts the first refresh. The presenter calls back into showGames, showLoading
 * and hideLoading; showGames fills the banner only on a refresh and hands the items and mode to
 * the base fragment's helpers. Choosing a sort or calling reloadWithType changes presenter state
 * and refreshes from page 1.
 */
package com.bellaria.quickplay.ui.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.PopupHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.net.bean.CategoryGameBean;
import com.bellaria.quickplay.ui.H5Activity;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryType2Fragment extends BaseFragment implements  PopupMenu.OnMenuItemClickListener, CategoryGameContract.View2{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.flRoot)
    FrameLayout flRoot;
    private View sortView;
    private TextView titleView;
    private ImageView bannerView;
    /**
     * Advert last shown in the banner; it stays null until a refresh returns one, and the banner
     * ignores taps until then.
     */
    CategoryGameBean.AdvBean adv;
    /**
     * Category id taken from the "type" argument.
     */
    private String type;
    /**
     * Kept so each option in the sort popup can dismiss it; replaced every time the sort button is
     * tapped.
     */
    private PopupWindow popupWindow;
    private View headerView;
    private CategoryType2Adapter adapter;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returns the concrete presenter, so the casts to CategoryGamePresenter elsewhere hold; an
        // override of createPresenter must still return that type.
        return createPresenter();
    }

    protected CategoryGamePresenter createPresenter() {
        return new CategoryGamePresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments must hold a "type" string; with no arguments this throws before anything
        // is wired.
        type = getArguments().getString("type");
        ((CategoryGamePresenter) mPresenter).setTypeId(type);
        ((CategoryGamePresenter) mPresenter).setSortOrder("default");

        // Inflated against the grid's parent without attaching, so layout params come from that
        // parent while the adapter adds the view as its header.
        headerView = getLayoutInflater().inflate(R.layout.layout_header, (ViewGroup) rv.getParent(), false);
        sortView = headerView.findViewById(R.id.ivSort);
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popView = LayoutInflater.from(mActivity).inflate(R.layout.layout_pop_category, null);
                popupWindow = PopupHelper.showPopupWindow(mContext, sortView, popView, -200, 0);
                // The current order decides which option is marked selected: "score" marks the
                // second, "add_time" the third, and anything else, including "default", the first.
                String order = ((CategoryGamePresenter) mPresenter).getSortOrder();
                View tv1View = popView.findViewById(R.id.tv1);
                View tv2View = popView.findViewById(R.id.tv2);
                View tv3View = popView.findViewById(R.id.tv3);
                if(order.equals("score")) {
                    tv2View.setSelected(true);
                    tv3View.setSelected(false);
                    tv1View.setSelected(false);
                }else if(order.equals("add_time")) {
                    tv3View.setSelected(true);
                    tv2View.setSelected(false);
                    tv1View.setSelected(false);
                } else {
                    tv1View.setSelected(true);
                    tv3View.setSelected(false);
                    tv2View.setSelected(false);
                }
                // Each option sets its order and calls refresh, so results restart at page 1
                // instead of mixing two orders across pages.
                tv1View.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CategoryGamePresenter) mPresenter).setSortOrder("default");
                        ((CategoryGamePresenter) mPresenter).refresh();
                        popupWindow.dismiss();
                    }
                });
                tv2View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CategoryGamePresenter) mPresenter).setSortOrder("score");
                        ((CategoryGamePresenter) mPresenter).refresh();
                        popupWindow.dismiss();
                    }
                });
                tv3View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CategoryGamePresenter) mPresenter).setSortOrder("add_time");
                        ((CategoryGamePresenter) mPresenter).refresh();
                        popupWindow.dismiss();
                    }
                });
            }
        });
        titleView = headerView.findViewById(R.id.tvTitle);
        bannerView = headerView.findViewById(R.id.banner);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any advert has loaded do nothing.
                if (adv == null) return;
                // An empty type is ignored. "article", in any letter case, opens the web page with
                // the user token; any other type opens the game detail with the advert id.
                if (!TextUtils.isEmpty(adv.getType())) {
                    if (adv.getType().equalsIgnoreCase("article")) {
                        H5Activity.start(mActivity, adv.getUrl(), UserPrefs.getUserToken());
                    } else {
                        GameDetailActivity.start(mActivity, "" + adv.getId());
                    }

                }
            }
        });
        adapter = new CategoryType2Adapter(new ArrayList<CategoryGameBean.CategoryGameListItemBean>());
        adapter.addHeaderView(headerView);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CategoryGamePresenter) mPresenter).refresh();
            }
        });

        // Bound to rv, so the adapter asks loadNextPage for more when the list reaches its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((CategoryGamePresenter) mPresenter).loadNextPage();
            }
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                List listData = adapter1.getData();
                GameDetailActivity.start(mActivity, ((CategoryGameBean.CategoryGameListItemBean) listData.get(position)).getId());
            }
        });
        ((CategoryGamePresenter) mPresenter).refresh();

    }

    @Override
    public void showGames(CategoryGameBean categoryGameBean, int mode) {
        // mode 1 is a refresh, so the banner header is updated only then
        if (mode == 1 && (categoryGameBean.getAdv() != null)) {
            adv = categoryGameBean.getAdv();
            titleView.setText(categoryGameBean.getAdv().getType_name());
            GlideImageHelper.loadImageWithPlaceholderRes(mActivity, categoryGameBean.getAdv().getImg(), bannerView);
        }

        // With an advert present, the header stays visible alongside the empty view; without one,
        // only the empty view shows when the list is empty.
        adapter.setHeaderFooterEmpty(categoryGameBean.getAdv() != null, false);

        // categoryGameBean must not be null, since getAdv is called without a check. The branches
        // differ only in the empty view: with an advert a custom view with a fixed message and
        // icon is built, otherwise the helper gets a message and an icon.
        if (categoryGameBean.getAdv() != null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_3to2, null);
            ImageView imageView = emptyView.findViewById(R.id.iv);
            TextView tvTips = emptyView.findViewById(R.id.tvMsg);
            tvTips.setText("暂无相关游戏");
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_search));
            setLoadDataResultWithEmpty1(adapter, swipeRefreshLayout, categoryGameBean.getList(), mode, emptyView);

        } else {
            setLoadDataResultWithEmpty(adapter, swipeRefreshLayout, categoryGameBean.getList(), mode, "该分类还没有上传游戏哦", R.drawable.ic_no_search);
        }
    }

    @Override
    public void showLoading() {
        // swipeRefreshLayout is null once unbind clears the bindings, so a late callback skips it.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_category_type_2;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves the menu click unhandled.
        return false;
    }

    /**
     * Only the type changes; the sort chosen earlier is kept for the reload.
     */
    public void reloadWithType(String type) {
        ((CategoryGamePresenter) mPresenter).setTypeId(type);
        ((CategoryGamePresenter) mPresenter).refresh();
    }

}
