/*
 * Presenter for the apply-transfer flow, which builds and sends two kinds of request. Several
 * request builders add different filters to the default parameters, and all of them pass through
 * postTransferSelect. It converts the reply according to selectType and passes it to the view
 * together with that same selectType, so the view can tell which lookup answered. applyTransfer
 * reads every field of the final application from the view and reports success or failure back to
 * it.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.turn;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.TransferSelectBean;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreContract;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreSmsPresenter;
import com.bellaria.quickplay.ui.benefit.turncentre.contract.ApplyTurnView;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

public class TransferPresenter extends TurnCentreSmsPresenter<ApplyTurnView>
        implements TurnCentreContract.TurnCentreSearchPresenterContract {
    /**
     * One Gson instance serves every conversion of a lookup reply.
     */
    private Gson gson = new Gson();

    /**
     * Takes the game id from the view and adds out_game "1"; the other builders take the game id
     * as an argument.
     */
    public void requestTransferSelect(int selectType) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        params.put("game_id", mView.getGameId());
        params.put("out_game", "1");
        postTransferSelect(selectType, params);
    }

    public void requestTransferSelectByGame(int selectType, String gameId) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        params.put("game_id", gameId);
        postTransferSelect(selectType, params);
    }

    /**
     * Adds the user id as puid to the by-game lookup.
     */
    public void requestTransferSelectByUser(int selectType, String gameId, String userId) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        params.put("game_id", gameId);
        params.put("puid", userId);
        postTransferSelect(selectType, params);
    }
    /**
     * Adds server_name, type as a decimal string, and transfer_id from the view's condition id;
     * type 2, for example, is sent as "2".
     */
    public void requestTransferSelectWithType(int selectType,  String gameId,String userId,String serverName,int type){
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        params.put("game_id", gameId);
        params.put("puid", userId);
        params.put("server_name", serverName);
        params.put("type", String.valueOf(type));
        params.put("transfer_id",mView.getConditionId());


        postTransferSelect(selectType, params);
}

    /**
     * Like the user lookup, but also narrows the lookup by server_name and role_name.
     */
    public void requestTransferSelectWithRole(int selectType, String gameId, String userId, String serverName, String roleName) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        params.put("game_id", gameId);
        params.put("puid", userId);
        params.put("server_name", serverName);
        params.put("role_name", roleName);
        postTransferSelect(selectType, params);
    }

    /**
     * selectType is never sent to the server; only the observer captures it, to route the reply
     * and the failure callback.
     */
    public void postTransferSelect(int selectType, Map<String, String> params) {
        RetrofitManager.create(ApiService.class).transferSelect(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        handleTransferSelectResult(selectType, o);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // On failure the view gets onRequestComplete for this selectType, so it
                        // can end its wait for that lookup.
                        mView.onRequestComplete(selectType);
                        super.onFailure(errorCode, msg);
                    }
                });
    }

    // Types 5 and 9 return a single bean, the other types a list.
    private void handleTransferSelectResult(int selectType, Object o) {
        // The reply arrives as an untyped Object, so it is written back to JSON and read again as
        // the expected type; a list of maps becomes List<TransferSelectBean>. A selectType outside
        // 1 to 9 gets no callback at all. On a parse error the view gets neither a result nor
        // onRequestComplete, only a log entry.
        try {
            // Types 1 to 4 and 6 to 8 use the same list conversion; for example, a type 3 reply of
            // two objects becomes onSelectList(3, list of two beans).
            if (selectType == 1) {
                mView.onSelectList(selectType, gson.fromJson(gson.toJson(o),
                        new TypeToken<List<TransferSelectBean>>() {
                        }.getType()));
            } else if (selectType == 2) {
                mView.onSelectList(selectType, gson.fromJson(gson.toJson(o),
                        new TypeToken<List<TransferSelectBean>>() {
                        }.getType()));
            } else if (selectType == 3) {
                mView.onSelectList(selectType, gson.fromJson(gson.toJson(o),
                        new TypeToken<List<TransferSelectBean>>() {
                        }.getType()));
            } else if (selectType == 4) {
                mView.onSelectList(selectType, gson.fromJson(gson.toJson(o),
                        new TypeToken<List<TransferSelectBean>>() {
                        }.getType()));
            } else if (selectType == 5||selectType == 9) {
                // Here the reply is read as one object; if the reply is a list instead, Gson
                // throws JsonSyntaxException, which the catch below handles.
                mView.onSelectResult(selectType, gson.fromJson(gson.toJson(o),TransferSelectBean.class));
            } else if (selectType == 6) {
                mView.onSelectList(selectType, gson.fromJson(gson.toJson(o),
                        new TypeToken<List<TransferSelectBean>>() {
                        }.getType()));
            } else if (selectType == 7) {
                mView.onSelectList(selectType, gson.fromJson(gson.toJson(o),
                        new TypeToken<List<TransferSelectBean>>() {
                        }.getType()));
            } else if (selectType == 8) {
                mView.onSelectList(selectType, gson.fromJson(gson.toJson(o),
                        new TypeToken<List<TransferSelectBean>>() {
                        }.getType()));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            LogHelper.logMessage("\u89e3\u6790\u51fa\u9519\u4e86~"+e.getMessage());
        }
    }

    /**
     * Sends the source side (out_* fields), the target side (game_id, user_id, game_serve,
     * game_role), the condition, the transfer type and the code. The view must fill in all of them
     * before this call, because each one is read at call time.
     */
    public void applyTransfer() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        params.put("out_game_id", mView.getOutGameId());
        params.put("out_user_id", mView.getOutUserId());
        params.put("out_game_serve", mView.getOutServerName());
        params.put("out_game_role", mView.getOutRoleName());
        params.put("game_id", mView.getGameId());
        params.put("user_id", mView.getInUserId());
        params.put("game_serve", mView.getInServerName());
        params.put("game_role", mView.getInRoleName());
        params.put("transfer_id", mView.getConditionId());
        params.put("type", mView.getTransferType());
        params.put("code", mView.getVerCode());

        RetrofitManager.create(ApiService.class).transferApply(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The reply's body is ignored; only success is reported.
                        mView.onApplySuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Gives the error code and message to the view before GameObserver runs
                        // its default failure handling.
                        mView.onRequestFailed(errorCode, msg);
                        super.onFailure(errorCode, msg);
                    }
                });
    }
}
