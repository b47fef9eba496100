/*
 * Holds what an empty-content card in a list needs: an overlay description and a click callback.
 * The constructor stores the row type in the inherited type field and keeps both values, and the
 * getters return them unchanged.
 */
package com.library.zomato.ordering.order.history.recyclerview.data;

import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.callbacks.ClickListener;

public class NoContentViewCardData extends AdapterItem {

    private NitroOverlayData nitroOverlayData;
    private ClickListener listener;

    public NoContentViewCardData(int type, NitroOverlayData nitroOverlayData, ClickListener listener){
        this.type = type;
        this.nitroOverlayData = nitroOverlayData;
        this.listener = listener;
    }

    public ClickListener getListener() {
        return listener;
    }

    public NitroOverlayData getNitroOverlayData() {
        return nitroOverlayData;
    }
}
