/*
 * Wraps a NitroOverlay as a list row and fills it from overlay data on each bind.
 */
package com.library.zomato.ordering.order.history.recyclerview.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.zdatakit.callbacks.ClickListener;

public class OverlayViewHolder extends RecyclerView.ViewHolder {

    NitroOverlay overlay;
    ClickListener refreshListener;

    public OverlayViewHolder(NitroOverlay view) {
        super(view);
        this.overlay = view;
    }

    /**
     * A null listener leaves in place any refresh click listener from an earlier bind.
     */
    public void bind(NitroOverlayData data, ClickListener listener){
        overlay.setItem(data);
        this.refreshListener = listener;
        if(this.refreshListener != null){
            overlay.setCustomRefreshViewClickListener(refreshListener);
        }
    }
}
