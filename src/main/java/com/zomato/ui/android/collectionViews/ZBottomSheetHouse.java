/*
 * Bottom sheet view that reports each size change to an optional BottomSheetChangeListener set
 * through setBottomSheetChangeListener.
 */
package com.zomato.ui.android.collectionViews;

import android.content.Context;
import android.util.AttributeSet;

import com.zomato.ui.android.internal.bottomsheet.BottomSheetHouse;

public class ZBottomSheetHouse extends BottomSheetHouse {

    BottomSheetChangeListener listener;

    public ZBottomSheetHouse(Context context) {
        super(context);
    }

    public ZBottomSheetHouse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBottomSheetHouse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The superclass handles the change first; the listener then gets the same new and old sizes,
     * and is skipped while none is set.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(listener != null) listener.onSizeChanged(w,h,oldw,oldh);
    }

    public void setBottomSheetChangeListener(BottomSheetChangeListener listener) {
        this.listener = listener;
    }
}
