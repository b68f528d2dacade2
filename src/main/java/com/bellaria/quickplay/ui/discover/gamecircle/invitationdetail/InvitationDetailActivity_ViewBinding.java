/*
 * Binds the invitation detail screen's views and clicks to an InvitationDetailActivity. The
 * constructor looks up each view by id in the given source view, stores it in the activity's
 * field, and wires debounced click listeners that call the activity's handler methods. unbind
 * reverses this by clearing every bound field and detaching every listener, and it may run only
 * once per binding. The constructor must finish before unbind is called, because unbind assumes
 * every view field is set.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.texteditor.RichTextView;
import com.bellaria.quickplay.ui.widget.CircleImageView;

public class InvitationDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private InvitationDetailActivity target;

  /**
   * The views with click listeners are kept here so unbind can detach them, including the back and
   * add-comment views, which have no field on the activity.
   */
  private View moreView;

  private View gameLayoutView;

  private View avatarView;

  private View zanView;

  private View pinglunView;

  private View addCommentView;

  private View backView;

  /**
   * Each findRequiredView call throws if the id is not in source; its description string names the
   * field or method so the error points at what failed to bind.
   */
  public InvitationDetailActivity_ViewBinding(final InvitationDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_more, "field 'ivMore' and method 'onMore'");
    // The view is found as a plain View first, because it also gets a listener, and is then cast
    // to the field's type, which fails if the layout uses an incompatible widget.
    target.ivMore = Utils.castView(view, R.id.iv_home_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so fast double taps call onMore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.game_layout, "field 'gameLayout' and method 'onGameDetail'");
    target.gameLayout = Utils.castView(view, R.id.game_layout, "field 'gameLayout'", ConstraintLayout.class);
    gameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameDetail(v);
      }
    });
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.gameAbout = Utils.findRequiredViewAsType(source, R.id.game_about, "field 'gameAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_avatar, "field 'userAvatar' and method 'onUser'");
    target.userAvatar = Utils.castView(view, R.id.invitation_avatar, "field 'userAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUser(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.invitation_user_name, "field 'userName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.invitation_time, "field 'createTime'", TextView.class);
    target.invitationTag = Utils.findRequiredViewAsType(source, R.id.invitation_tag, "field 'invitationTag'", TextView.class);
    target.invitationTitle = Utils.findRequiredViewAsType(source, R.id.invitation_title, "field 'invitationTitle'", TextView.class);
    target.richTextView = Utils.findRequiredViewAsType(source, R.id.richTextView, "field 'richTextView'", RichTextView.class);
    // underline is bound as a plain View with no cast, so any widget type with this id is
    // accepted.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.pinglunNum = Utils.findRequiredViewAsType(source, R.id.pinglun_num, "field 'pinglunNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tipsNoComment = Utils.findRequiredViewAsType(source, R.id.tips_no_comment, "field 'tipsNoComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_zan, "field 'tvZan' and method 'onZan'");
    target.tvZan = Utils.castView(view, R.id.invitation_zan, "field 'tvZan'", TextView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_pinglun, "field 'tvPinlun' and method 'pinglun'");
    target.tvPinlun = Utils.castView(view, R.id.invitation_pinglun, "field 'tvPinlun'", TextView.class);
    pinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pinglun(v);
      }
    });
    // The back button and the bottom add view are bound only for their clicks; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_add, "method 'addComment'");
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addComment(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a
    // repeated unbind throws instead of clearing things twice.
    InvitationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the view references, and any use after unbind then
    // fails fast with a NullPointerException.
    target.ivMore = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.gameLayout = null;
    target.gameIcon = null;
    target.gameName = null;
    target.gameAbout = null;
    target.userAvatar = null;
    target.userName = null;
    target.createTime = null;
    target.invitationTag = null;
    target.invitationTitle = null;
    target.richTextView = null;
    target.underline = null;
    target.pinglunNum = null;
    target.recyclerView = null;
    target.tipsNoComment = null;
    target.tvZan = null;
    target.tvPinlun = null;

    // The listeners are anonymous classes that capture the activity, so removing them stops the
    // views from keeping the activity reachable.
    moreView.setOnClickListener(null);
    moreView = null;
    gameLayoutView.setOnClickListener(null);
    gameLayoutView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    pinglunView.setOnClickListener(null);
    pinglunView = null;
    backView.setOnClickListener(null);
    backView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
