/*
 * The constructor gives the button one GradientDrawable as background, takes the theme accent as
 * its colour, reads type and dimension from XML and applies both. applyType writes fill, stroke
 * and text colour from the type and the colour, so changing either re-runs it. applyDimension sets
 * text size, padding and minimum height. The icon helpers put an icon-font glyph or a drawable
 * into a TextView's start or end slot, keeping the other slots.
 */
package com.zomato.sushilib.atoms.buttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.zomato.sushilib.R;
import com.zomato.sushilib.atoms.drawables.IconDrawable;
import com.zomato.sushilib.utils.FontUtils;
import com.zomato.sushilib.utils.theme.ThemeUtils;

/**
 * The Sushi button. Its type sets how the button colour is used: solid (filled, white text),
 * outline (colour on the stroke and the text) or text (colour on the text only); its dimension
 * sets the text size and padding: large, medium or small. The button draws its own background: a
 * rounded rectangle with the fill and the stroke.
 */
public class SushiButton extends AppCompatButton {
    /**
     * Only TYPE_SOLID and TYPE_OUTLINE are tested by value; any other type, TYPE_TEXT included,
     * gets no fill, a zero-width stroke and coloured text.
     */
    public static final int TYPE_SOLID = 0;
    public static final int TYPE_OUTLINE = 1;
    public static final int TYPE_TEXT = 2;
    /**
     * applyDimension treats any value other than small or medium as large.
     */
    public static final int DIMENSION_LARGE = 0;
    public static final int DIMENSION_MEDIUM = 1;
    public static final int DIMENSION_SMALL = 2;

    private int buttonType = TYPE_SOLID;
    private int buttonDimension = DIMENSION_LARGE;
    private int buttonColor;
    /**
     * The only background; every fill, stroke and corner change goes into this object.
     */
    private final GradientDrawable shape = new GradientDrawable();
    private ColorStateList strokeColor;
    private int strokeWidth;

    public SushiButton(Context context) {
        this(context, null);
    }

    public SushiButton(Context context, AttributeSet attrs) {
        // Defaults to the theme's buttonStyle attribute, as a plain button does.
        this(context, attrs, R.attr.buttonStyle);
    }

    public SushiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SushiButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // defStyleRes reaches only the Sushi attribute lookup below, not this call.
        super(context, attrs, defStyleAttr);
        // The shape becomes the background before applyType, which only edits the shape.
        shape.setCornerRadius(getResources().getDimension(R.dimen.sushi_corner_radius));
        setBackground(shape);
        int accent = ThemeUtils.getColorFromAttr(getContext(), R.attr.colorAccent);
        // A result of 0 counts as no accent and the library red is used, so a fully transparent
        // accent also falls back.
        buttonColor = accent != 0 ? accent : ContextCompat.getColor(getContext(), R.color.sushi_red_500);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SushiButton, defStyleAttr, defStyleRes);
        buttonType = a.getInt(R.styleable.SushiButton_sushiButtonType, TYPE_SOLID);
        buttonDimension = a.getInt(R.styleable.SushiButton_sushiButtonDimension, DIMENSION_LARGE);
        a.recycle();
        applyType();
        applyDimension();
    }

    public int getButtonType() {
        return buttonType;
    }

    /**
     * Re-applies colours only; text size and padding stay.
     */
    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
        applyType();
    }

    public int getButtonDimension() {
        return buttonDimension;
    }

    public void setButtonDimension(int buttonDimension) {
        this.buttonDimension = buttonDimension;
        applyDimension();
    }

    public int getButtonColor() {
        return buttonColor;
    }

    /**
     * applyType rewrites the stroke, so a stroke colour set earlier through setStrokeColor gives
     * way to this colour.
     */
    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        applyType();
    }

    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    /**
     * Keeps the current width, so the stroke shows only once the width is above 0; in the solid
     * and text types it is 0.
     */
    public void setStrokeColor(ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
        shape.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeColorResource(int colorRes) {
        setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        shape.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeWidthResource(int dimenRes) {
        setStrokeWidth(getResources().getDimensionPixelSize(dimenRes));
    }

    public int getCornerRadius() {
        return (int) shape.getCornerRadius();
    }

    public void setCornerRadius(int cornerRadius) {
        shape.setCornerRadius(cornerRadius);
    }

    public void setTextFontWeight(int weight) {
        setTypeface(FontUtils.getTypefaceForWeight(getContext(), weight));
    }

    /** An icon-font code as the end drawable of the text view; null removes it. */
    public void setDrawableEnd(TextView textView, String iconCode) {
        // iconDrawable is typed Drawable, so even a null result picks the Drawable overload of
        // setEndIcon, not the String one that leads back here.
        setEndIcon(textView, iconDrawable(textView, iconCode));
    }

    public void setDrawableEnd(TextView textView, @NonNull Drawable drawable) {
        setEndIcon(textView, drawable);
    }

    /** An icon-font code as the start drawable of the text view; null removes it. */
    public void setDrawablePrefix(TextView textView, String iconCode) {
        setStartIcon(textView, iconDrawable(textView, iconCode));
    }

    /**
     * This and the next five String variants are aliases: prefix and start go through
     * setDrawablePrefix, suffix and end through setDrawableEnd, and the overloads without a view
     * target this button.
     */
    public void setPrefixIcon(TextView textView, String iconCode) {
        setDrawablePrefix(textView, iconCode);
    }

    public void setSuffixIcon(TextView textView, String iconCode) {
        setDrawableEnd(textView, iconCode);
    }

    public void setPrefixIcon(String iconCode) {
        setDrawablePrefix(this, iconCode);
    }

    public void setSuffixIcon(String iconCode) {
        setDrawableEnd(this, iconCode);
    }

    public void setStartIcon(TextView textView, String iconCode) {
        setDrawablePrefix(textView, iconCode);
    }

    public void setEndIcon(TextView textView, String iconCode) {
        setDrawableEnd(textView, iconCode);
    }

    /** A drawable at the start of the text view; null removes it. */
    public void setStartIcon(TextView textView, Drawable drawable) {
        // The relative array is start, top, end, bottom; only the start slot is replaced.
        Drawable[] d = textView.getCompoundDrawablesRelative();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, d[1], d[2], d[3]);
    }

    /** A drawable at the end of the text view; null removes it. */
    public void setEndIcon(TextView textView, Drawable drawable) {
        Drawable[] d = textView.getCompoundDrawablesRelative();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], drawable, d[3]);
    }

    public void setTextDrawable(TextView textView, Drawable drawable) {
        setEndIcon(textView, drawable);
    }

    private Drawable iconDrawable(TextView textView, String iconCode) {
        if (iconCode == null) return null;
        // The glyph is sized to the text size in whole pixels and painted in the text colour of
        // this moment; nothing in this class updates it afterwards.
        IconDrawable icon = new IconDrawable(textView.getContext());
        icon.setIconCode(iconCode);
        icon.setSize((int) textView.getTextSize());
        icon.getPaint().setColor(textView.getCurrentTextColor());
        return icon;
    }

    private void applyType() {
        Resources res = getResources();
        boolean solid = buttonType == TYPE_SOLID;
        // Solid: fill in the colour, no stroke, white text. Outline: clear fill, small stroke and
        // text in the colour. Text: clear fill, zero-width stroke, coloured text.
        shape.setColor(solid ? buttonColor : Color.TRANSPARENT);
        // The width goes in with the previous stroke colour (null on the first run); the next line
        // sets the stroke again with both.
        setStrokeWidth(buttonType == TYPE_OUTLINE ? res.getDimensionPixelSize(R.dimen.sushi_stoke_width_small) : 0);
        setStrokeColor(ColorStateList.valueOf(buttonColor));
        setTextColor(solid ? ContextCompat.getColor(getContext(), R.color.sushi_white) : buttonColor);
    }

    private void applyDimension() {
        int textSize, vertical, horizontal;
        switch (buttonDimension) {
            case DIMENSION_SMALL:
                textSize = R.dimen.sushi_textsize_300;
                vertical = R.dimen.sushi_spacing_pico;
                horizontal = R.dimen.sushi_spacing_micro;
                break;
            case DIMENSION_MEDIUM:
                textSize = R.dimen.sushi_textsize_400;
                vertical = R.dimen.sushi_spacing_micro;
                horizontal = R.dimen.sushi_spacing_macro;
                break;
            default:
                textSize = R.dimen.sushi_textsize_500;
                vertical = R.dimen.sushi_spacing_macro;
                horizontal = R.dimen.sushi_spacing_base;
        }
        Resources res = getResources();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(textSize));
        // Clears both minimum heights, the TextView's and the View's, that a button style may set,
        // so height follows text size and padding alone.
        setMinHeight(0);
        setMinimumHeight(0);
        int v = res.getDimensionPixelSize(vertical);
        int h = res.getDimensionPixelSize(horizontal);
        // E.g. small gets pico spacing top and bottom and micro spacing left and right.
        setPadding(h, v, h, v);
    }
}
