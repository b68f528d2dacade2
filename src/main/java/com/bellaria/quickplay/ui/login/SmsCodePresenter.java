/*
 * Requests an SMS verification code for a phone and reports the result to an
 * AccountContract.SendCodeView. sendSmsCode turns the caller's local type into the server's type
 * string and adds it to the shared default parameters. It then subscribes through the app's
 * scheduler transformer and the view's bindToLife transformer, so a view must be attached before
 * it runs.
 */
package com.bellaria.quickplay.ui.login;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;

import java.util.Map;

public class SmsCodePresenter extends BasePresenter<AccountContract.SendCodeView> implements AccountContract.SendCodePresenter {
    public void sendSmsCode(String phone, int type) {
        // Example: SmsType.TYPE_REGISTER (1) sends "1", TYPE_RESET_PASSWORD (0) sends "2" and
        // TYPE_BIND_PHONE (2) sends "3"; any value not listed below adds no type key.
        Map<String, String> DefaultParam = NetDefaultParam.getDefaultParam();
        DefaultParam.put("phone", phone);
        // map the local code type to the server's sms type
        if (type == SmsType.TYPE_RESET_PASSWORD) {
            DefaultParam.put("type", "2");
        }else if (type == SmsType.TYPE_REGISTER){
            DefaultParam.put("type", "1");
        }else if (type == SmsType.TYPE_BIND_PHONE){
            DefaultParam.put("type", "3");
        }else if (type == 9){
            DefaultParam.put("type", "1");
        }else if (type == 10){
            DefaultParam.put("type", "1");
        }
        RetrofitManager.create(ApiService.class).getSmsCode(DefaultParam)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new io.reactivex.functions.Consumer(){

                    @Override
                    public void accept(Object o) throws Exception {
                        handleSmsCodeResult((BaseResult) o);
                    }

                    private void handleSmsCodeResult(BaseResult baseResult) {
                        // onCodeSent fires only for code 200, while showSuccess gets the server
                        // message for every code.
                        if(baseResult.getCode()==200){
                            String phone ="";
                            mView.onCodeSent(phone);
                        }
                        mView.showSuccess(baseResult.getMsg().toString());
                    }
                }, new io.reactivex.functions.Consumer() {

                            @Override
                            public  void accept(Object o) throws Exception {
                                handleSmsCodeError((Throwable) o);
                            }

                            private void handleSmsCodeError(Throwable e) {

                            }
                        }
                );
    }


}
