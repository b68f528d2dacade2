/*
 * Shows the user's own coupons in three swipeable tabs, one MyCouponFragment per status. start
 * opens the screen only for a logged-in user and otherwise hands over to the base login flow.
 * initView builds the fragments before the pager, because the pager adapter reads the fragments
 * list for its items and count. The screen has no presenter; each fragment loads its own list.
 */
package com.bellaria.quickplay.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity {

    public static void start(BaseActivity base){
        // A logged-out user is sent to login instead of this screen.
        if(UserPrefs.isLoggedIn()){
            Intent intent = new Intent();
            intent.setClass(base,MyCouponActivity.class);
            base.startActivity(intent);
        }else{
            base.toBaseLogin(null);
        }
    }

    @BindView(R.id.stl_my_coupon)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_my_coupon)
    ViewPager vpCoupon;

    private List<Fragment> fragments;
    private String[] tabTitles;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter: the tab fragments do their own loading.
        return null;
    }

    @Override
    protected void initView() {
        initFragments();
        initViewPager();
    }

    @OnClick(R.id.my_coupon_back)
    public void onBack(View v){
        finish();
    }

    /**
     * Each tab gets a new fragment whose my_coupon_key argument (1, 2 or 3) selects both the
     * coupon status it loads and the row layout it uses.
     */
    private void initFragments(){
        fragments = new ArrayList<>();
        MyCouponFragment fragment1 = new MyCouponFragment();
        Bundle b1 = new Bundle();
        b1.putInt("my_coupon_key",1);//未使用
        fragment1.setArguments(b1);

        MyCouponFragment fragment2 = new MyCouponFragment();
        Bundle b2 = new Bundle();
        b2.putInt("my_coupon_key",2);//已使用
        fragment2.setArguments(b2);

        MyCouponFragment fragment3 = new MyCouponFragment();
        Bundle b3 = new Bundle();
        b3.putInt("my_coupon_key",3);//已过期
        fragment3.setArguments(b3);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

    }

    private void initViewPager(){
        // Titles come from the my_coupon string array and are matched to pages by position, so
        // there must be one title per fragment.
        tabTitles = getResources().getStringArray(R.array.my_coupon);
        vpCoupon.setAdapter(new MyCouponPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 covers all three pages, so no tab's view is torn down when the user swipes
        // away, and each loaded list survives tab switches.
        vpCoupon.setOffscreenPageLimit(3);
        tabLayout.setViewPager(vpCoupon,tabTitles);
        vpCoupon.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

    }


    /**
     * Non-static so it can read the activity's fragments list. FragmentPagerAdapter calls getItem
     * only for positions whose fragment it has not yet added, and keeps that fragment afterwards.
     */
    class MyCouponPagerAdapter extends FragmentPagerAdapter {

        public MyCouponPagerAdapter(FragmentManager fm) {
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
