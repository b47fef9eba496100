package com.zomato.sushilib.organisms.ratings;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zomato.sushilib.R;

/**
 * A row of five stars showing a rating from 0 to 5 (values outside are clamped). The filled stars
 * take the colour of the rating, sushi_rating_1 to sushi_rating_5. While the bar is clickable a
 * tap on a star rates it: the new rating shows and goes to the listener, and a listener that
 * returns false puts the old rating back.
 */
public class SushiRatingBar extends LinearLayout {
    public static final int MAX_RATING = 5;
    private static final String STAR = "\u2605";
    private static final int[] RATING_COLORS = {
            R.color.sushi_rating_1, R.color.sushi_rating_2, R.color.sushi_rating_3,
            R.color.sushi_rating_4, R.color.sushi_rating_5
    };

    public interface OnRatingChangeListener {
        /** Returns whether the new rating is accepted. */
        boolean onRatingChanged(int rating);
    }

    private OnRatingChangeListener listener;
    private int rating;

    public SushiRatingBar(Context context) {
        this(context, null);
    }

    public SushiRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SushiRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 1; i <= MAX_RATING; i++) {
            final int star = i;
            TextView view = new TextView(context);
            view.setText(STAR);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sushi_textsize_800));
            view.setOnClickListener(v -> onStarTapped(star));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showRating();
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(MAX_RATING, rating));
        showRating();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void onStarTapped(int star) {
        if (!isClickable()) return;
        int old = rating;
        setRating(star);
        if (listener != null && !listener.onRatingChanged(rating)) setRating(old);
    }

    private void showRating() {
        int filled = ContextCompat.getColor(getContext(), RATING_COLORS[Math.max(rating, 1) - 1]);
        int empty = ContextCompat.getColor(getContext(), R.color.sushi_grey_300);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? filled : empty);
        }
    }
}
