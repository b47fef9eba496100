/*
 * Interpolates between two packed ARGB integer colours for property animations, splitting each
 * into four 8-bit channels and blending them linearly. create() returns an evaluator whose
 * fallback is a plain one, so evaluate passes straight through to that fallback, which does the
 * arithmetic.
 */
package com.zomato.commons.helpers;

import android.animation.TypeEvaluator;

/**
 * A {@link TypeEvaluator} that interpolates ARGB colour values, optionally delegating to a fallback.
 *
 */
public class ChainedColorEvaluator implements TypeEvaluator {
    private ChainedColorEvaluator fallback;

    public static ChainedColorEvaluator create() {
        return new ChainedColorEvaluator().withFallback(new ChainedColorEvaluator());
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        if (fallback != null) {
            return fallback.evaluate(fraction, startValue, endValue);
        } else {
            int startInt = (Integer) startValue;
            int startA = (startInt >> 24) & 0xff;
            int startR = (startInt >> 16) & 0xff;
            int startG = (startInt >> 8) & 0xff;
            int startB = startInt & 0xff;

            int endInt = (Integer) endValue;
            int endA = (endInt >> 24) & 0xff;
            int endR = (endInt >> 16) & 0xff;
            int endG = (endInt >> 8) & 0xff;
            int endB = endInt & 0xff;

            // Each channel is start + (int)((end - start) * fraction), truncated toward zero and
            // shifted back into place; for example, alpha going from 255 to 0 at fraction 0.5
            // gives 255 + (int)(-127.5) = 128.
            return startA + (int) ((endA - startA) * fraction) << 24 |
                    startR + (int) ((endR - startR) * fraction) << 16 |
                    startG + (int) ((endG - startG) * fraction) << 8 |
                    startB + (int) ((endB - startB) * fraction);
        }
    }

    private ChainedColorEvaluator withFallback(ChainedColorEvaluator fallback) {
        this.fallback = fallback;
        return this;
    }
}
