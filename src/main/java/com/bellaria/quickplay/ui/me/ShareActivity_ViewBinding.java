/*
 * Assigns ShareActivity's four annotated view fields from a root view by id, and clears them again
 * on unbind. Each lookup is required. unbind may run only once, since it nulls target and throws
 * if called again.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.bg_invite_top, "field 'ivTopBg'", ImageView.class);
    target.tvSend1 = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_url, "field 'tvSend1'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.invite_content, "field 'tvContent'", TextView.class);
    target.tvSend2 = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_code, "field 'tvSend2'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Calling unbind again throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBg = null;
    target.tvSend1 = null;
    target.tvContent = null;
    target.tvSend2 = null;
  }
}
