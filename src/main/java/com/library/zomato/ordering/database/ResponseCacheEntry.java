/*
 * Value object for one row of ResponseCacheHelper's table. ResponseCacheHelper treats timestamp as
 * epoch milliseconds and timeLive as seconds. The two short constructors leave timestamp at 0, so
 * if saved, such an entry counts as expired: with timeLive 3600, it expired at 3,600,000 ms. Type,
 * id and timestamp are only set by the six-argument constructor.
 */
package com.library.zomato.ordering.database;

public class ResponseCacheEntry {
    public ResponseCacheEntry(String url, byte[] object, int timeLive) {
        this.url = url;
        this.object = object;
        this.timeLive = timeLive;
    }

    public ResponseCacheEntry(String url, byte[] object) {
        this.url = url;
        this.object = object;
    }

    String type;
    long zomatoId;
    long timestamp;
    long timeLive;
    String url;
    byte[] object;

    /**
     * The parameter order matches the column order that ResponseCacheHelper queries, which builds
     * entries by cursor index.
     */
    public ResponseCacheEntry(String url, String type, long timeLive, long timestamp, long zomatoId, byte[] object){
        this.url = url;
        this.object = object;
        this.timeLive = timeLive;
        this.timestamp = timestamp;
        this.zomatoId = zomatoId;
        this.type = type;
    }

    public ResponseCacheEntry() {
    }
    public byte[] getObject() {
        return object;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public String getUrl() {
        return url;
    }
    public long getTimeLive() {
        return timeLive;
    }
    public String getType() {
        return type;
    }
    public long getZomatoId() {
        return zomatoId;
    }

}
