/*
 * Clips an image view to a rounded rectangle of a settable radius, using the same outline provider
 * class that RoundedView installs.
 */
package com.zomato.sushilib.atoms.imageviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zomato.sushilib.atoms.views.RoundedView;

/**
 * An image view clipped to rounded corners of the corner radius (0 leaves square corners).
 */
public class SushiRoundedImageView extends AppCompatImageView {
    /**
     * Starts at 0, and no outline provider of this kind is installed until setCornerRadius runs.
     */
    private float cornerRadius;

    public SushiRoundedImageView(Context context) {
        this(context, null);
    }

    public SushiRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SushiRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * defStyleRes is accepted but not passed on, since the three-argument super constructor is the
     * one called.
     */
    public SushiRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        setOutlineProvider(new RoundedView.RoundedOutlineProvider(cornerRadius));
        // A radius of 0 or less turns clipping off while the rounded provider stays installed, so
        // the image draws unclipped.
        setClipToOutline(cornerRadius > 0f);
    }
}
