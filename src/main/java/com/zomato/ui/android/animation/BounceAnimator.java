/*
 * Plays scale animations on a view: a shrink done as a view ScaleAnimation, then a rebound spring
 * that grows the view back, with progress reported to a BounceAnimationListener. The static
 * helpers share one lazily created instance, so they report to whatever listener was passed when
 * it was created. Fade-in and fade-out helpers use the view property animator. Listener calls are
 * wrapped so their exceptions are logged instead of escaping the animation callbacks.
 */
package com.zomato.ui.android.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.commons.logging.ZCrashLogger;

public class BounceAnimator {
    /**
     * Created on the first getInstance call and never replaced.
     */
    private static BounceAnimator instance;
    public final int repeatCount;
    int duration;
    private boolean isAnimating;
    private BounceAnimationListener listener;

    public BounceAnimator(BounceAnimationListener l) {
        this.repeatCount = 1;
        this.duration = 300;
        this.isAnimating = false;
        this.listener = l;
    }

    /**
     * The listener argument counts only on the call that creates the instance; later calls get the
     * same object and their listener is ignored.
     */
    public static BounceAnimator getInstance(BounceAnimationListener l) {
        if (instance == null) {
            instance = new BounceAnimator(l);
        }
        return instance;
    }

    /**
     * With initialHide the view starts fully transparent; without it, the fade runs from its
     * current alpha to 1 over 350 ms.
     */
    public static void fadeIn(View v, boolean initialHide) {
        if (v != null) {
            if (initialHide) {
                v.setAlpha(0.0f);
            }
            v.animate().alpha(1.0f).setDuration(350).start();
        }
    }

    public static void fadeOut(View v) {
        // A view already at alpha 0 is left untouched, and no animation is started.
        if (v != null && v.getAlpha() != 0.0f) {
            v.animate().alpha(0.0f).setDuration(350).start();
        }
    }

    /**
     * Uses the shared instance, so callbacks go to its listener; if this call creates the
     * instance, that listener is null and no callbacks fire.
     */
    public static void bounceView(View vie) {
        getInstance(null).bounce(vie);
    }

    public static void bounceWithTiming(View vie, long firstTime, long secondTime) {
        getInstance(null).startBounce(vie, firstTime, secondTime);
    }

    public void bounce(View vie) {
        // The shrink lasts secondTime, here 100 ms.
        startBounce(vie, 300, 100);
    }

    private void startBounce(final View v, long firstTime, long secondTime) {
        if (v != null) {
            try {
                this.isAnimating = false;
                // Shrinks from full size to 70% on both axes; pivot type 1 is
                // Animation.RELATIVE_TO_SELF, so with 0.5 the pivot is the view's centre.
                ScaleAnimation shrink = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.5f, 1, 0.5f);
                shrink.setDuration(secondTime);
                ScaleAnimation pop = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, 1, 0.5f, 1, 0.5f);
                pop.setInterpolator(new BounceInterpolator());
                pop.setDuration(firstTime);
                pop.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        try {
                            if (BounceAnimator.this.listener != null) {
                                BounceAnimator.this.listener.onBounceComplete(v, 1);
                            }
                        } catch (Exception e) {
                            ZCrashLogger.logException(e);
                        }
                    }
                });
                shrink.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        try {
                            if (BounceAnimator.this.listener != null) {
                                BounceAnimator.this.listener.onAnimationStart2(v, 1);
                            }
                        } catch (Exception e) {
                            ZCrashLogger.logException(e);
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        try {
                            if (BounceAnimator.this.listener != null) {
                                BounceAnimator.this.isAnimating = true;
                                BounceAnimator.this.listener.onAnimationEnd2(v, 1);
                            }
                        } catch (Exception e) {
                            ZCrashLogger.logException(e);
                        }
                        // The view animation is cleared so that, from here on, the spring drives
                        // scaleX and scaleY directly.
                        v.clearAnimation();
                        // Each bounce makes a new spring system and spring that moves toward an
                        // end value of 1 with initial velocity 1, tension 6 and friction 3.
                        Spring spring = SpringSystem.create().createSpring();
                        spring.setVelocity(1.0d);
                        spring.setEndValue(1.0d);
                        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(6.0d, 3.0d));
                        spring.addListener(new SimpleSpringListener() {
                            public void onSpringActivate(Spring spring) {
                                super.onSpringActivate(spring);
                            }

                            public void onSpringUpdate(Spring spring) {
                                // At a spring value of 0.5 the scale is 0.1 + 0.7 + 0.025 = 0.825;
                                // at 0 it is 0.7, which matches the shrink's end.
                                float value = (float) spring.getCurrentValue();
                                // Scale grows from 0.7 back to 1.0 as the spring value reaches 1
                                float scale = 0.2f * value + 0.7f + 0.1f * value * value;
                                v.setScaleX(scale);
                                v.setScaleY(scale);
                                try {
                                    // Completion is signalled only when the float value is exactly
                                    // 1.0.
                                    if (BounceAnimator.this.listener != null && value == 1.0f) {
                                        BounceAnimator.this.listener.onBounceComplete(v, 1);
                                    }
                                } catch (Exception e) {
                                    ZCrashLogger.logException(e);
                                }
                            }
                        });
                    }
                });
                v.startAnimation(shrink);
            } catch (Exception e) {
            }
        }
    }

    /**
     * General form of the bounce: the shrink goes to scaleBase over timing ms, and the spring then
     * sets the scale to scaleBase + linear*v + quadratic*v*v. With 0.7, 0.2 and 0.1 this is the
     * bounce curve. Because v moves toward 1, the view ends at full size only if linear +
     * quadratic equals 1 - scaleBase.
     */
    public void scaleWithEasing(final View v, long timing, final float scaleBase, final float linear, final float quadratic) {
        if (v != null) {
            try {
                this.isAnimating = false;
                ScaleAnimation shrink = new ScaleAnimation(1.0f, scaleBase, 1.0f, scaleBase, 1, 0.5f, 1, 0.5f);
                shrink.setDuration(timing);
                shrink.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        try {
                            if (BounceAnimator.this.listener != null) {
                                BounceAnimator.this.listener.onAnimationStart2(v, 1);
                            }
                        } catch (Exception e) {
                            ZCrashLogger.logException(e);
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        try {
                            if (BounceAnimator.this.listener != null) {
                                BounceAnimator.this.isAnimating = true;
                                BounceAnimator.this.listener.onAnimationEnd2(v, 1);
                            }
                        } catch (Exception e) {
                            ZCrashLogger.logException(e);
                        }
                        v.clearAnimation();
                        Spring spring = SpringSystem.create().createSpring();
                        spring.setVelocity(1.0d);
                        spring.setEndValue(1.0d);
                        // Friction is 5 here against 3 in startBounce, with the same tension of 6.
                        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(6.0d, 5.0d));
                        spring.addListener(new SimpleSpringListener() {
                            public void onSpringActivate(Spring spring) {
                                super.onSpringActivate(spring);
                            }

                            public void onSpringUpdate(Spring spring) {
                                float value = (float) spring.getCurrentValue();
                                // For example, with scaleBase 0.8, linear 0.1, quadratic 0.1 and v
                                // = 0.5 the scale is 0.8 + 0.05 + 0.025 = 0.875.
                                float scale = scaleBase + linear * value + quadratic * value * value;
                                v.setScaleX(scale);
                                v.setScaleY(scale);
                                try {
                                    if (BounceAnimator.this.listener != null && value == 1.0f) {
                                        BounceAnimator.this.listener.onBounceComplete(v, 1);
                                    }
                                } catch (Exception e) {
                                    ZCrashLogger.logException(e);
                                }
                            }
                        });
                    }
                });
                v.startAnimation(shrink);
            } catch (Exception e) {
            }
        }
    }
}
