/*
 * Callback that receives one result of type T through onResult.
 */
package com.zomato.commons.helpers.callbacks;

public interface ResultCallback<T> {
    void onResult(T result);
}
