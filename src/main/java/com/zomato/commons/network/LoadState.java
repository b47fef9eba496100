package com.zomato.commons.network;

/**
 * Where a screen's data load stands.
 */
public enum LoadState {
    /**
     * Reordering these constants changes their ordinal values, which stored or compared ordinals
     * would see.
     */
    LOADED,
    LOADING,
    FAILED,
    INTERNET_NOT_AVBL,
    NO_CONTENT,
    PARTIAL_LOAD
}
