/*
 * Two-level map keyed first by K1 and then by K2, built from nested ConcurrentHashMaps so that
 * each outer key owns its own inner map. put creates the inner map on first use, while
 * remove(key1, key2) leaves an emptied inner map in place, so containsKey(key1) can stay true with
 * no values. get(K1), getFirstKeys and getAllValues(K1) hand back the live maps or views, so
 * changes show through both ways; getAllValues() instead copies into a new list.
 */
package com.welravia.ipcall.base.injection.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DoubleKeyValueMap<K1, K2, V> {
    /**
     * ConcurrentHashMap rejects null keys, so any lookup here with a null key1 throws
     * NullPointerException.
     */
    private ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> k1_k2V_map;

    public DoubleKeyValueMap() {
        k1_k2V_map = new ConcurrentHashMap<>();
    }

    /**
     * 查是否存在
     */
    public boolean containsKey(K1 key1, K2 key2) {

        if (k1_k2V_map.containsKey(key1)) {
            ConcurrentHashMap<K2, V> k2VConcurrentHashMap = k1_k2V_map.get(key1);
            // The second key is checked only in the inner map of key1; the same K2 under another
            // K1 does not count.
            return k2VConcurrentHashMap.containsKey(key2);
        }
        return false;
    }


    /**
     * 查是否存在
     */
    public boolean containsKey(K1 key1) {
        return k1_k2V_map.containsKey(key1);
    }

    /**
     * 移除
     */
    public void remove(K1 key1) {
        k1_k2V_map.remove(key1);
    }

    /**
     * 移除
     */
    public void remove(K1 key1,K2 key2) {
        // Removing the last entry of an inner map leaves that empty map stored under key1.
        ConcurrentHashMap<K2, V> k2VConcurrentHashMap = k1_k2V_map.get(key1);
        if(k2VConcurrentHashMap!=null){
            k2VConcurrentHashMap.remove(key2);
        }
    }

    /**
     * 添加数据
     */
    public void put(K1 key, K2 requestCode, V value) {
        // Any null argument turns put into a silent no-op, because ConcurrentHashMap cannot store
        // nulls.
        if (key == null || requestCode == null || value == null) {
            return;
        }
        // Putting the same key pair again replaces the value; e.g. put(a,1,x) then put(a,1,y)
        // leaves y and a size of 1.
        if (k1_k2V_map.containsKey(key)) {
            ConcurrentHashMap<K2, V> k2VConcurrentHashMap = k1_k2V_map.get(key);
            if (k2VConcurrentHashMap != null) {
                k2VConcurrentHashMap.put(requestCode, value);
            } else {
                k2VConcurrentHashMap = new ConcurrentHashMap<>();
                k2VConcurrentHashMap.put(requestCode, value);
                k1_k2V_map.put(key, k2VConcurrentHashMap);
            }
        } else {
            ConcurrentHashMap<K2, V> k2VConcurrentHashMap = new ConcurrentHashMap<>();
            k2VConcurrentHashMap.put(requestCode, value);
            k1_k2V_map.put(key, k2VConcurrentHashMap);

        }


    }

    /**
     * 获取所有的第一级key
     */
    public Set<K1> getFirstKeys() {
        // Live key view: later puts and removes show through, and removing from it removes the
        // whole group.
        return k1_k2V_map.keySet();
    }

    /**
     * Returns the inner map itself, or null when the key is absent, so edits through it change
     * this map.
     */
    public ConcurrentHashMap<K2, V> get(K1 firstKey) {
        return k1_k2V_map.get(firstKey);

    }

    /**
     * 获取数据
     */
    public V get(K1 key, K2 requestCode) {
        ConcurrentHashMap<K2, V> k2VConcurrentHashMap = k1_k2V_map.get(key);
        if (k2VConcurrentHashMap != null) {
            return k2VConcurrentHashMap.get(requestCode);
        }
        return null;
    }

    /**
     * 获取该组所有的值
     */
    public Collection<V> getAllValues(K1 key) {
        // A live view of one group's values, or null when key1 has no group.
        ConcurrentHashMap<K2, V> k2VConcurrentHashMap = k1_k2V_map.get(key);
        if (k2VConcurrentHashMap != null) {
            Collection<V> values = k2VConcurrentHashMap.values();
            return values;
        }
        return null;
    }

    /**
     * 获取全部的value
     */
    public Collection<V> getAllValues() {
        // Copies every inner value into a new list; e.g. {a:{1:x,2:y}, b:{1:z}} yields three
        // elements in hash iteration order.
        Set<K1> keySet = k1_k2V_map.keySet();
        Collection<V> values = null;
        if (keySet != null) {
            values = new ArrayList<>();
            for (K1 key : keySet) {
                Collection<V> allValues = k1_k2V_map.get(key).values();
                if (allValues != null) {
                    values.addAll(allValues);
                }
            }
        }
        return values;
    }

    /**
     * 所有内层值的总数
     */
    public int size() {
        // Counts inner entries, not outer keys: the example above gives 3, and an outer key with
        // an empty inner map adds 0.
        int size = k1_k2V_map.size();
        if (size == 0) {
            return 0;
        } else {
            int childCount = 0;
            for (ConcurrentHashMap<K2, V> k2VConcurrentHashMap : k1_k2V_map.values()) {
                childCount += k2VConcurrentHashMap.size();
            }
            return childCount;
        }
    }


    /**
     * 清空
     */
    public void clear() {

        // Inner maps are cleared first, so a caller still holding one from get(K1) sees it emptied
        // as well.
        if (k1_k2V_map.size() > 0) {
            for (ConcurrentHashMap<K2, V> k2VConcurrentHashMap : k1_k2V_map.values()) {
                k2VConcurrentHashMap.clear();
            }
            k1_k2V_map.clear();
        }

    }
}
