/*
 * Shows one fragment at a time inside a container, tagging each added fragment with its list index
 * as a string. After the activity is recreated, the constructor looks up those tags and marks the
 * restored fragment that is not hidden as the current one. showFragment hides the current
 * fragment, then adds or reuses the fragment at the given position, shows it and commits. Hiding
 * and showing are committed in separate transactions.
 */
package com.bellaria.quickplay.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentController {

    private int containerId;  // 容器
    private List<Fragment> fragments;  // 待管理的Fragment集合
    private FragmentManager fm;  // FragmentManager管理器
    private Fragment mCurrFragment;  // 当前的Fragment

    public FragmentController(AppCompatActivity activity, int containerId, List<Fragment> fragments) {
        this.containerId = containerId;
        this.fragments = fragments;
        fm = activity.getSupportFragmentManager();
        // 重建后记录FragmentManager中恢复的、当前可见的Fragment
        for (int i = 0; i < fragments.size(); i++) {
            // The tag is the list index, for example "2" for position 2, matching the tag given by
            // ft.add in showFragment.
            Fragment restored = fm.findFragmentByTag(i + "");
            // If several restored fragments are visible, the one with the highest index ends up as
            // current.
            if (restored != null && !restored.isHidden()) {
                mCurrFragment = restored;
            }
        }
    }

    public void showFragment(int position) {
        hideFragments();
        // A position outside the list throws IndexOutOfBoundsException from List.get before any
        // transaction starts.
        Fragment fragment = fragments.get(position);
        // 开启事务
        FragmentTransaction ft = fm.beginTransaction();
        // 如果之前没有添加过
        if (!fragment.isAdded()) {
            // 通过TAG判断FragmentManager中是否已存在该Fragment,不存在则添加,存在则使用已存在的
            Fragment existing = fm.findFragmentByTag(position + "");
            // After recreation the list holds new instances that are not added; the one the
            // manager restored under this tag is reused, so no second copy goes into the
            // container.
            if (existing == null) {
                ft.add(containerId, fragment, position + "");
            } else {
                // Only the restored instance is shown and tracked; getFragment(position) still
                // returns the instance in the list.
                fragment = existing;
            }
        }
        mCurrFragment = fragment;
        ft.show(fragment);
        ft.commit();
    }

    // 隐藏当前显示的Fragment
    public void hideFragments() {
        if (mCurrFragment == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // An already hidden fragment needs no change, so this transaction is begun but never
        // committed.
        if (!mCurrFragment.isHidden()) {
            ft.hide(mCurrFragment);
            ft.commit();
        }
    }

    // 获取指定的Fragment
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

}
