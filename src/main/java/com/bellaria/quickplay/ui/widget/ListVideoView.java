/*
 * Adds a translucent black layer over the poster image and toggles it from the player's state
 * hooks. The layer is hidden while playing and shown on pause and after playback completes.
 * coverImageView is another reference to the inherited poster view.
 */
package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Video player of a home feed row. overlayView dims the video while it is paused or has ended.
 */
public class ListVideoView extends JzvdStd {
    public ImageView coverImageView;
    public View overlayView;

    public ListVideoView(Context context) {
        super(context);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        coverImageView = posterImageView;
        overlayView = new View(context);
        overlayView.setBackgroundColor(0x66000000);
        overlayView.setVisibility(View.INVISIBLE);
        // Inserted right after the poster in the poster's parent, so it is drawn above the poster
        // and fills the same parent.
        ViewGroup parent = (ViewGroup) posterImageView.getParent();
        parent.addView(overlayView, parent.indexOfChild(posterImageView) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setVideo(String url, String title) {
        // Passes the url and title straight to setUp.
        setUp(url, title);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        overlayView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        overlayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        overlayView.setVisibility(View.VISIBLE);
    }
}
