/*
 * Shows the gift tab of a game detail screen as a list of gift packs. initView reads the game id
 * from the arguments, gives it to the presenter and asks it to load the gifts; the presenter
 * answers through showGiftList, showEmpty and updateGiftStatus. A row with status 1 offers a get
 * button with a remaining percentage, and any other status shows the activation code with a copy
 * action. Tapping a row opens the gift's detail screen.
 */
package com.bellaria.quickplay.ui.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.net.bean.GameDetailGiftBean;
import com.bellaria.quickplay.ui.home.gamegifts.GiftDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 礼包
 */
public class DetailFragment3 extends BaseFragment implements DetailContract.GiftView {

    private String gameId;
    private GiftAdapter giftAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }
    /**
     * initPresenter returns this, and the fragment casts mPresenter to GiftPresenterContract
     * everywhere, so an override must return that type.
     */
    protected DetailContract.GiftPresenterContract createPresenter(){
        return new GiftPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstance) {
        // The arguments must hold a gameId string; this class has no factory, so whoever creates
        // the fragment sets that key, and a fragment with no arguments fails here.
        gameId = getArguments().getString("gameId");
        ((DetailContract.GiftPresenterContract) mPresenter).setGameId(gameId);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        giftAdapter = new GiftAdapter(R.layout.item_detail3_item, new ArrayList<>());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(giftAdapter);
        ((DetailContract.GiftPresenterContract) mPresenter).reloadGifts();
        // Opens GiftDetailActivity with the tapped gift's id.
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameDetailGiftBean gift = (GameDetailGiftBean) adapter.getData().get(position);
                GiftDetailActivity.start(mContext,gift.getId());
            }
        });
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_detail_3;
    }

    @Override
    public void showGiftList(List<GameDetailGiftBean> gameDetailGiftBeans, int page) {
        // Replaces the whole list with the given data and ignores page, so each call shows only
        // that batch.
        giftAdapter.setNewData(gameDetailGiftBeans);
    }

    @Override
    public void updateGiftStatus(int position) {
        // Rebinds one row, so convert runs again and picks its branch from the bean's current
        // status.
        giftAdapter.notifyItemChanged(position);
    }

    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        // Builds a new empty view on each call with the no-gift image and message; the adapter
        // shows it while its data list is empty.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv);
        iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_not_gift));
        TextView tvMsg = (TextView) emptyView.findViewById(R.id.tvMsg);
        tvMsg.setText("暂时没有礼包哦");
        giftAdapter.setEmptyView(emptyView);
    }

    class GiftAdapter extends BaseQuickAdapter<GameDetailGiftBean,BaseViewHolder>{
        public GiftAdapter(int layoutResId, List<GameDetailGiftBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameDetailGiftBean bean) {
            bindGift(helper,bean);
        }

        /**
         * Both branches set the visibility of every toggled view because recycled rows can move
         * between beans with either status.
         */
        protected void bindGift(BaseViewHolder holder,GameDetailGiftBean bean){

            holder.setText(R.id.tvTitle,bean.getGiftbag_name());
            holder.setText(R.id.tvContent,bean.getDesribe());
            holder.setText(R.id.tvDate,"有效期:"+bean.getStart_time()+"至"+bean.getEnd_time());
            View rlRootCount = holder.getView(R.id.rlRootCount);
            View llAlreadyGetRoot = holder.getView(R.id.llAlreadyGetRoot);
            View btnGet = holder.getView(R.id.btnGet);
            if (bean.getStatus() == 1){
                rlRootCount.setVisibility(View.VISIBLE);
                ProgressBar pb = (ProgressBar) holder.getView(R.id.pbCount);
                // novice_num drives both the bar and the label; for example 35 fills the bar to 35
                // of its maximum and the label reads 剩余35%.
                pb.setProgress(bean.getNovice_num());
                holder.setText(R.id.tvCanGetCount,"剩余"+bean.getNovice_num()+"%");
                btnGet.setVisibility(View.VISIBLE);
                // getAdapterPosition is read at click time, so the presenter gets the row's
                // current position for a later updateGiftStatus.
                btnGet.setOnClickListener(v -> {
                    ((DetailContract.GiftPresenterContract) mPresenter).receiveGift(bean.getId(), holder.getAdapterPosition(),bean);
                });
                llAlreadyGetRoot.setVisibility(View.GONE);
            }else {
                llAlreadyGetRoot.setVisibility(View.VISIBLE);
                rlRootCount.setVisibility(View.GONE);
                btnGet.setVisibility(View.GONE);
                holder.setText(R.id.tvCode,"礼包激活码:"+bean.getNovice());
                View tvCopy = holder.getView(R.id.tvCopy);
                tvCopy.setOnClickListener(v -> {
                    // Puts the activation code on the clipboard as plain text.
                    ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(bean.getNovice());
                    LogHelper.logErrorMessage("复制成功");
                });
            }

        }
    }

}
