/*
 * Binds the twelve annotated views of RechargeActivity from the given source view and clears them
 * again on unbind. Every lookup is required, so a missing id or a view of another type makes the
 * constructor throw. unbind nulls target first, so a second call throws IllegalStateException, and
 * then nulls each field so the activity no longer holds those views.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message if this lookup fails.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.edtSale = Utils.findRequiredViewAsType(source, R.id.edtSale, "field 'edtSale'", EditText.class);
        target.wxRl = Utils.findRequiredViewAsType(source, R.id.wxRl, "field 'wxRl'", RelativeLayout.class);
        target.zfbRl = Utils.findRequiredViewAsType(source, R.id.zfbRl, "field 'zfbRl'", RelativeLayout.class);
        target.ivZfbSelector = Utils.findRequiredViewAsType(source, R.id.ivZfbSelector, "field 'ivZfbSelector'", ImageView.class);
        target.ivWxSelector = Utils.findRequiredViewAsType(source, R.id.ivWxSelector, "field 'ivWxSelector'", ImageView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
        target.tipsSl = Utils.findRequiredViewAsType(source, R.id.tips_sl, "field 'tipsSl'", ScrollView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_recharge, "field 'tvTips'", TextView.class);
        // nullView is declared as a plain View, so no type check is applied.
        target.nullView = Utils.findRequiredView(source, R.id.null_view, "field 'nullView'");
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.rv = null;
        target.tvTitle = null;
        target.edtSale = null;
        target.wxRl = null;
        target.zfbRl = null;
        target.ivZfbSelector = null;
        target.ivWxSelector = null;
        target.tvSubmit = null;
        target.tvSale = null;
        target.tipsSl = null;
        target.tvTips = null;
        target.nullView = null;
    }
}
