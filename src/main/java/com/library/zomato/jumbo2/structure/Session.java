/*
 * A generic contract to push items, finish with a success flag and a Listener, and expose the
 * backing Store.
 */
package com.library.zomato.jumbo2.structure;

public interface Session<T> {
    void push(T t);
    void finish(boolean success, Listener listener);
    Store<T> getStore();
}
