/*
 * Shows one gallery image in a PhotoView page, created through newInstance so that the index and
 * URL travel in the fragment arguments. The host must be an ImageDetailActivity. The view starts
 * the host's postponed enter transition just before its first draw, and a tap finishes the host
 * with its return transition. A long press saves the shown bitmap, and the image is loaded again
 * on every resume.
 */
package com.bellaria.quickplay.ui.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.GlideImageHelper;

/**
 * 图集详情页面
 */
public class PhotoPageFragment extends Fragment {
    private PhotoView photoView;
    private int position;
    private String imageUrl;
    /**
     * Set in onAttach by casting the context, so attaching to any other activity type throws
     * ClassCastException.
     */
    private ImageDetailActivity activity;

    public static Fragment newInstance(int pos, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", pos);
        bundle.putString("url", url);
        PhotoPageFragment fragment = new PhotoPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ImageDetailActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built by newInstance; with the bare
        // constructor getArguments is null here.
        position = getArguments().getInt("index");
        imageUrl = getArguments().getString("url");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        photoView = (PhotoView) inflater.inflate(R.layout.item_viewpager, container, false);
        // One-shot listener: it removes itself first so the transition start runs on the first
        // pre-draw only, not on every frame, and returning true lets that first frame draw.
        photoView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                        getActivity().supportStartPostponedEnterTransition();
                        return true;
                    }
                });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.supportFinishAfterTransition();
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            // Saves only when the shown drawable is a BitmapDrawable. Returning false leaves the long
            // press unconsumed.
            @Override
            public boolean onLongClick(View v) {
                if (!(photoView.getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
                Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                GlideImageHelper.saveImageToGallery(getContext(), bitmap);
                return false;
            }
        });

        return photoView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView repeats the request each time the page resumes;
        // 20 is passed unchanged to the rounded-image helper.
        GlideImageHelper.loadRoundedImage(getActivity(), imageUrl, photoView, 20);
    }

    /**
     * Returns null until onCreateView has run.
     */
    public View getPhotoView() {
        return photoView;
    }
}
