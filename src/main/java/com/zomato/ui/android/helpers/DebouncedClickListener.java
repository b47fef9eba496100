/*
 * Click listener that drops repeat clicks on the same view when they arrive within an interval,
 * and passes the other clicks to onDebouncedClick. Each view's last click time is tracked
 * separately.
 */
package com.zomato.ui.android.helpers;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedClickListener implements View.OnClickListener {


    private final long intervalMillis;

    /**
     * Weak keys let views that are no longer referenced elsewhere drop out of the map.
     */
    private Map<View, Long> lastClickTimes;


    // default constructor
    public DebouncedClickListener() {
        // Defaults to a 300 ms window.
        this(300);
    }

    public DebouncedClickListener(final long intervalMillis) {

        // A zero or negative interval falls back to 100 ms.
        this.intervalMillis = (intervalMillis <= 0) ? 100 : intervalMillis;
        this.lastClickTimes = new WeakHashMap<>();
    }


    @Override
    public void onClick(final View v) {
        final Long lastClickTime = this.lastClickTimes.get(v);
        final long now = SystemClock.uptimeMillis();

        // The time is stored before the check, so every click, including a dropped one, restarts
        // the window. With a 300 ms interval, clicks at 0, 200 and 400 ms deliver only the first.
        this.lastClickTimes.put(v, now);

        if (lastClickTime == null || Math.abs(now - lastClickTime) > this.intervalMillis) {
            this.onDebouncedClick(v);
        }
    }


    public abstract void onDebouncedClick(View v);


}
