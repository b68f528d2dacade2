/*
 * Lists the user's reserved games page by page through NewGameAppointmentPresenter and lets each
 * row cancel its reservation. Every load goes through load, and the page counter advances only in
 * showGames, when data actually comes back. A cancel stores its row in cancelPosition, sends the
 * game id to the presenter, and removes that row when showResult reports code 200. The class
 * implements the shared AppointmentView, so the server-list callbacks are present but empty.
 */
package com.bellaria.quickplay.ui.me.myappointment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.MyNewGameBean;
import com.bellaria.quickplay.bean.MyServiceBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The "新游预约" tab of OpenServiceTipActivity: the games the user has reserved, each with a button
 * that cancels the reservation.
 */
public class NewGameAppointmentFragment extends BaseFragment implements AppointmentContract.AppointmentView {

    private SwipeRefreshLayout srl;
    private BaseQuickAdapter<MyNewGameBean, BaseViewHolder> adapter;
    /** Last page loaded; moves only when a page arrives. */
    private int page = 1;
    /** Row whose reservation is being cancelled. */
    private int cancelPosition;

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_newservice_openservice;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return new NewGameAppointmentPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        srl = view.findViewById(R.id.srl);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Each row shows the game banner, the icon and a cancel button. addOnClickListener sends
        // button taps to the child-click listener below instead of the row click.
        adapter = new BaseQuickAdapter<MyNewGameBean, BaseViewHolder>(R.layout.item_new_game, new ArrayList<MyNewGameBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyNewGameBean item) {
                GlideImageHelper.loadImage(mContext, item.img, helper.getView(R.id.iv));
                GlideImageHelper.loadImage(mContext, item.icon, helper.getView(R.id.subIv));
                helper.setText(R.id.tvGameName, item.game_name);
                helper.setText(R.id.tvDate, item.time);
                helper.setText(R.id.tvOrder, "取消预约");
                helper.setBackgroundRes(R.id.tvOrder, R.drawable.shape_btn_small_5);
                helper.addOnClickListener(R.id.tvOrder);
            }
        };
        rv.setAdapter(adapter);
        srl.setOnRefreshListener(() -> load(1));
        // Asks for page + 1 without moving page, so if that request fails, the next scroll asks
        // for the same page again.
        adapter.setOnLoadMoreListener(() -> load(page + 1), rv);
        adapter.setOnItemClickListener((a, v, position) -> GameDetailActivity.start(mActivity, adapter.getItem(position).game_id));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            // Stored before the request because showResult receives only a code and a message, not
            // the row.
            cancelPosition = position;
            ((NewGameAppointmentPresenter) mPresenter).requestNotice(adapter.getItem(position).game_id);
        });
        load(1);
    }

    private void load(int p) {
        ((NewGameAppointmentPresenter) mPresenter).loadGames(p, AppConfig.PAGE_SIZE);
    }

    @Override
    public void showGames(List<MyNewGameBean> data, int type) {
        // type 1 is a first-page load and resets the counter. type 3 is a following page: after
        // page 2, a load-more asks for 3, and its arrival sets page to 3. Any other type leaves
        // the counter as it is.
        if (type == 1) {
            page = 1;
        } else if (type == 3) {
            page++;
        }
        setLoadDataResultWithEmpty(adapter, srl, data, type, "您还没有预约新游哦", R.drawable.ic_no_search);
    }

    @Override
    public void showResult(int code, String msg) {
        LogHelper.logMessage(msg);
        // Any other code leaves the row in place, and the message is only logged, not shown.
        if (code == 200) {
            adapter.remove(cancelPosition);
        }
    }

    /** Callbacks of NewServiceAppointmentPresenter, which this tab does not use. */
    @Override
    public void showServices(List<MyServiceBean> data, int type) {
    }

    /**
     * The parameter order (msg, code) separates this from the overload above that handles
     * cancellation.
     */
    @Override
    public void showResult(String msg, int code) {
    }
}
