/*
 * Issues two network requests for the not-logged-in screen and reports their outcome to a
 * NoLoginContract.NoLoginView. Each request goes through RetrofitManager's ApiService, then the
 * app's scheduler transformer and the view's bindToLife transformer, before subscribing. Both
 * success handlers call mView, so a view must be attached before either method runs. Results
 * arrive as raw Objects and are cast to BaseResult inside the consumers.
 */
package com.bellaria.quickplay.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.NoLoginInfo;
import com.bellaria.quickplay.net.ApiService;

import java.util.Map;

public class NoLoginPresenterImpl extends BasePresenter<NoLoginContract.NoLoginView> implements NoLoginContract.NoLoginPresenter{
    @SuppressLint("CheckResult")
    public void sendSmsCode(String phone, String account) {
        // Starts from the shared default parameters and adds the phone, the account and a fixed
        // type of 3, the same server type SmsCodePresenter sends for SmsType.TYPE_BIND_PHONE.
        Map<String, String> DefaultParam = NetDefaultParam.getDefaultParam();
        DefaultParam.put("phone", phone);
        DefaultParam.put("type", "3");
        DefaultParam.put("account",account);

        RetrofitManager.create(ApiService.class).getSmsCode(DefaultParam)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new io.reactivex.functions.Consumer(){

                    @Override
                    public void accept(Object o) throws Exception {
                        handleSmsCodeResult((BaseResult) o);
                    }

                    private void handleSmsCodeResult(BaseResult baseResult) {
                        // Only a 200 code counts as sent: the view first gets the phone that was
                        // requested, then the server message as a success notice; any other code
                        // shows that message as a failure.
                        if(baseResult.getCode()==200){
                            mView.showCodeSent(phone);
                            mView.showSuccess(baseResult.getMsg().toString());
                        }else {
                            mView.showFailed(baseResult.getMsg().toString());
                        }

                    }
                }, new io.reactivex.functions.Consumer() {

                            @Override
                            public  void accept(Object o) throws Exception {
                                handleSmsCodeError((Throwable) o);
                            }

                            private void handleSmsCodeError(Throwable e) {
                                e.getMessage();
                            }
                        }
                );
    }

    @SuppressLint("CheckResult")
    public void loadKefuQQ() {
        NetDefaultParam.getDefaultParam();
        // Takes no parameters; the request is built by ApiService.getKefuQQ alone.
        RetrofitManager.create(ApiService.class).getKefuQQ()
                .compose(RxSchedulers.<BaseResult<NoLoginInfo>>applySchedulers())
                .compose(mView.<BaseResult<NoLoginInfo>>bindToLife())
                .subscribe(new io.reactivex.functions.Consumer(){

                    @Override
                    public void accept(Object o) throws Exception {
                        handleKefuQQResult((BaseResult<NoLoginInfo>) o);
                    }

                    // Passes the kf_qq field of the returned NoLoginInfo straight to showKefuQQ.
                    private void handleKefuQQResult(BaseResult<NoLoginInfo> baseResult) {
                        NoLoginInfo data = baseResult.getData();
                        mView.showKefuQQ(data.kf_qq);
                    }
                }, new io.reactivex.functions.Consumer() {

                            @Override
                            public  void accept(Object o) throws Exception {
                                handleSmsCodeError((Throwable) o);
                            }

                            private void handleSmsCodeError(Throwable e) {
                                e.getMessage();
                            }
                        }
                );
    }

}
