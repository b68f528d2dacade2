/*
 * Centered poster dialog that loads an image from posterUrl and closes from user input only
 * through its iv_back view. It replaces the base window setup with a fixed size derived from the
 * screen width and a 600 ms centered entry animation. Its bindView wires only the close view,
 * leaving the default confirm and cancel handlers unbound.
 */
package com.bellaria.quickplay.ui.widget.dialog.advert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.ui.widget.dialog.DefaultDialog;
import com.bellaria.quickplay.ui.widget.dialog.DialogAnimator;

public class AdvertPosterDialog extends DefaultDialog {
    private String posterUrl = "";

    public AdvertPosterDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateContent() {
        contentView = LayoutInflater.from(getContext())
                .inflate(getLayoutId(), null);
        DialogAnimator.animateCenteredIn(contentView, 600);
        super.setContentView(contentView);
    }

    @Override
    protected void initWindow() {
        int dialogWidth = getDialogWidth();

        Window window = getWindow();
        //获取Dialog布局的LayoutParams属性
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog的宽度为屏幕宽度的75%，高度为宽度的1.7倍
        params.width = dialogWidth;
        // For example, a 1080 px screen gives width 810 and height 1377.
        params.height = getDialogHeight(dialogWidth);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));

        View view = getWindow().getDecorView();
        view.setOnTouchListener(this);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(isDismissible());
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isDismissible())
                        dismiss();
                    // isDismissible is false here, so back is always consumed and the dialog stays
                    // open.
                    return !isDismissible();
                } else {
                    return false;
                }
            }
        });
    }

    private int getDialogWidth() {
        return (int) ((double) ScreenUtils.getScreenWidth(getContext()) * 0.75);
    }

    private int getDialogHeight(int dialogWidth) {
        double height = (float) dialogWidth * 1.7;
        return (int) height;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public void bindView(View view) {
        ImageView imageView = findView(R.id.iv_poster);
        // Loads on every onStart, so a changed posterUrl shows on the next show.
        Glide.with(getContext())
                .load(posterUrl)
                .into((ImageView) imageView);

        setClickListener(R.id.iv_back, this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        // Neither DefaultDialog nor BaseDialog overrides dismiss, so this closes at once with no
        // exit animation.
        dismiss();
    }

    @Override
    public boolean isDismissible() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_advert_poster_layout;
    }
}
