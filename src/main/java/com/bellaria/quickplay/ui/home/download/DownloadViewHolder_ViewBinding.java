/*
 * Connects a DownloadViewHolder to its row views. The constructor looks up each view by id and
 * stores it in the holder's fields, and routes debounced clicks on the action view to
 * onClickDownload. unbind clears those fields and the listener once; a second call throws.
 */
package com.bellaria.quickplay.ui.home.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class DownloadViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DownloadViewHolder target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View clickView;

  public DownloadViewHolder_ViewBinding(final DownloadViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_download_game_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_download_game_name, "field 'mTvName'", TextView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_download_game, "field 'mPbProgress'", ProgressBar.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'mTvSize'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_download_game_state, "field 'mTvState'", TextView.class);
    // The action view is both the mTvAction field and the click source, so a single lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvAction' and method 'onClickDownload'");
    target.mTvAction = Utils.castView(view, R.id.tv_download, "field 'mTvAction'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownload(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mPbProgress = null;
    target.mTvSize = null;
    target.mTvState = null;
    target.mTvAction = null;

    // Removing the listener drops the anonymous class that refers to the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
