/*
 * Connects a DownloadAdapter.ViewHolder to the views of one download row. The constructor looks up
 * each required view by id, casts it and stores it in the holder's fields. It also sends clicks on
 * the download button through a debouncing listener to the holder's onButton. unbind undoes all of
 * this once.
 */
package com.bellaria.quickplay.ui.home.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.NumberProgressBar;

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private DownloadAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View clickView;

  public DownloadAdapter$ViewHolder_ViewBinding(final DownloadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.download_ing_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.download_ing_name, "field 'name'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.download_game_discount, "field 'discount'", TextView.class);
    target.downloadSize = Utils.findRequiredViewAsType(source, R.id.downloading_ing_size, "field 'downloadSize'", TextView.class);
    target.netSpeed = Utils.findRequiredViewAsType(source, R.id.download_ing_speed, "field 'netSpeed'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_download_game, "field 'pbProgress'", NumberProgressBar.class);
    // The button is looked up once and serves both as the download field and as the click source.
    view = Utils.findRequiredView(source, R.id.download_button, "field 'download' and method 'onButton'");
    target.download = Utils.castView(view, R.id.download_button, "field 'download'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButton(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.discount = null;
    target.downloadSize = null;
    target.netSpeed = null;
    target.pbProgress = null;
    target.download = null;

    // Removing the listener drops the anonymous class that still refers to the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
