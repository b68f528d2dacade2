/*
 * Binds DownloadRelationGameBean items into item_download_more rows, showing each game's icon,
 * name and play count.
 */
package com.bellaria.quickplay.ui.home.download;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.bean.DownloadRelationGameBean;

import java.util.List;

/**
 * 下载游戏页热门游戏适配器
 */
public class DownloadMoreGameAdapter extends BaseQuickAdapter<DownloadRelationGameBean, BaseViewHolder> {

    /**
     * The list is raw, so its items must be DownloadRelationGameBean or convert fails with a cast
     * error.
     */
    public DownloadMoreGameAdapter(List data) {
        super(R.layout.item_download_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadRelationGameBean item) {
        convertGame(helper, item);
    }

    protected void convertGame(BaseViewHolder helper, DownloadRelationGameBean item) {
        ImageView icon = helper.getView(R.id.download_more_icon);
        // The icon is loaded through GlideImageHelper using the adapter's own context.
        GlideImageHelper.loadImage(mContext, item.icon, icon);

        helper.setText(R.id.download_more_name, item.relation_game_name);
        // The count gets a fixed suffix; for example, dow_num 120 shows "120人在玩".
        helper.setText(R.id.download_more_play, item.dow_num + "人在玩");
    }
}
