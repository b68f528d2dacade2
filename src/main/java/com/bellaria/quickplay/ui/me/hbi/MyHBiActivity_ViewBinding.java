/*
 * Binds MyHBiActivity's text, tab layout and pager, and wires the h_bi_back view to onBack through
 * a DebouncingOnClickListener, which drops clicks that come too close together. unbind clears the
 * fields and the back listener and may run only once.
 */
package com.bellaria.quickplay.ui.me.hbi;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;

public class MyHBiActivity_ViewBinding implements Unbinder {
  private MyHBiActivity target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View backView;

  public MyHBiActivity_ViewBinding(final MyHBiActivity target, View source) {
    this.target = target;

    View view;
    target.tvHBi = Utils.findRequiredViewAsType(source, R.id.my_h_bi, "field 'tvHBi'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.h_bi_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyHBiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHBi = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener releases the anonymous listener, which still refers to the activity
    // through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
