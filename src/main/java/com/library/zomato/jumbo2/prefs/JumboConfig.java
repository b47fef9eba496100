package com.library.zomato.jumbo2.prefs;

/**
 * Operations to be performed based on the configs
 */
public interface JumboConfig {

    /**
     * Returns base url provided by implementing providers.
     */
    String getBaseUrl();


    /**
     * Returns whether gzip is enabled or not.
     */
    boolean isGzipEnabled();
}
