/*
 * Connects a MeFragment to its inflated layout. The constructor looks up fourteen views by id and
 * stores them in the fragment's fields. It then finds twelve clickable rows, keeps each in a
 * private field, and gives each a DebouncingOnClickListener that passes the tapped view to the
 * matching on… handler of the fragment. unbind undoes all of this once: it drops the fragment
 * reference, nulls the fragment's view fields, detaches every listener and forgets the rows. The
 * constructor must run before the fragment touches any bound field, and unbind may be called only
 * once after it.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.SpringScrollView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The target reference also records whether binding is active: it is non-null from construction
   * until unbind, and null afterwards.
   */
  private MeFragment target;

  /**
   * Each view… field keeps a clickable row only so unbind can remove that row's listener later;
   * the fragment itself never receives these rows.
   */
  private View viewDaijinquan;

  private View viewFanli;

  private View viewLibao;

  private View viewYaoqing;

  private View viewShangcheng;

  private View viewYuyue;

  private View viewTurncentre;

  private View viewRecyclebin;

  private View viewPinglun;

  private View viewLiulan;

  private View viewFenxiang;

  private View viewShezhi;

  /**
   * Each Utils.findRequired… call throws if its id is missing from source. The quoted text names
   * the field or handler for that error, so a layout without one of these ids fails here instead
   * of leaving a null field to fail later.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.ivAva, "field 'ivAva'", ImageView.class);
    target.itemMyGame = Utils.findRequiredViewAsType(source, R.id.itemMyGame, "field 'itemMyGame'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llInteger = Utils.findRequiredViewAsType(source, R.id.llInteger, "field 'llInteger'", LinearLayout.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.llRecharge, "field 'llRecharge'", LinearLayout.class);
    // redV is looked up as a plain View with no type check, unlike the typed lookups around it.
    target.redV = Utils.findRequiredView(source, R.id.redV, "field 'redV'");
    target.tvMyInteger = Utils.findRequiredViewAsType(source, R.id.tvMyInteger, "field 'tvMyInteger'", TextView.class);
    target.tvMyGameCount = Utils.findRequiredViewAsType(source, R.id.tvMyGameCount, "field 'tvMyGameCount'", TextView.class);
    target.tvBelance = Utils.findRequiredViewAsType(source, R.id.tvBelance, "field 'tvBelance'", TextView.class);
    // The field name and the id differ here: tvBili comes from R.id.fanli_bili, and two lines down
    // ivCode comes from R.id.ic_2. Renaming either id in the layout must be matched in this class.
    target.tvBili = Utils.findRequiredViewAsType(source, R.id.fanli_bili, "field 'tvBili'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ic_2, "field 'ivCode'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", SpringScrollView.class);
    // The one local view is reused for each clickable row: the row is looked up, saved in its own
    // field, then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_daijinquan, "method 'onDaijinquan'");
    viewDaijinquan = view;
    // The debouncing listener stops a quick repeated tap from calling the handler twice; doClick
    // receives the tapped row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDaijinquan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fanli, "method 'onFanli'");
    viewFanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFanli(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_libao, "method 'onLibao'");
    viewLibao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLibao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'onYaoqing'");
    viewYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYaoqing(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shangcheng, "method 'onShangcheng'");
    viewShangcheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShangcheng(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuyue, "method 'onYuyue'");
    viewYuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuyue(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_turncentre, "method 'onTurncentre'");
    viewTurncentre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTurncentre(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recyclebin, "method 'onRecyclebin'");
    viewRecyclebin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecyclebin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'onPinglun'");
    viewPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPinglun(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liulan, "method 'onLiulan'");
    viewLiulan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiulan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenxiang, "method 'onFenxiang'");
    viewFenxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFenxiang(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shezhi, "method 'onShezhi'");
    viewShezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShezhi(v);
      }
    });
  }

  /**
   * The target is read into a local and the field cleared before any views are released. A second
   * call therefore finds null and throws IllegalStateException instead of touching the fragment
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAva = null;
    target.itemMyGame = null;
    target.tvSign = null;
    target.tvName = null;
    target.llInteger = null;
    target.llRecharge = null;
    target.redV = null;
    target.tvMyInteger = null;
    target.tvMyGameCount = null;
    target.tvBelance = null;
    target.tvBili = null;
    target.ivBanner = null;
    target.ivCode = null;
    target.scrollview = null;

    // Each listener is detached before its row reference is dropped, so the anonymous listeners,
    // which hold the fragment, can no longer be reached from the view tree.
    viewDaijinquan.setOnClickListener(null);
    viewDaijinquan = null;
    viewFanli.setOnClickListener(null);
    viewFanli = null;
    viewLibao.setOnClickListener(null);
    viewLibao = null;
    viewYaoqing.setOnClickListener(null);
    viewYaoqing = null;
    viewShangcheng.setOnClickListener(null);
    viewShangcheng = null;
    viewYuyue.setOnClickListener(null);
    viewYuyue = null;
    viewTurncentre.setOnClickListener(null);
    viewTurncentre = null;
    viewRecyclebin.setOnClickListener(null);
    viewRecyclebin = null;
    viewPinglun.setOnClickListener(null);
    viewPinglun = null;
    viewLiulan.setOnClickListener(null);
    viewLiulan = null;
    viewFenxiang.setOnClickListener(null);
    viewFenxiang = null;
    viewShezhi.setOnClickListener(null);
    viewShezhi = null;
  }
}
