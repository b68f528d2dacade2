/*
 * Looks up the pager and the two tab labels by id in the inflated layout and stores them in the
 * fragment's fields, then clears those fields on unbind. Each lookup throws if the view is missing
 * or has a different type.
 */
package com.bellaria.quickplay.ui.discover;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.gameNews = Utils.findRequiredViewAsType(source, R.id.game_news, "field 'gameNews'", TextView.class);
    target.catalogTitle = Utils.findRequiredViewAsType(source, R.id.game_catalog, "field 'catalogTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_discover, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind fails fast instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameNews = null;
    target.catalogTitle = null;
    target.viewPager = null;
  }
}
