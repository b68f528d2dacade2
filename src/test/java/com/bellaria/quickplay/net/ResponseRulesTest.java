/*
 * Runs the app's real Retrofit pipeline against the ApiServer rule, with no screen. It checks how
 * envelopes and transport errors reach GameObserver and BaseResultConsumer. Each fetch appends one
 * outcome string to seen and waits for it before returning. Fetches therefore run one at a time,
 * and an answer registered before a fetch applies to that fetch only. RecordingView counts what
 * BaseResultConsumer does to its view.
 */
package com.bellaria.quickplay.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellaria.quickplay.ApiServer;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResultConsumer;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.LoginOut;
import com.bellaria.quickplay.net.bean.HasNewMessageBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/** How the envelope and transport errors reach a presenter: GameObserver and BaseResultConsumer. */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {
    /**
     * The class does not extend AppTest, so it holds the api server rule itself.
     */
    @Rule
    public ApiServer api = new ApiServer();

    /**
     * Outcomes in call order: "success <show>" or "<code> <msg>" for the observer, and "success",
     * "error" or "thrown" entries for the consumer.
     */
    private final List<String> seen = new ArrayList<>();

    private void fetchWithObserver() {
        int before = seen.size();
        RetrofitManager.create(ApiService.class).getHasNewMessage(NetDefaultParam.getDefaultParam())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new GameObserver<HasNewMessageBean>() {
                    @Override
                    public void onSuccess(HasNewMessageBean data) {
                        seen.add("success " + data.getShow());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Calling super first keeps GameObserver's own failure handling in the
                        // path under test.
                        super.onFailure(code, msg);
                        seen.add(code + " " + msg);
                    }
                });
        // Waits for exactly one new outcome, so a test's next answer cannot reach this fetch.
        ApiServer.idleUntil(() -> seen.size() > before);
    }

    @Test
    public void gameObserverUnwrapsTheEnvelope() {
        // ok() supplies only the data, which reaches onSuccess: show 1 gives "success 1".
        api.ok("user/has_new_msg", "{\"show\":1}");
        fetchWithObserver();
        // Codes 1032 and 4025 are not success: each reaches onFailure with the envelope's code and
        // msg as sent.
        api.answer("user/has_new_msg", "{\"code\":1032,\"msg\":\"请先登录\",\"data\":null}");
        fetchWithObserver();
        api.answer("user/has_new_msg", "{\"code\":4025,\"msg\":\"请先绑定手机\",\"data\":null}");
        fetchWithObserver();
        assertEquals("[success 1, 1032 请先登录, 4025 请先绑定手机]", seen.toString());
    }

    @Test
    public void gameObserverMapsTransportErrors() {
        // A 404 keeps its status as the code, while a connection dropped at start is reported as
        // code 500; each gets its own message.
        api.answer("user/has_new_msg", new MockResponse().setResponseCode(404));
        fetchWithObserver();
        api.answer("user/has_new_msg", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        fetchWithObserver();
        assertEquals("[404 服务器连接异常, 500 网络读写错误]", seen.toString());
    }

    @Test
    public void baseResultConsumerHidesLoadingAndSplitsOnCode() {
        RecordingView view = new RecordingView();
        // Code 200 with data, then a 1032 and a 500 envelope without data.
        for (String answer : new String[]{"{\"code\":200,\"msg\":\"\",\"data\":{\"show\":2}}",
                "{\"code\":1032,\"msg\":\"请先登录\"}", "{\"code\":500,\"msg\":\"服务器错误\"}"}) {
            api.answer("user/has_new_msg", answer);
            int before = seen.size();
            RetrofitManager.create(ApiService.class).getHasNewMessage(NetDefaultParam.getDefaultParam())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseResultConsumer<RecordingView, HasNewMessageBean>(view) {
                        @Override
                        public void onSuccess(HasNewMessageBean data) {
                            seen.add("success " + data.getShow());
                        }

                        @Override
                        public void onError(String msg) {
                            seen.add("error " + msg);
                        }
                    }, error -> seen.add("thrown " + error));
            ApiServer.idleUntil(() -> seen.size() > before);
        }
        assertEquals("[success 2, error 请先登录, error 服务器错误]", seen.toString());
        // hideLoading runs once per answer, success or not: three answers give three.
        assertEquals(3, view.hidden);
        // Code 1032 goes to onError like any other code and never to toBaseLogin.
        assertNull(view.loginOut);
    }

    /**
     * A view that counts hideLoading calls and keeps the LoginOut given to toBaseLogin; every
     * other call is ignored.
     */
    static class RecordingView implements BaseContract.BaseView {
        int hidden;
        LoginOut loginOut;

        @Override public void hideLoading() { hidden++; }
        @Override public void toBaseLogin(LoginOut loginOut) { this.loginOut = loginOut; }
        @Override public void showSuccess(String msg) { }
        @Override public void showFailed(String msg) { }
        @Override public void showLoading() { }
        @Override public void showNoNet() { }
        @Override public void onRetry() { }
        @Override public void showSubLoading() { }
        @Override public void hideSubLoading() { }
        @Override public <T> LifecycleTransformer<T> bindToLife() { return null; }
    }
}
