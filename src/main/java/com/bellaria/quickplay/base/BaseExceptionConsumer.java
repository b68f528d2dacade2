package com.bellaria.quickplay.base;

import com.bellaria.quickplay.util.LogHelper;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;

import retrofit2.HttpException;

public class BaseExceptionConsumer<T extends Throwable, V extends BaseContract.BaseView> implements Consumer<T> {
    protected V mBaseView;

    public BaseExceptionConsumer(V view) {
        mBaseView = view;
    }

    @Override
    public void accept(T throwable) {
        // A null throwable is ignored. Checked exceptions, Errors and HttpException hide the loading
        // dialogs; any other RuntimeException leaves them showing. HttpException and ConnectException log
        // a fixed message, and everything else logs its own message.
        if (throwable != null) {
            if (!(throwable instanceof RuntimeException) || throwable instanceof HttpException) {
                mBaseView.hideSubLoading();
                mBaseView.hideLoading();
            }
            if (throwable instanceof HttpException
                    || throwable instanceof ConnectException) {
                LogHelper.logMessage("无网络连接");
            } else {
                LogHelper.logMessage(throwable.getMessage());
            }
        }
    }
}
