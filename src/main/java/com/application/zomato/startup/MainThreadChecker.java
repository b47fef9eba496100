/*
 * Reports whether the calling thread's looper is the main looper; a thread without a looper gets
 * false.
 */
package com.application.zomato.startup;

import android.os.Looper;

public class MainThreadChecker {
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
