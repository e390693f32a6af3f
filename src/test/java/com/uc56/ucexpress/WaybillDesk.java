package com.uc56.ucexpress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The servers' side for the order and waybill tests: answers each path with the JSON the test
 * scripted (a path ending matches), else a bare success, and keeps every request body by path.
 */
public final class WaybillDesk extends Dispatcher {
    public static final String OK = "{\"success\":true,\"status\":2000}";
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String[]> asked = new ArrayList<>();

    /** Answers requests whose path ends with the given one. */
    public WaybillDesk answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    /** Answers requests whose path ends with the given one and whose body holds the text. */
    public WaybillDesk answer(String path, String holding, String json) {
        answers.put(path + "|" + holding, json);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().replaceAll("\\?.*", "");
        String body = request.getPath().contains("?") ? request.getPath().replaceAll("^[^?]*\\?", "") + "&" : "";
        body += request.getBody().readUtf8();
        synchronized (asked) {
            asked.add(new String[]{path, body});
        }
        for (Map.Entry<String, String> entry : answers.entrySet()) {
            String[] key = entry.getKey().split("\\|", 2);
            if (key.length == 2 && path.endsWith(key[0]) && body.contains(key[1])) {
                return new MockResponse().setBody(entry.getValue());
            }
        }
        for (Map.Entry<String, String> entry : answers.entrySet()) {
            if (path.endsWith(entry.getKey())) {
                return new MockResponse().setBody(entry.getValue());
            }
        }
        return new MockResponse().setBody(OK);
    }

    /** The body of the last request to a path ending so, or null. */
    public String body(String path) {
        synchronized (asked) {
            for (int i = asked.size() - 1; i >= 0; i--) {
                if (asked.get(i)[0].endsWith(path)) {
                    return asked.get(i)[1];
                }
            }
        }
        return null;
    }

    /** Runs the app until it has sent a request to the path; returns its body. */
    public String await(final String path) throws Exception {
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return body(path) != null;
            }
        });
        return body(path);
    }

    /** Forgets the requests made so far. */
    public void clear() {
        synchronized (asked) {
            asked.clear();
        }
    }

    /** Every path asked so far, in order (for reading a run). */
    public String paths() {
        StringBuilder out = new StringBuilder();
        synchronized (asked) {
            for (String[] one : asked) {
                out.append(one[0]).append(' ').append(one[1].length() > 300 ? one[1].substring(0, 300) : one[1]).append('\n');
            }
        }
        return out.toString();
    }
}
