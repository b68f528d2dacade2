/*
 * Connects GiftCenterActivity to its layout: the constructor looks up the required views, fills
 * the activity's five view fields, and attaches click listeners that forward to onMore, onBack,
 * onSearch and onMyGift. Each clickable view is also kept in a field of this class so unbind can
 * detach its listener. unbind clears the activity fields and the listeners and may be called only
 * once per binding.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bellaria.quickplay.R;

public class GiftCenterActivity_ViewBinding implements Unbinder {
  private GiftCenterActivity target;

  private View tabMoreView;

  private View backView;

  private View searchView;

  private View myGiftView;

  public GiftCenterActivity_ViewBinding(final GiftCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.game_gifts_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.gift_tab_layout, "field 'tabLayout'", TabLayout.class);
    // gift_tab_more is both a field and a click target, so it is found once, cast to ImageView for
    // tabMore, and that same view gets the onMore listener.
    view = Utils.findRequiredView(source, R.id.gift_tab_more, "field 'tabMore' and method 'onMore'");
    target.tabMore = Utils.castView(view, R.id.gift_tab_more, "field 'tabMore'", ImageView.class);
    tabMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore(v);
      }
    });
    target.tvMyGift = Utils.findRequiredViewAsType(source, R.id.got_gift, "field 'tvMyGift'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.gift_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.game_gifts_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gifts_search, "method 'onSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_gifts, "method 'onMyGift'");
    myGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyGift(v);
      }
    });
  }

  @Override
  public void unbind() {
    GiftCenterActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.tabMore = null;
    target.tvMyGift = null;
    target.viewPager = null;

    // Listeners are removed through the views stored here, because back, search and my-gifts have
    // no field in the activity and tabMore's field was just cleared.
    tabMoreView.setOnClickListener(null);
    tabMoreView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    myGiftView.setOnClickListener(null);
    myGiftView = null;
  }
}
