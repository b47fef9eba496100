/*
 * Makes a view shrink while pressed and spring back after release, then clicks it if the release
 * landed inside it. onTouch scales the view to pressedScale on down, pivoted at its bottom centre,
 * and on up or cancel posts this Runnable after pressDelay. run restores scale 1 over 300 ms and
 * reverses a TransitionDrawable background. The click then fires either in run or in
 * onAnimationEnd, chosen by clickDeferred. pendingEvent and pressedView carry the release from
 * onTouch to these callbacks.
 */
package com.zomato.ui.android.internal.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.TransitionDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class PressScaleListener extends AnimatorListenerAdapter implements View.OnTouchListener, Runnable {

  private long pressDelay;
  private float pressedScale;

  MotionEvent pendingEvent;
  View pressedView;
  AnimatorSet scaleAnimator;
  // When true the click fires as the release animation starts, otherwise once it ends.
  private boolean clickDeferred;

  public PressScaleListener(float target, long delay, boolean clickDeferred) {
    super();
    this.pressedScale = target;
    this.pressDelay = delay;
    this.clickDeferred = clickDeferred;
  }

  @Override
  public boolean onTouch(final View v, MotionEvent event) {

    if (!v.isEnabled()) return false;

    switch (MotionEventCompat.getActionMasked(event)) {

      case MotionEvent.ACTION_DOWN:
        // Drops a restore still pending from an earlier release so it cannot undo this new press.
        v.removeCallbacks(this);
        v.onTouchEvent(event);

        try {
          if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
          }
        } catch (Exception ex) {
        }

        v.setPivotY(v.getHeight());
        v.setPivotX(v.getWidth() * .5f);

        scaleAnimator = new AnimatorSet();
        scaleAnimator
            .play(ObjectAnimator.ofFloat(v, "scaleX", pressedScale))
            .with(ObjectAnimator.ofFloat(v, "scaleY", pressedScale));
        // Clears listeners so the end of the press animation never triggers onAnimationEnd's
        // click.
        scaleAnimator.setDuration(50).removeAllListeners();
        scaleAnimator.start();
        if (v.getBackground() != null && v.getBackground() instanceof TransitionDrawable) {
          ((TransitionDrawable) v.getBackground()).startTransition(300);
        }
        // Clearing the stored release means no click can fire until a new up arrives.
        pendingEvent = null;
        pressedView = null;
        return true;

      case MotionEvent.ACTION_MOVE:
        // Moves are consumed without cancelling, so leaving the view only matters when the bounds
        // are checked at release.
        return true;

      case MotionEvent.ACTION_CANCEL:
        // With no stored event, isWithinView returns false, so a cancel only restores the view and
        // never clicks.
        pendingEvent = null;
        pressedView = v;
        v.postDelayed(this, pressDelay);
        return true;

      case MotionEvent.ACTION_UP:
        // Copied because the system recycles the dispatched MotionEvent after delivery.
        pendingEvent = MotionEvent.obtain(event);
        pressedView = v;
        v.postDelayed(this, pressDelay);
        return true;
    }

    return false;
  }

  @Override
  public void onAnimationEnd(Animator ani) {
    // With clickDeferred set, run has already clicked, so this path stays idle.
    if (pressedView == null || pendingEvent == null || clickDeferred) return;

    if (isWithinView(pendingEvent, pressedView)) {
      pressedView.performClick();
    }
  }

  private boolean isWithinView(MotionEvent ev, View pressedView) {
    if (ev == null || pressedView == null) return false;

    float clickX = ev.getRawX();
    float clickY = ev.getRawY();

    int[] note_position = new int[2];
    pressedView.getLocationOnScreen(note_position);

    int left = note_position[0];
    int top = note_position[1];

    int right = left + pressedView.getWidth();
    int bottom = top + pressedView.getHeight();

    // Strict bounds: for a view at left 100 and width 50, raw x 120 counts while 100 or 150 do
    // not.
    if (clickX > left && clickX < right && clickY > top && clickY < bottom) {
      return true;
    }
    return false;
  }

  @Override
  public void run() {
    try {
      if (scaleAnimator.isRunning()) {
        scaleAnimator.cancel();
      }
    } catch (Exception ex) {
    }

    // pressedView is set by the up or cancel that posted this Runnable.
    final View v = pressedView;

    v.setPivotY(v.getHeight());
    v.setPivotX(v.getWidth() * .5f);

    scaleAnimator = new AnimatorSet();
    scaleAnimator
        .play(ObjectAnimator.ofFloat(pressedView, "scaleX", 1f))
        .with(ObjectAnimator.ofFloat(pressedView, "scaleY", 1f));
    // Registering this listener lets onAnimationEnd perform the non-deferred click.
    scaleAnimator.setDuration(300).addListener(this);

    if (pressedView.getBackground() != null &&
        pressedView.getBackground() instanceof TransitionDrawable) {
      ((TransitionDrawable) pressedView.getBackground()).reverseTransition(300);
    }

    scaleAnimator.start();

    if (clickDeferred && isWithinView(pendingEvent, pressedView)) {
      pressedView.performClick();
    }
  }
}
