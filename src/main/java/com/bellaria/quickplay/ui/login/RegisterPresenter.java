/*
 * Runs phone registration for RegisterView in two requests: sendRegisterSmsCode asks for a code
 * with type 1, then registerByPhone submits the phone, password and that code. Both hand the whole
 * BaseResult to the view without checking its code, so the view decides success. Registration
 * errors reach the view; SMS request errors are only logged.
 */
package com.bellaria.quickplay.ui.login;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.RegisterUserBean;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView>
        implements RegisterContract.RegisterPresenterContract {

    @SuppressLint("CheckResult")
    public void sendRegisterSmsCode(final String phone){//发送短信验证
        Map<String, String> maps=NetDefaultParam.getDefaultParam();
        maps.put("phone",phone);
        maps.put("type","1");
        RetrofitManager.create(ApiService.class).getSmsCode(maps)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult result) {
                        mView.onSmsCodeResult(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {
                        LogHelper.logMessage("网络错误");
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void registerByPhone(final String phone, final String password, final String vCode){

        Map<String,String> maps= NetDefaultParam.getDefaultParam();
        maps.put("nickname",phone);
        maps.put("phone",phone);
        maps.put("password",password);
        maps.put("sex","0");
        maps.put("pkey",DeviceUtils.getUniqueId(MyApp.getInstance()));
        maps.put("v_code",vCode);
        String inviteCode=PromoteInfo.getInstance().getInviteCode();
        if(!TextUtils.isEmpty(inviteCode)){
            maps.put("code",inviteCode);
        }
        RetrofitManager.create(ApiService.class).regiterByPhone(maps)
                .compose(RxSchedulers.<BaseResult<RegisterUserBean>>applySchedulers())
                .compose(mView.<BaseResult<RegisterUserBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<RegisterUserBean>>() {
                    @Override
                    public void accept(BaseResult<RegisterUserBean> result) {//处理结果
                        handleResult(result);
                    }

                    public void handleResult(BaseResult<RegisterUserBean> result) {
                        mView.onRegisterResult(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {
                        // Logs the error with its stack trace under the tag reg, then shows
                        // throwable.toString() through showFailed.
                        Log.e("reg","data=",throwable);//处理报错 error 信息
                        mView.showFailed(throwable.toString());
                    }
                });
    }
}
