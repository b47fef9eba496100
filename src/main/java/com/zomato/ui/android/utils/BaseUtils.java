package com.zomato.ui.android.utils;

import android.content.Context;

/**
 * Base of the kits' helper classes. A subclass whose members are all static passes a null context.
 */
public abstract class BaseUtils {

    /**
     * May be null, so a member that reads it must check it first.
     */
    protected final Context context;

    protected BaseUtils(Context context) {
        this.context = context;
    }
}
