/*
 * Applies the regular font from FontWrapper to an EditText in every constructor, and intercepts
 * key events before the input method sees them. When back is pressed, it calls whichever of its
 * two optional listeners are set. It then lets normal handling continue.
 */
package com.zomato.ui.android.editTexts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zomato.ui.android.utils.fonts.FontWrapper;

/** EditText using the regular font that notifies listeners when back is pressed before the IME handles it */
public class EditTextRegular extends EditText {

    /**
     * Optional back-key callback, and null until setOnBackPressedTextBoxHelper is called; it is
     * package-private, unlike backActionListener.
     */
    BackPressedTextBoxHelper backPressedTextBoxHelper;

    public EditTextRegular(Context context) {
        super(context);
        // The font is looked up with the application context, not the view's own context.
        Typeface tf = FontWrapper.getTypefaceWithContext(context.getApplicationContext(), FontWrapper.Fonts.Regular);
        setTypeface(tf);
    }

    public EditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontWrapper.getTypefaceWithContext(context.getApplicationContext(), FontWrapper.Fonts.Regular);
        setTypeface(tf);
    }

    public EditTextRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = FontWrapper.getTypefaceWithContext(context.getApplicationContext(), FontWrapper.Fonts.Regular);
        setTypeface(tf);
    }

    public void setOnBackPressedTextBoxHelper(BackPressedTextBoxHelper backPressedTextBoxHelpers) {
        this.backPressedTextBoxHelper = backPressedTextBoxHelpers;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        // The key action is not checked, so a single back press fires the listener on both its
        // key-down and its key-up events.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backPressedTextBoxHelper != null) {
            backPressedTextBoxHelper.onBackPressed();
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backActionListener != null) {
            backActionListener.onBackAction();
        }
        // Returning false never consumes the event, so the input method and the view still handle
        // back, for example to close the keyboard.
        return false;
    }

    public interface BackPressedTextBoxHelper {
        public void onBackPressed();
    }

    private BackActionListener backActionListener;

    public void setOnBackActionListener(BackActionListener backActionListener) {
        this.backActionListener = backActionListener;
    }

    public interface BackActionListener {
        void onBackAction();
    }
}
