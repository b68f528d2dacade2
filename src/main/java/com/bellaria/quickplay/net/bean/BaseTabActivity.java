/*
 * Abstract activity base that shows a tab strip linked to a swipeable pager of fragments.
 * Subclasses supply the fragments and their titles. initView reads both once, attaches an inner
 * adapter to the pager and links the tab strip to that pager. Three views are bound by annotation,
 * while the tab strip and pager are looked up with findViewById.
 */
package com.bellaria.quickplay.net.bean;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseSdkContract;
import com.bellaria.quickplay.base.BaseSdkGameActivity;

import java.util.List;

public abstract class BaseTabActivity<P extends BaseSdkContract.Presenter> extends BaseSdkGameActivity<P> {

    @BindView(R.id.rightRootForDown)
    public RelativeLayout rightRootForDown;

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public BaseTabActivity<P>.ContentPagerAdapter contentPagerAdapter;
    public BaseTabActivity<P>.ContentPagerAdapter contentAdapter;
    public List<Fragment> fragments;
    public String[] list;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_base_tab;
    }

    @Override
    protected void initView() {
        // This must run before the adapter is attached, because the adapter reads fragments and
        // list through the outer instance on every call.
        fragments = getFragments();
        list = getTitles();
        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vp_content);
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentAdapter);
        // Titles match pages by index, so getTitles must return at least as many entries as
        // getFragments. getPageTitle indexes list directly, and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        tabLayout.setViewPager(viewPager, list);
    }

    public void setFragmentPage(int index) {
        // Out-of-range indexes are ignored; with three fragments, index 3 or -1 changes nothing.
        if (index >= 0 && index < fragments.size()) {
            tabLayout.setCurrentTab(index);
        }
    }

    @BindView(R.id.tvSubTitleRight)
    public TextView tvSubTitleRight;
    @BindView(R.id.tvPiont)
    public TextView tvPiont;

    /**
     * This is an inner class, not a static one, so each call reads the activity's current
     * fragments and list fields. Reassigning either of them later changes what the adapter
     * returns.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return list[position];
        }
    }

    /**
     * SlidingTabLayout 的标签标题
     */
    protected abstract String[] getTitles();

    protected abstract List<Fragment> getFragments();

}
