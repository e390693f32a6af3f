package com.uc56.ucexpress;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's servers for one test: each path answers with the JSON set for it (others with a plain
 * success); every request is kept, as its query string and body, by path.
 */
public final class Served extends Dispatcher {
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> asked = new ConcurrentHashMap<>();
    private LocalServer server;

    public Served answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    public Served start() throws Exception {
        server = new LocalServer(this);
        return this;
    }

    public void stop() throws Exception {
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
        String json = answers.get(parts[0]);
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
}
