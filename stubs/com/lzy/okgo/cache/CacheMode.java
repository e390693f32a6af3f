// Stand-in for the OkGo library (com.lzy.okgo), which no registry serves: how responses are
// cached (the app asks for none).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
