/*
 * The shared first step of answer handling for presenters. It holds the screen given at
 * construction, closes both of its loading indicators, and on code 1032 asks that screen to send
 * the user to login.
 */
package com.bellaria.quickplay.base;

import com.bellaria.quickplay.bean.LoginOut;

import io.reactivex.functions.Consumer;

/**
 * The common first step of a presenter's answer handler: hides the loading indicators, and on code
 * 1032 sends the user to log in. Subclasses call super.accept and then read the code themselves.
 */
public class BConsumer<T extends BaseResult> implements Consumer<T> {
    private final BaseContract.BaseView baseView;

    public BConsumer(BaseContract.BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void accept(T result) {
        // With no screen, the 1032 check is skipped as well.
        if (baseView == null) {
            return;
        }
        baseView.hideSubLoading();
        baseView.hideLoading();
        if (result.getCode() == 1032) {
            baseView.toBaseLogin(new LoginOut());
        }
    }
}
