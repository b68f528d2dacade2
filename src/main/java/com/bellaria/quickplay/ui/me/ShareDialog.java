/*
 * Offers a bottom sheet of four share targets and sends the chosen share through ShareSDK in one
 * of two modes. In MODE_ONEKEY, the default, shareByOneKey builds an OnekeyShare from the
 * ShareBean given to setShareParams and closes the dialog from its own callback. In MODE_BITMAP,
 * set by setShareImage or setShareParams, shareWithPlatform shares a single image and reports to
 * the caller's PlatformActionListener. The caller sets the mode, bean, listener, image and image
 * URL before show.
 */
package com.bellaria.quickplay.ui.me;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.util.LogHelper;

import java.util.HashMap;

public class ShareDialog extends DialogFragment {

    /**
     * Starts at 1, which equals MODE_ONEKEY. A value matching neither mode makes the platform
     * buttons do nothing.
     */
    int shareMode = 1;
    public static int MODE_BITMAP = 0;
    public static int MODE_ONEKEY = 1;

    /**
     * Used only for QQ and QZone shares in bitmap mode. It is set through setImageUrl.
     */
    String imageUrl;
    /**
     * Receives the result of bitmap-mode shares only. One-key shares use their own callback inside
     * shareByOneKey.
     */
    PlatformActionListener actionListener;
    ShareBean shareBean;
    Bitmap shareImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        View root = inflater.inflate(R.layout.dialog_share, container, false);
        root.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each of the four platform rows runs the same branch on shareMode and differs only in the
        // platform name it passes on.
        root.findViewById(R.id.llWC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareMode == MODE_BITMAP) {
                    shareWithPlatform(shareImage, Wechat.NAME);
                } else if (shareMode == MODE_ONEKEY) {
                    shareByOneKey(Wechat.NAME);
                }
            }
        });
        root.findViewById(R.id.llfriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareMode == MODE_BITMAP) {
                    shareWithPlatform(shareImage, WechatMoments.NAME);
                } else if (shareMode == MODE_ONEKEY) {
                    shareByOneKey(WechatMoments.NAME);
                }
            }
        });
        root.findViewById(R.id.llQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareMode == MODE_BITMAP) {
                    shareWithPlatform(shareImage, QQ.NAME);
                } else if (shareMode == MODE_ONEKEY) {
                    shareByOneKey(QQ.NAME);
                }
            }
        });
        root.findViewById(R.id.llQQZone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareMode == MODE_BITMAP) {
                    shareWithPlatform(shareImage, QZone.NAME);
                } else if (shareMode == MODE_ONEKEY) {
                    shareByOneKey(QZone.NAME);
                }
            }
        });
        return root;
    }

    public ShareDialog() {
    }

    /**
     * Returns this so calls can be chained. A later setShareImage switches the mode to
     * MODE_BITMAP, whatever mode was passed here.
     */
    public ShareDialog setShareParams(ShareBean shareBean, PlatformActionListener listener, int shareMode) {
        this.shareBean = shareBean;
        this.actionListener = listener;
        this.shareMode = shareMode;
        return this;
    }

    public void setShareImage(Bitmap shareImage) {
        this.shareImage = shareImage;
        this.shareMode = ShareDialog.MODE_BITMAP;
    }

    /**
     * The parameter is the ShareSDK platform name, and a null name skips setPlatform. Without a
     * ShareBean the dialog closes and nothing is shared.
     */
    private void shareByOneKey(String wxmoment) {
        if (shareBean == null) {
            dismiss();
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        if (wxmoment != null) {
            oks.setPlatform(wxmoment);
        }
        // Every outcome closes the dialog with dismissAllowingStateLoss. These callbacks can
        // arrive after the activity has saved its state, and a plain dismiss would then throw.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ShareDialog.this.dismissAllowingStateLoss();
                com.blankj.utilcode.util.LogUtils.e("分享：" + platform.getName());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ShareDialog.this.dismissAllowingStateLoss();
                // The QQ hint is logged only when the exception message equals that exact text.
                // The error message itself is logged in every case.
                if ("QQClientNotExistException".equals(throwable.getMessage())) {
                    LogHelper.logMessage("QQ版本过低或者没有安装，需要升级或安装QQ才能使用！");
                }
                com.blankj.utilcode.util.LogUtils.e("分享：" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ShareDialog.this.dismissAllowingStateLoss();
                com.blankj.utilcode.util.LogUtils.e("分享：" + platform.getName());
            }
        });
        // The title URL, link and site URL all use the same shareBean.url. The icon is sent as the
        // image URL.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareBean.title);
        oks.setTitleUrl(shareBean.url);
        oks.setText(shareBean.desc);
        oks.setImageUrl(shareBean.icon);
        oks.setUrl(shareBean.url);
        oks.setSite("快玩游戏");
        oks.setSiteUrl(shareBean.url);
        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     * Looks up the platform by name and shares an image only, with the result going to
     * actionListener. This path does not dismiss the dialog itself.
     */
    public void shareWithPlatform(Bitmap bitmap, String platName) {
        //定义一个ShareParams
        Platform plat = ShareSDK.getPlatform(platName);
        final Platform.ShareParams shareParam = new Platform.ShareParams();

        // QQ 与 QZone 使用图片地址，其他平台直接使用图片数据
        if (platName.equals(QQ.NAME)
                || platName.equals(QZone.NAME)) {
            shareParam.setImageUrl(imageUrl);
        } else {
            shareParam.setImageData(bitmap);
        }

        //设置分享平台的图片类型（纯文字、图片、音乐等）
        shareParam.setShareType(Platform.SHARE_IMAGE);

        plat.setPlatformActionListener(actionListener); // 设置分享事件回调
        plat.share(shareParam);//执行图片分享

    }

    public void setImageUrl(String stringUrl) {
        imageUrl = stringUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, in addition to the setting in onCreateDialog.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BottomDialog1 style is set here, before onCreateDialog runs, because setStyle has no
        // effect on a dialog that already exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog1);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Pins the window to the bottom edge at full screen width.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }
}
