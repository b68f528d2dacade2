/*
 * Renders each received gift pack as a row with its icon, name and description, plus a nested list
 * of its activation codes. Each row builds its own ActivationCodeAdapter. A row with more than
 * three codes shows an expand control that reveals the rest and then hides itself.
 */
package com.bellaria.quickplay.ui.me.gifts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.MyGifBean;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.ArrayList;

public class MyGiftAdapter extends BaseQuickAdapter<MyGifBean, BaseViewHolder> {
    public MyGiftAdapter() {
        super(R.layout.item_my_gift1, new ArrayList<MyGifBean>());
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // The argument is ignored and false is always passed on, so the end-of-data footer stays
        // visible.
        super.loadMoreEnd(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGifBean item) {
        bindGift(helper, item);
    }

    protected void bindGift(BaseViewHolder helper, MyGifBean item) {
        ImageView iv = helper.getView(R.id.tag1);
        GlideImageHelper.loadRoundedImage(mContext, item.icon, iv, 20);
        helper.setText(R.id.tvTitle, item.giftbag_name);
        helper.setText(R.id.tvContent, item.desc);

        // A new adapter is made on every bind, so a rebound row starts collapsed again.
        ActivationCodeAdapter mAdapter = new ActivationCodeAdapter();
        RecyclerView rvCode = helper.getView(R.id.ll_content);
        rvCode.setLayoutManager(new LinearLayoutManager(mContext));
        rvCode.setAdapter(mAdapter);
        mAdapter.setNewData(item.getNoviceItems());

        TextView tvDeveloper = helper.getView(R.id.tv_develop);
        // Read after setNewData, which has already set the expanded flag from the code count.
        tvDeveloper.setVisibility(mAdapter.isExpanded() ? View.GONE : View.VISIBLE);
        tvDeveloper.setOnClickListener(v -> expandCodes(mAdapter, tvDeveloper, v));
    }

    private static void expandCodes(ActivationCodeAdapter mAdapter, TextView tvDeveloper, View v) {
        mAdapter.setExpanded(true);
        tvDeveloper.setVisibility(View.GONE);
    }
}
