/*
 * Connects an InvitingFriendsActivity to its layout. The constructor stores the list and award
 * views in the activity and sends clicks on btn_invite to onInvite through a debouncing listener.
 * unbind() clears those references, removes the listener and throws if called a second time.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class InvitingFriendsActivity_ViewBinding implements Unbinder {
    private InvitingFriendsActivity target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View viewBtnInvite;

    public InvitingFriendsActivity_ViewBinding(final InvitingFriendsActivity target, View source) {
        this.target = target;

        // Only rv and tvInteger are bound here; the activity finds tvHeadCount itself.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvInteger = Utils.findRequiredViewAsType(source, R.id.tvInteger, "field 'tvInteger'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onInvite'");
        viewBtnInvite = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInvite(v);
            }
        });
    }

    @Override
    public void unbind() {
        InvitingFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvInteger = null;

        viewBtnInvite.setOnClickListener(null);
        viewBtnInvite = null;
    }
}
