/*
 * Binds OpenedServiceBean rows into one card-like list. The first row gets rounded top corners,
 * the last row rounded bottom corners, and every row gets side margins. Each row shows a discount
 * tag unless the discount is 10. Each row gets a download button driven by a new
 * GameDownloadController built from the row's game fields. restoreDownloads and unregisterTasks
 * tie the OkDownload task registry to the owning fragment: it restores tasks on resume and when it
 * becomes visible, and unregisters listeners when it is hidden.
 */
package com.bellaria.quickplay.ui.newservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.DownloadGameInfo;
import com.bellaria.quickplay.net.bean.OpenedServiceBean;
import com.bellaria.quickplay.ui.home.download.GameDownloadController;
import com.bellaria.quickplay.ui.widget.ProgressButton;
import com.bellaria.quickplay.util.GlideImageHelper;

import java.util.Collection;
import java.util.List;

public class OpenedServiceAdapter extends BaseQuickAdapter {

    public OpenedServiceAdapter(List data) {
        super(R.layout.item_newservice_openedservice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindItem(helper, (OpenedServiceBean) o);
    }


    protected void bindItem(BaseViewHolder helper, OpenedServiceBean item) {
        View line = helper.getView(R.id.line);
        View root = helper.getView(R.id.root);
        String zk = item.getDiscount();
        // Float.valueOf throws if the discount is not numeric, and the comparison unboxes f. Both
        // "10" and "10.0" hide the tag, while "8.5" shows 8.5折.
        Float f = Float.valueOf(zk);
        TextView tvZk = (TextView) helper.getView(R.id.tvZk);
        if (f == 10) {
            tvZk.setVisibility(View.GONE);
        } else {
            tvZk.setVisibility(View.VISIBLE);
            tvZk.setText(zk+"折");
        }
        // A list with a single row takes this branch, since position 0 equals size − 1. Margins
        // come from dimen x30 in pixels: the last row gets left, right and bottom; the first row
        // gets left, right and top; middle rows get only left and right.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
            // Copies root's current params into a RecyclerView.LayoutParams before the margins are
            // set. This requires root to already have layout params.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(root.getLayoutParams());
            int dp30 = (int) mContext.getResources().getDimension(R.dimen.x30);
            int dp30_h = (int) mContext.getResources().getDimension(R.dimen.x30);
            lp.setMargins(dp30, 0, dp30, dp30_h);
            root.setLayoutParams(lp);
            helper.setBackgroundRes(R.id.root, R.drawable.shape_down_half_coner);
        }else if (helper.getAdapterPosition() == 0){
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(root.getLayoutParams());
            int dp30 = (int) mContext.getResources().getDimension(R.dimen.x30);
            int dp30_h = (int) mContext.getResources().getDimension(R.dimen.x30);
            lp.setMargins(dp30,  dp30_h, dp30, 0);
            helper.setBackgroundRes(R.id.root,R.drawable.shape_up_half_coner);
            line.setVisibility(View.VISIBLE);
            root.setLayoutParams(lp);
        }else{
            line.setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.root, R.drawable.shape_mid_half_coner);

            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(root.getLayoutParams());
            int dp30 = (int) mContext.getResources().getDimension(R.dimen.x30);
            lp.setMargins(dp30, 0, dp30, 0);
            root.setLayoutParams(lp);
        }

        // These lines run after the branch above, so they decide the final state. The divider is
        // always visible, even on the last row. Position 0 is tested first, so a single-row list
        // ends with the top-rounded background. Middle rows end with plain white instead of the
        // mid drawable.
        line.setVisibility(View.VISIBLE);
        if (helper.getAdapterPosition()==0){
            helper.setBackgroundRes(R.id.root, R.drawable.shape_up_half_coner);
        }else if (helper.getAdapterPosition()== getData().size()-1){
            helper.setBackgroundRes(R.id.root, R.drawable.shape_down_half_coner);
        } else {
            helper.setBackgroundColor(R.id.root, mContext.getResources().getColor(R.color.white));
        }

        ProgressButton pdProgress = (ProgressButton) helper.getView(R.id.pd_progress);
        // 需要download 的东西
        DownloadGameInfo downloadGameInfo = new DownloadGameInfo();
        downloadGameInfo.game_id=item.getGame_id();
        downloadGameInfo.iconUrl=item.getIcon();
        downloadGameInfo.game_url=item.getDown_url();
        downloadGameInfo.game_name=item.getGame_name();
        downloadGameInfo.packageName=item.getPack_name();
        // 下载的java代码实现
        GameDownloadController gameDownloadController = new GameDownloadController(mContext, pdProgress,downloadGameInfo);

        ImageView ivLogo = (ImageView) helper.getView(R.id.ivLogo);
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        TextView tvService = (TextView) helper.getView(R.id.tvService);
        TextView tvDate = (TextView) helper.getView(R.id.tvDate);

        GlideImageHelper.loadImageWithPlaceholderRes(mContext, item.getIcon(), ivLogo);
        tvName.setText(item.getGame_name());
        tvService.setText(item.getServer_name());
        tvDate.setText(item.getStart_time());

    }

    /**
     * 下载
     */
    public void restoreDownloads() {
        // OkDownload.restore rebuilds task objects from the download records stored by
        // DownloadManager. notifyDataSetChanged then rebinds every row, so each row's controller
        // is created while those tasks exist.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    /**
     * 解注册
     */
    public void unregisterTasks() {
        // Removes, from every task in OkDownload's task map, the listener registered under the
        // task's progress tag. It only unregisters listeners and does not pause or remove the
        // tasks.
        Collection<DownloadTask> tasks = OkDownload.getInstance().getTaskMap().values();
        for (DownloadTask task : tasks) task.unRegister(task.progress.tag);
    }

}
