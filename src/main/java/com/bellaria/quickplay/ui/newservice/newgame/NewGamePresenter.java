/*
 * Loads pages of new games and toggles a game's reservation for NewGameFragment. refresh and
 * loadMore set the inherited mPage and mIsRefresh, then share loadNewGames, which sends the page
 * number and passes the returned list to the view. A reservation tap goes through
 * handleOrderClick, which asks the server whether the account has a bound phone. Depending on the
 * answer it either calls toggleNotice or asks the view to show the bind dialog. toggleNotice then
 * reports the flipped status for one row back to the view.
 */
package com.bellaria.quickplay.ui.newservice.newgame;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BaseExceptionConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.BaseResultConsumer;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.NewGameBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.CheckIsBindPhoneBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class NewGamePresenter extends BasePresenter<NewGameContract.View2> implements NewGameContract.Presenter {

    @Override
    public void refresh() {
        // Resets to page 1 and sets mIsRefresh, which loadMore clears; the view's spinner is shown
        // before the request starts.
        mPage = 1;
        mIsRefresh = true;
        mView.showLoading();

        loadNewGames();
    }

    public void loadNewGames(){
        // Each request carries the default params plus the user token, status "1" and the page
        // number as p. For example, refresh sends p=1, and two later loadMore calls send p=2 and
        // then p=3.
        Map<String ,String> params = NetDefaultParam.getDefaultParam();
        params.put("token",UserPrefs.getUserToken());
        params.put("status","1");
        params.put("p",""+mPage);
        // The call runs on the RxSchedulers schedulers and is bound to the view's lifecycle by
        // bindToLife. Success data is cast to a list of NewGameBean and passed on with
        // getLoadType().
        RetrofitManager.create(ApiService.class)
                .getNewGameBean(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseResultConsumer(mView){
                    @Override
                    public void onSuccess(Object data) {
                        handleList((List) data);
                    }

                    public void handleList(List<NewGameBean> data){
                        NewGamePresenter.this.mView.showNewGames(data,NewGamePresenter.this.getLoadType());
                    }

                    @Override
                    public void onError(String msg) {

                    }
                },new BaseExceptionConsumer(mView));
    }
    @Override
    public void loadMore() {
        // The page number is advanced before the request, so mPage already names the page being
        // fetched; mIsRefresh goes false so this load is not treated as a refresh.
        mPage++;
        mIsRefresh = false;
        loadNewGames();
    }

    /**
     * The status and position come from the tapped row. A response with code 200 and is_band_phone
     * 1 goes to toggleNotice, and code 200 with any other value asks the view for the bind dialog.
     * Any other code does nothing beyond BConsumer.accept, and request failures only log a generic
     * network error.
     */
    public void handleOrderClick(final NewGameFragment.NewGameAdapter adapter, final String serverId, final int status, final int position) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class).checkBindPhone(params)
                .compose(RxSchedulers.<BaseResult<CheckIsBindPhoneBean>>applySchedulers())
                .compose(mView.<BaseResult<CheckIsBindPhoneBean>>bindToLife())
                .subscribe(new BConsumer<BaseResult<CheckIsBindPhoneBean>>(mView) {
                    @Override
                    public void accept(BaseResult<CheckIsBindPhoneBean> checkIsBindPhoneBeanBaseResult) {
                        super.accept(checkIsBindPhoneBeanBaseResult);
                        if (checkIsBindPhoneBeanBaseResult.getCode() == 200) {
                            CheckIsBindPhoneBean bindPhoneBean = checkIsBindPhoneBeanBaseResult.getData();
                            if (bindPhoneBean.getIs_band_phone() == 1) {//true
                                toggleNotice(adapter,serverId,status,position);
                            } else {//false
                                NewGamePresenter.this.mView.showBindPhoneDialog(adapter,serverId,status,position);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.getMessage();
                        LogHelper.logErrorMessage("网络异常");
                    }
                });
    }

    public void toggleNotice(final NewGameFragment.NewGameAdapter adapter, final String serverId, final int status, final int position){
        Map<String ,String > params = NetDefaultParam.getDefaultParam();
        // The request asks for the opposite of the current state: status 1 sends 0, and any other
        // value sends 1 (0 sends 1, and so does 2). type is "1" on every call from here.
        params.put("status",(status == 1 ? 0 : 1)+"");
        params.put("server_id",serverId);
        params.put("token", UserPrefs.getUserToken());
        params.put("type","1");
        RetrofitManager.create(ApiService.class)
                .notice(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView){

                    @Override
                    public void accept(BaseResult baseResult) {
                        super.accept(baseResult);
                        // The view is updated only on code 200, with the same flipped value as a
                        // string, so a failed call leaves the row as it was.
                        if (baseResult.getCode() == 200){
                            NewGamePresenter.this.mView.updateNoticeStatus(adapter,position,""+(status == 1 ? 0 : 1));
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.getMessage();
                    }
                });
    }

}
