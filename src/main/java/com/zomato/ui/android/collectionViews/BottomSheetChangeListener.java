/*
 * Callback for size changes of a bottom sheet view, giving both the new and the previous width and
 * height.
 */
package com.zomato.ui.android.collectionViews;

public interface BottomSheetChangeListener {
    void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
}
