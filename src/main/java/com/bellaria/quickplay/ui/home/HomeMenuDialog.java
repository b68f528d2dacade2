/*
 * A bottom-anchored dialog shows four menu entries and a close icon, and passes each entry's click
 * to a MenuListener. showWithAnimation opens it, turns the close icon and springs each entry up
 * from a downward offset. Closing happens in two stages. dismiss sets canDismiss to false and
 * starts DialogAnimator.animateOut with this dialog as the callback. onAnimationEnd then sets the
 * flag back and calls the real super.dismiss. The close icon first spins 45 degrees and calls
 * dismiss when that spin ends.
 */
package com.bellaria.quickplay.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.event.callback.GameCallback;
import com.bellaria.quickplay.ui.widget.dialog.DialogAnimator;
import com.bellaria.quickplay.util.ScreenUtils;

/**
 * 首页浮动菜单
 */
public class HomeMenuDialog extends AppCompatDialog implements GameCallback.AnimationCallback {

  private LinearLayout rebateLayout;
  private LinearLayout voucherLayout;
  private ImageView closeIcon;
  private LinearLayout turnLayout;
  private LinearLayout recoveryLayout;
  private Context context;
  private MenuListener listener;
  private View rootView;
  //是否可以关闭
  private boolean canDismiss = true;

  public interface MenuListener {

    void onRebate();

    void onVoucher();

    void onTurn();

    void onRecovery();

  }

  public HomeMenuDialog(Context context, MenuListener listener) {
    super(context, R.style.dialog);
    this.context = context;
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view is inflated without a parent, so its size comes from the window attributes set in
    // setupWindow and not from its layout params.
    rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_menu, null);
    DialogAnimator.animateIn(rootView, 300L);
    setContentView(rootView);
    // bindViews has to follow setContentView, because findViewById searches the content just set,
    // and setupClicks needs the fields that bindViews fills.
    bindViews();
    setupClicks();
    setupWindow();
  }

  @Override
  public void dismiss() {
    // Reading and clearing the flag under one lock means only one caller gets past the check until
    // onAnimationEnd sets it again.
    synchronized (this) {
      if (canDismiss) {
        canDismiss = false;
        DialogAnimator.animateOut(rootView, 200L, this);
      }
    }
  }

  private void bindViews() {
    rebateLayout = findViewById(R.id.dialog_rebate);
    voucherLayout = findViewById(R.id.dialog_daijinquan);
    closeIcon = findViewById(R.id.close_dialog);
    turnLayout = findViewById(R.id.dialog_turn_centre);
    recoveryLayout = findViewById(R.id.dialog_recovery_centre);
  }

  private void setupClicks() {
    rebateLayout.setOnClickListener(v -> {
      if (listener != null) {
        listener.onRebate();
      }
    });

    voucherLayout.setOnClickListener(v -> {
      if (listener != null) {
        listener.onVoucher();
      }
    });


    turnLayout.setOnClickListener(v -> {
      if (listener != null) {
        listener.onTurn();
      }
    });

    recoveryLayout.setOnClickListener(v -> {
      if (listener != null) {
        listener.onRecovery();
      }
    });

    closeIcon.setOnClickListener(v -> {
      // Turns the icon 0 to 45 degrees about its centre in 100 ms; fillAfter keeps it at 45
      // degrees until the dialog closes.
      Animation animation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5F,
          Animation.RELATIVE_TO_SELF, 0.5F);
      animation.setFillAfter(true);
      animation.setDuration(100);
      LinearInterpolator lirInterpolator = new LinearInterpolator();
      animation.setInterpolator(lirInterpolator);
      animation.setRepeatCount(0);
      closeIcon.startAnimation(animation);

      //结束后 隐藏
      animation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    });

  }

  private void setupWindow() {
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = ScreenUtils.getScreenWidth(context);
    // Full screen width, and height at 200/650 of the screen: a 1300 px screen gives 1300 * 200 /
    // 650 = 400 px, with the window pinned to the bottom.
    params.height = ScreenUtils.getScreenHeight(context) * 200 / 650;
    getWindow().setAttributes(params);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    getWindow().setGravity(Gravity.BOTTOM);
  }

  @Override
  public void onAnimationEnd() {
    canDismiss = true;
    // Calls the base dismiss directly, which skips the overridden dismiss and its animation and
    // actually closes the window.
    super.dismiss();
  }


  public void showWithAnimation() {
    // show must come first: on the first call it runs onCreate, which binds closeIcon and the item
    // layouts used below.
    show();
    //翻转菜单
    Animation animation = new RotateAnimation(-315, -360, Animation.RELATIVE_TO_SELF, 0.5F,
        Animation.RELATIVE_TO_SELF, 0.5F);
    animation.setFillAfter(true);
    animation.setDuration(300);
    LinearInterpolator lir = new LinearInterpolator();
    animation.setInterpolator(lir);
    animation.setRepeatCount(0);
    closeIcon.startAnimation(animation);

    //菜单item动画
    animateItemIn(rebateLayout);
    animateItemIn(voucherLayout);
    animateItemIn(turnLayout);
    animateItemIn(recoveryLayout);
  }

  private void animateItemIn(View icon) {
    //shift the item down, then spring it back
    int[] location = new int[2];
    icon.getLocationInWindow(location);
    // Each item starts 500 px below its place and springs toward the final position set below,
    // overshooting a little because the damping is under 1.
    icon.setTranslationY(500);
    SpringAnimation springAnimation = new SpringAnimation(icon, DynamicAnimation.TRANSLATION_Y, 0);
    SpringForce springForce = new SpringForce();
    springForce.setDampingRatio(0.75F);
    springForce.setStiffness(200.0F);
    // Replaces the 0 given to the constructor: a 1334 px screen gives 1334 * 200 / 667 / 6 = 66,
    // so the item settles 66 px below its layout spot.
    springForce.setFinalPosition(ScreenUtils.getScreenHeight(context) * 200 / 667 / 6);

    springAnimation.setSpring(springForce);
    springAnimation.start();
  }

}
