/*
 * Process-wide LiveData that carries string actions: refreshHome publishes the refresh-home
 * action, and clear publishes an empty string so observers can reset.
 */
package com.library.zomato.ordering.zpl;

import androidx.lifecycle.LiveData;

public class ZPLActionLiveData extends LiveData<String> {

    public static final String ACTION_REFRESH_HOME = "refresh_home";
    private static ZPLActionLiveData sInstance;

    public static ZPLActionLiveData get() {
        if (sInstance == null) {
            sInstance = new ZPLActionLiveData();
        }
        return sInstance;
    }

    public void refreshHome() {
        setValue(ACTION_REFRESH_HOME);
    }

    public void clear() {
        setValue("");
    }
}
