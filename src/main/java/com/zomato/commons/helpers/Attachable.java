package com.zomato.commons.helpers;

/**
 * Defines a basic contract for attachable classes.
 * <p>
 *   The basic logic is for the {@link #attach()} calls for things to start, and {@link #detach()}
 *   calls for things to end.
 * </p>
 */
public interface Attachable {
    void attach();
    void detach();
}
