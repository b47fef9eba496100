/*
 * Text view on ZTextView that sets a font weight from an integer face type. The type comes from
 * the zfontface attribute or setFontfaceType, and each change re-applies the weight at once.
 */
package com.zomato.ui.android.nitro.textViewNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zomato.ui.android.R;
import com.zomato.ui.lib.atom.ZTextView;

@Deprecated
public class ZBaseTextView extends ZTextView {
    /**
     * 0, the default when the attribute is missing, selects weight 400.
     */
    int fontFaceType = 0;
    private Context context;

    public ZBaseTextView(Context context) {
        super(context);
        this.context = context;
        applyFontFace();
    }

    public ZBaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        this.context = context;
        applyFontFace();
    }

    public ZBaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
        applyFontFace();

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZBaseTextView);

        fontFaceType = a.getInt(R.styleable.ZBaseTextView_zfontface, 0);
        a.recycle();
    }

    private void applyFontFace() {
        setFontFace(context);
    }

    // 0 = regular, 1 = medium, 2 = semibold weight.
    private void setFontFace(Context context) {
        // Values other than 0, 1 and 2 match no case and leave the current weight unchanged.
        switch (fontFaceType) {
            case 0:
                setTextFontWeight(400);
                break;
            case 1:
                setTextFontWeight(500);
                break;
            case 2:
                setTextFontWeight(600);
                break;
        }
    }

    /**
     * Stores the type and applies it at once; an unknown value keeps the present weight.
     */
    public void setFontfaceType(int fontFaceType) {
        this.fontFaceType = fontFaceType;
        applyFontFace();
    }
}
