/*
 * Opens PictureSelector's gallery to pick one image, with a camera entry, free-style cropping that
 * starts at 16:9, compression, and thumbnails loaded through GlideImageEngine.
 */
package com.bellaria.quickplay.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.bellaria.quickplay.ui.widget.GlideImageEngine;

public class PictureSelectorHelper {
    /**
     * 打开图片选择器
     */
    public static void openImagePicker(Activity activity) {
        // The picked result comes back to the activity's onActivityResult with request code 188,
        // so the code that receives it must check for that number. GIFs are excluded and video and
        // audio previews are off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .imageEngine(GlideImageEngine.getInstance())
                .forResult(188);
    }
}
