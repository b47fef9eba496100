/*
 * TouchableWrapper calls this on down and up; returning true means the event is consumed.
 */
package com.library.zomato.ordering.utils;

public interface TouchChangeListener {
    boolean onTouchChanged(Object object);
}
