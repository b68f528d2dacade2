/*
 * Game detail screen opened through an SDK jump. initView skips the parent's setup, keeps only the
 * decor view and banner, and starts an SDK login check for the game-details type. After a
 * successful login it takes the game ID from the response, builds the views, and about 600 ms
 * later switches the pager to its second page.
 */
package com.bellaria.quickplay.ui.detail;

import android.os.Handler;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.SdkJumpBean;

import java.lang.ref.WeakReference;

public class GameSdkJumpDetailActivity extends GameDetailActivity {
    @Override
    protected void initView() {
        decorView = getWindow().getDecorView();
        bannerView = findViewById(R.id.bannerView);
        sdkLoginCheck(SdkJumpBean.SdkType.GAME_DETAILS);
    }

    @Override
    protected void sdkLoginSuccess(Object responseBean) {
        // The cast assumes sdkLoginCheck was called with GAME_DETAILS, so the response is a
        // GameDetailsBean.
        SdkJumpBean.GameDetailsBean bean = (SdkJumpBean.GameDetailsBean) responseBean;
        // gameId must be set before setupViews, since the screen's content is built for this ID.
        gameId = bean.getGame_id();
        setupViews();
        WeakReference<Handler> weakHandler = new WeakReference<>(new Handler());
        weakHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pager field may already be null by the time the delayed task runs, so the
                // page switch is skipped in that case.
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                weakHandler.clear();
            }
        }, 600L);
    }
}
