/*
 * Abstract BaseFragment whose onHiddenChanged only forwards to the parent.
 */
package com.bellaria.quickplay.base;

public abstract class BaseLazyFragment extends BaseFragment {


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
