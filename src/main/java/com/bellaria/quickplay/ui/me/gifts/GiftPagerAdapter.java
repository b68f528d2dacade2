/*
 * Serves a list of fragments to a ViewPager, one page per fragment in list order.
 */
package com.bellaria.quickplay.ui.me.gifts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public GiftPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Copies the given fragments into its own list, replacing earlier ones, then notifies the
     * pager.
     */
    public void setFragments(List<Fragment> flist) {
        fragments.clear();
        fragments.addAll(flist);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Throws for a position beyond the list, so the pager must only ask for positions below
        // getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages carry no title here. MyGiftActivity gives the tab labels to the tab layout itself.
        return "";
    }
}
