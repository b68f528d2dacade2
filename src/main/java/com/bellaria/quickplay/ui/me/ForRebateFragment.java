/*
 * Shows one of two rebate lists, chosen by the "type" argument passed to newInstance. With
 * "rebate" it lists RebateunInstallBean games under a header that holds its own list of
 * RebateInstallBean games; any other value lists RebateHistoryBean applications. initView builds
 * only the adapters of that mode and wires pull-to-refresh, load-more and taps to
 * RebatePresenter2, which answers through showRebateSummary, showUninstalledRebates and
 * showHistoryRebates. Taps open GameDetailActivity or ForRebateDetailActivity.
 */
package com.bellaria.quickplay.ui.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.bellaria.quickplay.base.BaseSdkGameActivity;
import com.bellaria.quickplay.bean.LoginOut;
import com.bellaria.quickplay.net.bean.RebateHistoryBean;
import com.bellaria.quickplay.net.bean.RebateInstallBean;
import com.bellaria.quickplay.net.bean.RebateunInstallBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.ArrayList;
import java.util.List;

public class ForRebateFragment extends BaseFragment implements RebateContract2.View2{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private RecyclerView headRecyclerView;
    /**
     * Only the adapters of the chosen mode are created: in history mode uninstallAdapter and
     * installAdapter stay null, and in rebate mode historyAdapter does, so each callback below is
     * only valid for its own mode.
     */
    private HistoryAdapter historyAdapter;
    private UninstallAdapter uninstallAdapter;
    private InstallAdapter installAdapter;
    private View headerView;
    /**
     * Header section that showRebateSummary shows only when the install list is non-empty and
     * hides otherwise.
     */
    private View playedGameLayout ;
    /**
     * Read once in initView; "rebate" selects the header-plus-list mode and every other value the
     * history mode, and onResume and reloadData branch on it again.
     */
    private String rebateType;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Its RebatePresenter2 return type is what makes the casts of mPresenter throughout this class
     * hold, including in a subclass that overrides it.
     */
    protected RebatePresenter2 createPresenter() {
        return new RebatePresenter2();
    }

    @Override
    public void toBaseLogin(LoginOut loginOut) {
        // Skips the base class's login handling when the host activity's isTag is set; the cast
        // requires the fragment to be hosted by a BaseSdkGameActivity, otherwise it throws
        // ClassCastException.
        if(!((BaseSdkGameActivity)getActivity()).isTag){
            super.toBaseLogin(loginOut);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // getArguments is only filled when the fragment was made through newInstance; the string
        // decides the whole layout of the screen.
        rebateType = getArguments().getString("type");
        if(rebateType.equals("rebate")){
            initHeaderView();
            uninstallAdapter = new UninstallAdapter(new ArrayList<RebateunInstallBean>());
            // The header becomes the adapter's first row, so the installed-game list scrolls
            // together with the main list.
            uninstallAdapter.addHeaderView(headerView);//加头

            LinearLayoutManager lm = new LinearLayoutManager(mActivity);
            lm.setOrientation(RecyclerView.VERTICAL);
            rv.setLayoutManager(lm);
            rv.setAdapter(uninstallAdapter);
            srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((RebatePresenter2) mPresenter).refreshUninstalled();
                }
            });

            // Binding the listener to rv lets the adapter request the next page when the list is
            // scrolled to its end; the presenter is asked for the following page of uninstalled
            // games.
            uninstallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ((RebatePresenter2) mPresenter).loadMoreUninstalled();
                }
            },rv);

            uninstallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RebateunInstallBean unInstall = (RebateunInstallBean) adapter.getData().get(position);
                    GameDetailActivity.start(mActivity, unInstall.getId());
                }
            });

            // A child click comes from the btn view registered by addOnClickListener in
            // convertUninstall.
            uninstallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Copies the nine shown fields of the uninstalled entry into a
                    // RebateInstallBean so the same startFromInstall entry point serves both
                    // lists; any other field of the new bean keeps its default.
                    RebateunInstallBean rebateunInstall = (RebateunInstallBean) adapter.getData().get(position);
                    RebateInstallBean rebateInstall = new RebateInstallBean();
                    rebateInstall.setId(rebateunInstall.getId());
                    rebateInstall.setDiscount(rebateunInstall.getDiscount());
                    rebateInstall.setDow_num(rebateunInstall.getDow_num());
                    rebateInstall.setFeatures(rebateunInstall.getFeatures());
                    rebateInstall.setGame_score(rebateunInstall.getGame_score());
                    rebateInstall.setGame_size(rebateunInstall.getGame_size());
                    rebateInstall.setGame_type_name(rebateunInstall.getGame_type_name());
                    rebateInstall.setRelation_game_name(rebateunInstall.getRelation_game_name());
                    rebateInstall.setIcon(rebateunInstall.getIcon());
                    ForRebateDetailActivity.startFromInstall(mActivity,rebateInstall);
                }
            });

            ((RebatePresenter2) mPresenter).refreshUninstalled();
        }else{
            historyAdapter = new HistoryAdapter(new ArrayList<RebateHistoryBean>());
            LinearLayoutManager lm = new LinearLayoutManager(mActivity);
            lm.setOrientation(RecyclerView.VERTICAL);
            rv.setAdapter(historyAdapter);
            rv.setLayoutManager(lm);
            ((RebatePresenter2) mPresenter).refreshHistory();
            srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((RebatePresenter2) mPresenter).refreshHistory();
                }
            });
            historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ((RebatePresenter2) mPresenter).loadMoreHistory();
                }
            },rv);

            // A tap on any history row opens the detail screen with that application's bean.
            historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RebateHistoryBean item= (RebateHistoryBean) adapter.getData().get(position);
                    ForRebateDetailActivity.startFromHistory(mActivity,item);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only history mode refreshes on resume; the rebate lists keep their data until a
        // pull-to-refresh or a reloadData call.
        if(!rebateType.equals("rebate")){
            ((RebatePresenter2) mPresenter).refreshHistory();
        }
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_rebate;
    }

    public void initHeaderView(){
        // Inflated with a null parent, so the header root's layout params are not resolved against
        // any container before the adapter adds it.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_rebate_header, null);
        headRecyclerView = headerView.findViewById(R.id.headRv);
        playedGameLayout = headerView.findViewById(R.id.llPlayedGame);

        // The header owns a separate RecyclerView with its own vertical layout manager and
        // adapter, independent of rv's paging.
        LinearLayoutManager lm = new LinearLayoutManager(mActivity);
        lm.setOrientation(RecyclerView.VERTICAL);
        installAdapter = new InstallAdapter(new ArrayList<RebateInstallBean>());
        headRecyclerView.setAdapter(installAdapter);
        headRecyclerView.setLayoutManager(lm);

        installAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               RebateInstallBean rebate = (RebateInstallBean) adapter.getData().get(position);
                GameDetailActivity.start(mActivity,rebate.getId());
            }
        });
        // The btn child click registered in convertInstall passes the tapped bean straight to the
        // detail screen, with no field copying.
        installAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter,View view, int position) {
                RebateInstallBean rebate = (RebateInstallBean) adapter.getData().get(position);
                ForRebateDetailActivity.startFromInstall(mActivity,rebate);
            }
        });

    }

    /**
     * Stores the type in the arguments bundle so initView can read it back when the view is built.
     */
    public static ForRebateFragment newInstance(String type){
        Bundle args = new Bundle();
        args.putString("type", type);
        ForRebateFragment fragment = new ForRebateFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Re-requests the first page of whichever list this fragment shows, for callers outside the
     * fragment.
     */
    public void reloadData(){
        if(rebateType.equals("rebate")){
            ((RebatePresenter2) mPresenter).refreshUninstalled();
        }else{
            ((RebatePresenter2) mPresenter).refreshHistory();
        }

    }

    @Override
    public void showRebateSummary(List<RebateInstallBean> installs, List<RebateunInstallBean> uninstalls) {
        // Expects rebate mode, since installAdapter and uninstallAdapter are null otherwise; it
        // ends the refresh spinner and replaces both lists wholesale rather than appending pages.
        srl.setRefreshing(false);
        if(installs!= null && installs.size() != 0){
            playedGameLayout.setVisibility(View.VISIBLE);
        }else{
            playedGameLayout.setVisibility(View.GONE);
        }
        installAdapter.setNewData(installs);
        uninstallAdapter.setNewData(uninstalls);
    }

    @Override
    public void showLoading() {
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        srl.setRefreshing(false);
    }


    @Override
    public void showUninstalledRebates(List<RebateunInstallBean> rebateUnInstalls, int page) {
        // Hands the page to the base class helper along with this list's empty-state text and
        // image.
        setLoadDataResultWithEmpty(uninstallAdapter, srl, rebateUnInstalls, page, "暂时没有可申请返利的游戏",  R.drawable.ic_no_search);
    }

    @Override
    public void showHistoryRebates(List<RebateHistoryBean> rebateHistorys, int page) {
        // Same helper as above, but fed to historyAdapter with the history empty-state text.
        setLoadDataResultWithEmpty(historyAdapter, srl, rebateHistorys, page,"你还没有申请过返利呢" , R.drawable.ic_no_search);
    }


    /**
     * Row adapter for the header's list; it uses the same item_rebate layout as UninstallAdapter.
     */
    class InstallAdapter extends BaseQuickAdapter<RebateInstallBean, BaseViewHolder> {

        public InstallAdapter(List<RebateInstallBean> data) {
            super(R.layout.item_rebate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RebateInstallBean item) {
            convertInstall(helper,item);
        }

        protected void convertInstall(BaseViewHolder helper, RebateInstallBean item) {

            TextView tvZk = helper.getView(R.id.tvZk);
            // A discount string of exactly "10.0" hides the tag; any other value, e.g. "8.5", is
            // shown as "8.5折".
            if(item.getDiscount().equals("10.0")){
                tvZk.setVisibility(View.GONE);
            }else{
                tvZk.setVisibility(View.VISIBLE);
                tvZk.setText(item.getDiscount()+ "折");
            }
            // Makes taps on btn reach the child-click listener set in initHeaderView instead of
            // the row's item-click listener.
            helper.addOnClickListener(R.id.btn);

            ImageView ivLogo = helper.getView(R.id.ivLogo);
            GlideImageHelper.loadImageWithPlaceholder(mActivity,item.getIcon(),ivLogo);

            TextView tvTitle = helper.getView(R.id.tvTitle);
            tvTitle.setText(item.getRelation_game_name());
            tvTitle.setText(item.getRelation_game_name());

            TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
            tvSubTitle.setText(item.getFeatures());


            TextView tvSubTitle1 = helper.getView(R.id.tvSubTitle1);
            tvSubTitle1.setText(item.getFeatures());
            // The last setText decides the text: e.g. type "RPG", score "9.0", size "1.2G" and
            // downloads "3000" give "RPG|9.0分 1.2G  3000下载".
            tvSubTitle1.setText(item.getGame_type_name()+"|"+item.getGame_score()+ "分 "+item.getGame_size()+"  "+item.getDow_num()+"下载");
        }
    }

    /**
     * Row adapter for the main list in rebate mode; it binds the same fields as InstallAdapter.
     */
    class UninstallAdapter extends BaseQuickAdapter<RebateunInstallBean, BaseViewHolder> {

        public UninstallAdapter(List<RebateunInstallBean> data) {
            super(R.layout.item_rebate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RebateunInstallBean item) {
            convertUninstall(helper,item);
        }
        protected void convertUninstall(BaseViewHolder helper, RebateunInstallBean item) {
            TextView tvZk = helper.getView(R.id.tvZk);
            // Same rule as in convertInstall: only an exact "10.0" hides the tag.
            if(item.getDiscount().equals("10.0")){
                tvZk.setVisibility(View.GONE);
            }else{
                tvZk.setVisibility(View.VISIBLE);
                tvZk.setText(item.getDiscount()+ "折");
            }
            ImageView ivLogo = helper.getView(R.id.ivLogo);
            GlideImageHelper.loadImageWithPlaceholder(mActivity,item.getIcon(),ivLogo);

            TextView tvTitle = helper.getView(R.id.tvTitle);
            tvTitle.setText(item.getRelation_game_name());

            TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
            tvSubTitle.setText(item.getFeatures());

            TextView tvSubTitle1 = helper.getView(R.id.tvSubTitle1);
            tvSubTitle1.setText(item.getFeatures());
            tvSubTitle1.setText(item.getGame_type_name()+"|"+item.getGame_score()+ "分 "+item.getGame_size()+"  "+item.getDow_num()+"下载");

            // Registers btn so its taps reach the child-click listener in initView.
            helper.addOnClickListener(R.id.btn);
        }
    }

    class HistoryAdapter extends BaseQuickAdapter<RebateHistoryBean, BaseViewHolder> {

        public HistoryAdapter(List<RebateHistoryBean> list) {
            super(R.layout.item_rebate_history, list);
        }


        @Override protected void convert(BaseViewHolder helper, RebateHistoryBean item) {
            convertHistory(helper,item);
        }

        protected void convertHistory(BaseViewHolder helper, RebateHistoryBean item) {
            TextView btn = helper.getView(R.id.btn);
            // Status "1", "2" and "3" each set a label and color on btn; any other value leaves
            // btn's text and color untouched.
            if(item.getStatus().equals("1")){
                btn.setText("待审核");
                btn.setTextColor(Color.parseColor("#999999"));
            }else if(item.getStatus().equals("2")){
                btn.setText("已通过");
                btn.setTextColor(Color.parseColor("#31C164"));
            }else if(item.getStatus().equals("3")){
                btn.setText("已拒绝");
                btn.setTextColor(Color.parseColor("#FF4040"));
            }

            ImageView ivLogo = helper.getView(R.id.ivLogo);
            GlideImageHelper.loadImageWithPlaceholder(mActivity,item.getIcon(),ivLogo);

            helper.setText(R.id.tvTitle,item.getGame_name());
            // The subtitle joins area and role name with "|", e.g. "S1|Hero".
            helper.setText(R.id.tvSubTitle,item.getGame_area() + "|" + item.getGame_role_name());
            helper.setText(R.id.tvSubTitle1,"申请时间:"+item.getCreate_time());

            TextView tvZk = helper.getView(R.id.tvZk);
            // Same discount rule as in the other adapters: an exact "10.0" hides the tag.
            if(item.getDiscount().equals("10.0")){
                tvZk.setVisibility(View.GONE);
            }else{
                tvZk.setVisibility(View.VISIBLE);
                tvZk.setText(item.getDiscount()+ "折");
            }

        }
    }

}
