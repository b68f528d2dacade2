/*
 * Lists upcoming server openings grouped by time. It uses the same layouts and two-level adapters
 * as OpenServiceFragment, but gets its data from NewServiceTipPresenter as NewServiceTipBean
 * groups. Every entry is drawn in the cancel-reminder style, and its button always sends status
 * "1" to checkBindPhoneAndNotice. updateServiceStatus removes the entry instead of restyling it,
 * then rebinds the outer list so that an emptied group hides its section.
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
import com.bellaria.quickplay.net.bean.NewServiceTipBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.StringUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class OpenServiceFragment1 extends BaseFragment implements NewServiceTipContract.NewServiceTipViewContract{

    private LinearLayoutManager layoutManager;
    private OpenService1Adapter adapter;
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

    protected NewServiceTipPresenter createPresenter() {
        return new NewServiceTipPresenter();
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        // Pulling to refresh asks the presenter to reload from the first page.
        srl.setColorSchemeColors(mContext.getResources().getColor(R.color.top_title_color));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((NewServiceTipPresenter) mPresenter).refresh();
            }
        });
        // Starts empty, and showNewServiceTips fills it.
        adapter = new OpenService1Adapter(new ArrayList<NewServiceTipBean>(), mActivity);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((NewServiceTipPresenter) mPresenter).refresh();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapters, View view, int position) {
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);
        ((NewServiceTipPresenter) mPresenter).refresh();
    }

    @Override
    public void showLoading() {
        // srl is null while the layout is not bound, so calls made then are ignored.
        if (srl != null)
            srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl != null)
            srl.setRefreshing(false);
    }



    @Override
    public void showNewServiceTips(List<NewServiceTipBean> data, int page) {
        // Passes the page, with the empty-state text and icon, to the base helper for this bean
        // type.
        setLoadDataResultWithEmpty4(adapter, srl, data, page, "暂时没有开服的打算呢", R.drawable.ic_no_search);
    }

    @Override
    public void updateServiceStatus(OpenService1Adapter.ServiceItem1Adapter adapter, int position, String status) {
        // Removes the entry from the inner list and animates the removal, then rebinds every outer
        // row. That rebind reruns convertGroup, so a group whose only entry was removed now has an
        // empty list and its root5 section is hidden. It also recomputes the divider for the new
        // last entry.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Outer adapter with one row per NewServiceTipBean group.
     */
    class OpenService1Adapter extends BaseQuickAdapter<NewServiceTipBean, BaseViewHolder> {
        Activity activity;

        public OpenService1Adapter(List<NewServiceTipBean> data, Activity activity) {
            super(R.layout.item_newservice_openservice, data);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewServiceTipBean item) {
            convertGroup(helper, item);
        }

        protected void convertGroup(BaseViewHolder helper, NewServiceTipBean item) {
            RecyclerView rv = helper.getView(R.id.rv);
            String time = item.time;
            List<NewServiceTipBean.ItemBean> list = item.list;
            // Only a non-null empty list hides root5; a null list leaves it visible.
            if(list!=null&&list.size()==0){
                helper.getView(R.id.root5).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.root5).setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.tvTime, time);

            // Builds a new inner adapter on each bind, because outer rows are recycled across
            // groups.
            ServiceItem1Adapter itemAapter = new ServiceItem1Adapter(list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(itemAapter);

            itemAapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The status sent is always "1", whatever the entry holds, and the entry is
                    // identified by server_id.
                    NewServiceTipBean.ItemBean item = (NewServiceTipBean.ItemBean) adapter.getData().get(position);
                    if (UserPrefs.isLoggedIn()) {

                        ((NewServiceTipPresenter) mPresenter).checkBindPhoneAndNotice(itemAapter, item.server_id, "1", position);
                    } else
                        toBaseLogin(null);
                }
            });


        }

        class ServiceItem1Adapter extends BaseQuickAdapter<NewServiceTipBean.ItemBean, BaseViewHolder> {
            public ServiceItem1Adapter(List<NewServiceTipBean.ItemBean> data) {
                super(R.layout.item_openservice_item, data);

            }

            @Override
            protected void convert(BaseViewHolder helper, NewServiceTipBean.ItemBean item) {
                convertItem(helper, item);
            }

            protected void convertItem(final BaseViewHolder helper, final NewServiceTipBean.ItemBean item) {
                helper.getView(R.id.item_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GameDetailActivity.start(activity,item.game_id);
                    }
                });
                TextView service = helper.getView(R.id.tvService);
                service.setText(item.server_name);

                TextView discount = helper.getView(R.id.tvZk);
                // discount must parse as a float or Float.valueOf throws. A value of exactly 10
                // hides the label, while "8.5" shows 8.5 followed by the suffix. The same local
                // variable is then reused for the icon URL.
                String iconUrl = item.discount;
                if(Float.valueOf(iconUrl)==10f){
                    discount.setVisibility(View.GONE);
                }else{
                    discount.setVisibility(View.VISIBLE);
                    discount.setText(iconUrl+"折");
                }

                iconUrl = item.icon;


                ImageView ava = helper.getView(R.id.ivAva);
                GlideImageHelper.loadImageWithPlaceholderRes(mContext, iconUrl, ava);
                helper.setText(R.id.tvGameName, item.game_name);

                View line = helper.getView(R.id.line);
                // Hides the divider below the last entry in the group.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvDate, StringUtils.identity(item.start_time));
                TextView tip = helper.getView(R.id.btnTip);
                helper.addOnClickListener(R.id.btnTip);
                // Every entry gets the cancel-reminder style, unlike OpenServiceFragment, which
                // picks the style from notice_status.
                tip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_2));
                tip.setText("取消提醒");
                tip.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));


            }
        }


    }
}
