/*
 * Finds RecoveryRecordActivity's title, list and refresh views by id and stores them in its
 * fields. unbind clears those fields and throws if called a second time. No click listeners are
 * set here, so unbind has nothing else to remove.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.recovery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class RecoveryRecordActivity_ViewBinding implements Unbinder {
    private RecoveryRecordActivity target;

    public RecoveryRecordActivity_ViewBinding(RecoveryRecordActivity target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field when the id is missing or the view has
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlvRecord = Utils.findRequiredViewAsType(source, R.id.rlvRecord, "field 'rlvRecord'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RecoveryRecordActivity target = this.target;
        // target is cleared by the first unbind, so a second call ends up here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.rlvRecord = null;
        target.refresh = null;

    }
}
