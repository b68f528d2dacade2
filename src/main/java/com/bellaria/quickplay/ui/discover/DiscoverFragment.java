/*
 * Shows a two-page pager, category first and information second, under two tab labels that double
 * as the page indicator. While the user swipes, the page-scroll listener blends each label's color
 * and text size in opposite directions, so the label of the page filling the screen is large and
 * dark. Tapping a label switches the pager to that page. The adapter records the category page
 * instance the fragment manager really attaches, so that filterCategory reaches the live page. The
 * pager and label fields are filled by the companion view-binding class before initView runs.
 */
package com.bellaria.quickplay.ui.discover;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.ui.category.CategoryFragment;
import com.bellaria.quickplay.ui.information.InformationFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment {
    private String[] titles;
    /**
     * The order of this list sets the page indexes the rest of the class relies on: index 0 is the
     * category page and index 1 the information page.
     */
    private List<BaseFragment> fragments;

    @BindView(R.id.vp_discover)
    ViewPager viewPager;

    @BindView(R.id.game_news)
    TextView gameNews;
    @BindView(R.id.game_catalog)
    TextView catalogTitle;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // This screen has no presenter of its own; each page handles its own loading.
        return null;
    }


    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_discover;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        titles = new String[]{"分类", "资讯"};
        fragments = new ArrayList<>();
        // This is only the first reference; instantiateItem may replace it with the instance the
        // fragment manager actually keeps, for example one restored from saved state.
        categoryFragment = new CategoryFragment();
        InformationFragment informationFragment = new InformationFragment();
        fragments.add(categoryFragment);
        fragments.add(informationFragment);

        // The child fragment manager nests the pages inside this fragment, so they follow its
        // lifecycle.
        DiscoverPagerAdapter adapter = new DiscoverPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Here position is the page at the left edge and positionOffset the fraction
                // scrolled toward the next page. For example, position 0 with offset 0.5 gives
                // both labels size 20 and the midpoint color.
                ArgbEvaluator m = new ArgbEvaluator();
                if (position == 0) {
                    // Dark is the selected color and grey the unselected one; both branches use
                    // the same pair.
                    final int fromColor = 0xff333333;
                    final int toColor = 0xffb1b1b1;
                    int evaluate = (Integer) m.evaluate(positionOffset, fromColor, toColor);
                    int evaluate1 = (Integer) m.evaluate(positionOffset, toColor, fromColor);
                    catalogTitle.setTextColor(evaluate);
                    catalogTitle.setTextSize(interpolate(24, 16, positionOffset));
                    gameNews.setTextColor(evaluate1);
                    gameNews.setTextSize(interpolate(16, 24, positionOffset));
                } else if (position == 1) {
                    final int fromColor = 0xff333333;
                    final int toColor = 0xffb1b1b1;
                    int evaluate = (Integer) m.evaluate(positionOffset, fromColor, toColor);
                    int evaluate1 = (Integer) m.evaluate(positionOffset, toColor, fromColor);
                    gameNews.setTextColor(evaluate);
                    gameNews.setTextSize(interpolate(24, 16, positionOffset));
                    catalogTitle.setTextColor(evaluate1);
                    catalogTitle.setTextSize(interpolate(16, 24, positionOffset));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the page changes here; the resulting scroll callbacks restyle the labels.
        gameNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        catalogTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
    }

    /**
     * 设置当前显示的标签
     *
     * @param type 0：分类页，1：资讯页
     */
    public void setCurrentTab(int type) {
        // Call this only after initView, because the pager field is null until the view is bound.
        viewPager.setCurrentItem(type);
    }

    private CategoryFragment categoryFragment;

    /**
     * 将标签传给分类页
     *
     * @param tab 标签
     */
    public void filterCategory(String tab) {
        // If the category page has not been created yet, the tab is dropped rather than queued.
        if (categoryFragment != null)
            categoryFragment.filterByTab(tab);
    }

    /**
     * Linear blend from the first argument at fraction 0 to the second at fraction 1. For example,
     * (24, 16, 0.25) gives 22 and (16, 24, 0.25) gives 18.
     */
    private float interpolate(int max, int min, float fraction) {
        if (max > min)
            return max - (max - min) * fraction;
        else return max + (min - max) * fraction;
    }

    /**
     * Serves the pages from the fragments list by index.
     */
    class DiscoverPagerAdapter extends FragmentPagerAdapter {
        public DiscoverPagerAdapter(FragmentManager fm) {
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
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment already held by the manager under this page's tag when
            // one exists, otherwise the one from getItem. Keeping that result keeps
            // categoryFragment pointed at the live category page.
            Object item = super.instantiateItem(container, position);
            if (position == 0)
                categoryFragment = (CategoryFragment) item;
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
