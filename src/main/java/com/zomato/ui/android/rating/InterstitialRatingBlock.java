/*
 * A rating badge that shows a number with a star on a tinted, bordered rounded background, or a
 * "positive"/"negative" label when the rating equals one of two sentinel values. Styling comes
 * from XML attributes or setters. Every setter stores its value and then re-runs the styling pass,
 * so the badge always reflects the latest state. refreshView chooses between the label path
 * (showSpecialText then applySpecialStyle) and the numeric path (applyRatingStyle). The numeric
 * path resolves one colour, which is then shared by the text, the star, the border and the
 * 16%-alpha fill.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.utils.ViewUtilsKt;

public class InterstitialRatingBlock extends LinearLayout {

    /**
     * Nine colours in half-step order from 1 to 5, so a whole rating r maps to index (r - 1) * 2
     * and index 6 is the colour for four.
     */
    private static int[] RATING_COLORS = new int[]{
            R.color.z_color_rating_one,
            R.color.z_color_rating_one_half,
            R.color.z_color_rating_two,
            R.color.z_color_rating_two_half,
            R.color.z_color_rating_three,
            R.color.z_color_rating_three_half,
            R.color.z_color_rating_four,
            R.color.z_color_rating_four_half,
            R.color.z_color_rating_five

    };

    // A rating equal to one of these shows a positive/negative label instead of a number.
    public static int POSITIVE_SENTINEL = Integer.MAX_VALUE;
    public static int NEGATIVE_SENTINEL = Integer.MIN_VALUE;

    private View frame;

    private ZTextView ratingText;

    private IconFont starIcon;

    private float rating = 0;
    private int blockMinWidth;
    private int blockMinHeight;

    private float ratingTextSize;
    private float iconSize;
    private float cornerRadius;
    private boolean showStrokes;
    private boolean applyBackground;

    public enum CircleType {
        CIRCLE_TYPE_BOTH,
        CIRCLE_TYPE_LEFT,
        CIRCLE_TYPE_RIGHT,
        CIRCLE_TYPE_NONE;
    }

    /**
     * Colour type and tint take priority over both the rating table and primaryColorName, but only
     * when both are non-empty.
     */
    private String colorType;
    private String colorTint;

    /**
     * Raw attribute value used as the CircleType ordinal.
     */
    private int circleIndex;
    private int resolvedColor = ResourceUtils.getColor(R.color.z_color_rating_grey);

    /**
     * Starts empty, so by default the colour comes from RATING_COLORS by rating.
     */
    private String primaryColorName = "";

    private CircleType circleType = CircleType.CIRCLE_TYPE_BOTH;

    /**
     * This constructor skips readAttributes, so showStrokes and applyBackground keep Java's
     * default of false and the background gets neither fill nor stroke until a setter changes
     * them.
     */
    public InterstitialRatingBlock(Context context) {
        super(context);
        initViews();
    }

    public InterstitialRatingBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Must run before initViews, because initViews calls refreshView, which reads these fields.
     * The XML rating is read as an int, so only whole ratings or the sentinels can come from
     * layout.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InterstitialRatingBlock);
        rating = typedArray.getInt(R.styleable.InterstitialRatingBlock_interstitial_rating, 0);
        ratingTextSize = typedArray.getDimension(R.styleable.InterstitialRatingBlock_interstitial_rating_text_size, 0);
        iconSize = typedArray.getDimension(R.styleable.InterstitialRatingBlock_interstitial_rating_icon_size, 0);
        cornerRadius = typedArray.getDimension(R.styleable.InterstitialRatingBlock_interstitial_rating_corner_radius, 0);
        showStrokes = typedArray.getBoolean(R.styleable.InterstitialRatingBlock_interstitial_rating_show_strokes, true);
        applyBackground = typedArray.getBoolean(R.styleable.InterstitialRatingBlock_interstitial_rating_apply_background, true);
        circleIndex = typedArray.getInt(R.styleable.InterstitialRatingBlock_interstitial_rating_circle, 0);
        // The attribute is taken as an enum ordinal, so 0 gives CIRCLE_TYPE_BOTH and 3 gives
        // CIRCLE_TYPE_NONE.
        circleType = CircleType.values()[circleIndex];
        typedArray.recycle();
    }

    private void initViews() {
        // attachToRoot is true, so the inflated children live inside this view and the lookups
        // below search this.
        LayoutInflater.from(getContext()).inflate(
                R.layout.rating_view,
                this,
                true);
        View rootView = this;
        frame = rootView.findViewById(R.id.frame);
        ratingText = rootView.findViewById(R.id.rating_text);
        starIcon = rootView.findViewById(R.id.star_icon);

        refreshView();
    }

    private void refreshView() {
        if (isSpecialRating()) {
            showSpecialText();
            applySpecialStyle();
        } else {
            applyRatingStyle();
        }
    }

    /**
     * Also undoes the label state: it resets the text padding to zero and makes the star visible
     * again.
     */
    private void applyRatingStyle() {
        // Explicit sizes are applied only when both are positive. Otherwise a wrap-content frame,
        // such as one left by showSpecialText, gets a fixed default width.
        if (frame.getLayoutParams() != null && blockMinHeight > 0 && blockMinWidth > 0) {
            frame.getLayoutParams().width = blockMinWidth;
            frame.getLayoutParams().height = blockMinHeight;
        } else if (frame.getLayoutParams() != null && frame.getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
            frame.getLayoutParams().width = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_32);
        }

        resolveColor();
        createBackground(resolvedColor);

        ratingText.setTextColor(resolvedColor);
        ratingText.setText(getRatingText());
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getRatingTextSize());
        ratingText.setPadding(0, 0, 0, 0);

        starIcon.setTextColor(resolvedColor);
        starIcon.setVisibility(VISIBLE);
        starIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize > 0 ? iconSize : ResourceUtils.getDimensionPixelSize(R.dimen.verified_iconfont_radius));
        Drawable background = createBackground(resolvedColor);
        frame.setBackground(background);
    }

    public void setInterstitialBlockMinWidth(final int minWidth) {
        blockMinWidth = minWidth;
        if (frame.getLayoutParams() != null) {
            frame.getLayoutParams().width = blockMinWidth;
        }
    }

    public void setInterstitialBlockMinHeight(final int minHeight) {
        blockMinHeight = minHeight;
        if (frame.getLayoutParams() != null) {
            frame.getLayoutParams().height = blockMinHeight;
        }
    }

    /**
     * Unlike setRating, this goes straight to numeric styling without the sentinel check.
     */
    public void setInterstitialRating(float rating) {
        this.rating = rating;
        applyRatingStyle();
    }

    public void setInterstitialRatingColorType(String colorType) {
        this.colorType = colorType;
        applyRatingStyle();
    }

    public void setInterstitialRatingColorTint(String colorTint) {
        this.colorTint = colorTint;
        applyRatingStyle();
    }

    @SuppressWarnings("UnnecessaryBoxing")
    private boolean isSpecialRating() {
        // The int sentinels widen to float, so calling setRating(POSITIVE_SENTINEL) produces an
        // equal float and matches here.
        return rating == Float.valueOf(POSITIVE_SENTINEL) ||
                rating == Float.valueOf(NEGATIVE_SENTINEL);
    }

    /**
     * Switches the frame to wrap-content so the word fits, pads the text horizontally and hides
     * the star. applyRatingStyle reverses each of these.
     */
    private void showSpecialText() {
        if (frame.getLayoutParams() != null && frame.getLayoutParams().width != LayoutParams.WRAP_CONTENT) {
            frame.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        }

        int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);

        ratingText.setText(ResourceUtils.getString(isSpecialRating() && rating == Float.valueOf(POSITIVE_SENTINEL) ? R.string.positive : R.string.negative));
        ratingText.setPadding(sidePadding, ratingText.getPaddingTop(), sidePadding, ratingText.getPaddingBottom());
        starIcon.setVisibility(GONE);
    }

    private String getRatingText() {
        // Whole ratings drop the decimal part: 4.0 gives "4", while 3.5 stays "3.5".
        return rating % 1.0f == 0.0f ? Integer.toString((int) rating) : Float.toString(rating);
    }

    /**
     * Fractional ratings get a smaller size. With a custom size, one dpi_1 is subtracted;
     * otherwise the small highlighter dimen is used instead of the big one.
     */
    private float getRatingTextSize() {
        if (ratingTextSize > 0) {
            return rating % 1.0f != 0.0f ? ratingTextSize - ResourceUtils.getDimensionPixelSize(R.dimen.dpi_1) : ratingTextSize;
        }

        return rating % 1.0f == 0.0f ? getResources().getDimension(
                R.dimen.textview_highlighter_big
        ) :
                getResources().getDimension(
                        R.dimen.textview_highlighter_small
                );
    }

    @SuppressWarnings("deprecation")
    private Drawable createBackground(int color) {
        // A positive custom radius wins; 0, the attribute default, falls back to the shared dimen.
        int cornerRadius = this.cornerRadius > 0 ? (int) this.cornerRadius :
                ResourceUtils.getDimensionPixelSize(R.dimen.interstitial_rating_block_corner_radius);
        int opacityPercent = 16;
        // 16% of 255 is 40.8, which truncates to an alpha of 40, so the fill is a faint wash of
        // the border colour.
        int alpha = (int) (255 * (opacityPercent / 100.0f));
        int fillColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        GradientDrawable background = new GradientDrawable();

        background.setShape(GradientDrawable.RECTANGLE);
        // The radii array holds x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. CIRCLE_TYPE_NONE has no case, so it keeps square corners.
        switch (circleType) {
            case CIRCLE_TYPE_BOTH:
                background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                break;
            case CIRCLE_TYPE_LEFT:
                background.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius});
                break;
            case CIRCLE_TYPE_RIGHT:
                background.setCornerRadii(new float[]{0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f});
                break;
        }

        if (applyBackground) {
            background.setColor(fillColor);
        }

        if (showStrokes) {
            background.setStroke(ResourceUtils.getDimensionPixelSize(R.dimen.interstitial_rating_block_border_width), color);
        }
        return background;
    }

    public void setRating(float rating) {
        this.rating = rating;
        refreshView();
    }

    /**
     * Precedence: the type-plus-tint pair first, then the rating table when no primary colour name
     * is set, and the parsed primary colour name last.
     */
    private void resolveColor() {
        if (!TextUtils.isEmpty(colorTint) && !TextUtils.isEmpty(colorType)) {
            resolvedColor = ViewUtilsKt.getColorFromData(getContext(), new ColorData(colorType, colorTint, null, null));
        } else if (TextUtils.isEmpty(primaryColorName)) {
            // For example, rating 3.5 truncates to 3 and gives index 4, the "three" colour. A
            // rating of 0 gives -2 and a rating of 6 gives 10; both are out of range and fall back
            // to index 0.
            int colorIndex = ((int) rating - 1) * 2;
            resolvedColor = ResourceUtils.getColor(RATING_COLORS[colorIndex >= RATING_COLORS.length || colorIndex < 0 ? 0 : colorIndex]);
        } else {
            resolvedColor = TextSpanUtils.parseColorOrZero(primaryColorName);
        }
    }

    private void applySpecialStyle() {
        // Positive uses the "four" colour at index 6 and negative uses the lowest-rating colour at
        // index 0.
        resolvedColor = ResourceUtils.getColor(rating == Float.valueOf(POSITIVE_SENTINEL) ? RATING_COLORS[6] : RATING_COLORS[0]);
        Drawable background;

        background = createBackground(resolvedColor);

        ratingText.setTextColor(resolvedColor);
        starIcon.setTextColor(resolvedColor);
        frame.setBackground(background);
    }

    /**
     * A null or empty name sends resolveColor back to the rating table.
     */
    public void setPrimaryColor(String primaryColorName) {
        this.primaryColorName = primaryColorName;
        refreshView();
    }

    public void setCircleType(CircleType circleType) {
        this.circleType = circleType;
        refreshView();
    }

    public void setStrokesVisibility(boolean showStrokes) {
        this.showStrokes = showStrokes;
        refreshView();
    }
}
