/*
 * Animates a ProgressBar between two fractions of its maximum. Each frame moves from toward to by
 * the interpolated time and sets progress to max times that fraction, truncated to an int; with
 * max 100, from 0.2 and to 0.8, halfway gives 0.5 and progress 50.
 */
package com.zomato.ui.android.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private float from;
    private float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float value = this.from + ((this.to - this.from) * interpolatedTime);
        this.progressBar.setProgress((int) (((float) this.progressBar.getMax()) * value));
    }
}
