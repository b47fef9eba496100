package com.zomato.sushilib.molecules.inputfields;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.zomato.sushilib.utils.FontUtils;

/**
 * A text field: an EditText whose start and end drawables report their taps to an
 * {@link EdgeDrawableClickListener}.
 */
public class SushiTextInputField extends LinearLayout {

    public interface EdgeDrawableClickListener {
        void onEndDrawableClicked();

        void onStartDrawableClicked();
    }

    private final EditText editText;
    private EdgeDrawableClickListener edgeDrawableClickListener;

    public SushiTextInputField(Context context) {
        this(context, null);
    }

    public SushiTextInputField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SushiTextInputField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        editText = new AppCompatEditText(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_UP && onEdgeTap(event.getX()));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEdgeDrawableClickListener(EdgeDrawableClickListener listener) {
        edgeDrawableClickListener = listener;
    }

    public void setTextFontWeight(int weight) {
        editText.setTypeface(FontUtils.getTypefaceForWeight(getContext(), weight));
    }

    /** True when x falls on the start or the end drawable and the listener was told. */
    private boolean onEdgeTap(float x) {
        if (edgeDrawableClickListener == null) return false;
        Drawable[] d = editText.getCompoundDrawablesRelative();
        boolean rtl = editText.getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float fromLeft = x, fromRight = editText.getWidth() - x;
        Drawable start = d[0], end = d[2];
        if (end != null && (rtl ? fromLeft : fromRight) <= editText.getTotalPaddingEnd()) {
            edgeDrawableClickListener.onEndDrawableClicked();
            return true;
        }
        if (start != null && (rtl ? fromRight : fromLeft) <= editText.getTotalPaddingStart()) {
            edgeDrawableClickListener.onStartDrawableClicked();
            return true;
        }
        return false;
    }
}
