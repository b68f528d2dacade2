/*
 * Shows game search results in a load-more list, using the same row layout and reservation button
 * as the new-game list and backed by NewGamePresenter2. Nothing loads when the view is created;
 * results appear only after search gives the presenter a keyword and refreshes it. Load-more, row
 * taps into GameDetailActivity and reservation taps go through the presenter, which answers
 * through showSearchResults, updateNoticeStatus and showBindPhoneDialog. clickedPosition links the
 * detail screen's result to the row that opened it.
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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.NewGameBean;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.login.BindPhoneActivity;
import com.bellaria.quickplay.ui.login.SmsType;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class NewGameSearchFragment extends BaseFragment implements NewGameSearchContract.SearchView {


    /**
     * Bound by NewGameSearchFragment_ViewBinding. This screen has no swipe layout, so
     * showSearchResults passes null in its place.
     */
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    SearchGameAdapter adapter;
    /**
     * Row last opened in the detail screen, read again by onActivityResult.
     */
    private int clickedPosition;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    public static NewGameSearchFragment newInstance() {
        Bundle args = new Bundle();

        NewGameSearchFragment fragment = new NewGameSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only code 100 with RESULT_OK. The status extra becomes the row's notice_status
        // (0 if the key is absent, which shows as not reserved), and the row is redrawn.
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

    /**
     * The casts to NewGamePresenter2 elsewhere in this class require this method to return that
     * type.
     */
    protected NewGamePresenter2 createPresenter() {
        return new NewGamePresenter2();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.act_new_game_search;
    }


    /**
     * This screen has no spinner, so both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Change animations are turned off first so a reservation redraw through notifyItemChanged
     * does not crossfade. Unlike NewGameFragment, this method requests no first page.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new SearchGameAdapter(R.layout.item_new_game, new ArrayList<NewGameBean>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is recorded before the detail screen starts so its result can be
                // matched to this row.
                NewGameBean newGameBean = (NewGameBean) adapter.getData().get(position);
                clickedPosition = position;
                Intent intent = new Intent(mActivity, GameDetailActivity.class);
                intent.putExtra("gameId", newGameBean.id);
                startActivityForResult(intent, 100);
            }
        });
        // Scrolling to the end asks the presenter for its next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((NewGamePresenter2) mPresenter).loadMore();
            }
        }, recyclerView);
    }

    /**
     * The keyword has to be set before refresh so the search uses it.
     */
    public void search(String keyword){
        ((NewGamePresenter2) mPresenter).setKeyword(keyword);
        ((NewGamePresenter2) mPresenter).refresh();
    }



    /**
     * Binds rows the same way as NewGameFragment's adapter, except that the main image is loaded
     * with plain Glide and vBackGroup is not touched, so that view keeps whatever the layout gives
     * it.
     */
    class SearchGameAdapter extends BaseQuickAdapter<NewGameBean, BaseViewHolder> {
        public SearchGameAdapter(int layoutResId, List<NewGameBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewGameBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(final BaseViewHolder holder, final NewGameBean item) {
            ImageView imageView = holder.getView(R.id.iv);
            Glide.with(NewGameSearchFragment.this).load(item.img).into(imageView);

            ImageView subIv = holder.getView(R.id.subIv);
            Glide.with(NewGameSearchFragment.this).load(item.icon).into(subIv);
            TextView name = holder.getView(R.id.tvGameName);
            name.setText(item.game_name);

            TextView date = holder.getView(R.id.tvDate);
            date.setText(item.time);
            TextView order = holder.getView(R.id.tvOrder);
            // "" + item.id turns the id into a String for the serverId parameter. The position is
            // read from the holder at tap time so a row that has shifted still sends its current
            // index.
            order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewGamePresenter2) mPresenter).checkBindPhoneAndOpen(adapter, "" + item.id, item.notice_status, holder.getAdapterPosition());
                }
            });
            // Status 1 shows the cancel label in light gray on shape_btn_small_5, and any other
            // value shows the reserve label in white on shape_btn_small_4. Every property is set
            // in both branches because holders are reused.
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
    public void showSearchResults(List<NewGameBean> newGameBeen, int loadType) {
        // null takes the place of the swipe layout, since this screen has none. The empty-state
        // text and the ic_no_search image go to the base helper.
        setLoadDataResultWithEmpty4(adapter,null,newGameBeen,loadType,"暂无相关内容",R.drawable.ic_no_search);
    }

    /**
     * status is parsed with Integer.valueOf, so it must be a numeric string, and the row at
     * position is then redrawn. Unlike the new-game list, nothing is logged.
     */
    @Override
    public void updateNoticeStatus(SearchGameAdapter adapter, int position, String status) {
        ((NewGameBean) adapter.getData().get(position)).notice_status = Integer.valueOf(status);
        adapter.notifyItemChanged(position);

    }

    /**
     * Cancel only dismisses the dialog. The bind choice opens BindPhoneActivity with the stored
     * account name and token and the register SMS type, then dismisses the dialog.
     */
    @Override
    public void showBindPhoneDialog(final SearchGameAdapter adapter, final String serverId, final int status, final int position) {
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
