/*
 * Bundles the list-attach, overlay-retry and overlay-data contracts into one interface for list
 * view models to implement.
 */
package com.zomato.ui.android.simpleRvActivity;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewAttachable;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.OverlayDataProvider;

public interface RecyclerViewCallbacks extends RecyclerViewAttachable, NitroOverlay.RetryListener,
        OverlayDataProvider {
}
