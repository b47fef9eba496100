/*
 * Extends LinearLayout so that, after every layout pass, an optional listener receives this view's
 * left, top, right and bottom edges, measured relative to its parent, once the children have
 * already been placed.
 */
package com.zomato.ui.android.customViewGroups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MeasurableLinearLayout extends LinearLayout {
    /**
     * Package-visible listener; while it is null no notification is sent.
     */
    MeasurableLayoutCallBack layoutCallBack;

    public MeasurableLinearLayout(Context context) {
        super(context);
    }

    public MeasurableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasurableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeasurableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The normal layout runs first so children are positioned before the listener is told; the
        // listener fires on every pass, even when changed is false.
        super.onLayout(changed, left, top, right, bottom);
        if (layoutCallBack != null) {
            layoutCallBack.onPositionsLaidOut(left, top, right, bottom);
        }
    }

    public void setMeasurableLayoutCallBack(MeasurableLayoutCallBack measurableLayoutCallBack) {
        this.layoutCallBack = measurableLayoutCallBack;
    }
}
