/*
 * Connects FeedBackActivity's annotated view fields to the inflated layout and releases them. The
 * constructor looks up each id in source and assigns it to the matching field. unbind clears those
 * fields exactly once.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.HintEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {

    private FeedBackActivity target;

    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is missing or has another view type, so a
        // layout change fails here at bind time.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", HintEditText.class);
        // The layout id edt backs the field edtContent, and the quoted text names the field in any
        // error.
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edtContent'", HintEditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tvTextCount, "field 'tvTextCount'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvCallHelp = Utils.findRequiredViewAsType(source, R.id.call_help, "field 'tvCallHelp'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPhone = null;
        target.edtContent = null;
        target.tvTitle = null;
        target.tvTextCount = null;
        target.tvSubmit = null;
        target.tvCallHelp = null;
    }
}
