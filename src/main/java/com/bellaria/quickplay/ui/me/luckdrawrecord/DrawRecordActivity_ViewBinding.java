/*
 * Connects DrawRecordActivity's fields to views in the given source by id, and routes clicks on
 * the back button to onBack. The constructor does all lookups at once, and unbind undoes them by
 * nulling the fields and removing the listener. unbind may run only once per binding.
 */
package com.bellaria.quickplay.ui.me.luckdrawrecord;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class DrawRecordActivity_ViewBinding implements Unbinder {
    private DrawRecordActivity target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View backView;

    public DrawRecordActivity_ViewBinding(DrawRecordActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if a view id is missing from the layout or has another type.
        // The string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_record, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_record, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
        backView = view;
        // ButterKnife's debouncing listener drops a click that follows too soon after another, so
        // a double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBack(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DrawRecordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
