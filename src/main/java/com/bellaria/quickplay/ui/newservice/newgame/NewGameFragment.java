/*
 * Lists new games in a pull-to-refresh, load-more RecyclerView and lets the user reserve or cancel
 * each one. initView builds the adapter, wires swipe, scroll-end and item taps to
 * NewGamePresenter, and then requests the first page. The presenter answers through showNewGames,
 * updateNoticeStatus and showBindPhoneDialog. Tapping a row opens GameDetailActivity for a result,
 * and clickedPosition remembers the row so onActivityResult can copy the status returned from the
 * detail screen into that bean. The reserve button on each row goes through the presenter, which
 * checks phone binding before it toggles the status.
 */
package com.bellaria.quickplay.ui.newservice.newgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.NewGameBean;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.login.BindPhoneActivity;
import com.bellaria.quickplay.ui.login.SmsType;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGameFragment extends BaseFragment implements NewGameContract.View2 {

    /**
     * Filled by NewGameFragment_ViewBinding from rv and srl and set back to null on unbind, which
     * is why showLoading and hideLoading check srl for null.
     */
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    NewGameAdapter adapter;
    /**
     * Index of the row last opened in the detail screen. onActivityResult reads it back, so it has
     * to point at the same bean when the result arrives.
     */
    private int clickedPosition;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    public static NewGameFragment newInstance() {
        Bundle args = new Bundle();

        NewGameFragment fragment = new NewGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading() {
        // srl is null once the bindings are cleared, so a late loading callback does nothing
        // instead of throwing.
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

    /**
     * The casts to NewGamePresenter in initView and in the adapter require this method to return
     * that type.
     */
    protected NewGamePresenter createPresenter() {
        return new NewGamePresenter();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.act_new_game;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginIn loginIn) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginOut loginIn) {
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {


        // The adapter starts with an empty mutable list, which the pages delivered to showNewGames
        // fill.
        adapter = new NewGameAdapter(R.layout.item_new_game, new ArrayList<NewGameBean>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The next step turns off change animations, so notifyItemChanged after a status flip
        // redraws the row in place without a crossfade.
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh sends the presenter back to page 1.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((NewGamePresenter) mPresenter).refresh();
            }
        });
        // Fires when the list scrolls to its end; the presenter then moves on to the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((NewGamePresenter) mPresenter).loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is saved before the detail screen starts so onActivityResult can
                // find the bean again; request code 100 ties the result to this path.
                NewGameBean newGameBean = (NewGameBean) adapter.getData().get(position);
                clickedPosition = position;
                Intent intent = new Intent(mActivity, GameDetailActivity.class);
                intent.putExtra("gameId", newGameBean.id);
                startActivityForResult(intent, 100);
            }
        });
        ((NewGamePresenter) mPresenter).refresh();

    }

    /**
     * Adapter for new-game rows; convert hands each bound row to bindItem.
     */
    class NewGameAdapter extends BaseQuickAdapter<NewGameBean,BaseViewHolder>{
        public NewGameAdapter(int layoutResId, List<NewGameBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewGameBean item) {
            bindItem(helper,item);
        }

        protected void bindItem(final BaseViewHolder holder, final NewGameBean item){
            // Holders are recycled between positions, so both branches are needed: the first row
            // shows vBackGroup and every other row makes it GONE (setGone with false). Without the
            // second branch, a reused first-row holder would keep it visible.
            if (holder.getAdapterPosition() == 0){
                holder.setVisible(R.id.vBackGroup,true);
            }else {
                holder.setGone(R.id.vBackGroup,false);
            }
            ImageView imageView = holder.getView(R.id.iv);
            GlideImageHelper.loadFragmentImage(NewGameFragment.this,item.img,imageView,30);
            ImageView subIv = holder.getView(R.id.subIv);
            // Glide.with(fragment) ties the icon load to this fragment's lifecycle.
            Glide.with(NewGameFragment.this).load(item.icon).into(subIv);
            TextView name = holder.getView(R.id.tvGameName);
            name.setText(item.game_name);

            TextView date = holder.getView(R.id.tvDate);
            date.setText(item.time);
            TextView order = holder.getView(R.id.tvOrder);
            // The position is read from the holder at tap time rather than captured at bind time,
            // so a row that has shifted still sends its current index. item.id is sent as the
            // server id, and item.notice_status as the state to flip.
            order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewGamePresenter) mPresenter).handleOrderClick(adapter, item.id, item.notice_status, holder.getAdapterPosition());
                }
            });
            // notice_status 1 shows the cancel label in light gray on shape_btn_small_5, and any
            // other value shows the reserve label in white on shape_btn_small_4. Text, color and
            // background are set in both branches because holders are reused.
            if (item.notice_status == 1) {
                order.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_small_5));
                order.setText("取消预约");
                order.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));
            } else {
                order.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                order.setText("预约");
                order.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_small_4));
            }
        }

    }

    @Override
    public void onDestroy() {
        // The isRegistered check lets onDestroy run the same way whether or not this fragment was
        // registered with the default bus.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 100 and RESULT_OK are used. The returned status extra replaces
        // the row's notice_status so the button matches the choice made in the detail screen. If
        // the key is absent, getInt yields 0, which renders as not reserved.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            NewGameBean newGameBean = (NewGameBean) adapter.getData().get(clickedPosition);
            Bundle bundle = data.getExtras();
            if (bundle != null){
                int status = bundle.getInt("status");
                newGameBean.notice_status = status;
                adapter.notifyItemChanged(clickedPosition);
            }
        }

    }

    @Override
    public void showNewGames(List<NewGameBean> newGameBeen, int loadType) {
        // Hands the page, the load type and the swipe layout to the base fragment helper, together
        // with the empty-state text and the ic_no_search image.
        setLoadDataResultWithEmpty4(adapter, srl, newGameBeen, loadType, "暂无新游，敬请期待", R.drawable.ic_no_search);
    }

    @Override
    public void updateNoticeStatus(NewGameAdapter adapter, int position, String status) {
        // status comes from NewGamePresenter.toggleNotice as "0" or "1", and Integer.valueOf
        // throws on anything that is not numeric. The row is redrawn, and a success message is
        // logged only when the new value is 1.
        NewGameBean newGameBean = (NewGameBean) adapter.getData().get(position);
        newGameBean.notice_status = Integer.valueOf(status);
        adapter.notifyItemChanged(position);
        if (newGameBean.notice_status == 1){
            LogHelper.logMessage("预约成功");
        }
    }

    /**
     * Cancel just closes the dialog. The bind choice opens BindPhoneActivity with the stored
     * account name and token and the register SMS type, then closes the dialog.
     */
    @Override
    public void showBindPhoneDialog(final NewGameAdapter adapter, final String serverId, final int status, final int position) {
        final BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.setContent("需要绑定手机号才能预约新游哦")
                .setCancel("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null){
                            dialog.dismiss();
                        }
                    }
                })
                .setEnter("去绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BindPhoneBean bean = new BindPhoneBean();
                        bean.account = UserPrefs.getUserName();
                        bean.token = UserPrefs.getUserToken();
                        BindPhoneActivity.start(mActivity,bean, SmsType.TYPE_REGISTER);
                        if (dialog != null){
                            dialog.dismiss();
                        }
                    }
                }).show(getChildFragmentManager(),"");
    }

}
