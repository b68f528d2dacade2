/*
 * Runs a three-page guide overlay. Each tap on the ivIknow button hides the visible page and shows
 * the next one, and the tap after the third page hides the whole root view.
 */
package com.bellaria.quickplay.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;

public class GuideOverlay{

    View guideView;

    /**
     * Must run before show(), which relies on guideView being set here. The show-guide pref is
     * cleared as soon as the listener is attached, not when the user reaches the end.
     */
    public void setupGuide(View rootView) {

        guideView = rootView;
        final LinearLayout lll1 = rootView.findViewById(R.id.lll1);
        final LinearLayout lll2 = rootView.findViewById(R.id.lll2);
        final LinearLayout lll3 = rootView.findViewById(R.id.lll3);
        // 依次显示三页引导，最后隐藏整个引导层
        rootView.findViewById(R.id.ivIknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lll1.getVisibility() == View.VISIBLE) {
                    lll1.setVisibility(View.GONE);
                    lll2.setVisibility(View.VISIBLE);
                } else if (lll2.getVisibility() == View.VISIBLE) {
                    lll2.setVisibility(View.GONE);
                    lll3.setVisibility(View.VISIBLE);
                } else {
                    lll3.setVisibility(View.GONE);
                    rootView.setVisibility(View.GONE);
                }
            }
        });
        UserPrefs.setShowGuide(false);
    }

    public void show(){
        guideView.setVisibility(View.VISIBLE);
    }
}
