/*
 * A bottom-anchored share sheet with four platform buttons and a cancel button. onCreate inflates
 * the layout, binds the views, attaches the listeners and then sizes the window. Binding must come
 * before the listeners, because the listeners are set on the fields that binding fills. Each
 * platform button passes its ShareSDK platform name to shareToPlatform, which builds a OnekeyShare
 * request from the ShareBean given through setShareBean and shows it. The dialog closes itself
 * after a completed share or when cancel is tapped.
 */
package com.bellaria.quickplay.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.bean.ShareBean;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.ScreenUtils;

import java.util.HashMap;

public class ShareDialog2 extends AppCompatDialog {
    /**
     * Used for the screen measurements in initWindow and as the context for showing the share
     * request.
     */
    private Context context;

    public ShareDialog2(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_share);
        bindViews();
        bindClickListeners();
        initWindow();
    }

    TextView shareWxView;
    TextView shareCommentView;
    TextView shareQqView;
    TextView shareZoneView;
    TextView shareCancelView;

    private void bindViews() {
        shareWxView = findViewById(R.id.share_wx);
        shareCommentView = findViewById(R.id.share_comment);
        shareQqView = findViewById(R.id.share_qq);
        shareZoneView = findViewById(R.id.share_zone);
        shareCancelView = findViewById(R.id.share_cancel);
    }

    private void bindClickListeners() {
        shareWxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(Wechat.NAME);
            }
        });
        shareCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(WechatMoments.NAME);
            }
        });
        shareQqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(QQ.NAME);
            }
        });
        shareZoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(QZone.NAME);
            }
        });
        shareCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        // Height is a fixed share of the screen, 225/667, multiplied before dividing so the
        // integer division loses less; a screen height of 1334 gives 1334 * 225 / 667 = 450.
        params.height = ScreenUtils.getScreenHeight(context) * 225 / 667;
        getWindow().setAttributes(params);
        // The transparent window background leaves only the layout's own drawn area visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Anchors the sheet to the bottom edge, matching the full-width, partial-height size set
        // above.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Content of every share; it stays null until setShareBean is called, and shareToPlatform
     * reads its fields with no null check, so it must be set before any button is tapped.
     */
    ShareBean shareBean;

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    private void shareToPlatform(String platform) {
        // A new OnekeyShare is built on each tap, so no settings carry over from one share to the
        // next.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }

        //此处设置回调函数
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share closes the dialog; an error or a cancel leaves it open so
                // another platform can be chosen.
                dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Only the missing-QQ-client error is logged; other errors pass silently.
                if ("QQClientNotExistException".equals(throwable.getMessage())) {
                    LogHelper.logMessage("QQ版本过低或者没有安装，需要升级或安装QQ才能使用！");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });

        // 禁用 SSO 授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareBean.title);
        // The same url serves as the title link, the content link and the site link.
        oks.setTitleUrl(shareBean.url);  //分享链接
        oks.setText(shareBean.desc);
        oks.setImageUrl(shareBean.logo);//分享网络图片
        oks.setUrl(shareBean.url);   //分享链接
        oks.setSite("示例乐园");  //分享内容来自
        oks.setSiteUrl(shareBean.url);
        oks.show(context);


    }
}
