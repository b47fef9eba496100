/*
 * Compound view that pairs a five-circle rating graphic (NitroRatingView) with a text label of the
 * same number. XML attributes rating_type and rating are read first. init then inflates the
 * layout, finds both children, sizes the circles and the text for the type, and pushes the rating
 * into both children. setRatingBarType and setRating can be called later but dereference the
 * children that init looks up. In the layout editor init returns before that, so those fields stay
 * null there.
 */
package com.zomato.ui.android.nitro.ratingBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
public class NitroRatingBar extends LinearLayout {

    private Context context;
    private NitroRatingView ratingView;
    private TextView prefixView;
    /**
     * 0 is big, 1 small and 2 medium. Any other value gets big circles from getCircleWidthForType
     * but leaves the text size unchanged, since updateTextSize has no default branch.
     */
    private int ratingType;
    /**
     * Holds the last value passed to setRating, capped at 5.
     */
    private float rating;

    /**
     * No attributes are read on this path, so the type and rating both start at 0 (big, shown as
     * "-").
     */
    public NitroRatingBar(Context context) {
        super(context);
        init();

    }

    public NitroRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public NitroRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NitroRatingBar);
        try {
            ratingType = attributes.getInt(R.styleable.NitroRatingBar_rating_type, 0);
            rating = attributes.getFloat(R.styleable.NitroRatingBar_rating, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            attributes.recycle();
        }
    }

    private void init() {
        // Skips inflation in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        context = getContext();
        // Order matters: the children must be inflated before findViews, and found before the
        // sizing calls and setRating use them.
        inflateLayout();
        findViews();
        updateCircleWidth();
        updateTextSize();
        setRating(rating);
    }

    private void updateTextSize() {
        switch (ratingType) {
        case 0:
            prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.nitro_rating_text_size_big));
            break;
        case 1:
            prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.nitro_rating_text_size_small));
            break;
        case 2:
            prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.nitro_rating_text_size_medium));
            break;
        }
    }

    public void setRatingBarType(int ratingType) {
        this.ratingType = ratingType;
        updateCircleWidth();
        updateTextSize();
        // Re-pushes the stored rating so both children refresh after the size change.
        setRating(rating);
    }

    private void inflateLayout() {
        try {
            LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_nitro_rating_bar, NitroRatingBar.this, true);
        } catch (Throwable t) {
            t.printStackTrace();
            ZCrashLogger.logException(t);
        }
        // Replaces any layout params with wrap_content in both directions.
        setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void findViews() {
        ratingView = (NitroRatingView) findViewById(R.id.nitro_rating_view);
        prefixView = (TextView) findViewById(R.id.tv_rating_prefix);
    }

    private void updateCircleWidth() {
        ratingView.setCircleWidthPX(getCircleWidthForType(ratingType));
    }

    public void setRating(float rating) {
        // For example, 4.3 is kept as is and 7 becomes 5. NaN fails the comparison and also
        // becomes 5, while negative values pass through unchanged.
        if (rating <= 5) {
            this.rating = rating;
            ratingView.setRating(rating);
            setRatingToText(rating);
        } else {
            this.rating = 5;
            ratingView.setRating(5.0);
            setRatingToText(5);
        }
    }

    private void setRatingToText(float rating) {
        // Exactly 0 shows "-" in grey. Other values use float formatting in gold, so 4 shows as
        // "4.0" and 3.5 as "3.5".
        if (rating == 0) {
            prefixView.setText("-");
            prefixView.setTextColor(ResourceUtils.getColor2(R.color.z_color_rating_grey));
        } else {
            prefixView.setText(String.valueOf(rating));
            prefixView.setTextColor(context.getResources().getColor(R.color.z_color_gold));
        }
    }

    private int getCircleWidthForType(int ratingType) {
        switch (ratingType) {
        case 0:
            return ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_big);
        case 1:
            return ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_small);
        case 2:
            return ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_medium);
        // Unknown types fall back to the big circle size.
        default:
            return ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_big);
        }
    }
}
