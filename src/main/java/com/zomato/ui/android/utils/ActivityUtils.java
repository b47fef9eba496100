package com.zomato.ui.android.utils;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Steps a screen takes before it sets its content view.
 */
public class ActivityUtils {

    /**
     * Drops the window title, so a screen that hosts a full-height sheet shows no bar above it.
     * Must run before setContentView.
     */
    public static void prepareActivity(Activity activity) {
        // AppCompat activities take the flag through supportRequestWindowFeature so that it
        // reaches their own bar; other activities use the platform call.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }
}
