/*
 * Home page header: a LinearLayout that inflates its layout into itself when it is constructed.
 */
package com.bellaria.quickplay.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bellaria.quickplay.R;

/**
 * 首页Header
 */
public class HomeHeader extends LinearLayout {

    private View headerView;

    public HomeHeader(Context context) {
        this(context, null);
    }

    public HomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot set to true, inflate adds the layout's views to this LinearLayout and
        // returns the root, so headerView refers to this header itself.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_header, this, true);


    }


}
