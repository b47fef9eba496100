/*
 * A generic storage contract: put items with a Task, read pages of key-value pairs, count the
 * items, and setPages.
 */
package com.library.zomato.jumbo2.structure;

import java.util.ArrayList;

public interface Store<T> {
    void put(T t, Task task);
    ArrayList<KeyValue2<T>> getPage(int size);
    int count();
    void setPages(ArrayList<KeyValue2<T>> sent);
}
