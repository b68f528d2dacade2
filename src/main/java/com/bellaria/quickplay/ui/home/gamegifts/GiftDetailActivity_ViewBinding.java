/*
 * Connects GiftDetailActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that on unbind. The constructor looks up each required view in source, casts it to
 * the field's type, and for clickable ids keeps the View and installs a DebouncingOnClickListener
 * that forwards to the matching activity method. Five ids route to onGameGo, and back, share, go
 * and change-game are bound only for clicks, without a field. unbind may run once: it nulls the
 * activity fields, detaches all ten listeners and drops its own references.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.bellaria.quickplay.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private GiftDetailActivity target;

    /**
     * Kept only so unbind can detach the listeners, one per clicked view.
     */
    private View giftGameLogoView;
    private View giftGameNameView;
    private View giftGameTitleView;
    private View giftGameDescView;
    private View takeGiftView;
    private View developView;
    private View backView;
    private View shareView;
    private View gameGoView;
    private View changeGameView;

    /**
     * target and source must come from the same layout: each lookup throws an
     * IllegalStateException naming its description text if the id is missing, and castView throws
     * if the view has another type.
     */
    public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable id so the same View can be cast into a field, stored and given
        // a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.gift_game_logo, "field 'giftGameLogo' and method 'onGameGo'");
        target.giftGameLogo = Utils.castView(view, R.id.gift_game_logo, "field 'giftGameLogo'", ImageView.class);
        giftGameLogoView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a rapid double tap calls onGameGo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGameGo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_game_name, "field 'giftGameName' and method 'onGameGo'");
        target.giftGameName = Utils.castView(view, R.id.gift_game_name, "field 'giftGameName'", TextView.class);
        giftGameNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGameGo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_game_title, "field 'giftGameTitle' and method 'onGameGo'");
        target.giftGameTitle = Utils.castView(view, R.id.gift_game_title, "field 'giftGameTitle'", TextView.class);
        giftGameTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGameGo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_game_desc, "field 'giftGameDesc' and method 'onGameGo'");
        target.giftGameDesc = Utils.castView(view, R.id.gift_game_desc, "field 'giftGameDesc'", TextView.class);
        giftGameDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGameGo(v);
            }
        });
        // Display-only views need no listener, so they are found and cast in one step and not kept
        // here.
        target.giftDetailName = Utils.findRequiredViewAsType(source, R.id.gift_detail_name, "field 'giftDetailName'", TextView.class);
        target.giftLessBar = Utils.findRequiredViewAsType(source, R.id.gift_less_bar, "field 'giftLessBar'", ProgressBar.class);
        target.giftLessTv = Utils.findRequiredViewAsType(source, R.id.gift_less_percent, "field 'giftLessTv'", TextView.class);
        target.giftDetailDesc = Utils.findRequiredViewAsType(source, R.id.gift_detail_desc, "field 'giftDetailDesc'", ExpandableTextView.class);
        target.giftDetailTime = Utils.findRequiredViewAsType(source, R.id.gift_detail_time, "field 'giftDetailTime'", TextView.class);
        target.giftGetType = Utils.findRequiredViewAsType(source, R.id.gift_get_type, "field 'giftGetType'", ExpandableTextView.class);
        // Claim button is both a field, whose selected state onTakeGift checks, and a click
        // target.
        view = Utils.findRequiredView(source, R.id.gift_detail_get, "field 'btnTakeGift' and method 'onTakeGift'");
        target.btnTakeGift = Utils.castView(view, R.id.gift_detail_get, "field 'btnTakeGift'", TextView.class);
        takeGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakeGift(v);
            }
        });
        target.giftDescGot = Utils.findRequiredViewAsType(source, R.id.gift_detail_desc_got, "field 'giftDescGot'", TextView.class);
        target.giftTimeGot = Utils.findRequiredViewAsType(source, R.id.gift_detail_time_got, "field 'giftTimeGot'", TextView.class);
        target.gotType = Utils.findRequiredViewAsType(source, R.id.gift_get_type_got, "field 'gotType'", TextView.class);
        // Collapse toggle is bound as a field so updateDevelopButton can relabel it.
        view = Utils.findRequiredView(source, R.id.tv_develop, "field 'developTv' and method 'onDevelopClick'");
        target.developTv = Utils.castView(view, R.id.tv_develop, "field 'developTv'", TextView.class);
        developView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDevelopClick(v);
            }
        });
        target.receiveTv = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'receiveTv'", TextView.class);
        target.mRvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'mRvGameList'", RecyclerView.class);
        target.mRvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRvGift'", RecyclerView.class);
        // The next four ids have no field in the activity; only their listeners are stored.
        view = Utils.findRequiredView(source, R.id.gift_detail_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_share, "method 'onShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_game_go, "method 'onGameGo'");
        gameGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGameGo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_game, "method 'onGameChange'");
        changeGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGameChange(v);
            }
        });
    }

    @Override
    public void unbind() {
        GiftDetailActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer holds the activity.
        this.target = null;

        // After this the activity's view fields are null, so nothing may touch them once unbind
        // has run.
        target.giftGameLogo = null;
        target.giftGameName = null;
        target.giftGameTitle = null;
        target.giftGameDesc = null;
        target.giftDetailName = null;
        target.giftLessBar = null;
        target.giftLessTv = null;
        target.giftDetailDesc = null;
        target.giftDetailTime = null;
        target.giftGetType = null;
        target.btnTakeGift = null;
        target.giftDescGot = null;
        target.giftTimeGot = null;
        target.gotType = null;
        target.developTv = null;
        target.receiveTv = null;
        target.mRvGameList = null;
        target.mRvGift = null;

        // Each listener is detached so the views stop reaching the activity through it.
        giftGameLogoView.setOnClickListener(null);
        giftGameLogoView = null;
        giftGameNameView.setOnClickListener(null);
        giftGameNameView = null;
        giftGameTitleView.setOnClickListener(null);
        giftGameTitleView = null;
        giftGameDescView.setOnClickListener(null);
        giftGameDescView = null;
        takeGiftView.setOnClickListener(null);
        takeGiftView = null;
        developView.setOnClickListener(null);
        developView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        gameGoView.setOnClickListener(null);
        gameGoView = null;
        changeGameView.setOnClickListener(null);
        changeGameView = null;
    }
}
