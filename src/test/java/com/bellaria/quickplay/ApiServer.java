/*
 * A JUnit rule that starts the server before each test and shuts it down after. Tests register
 * answers by path with ok or answer. The dispatcher records every request and serves the
 * registered answer, and sent filters that record by path. idleUntil drives the main looper so
 * that callbacks posted from network threads run on the test thread.
 */
package com.bellaria.quickplay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.net.InetAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test rule: a MockWebServer on 127.0.0.1 at the port of quickplay.api.url (the app's base URL,
 * which the build sets; 18089 unless -Dtest.api.port says otherwise), answering each path with the test's own JSON (a non-200 envelope where the
 * test gave none), and the main-looper pump that lets the app's Rx answers arrive.
 */
public class ApiServer extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    /**
     * Written from the server's dispatch thread and read by the test, hence a copy-on-write list.
     */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Keyed by "/" plus the path. A later answer for the same path replaces the earlier one, and
     * one response object serves every request to that path.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    /** Answers the path (as in ApiService, without the leading "/") with an envelope around data. */
    public ApiServer ok(String path, String dataJson) {
        // dataJson is inserted as raw JSON, so a string value must carry its own quotes.
        return answer(path, "{\"code\":200,\"msg\":\"ok\",\"data\":" + dataJson + "}");
    }

    public ApiServer answer(String path, String body) {
        answers.put("/" + path, new MockResponse().setBody(body).setHeader("Content-Type", "application/json"));
        return this;
    }

    public ApiServer answer(String path, MockResponse response) {
        answers.put("/" + path, response);
        return this;
    }

    /** The requests sent to the path so far. */
    public List<RecordedRequest> sent(String path) {
        List<RecordedRequest> list = new CopyOnWriteArrayList<>();
        for (RecordedRequest request : requests) {
            // The query string is dropped before comparing, so "user/info?id=3" counts as
            // "user/info".
            if (URI.create(request.getPath()).getPath().equals("/" + path)) list.add(request);
        }
        return list;
    }

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse answer = answers.get(URI.create(request.getPath()).getPath());
                // The fallback keeps HTTP status 200 and signals the miss only in the body's code
                // 404.
                return answer != null ? answer
                        : new MockResponse().setBody("{\"code\":404,\"msg\":\"no data\",\"data\":null}");
            }
        });
        // Binding to the port named by the URL lets the app's built-in base URL reach this server;
        // start throws if the port is taken.
        server.start(InetAddress.getByName("127.0.0.1"),
                URI.create(System.getProperty("quickplay.api.url", "http://127.0.0.1:18089/")).getPort());
    }

    @Override
    protected void after() {
        try {
            // Shutdown errors are swallowed so they cannot mask the test's own result.
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // Each round runs every task due on the main looper, then sleeps 5 ms of real time so
            // network threads can post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
