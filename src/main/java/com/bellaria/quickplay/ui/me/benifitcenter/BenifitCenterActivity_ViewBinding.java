/*
 * Connects BenifitCenterActivity to its layout. The constructor looks up the title text and the
 * lucky-draw panel and wires five clickable areas to the activity's handlers, and unbind undoes
 * all of it. The five view references are kept only so unbind can detach their listeners. After
 * unbind, the activity's bound fields are null.
 */
package com.bellaria.quickplay.ui.me.benifitcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.integration.LuckyMonkeyPanelView;

public class BenifitCenterActivity_ViewBinding implements Unbinder {
  private BenifitCenterActivity target;

  private View backView;

  private View hBiView;

  private View recordView;

  private View helpView;

  private View shopView;

  public BenifitCenterActivity_ViewBinding(final BenifitCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails here rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.luckyMonkeyPanelView = Utils.findRequiredViewAsType(source, R.id.luck_view, "field 'luckyMonkeyPanelView'", LuckyMonkeyPanelView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a fast
    // double tap reaches onBack once. The other four listeners work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_h_bi, "method 'onHBi'");
    hBiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHBi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lc_record, "method 'onRecord'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lc_help, "method 'onHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integer_shop, "method 'onShop'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShop(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BenifitCenterActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.luckyMonkeyPanelView = null;

    // The listeners are removed so these views no longer hold the activity through the anonymous
    // classes.
    backView.setOnClickListener(null);
    backView = null;
    hBiView.setOnClickListener(null);
    hBiView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    shopView.setOnClickListener(null);
    shopView = null;
  }
}
