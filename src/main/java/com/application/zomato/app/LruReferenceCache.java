package com.application.zomato.app;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A memory cache whose entries are evicted in least-recently-accessed order once the size limit is exceeded.
 */
public class LruReferenceCache<K, V>
{
    /**
     * Access-ordered LinkedHashMap, so each get moves an entry to the end and eviction drops the
     * least recently read one.
     */
    private final HashMap<K, V> lruCache;
    private final HashMap<K, Object> referenceMap = new HashMap<K, Object>();
    private ReferenceQueue<V> referenceQueue = new ReferenceQueue<V>();


    /**
     * @param maxSize the maximum number of entries kept in the cache.
     */
    public LruReferenceCache(final int maxSize) {
        lruCache = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Evicts after an insert pushes the size past maxSize, so at most maxSize entries
                // remain.
                return size() > maxSize;
            }
        };
    }

    public synchronized void clear() {
        lruCache.clear();
        referenceMap.clear();
        // A new queue is created rather than drained, so references queued before clear are no
        // longer seen.
        referenceQueue = new ReferenceQueue<V>();
    }

    /**
     * Drops the strongly held entries; values still referenced elsewhere stay in referenceMap.
     */
    public synchronized void trimCache() {
        lruCache.clear();
    }

}
