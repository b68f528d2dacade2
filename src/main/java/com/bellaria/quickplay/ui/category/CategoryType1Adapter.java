/*
 * Binds recommended games into rows with a banner image, logo, name, score and size, feature text
 * and a download button. Each bind builds a DownloadGameInfo from the bean and passes it with the
 * row's ProgressButton to a new GameDownloadController. restoreDownloads and pauseDownloads act on
 * every OkDownload task, and the hosting fragment calls them as it becomes visible or hidden.
 */
package com.bellaria.quickplay.ui.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.DownloadGameInfo;
import com.bellaria.quickplay.net.bean.CategoryRecommendBean;
import com.bellaria.quickplay.ui.home.download.GameDownloadController;
import com.bellaria.quickplay.ui.widget.ProgressButton;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.List;

public class CategoryType1Adapter extends BaseQuickAdapter<CategoryRecommendBean, BaseViewHolder> {
    public CategoryType1Adapter(List<CategoryRecommendBean> mList) {
        super(R.layout.item_category_type1, mList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryRecommendBean itemBean) {
        RelativeLayout root = baseViewHolder.getView(R.id.root);
        // Only the first row gets a 50 px top margin. Other rows are set back to 0 because
        // recycled views keep their old layout params, so a view reused from row 0 would otherwise
        // keep the gap.
        if (baseViewHolder.getAdapterPosition() == 0) {
            // New RecyclerView.LayoutParams copied from the current ones keep the row's width and
            // height while the margins change.
            ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(root.getLayoutParams());
            layoutParams.setMargins(0, 50, 0, 0);
            root.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(root.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, 0);
            root.setLayoutParams(layoutParams);
        }

        ImageView ivBg = baseViewHolder.getView(R.id.ivBg);
        String icon = itemBean.getIcon();
        GlideImageHelper.loadImageWithPlaceholderRes(mContext, itemBean.getRecommend_img(),ivBg);

        baseViewHolder.setText(R.id.tvGameName,itemBean.getGame_name());

        ImageView logo = baseViewHolder.getView(R.id.ivLogo);
        GlideImageHelper.loadImageWithPlaceholderRes(mContext, icon,logo);

        // Score and size share one line; for example, score 8.5 and size "120M" give "8.5分 |
        // 120M".
        String scoreSize = itemBean.getGame_score()+"分";
        baseViewHolder.setText(R.id.tvDec, scoreSize+" | "+itemBean.getGame_size());

        baseViewHolder.setText(R.id.tvTitle,itemBean.getFeatures());

        // 获取游戏下载按钮实例
        ProgressButton pbDownload = baseViewHolder.getView(R.id.pb_download_catalog);
        
        // 创建游戏下载信息
        DownloadGameInfo gameInfo = new DownloadGameInfo();
        // Download info comes from this bean, so every rebind builds fresh info for the game now
        // in the row.
        gameInfo.game_id = itemBean.getId();
        gameInfo.game_name = itemBean.getGame_name();
        gameInfo.iconUrl = itemBean.getIcon();
        gameInfo.game_url = itemBean.getDown_url();
        gameInfo.packageName=(String) itemBean.getPack_name();
        
        // 设置下载按钮显示
        if (itemBean.getXia_status() == 1) {
            pbDownload.setVisibility(View.VISIBLE);
        } else {
            pbDownload.setVisibility(View.GONE);
        }

        // 创建下载控制器
        GameDownloadController downloadController = new GameDownloadController(mContext, pbDownload, gameInfo);

    }

    /**
     * 恢复所有下载任务
     * 在Fragment的onResume中调用
     */
    public void restoreDownloads() {
        // Restores a task for every record the download database holds. notifyDataSetChanged then
        // rebinds every visible row, which builds a new controller for each.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }
    
    /**
     * 注销所有下载任务的监听
     * 在Fragment的onPause中调用
     */
    public void pauseDownloads() {
        // Removes from each task the listener registered under that task's own progress tag;
        // listeners under other tags stay attached.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(task.progress.tag);
        }
    }

}
