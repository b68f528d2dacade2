/*
 * Binds MessageActivity to its layout. It fills tvTitle and three groups of content, time and new
 * text views, for the gonggao, tongzhi and tixing rows. It also attaches debounced click listeners
 * to the back view and to each row, calling onBack, onGonggao, onTongzhi and onTixing. Each
 * clickable view is stored in its own field only so that unbind can remove its listener. unbind
 * clears every field the constructor set and rejects a second call.
 */
package com.bellaria.quickplay.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View backView;

  private View gonggaoView;

  private View tongzhiView;

  private View tixingView;

  /**
   * Every lookup is required, so binding fails immediately if an id is missing from the layout or
   * has the wrong view type. The quoted field or method description appears in the error.
   */
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.gonggao_content, "field 'tvGonggao'", TextView.class);
    target.timeGonggao = Utils.findRequiredViewAsType(source, R.id.gonggao_time, "field 'timeGonggao'", TextView.class);
    target.newGonggao = Utils.findRequiredViewAsType(source, R.id.gonggao_new, "field 'newGonggao'", TextView.class);
    target.tvTongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi_content, "field 'tvTongzhi'", TextView.class);
    target.timeTongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi_time, "field 'timeTongzhi'", TextView.class);
    target.newTongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi_new, "field 'newTongzhi'", TextView.class);
    target.tvTixing = Utils.findRequiredViewAsType(source, R.id.tixing_content, "field 'tvTixing'", TextView.class);
    target.timeTixing = Utils.findRequiredViewAsType(source, R.id.tixing_time, "field 'timeTixing'", TextView.class);
    target.newTixing = Utils.findRequiredViewAsType(source, R.id.tixing_new, "field 'newTixing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. This applies across all of these views, so a quick double tap on two rows triggers
    // only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // The row container is the click target, separate from the content, time and new text views
    // inside it, so a tap anywhere in the row calls onGonggao.
    view = Utils.findRequiredView(source, R.id.gonggao, "method 'onGonggao'");
    gonggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGonggao(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongzhi, "method 'onTongzhi'");
    tongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTongzhi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixing, "method 'onTixing'");
    tixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTixing(p0);
      }
    });
  }

  /**
   * The target is nulled first so that a repeated call fails fast. The view fields are nulled so
   * the activity no longer holds references to them. Each listener is removed before its field is
   * dropped.
   */
  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGonggao = null;
    target.timeGonggao = null;
    target.newGonggao = null;
    target.tvTongzhi = null;
    target.timeTongzhi = null;
    target.newTongzhi = null;
    target.tvTixing = null;
    target.timeTixing = null;
    target.newTixing = null;

    backView.setOnClickListener(null);
    backView = null;
    gonggaoView.setOnClickListener(null);
    gonggaoView = null;
    tongzhiView.setOnClickListener(null);
    tongzhiView = null;
    tixingView.setOnClickListener(null);
    tixingView = null;
  }
}
