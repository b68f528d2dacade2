/*
 * Binds the comment screen's views to the fields of a GameCommentActivity and clears them again.
 * The constructor looks up each view by resource ID in the given source view and stores it on the
 * activity. unbind must be called at most once and nulls every field it set.
 */
package com.bellaria.quickplay.ui.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GameCommentActivity_ViewBinding implements Unbinder {
  private GameCommentActivity target;

  /**
   * Each findRequiredViewAsType call throws if the layout has no view with that ID or it is not of
   * the given class, so the layout must contain all ten views.
   */
  public GameCommentActivity_ViewBinding(GameCommentActivity target, View source) {
    this.target = target;

    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    // The layout ID llStars is stored in the field named llStar; renaming either side means
    // changing this line.
    target.llStar = Utils.findRequiredViewAsType(source, R.id.llStars, "field 'llStar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameCommentActivity target = this.target;
    // A second unbind fails here because the first one set this.target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.tvCount = null;
    target.tvTitle = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.tvSubTitle = null;
    target.llStar = null;
  }
}
