/*
 * Receives the four edge coordinates a layout reports after laying out.
 */
package com.zomato.ui.android.customViewGroups;

public interface MeasurableLayoutCallBack {
    void onPositionsLaidOut(int left, int top, int right, int bottom);
}
