package com.bellaria.quickplay.ui.widget.banner;

import android.app.Activity;

import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bumptech.glide.Glide;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Home banner pages: each shows the banner's image (its data field).
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<HomeBeanV3.BannerData> {
    private final Activity activity;

    public BannerImageAdapter(List<HomeBeanV3.BannerData> datas, Activity activity) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeBeanV3.BannerData data, int position, int size) {
        Glide.with(activity).load(data.data).into(holder.imageView);
    }
}
