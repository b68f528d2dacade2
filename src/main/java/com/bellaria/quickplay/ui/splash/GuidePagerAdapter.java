/*
 * Pages a fixed list of image views in a ViewPager. Each view's picture is loaded from the
 * matching entry of the images array only when its page is created, and the load is cleared when
 * the page is destroyed. The views list and the images array share the same position index, so
 * images needs at least as many entries as views.
 */
package com.bellaria.quickplay.ui.splash;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private List<View> views;
    private Activity activity;
    private int[] images;

    /**
     * Screen size in pixels, read once in the constructor and used to size every image load.
     */
    private int screenWidth;
    private int screenHeight;

    public GuidePagerAdapter(Activity activity, List<View> views, int[] images) {
        this.views = views;
        this.images = images;
        this.activity = activity;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Clearing the image request before removal stops a pending load from filling a detached
        // view and releases its resources.
        Glide.with(activity).clear((ImageView) views.get(position));
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a crash.
        if (views != null)
            return views.size();
        return 0;

    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        RequestOptions options = new RequestOptions()
                .override(screenWidth, screenHeight);
        Glide.with(activity)
                .load(images[position])
                .apply(options)
                .into((ImageView) views.get(position));

        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void finishUpdate(View arg0) {}

}
