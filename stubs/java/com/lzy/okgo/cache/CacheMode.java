// Stand-in for OkGo's CacheMode (com.lzy.okgo.cache): this app only asks for no caching.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
