/*
 * Re-applies the volume after each event that can change the playing state or the screen mode:
 * playback starting, entering fullscreen and returning to the normal screen.
 */
package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Standard player that plays muted in its place on the page and with sound in fullscreen.
 */
public class JzvdStdVolumeAfterFullscreen extends JzvdStd {

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        applyVolume();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        applyVolume();
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        applyVolume();
    }

    private void applyVolume() {
        // Volume is set only when a media interface exists and the video is playing or paused.
        // Fullscreen gets 1 on both channels and any other screen gets 0.
        if (mediaInterface != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            float volume = screen == SCREEN_FULLSCREEN ? 1f : 0f;
            mediaInterface.setVolume(volume, volume);
        }
    }
}
