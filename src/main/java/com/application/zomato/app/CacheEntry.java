/*
 * Holds one cached response: its URL, raw bytes, lifetime, save time, an id and a type, matching
 * one row of the response cache table.
 */
package com.application.zomato.app;

public class CacheEntry {

    String url;
    byte[] object;
    /**
     * Lifetime in seconds: ResponseCacheDbHelper.deleteExpired multiplies it by 1000 and adds it
     * to timestamp.
     */
    long timeLive;
    long timestamp;
    long zomatoId;
    String type;

    public CacheEntry(){}

    public CacheEntry(String url, String type, long timeLive, long timestamp, long zomatoId, byte[] object){
        this.url = url;
        this.object = object;
        this.timeLive = timeLive;
        this.timestamp = timestamp;
        this.zomatoId = zomatoId;
        this.type = type;
    }

    /**
     * The shorter constructors leave timestamp, zomatoId and type at 0 or null; this one widens
     * the int lifetime to long.
     */
    public CacheEntry(String url, byte[] object, int timeLive){
        this.url = url;
        this.object = object;
        this.timeLive = timeLive;
    }

    public CacheEntry(String url, byte[] object){
        this.url = url;
        this.object = object;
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
