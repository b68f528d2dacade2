/*
 * Builds the ShanYan one-key login UI configuration shown in dialog form. It inflates a row of
 * alternative login options, centred and placed 323dp from the top. Its switch text opens
 * LoginActivity and closes the SDK's authorization page, while the WeChat, QQ and Weibo icons only
 * show a toast. The background, back arrow, logo and button drawables, the number field, slogan
 * and the two agreement links from ApiService are then passed to the builder. The row is attached
 * as a custom view.
 */
package com.bellaria.quickplay.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.ui.login.LoginActivity;

public class LoginDialogFactory {

    public static com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig buildOneKeyLoginView(Activity activity) {
        RelativeLayout others = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.shanyan_demo_dialog_layout, null);
        others.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        others.setVisibility(View.GONE);

        // 自定义三方登录View
        RelativeLayout other_login = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.relative_item_view, null);
        RelativeLayout.LayoutParams other_login_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margin is converted from dp so the row keeps the same position relative to the other
        // offsets across screen densities.
        other_login_params.setMargins(0, DisplayUtils.dpToPx(activity, 323), 0, 0);
        other_login_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        other_login.setLayoutParams(other_login_params);
        TextView change_login = other_login.findViewById(R.id.change_login);
        ImageView iv_weixin = other_login.findViewById(R.id.weixin);
        ImageView iv_qq = other_login.findViewById(R.id.qq);
        ImageView iv_microblog = other_login.findViewById(R.id.weibo);

        change_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity is started before the SDK authorization activity is finished, so
                // the user lands on that screen rather than the one underneath.
                LoginActivity.start(activity);
                com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three social icons perform no login; each only shows a short toast naming
                // its provider.
                Toast.makeText(activity, "微信登录", Toast.LENGTH_SHORT).show();
            }
        });
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "qq登录", Toast.LENGTH_SHORT).show();

            }
        });
        iv_microblog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "微博登录", Toast.LENGTH_SHORT).show();
            }
        });

        // All four drawables come from the activity's resources at build time, so the config holds
        // these instances rather than resource ids.
        Drawable dialog_bg = activity.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable back = activity.getResources().getDrawable(R.drawable.back_login);
        Drawable shanyan_logo = activity.getResources().getDrawable(R.mipmap.qb_logo);
        Drawable onekeyLogin = activity.getResources().getDrawable(R.drawable.selector_onekey_login);

        // The dialog is 66 narrower than the width DisplayUtils reports and 399 tall. The Y
        // offsets that follow (logo 50, number 174, slogan 210, button 247) stack from top to
        // bottom. Moving them may require a new margin for the custom row added last.
        return new com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig.Builder()
                .setDialogTheme(false, DisplayUtils.getScreenWidth(activity, true) - 66, 399, 0, 0, false)
                .setNavColor(Color.parseColor("#ffffff")).setNavText("")
                .setNavTextColor(0xFF080808).setNavReturnImgPath(back).setNavReturnImgHidden(false).setAuthNavHidden(false).setAuthBGImgPath(dialog_bg)
                //应用logo
                .setLogoImgPath(shanyan_logo).setLogoWidth(64).setLogoHeight(64).setLogoOffsetY(50).setLogoHidden(false)
                .setNumberColor(0xFF666666).setNumFieldOffsetY(174).setNumberSize(20)
                //登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xFFFFFFFF).setLogBtnImgPath(onekeyLogin).setLogBtnOffsetY(247).setLogBtnTextSize(14).setLogBtnWidth(320).setLogBtnHeight(46)
                //协议文字
                .setAppPrivacyOne("用户协议", ApiService.userAgreement).setAppPrivacyTwo("隐私协议", ApiService.secretAgreement).setPrivacyOffsetBottomY(20).setPrivacyState(true).setSloganTextColor(0xff999999)
                .setSloganOffsetY(210).setSloganTextSize(9).setShanYanSloganHidden(true)
                .addCustomView(other_login, false, false, null)
                .build();
    }
}
