/*
 * A pill-shaped ZUKToggleButton variant with a regular typeface. Its label splices span-styled
 * text into a template. Each state change resets the text colour and padding and redraws a stroked
 * white background whose stroke colour follows selectedState.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.sushilib.utils.theme.FontResolver;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.utils.CustomFontSpan;

public class TextToggleButton extends ZUKToggleButton {

    public TextToggleButton(Context context) {
        super(context);
    }

    public TextToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(Context context) {
        // super runs first so that textView exists before the typeface is applied.
        super.initView(context);
        ViewUtils.setRegularTypeface(textView, getContext());
    }

    @Override
    protected CharSequence buildButtonText(String iconString, String buttonText, boolean shouldCapitalize) {
        Typeface iconFont = FontResolver.getFontFromAttr(getContext(), R.attr.fontFamilyIcon);
        SpannableString buttonString = new SpannableString(buttonText);
        CustomFontSpan span = new CustomFontSpan(iconFont, getColor(), ResourceUtils.getDimension(R.dimen.textview_smalltextbutton));
        buttonString.setSpan(span, 0, buttonString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (TextUtils.isEmpty(iconString)) return buttonString;
        // Unlike the circular variant, the template keeps its case and shouldCapitalize is not
        // used. The "$" in a template such as "Show $" is replaced by the span-styled buttonText;
        // without "$", the template is returned alone.
        SpannableStringBuilder ssb = new SpannableStringBuilder(iconString);
        // "$" marks where the icon span is placed
        int idx = iconString.indexOf("$");

        if (idx >= 0) {
            ssb.replace(idx, idx + 1, buttonString);
            return ssb;
        }

        return ssb;
    }

    private int getColor() {
        return ResourceUtils.getColor(selectedState ? R.color.z_pastel_green : R.color.z_color_grey);
    }

    private int getStrokeColor() {
        return ResourceUtils.getColor(selectedState ? R.color.z_pastel_green : R.color.sushi_color_dodgy_grey);
    }

    @Override
    protected void setButtonState(boolean performAnimations) {
        textView.setTextColor(selectedState ? ResourceUtils.getColor(R.color.color_white) : getGradientColor());
        // Because this call comes second, getColor decides the text colour for both states.
        textView.setTextColor(getColor());
        // The padding on every side is two thirds of the text size; for example, a 30px text size
        // gives 20px of padding.
        textView.setPadding((int)(textView.getTextSize() / 1.5), (int)(textView.getTextSize() / 1.5), (int)(textView.getTextSize() / 1.5), (int)(textView.getTextSize() / 1.5));
        // Both branches use the same background method, so the state shows only through the text
        // colour and the stroke colour.
        if (selectedState) {
            if (performAnimations) TransitionManager.beginDelayedTransition(this);
            refreshText();
            applyUnselectedBackground();
        } else {
            if (performAnimations) TransitionManager.beginDelayedTransition(this);
            refreshText();
            applyUnselectedBackground();
        }
    }

    @Override
    protected void applyUnselectedBackground() {
        // The fill is white with a large corner radius; only the stroke colour depends on the
        // state.
        ViewUtils.setStrokedBackground(this, ResourceUtils.getColor(R.color.color_white), ResourceUtils.getDimension(R.dimen.corner_radius_huge), getStrokeColor());
    }
}
