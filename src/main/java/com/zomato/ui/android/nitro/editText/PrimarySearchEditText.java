/*
 * A large-text search field based on ZEditTextFinal, with the floating hint label turned off. The
 * constructors read an optional subtext and hint from XML, then apply the text size, hint,
 * subtext, font face and a hidden right icon. The subtext reuses the error text view as a grey
 * caption. setError is overridden to do nothing, so that view only ever shows the subtext. The
 * override of setRightActionVisiblityAccordingToCount keeps the icon hidden whenever the parent
 * recomputes it from the text.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class PrimarySearchEditText extends ZEditTextFinal {

    private String subText;
    private String hint;

    public PrimarySearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateLayout();
    }

    public PrimarySearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        inflateLayout();
    }

    public PrimarySearchEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        views.textInputLayout.setHintEnabled(false);
        // The size is applied in raw pixels from the dimension resource, so no further scaling is
        // done.
        views.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.nitro_search_primary_text_size));

        if (hint != null) {
            setHint(hint);
        }

        // Called even when subText is null, so the error view is explicitly hidden from the start.
        setSubTextValues(subText);
        views.editText.setFontFace(2);
        views.iconFont.setVisibility(View.GONE);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrimarySearchEditText);

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            subText = a.getString(R.styleable.PrimarySearchEditText_pset_subtext);
            hint = a.getString(R.styleable.PrimarySearchEditText_pset_hint);
        } finally {
            a.recycle();
        }
    }

    public void setSubText(String subText) {
        this.subText = subText;
        setSubTextValues(subText);
    }

    /**
     * A null or empty value hides the error view. Any other value shows it with text type 24, grey
     * colour and the given text.
     */
    private void setSubTextValues(String subText) {
        if (TextUtils.isEmpty(subText)) {
            views.errorText.setVisibility(View.GONE);
        } else {
            views.errorText.setVisibility(View.VISIBLE);
            ((NitroTextView) views.errorText).setNitroTextViewType(24);
            views.errorText.setTextColor(ResourceUtils.getColor(R.color.z_color_grey));
            views.errorText.setText(subText);
        }
    }


    /**
     * Ignoring errors keeps the error view reserved for the subtext caption.
     */
    @Override
    public void setError(String error) {
        //do nothing
    }

    /**
     * A null hint is ignored and keeps the previous hint, while an empty string is still applied.
     */
    @Override
    public void setHint(String hint) {
        if (hint != null) {
            views.editText.setHint(hint);
        }
    }

    /**
     * The icon is hidden whatever the text is, so the parent's count-based logic never shows it.
     */
    @Override
    protected void setRightActionVisiblityAccordingToCount(String text) {
        //hide iconFont
        views.iconFont.setVisibility(View.GONE);
    }
}
