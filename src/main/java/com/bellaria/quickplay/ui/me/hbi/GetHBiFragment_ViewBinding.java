/*
 * Looks up each of GetHBiFragment's twenty views by resource id, stores them in its fields and
 * clears them again on unbind. The constructor needs the fragment's inflated layout, because
 * findRequiredViewAsType throws when an id is missing or the view has a different type. unbind may
 * run only once, and a second call throws IllegalStateException.
 */
package com.bellaria.quickplay.ui.me.hbi;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GetHBiFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null marks the binding as released.
   */
  private GetHBiFragment target;

  public GetHBiFragment_ViewBinding(GetHBiFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or of the wrong
    // type. The order of the lookups does not matter.
    target.tvFatie = Utils.findRequiredViewAsType(source, R.id.fatie_name, "field 'tvFatie'", TextView.class);
    target.tvFatieTer = Utils.findRequiredViewAsType(source, R.id.fatie_per_time, "field 'tvFatieTer'", TextView.class);
    target.tvFatieDes = Utils.findRequiredViewAsType(source, R.id.fatie_des, "field 'tvFatieDes'", TextView.class);
    target.goFatie = Utils.findRequiredViewAsType(source, R.id.go_fatie, "field 'goFatie'", ConstraintLayout.class);
    target.tvHuitie = Utils.findRequiredViewAsType(source, R.id.huitie_name, "field 'tvHuitie'", TextView.class);
    target.tvHuitiePer = Utils.findRequiredViewAsType(source, R.id.huitie_per_time, "field 'tvHuitiePer'", TextView.class);
    target.tvHuitieDes = Utils.findRequiredViewAsType(source, R.id.huitie_des, "field 'tvHuitieDes'", TextView.class);
    target.goHuitie = Utils.findRequiredViewAsType(source, R.id.go_huitie, "field 'goHuitie'", ConstraintLayout.class);
    target.tvJiaJing = Utils.findRequiredViewAsType(source, R.id.jiajing_name, "field 'tvJiaJing'", TextView.class);
    target.tvJiaJingPer = Utils.findRequiredViewAsType(source, R.id.jiajing_per_time, "field 'tvJiaJingPer'", TextView.class);
    target.tvJiaJingDes = Utils.findRequiredViewAsType(source, R.id.jiajing_des, "field 'tvJiaJingDes'", TextView.class);
    target.goJiaJing = Utils.findRequiredViewAsType(source, R.id.go_jiajing, "field 'goJiaJing'", ConstraintLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'tvSign'", TextView.class);
    target.tvSignPer = Utils.findRequiredViewAsType(source, R.id.sign_per_time, "field 'tvSignPer'", TextView.class);
    target.tvSignDes = Utils.findRequiredViewAsType(source, R.id.sign_des, "field 'tvSignDes'", TextView.class);
    target.goSign = Utils.findRequiredViewAsType(source, R.id.go_sign, "field 'goSign'", ConstraintLayout.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.zan_name, "field 'tvZan'", TextView.class);
    target.tvZanPer = Utils.findRequiredViewAsType(source, R.id.zan_per_time, "field 'tvZanPer'", TextView.class);
    target.tvZanDes = Utils.findRequiredViewAsType(source, R.id.zan_des, "field 'tvZanDes'", TextView.class);
    target.goZan = Utils.findRequiredViewAsType(source, R.id.go_zan, "field 'goZan'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field set to null first, so a repeated unbind hits
    // the guard before touching any views.
    GetHBiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view is dropped, so the fragment keeps no view references once its view is gone.
    target.tvFatie = null;
    target.tvFatieTer = null;
    target.tvFatieDes = null;
    target.goFatie = null;
    target.tvHuitie = null;
    target.tvHuitiePer = null;
    target.tvHuitieDes = null;
    target.goHuitie = null;
    target.tvJiaJing = null;
    target.tvJiaJingPer = null;
    target.tvJiaJingDes = null;
    target.goJiaJing = null;
    target.tvSign = null;
    target.tvSignPer = null;
    target.tvSignDes = null;
    target.goSign = null;
    target.tvZan = null;
    target.tvZanPer = null;
    target.tvZanDes = null;
    target.goZan = null;
  }
}
