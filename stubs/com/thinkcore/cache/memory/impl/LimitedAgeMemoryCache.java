// Stand-in for the com.thinkcore cache library, which no registry serves: wraps a cache and drops
// entries older than the given age in seconds when they are read.
package com.thinkcore.cache.memory.impl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LimitedAgeMemoryCache {
    private final WeakMemoryCache cache;
    private final long maxAgeMillis;
    private final Map<String, Long> putTimes = new HashMap<>();

    public LimitedAgeMemoryCache(WeakMemoryCache cache, long maxAgeSeconds) {
        this.cache = cache;
        this.maxAgeMillis = maxAgeSeconds * 1000;
    }

    public synchronized Object get(String key) {
        Long time = putTimes.get(key);
        if (time != null && System.currentTimeMillis() - time > maxAgeMillis) {
            remove(key);
        }
        return cache.get(key);
    }

    public synchronized boolean put(String key, Object value) {
        boolean put = cache.put(key, value);
        if (put) {
            putTimes.put(key, System.currentTimeMillis());
        }
        return put;
    }

    public synchronized Object remove(String key) {
        putTimes.remove(key);
        return cache.remove(key);
    }

    public synchronized Collection<String> keys() {
        return cache.keys();
    }

    public synchronized void clear() {
        putTimes.clear();
        cache.clear();
    }
}
