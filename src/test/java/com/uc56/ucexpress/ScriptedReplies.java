package com.uc56.ucexpress;

import backend.LocalServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's servers for one test: a reply per path ending or, for the gateway calls that name
 * their service in the body, per text of the body (the first that matches); every other request
 * is answered with success. Keeps each request (path with query, and body).
 */
public final class ScriptedReplies {
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    public final List<String[]> requests = new CopyOnWriteArrayList<>();
    private final LocalServer server;

    public ScriptedReplies() throws Exception {
        server = new LocalServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String[] seen = {request.getPath(), request.getBody().readUtf8()};
                requests.add(seen);
                for (Map.Entry<String, MockResponse> reply : replies.entrySet()) {
                    if (matches(seen, reply.getKey())) {
                        return reply.getValue();
                    }
                }
                return new MockResponse().setBody("{\"success\":true,\"status\":2000}");
            }
        });
    }

    private static boolean matches(String[] request, String key) {
        return request[0].replaceAll("\\?.*", "").endsWith(key) || request[1].contains(key);
    }

    public ScriptedReplies answer(String key, String json) {
        return reply(key, new MockResponse().setBody(json));
    }

    public ScriptedReplies reply(String key, MockResponse response) {
        replies.put(key, response);
        return this;
    }

    public ScriptedReplies fail(String key, int code, String json) {
        return reply(key, new MockResponse().setResponseCode(code).setBody(json));
    }

    /**
     * Runs the main looper until the condition holds, moving its clock on 100 ms a round so that
     * what the app posts with a delay runs too (at most 10 s of real time).
     */
    public static void until(final Callable<Boolean> condition) throws Exception {
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return condition.call();
            }
        });
    }

    /** The request whose path ends with the key or whose body holds it, once it has come. */
    public String[] await(final String key) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(key) != null;
            }
        });
        return find(key);
    }

    /** The full path (with query) of the awaited request. */
    public String awaitPath(String key) throws Exception {
        return await(key)[0];
    }

    /** The body of the awaited request. */
    public String awaitBody(String key) throws Exception {
        return await(key)[1];
    }

    public String[] find(String key) {
        for (String[] request : requests) {
            if (matches(request, key)) {
                return request;
            }
        }
        return null;
    }

    public void stop() throws Exception {
        server.stop();
    }
}
