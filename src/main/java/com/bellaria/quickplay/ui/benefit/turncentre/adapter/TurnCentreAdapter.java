/*
 * Lists transferable games with their name, feature text and an icon loaded through Glide, and
 * decides from the list length whether the load-more end footer stays visible.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.TransferGameListBean;

public class TurnCentreAdapter extends BaseQuickAdapter<TransferGameListBean, BaseViewHolder> {

    public TurnCentreAdapter() {
        super(R.layout.item_turn_centre);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferGameListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // Past AppConfig.PAGE_SIZE items the end footer always stays; shorter lists follow
        // the caller's gone flag.
        if (getData().size() > AppConfig.PAGE_SIZE) {
            super.loadMoreEnd(false);
        } else {
            super.loadMoreEnd(gone);
        }
    }

    /**
     * Icon loading is asynchronous. Glide's into() on a reused ImageView replaces any pending
     * request from an earlier row, so a recycled row does not end up showing the old icon.
     */
    protected void bindItem(BaseViewHolder payload, TransferGameListBean item) {

        payload.setText(R.id.tv_game_name, item.getRelation_game_name());
        payload.setText(R.id.tv_game_describe, item.getFeatures());

        ImageView imageView = payload.getView(R.id.iv_game_head);
        // The context comes from the RecyclerView, so getRecyclerView() must be attached, which
        // holds while rows are being bound.
        Glide.with(getRecyclerView().getContext()).load(item.getIcon()).into(imageView);


    }
}
