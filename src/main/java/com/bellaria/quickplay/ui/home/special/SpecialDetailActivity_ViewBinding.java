/*
 * Connects SpecialDetailActivity to its layout. The constructor finds four views in source and
 * assigns them to the activity's fields, then installs click listeners on the back button and the
 * four share buttons, each calling the matching handler. unbind reverses this by clearing the
 * fields and listeners. It can run once only, because a second call finds the target already null
 * and throws.
 */
package com.bellaria.quickplay.ui.home.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  private SpecialDetailActivity target;

  private View viewBack;

  private View viewShareQq;

  private View viewShareZone;

  private View viewShareWx;

  private View viewSharePyq;

  public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.special_detail_img, "field 'ivTop'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.special_detail_desc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.special_list, "field 'recyclerView'", RecyclerView.class);
    // One local variable is reused for every button, and each button is also kept in a field so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onShareWX'");
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareWX(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq, "method 'onSharePYQ'");
    viewSharePyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSharePYQ(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onShareQQ'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareQQ(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_zone, "method 'onShareZone'");
    viewShareZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareZone(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeated unbind hit the exception above instead of
    // clearing twice.
    this.target = null;

    target.tvTitle = null;
    target.ivTop = null;
    target.tvDesc = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // hold through the final target parameter.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewSharePyq.setOnClickListener(null);
    viewSharePyq = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareZone.setOnClickListener(null);
    viewShareZone = null;
  }
}
