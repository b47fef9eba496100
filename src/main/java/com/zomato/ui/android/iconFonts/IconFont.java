/*
 * A TextView that draws glyphs from the icon typeface supplied by FontWrapper, with optional press
 * feedback and an optional drop shadow chosen by XML attributes. The constructors that take
 * attributes read the two flags first, then call init, which loads the typeface, records the
 * starting text color, attaches the touch listener and applies the shadow. The flags must be set
 * before init runs, because init reads them. In the layout-editor preview all of this setup is
 * skipped.
 */
package com.zomato.ui.android.iconFonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;

public class IconFont extends TextView {

    /**
     * The only font used; getTypeFace returns it to init.
     */
    private FontWrapper.Fonts fontType = FontWrapper.Fonts.IconFont;
    private int originalTextColor;
    private boolean feedbackEnabled;
    private boolean shadowEnabled;


    /**
     * Without attributes both flags stay false, so no touch listener is attached and the shadow is
     * set with the transparent color.
     */
    public IconFont(Context context) {
        super(context);
        if(!isInEditMode()) {
            init();
        }
    }

    public IconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            readAttributes(attrs);
            init();
        }
    }

    public IconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode()) {
            readAttributes(attrs);
            init();
        }
    }

    public IconFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if(!isInEditMode()) {
            readAttributes(attrs);
            init();
        }
    }

    /**
     * Both flags default to false when the attribute is absent, and the TypedArray is recycled
     * once they are read.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.IconFont);
        feedbackEnabled = arr.getBoolean(R.styleable.IconFont_iconfont_enable_feedback, false);
        shadowEnabled = arr.getBoolean(R.styleable.IconFont_iconfont_enable_shadow, false);
        arr.recycle();
    }

    /**
     * Runs from the constructors, so a subclass override is called during IconFont's constructor,
     * before the subclass constructor body. If the typeface fails to load, the error is logged and
     * the view keeps its default typeface, while the remaining steps still run.
     */
    protected void init() {
        //Check for font
        final Typeface typeface;
        try {
            typeface = FontWrapper.getTypefaceWithContext(getContext(), getTypeFace());
            setTypeface(typeface);
        } catch (Throwable throwable) {
            ZCrashLogger.logException(throwable);
        }
        setPaintFlags(getPaintFlags()| Paint.ANTI_ALIAS_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Captured once here. Every release, cancel or move restores this value, so a color set
        // later with setTextColor is replaced after the next touch.
        originalTextColor = getCurrentTextColor();
        attachTouchFeedback();
        applyShadow();
    }

    private FontWrapper.Fonts getTypeFace() {
        return fontType;
    }

    /**
     * Disabling sets the same layer with a transparent color, which replaces any shadow applied
     * earlier.
     */
    private void applyShadow() {
        try {
            if (shadowEnabled) {
                setShadowLayer(2.0f, 1.0f, 1.0f, getResources().getColor(R.color.text_shadow));
            } else {
                setShadowLayer(2.0f, 1.0f, 1, getResources().getColor(R.color.color_transparent));
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    public void setShadowOnIconfont(boolean enableShadow) {
        // The flag is stored before applyShadow so the new state is drawn at once.
        shadowEnabled = enableShadow;
        applyShadow();
    }

    public boolean getShadowOnIconFont() {
        return shadowEnabled;
    }

    private void attachTouchFeedback() {
        try {
            // The listener is attached only when feedback is enabled. It returns true for every
            // event and so consumes them, which is why the click is fired by hand through
            // performClick on ACTION_UP.
            if (feedbackEnabled) {
                setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View _view, MotionEvent motionEvent) {
                        if (_view == null) {
                            return true;
                        }
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                //update alpha on the color
                                setTextColor(ViewUtils.adjustColorAlpha(originalTextColor, 1.0f, 0.7f));
                                break;

                            case MotionEvent.ACTION_UP:
                                setTextColor(originalTextColor);
                                _view.performClick();
                                break;

                            case MotionEvent.ACTION_CANCEL:
                            // Any move restores the color, so dragging a finger drops the dimmed
                            // look while a later ACTION_UP still clicks.
                            case MotionEvent.ACTION_MOVE:
                                setTextColor(originalTextColor);
                                break;
                        }
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }
}
