// Stand-in for OkGo's GetRequest: a small working replacement on OkHttp, written from this project's calls.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** A GET of one url; T is the result type the caller expects (File for downloads). */
public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Runs the GET on OkGo's client, asking for the bytes from `from` on when it is above 0. */
    public Response execute(long from) throws IOException {
        // OkGo's own execute() takes no argument; this one adds the Range header itself.
        Request.Builder builder = new Request.Builder().url(url);
        if (from > 0) {
            builder.header("Range", "bytes=" + from + "-");
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build()).execute();
    }
}
