/*
 * A horizontal row wrapping one InterstitialRatingBlock from its layout, forwarding rating and
 * colour setters to it.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.R;
public class RatedView extends LinearLayout {

    private InterstitialRatingBlock ratingBlock;

    public RatedView(Context context) {
        super(context);
        initViews(context);
    }

    public RatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The block is looked up after inflating into this view, so the setters below depend on
     * rated_view containing a rating_view child.
     */
    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(
                R.layout.rated_view,
                this,
                true);
        ratingBlock = findViewById(R.id.rating_view);
    }

    public void setRating(float rating) {
        // Goes through setRating, so the positive/negative sentinel values show as labels here.
        ratingBlock.setRating(rating);
    }

    public void setRatingColor(String primaryColorName) {
        ratingBlock.setPrimaryColor(primaryColorName);
    }
}
