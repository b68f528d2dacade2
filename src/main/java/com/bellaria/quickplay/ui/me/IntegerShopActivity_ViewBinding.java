/*
 * Binds five views from a source hierarchy into fields of an IntegerShopActivity and clears them
 * again on unbind. The constructor looks up each view by resource id, checks its type and stores
 * it straight on the target. unbind() drops the target reference first, so it may run only once; a
 * second call fails.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class IntegerShopActivity_ViewBinding implements Unbinder {
    private IntegerShopActivity target;

    public IntegerShopActivity_ViewBinding(IntegerShopActivity target, View source) {
        this.target = target;

        // Resource ids do not always match field names: tips_no_data fills tvNoData, and tips_shop
        // fills tvTips.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tips_no_data, "field 'tvNoData'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_shop, "field 'tvTips'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        IntegerShopActivity target = this.target;
        // The target is nulled just below, so a repeated unbind lands here and throws rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvTitle = null;
        target.tvNoData = null;
        target.tvTips = null;
        target.srl = null;
    }
}
