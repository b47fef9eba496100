/*
 * Declares the binding contract for a layout that holds a content frame and an overlay, with a
 * LiveData of overlay data as its variable. Subclasses observe that LiveData in setOverlayLiveData
 * and push each value into the overlay.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public abstract class OverlayBaseBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final NitroOverlay overlay;
    /**
     * Holds the LiveData last passed to setOverlayLiveData; it is null until one is set.
     */
    protected androidx.lifecycle.LiveData<NitroOverlayData> mOverlayLiveData;

    protected OverlayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout frameContainer, NitroOverlay overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.overlay = overlay;
    }

    public abstract void setOverlayLiveData(androidx.lifecycle.LiveData<NitroOverlayData> overlayLiveData);
}
