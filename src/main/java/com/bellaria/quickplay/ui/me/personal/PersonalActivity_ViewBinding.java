/*
 * Connects PersonalActivity's annotated fields and click handlers to the views in its layout, and
 * later releases them. The constructor looks up each required view by id, casts it into the
 * matching field, and attaches debouncing click listeners to the edit button and the avatar.
 * unbind reverses this by clearing the fields and detaching those two listeners.
 */
package com.bellaria.quickplay.ui.me.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.bellaria.quickplay.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View editView;

  private View avatarView;

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout, naming the
    // field and method affected.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEditInfo' and method 'onEdit'");
    target.tvEditInfo = Utils.castView(view, R.id.tv_edit, "field 'tvEditInfo'", TextView.class);
    editView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, so a fast double tap
    // calls onEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAva, "field 'ivAva' and method 'onAva'");
    target.ivAva = Utils.castView(view, R.id.ivAva, "field 'ivAva'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAva(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_topic, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws. target is cleared first, so any later call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditInfo = null;
    target.ivAva = null;
    target.tvName = null;
    target.tvSubName = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.ivBg = null;
    target.tvTitle = null;

    // The listeners are removed so these views no longer hold callbacks into the activity.
    editView.setOnClickListener(null);
    editView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
