/*
 * A round variant of ZUKToggleButton. It builds its label by splicing span-styled text into a
 * template, and it sizes its text view into a square whose side is twice a radius derived from the
 * text size, drawn on a bordered white background. The span and stroke colours follow the
 * inherited selectedState, so setButtonState redraws the text and background on each state change.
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

public class CircularToggleButton extends ZUKToggleButton {

    public CircularToggleButton(Context context) {
        super(context);
    }

    public CircularToggleButton(Context context, String uncheckedText, String checkedText, String iconString) {
        super(context, uncheckedText, checkedText, iconString);
    }

    public CircularToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircularToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected CharSequence buildButtonText(String iconString, String buttonText, boolean shouldCapitalize) {
        // buttonText is drawn in the icon font through a span whose colour and size follow the
        // current state; iconString supplies the surrounding plain text as a template.
        Typeface iconFont = FontResolver.getFontFromAttr(getContext(), R.attr.fontFamilyIcon);
        SpannableString buttonString = new SpannableString(buttonText);
        CustomFontSpan span = new CustomFontSpan(iconFont, getColor(), ResourceUtils.getDimension(R.dimen.iconfont_size_big));
        buttonString.setSpan(span, 0, buttonString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (TextUtils.isEmpty(iconString)) return buttonString;
        if (shouldCapitalize) iconString = iconString.toUpperCase();
        // The template is upper-cased here whether or not shouldCapitalize is set.
        SpannableStringBuilder ssb = new SpannableStringBuilder(iconString.toUpperCase());
        // "$" marks where the icon span is placed
        int idx = iconString.indexOf("$");

        // With a template such as "add $", the result is "ADD " followed by the span-styled
        // buttonText. A template without "$" is returned without buttonText at all.
        if (idx >= 0) {
            ssb.replace(idx, idx + 1, buttonString);
            return ssb;
        }

        return ssb;
    }

    private int getColor() {
        return ResourceUtils.getColor(selectedState ? R.color.z_pastel_green : R.color.sushi_color_temp_grey);
    }

    private int getStrokeColor() {
        return ResourceUtils.getColor(selectedState ? R.color.z_pastel_green : R.color.sushi_color_dodgy_grey);
    }

    @Override
    protected void setButtonState(boolean performAnimations) {
        textView.setTextColor(selectedState ? ResourceUtils.getColor(R.color.color_white) : getGradientColor());
        // Both branches use the same background method. The state shows through the text colour
        // and through the stroke colour, which getStrokeColor reads from selectedState.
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
        // The text view becomes a square with a side of twice the radius. For example, a 40px text
        // size plus a 24px offset gives a radius of 64 and a 128px square. The params are changed
        // in place, so textView must already have layout params.
        textView.getLayoutParams().height = (int) (getRadius() * 2);
        textView.getLayoutParams().width = (int) (getRadius() * 2);
        ViewUtils.setBorderedBackground(this, ResourceUtils.getColor(R.color.color_white), getRadius(), ResourceUtils.getDimensionPixelOffset(R.dimen.zbuttonicon_stroke_thickness), getStrokeColor());
    }

    private float getRadius() {
        // The radius grows with the text size, so larger text gets a larger circle.
        return textView.getTextSize() + ResourceUtils.getDimensionPixelOffset(R.dimen.fab_plus_icon_size);
    }
}
