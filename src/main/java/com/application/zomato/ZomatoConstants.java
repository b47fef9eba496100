/*
 * Holds two shared, boxed Integer constants in a final class.
 */
package com.application.zomato;

public final class ZomatoConstants {

    public static final Integer DEFAULT_VALUE = 0;
    public static final Integer DEFAULT_CODE = 457;

}
