/*
 * Gift center screen: a tab strip and ViewPager with one NewGiftsCatalogFragment per gift
 * category, plus search, a category popup and a count of gifts already taken. initView registers
 * with EventBus and asks a CategoryPresenter for categories; showCategories then prepends an
 * all-category entry, builds the pages and titles, and attaches the pager to the tabs. The count
 * label is updated from MyGiftEvent posts on the main thread until onDestroy unregisters.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.event.MyGiftEvent;
import com.bellaria.quickplay.net.bean.CategoryItemBean;
import com.bellaria.quickplay.ui.me.gifts.MyGiftActivity;
import com.bellaria.quickplay.util.ColorTextFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼包中心
 */
public class GiftCenterActivity extends BaseActivity implements CategoryContract.View2 {
    @BindView(R.id.game_gifts_title)
    TextView tvTitle;
    @BindView(R.id.gift_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.gift_tab_more)
    ImageView tabMore;
    @BindView(R.id.got_gift)
    TextView tvMyGift;
    @BindView(R.id.gift_viewpager)
    ViewPager viewPager;

    /**
     * fragments, titles and categories share indices: page i is built from categories.get(i) and
     * titled titles[i]. All three stay null until showCategories runs.
     */
    private List<BaseFragment> fragments;
    private String[] titles;
    private List<CategoryItemBean> categories;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onGiftNum can run at any point in
        // between.
        EventBus.getDefault().register(this);
        ((CategoryPresenter) mPresenter).loadCategories();
    }

    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    public static void start(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, GiftCenterActivity.class);
        mContext.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftNum(MyGiftEvent event) {
        // For gift_num 3 the label text is "已领取的礼包：3", passed to ColorTextFormatter together with
        // the color and the count.
        tvMyGift.setText(
                ColorTextFormatter.format(
                        Color.parseColor("#FF933F"),
                        "已领取的礼包：" + event.gift_num,
                        event.gift_num
                )
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.game_gifts_back)
    protected void onBack(View view) {
        finish();
    }

    private SearchDialog searchDialog;

    @OnClick(R.id.gifts_search)
    protected void onSearch(View view) {
        // The dialog is built on the first click and the same instance is shown on later clicks.
        if (searchDialog == null) {
            searchDialog = new SearchDialog(this);
        }
        searchDialog.show();
    }

    @OnClick(R.id.gift_tab_more)
    protected void onMore(View view) {
        if (categories == null) {
            return;
        }
        // Does nothing until showCategories has run. The current page index maps straight into
        // categories, because page i is built from categories.get(i).
        new GiftCatalogPopup(this, categories, tvTitle, 0, 20, categories.get(viewPager.getCurrentItem()).getId(), new GiftCatalogPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The position chosen in the popup is used directly as the page index.
                viewPager.setCurrentItem(position);
            }
        });
    }

    @OnClick(R.id.ll_my_gifts)
    protected void onMyGift(View view) {
        MyGiftActivity.start(this);
    }

    @Override
    public void showCategories(List<CategoryItemBean> categoryItemBeans) {
        // categories is the same list object as categoryItemBeans, so the "全部" entry with id "0"
        // is inserted into the caller's list and categoryItemBeans.size() below already counts it.
        // Example: 3 categories from the presenter give 4 pages, with page 0 titled "全部".
        categories = categoryItemBeans;
        CategoryItemBean allCategory = new CategoryItemBean();
        allCategory.setId("0");
        allCategory.setType_name("全部");
        categories.add(0, allCategory);
        fragments = new ArrayList<>();
        titles = new String[categoryItemBeans.size()];
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(NewGiftsCatalogFragment.newInstance(categories.get(i).getId()));
            titles[i] = categories.get(i).getType_name();
        }
        // The pager adapter reads fragments and titles, so it is attached only after both are
        // filled; setupWithViewPager then takes the tab labels from getPageTitle.
        viewPager.setAdapter(new GiftPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    class GiftPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public GiftPagerAdapter(FragmentManager fm) {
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
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_gift_center;
    }
}
