/*
 * Hosts the two pages in a ViewPager with sliding tabs and shows the text passed to start under
 * the "h_bi" extra. It registers with EventBus in initView and unregisters in onDestroy. While the
 * screen is alive, each UpdateHBiEvent, such as the one GetHBiFragment posts after signing,
 * replaces that text on the main thread.
 */
package com.bellaria.quickplay.ui.me.hbi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.event.UpdateHBiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHBiActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.my_h_bi)
    TextView tvHBi;

    /**
     * start puts str under the key that initView reads back, so both must use the same "h_bi" key.
     */
    public static void start(Activity activity, String str){
        Intent intent = new Intent();
        intent.setClass(activity, MyHBiActivity.class);
        intent.putExtra("h_bi",str);
        activity.startActivity(intent);
    }

    /**
     * initTabs fills this array before the pager adapter and the tab layout receive it. Its two
     * slots match HBiPagerAdapter's page count.
     */
    String[] tabTitles = new String[2];

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_my_h_bi;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tvHBi.setText(getIntent().getStringExtra("h_bi"));
        initTabs();
        // This registration is matched by the isRegistered check in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initTabs() {
        tabTitles[0] = "获取H币";
        tabTitles[1] = "H币明细";
        HBiPagerAdapter guideFragmentAdapter = new HBiPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(guideFragmentAdapter);
        // The titles passed to setViewPager are the labels the tabs display.
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @OnClick({R.id.h_bi_back})
    protected void onBack(View view){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UpdateHBiEvent event){
        tvHBi.setText(event.h_bi);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops onUpdate from reaching an activity that has been destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
