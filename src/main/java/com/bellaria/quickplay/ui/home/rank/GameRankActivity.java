/*
 * Hosts three ranking pages in a tabbed ViewPager and shows a badge with the number of active
 * downloads. The start helpers put a rank type and an optional starting tab into the intent.
 * initView reads them, builds one GameRankFragment per tab that carries that rank type and tab key
 * 1 to 3, links the pager to the tab strip and registers for download events. The badge is
 * recounted on resume and on each DownloadEvent, and the bus registration is dropped in onDestroy.
 */
package com.bellaria.quickplay.ui.home.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.event.DownloadEvent;
import com.bellaria.quickplay.ui.home.download.DownloadActivity;
import com.bellaria.quickplay.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRankActivity extends BaseActivity {

    @BindView(R.id.stl_game_rank)
    SlidingTabLayout stlTab;

    @BindView(R.id.vp_game_rank)
    ViewPager vpRank;

    private GameRankFragment rankFragment1;
    private GameRankFragment rankFragment2;
    private GameRankFragment rankFragment3;
    private List<Fragment> fragments;
    /**
     * Defaults to 1 when the extra is missing, and is passed unchanged to all three fragments.
     */
    private int rankType = 1;
    private String[] tabTitles;
    /**
     * Tab to open on; it is 0 when absent and ignored unless it is a valid index into fragments.
     */
    private int initialPage;
    @BindView(R.id.download_num)
    TextView tvDownloadNum;

    /**
     * Without a page extra, readIntentExtras falls back to 0, so the first tab opens.
     */
    public static final void start(Context context, int rank){
        Intent intent = new Intent();
        intent.setClass(context, GameRankActivity.class);
        intent.putExtra("game_rank", rank);
        context.startActivity(intent);
    }

    public static final void start(Context context, int rank, int initialPage){
        Intent intent = new Intent();
        intent.setClass(context, GameRankActivity.class);
        intent.putExtra("game_rank", rank);
        intent.putExtra("game_rank_page", initialPage);
        context.startActivity(intent);
    }


    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // There is no presenter at this level; each fragment loads its own list.
        return null;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_game_rank;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarStyle(this, true, true);
        StatusBarUtils.setDarkStatusIcons(true, this);
        StatusBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        // The order matters: createFragments copies rankType into the bundles, so the extras must
        // be read first, and setupViewPager needs the fragments list to exist.
        readIntentExtras();
        createFragments();
        setupViewPager();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void readIntentExtras() {
        // Get the page index if exists.
        rankType = getIntent().getIntExtra("game_rank", 1);
        initialPage = getIntent().getIntExtra("game_rank_page", 0);
    }

    /**
     * Each fragment gets the same game_rank and a distinct game_key of 1, 2 or 3. The list order
     * is the tab order.
     */
    private void createFragments() {
        fragments = new ArrayList<>();
        rankFragment1 = new GameRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_rank", rankType);
        bundle.putInt("game_key", 1);
        rankFragment1.setArguments(bundle);

        rankFragment2 = new GameRankFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("game_rank", rankType);
        bundle2.putInt("game_key", 2);
        rankFragment2.setArguments(bundle2);

        rankFragment3 = new GameRankFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("game_rank", rankType);
        bundle3.putInt("game_key", 3);
        rankFragment3.setArguments(bundle3);
        fragments.add(rankFragment1);
        fragments.add(rankFragment2);
        fragments.add(rankFragment3);

    }

    private void setupViewPager() {
        // Titles are matched to pages by position in the game_rank string array.
        tabTitles = getResources().getStringArray(R.array.game_rank);
        vpRank.setAdapter(new GameRankPagerAdapter(getSupportFragmentManager()));
        // A limit of 4 is more than the three pages, so every page's view is kept alive once it
        // has been created.
        vpRank.setOffscreenPageLimit(4);
        stlTab.setViewPager(vpRank, tabTitles);
        stlTab.setIndicatorWidth(15);
        vpRank.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // Switch to target page if specified.
        if (initialPage >= 0 && initialPage < fragments.size()) {
            // For example, initialPage 2 opens the third tab, while 5 fails the bounds check and
            // the first tab stays selected.
            vpRank.setCurrentItem(initialPage);
        }

    }
    /**
     * Runs on the main thread. It counts downloads by restoring OkDownload tasks from the
     * downloading records, hides the badge at zero and otherwise shows the number. The null check
     * covers a badge view that is not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DownloadEvent event) {
        if (tvDownloadNum != null){
            int size =  OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
            if (size == 0){
                tvDownloadNum.setVisibility(View.GONE);
            }else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(""+size);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (tvDownloadNum != null){
            int size =  OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
            if (size == 0){
                tvDownloadNum.setVisibility(View.GONE);
            }else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(""+size);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that the bus stops delivering events to this destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @OnClick(R.id.game_rank_back)
    protected void onBack(View view) {
        finish();
    }
    @OnClick(R.id.game_rank_download)
    protected void onDownload(View view) {
        Intent fileIntent = new Intent();
        fileIntent.setClass(mContext, DownloadActivity.class);
        startActivity(fileIntent);
    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones.
     */
    class GameRankPagerAdapter extends FragmentPagerAdapter {

        public GameRankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
