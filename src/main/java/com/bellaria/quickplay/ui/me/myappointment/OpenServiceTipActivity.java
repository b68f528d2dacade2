package com.bellaria.quickplay.ui.me.myappointment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.ui.newservice.OpenServiceFragment1;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * "My reservations" from the Me tab: reserved new games, and the server-opening reminders the user
 * has set (OpenServiceFragment1). Each tab brings its own presenter.
 */
public class OpenServiceTipActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OpenServiceTipActivity.class));
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_open_service_tip;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("我的预约");
        final Fragment[] pages = {new NewGameAppointmentFragment(), new OpenServiceFragment1()};
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        ((SlidingTabLayout) findViewById(R.id.tabLayout)).setViewPager(viewPager, new String[]{"新游预约", "开服提醒"});
    }
}
