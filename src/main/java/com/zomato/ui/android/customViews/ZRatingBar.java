/*
 * Lays out five star containers in a row by inflating a shared layout into this view. It keeps a
 * reference to each star frame, both in its own field and in an ordered list.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zomato.ui.android.R;
import java.util.ArrayList;
import java.util.List;

public class ZRatingBar extends LinearLayout {

    private final int starCount = 5;
    List<FrameLayout> stars;

    FrameLayout star1;
    FrameLayout star2;
    FrameLayout star3;
    FrameLayout star4;
    FrameLayout star5;

    public ZRatingBar(Context context) {
        super(context);
        initViews();
    }

    public ZRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from every constructor. Inflating with this view as the root makes the star frames
     * findable here, so the findViewById calls must come after inflate. List index 0 is star1 and
     * index 4 is star5.
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.layout_rating_bar_new, this);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);
        stars = new ArrayList<FrameLayout>();
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);
    }
}
