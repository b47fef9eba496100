/*
 * Renders a rating as centered white text on a badge whose size, padding and background drawable
 * depend on two integers: a type (0–10) and a shape (0–3). Both come from XML attributes, which
 * are read before init so the first applyTypeStyle call already uses them. setRating(UserRating)
 * may switch the type to a custom-text variant and re-applies the type style before setting text
 * and color, so any tint lands on the freshly set drawable. Tinting works only when the background
 * is a GradientDrawable; other backgrounds are left as they are.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zdatakit.userModals.UserRating;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Text view that shows a rating inside a styled badge.
 */
public class ZRatingView extends ZTextView {

    /**
     * Shared by every instance and follows the default locale. The static block makes whole
     * numbers keep one decimal, so 4 renders as "4.0" where the locale uses a dot.
     */
    public static final NumberFormat ratingFormat = NumberFormat.getInstance();

    static {
        // getInstance may return a NumberFormat that is not a DecimalFormat; in that case neither
        // setting is applied and the default formatting stays.
        if (ratingFormat instanceof DecimalFormat) {
            ((DecimalFormat) ratingFormat).setDecimalSeparatorAlwaysShown(true);
            ratingFormat.setMinimumFractionDigits(1);
        }
    }

    /**
     * Shown instead of a number when there is no positive rating or no UserRating. Because it is
     * public and static, changing it affects all instances.
     */
    public static String emptyText = "-";

    /**
     * These must stay final with constant initializers, because they are used as case labels and
     * Java accepts only constant expressions there. Values 0–10 select a type in applyTypeStyle,
     * and 0–3 select a shape in the background methods.
     */
    private final int indexZero = 0;
    private final int indexOne = 1;
    private final int indexTwo = 2;
    private final int indexThree = 3;
    private final int indexFour = 4;
    private final int indexFive = 5;
    private final int indexSix = 6;
    private final int indexSeven = 7;
    private final int indexEight = 8;
    private final int indexNine = 9;
    private final int indexTen = 10;
    /**
     * defaultType holds the type from XML, or 1 when none is given. currentType is what
     * applyTypeStyle uses; updateTypeForCustomText may move it to a custom-text variant and later
     * restore it to defaultType.
     */
    private int defaultType = 1;
    private int currentType = 1;

    /**
     * The two paddings and textSize are read from attributes and used only by type 10. The
     * one-argument constructor skips readAttributes, so they stay at zero there.
     */
    private float textLeftRightPadding;
    private float textTopBottomPadding;
    /**
     * Picks the diagonal variant of the two-side rounded drawable when shape is 2.
     */
    private boolean twoSideRoundedLeftTop = false;

    /**
     * 0 is the plain border, 1 one-side rounded, 2 two-side rounded and 3 left rounded; any other
     * value falls back to the plain border.
     */
    private int shape = 0;

    private float textSize;

    public ZRatingView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Attributes are read before init because init calls applyTypeStyle, which depends on
     * currentType and shape.
     */
    public ZRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init(context);
    }

    public ZRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init(context);
    }

    /**
     * When the rating is null or parseColorOrZero returns 0, the result falls back to the green
     * resource color. setBackgroundColor(String) falls back to black instead.
     */
    public static int resolveRatingColor(UserRating userRating) {
        int ratingColor = userRating != null ? TextSpanUtils.parseColorOrZero(userRating.getRatingColor()) : 0;
        return ratingColor != 0 ? ratingColor : ResourceUtils.getColor2(R.color.color_green);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ZRatingView);
        // Both fields start from the same attribute so that updateTypeForCustomText can later
        // return to it.
        defaultType = currentType = a.getInt(R.styleable.ZRatingView_zratingview_type, indexOne);
        boolean twoSideRounded = a.getBoolean(R.styleable.ZRatingView_zratingview_two_side_rounded, false);
        // An explicit shape attribute wins. Without one, the two_side_rounded boolean maps true to
        // shape 2 and false to shape 0.
        shape = a.getInt(R.styleable.ZRatingView_zratingview_shape, twoSideRounded ? indexTwo : indexZero);
        twoSideRoundedLeftTop = a.getBoolean(R.styleable.ZRatingView_zratingview_two_side_rounded_left_top, false);
        // When the attributes are absent, both paddings default to padding_small and the text size
        // to textview_rating_normal.
        textTopBottomPadding = a.getDimension(R.styleable.ZRatingView_zratingview_text_top_bottom_padding, ResourceUtils.getDimensionPixelSize2(R.dimen.padding_small));
        textLeftRightPadding = a.getDimension(R.styleable.ZRatingView_zratingview_text_left_right_padding, ResourceUtils.getDimensionPixelSize2(R.dimen.padding_small));
        textSize = a.getDimension(R.styleable.ZRatingView_zratingview_text_size, ResourceUtils.getDimensionPixelSize2(R.dimen.textview_rating_normal));
        // The TypedArray must be recycled after the last read.
        a.recycle();
    }

    /**
     * Text color, gravity and weight are set only here. applyTypeStyle changes only size, padding,
     * minimum width, typeface (type 3) and background, so later restyling keeps these three.
     */
    private void init(Context context) {
        setTextColor(ResourceUtils.getColor2(R.color.color_white));
        setGravity(Gravity.CENTER);
        setTextFontWeight(600);
        applyTypeStyle();
    }


    /**
     * Applies the size, padding, minimum width and background for currentType. Types 0, 3, 4 and 5
     * use the small-border background; the others use the regular one. Types 0–4 have no vertical
     * padding, 5–10 add it, and type 8 uses one value on all four sides. Types 5–8 are the
     * custom-text variants of 0, 1, 2 and 4. An unknown type leaves the current look untouched,
     * including the background.
     */
    private void applyTypeStyle() {
        int minWidth;
        int padding;
        int topBottomPadding;

        switch (currentType) {
            case indexZero:
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width);
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_tiny);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.textview_rating_tiny));
                setPadding(padding, 0, padding, 0);
                setMinimumWidth(minWidth);
                applyBorderSmallBackground();
                break;

            case indexOne:
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_small);
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width_normal);
                setMinimumWidth(minWidth);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.textview_rating_normal));
                setPadding(padding, 0, padding, 0);
                applyBorderRegularBackground();
                break;

            case indexTwo:
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.new_padding_7);
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width);
                setMinimumWidth(minWidth);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.textview_primarytext_rating));
                setPadding(padding, 0, padding, 0);
                applyBorderRegularBackground();
                break;

            case indexThree:
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_very_small);
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.internal_textview_ten);
                setMinimumWidth(minWidth);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.internal_textview_ten));
                setPadding(padding, 0, padding, 0);
                // Only this type sets the typeface, so moving from type 3 to another type keeps
                // the regular font.
                setTypeface(FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.Regular));
                applyBorderSmallBackground();
                break;

            case indexFour:
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_very_small);
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width_normal);
                setMinimumWidth(minWidth);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.textview_rating_tiny));
                setPadding(padding, 0, padding, 0);
                applyBorderSmallBackground();
                break;

            case indexFive:
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width);
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_tiny);
                topBottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_very_small);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.textView_rating_string_normal));
                setPadding(padding, topBottomPadding, padding, topBottomPadding);
                setMinimumWidth(minWidth);
                applyBorderSmallBackground();
                break;

            case indexSix:
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_small);
                topBottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_very_small);
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width_normal);
                setMinimumWidth(minWidth);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.textView_rating_string_normal));
                setPadding(padding, topBottomPadding, padding, topBottomPadding);
                applyBorderRegularBackground();
                break;

            case indexSeven:
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.new_padding_7);
                topBottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_small);
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width);
                setMinimumWidth(minWidth);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.textview_rating_normal));
                setPadding(padding, topBottomPadding, padding, topBottomPadding);
                applyBorderRegularBackground();
                break;

            case indexEight:
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_very_small);
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width_normal);
                setMinimumWidth(minWidth);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.textView_rating_string_mini));
                setPadding(padding, padding, padding, padding);
                applyBorderRegularBackground();
                break;

            case indexNine:
                padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.size9);
                topBottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_6);
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width);
                setMinimumWidth(minWidth);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.textview_primarytext_rating));
                setPadding(padding, topBottomPadding, padding, topBottomPadding);
                applyBorderRegularBackground();
                break;

            case indexTen:
                // The casts truncate the attribute dimensions to whole pixels; for example, 7.5 px
                // becomes 7.
                padding = (int) textLeftRightPadding;
                topBottomPadding = (int) textTopBottomPadding;
                minWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.ratingview_min_width);
                setMinimumWidth(minWidth);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                setPadding(padding, topBottomPadding, padding, topBottomPadding);
                applyBorderRegularBackground();
                break;

            default:
                break;
        }
    }

    /**
     * Maps shape to a drawable. Setting the resource replaces any earlier tint or fake-review
     * image, which is why setRating applies colors after restyling.
     */
    private void applyBorderSmallBackground() {
        switch (shape) {
            case indexZero:
                setBackgroundResource(R.drawable.rating_button_border_small);
                break;
            case indexOne:
                setBackgroundResource(R.drawable.rating_button_one_side_rounded_border);
                break;
            case indexTwo:
                applyTwoSideRoundedBackground();
                break;
            case indexThree:
                applyLeftRoundedBackground();
                break;
            default:
                setBackgroundResource(R.drawable.rating_button_border_small);
        }
    }

    private void applyLeftRoundedBackground() {
        setBackgroundResource(R.drawable.rating_button_all_left_rounded);
    }

    private void applyTwoSideRoundedBackground() {
        // Chooses the top-left/bottom-right variant when the attribute asked for it.
        if (twoSideRoundedLeftTop) {
            setBackgroundResource(R.drawable.rating_button_two_side_rounded_border_top_left_bottom_right);
        } else {
            setBackgroundResource(R.drawable.rating_button_two_side_rounded_border);
        }
    }

    /**
     * Uses the same shape mapping as applyBorderSmallBackground, but with the regular border for
     * shape 0 and for unknown shapes.
     */
    private void applyBorderRegularBackground() {
        switch (shape) {
            case indexZero:
                setBackgroundResource(R.drawable.rating_button_border_regular);
                break;
            case indexOne:
                setBackgroundResource(R.drawable.rating_button_one_side_rounded_border);
                break;
            case indexTwo:
                applyTwoSideRoundedBackground();
                break;
            case indexThree:
                applyLeftRoundedBackground();
                break;
            default:
                setBackgroundResource(R.drawable.rating_button_border_regular);
        }
    }

    /**
     * Values of 0 or below show emptyText, and so does NaN because it fails the comparison. For
     * example, 3.5 shows "3.5" and 4 shows "4.0". Unlike setRating(UserRating), this method
     * neither restyles nor tints.
     */
    public void setRating(double rating) {
        if (rating > 0) {
            setText(ratingFormat.format(rating));
        } else {
            setText(emptyText);
        }
    }

    /**
     * Overloads View.setBackgroundColor(int) with a color string. If parseColorOrZero returns 0,
     * the color falls back to black. Only a GradientDrawable background is recolored.
     */
    public void setBackgroundColor(String ratingColor) {
        int currentColor = TextSpanUtils.parseColorOrZero(ratingColor) != 0
                ? TextSpanUtils.parseColorOrZero(ratingColor)
                : ResourceUtils.getColor2(R.color.color_black);
        Drawable drawable = getBackground();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(currentColor);
        }
    }

    /**
     * The steps run in order: parse the rating, choose the type, restyle, then set text and color.
     * Restyling resets the background resource, so the tint or fake-review image that follows is
     * applied last and is not overwritten.
     */
    public void setRating(UserRating userRating) {
        if (userRating != null) {
            double rating = 0;
            if (userRating.aggregateRating != null && !userRating.aggregateRating.isEmpty()) {
                // A non-numeric aggregateRating throws NumberFormatException out of this method; a
                // null or empty one keeps rating at 0.
                rating = Double.valueOf(userRating.aggregateRating);
            }
            Boolean hasCustomText = !TextUtils.isEmpty(userRating.getCustomRatingText());
            updateTypeForCustomText(hasCustomText);

            // The fake-review flag takes precedence over custom text and rating: a fixed-size icon
            // replaces the badge and the text is cleared.
            if (userRating.hasFakeReviewsFlag()) {
                setWidth(ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_32));
                setHeight(ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_20));
                setBackground(ResourceUtils.getDrawable(R.drawable.ic_fake_rating));
                setText("");
            } else if (hasCustomText) {
                setText(userRating.getCustomRatingText());
                // Custom text is colored from its own color string, with the black fallback, not
                // from colorData.
                setBackgroundColor(userRating.getCustomRatingColor());
            } else if (rating > 0) {
                setText(ratingFormat.format(rating));
                setBackgroundColorUtil(userRating);
            } else {
                // A zero or missing rating still gets the rating color, so the dash sits on a
                // colored badge.
                setText(emptyText);
                setBackgroundColorUtil(userRating);
            }
        } else {
            setText(emptyText);
            // With no UserRating, currentType is not reset. A view last showing custom text keeps
            // that variant's style, now on an untinted background.
            applyTypeStyle();
        }
    }

    /**
     * When colorData is present, it wins over the rating color string. It is copied into a new
     * ColorData with its light and dark type and tint, and getColorFromData resolves that against
     * the context.
     */
    private void setBackgroundColorUtil(UserRating userRating) {
        if (userRating != null && (userRating.getColorData() != null)) {
            ColorData colorData = new ColorData(userRating.colorData.getType(), userRating.getColorData().getTint(),
                                                userRating.getColorData().getDarkType(), userRating.getColorData().getDarkTint());
            Drawable drawable = getBackground();
            if ((drawable instanceof GradientDrawable)) {
                ((GradientDrawable) drawable).setColor(ViewUtilsKt.getColorFromData(getContext(), colorData));
            }
            setBackground(drawable);
        } else {
            // Without colorData, the rating color string is used, with the black fallback of
            // setBackgroundColor(String).
            setBackgroundColor(userRating.getRatingColor());
        }
    }

    /**
     * Without custom text, currentType returns to defaultType. With custom text, types 0, 1, 2 and
     * 4 move to 5, 6, 7 and 8; any other type stays, including 3 and the variants themselves. For
     * example, XML type 1 with custom text becomes 6, and a later rating without custom text
     * restores 1. The style is re-applied in both cases.
     */
    private void updateTypeForCustomText(Boolean hasCustomText) {
        if (!hasCustomText) {
            this.currentType = defaultType;
        } else {
            switch (currentType) {
                case indexZero:
                    this.currentType = indexFive;
                    break;
                case indexOne:
                    this.currentType = indexSix;
                    break;
                case indexTwo:
                    this.currentType = indexSeven;
                    break;
                case indexFour:
                    this.currentType = indexEight;
                    break;
            }
        }
        applyTypeStyle();
    }
}
