/*
 * Wraps a NitroOverlay in a RecyclerView view holder so an overlay can appear as a list row. The
 * holder builds its own overlay with a size type, 3 by default, sets it to span the parent's width
 * and wrap its height, and forwards bound NitroOverlayData and the retry listener to it.
 */
package com.zomato.ui.android.overlay;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class NitroOverlayHolder extends BindingViewHolder {
    private NitroOverlay nitroOverlay;

    public NitroOverlayHolder(@NonNull Context context) {
        this(context, 3);
    }

    public NitroOverlayHolder(@NonNull Context context, int size) {
        super(new NitroOverlay(context, size), null);
        nitroOverlay = (NitroOverlay) itemView;
        nitroOverlay.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    public void setData(NitroOverlayData data) {
        if(nitroOverlay != null) {
            nitroOverlay.setItem(data);
        }
    }

    @Override
    public void bind(Object data) {
        // Null and non-overlay items are ignored, so the overlay keeps its previous state.
        if(data!=null && data instanceof NitroOverlayData){
            setData((NitroOverlayData) data);
        }
    }

    public void setOverlayClickInterface(NitroOverlay.RetryListener listener) {
        nitroOverlay.setOverlayClickInterface(listener);
    }
}
