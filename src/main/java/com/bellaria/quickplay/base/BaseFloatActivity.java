/*
 * Adds a floating game shortcut above every screen that extends it. setContentView inflates
 * layout_floating_h5 and adds it to the window's decor view, so the shortcut sits over the
 * activity layout, and a click on it opens H5GameWebActivity. onResume shows it only while MyApp's
 * game float reports isMoveTask and loads the game icon or a default logo. On the first show it
 * waits for a layout pass to record the view's position, and onPause hides it.
 */
package com.bellaria.quickplay.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.h5game.H5GameWebActivity;
import com.bellaria.quickplay.ui.widget.FloatH5GameView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class BaseFloatActivity extends RxAppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ((ViewGroup) getWindow().getDecorView()).addView(getH5GameFloatView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mH5GameView.setVisibility(IsH5Float() ? View.VISIBLE : View.GONE);
        // The listener is removed before it may be added again, so repeated resumes never leave
        // more than one registration.
        mH5GameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (IsH5Float()) {
            String icon = MyApp.getInstance().getGameFloat().getGameIcon();
            Glide.with(this).load(TextUtils.isEmpty(icon) ? R.mipmap.qb_logo : icon).apply(RequestOptions.circleCropTransform()).into(mH5GameView.getImageView());
            if (MyApp.getInstance().getGameFloat().isFirst()) {
                mH5GameView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mH5GameView.setVisibility(View.GONE);
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass while registered, but only the first pass while isFirst holds
        // records X and Y and clears the flag.
        if (MyApp.getInstance().getGameFloat().isFirst()) {
            //首次
            MyApp.getInstance().getGameFloat().setFirst(false);
            MyApp.getInstance().getGameFloat().setXY(mH5GameView.getX(), mH5GameView.getY());
        }
    }

    protected boolean IsH5Float() {
        return MyApp.getInstance().getGameFloat().isMoveTask();
    }

    /**
     * Set when setContentView(int) runs; onResume and onPause use it without a null check, so a
     * subclass must set its layout by resource id.
     */
    private FloatH5GameView mH5GameView;

    private View getH5GameFloatView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_floating_h5, null);
        mH5GameView = inflate.findViewById(R.id.float_home);
        mH5GameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseFloatActivity.this, H5GameWebActivity.class);
                startActivity(intent);
            }
        });
        return inflate;
    }

}
