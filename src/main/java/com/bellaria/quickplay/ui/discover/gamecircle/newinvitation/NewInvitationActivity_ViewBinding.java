/*
 * Connects NewInvitationActivity's views to its fields and click methods through Butter Knife. The
 * constructor finds each required view in source, casts it into the activity's field where there
 * is one, and attaches a debouncing listener that calls the matching method. unbind clears the
 * same fields and listeners and works only once.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.newinvitation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.texteditor.RichTextEditor;

public class NewInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; setting it to null there is what makes a second unbind throw.
   */
  private NewInvitationActivity target;

  /**
   * The clickable views are stored only so unbind can remove their listeners.
   */
  private View commitView;

  private View switchGameView;

  private View backView;

  private View selectPictureView;

  private View selectGameView;

  public NewInvitationActivity_ViewBinding(final NewInvitationActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming this field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.send_invitation, "field 'tvCommit' and method 'onCommit'");
    target.tvCommit = Utils.castView(view, R.id.send_invitation, "field 'tvCommit'", TextView.class);
    commitView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps before they reach onCommit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommit(v);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_new_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switch_game, "field 'llGameBlock' and method 'onSwitch'");
    target.llGameBlock = Utils.castView(view, R.id.switch_game, "field 'llGameBlock'", LinearLayout.class);
    switchGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitch(v);
      }
    });
    target.ivBlockIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'ivBlockIcon'", ImageView.class);
    target.tvBlockName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'tvBlockName'", TextView.class);
    target.et_new_content = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'et_new_content'", RichTextEditor.class);
    target.bottomMenuLL = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenuLL'", LinearLayout.class);
    // Back, picture and game buttons have no field; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.activity_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_picture, "method 'selectPicture'");
    selectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPicture(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_game, "method 'selectGame'");
    selectGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGame(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewInvitationActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommit = null;
    target.etTitle = null;
    target.llGameBlock = null;
    target.ivBlockIcon = null;
    target.tvBlockName = null;
    target.et_new_content = null;
    target.bottomMenuLL = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    commitView.setOnClickListener(null);
    commitView = null;
    switchGameView.setOnClickListener(null);
    switchGameView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectPictureView.setOnClickListener(null);
    selectPictureView = null;
    selectGameView.setOnClickListener(null);
    selectGameView = null;
  }
}
