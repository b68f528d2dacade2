/*
 * Binds the comment detail activity's views and click handlers: the constructor finds each view by
 * id in the source view, stores it in the matching activity field, and for clickable views
 * attaches a ButterKnife debouncing listener that forwards to the activity method. The clickable
 * views are also kept here so unbind can detach their listeners; unbind is meant to run once after
 * the constructor.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.commentdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.CircleImageView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CommentDetailActivity target;

  /**
   * The view of each click binding, held only so unbind can remove its listener later.
   */
  private View avatarClickView;

  private View moreMenuView;

  private View zanView;

  private View moreListView;

  private View backView;

  private View addView;

  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw if the id is missing from source; the quoted
    // text names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The avatar is both a bound field and a click source, so it is looked up once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'avatar' and method 'onUser'");
    target.avatar = Utils.castView(view, R.id.user_avatar, "field 'avatar'", CircleImageView.class);
    avatarClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another, so
    // a fast double tap reaches onUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUser(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_menu, "field 'ivMore' and method 'onMenu'");
    target.ivMore = Utils.castView(view, R.id.more_menu, "field 'ivMore'", ImageView.class);
    moreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenu(p0);
      }
    });
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment'", TextView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.pinglun_num, "field 'tvPinglun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zan_num, "field 'tvZan' and method 'onPrise'");
    target.tvZan = Utils.castView(view, R.id.zan_num, "field 'tvZan'", TextView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrise(p0);
      }
    });
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_comment, "field 'totalNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_list, "field 'tvMore' and method 'onMore'");
    target.tvMore = Utils.castView(view, R.id.more_list, "field 'tvMore'", TextView.class);
    moreListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore(p0);
      }
    });
    target.tipsNoMore = Utils.findRequiredViewAsType(source, R.id.tips_no_more, "field 'tipsNoMore'", TextView.class);
    // Back and add-reply have handler methods but no fields, so their views are stored only in
    // this object.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_add, "method 'onAddPinglun'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPinglun(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; the listener removal below detaches
    // each handler from its view.
    target.tvTitle = null;
    target.avatar = null;
    target.userName = null;
    target.tvTime = null;
    target.ivMore = null;
    target.comment = null;
    target.tvPinglun = null;
    target.tvZan = null;
    target.totalNum = null;
    target.recyclerView = null;
    target.tvMore = null;
    target.tipsNoMore = null;

    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    moreMenuView.setOnClickListener(null);
    moreMenuView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    moreListView.setOnClickListener(null);
    moreListView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
