/*
 * Binds the user info screen's views to fields of its activity and wires their click handlers,
 * then undoes both on unbind. The constructor looks up each required view by id in the source view
 * and casts it to the field's type. For clickable views it keeps the view in a field of this class
 * and attaches a debouncing listener that forwards to the matching activity method. unbind clears
 * the activity fields, detaches every listener and drops the stored views, and it may run only
 * once.
 */
package com.bellaria.quickplay.ui.me.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * These view fields exist only so unbind can remove each click listener; back, picture, bind,
   * modify and logout have no matching field in the activity.
   */
  private View saveView;

  private View accountView;

  private View phoneView;

  private View registerView;

  private View backView;

  private View logoutView;

  private View pictureView;

  private View bindView;

  private View modifyView;

  /**
   * source is the view tree searched by id; the description string passed to each lookup names the
   * field or method that needed the view, for the error raised when the id is missing.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mRootView'", ConstraintLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'mIvIcon'", CircleImageView.class);
    // One lookup serves both roles: the view is cast into mTvSave for the activity and also kept
    // in saveView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.user_info_save, "field 'mTvSave' and method 'onSave'");
    target.mTvSave = Utils.castView(view, R.id.user_info_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a quick double tap calls onSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_account, "field 'mTvAccount' and method 'onAccount'");
    target.mTvAccount = Utils.castView(view, R.id.user_info_account, "field 'mTvAccount'", TextView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccount(v);
      }
    });
    target.mEtNick = Utils.findRequiredViewAsType(source, R.id.user_info_nick, "field 'mEtNick'", TextView.class);
    target.mEtSign = Utils.findRequiredViewAsType(source, R.id.user_info_sign, "field 'mEtSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_phone, "field 'mTvPhone' and method 'onPhone'");
    target.mTvPhone = Utils.castView(view, R.id.user_info_phone, "field 'mTvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_register, "field 'mTvRegister' and method 'onRegister'");
    target.mTvRegister = Utils.castView(view, R.id.user_info_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegister(v);
      }
    });
    // From here on the views are bound only for clicks, so they are found without a cast and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.user_info_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_img, "method 'onPictureSelect'");
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPictureSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_bind, "method 'onBind'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pw, "method 'onModify'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModify(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they no longer point into the view tree after
    // unbinding.
    target.mRootView = null;
    target.mIvIcon = null;
    target.mTvSave = null;
    target.mTvAccount = null;
    target.mEtNick = null;
    target.mEtSign = null;
    target.mTvPhone = null;
    target.mTvRegister = null;

    // Listeners are removed before the views are dropped because each anonymous listener holds the
    // activity through the captured target.
    saveView.setOnClickListener(null);
    saveView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
