/*
 * Lazily created shared LiveData that emits an empty string on each refreshHome call.
 */
package com.library.zomato.ordering.utils;

import androidx.lifecycle.LiveData;

public class HomeRefreshLiveData extends LiveData<String> {
    private static HomeRefreshLiveData sInstance;

    private HomeRefreshListener mListener = value -> setValue(value);

    public static HomeRefreshLiveData get() {
        if (sInstance == null) {
            sInstance = new HomeRefreshLiveData();
        }
        return sInstance;
    }

    /**
     * LiveData notifies observers on every setValue, so repeated empty strings still dispatch;
     * call it on the main thread.
     */
    public void refreshHome() {
        mListener.refreshHome("");
    }
}
