/*
 * Fetches the profile header for one account and passes it to a ProfileContract.HeaderView.
 * setAccount stores the account and loadHeader adds it to the default request parameters, so
 * setAccount has to be called first. The request goes through RxSchedulers and the view's
 * bindToLife transformer. A result's data is passed straight to showHeader, and an error is only
 * printed.
 */
package com.bellaria.quickplay.ui.me.personal;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.PersonalHeader;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class PersonalHeaderPresenter extends BasePresenter<ProfileContract.HeaderView>
        implements ProfileContract.HeaderPresenter {
    /**
     * Read on each loadHeader call, so the request sends whatever value setAccount stored last.
     */
    private String account;
    /**
     * The Disposable returned by subscribe is not kept, which the CheckResult lint check would
     * otherwise flag.
     */
    @SuppressLint("CheckResult")
    public void loadHeader() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("account", account);

        RetrofitManager.create(ApiService.class)
                .getPersonHeader(map)
                .compose(RxSchedulers.<BaseResult<PersonalHeader>>applySchedulers())
                .compose(mView.<BaseResult<PersonalHeader>>bindToLife())
                .subscribe(new Consumer<BaseResult<PersonalHeader>>() {
                               @Override
                               public void accept(BaseResult<PersonalHeader> result) {
                                   mView.showHeader(result.getData());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                e.printStackTrace();
                            }
                        });
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
