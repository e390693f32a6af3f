/*
 * Holds a process-wide cache of RespZoneBulkGis results keyed by string, plus static checks on a
 * result's zone address. Values are held through soft references inside an age-limited cache
 * created with a limit of 5 * 60. A separate key list records insertion order, so once it passes
 * 100 keys the oldest inserted key is evicted. All state is static and shared by every instance.
 */
package com.uc56.ucexpress.presenter.gis;

import android.text.TextUtils;

import com.thinkcore.cache.memory.impl.LimitedAgeMemoryCache;
import com.thinkcore.cache.memory.impl.WeakMemoryCache;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespZoneBulkGis;
import com.uc56.ucexpress.config.BMSApplication;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.LinkedList;

class GisInnerPresenter {
    /**
     * Overriding createReference makes the weak cache hold soft references, so entries can survive
     * ordinary collections until memory runs low.
     */
    private static volatile LimitedAgeMemoryCache sGisAgeCache = new LimitedAgeMemoryCache(new WeakMemoryCache() {
        @Override
        protected Reference<Object> createReference(Object value) {
            return new SoftReference<Object>(value);
        }
    }, 5 * 60L);
    /**
     * Records keys in insertion order for eviction. A key put twice is recorded twice.
     */
    private static volatile LinkedList<String> sKeys = new LinkedList<String>();
    protected LibAppActivity baseActivity;

    public GisInnerPresenter(LibAppActivity cActivity) {
        baseActivity = cActivity;
    }

    private synchronized static LimitedAgeMemoryCache getGisAgeCache() {
        return sGisAgeCache;
    }

    public static RespZoneBulkGis getCache(String key) {
        Object object = getGisAgeCache().get(key);

        // Returns null for a key that is missing, expired or collected. The cast holds because
        // putCache stores only RespZoneBulkGis values.
        return object == null ? null : (RespZoneBulkGis) object;
    }

    public static void putCache(String key, Object object) {
        if (TextUtils.isEmpty(key) || object == null || !(object instanceof RespZoneBulkGis)) {
            return;
        }

        // Eviction runs only when the list already has more than 100 keys. Starting from 100 keys,
        // a put adds a 101st; the next put removes one and adds one, so the list stays at 101.
        if (sKeys.size() > 100) {
            //以移除最久的再加进去
            getGisAgeCache().remove(sKeys.pollFirst());
        }

        getGisAgeCache().put(key, object);
        sKeys.add(key);
    }

    public boolean hasKey(String key) {
        Collection<String> collection = getGisAgeCache().keys();
        // An empty key, or a cache with no keys, yields false without searching.
        if (TextUtils.isEmpty(key) || collection == null || collection.isEmpty()) {
            return false;
        }

        return collection.contains(key);
    }

    /**
     * Both are cleared together so the key list stays in step with the cache.
     */
    public static void clear() {
        getGisAgeCache().clear();
        sKeys.clear();
    }

    public static boolean isOrgStatus(RespZoneBulkGis respZoneBulkGis) {
        if (respZoneBulkGis != null && respZoneBulkGis.getZoneAdr() != null) {
            // Concatenating onto "" turns a null status into "", so the comparison cannot throw.
            // The result is true only for the code that getOrgStatus maps to the normal string.
            String orgStatus = "";
            if (respZoneBulkGis.getZoneAdr().getOrgStatus() != null) {
                orgStatus += respZoneBulkGis.getZoneAdr().getOrgStatus();
            }
            return orgStatus.equalsIgnoreCase("9901");
        } else {
            return false;
        }
    }

    public static boolean isAreaType(RespZoneBulkGis respZoneBulkGis) {
        // Defaults to true when the response, its address or its areaType text is missing; only a
        // present areaType defers to isAreaType().
        return respZoneBulkGis == null ||
                respZoneBulkGis.getZoneAdr() == null || TextUtils.isEmpty(respZoneBulkGis.getZoneAdr().getAreaType()) ||
                respZoneBulkGis.getZoneAdr().isAreaType();
    }

    public static boolean isWarnOrg(RespZoneBulkGis respZoneBulkGis) {
        // The opposite default: false unless the warn flag text is present and isWarnOrg() is
        // true.
        return respZoneBulkGis != null && respZoneBulkGis.getZoneAdr() != null && !TextUtils.isEmpty(respZoneBulkGis.getZoneAdr().getIsWarnOrg()) &&
                respZoneBulkGis.getZoneAdr().isWarnOrg();
    }

    public static String getOrgStatus(RespZoneBulkGis respZoneBulkGis) {
        // Stays "" for missing data or for any code other than the four matched below.
        String str = "";
        if (respZoneBulkGis != null && respZoneBulkGis.getZoneAdr() != null) {
            String orgStatus = "";
            if (respZoneBulkGis.getZoneAdr().getOrgStatus() != null) {
                orgStatus += respZoneBulkGis.getZoneAdr().getOrgStatus();
            }

            if (orgStatus.equalsIgnoreCase("1021")) {//未审核
                str = BMSApplication.sBMSApplication.getString(R.string.unreview);
            } else if (orgStatus.equalsIgnoreCase("9901")) {//正常
                str = BMSApplication.sBMSApplication.getString(R.string.normal);
            } else if (orgStatus.equalsIgnoreCase("9902")) {//暂停运作
                str = BMSApplication.sBMSApplication.getString(R.string.pause);
            } else if (orgStatus.equalsIgnoreCase("9903")) {//已经停用
                str = BMSApplication.sBMSApplication.getString(R.string.had_stop);
            }
        }

        return str;
    }
}
