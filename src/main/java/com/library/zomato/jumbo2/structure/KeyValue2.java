/*
 * A generic pair of a string key and a value of type T. Store.getPage returns its pages as lists
 * of these.
 */
package com.library.zomato.jumbo2.structure;

public class KeyValue2<T> {
    String key;
    T value;

    public KeyValue2(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }
    public T getValue() {
        return value;
    }
}
