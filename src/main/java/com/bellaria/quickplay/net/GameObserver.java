/*
 * Base observer for requests whose answers are wrapped in BaseResult; subclasses only implement
 * onSuccess and get the unwrapped data, while failures reuse the inherited onFailure.
 */
package com.bellaria.quickplay.net;

import com.bellaria.quickplay.base.BaseResult;

/**
 * Unwraps the answer's envelope: code 200 hands the data to onSuccess, any other code goes to
 * onFailure with the server's message.
 */
public abstract class GameObserver<T> extends BaseObserver<BaseResult<T>> {

    @Override
    public void onNext(BaseResult<T> result) {
        if (result.getCode() == RESPONSE_CODE_OK) {
            onSuccess(result.getData());
        } else {
            // String.valueOf turns a null message into the text "null", so onFailure always gets a
            // non-null string.
            onFailure(result.getCode(), String.valueOf(result.getMsg()));
        }
    }

    public abstract void onSuccess(T data);
}
