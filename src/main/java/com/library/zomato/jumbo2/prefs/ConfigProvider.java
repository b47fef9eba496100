package com.library.zomato.jumbo2.prefs;

/**
 * To be implemented by providers which want to supply their own {@link JumboConfig}.
 *
 * Configuration includes api end point url, and other similar settings.
 */
public interface ConfigProvider {

    /**
     * Called once per ApiClient instance, and the result decides the endpoint and compression.
     */
    JumboConfig createConfig();
}
