/*
 * Extends the game detail binding by also binding btnOrder to the order activity's tvOrder field.
 * The base constructor binds all shared views first. unbind clears the extra field before
 * delegating to the base unbind.
 */
package com.bellaria.quickplay.ui.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GameDetailOrderActivity_ViewBinding extends GameDetailActivity_ViewBinding {
    /**
     * Kept separately from the base class's target field because that field is private; each class
     * clears its own.
     */
    private GameDetailOrderActivity target;

    public GameDetailOrderActivity_ViewBinding(GameDetailOrderActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.btnOrder, "field 'tvOrder'", TextView.class);
    }

    @Override
    public void unbind() {
        GameDetailOrderActivity target = this.target;
        // A repeated unbind fails here, before super.unbind could raise its own error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrder = null;
        // Runs after tvOrder is cleared, so the base fields and listeners are released even though
        // this class's target is already null.
        super.unbind();
    }
}
