/*
 * Shows the first-run guide: a ViewPager of four images, with an enter button that appears on the
 * last page and opens the main screen. initView builds one ImageView per guide image and hands
 * both lists to GuidePagerAdapter, which loads the pictures as pages are created. start launches
 * the screen with a scene transition where the platform supports it. onCreate installs fade
 * transitions on the window before the base setup runs.
 */
package com.bellaria.quickplay.ui.splash;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.AnalyticsUtils;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity1 extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.button)
    ImageView button;
    /**
     * Holds one view per guide image, in the same order, because the adapter indexes both by
     * position.
     */
    List<View> pageViews = new ArrayList<>();
    private static final int[] guideImages = {R.mipmap.guide1_bg,
            R.mipmap.guide2_bg,
            R.mipmap.guide3_bg,
            R.mipmap.guide4_bg};

    protected void initView() {
        // Reports that the guide was opened; the button below reports its own event.
        AnalyticsUtils.reportEvent("0_1");

        // 设置显示状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtils.setStatusBarStyle(this, false, false);
            StatusBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
            StatusBarUtils.setDarkStatusIcons(true, this);
        }

        // Every page view wraps its content, and FIT_XY stretches the picture to fill the view's
        // bounds without keeping its aspect ratio.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(imageView);

        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, pageViews, guideImages);

        viewpager.setAdapter(adapter);
        // Page changes drive the button's visibility through onPageSelected.
        viewpager.setOnPageChangeListener(this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.reportEvent("0_1_1");
                MainActivity.start(SplashActivity1.this);
                finish();
            }
        });

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Index 3 is the last of the four guide images, so changing the image count means changing
        // this index. Until the first page change, the button keeps the visibility set by the
        // layout.
        if (i == 3) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity1.class);
        // Scene transitions need API 21, so older versions start without animation.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            activity.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }


    protected BaseContract.BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    protected int getActivityLayoutID() {
        return R.layout.act_splash1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window transitions are set before super.onCreate, so they are in place before any
        // base-class setup. Each fade lasts 500 ms.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setEnterTransition(new Fade().setDuration(500));
            getWindow().setExitTransition(new Fade().setDuration(500));
        }
        super.onCreate(savedInstanceState);
    }
}
