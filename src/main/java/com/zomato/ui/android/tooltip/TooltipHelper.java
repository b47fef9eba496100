package com.zomato.ui.android.tooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a view's context, to open the sign-in screen from it.
 */
public class TooltipHelper {

    /**
     * The activity that the context is or wraps, or null when there is none.
     */
    public static Activity getLoginActivity(Context context) {
        Context current = context;
        // Activities are ContextWrappers, so base contexts are unwrapped until one is met; a
        // context that wraps nothing ends the walk with null.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
