package com.application.zomato.firstRunOverlay;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The first-run overlay's view that OverlayHelper keeps for the overlay on screen.
 */
public class ShowcaseView extends RelativeLayout {

    /**
     * With only this constructor, the view can be built in code but not inflated from a layout
     * file.
     */
    public ShowcaseView(Context context) {
        super(context);
    }
}
