/*
 * Toggle button with a fixed 14dp text size and a typeface from FontWrapper, chosen by an XML type
 * attribute. The attribute is read before the typeface is applied so the chosen font is the one
 * used; the code-only constructor always gets Regular. Setting the size after super overrides any
 * size given in XML.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ToggleButton;

import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.fonts.FontWrapper;

public class ZToggleButton extends ToggleButton {
    private FontWrapper.Fonts fontType = FontWrapper.Fonts.Regular;

    public ZToggleButton(Context context) {
        super(context);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        this.setTypeface(FontWrapper.getTypefaceWithContext(getContext(), fontType));
    }

    public ZToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        this.setTypeface(FontWrapper.getTypefaceWithContext(getContext(), fontType));
    }

    private void readAttributes(AttributeSet attrs, Context context) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZToggleButton);
        // Type 0 maps to Regular and 1 to Bold; any other value keeps the Regular default.
        int type = a.getInt(R.styleable.ZToggleButton_ztogglebutton_type, 0);

        switch (type) {
            case 0:
                fontType = FontWrapper.Fonts.Regular;
                break;
            case 1:
                fontType = FontWrapper.Fonts.Bold;
                break;
        }

        a.recycle();
    }
}
