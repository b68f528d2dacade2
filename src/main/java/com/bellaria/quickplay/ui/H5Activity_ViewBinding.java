/*
 * Binds the H5Activity's two layout containers and its back button from an inflated view tree and
 * clears them again on unbind. The constructor needs root_view, root and back_h5 to be present in
 * that tree, and unbind may be called only once.
 */
package com.bellaria.quickplay.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class H5Activity_ViewBinding implements Unbinder {
    private H5Activity target;

    private View viewBackH5;

    public H5Activity_ViewBinding(final H5Activity target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.back_h5, "method 'onBackClick'");
        viewBackH5 = view;
        // The debouncing listener drops clicks that follow each other too quickly before
        // forwarding to onBackClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        H5Activity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.root = null;

        viewBackH5.setOnClickListener(null);
        viewBackH5 = null;
    }
}
