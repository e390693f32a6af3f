// Stand-in for the com.thinkcore cache library, which no registry serves: a memory cache that
// holds its values through references (weak by default; subclasses choose the kind).
package com.thinkcore.cache.memory.impl;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class WeakMemoryCache {
    private final Map<String, Reference<Object>> map = new HashMap<>();

    protected Reference<Object> createReference(Object value) {
        return new WeakReference<Object>(value);
    }

    public synchronized Object get(String key) {
        Reference<Object> ref = map.get(key);
        return ref == null ? null : ref.get();
    }

    public synchronized boolean put(String key, Object value) {
        map.put(key, createReference(value));
        return true;
    }

    public synchronized Object remove(String key) {
        Reference<Object> ref = map.remove(key);
        return ref == null ? null : ref.get();
    }

    public synchronized Collection<String> keys() {
        return new ArrayList<>(map.keySet());
    }

    public synchronized void clear() {
        map.clear();
    }
}
