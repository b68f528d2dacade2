/*
 * Supplies the two pages of MyHBiActivity: position 0 is GetHBiFragment and position 1 is
 * HBiDetailFragment. Each fragment is built once and reused on later getItem calls. titles must
 * hold at least two entries, because getPageTitle indexes it directly.
 */
package com.bellaria.quickplay.ui.me.hbi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HBiPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private GetHBiFragment getFragment;
    private HBiDetailFragment detailFragment;

    public HBiPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        // Any position other than 0 or 1 returns null; getCount limits the positions to 0 and 1.
        if (position == 0) {
            if (getFragment == null) {
                getFragment = new GetHBiFragment();
            }
            f = getFragment;
        } else if (position == 1) {
            if (detailFragment == null) {
                detailFragment = new HBiDetailFragment();
            }
            f = detailFragment;
        }
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {//页卡标题
        return titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
