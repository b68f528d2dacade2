/*
 * Shows the points shop as a two-column grid of goods that ShopPresenter pages in, with an
 * optional tip line and an empty-state text. initView wires pull-to-refresh, load-more and item
 * taps to the presenter, then requests the tips and the first page. The presenter reports back
 * through showShopList, showShopTips and showExchangeSuccess. A tap opens an IntegerShopDialog,
 * and submitting it stores the chosen good in the presenter before asking it to exchange.
 */
package com.bellaria.quickplay.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.ShopTipsBean;
import com.bellaria.quickplay.net.bean.IntegerShopBean;
import com.bellaria.quickplay.base.loadmore.GameLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class IntegerShopActivity extends BaseActivity implements ShopContract.ShopView{
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tips_shop)
    TextView tvTips;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tips_no_data)
    TextView tvNoData;

    private ShopAdapter shopAdapter;
    /**
     * Holds the dialog opened most recently; showExchangeSuccess uses it, and it stays null until
     * the first item tap.
     */
    private IntegerShopDialog exchangeDialog;


    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,IntegerShopActivity.class));
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_integer_shop;
    }

    @Override
    protected void initView() {
        tvTitle.setText("积分商城");
        // Two columns, so goods fill the grid left to right in pairs.
        GridLayoutManager lm = new GridLayoutManager(this, 2);
        shopAdapter = new ShopAdapter(new ArrayList<IntegerShopBean>());
        rv.setLayoutManager(lm);
        rv.setAdapter(shopAdapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ShopPresenter) mPresenter).refreshShopList();
            }
        });
        shopAdapter.setLoadMoreView(new GameLoadMoreView(1));

        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                ((ShopPresenter) mPresenter).loadNextPage();
            }
        },rv);

        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap builds a fresh dialog and replaces the field, so only the latest dialog
                // is dismissed on success.
                exchangeDialog = new IntegerShopDialog();
                List<IntegerShopBean> datas = adapter.getData();
                exchangeDialog.setShopItem(datas.get(position));
                // The order inside onSubmit matters: setSelectedGood must run before exchangeGood,
                // which acts on the presenter's stored selection.
                exchangeDialog.setOnSubmitListener(new IntegerShopDialog.OnSubmitListener() {

                    @Override
                    public void onSubmit(IntegerShopBean good) {
                        ((ShopPresenter) mPresenter).setSelectedGood(good);
                        ((ShopPresenter) mPresenter).exchangeGood();
                    }
                });
                exchangeDialog.show(getSupportFragmentManager(),"");
            }
        });
        ((ShopPresenter) mPresenter).loadShopTips();
        ((ShopPresenter) mPresenter).refreshShopList();
    }

    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void showShopList(List<IntegerShopBean> objects, int pageNo) {
        // The empty-state text replaces the grid only when the first page comes back null or
        // empty; an empty later page, e.g. pageNo 3, keeps the goods already shown visible.
        if(pageNo == 1 && (objects == null || objects.size() == 0)){
            tvNoData.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else{
            tvNoData.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }

        // The base class helper then adds or replaces the adapter data and updates the refresh and
        // load-more state for this page.
        setLoadDataResult(shopAdapter,srl,objects, pageNo);
    }

    @Override
    public void showExchangeSuccess(String msg) {
        // The success message and dismissal only happen once a dialog has been opened; the text
        // shown is fixed and does not come from msg.
        if(exchangeDialog != null){
            showSuccess("兑换成功");
            exchangeDialog.dismiss() ;
        }
    }

    @Override
    public void showShopTips(ShopTipsBean shopTipsBean) {
        // Only an is_show value of 1 shows the tip line; any other value hides it.
        if(shopTipsBean.is_show == 1){
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(shopTipsBean.content);
        }else{
            tvTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (srl != null) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }


    class ShopAdapter extends BaseQuickAdapter<IntegerShopBean, BaseViewHolder> {

        public ShopAdapter(List<IntegerShopBean> data) {
            super(R.layout.item_intger_shop, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntegerShopBean item) {
            convertShop(helper,item);
        }

        /**
         * Writes the price into tvInteger and the good's name into tvPtb.
         */
        protected void convertShop(BaseViewHolder helper, IntegerShopBean item) {
            TextView tvPtb = helper.getView(R.id.tvPtb);
            TextView tvInterger = helper.getView(R.id.tvInteger);
            ImageView ivJibi = helper.getView(R.id.ivJibi);
            tvInterger.setText(item.getPrice());
            tvPtb.setText(item.getGood_name());

        }
    }

}
