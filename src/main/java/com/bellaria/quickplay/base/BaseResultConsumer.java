/*
 * Turns a BaseResult reply into onSuccess or onError for a BaseView, and hides both loading
 * indicators on every reply. Only code 200 counts as success. On success, onSuccess runs before
 * the indicators are hidden. Code 1032 and every other code hide the indicators first and then
 * pass the message to onError.
 */
package com.bellaria.quickplay.base;

import io.reactivex.functions.Consumer;

public abstract class BaseResultConsumer<View extends BaseContract.BaseView, DATA> implements Consumer<BaseResult<DATA>> {
    View baseView;

    public BaseResultConsumer(View baseView) {
        this.baseView = baseView;
    }

    @Override
    public void accept(BaseResult<DATA> result) {
        if (result.getCode() == 200) {
            onSuccess(result.getData());
            baseView.hideSubLoading();
            baseView.hideLoading();
        } else if (result.getCode() == 1032) {
            baseView.hideSubLoading();
            baseView.hideLoading();
            onError(result.getMsg().toString());
        } else {
            baseView.hideSubLoading();
            baseView.hideLoading();
            onError(result.getMsg().toString());
        }
    }

    public abstract void onSuccess(DATA data);

    public abstract void onError(String msg);
}
