package com.zomato.ui.android.overlay;

import androidx.databinding.k;

/**
 * Bindable source of the data that drives an overlay.
 */
public interface OverlayDataProvider extends k {
    NitroOverlayData getOverlayData();
}
