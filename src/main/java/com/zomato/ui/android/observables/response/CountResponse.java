/*
 * Immutable value pairing a count with an enabled flag; the constructor sets both fields once.
 */
package com.zomato.ui.android.observables.response;

public class CountResponse {
    private int count;
    private boolean enabled;

    public CountResponse(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
