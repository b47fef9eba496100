/*
 * Observable source that supplies the NitroOverlayData for an overlay.
 */
package com.zomato.ui.android.overlay;

import androidx.databinding.Observable;

public interface OverlayDataProvider extends Observable {
    NitroOverlayData getOverlayData();
}
