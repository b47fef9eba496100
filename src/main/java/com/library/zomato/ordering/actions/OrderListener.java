/*
 * Callback contract through which OrderEvents delivers immediate simple events and detailed
 * results, tagged with numeric event codes.
 */
package com.library.zomato.ordering.actions;

public interface OrderListener {

    void onSimpleEvent(int event, int responseStatus, String mData, Object action);

    void onEvent(int event, int responseStatus, int resId, Object data,
                 int pos, boolean success, String requestTag,
                 String reason);
}
