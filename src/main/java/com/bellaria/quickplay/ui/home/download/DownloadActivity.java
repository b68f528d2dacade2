/*
 * Shows the download center screen. If OkDownload restores no tasks from DownloadManager's stored
 * records, an empty-state view appears. Otherwise the tasks are listed in a swipeable list, and
 * DownloadRelationPresenter is asked for related games, which appear in a four-column grid that
 * opens game details on tap. A right-swipe delete item removes a task and its listener, resets the
 * downloads adapter and posts a DownloadEvent. The adapters and lists exist only when tasks were
 * found at start, which is why the resume and destroy hooks check for null.
 */
package com.bellaria.quickplay.ui.home.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.DownloadRelationGameBean;
import com.bellaria.quickplay.event.DownloadEvent;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity implements DownloadContract.View2{

    @BindView(R.id.tv_tb_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_download)
    TextView llNoDownload;
    @BindView(R.id.ll_has_download)
    LinearLayout llHasDownload;
    @BindView(R.id.downloading_list)
    SwipeRecyclerView ryDownloadingList;
    @BindView(R.id.download_more_list)
    RecyclerView ryDownloadMoreList;
    /**
     * Backing list handed to moreGameAdapter; it is created only in setupLists.
     */
    private List<DownloadRelationGameBean> moreGames;
    private DownloadMoreGameAdapter moreGameAdapter;

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static final void start(Context context){
        Intent targetIntent = new Intent();
        targetIntent.setClass(context,DownloadActivity.class);
        context.startActivity(targetIntent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_download;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // initView casts mPresenter back to DownloadRelationPresenter, which holds because
        // newPresenter's return type is that class.
        return newPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarStyle(this, true, false);
        StatusBarUtils.setDarkStatusIcons(true, this);
        StatusBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        this.tvTitle.setText("下载中心");
        // restore runs twice on the same stored records, once for the null check and once for the
        // size. With no tasks, setupLists never runs, so downloadAdapter and moreGameAdapter stay
        // null.
        if ((OkDownload.restore(DownloadManager.getInstance().getAll()) == null) || (OkDownload.restore(DownloadManager.getInstance().getAll()).size() == 0)) {
            //显示没有下载记录
            this.llNoDownload.setVisibility(View.VISIBLE);
            this.llHasDownload.setVisibility(View.GONE);
        } else {
            //显示有已经下载 记录
            this.llNoDownload.setVisibility(View.GONE);
            this.llHasDownload.setVisibility(View.VISIBLE);
            // The lists are set up before related games are requested, because showRelationGames
            // feeds moreGameAdapter.
            this.setupLists();
            ((DownloadRelationPresenter)mPresenter).loadRelationGames();
        }
    }

    protected DownloadRelationPresenter newPresenter() {
        return new DownloadRelationPresenter();
    }

    @OnClick({R.id.iv_tb_back})
    protected void onBack(View view) {
        this.finish();
    }

    private void setupLists() {
        this.moreGames = new ArrayList();
        this.downloadAdapter = new DownloadAdapter(this.mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.ryDownloadingList.setLayoutManager(layoutManager);
        this.moreGameAdapter = new DownloadMoreGameAdapter(this.moreGames);
        // Related games are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.ryDownloadMoreList.setLayoutManager(gridLayoutManager);
        this.ryDownloadMoreList.setAdapter(this.moreGameAdapter);
        this.ryDownloadingList.setNestedScrollingEnabled(false);
        this.ryDownloadMoreList.setNestedScrollingEnabled(false);
        this.moreGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped item is read from the adapter's data by position. A null entry is
                // ignored, so no detail screen opens.
                DownloadRelationGameBean bean = (DownloadRelationGameBean)baseQuickAdapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                GameDetailActivity.start(DownloadActivity.this.mContext, bean.id);
            }
        });
        // setupSwipeMenu attaches downloadAdapter to the downloading list, so it must run after
        // the adapter is created above.
        this.setupSwipeMenu();
    }

    private void setupSwipeMenu() {
        ryDownloadingList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                int width = DownloadActivity.this.getResources().getDimensionPixelSize(R.dimen.x108);
                // The item width comes from the x108 dimension. Height -1 is MATCH_PARENT, and
                // text colour -1 is opaque white in ARGB.
                swipeRightMenu.addMenuItem(new SwipeMenuItem(DownloadActivity.this.mContext).setBackground(R.color.color_main).setText("删除").setTextColor(-1).setTextSize(14).setWidth(width).setHeight(-1));
            }
        });
        this.ryDownloadingList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                // -1 is the library's right-menu direction, which is where the delete item was
                // added.
                if (direction == -1) {
                    // The task is found by restoring the stored records again and indexing them
                    // with the adapter position. This relies on the adapter listing tasks in that
                    // same order.
                    DownloadTask mTask = (DownloadTask) OkDownload.restore(DownloadManager.getInstance().getAll()).get(adapterPosition);
                    // remove(true) removes the task, with true also asking for its file to be
                    // deleted. unRegister then drops the listener registered under the task's tag.
                    mTask.remove(true);
                    mTask.unRegister(mTask.progress.tag);
                    // The adapter is reset with setType(0), the same call onResume makes. A
                    // DownloadEvent is then posted on the default EventBus for any subscribers.
                    DownloadActivity.this.downloadAdapter.setType(0);
                    EventBus.getDefault().post(new DownloadEvent());
                }
            }
        });
        this.ryDownloadingList.setAdapter(this.downloadAdapter);
        this.ryDownloadingList.setNestedScrollingEnabled(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no tasks existed at start, since setupLists never ran.
        if (this.downloadAdapter != null) {
            this.downloadAdapter.unregisterListeners();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.downloadAdapter != null) {
            // Reapplies type 0 each time the screen returns to the foreground.
            this.downloadAdapter.setType(0);
        }
    }
    /**
     * Created in setupLists; stays null if the screen opened with no tasks.
     */
    private DownloadAdapter downloadAdapter;

    @Override
    public void showRelationGames(List<DownloadRelationGameBean> data) {
        // Hands the related games to moreGameAdapter through BaseActivity's setLoadDataResult. The
        // adapter exists here because initView sets up the lists before requesting the games.
        setLoadDataResult(this.moreGameAdapter, data, 1);
    }
}
