/*
 * Shows short, centered toasts built from the layout_toast_custom_center layout, inflated with the
 * application context. showToast writes into tv_message. showNonEmptyToast skips null or empty
 * text, hides the cl_toast group and writes into toast_message instead, so the two methods fill
 * different views of the same layout.
 */
package com.bellaria.quickplay.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;

public class ToastUtils {

    @SuppressLint("InflateParams")
    public static void showToast(String message) {
        Toast toast = new Toast(MyApp.getInstance());
        //因为要自定义Toast视图样式 所以必须先引入 XML 布局文件
        View toastView = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.layout_toast_custom_center, null);
        TextView tv_message = toastView.findViewById(R.id.tv_message);
        tv_message.setText(message);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    public static void showNonEmptyToast(String message) {
        // TextUtils.isEmpty treats null and "" alike, so neither one shows a toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = new Toast(MyApp.getInstance());
        @SuppressLint("InflateParams") View toastView = LayoutInflater.from(MyApp.getInstance())
                .inflate(R.layout.layout_toast_custom_center, null);
        //隐藏默认样式 改用 toast_message 显示消息
        toastView.findViewById(R.id.cl_toast).setVisibility(View.GONE);
        // toast_message is made visible explicitly, so its visibility in the layout doesn't decide
        // whether the text shows.
        TextView tv_message = toastView.findViewById(R.id.toast_message);
        tv_message.setVisibility(View.VISIBLE);
        tv_message.setText(message);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
