/*
 * Stand-in for the ProGuard-renamed LRU cache of the Android support library, which no registry
 * serves under this name. Only the members the app calls: a(Object) gets, a(Object, Object) puts,
 * b(Object) sizes an entry. It hands on to android.support.v4.util.LruCache.
 */
package android.support.v4.c;

import android.support.v4.util.LruCache;

public class c {
    private final LruCache cache;

    public c(int maxSize) {
        cache = new LruCache(maxSize) {
            @Override
            protected int sizeOf(Object key, Object value) {
                return b(value);
            }
        };
    }

    public final Object a(Object key) {
        return cache.get(key);
    }

    public final Object a(Object key, Object value) {
        return cache.put(key, value);
    }

    protected int b(Object value) {
        return 1;
    }
}
