package com.bellaria.quickplay.ui.widget.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one BannerView page.
 */
public interface BannerViewHolder<T> {

    View createView(Context context);

    void bindView(Context context, int position, T data);
}
