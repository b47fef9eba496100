package com.zomato.zdatakit.callbacks;

/**
 * Implemented by models that expose an id.
 */
public interface Identifiable {
    /**
     * Ids are strings, so callers compare them with equals, not ==.
     */
    public String getId();
}
