/*
 * Connects InformationFragment's annotated fields and its back_top click handler to views found
 * under the given root, and undoes all of it in unbind. The constructor throws if a required view
 * is missing or has the wrong type. unbind may run only once per binding.
 */
package com.bellaria.quickplay.ui.information;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class InformationFragment_ViewBinding implements Unbinder {
    private InformationFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View backTopView;

    @UiThread
    public InformationFragment_ViewBinding(final InformationFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_top, "field 'ivBackTop' and method 'onBackTop'");
        target.ivBackTop = Utils.castView(view, R.id.back_top, "field 'ivBackTop'", ImageView.class);
        backTopView = view;
        // The debouncing listener drops taps that arrive before the previous click has finished
        // dispatching, so rapid taps trigger onBackTop once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackTop(v);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeat unbind hits the exception above.
        this.target = null;

        target.ivBackTop = null;
        target.rv = null;
        target.srl = null;

        // Detaching the listener drops the anonymous class's reference to the fragment.
        backTopView.setOnClickListener(null);
        backTopView = null;
    }
}
