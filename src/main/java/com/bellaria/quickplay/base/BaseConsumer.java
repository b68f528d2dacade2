/*
 * Unwraps a BaseResult for Rx subscribers: code 200 passes the data to onSuccess, 1032 is ignored
 * silently, and any other code passes the message to onError.
 */
package com.bellaria.quickplay.base;

import io.reactivex.functions.Consumer;

public abstract class BaseConsumer<D> implements Consumer<BaseResult<D>> {
    @Override
    public void accept(BaseResult<D> response) {
        if (response.getCode() == 200) {
            onSuccess(response.getData());
        } else if (response.getCode() != 1032) {
            onError(response.getMsg().toString());
        }
    }

    abstract void onSuccess(D data);

    abstract void onError(String msg);

}
