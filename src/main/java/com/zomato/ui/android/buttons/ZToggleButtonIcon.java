/*
 * Toggle button that renders its label in FontWrapper's icon font at a fixed 15dp, overriding any
 * XML size.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ToggleButton;

import com.zomato.ui.android.utils.fonts.FontWrapper;

public class ZToggleButtonIcon extends ToggleButton {
    private FontWrapper.Fonts iconFontType = FontWrapper.Fonts.IconFont;

    public ZToggleButtonIcon(Context context) {
        super(context);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        this.setTypeface(FontWrapper.getTypefaceWithContext(getContext(), iconFontType));
        // Passing a plain int replaces any state-based color list, so the color current at
        // construction is used in every checked and pressed state.
        setTextColor(getCurrentTextColor());
    }

    public ZToggleButtonIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        this.setTypeface(FontWrapper.getTypefaceWithContext(getContext(), iconFontType));
        setTextColor(getCurrentTextColor());
    }
}
