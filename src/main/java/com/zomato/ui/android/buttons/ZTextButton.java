/*
 * Wraps a single text view from an inflated layout as a tappable text button whose text, color,
 * size preset, caps and ellipsizing come from XML attributes or setters. Each constructor reads
 * attributes into fields first and then inflates, because the inflate path ends in updateText,
 * which pushes every stored field onto the inner text view. Most setters store a field and rerun
 * updateText, so the fields act as the single source of truth and the view is rebuilt from them
 * each time. The size preset and the caps flag interact: applying a size can rewrite allCaps
 * unless caps were set explicitly.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.textViewNew.ZBaseTextView;
import com.zomato.ui.lib.utils.ViewUtilsKt;

public class ZTextButton extends FrameLayout {

    /**
     * Null or empty leaves whatever text the inflated layout already shows, since updateText skips
     * setText for empty values.
     */
    private String buttonText = "";
    private View layoutView;
    private ZBaseTextView textView;
    private boolean allCaps = false;
    /**
     * Records whether caps came from XML or setAllCaps; while false, setTextSize is free to
     * overwrite allCaps.
     */
    private boolean allCapsSet = false;
    private int textSizeType = 0; //0 -> ten, 1 -> sixteen, 2 -> thirteen, 3 -> fifteen,
                                 //4 -> fifteen, 5 -> fourteen
    private int ellipsizeMode = 0;

    private int textColor;

    public ZTextButton(Context context) {
        super(context);
        // Without attributes the text color defaults to the accent color, the same fallback
        // readAttributes uses; it must be set before initView applies it.
        textColor = ViewUtilsKt.getAccentColor(getContext());
        initView();
    }

    public ZTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public ZTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    public ZTextButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView();
    }

    /**
     * Null or empty input is ignored, so this cannot clear the text; use setText for that.
     */
    public void setButtonText(final String buttonText) {
        if (TextUtils.isEmpty(buttonText)) {
            return;
        }

        this.buttonText = buttonText;
        updateText();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZTextButton);
        // getString returns null when the attribute is absent, which updateText treats like empty.
        buttonText = a.getString(R.styleable.ZTextButton_z_button_text);
        textColor = a.getColor(R.styleable.ZTextButton_button_text_color, ViewUtilsKt.getAccentColor(getContext()));
        textSizeType = a.getInt(R.styleable.ZTextButton_z_text_button_size, 0);
        allCaps = a.getBoolean(R.styleable.ZTextButton_all_caps, false);
        // hasValue distinguishes an explicit all_caps="false" from a missing attribute, which
        // getBoolean alone cannot.
        allCapsSet = a.hasValue(R.styleable.ZTextButton_all_caps);
        ellipsizeMode = a.getInt(R.styleable.ZTextButton_ellipsize, 0);
        a.recycle();
    }

    public void setTextSizeType(int textSizeType) {
        this.textSizeType = textSizeType;
        // Relies on textView having been found during construction; updateText then reapplies
        // caps, which this size change may have just altered.
        setTextSize(textView);
        updateText();
    }

    private void initView() {
        // Clearing children first keeps a second inflate from stacking duplicate layouts.
        removeAllViews();
        layoutView = inflateLayout();
        updateText();
    }

    protected View inflateLayout() {
        // With attachToRoot true, inflate returns this view itself, so later lookups in layoutView
        // search the whole inflated subtree.
        return LayoutInflater.from(getContext()).inflate(R.layout.text_button_layout, this, true);
    }

    private void applyEllipsize() {
        if(textView == null) return;
        switch (ellipsizeMode) {
            case 0: // none
                textView.setEllipsize(null);
                textView.setSingleLine(false);
                break;
            case 1: // start
                textView.setEllipsize(TextUtils.TruncateAt.START);
                textView.setSingleLine(true);
                break;
            case 2: // middle
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                textView.setSingleLine(true);
                break;
            case 3: // end
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine(true);
                break;
            case 4: // marquee
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setSingleLine(true);
                break;
            default:
                break;
        }
    }

    private void updateText() {
        if(layoutView != null) {
            // The inner view is looked up again on every update rather than cached once.
            textView = layoutView.findViewById(R.id.button_text);
            if(!TextUtils.isEmpty(buttonText)) {
                textView.setText(buttonText);
            }
            // Size must run before setAllCaps below, because setTextSize may rewrite allCaps; e.g.
            // size type 0 with no all_caps attribute sets allCaps to true, which then reaches the
            // view.
            setTextSize(textView);
            textView.setTextColor(textColor);
            applyEllipsize();
            textView.setAllCaps(allCaps);
        }
    }

    private void setTextSize(ZBaseTextView textView) {
        // Values outside 0 to 5 change nothing, keeping the size, font face and caps already in
        // place.
        switch (textSizeType){
            case 0:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.internal_textview_ten));
                textView.setFontfaceType(2);
                // Unless the all_caps attribute was set in XML or through setAllCaps, the size type
                // also decides caps: type 0 forces caps on, every other type forces them off.
                if (!allCapsSet) allCaps = true;
                break;
            case 1:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.internal_textview_sixteen));
                textView.setFontfaceType(2);
                if (!allCapsSet) allCaps = false;
                break;
            case 2:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.internal_textview_thirteen));
                textView.setFontfaceType(2);
                if (!allCapsSet) allCaps = false;
                break;
            case 3:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.internal_textview_fifteen));
                textView.setFontfaceType(0);
                if (!allCapsSet) allCaps = false;
                break;
            case 4:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.internal_textview_fifteen));
                textView.setFontfaceType(2);
                if (!allCapsSet) allCaps = false;
                break;
            case 5:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.internal_textview_fourteen));
                textView.setFontfaceType(2);
                if (!allCapsSet) allCaps = false;
                break;
        }
    }

    public void setText(String text) {
        // Unlike setButtonText this accepts empty text and does not rerun updateText, so color,
        // size and caps are not reapplied.
        buttonText = text;
        textView.setText(text);
    }

    public void setColor(int color) {
        // Storing the color keeps it in effect when a later updateText rewrites the view.
        textColor = color;
        if (layoutView != null) {
            ZBaseTextView textView = layoutView.findViewById(R.id.button_text);
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    public void setAllCaps(boolean allCaps){
        this.allCaps = allCaps;
        // Marking caps as explicit stops later size changes from overriding this choice.
        allCapsSet = true;
        updateText();
    }
}
