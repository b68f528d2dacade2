/*
 * Shows the user's games in two tabs inside a ViewPager. Each tab is a MyGameFragmnet built with
 * type "played" or "collect", and the tab labels come from titles. This activity has no presenter,
 * because each fragment loads its own list. start opens the screen only for a logged-in user and
 * otherwise sends the user to login.
 */
package com.bellaria.quickplay.ui.me;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;

import java.util.ArrayList;
import java.util.List;

public class MyGameActivity extends BaseActivity {


    /**
     * titles and fragments are matched by index, so titles[i] labels fragments.get(i); both must
     * keep the same order and length.
     */
    String[] titles = {"曾玩过", "已收藏"};
    List<Fragment> fragments;

    MyGamePagerAdapter pagerAdapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_my_game;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returning null means this screen has no presenter of its own.
        return null;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的游戏");
        fragments = new ArrayList<>();
        fragments.add(MyGameFragmnet.newInstance("played"));
        fragments.add(MyGameFragmnet.newInstance("collect"));
        SlidingTabLayout mTabLayout = findViewById(R.id.tabLayout);
        ViewPager mViewPager = findViewById(R.id.vp_content);
        pagerAdapter = new MyGamePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager, titles);
    }



    /**
     * The pager reads pages from the fragments list built in initView, so getItem always returns
     * the same prebuilt instance for a given index.
     */
    class MyGamePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public MyGamePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Same login gate as the other screens under "me": logged-out users go to toBaseLogin(null)
     * instead.
     */
    public static void start(BaseActivity aty){
        if(UserPrefs.isLoggedIn()){
            aty.startActivity(new Intent(aty,MyGameActivity.class));
        }else{
            aty.toBaseLogin(null);
        }

    }
}
