/*
 * Auto-plays and stops Jzvd videos in a RecyclerView list. autoPlayVisibleVideo acts only on
 * Wi-Fi. It walks the attached children from the first visible position and starts the first video
 * whose whole height is visible. stopIfOutOfRange releases all videos when the playing position
 * lies outside the inner visible range and too little of the current video shows. playingPosition
 * starts at -1; this class only reads it.
 */
package com.bellaria.quickplay.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

public class VideoAutoPlayHelper {
    public static void autoPlayVisibleVideo(RecyclerView recyclerView, int videoResId,
                                               int firstVisiblePosition, int lastVisiblePosition) {
        boolean isWifi = cn.jzvd.JZUtils.isWifiConnected(recyclerView.getContext());
        if (!isWifi) {
            return;
        }
        // Child index maps to adapter position firstVisiblePosition plus index; e.g. first 5 and
        // last 8 check children 0 to 3.
        for (int index = 0; index <= lastVisiblePosition - firstVisiblePosition; index++) {
            View view = recyclerView.getChildAt(index);
            View videoView = view == null ? null : view.findViewById(videoResId);
            if (videoView != null && videoView instanceof Jzvd) {
                Jzvd jzvd = (Jzvd) videoView;
                // The loop stops at the first fully visible video, even if it is already the
                // playing one; a click on its start button begins playback.
                if (getVisibleFraction(jzvd) == 1f) {
                    if (playingPosition != (index + firstVisiblePosition) && jzvd.state != Jzvd.STATE_PLAYING) {
                        jzvd.startButton.performClick();
                    }
                    break;
                }
            }
        }
    }

    public static void stopIfOutOfRange(int firstVisiblePosition, int lastVisiblePosition, float autoPlayPercentageThreshold) {
        if (Jzvd.CURRENT_JZVD == null) { // 如果当前没有播放视频
            return;
        }
        if (playingPosition < 0) {// 播放列表位置不存在
            return;
        }
        // The comparisons are strict, e.g. first 3 and last 8 return early only for positions 4 to
        // 6; positions 3, 7 and 8 go on to the visibility check.
        if (playingPosition > firstVisiblePosition && playingPosition < (lastVisiblePosition - 1)) {// 播放位置仍在可见范围内
            return;
        }

        if (getVisibleFraction(Jzvd.CURRENT_JZVD) < autoPlayPercentageThreshold) {
            Jzvd.releaseAllVideos();
        }
    }

    public static float getVisibleFraction(View v) {
        if (v != null) {
            final float viewHeight = v.getHeight();
            final Rect r = new Rect();
            if (!v.getLocalVisibleRect(r)) {
                return 0f;
            } else {
                // Visible height over full height, e.g. 150 of 300 pixels gives 0.5.
                return (float) (r.bottom - r.top) / viewHeight;
            }
        }
        return 0;
    }

    public static int playingPosition = -1;
}
