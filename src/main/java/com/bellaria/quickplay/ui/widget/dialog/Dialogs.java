/*
 * Ready-made variants of the default dialog that hide the title and set fixed content and button
 * texts. Each calls the parent bindView first, which wires both buttons, and then rebinds tvCancel
 * so cancel only closes the dialog without reaching the listener. tvAllow still closes it and
 * notifies the listener.
 */
package com.bellaria.quickplay.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.net.bean.TransferRecoverySelectBean;

public class Dialogs {

    public static class RechargeDialog extends DefaultDialog {

        public RechargeDialog(Context context) {
            super(context);
        }

        @Override
        public boolean isDismissible() {
            // Back and outside taps are ignored, so only a button closes this dialog.
            return false;
        }

        @Override
        public void bindView(View contentView) {
            super.bindView(contentView);
            setViewVisibility(R.id.tvTitle, View.GONE);
            setViewText(R.id.tvContent, "平台币不足，请充值！");
            setViewText(R.id.tvCancel, "取消");
            setViewText(R.id.tvAllow, "前往充值");
            setViewTextColor(R.id.tvAllow, R.color.color_main);
            // Replaces the listener set by super.bindView on the same view.
            setClickListener(R.id.tvCancel, this::onConfirmClicked);
        }

        private void onConfirmClicked(View view){
            dismiss();
        }
    }

    /**
     * Keeps the parent's isDismissible, so unlike the other two it also closes on back or an
     * outside tap.
     */
    public static class DownloadDialog extends DefaultDialog {

        public DownloadDialog(Context context) {
            super(context);
        }

        @Override
        public void bindView(View contentView) {
            super.bindView(contentView);
            setViewVisibility(R.id.tvTitle, View.GONE);
            setViewText(R.id.tvContent, "系统检测到您还未下载该游戏，请先下载游戏并创建账号完成后，再提交申请！");
            setViewText(R.id.tvCancel, "取消");
            setViewText(R.id.tvAllow, "前往下载");
            setViewTextColor(R.id.tvAllow, R.color.color_main);
            setClickListener(R.id.tvCancel, this::onConfirmClicked);
        }

        private void onConfirmClicked(View view){
            dismiss();
        }
    }

    public static class TransferConfirmDialog extends DefaultDialog {
        /**
         * Must be set before show, since buildMessage and bindView read it in onStart.
         */
        private TransferRecoverySelectBean selectBean ;

        public TransferConfirmDialog(Context context) {
            super(context);
        }

        public void setSelectBean(TransferRecoverySelectBean selectBean) {
            this.selectBean = selectBean;
        }

        @Override
        public boolean isDismissible() {
            return false;
        }

        /**
         * For example, balance 100 and spot 5 give 确定要消耗100平台币与5转游点赎回该账号吗？
         */
        private String buildMessage(){
             return new StringBuffer()
                    .append("确定要消耗")
                     .append(selectBean.getBalance_a()).append("平台币与")
                    .append(selectBean.getTransfer_spot()).append("转游点赎回该账号吗？")
                    .toString();

        }

        @Override
        public void bindView(View contentView) {
            super.bindView(contentView);
            setViewVisibility(R.id.tvTitle, View.GONE);
            // The message goes to ColorTextFormatter together with a color and the same two values
            // it contains.
            setViewText(R.id.tvContent, ColorTextFormatter.format(getContext().getResources().getColor(R.color.bg_game_discount_color), buildMessage(), selectBean.getBalance_a(), selectBean.getTransfer_spot()));
            setViewText(R.id.tvCancel, "取消");
            setViewText(R.id.tvAllow, "确定");
            setViewTextColor(R.id.tvAllow, R.color.color_main);
            setClickListener(R.id.tvCancel, this::onConfirmClicked);
        }

        private void onConfirmClicked(View view){
            dismiss();
        }

    }
}
