/*
 * Press-style bounce effects for views, plus a static text shake. playBounce and
 * playBounceWithFlag each shrink a view to 70% over 100 ms with a view animation. Then a Rebound
 * spring takes the scale back to full size and reports start, shrink end and settle to the
 * BounceCallback given in the constructor. shakeText returns an ObjectAnimator that jitters a
 * TextView sideways in red, and the caller has to start it.
 */
package com.application.zomato.tracking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.commons.logging.ZCrashLogger;

public class BounceAnimator {
    /**
     * Passed as animationType to every callback.
     */
    public final int animationType = 1;
    int duration = 300;
    private BounceCallback listener;
    /**
     * Reset at each play call and set to true once the shrink phase ends.
     */
    private boolean animationEnded = false;

    public BounceAnimator(BounceCallback listener) {
        this.listener = listener;
    }

    /**
     * The text turns red at once, even before the caller starts the animator. Its color is
     * restored when the animation ends only if flag is true; otherwise it stays red.
     */
    public static ObjectAnimator shakeText(
            final TextView textView, final boolean flag) {
        final int originalColor = textView.getCurrentTextColor();
        textView.setTextColor(Color.RED);
        // With one value, translationX runs from its current value toward -16.
        // CycleInterpolator(2f) turns that into two sine cycles over 400 ms: from 0 to -16,
        // through +16 and back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", new float[]{-16});
        animator.setDuration(400);
        animator.setInterpolator(new CycleInterpolator(2f));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (flag) {
                    textView.setTextColor(originalColor);
                }
            }
        });
        return animator;
    }

    public void playBounce(final View view) {
        try {
            animationEnded = false;
            // Shrinks from 1.0 to 0.7 on both axes, pivoting on the view's center.
            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(100);
            scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    try {
                        // Callback failures are logged so they cannot stop the animation.
                        listener.onBounceStart(view, animationType);
                    } catch (Exception ex) {
                        ZCrashLogger.logException(ex);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        animationEnded = true;
                        listener.onBounceEnd(view, animationType);
                    } catch (Exception ex) {
                        ZCrashLogger.logException(ex);
                    }
                    // The spring then drives scaleX and scaleY directly, starting from value 0
                    // toward the end value 1, with an initial push of velocity 1.
                    view.clearAnimation();
                    Spring springSystem = SpringSystem.create().createSpring();
                    springSystem.setVelocity(1d);
                    springSystem.setEndValue(1d);
                    // Friction 3 is lower than the 5 in playBounceWithFlag, so this spring swings
                    // more before it settles.
                    springSystem.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(6d, 3d));
                    springSystem.addListener(new SimpleSpringListener() {
                        @Override
                        public void onSpringActivate(Spring spring) {
                            super.onSpringActivate(spring);
                        }

                        @Override
                        public void onSpringUpdate(Spring spring) {
                            float value = (float) spring.getCurrentValue();

                            // Maps the spring value to a scale: 0 gives 0.7, 0.5 gives 0.825 and 1
                            // gives 1.0. An overshoot to 1.1 gives about 1.041.
                            float scale = 0.7f + (0.2f * value) + (0.1f * value * value);

                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            // An exact float comparison, so onBounceSettled runs only on updates
                            // where the value is exactly 1.
                            if (value == 1) {
                                try {
                                    listener.onBounceSettled(view, animationType);
                                } catch (Exception ex) {
                                    ZCrashLogger.logException(ex);
                                }
                            }
                        }
                    });
                }
            });
            view.startAnimation(scaleAnim);
        } catch (Exception ex) {
        }
    }

    /**
     * The same shrink and spring as playBounce, but with friction 5 and optional overshoot
     * clamping.
     */
    public void playBounceWithFlag(final View view, final boolean turnOnFlag) {
        try {
            animationEnded = false;
            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(100);
            scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    try {
                        listener.onBounceStart(view, animationType);
                    } catch (Exception ex) {
                        ZCrashLogger.logException(ex);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        animationEnded = true;
                        listener.onBounceEnd(view, animationType);
                    } catch (Exception ex) {
                        ZCrashLogger.logException(ex);
                    }
                    view.clearAnimation();
                    Spring springSystem = SpringSystem.create().createSpring();
                    springSystem.setVelocity(1d);
                    springSystem.setEndValue(1d);
                    // When turnOnFlag is true, the spring stops at 1 instead of overshooting, so
                    // the scale never passes 1.0.
                    springSystem.setOvershootClampingEnabled(turnOnFlag);
                    springSystem.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(6d, 5d));
                    springSystem.addListener(new SimpleSpringListener() {
                        @Override
                        public void onSpringActivate(Spring spring) {
                            super.onSpringActivate(spring);
                        }

                        @Override
                        public void onSpringUpdate(Spring spring) {
                            float value = (float) spring.getCurrentValue();

                            float scale = 0.7f + (0.2f * value) + (0.1f * value * value);

                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            if (value == 1) {
                                try {
                                    listener.onBounceSettled(view, animationType);
                                } catch (Exception ex) {
                                }
                            }
                        }
                    });
                }
            });
            view.startAnimation(scaleAnim);
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }
}
