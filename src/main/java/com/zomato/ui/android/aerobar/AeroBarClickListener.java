package com.zomato.ui.android.aerobar;

/** Taps on an aerobar item: the item itself, its left action and its right action. */
public interface AeroBarClickListener {

    /**
     * The tapped item is passed in, so one listener can serve several items.
     */
    void onItemClicked(AeroBarData data);

    void onLeftActionClicked(AeroBarData data);

    void onRightActionClicked(AeroBarData data);
}
