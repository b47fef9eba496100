/*
 * A plain AppCompatImageView type for a photo view; the three constructors only forward to the
 * superclass, so it can be created in code or inflated from XML.
 */
package com.zomato.ui.android.imageViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of a full-screen photo page.
 */
public class ZPhotoImageView extends AppCompatImageView {

    public ZPhotoImageView(Context context) {
        super(context);
    }

    public ZPhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZPhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
