/*
 * Shows the user's gift packs as two swipeable tabs, each a MyGiftBagFragmet that loads one gift
 * type. start opens the screen only for a logged-in user and otherwise sends the caller to login.
 * The screen has no presenter of its own, and the fragments load the data.
 */
package com.bellaria.quickplay.ui.me.gifts;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class MyGiftActivity extends BaseActivity {

    public static void start(BaseActivity activity) {
        if (UserPrefs.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyGiftActivity.class));
        } else {
            activity.toBaseLogin(null);
        }
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager viewPager;
    private GiftPagerAdapter pagerAdapter;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.frag_my_gift;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的礼包");
        pagerAdapter = new GiftPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(createFragments());
        // setViewPager needs the adapter already in place and a title count that matches the page
        // count.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, getTabTitles());
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Order matters because titles pair with fragments by index: type 1 is the first tab and
        // type 0 the second.
        fragments.add(MyGiftBagFragmet.newInstance(1));
        fragments.add(MyGiftBagFragmet.newInstance(0));
        return fragments;
    }

    private String[] getTabTitles() {
        String[] titles = {
                "充值礼包",
                "普通礼包"
        };
        return titles;
    }

}
