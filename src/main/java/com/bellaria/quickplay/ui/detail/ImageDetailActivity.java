/*
 * Full-screen image pager reached through start, which passes a URL list and a start index and
 * runs a shared-element transition named after that index. initView builds one PhotoPageFragment
 * per URL and opens the pager at the start index. It also maps the current page's photo view to
 * the transition name, so the return animation targets the page being viewed. Leaving by back or
 * finish-after-transition returns the current index in the result extra "index", and some page
 * changes post a PageEvent on the default EventBus.
 */
package com.bellaria.quickplay.ui.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.event.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能简述： 预览完整图片的activity
 */
public class ImageDetailActivity extends BaseActivity {
    private ViewPager viewPager;

    DetailPagerAdapter pagerAdapter;

    List<Fragment> fragments = new ArrayList<>();

    private int startIndex;
    /**
     * Taken from the "list" extra, which must be present, since initView reads its size.
     */
    private ArrayList<String> imageUrls;

    @Override
    protected void initView() {
        imageUrls = getIntent().getStringArrayListExtra("list");
        startIndex = getIntent().getIntExtra("index", 0);
        viewPager = (ViewPager) findViewById(R.id.vp);
        pagerAdapter = new DetailPagerAdapter();
        // Postpones the enter transition so the shared-element animation waits.
        supportPostponeEnterTransition();
        // Fragments are built up front, one per URL and in the same order, so a pager index is
        // also a list index.
        for (int i = 0; i < imageUrls.size(); i++) {
            fragments.add(PhotoPageFragment.newInstance(i, imageUrls.get(i)));
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Maps the name equal to the current index to that page's photo view. Opened at 1 and
            // paged to 3, the return animation uses name "3" and page 3's view.
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    PhotoPageFragment fragment = (PhotoPageFragment) fragments.get(viewPager.getCurrentItem());
                    sharedElements.clear();
                    sharedElements.put(viewPager.getCurrentItem() + "", fragment.getPhotoView());
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts only on certain pages. Opened above index 2, it posts only on reaching
                // page 0. Opened at 0 to 2, it posts for any page past 2. Opened at 0 and swiped
                // to 3, it posts PageEvent(3); opened at 5, pages 4 to 1 post nothing.
                if (startIndex > 2) {
                    if (position < 1) {
                        Event.PageEvent pageEvent = new Event.PageEvent(position);
                        EventBus.getDefault().post(pageEvent);
                    }
                } else {
                    if (position > 2) {
                        Event.PageEvent pageEvent = new Event.PageEvent(position);
                        EventBus.getDefault().post(pageEvent);
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void supportFinishAfterTransition() {
        // Returns the page the user ended on, so the caller can match it to its own view.
        Intent data = new Intent();
        data.putExtra("index", viewPager.getCurrentItem());
        setResult(RESULT_OK, data);
        super.supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("index", viewPager.getCurrentItem());
        setResult(RESULT_OK, data);
        // Back sets the same result, then goes straight to the base transition finish.
        super.supportFinishAfterTransition();
    }

    private class DetailPagerAdapter extends FragmentStatePagerAdapter {

        public DetailPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // Equals the fragments list size, since initView adds one fragment per URL.
            return imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_image_detial;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used.
        return null;
    }

    public static void start(Activity activity, ImageView transitionView, ArrayList<String> imageUrl, int index) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putStringArrayListExtra("list", imageUrl);
        intent.putExtra("index", index);
        // The transition name is the index as a string, the same key onMapSharedElements puts.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, String.valueOf(index));
        activity.startActivity(intent, compat.toBundle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when this activity is registered with the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
