package com.uc56.ucexpress;

import backend.LocalServer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's servers for one test: each path answers with the JSON set for it (others with a plain
 * success); every request is kept, as its query string and body, by path.
 */
public final class Served extends Dispatcher {
    /** An answer that depends on the request (its query string and body). */
    public interface Answer {
        String to(String request);
    }

    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> asked = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
    private LocalServer server;

    public Served answer(String path, final String json) {
        return answer(path, new Answer() {
            @Override
            public String to(String request) {
                return json;
            }
        });
    }

    public Served answer(String path, Answer answer) {
        answers.put(path, answer);
        return this;
    }

    /** Keeps the answers to the path back until {@link #release()} (a slow server). */
    public Served hold(String path) {
        held.put(path, new CountDownLatch(1));
        return this;
    }

    public void release() {
        for (CountDownLatch latch : held.values()) {
            latch.countDown();
        }
    }

    public Served start() throws Exception {
        server = new LocalServer(this);
        return this;
    }

    public void stop() throws Exception {
        release();
        if (server != null) {
            server.stop();
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String[] parts = request.getPath().split("\\?", 2);
        String sent = parts.length > 1 ? decode(parts[1]) : "";
        sent += request.getBody().readUtf8();
        synchronized (asked) {
            List<String> list = asked.get(parts[0]);
            if (list == null) {
                list = new ArrayList<>();
                asked.put(parts[0], list);
            }
            list.add(sent);
        }
        CountDownLatch latch = held.get(parts[0]);
        if (latch != null) {
            try {
                latch.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Answer answer = answers.get(parts[0]);
        String json = answer == null ? null : answer.to(sent);
        return new MockResponse().setBody(json != null ? json : "{\"success\":true,\"status\":2000}");
    }

    private static String decode(String query) {
        try {
            return URLDecoder.decode(query, "UTF-8");
        } catch (Exception e) {
            return query;
        }
    }

    /** The requests sent to the path (query string, then body), oldest first. */
    public List<String> asked(String path) {
        synchronized (asked) {
            List<String> list = asked.get(path);
            return list == null ? new ArrayList<String>() : new ArrayList<>(list);
        }
    }

    /** The last request sent to the path, or null. */
    public String last(String path) {
        List<String> list = asked(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Waits (running the app) until a request to the path holds the text; returns all sent there. */
    public String awaitAsked(final String path, final String text) throws Exception {
        AppRun.until(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return asked(path).toString().contains(text);
            }
        });
        return asked(path).toString();
    }
}
