/*
 * Base RxJava observer that turns any failure into an integer code and a message string, then
 * hands both to onFailure. onError picks the code and message by exception type, stores them in
 * the mutable errorCode and errorMsg fields, and then calls onFailure, whose default only logs and
 * which subclasses may override. Messages come from string resources read through the application
 * context. onNext is left to subclasses, and onStart and onComplete add nothing.
 */
package com.bellaria.quickplay.net;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {


    protected final int RESPONSE_CODE_OK = 200;
    private final int RESPONSE_NOT_FOUND = 404;
    private final int RESPONSE_FATAL_EOR = 500;
    /**
     * This is the starting code. An exception that matches no branch in onError leaves it
     * unchanged, so the first such failure reports -1111 and a later one reports whatever an
     * earlier failure stored.
     */
    private int errorCode = -1111;
    private String errorMsg = "未知的错误！";

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d("responses", e.getMessage());
        // The message is reset to the generic resource before the type checks, but errorCode is
        // not reset.
        errorMsg = getContext().getString(R.string.unknownexception);
        // HttpException is a RuntimeException, so this test must come before the RuntimeException
        // branch. Otherwise a 404 would be reported as 500 with the runtime message.
        if (e instanceof HttpException) {     //   HTTP错误
            HttpException httpException = (HttpException) e;
            errorCode = httpException.code();
            errorMsg = httpException.getMessage();
            if (errorCode == RESPONSE_NOT_FOUND) {
                errorMsg = getContext().getString(R.string.server_connect_exception);
            }
        } else if (e instanceof SocketTimeoutException) {//  连接超时
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = getContext().getString(R.string.sockettimeoutexception);
        } else if (e instanceof ConnectException) {//  连接错误
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = getContext().getString(R.string.connectexception);
        } else if (e instanceof RuntimeException) {//  运行时错误
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = getContext().getString(R.string.runtimeexception);
        } else if (e instanceof UnknownHostException) {//  未知服务器
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = getContext().getString(R.string.unknownhostexception);
        } else if (e instanceof UnknownServiceException) {// 未知服务
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = getContext().getString(R.string.unknownserviceexception);
        } else if (e instanceof IOException) { // 其它错误
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = getContext().getString(R.string.ioexception);
        }
        onFailure(errorCode, errorMsg);
    }

    private Context getContext() {
        return Utils.getApp();
    }

    public void onFailure(int code, String httpMessage) {
        // Non-500 failures also log the errorCode and errorMsg fields rather than the parameters,
        // and the two can differ when a subclass calls this method directly.
        if (code == 500) {
            LogHelper.logMessage(httpMessage);
        } else {
            LogHelper.logMessage(httpMessage);
            LogUtils.e("responses", "捕获异常问题 输出" + errorMsg + "   code=" + errorCode);
        }
    }
}
