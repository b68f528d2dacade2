package com.bellaria.quickplay.ui.widget.banner;

/**
 * Gives BannerView a new holder for each page it builds.
 */
public interface BannerViewHolderCreator<VH extends BannerViewHolder> {

    VH createViewHolder();
}
