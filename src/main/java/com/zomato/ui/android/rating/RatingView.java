/*
 * A five-block rating bar with a numeric caption. It colours the blocks up to the rating with a
 * shared colour, clears the rest, and tints its own background from the rating. initViews must run
 * first, because it fills the blocks array that setCurrentRating and setColorOfRating index into.
 * setCurrentRating is the entry point: it updates partial fill on the block holding a fraction,
 * sets the text, then recolours the bar.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class RatingView extends LinearLayout {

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

    /**
     * One background colour per whole star, indexed by rating - 1.
     */
    private static int[] BG_COLORS = new int[]{
            R.color.z_bg_color_rating_one,
            R.color.z_bg_color_rating_two,
            R.color.z_bg_color_rating_three,
            R.color.z_bg_color_rating_four,
            R.color.z_bg_color_rating_five
    };

    private DeliveryRatingBlock[] blocks;

    private NitroTextView ratingText;

    private float currentRating = 0;

    public RatingView(Context context) {
        super(context);

        initViews();
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private DeliveryRatingBlock findBlock(View rootView, int id) {
        return rootView.findViewById(id);
    }


    /**
     * Inflation attaches to this, so rootView is this view. Block ids 1 to 5 fill array slots 0 to
     * 4 in left-to-right order.
     */
    public void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.new_delivery_rating, this);
        setOrientation(HORIZONTAL);
        blocks = new DeliveryRatingBlock[5];
        blocks[0] = findBlock(rootView, R.id.block1);
        blocks[1] = findBlock(rootView, R.id.block2);
        blocks[2] = findBlock(rootView, R.id.block3);
        blocks[3] = findBlock(rootView, R.id.block4);
        blocks[4] = findBlock(rootView, R.id.block5);

        ratingText = rootView.findViewById(R.id.rating_text);

        setClipToPadding(false);
        setClipToOutline(true);
    }

    @SuppressWarnings("deprecation")
    private Drawable createBlockBackground(int color) {
        int cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_small);
        Drawable background;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        gradientDrawable.setColor(color);
        background = gradientDrawable;
        ((GradientDrawable) background).setStroke(ResourceUtils.getDimensionPixelOffset(R.dimen.delivery_rating_block_border_width), color);
        return background;
    }

    private int resolveColor(int resId) {
        return ResourceUtils.getColor(resId);
    }

    /**
     * Ratings between 0 and 1 are raised to 1 so at least one block is coloured. A rating of 0 or
     * below leaves every block and the background unchanged.
     */
    private void setColorOfRating(final float rating) {
        int blocksToChange;

        float actualRating = rating;
        if (actualRating > 0 && actualRating < 1){
            actualRating = 1;
        }

        // For 3.5: arrIndex 2 and colorIndex 4, so the "three" colour is used and BG_COLORS[2]
        // becomes the background.
        int arrIndex = (int) actualRating - 1;
        int colorIndex = arrIndex * 2;
        if (actualRating > 0) {
            blocksToChange = (int) actualRating;
            Drawable background = createBlockBackground(resolveColor(RATING_COLORS[colorIndex]));
            ratingText.setTextColor(resolveColor(RATING_COLORS[colorIndex]));
            // For 3.5 this loop runs while i < 2, giving blocks 0 and 1 the legacy fill. Block 2
            // then gets the regular fill, and blocks 3 and 4 are reset.
            for (int i = 0; i < Math.floor(actualRating) - 1; i++) {
                blocks[i].applyFilledStyleLegacy(resolveColor(RATING_COLORS[colorIndex]), background);
            }
            blocks[(int) actualRating - 1].applyFilledStyle(resolveColor(RATING_COLORS[colorIndex]), background);
            for (int i = blocksToChange; i < blocks.length; i++) {
                blocks[i].resetStyle();
            }
            setBackgroundColor(resolveColor(BG_COLORS[arrIndex]));
        }
    }

    public float getCurrentRating() {
        return currentRating;
    }

    public void setCurrentRating(float currentRating) {
        // A fractional rating such as 3.5 goes to blocks[2]. A value below 1, such as 0.5, clamps
        // to block 0.
        if (!(currentRating % 1.0f == 0.0f)) {
            blocks[(int) currentRating - 1 >= 0 ? (int) currentRating - 1 : 0].setRating(currentRating);
        } else {
            // Moving from a fractional rating to a whole one restores the old partial block to its
            // whole value: for example, 3.5 followed by 4 calls blocks[2].setRating(3).
            if (this.currentRating % 1.0f != 0.0f) {
                int index = (int) this.currentRating - 1 >= 0 ? (int) this.currentRating - 1 : 0;
                blocks[index].setRating(index + 1);
            }
        }
        this.currentRating = currentRating;
        // String.valueOf on a float keeps the decimal, so 4 displays as "4.0".
        ratingText.setText(String.valueOf(currentRating));
        setColorOfRating(currentRating);
    }
}
