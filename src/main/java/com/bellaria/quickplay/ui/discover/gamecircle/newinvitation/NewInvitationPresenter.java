/*
 * Makes three network calls for the new-post screen: the game list, a multipart image upload, and
 * sending the post. Each call shows loading, builds its parameters, switches threads through
 * RxSchedulers, and ties the request to the view's life through bindToLife. On success or error it
 * hides loading and calls exactly one view callback. Any error becomes code 88 with a fixed
 * message and null data, so the view only has to check the code.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.newinvitation;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.ImageBean;
import com.bellaria.quickplay.bean.InvitationGameBean;
import com.bellaria.quickplay.bean.PostSuccessBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewInvitationPresenter extends BasePresenter<NewInvitationContract.View2> implements NewInvitationContract.Presenter {
    /**
     * Silences lint about the ignored Disposable that subscribe returns; the request is tied to
     * the view through bindToLife instead.
     */
    @SuppressLint("CheckResult")
    public void loadGames() {

        mView.showLoading();

        // Only the default parameters are sent here; unlike the other two calls, no token is
        // added.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        RetrofitManager.create(ApiService.class)
                .getInvitationGames(params)
                .compose(RxSchedulers.<BaseResult<List<InvitationGameBean>>>applySchedulers())
                .compose(mView.<BaseResult<List<InvitationGameBean>>>bindToLife())
                .subscribe(
                        new Consumer<BaseResult<List<InvitationGameBean>>>() {
                            @Override
                            public void accept(BaseResult<List<InvitationGameBean>> result) {
                                handleResult(result);
                            }

                            public void handleResult(BaseResult<List<InvitationGameBean>> result) {
                                mView.hideLoading();
                                // The server's code, message and data are passed on unchanged; the
                                // data may be null.
                                mView.showGames(result.getData(), result.getCode(), result.getMsg());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                handleError(throwable);
                            }

                            public void handleError(Throwable error) {
                                mView.hideLoading();
                                // An error reaches the view as code 88 with a null list.
                                mView.showGames(null, 88, "获取数据异常");
                            }
                        });
    }

    @SuppressLint("CheckResult")
    public void uploadImages(List<String> images) {
        mView.showLoading();

        Map<String, RequestBody> params = new HashMap<>();
        // The token is sent as its own text part named "token".
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserPrefs.getUserToken());
        params.put("token", token);

        // Each path becomes one part named "file[]" with the file's own name, in list order. The
        // activity depends on that order to pair the results with its local paths. Every part is
        // marked image/png, whatever the real file type.
        MultipartBody.Part[] partArray = new MultipartBody.Part[images.size()];
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            // OkHttp reads the file when the request is written, so a missing file shows up as an
            // error and reaches the view as code 88.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", file.getName(), requestBody);
            partArray[i] = part;
        }

        RetrofitManager.create(ApiService.class)
                .uploadImage(params, partArray)
                .compose(RxSchedulers.<BaseResult<List<ImageBean>>>applySchedulers())
                .compose(mView.<BaseResult<List<ImageBean>>>bindToLife())
                .subscribe(
                        new Consumer<BaseResult<List<ImageBean>>>() {
                            @Override
                            public void accept(BaseResult<List<ImageBean>> result) {
                                handleResult(result);
                            }

                            public void handleResult(BaseResult<List<ImageBean>> result) {
                                mView.hideLoading();
                                mView.onImagesUploaded(result.getCode(), result.getMsg(), result.getData());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                handleError(throwable);
                            }

                            public void handleError(Throwable error) {
                                mView.hideLoading();
                                // On failure the view gets code 88, "上传失败" and no images, so
                                // nothing is inserted.
                                mView.onImagesUploaded(88, "上传失败", null);
                            }
                        });
    }

    @SuppressLint("CheckResult")
    public void sendInvitation2(String gameId, String title, String content, String images, String postAbstract) {
        mView.showLoading();

        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("game_id", gameId);
        params.put("title", title);
        params.put("content", content);
        // img_list is sent only when there is at least one image, so posts without images leave
        // the key out.
        if (!TextUtils.isEmpty(images)) {
            params.put("img_list", images);
        }
        // The abstract is sent under the key post_abstrac, spelled as shown.
        params.put("post_abstrac", postAbstract);

        RetrofitManager.create(ApiService.class)
                .sendInvitation(params)
                .compose(RxSchedulers.<BaseResult<PostSuccessBean>>applySchedulers())
                .compose(mView.<BaseResult<PostSuccessBean>>bindToLife())
                .subscribe(
                        new Consumer<BaseResult<PostSuccessBean>>() {
                            @Override
                            public void accept(BaseResult<PostSuccessBean> result) {
                                handleResult(result);
                            }

                            public void handleResult(BaseResult<PostSuccessBean> result) {
                                mView.hideLoading();
                                // onPostResult is called here and in the error path alike, which
                                // is where the activity turns its send button back on.
                                mView.onPostResult(result.getCode(), result.getMsg(), result.getData());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                handleError(throwable);
                            }

                            public void handleError(Throwable error) {
                                mView.hideLoading();
                                // An error reaches the view as code 88, "发送错误" and null data; the
                                // activity only logs the message for any code other than 200.
                                mView.onPostResult(88, "发送错误", null);
                            }
                        });
    }
}
