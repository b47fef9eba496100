/*
 * Keeps one static ReviewHost: after a non-null host is registered, later register calls leave it
 * unchanged.
 */
package com.zomato.library.mediakit.host;

public class HostHolder {

    public static ReviewHost host;

    public static void register(ReviewHost reviewHost) {
        if (null == host) {
            host = reviewHost;
        }
    }
    public static ReviewHost getHost() {
        return host;
    }
}
