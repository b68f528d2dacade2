/*
 * Binds the three views of RedeemRecordActivity by id when constructed and clears them again in
 * unbind.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.redeem;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class RedeemRecordActivity_ViewBinding implements Unbinder {
    private RedeemRecordActivity target;

    public RedeemRecordActivity_ViewBinding(RedeemRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing from the
        // layout or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlvRecord = Utils.findRequiredViewAsType(source, R.id.rlvRecord, "field 'rlvRecord'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RedeemRecordActivity target = this.target;
        // A second unbind is refused, since the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlvRecord = null;
        target.refresh = null;
    }
}
