/*
 * Extends the material TextInputLayout so the text it draws uses the app typeface from
 * FontWrapper, chosen by a numeric style.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.zomato.ui.android.utils.fonts.FontWrapper;

public class ZTextInputLayout extends TextInputLayout {

    /**
     * Default 1 gives the regular face; the initializer runs after super returns and before each
     * constructor's applyFont call, so that call sees 1.
     */
    private int fontStyle = 1;

    public ZTextInputLayout(Context context) {
        super(context);
        applyFont();
    }

    public ZTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public ZTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        setFontFace(fontStyle);
    }


    /**
     * Can be called later to switch faces; it records the style and applies the typeface at once,
     * e.g. 2 gives bold, while 1 or 3 gives regular.
     */
    public void setFontFace(int fontStyle) {
        this.fontStyle = fontStyle;
        Typeface tf;
        // Style 2 selects the bold face, any other value the regular one
        if (fontStyle == 2) {
            tf = FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.Bold);
        } else {
            tf = FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.Regular);
        }
        setTypeface(tf);
    }
}
