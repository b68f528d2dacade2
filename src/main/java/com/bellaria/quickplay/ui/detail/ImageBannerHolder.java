/*
 * Supplies banner pages, each showing one image loaded from a URL string. createView inflates the
 * page and keeps its ImageView, and bindView loads the URL into that kept view with Glide, so
 * createView must run on a holder before its bindView.
 */
package com.bellaria.quickplay.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.banner.BannerViewHolder;

/**
 * 功能简述： banner图片的holder
 */
public class ImageBannerHolder implements BannerViewHolder<String> {

    private LayoutInflater inflater;
    private Context context;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.item_banner, null);
        imageView = (ImageView) view.findViewById(R.id.iv_banner);
        return view;
    }

    @Override
    public void bindView(Context context, int position, String data) {
        // Loads into the ImageView kept by createView, so each holder serves one page view.
        Glide.with(context).load(data).into(imageView);

    }

}
