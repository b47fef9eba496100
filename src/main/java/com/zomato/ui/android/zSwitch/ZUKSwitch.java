/*
 * Switch that keeps stock SwitchCompat behaviour; every constructor calls init, which has an empty
 * body, so nothing changes after the superclass has finished.
 */
package com.zomato.ui.android.zSwitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class ZUKSwitch extends SwitchCompat {

    public ZUKSwitch(Context context) {
        super(context);
        init();
    }

    public ZUKSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZUKSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }
}
