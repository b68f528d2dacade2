/*
 * Generated ButterKnife binding for NewServiceFragment. The constructor looks up the three labels
 * and the more icon in the root view, assigns the labels to the fragment's fields and routes the
 * icon's clicks to toSearch. unbind clears those fields and the click listener again.
 */
package com.bellaria.quickplay.ui.newservice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class NewServiceFragment_ViewBinding implements Unbinder {
  private NewServiceFragment target;

  private View homeMoreView;

  public NewServiceFragment_ViewBinding(final NewServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted string names the field in that error.
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tvPiont, "field 'tvDownloadNum'", TextView.class);
    target.newServer = Utils.findRequiredViewAsType(source, R.id.new_server, "field 'newServer'", TextView.class);
    target.newGame = Utils.findRequiredViewAsType(source, R.id.new_game, "field 'newGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_more, "method 'toSearch'");
    homeMoreView = view;
    // The debouncing listener ignores a click that follows another too closely, then forwards the
    // click to toSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewServiceFragment target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownloadNum = null;
    target.newServer = null;
    target.newGame = null;

    homeMoreView.setOnClickListener(null);
    homeMoreView = null;
  }
}
