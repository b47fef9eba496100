/*
 * The layout creates its edit text itself and adds it as a child at full width. It then routes
 * taps on the start and end icons to one listener. The click lambdas read the listener field at
 * tap time, so a listener set or replaced after construction takes effect.
 */
package com.zomato.sushilib.molecules.inputfields;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zomato.sushilib.utils.FontUtils;

/**
 * A text field (a TextInputLayout holding its own TextInputEditText) whose start and end icons
 * report their taps to an {@link EdgeDrawableClickListener}.
 */
public class SushiTextInputField extends TextInputLayout {

    public interface EdgeDrawableClickListener {
        void onEndDrawableClicked();

        void onStartDrawableClicked();
    }

    /**
     * Assigned once in the constructor, so getEditText and getInputEditText always return the same
     * view.
     */
    private final TextInputEditText inputEditText;
    private EdgeDrawableClickListener edgeDrawableClickListener;

    public SushiTextInputField(Context context) {
        this(context, null);
    }

    public SushiTextInputField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SushiTextInputField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inputEditText = new TextInputEditText(getContext());
        addView(inputEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The listener is null until setEdgeDrawableClickListener runs, and a tap before then does
        // nothing.
        setEndIconOnClickListener(v -> {
            if (edgeDrawableClickListener != null) edgeDrawableClickListener.onEndDrawableClicked();
        });
        setStartIconOnClickListener(v -> {
            if (edgeDrawableClickListener != null) edgeDrawableClickListener.onStartDrawableClicked();
        });
    }

    @NonNull
    @Override
    public EditText getEditText() {
        return inputEditText;
    }

    @NonNull
    public TextInputEditText getInputEditText() {
        return inputEditText;
    }

    public void setEdgeDrawableClickListener(EdgeDrawableClickListener listener) {
        edgeDrawableClickListener = listener;
    }

    /**
     * The weight goes through FontUtils: 600 and above gives the semi-bold theme font, 500 to 599
     * medium, anything lower regular; for example, 550 picks medium.
     */
    public void setTextFontWeight(int weight) {
        inputEditText.setTypeface(FontUtils.getTypefaceForWeight(getContext(), weight));
    }
}
