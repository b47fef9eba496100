/*
 * The sheet's position is its translationY: 0 shows it whole, peekedTranslation leaves one peek
 * height visible, and applyState moves it to match the state field. Touches go first to
 * onInterceptTouchEvent, which lets taps reach the sheet's children but claims a vertical move
 * past the touch slop. They then go to onTouchEvent, which drags the sheet and on release picks
 * dismiss, expand or peek. State changes made from code are immediate, without animation.
 */
package com.zomato.ui.android.internal.bottomsheet.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout that holds a content view and can show a sheet over it from the bottom. A shown sheet
 * first peeks (only {@link #getPeekSheetTranslation()} of it shows); dragged up it expands, dragged
 * below its peek it is dismissed. With content touch intercepted, a tap on the content outside the
 * sheet dismisses the sheet.
 */
public class BottomSheetLayout extends FrameLayout {

    public enum State {HIDDEN, PEEKED, EXPANDED}

    private View contentView;
    private View sheetView;
    private State state = State.HIDDEN;
    private boolean interceptContentTouch = true;
    private boolean dragEnabled = true;

    private final int touchSlop;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Scaled slop in pixels: moves shorter than this count as taps.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without setContent, the first inflated child becomes the content.
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setContent(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // Index 0 keeps the content below the sheet, which is added later and so draws above it.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return contentView;
    }

    public View getSheetView() {
        return sheetView;
    }

    public State getState() {
        return state;
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    public void setInterceptContentTouch(boolean interceptContentTouch) {
        this.interceptContentTouch = interceptContentTouch;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /** How much of a peeking sheet shows: a third of this layout's height. */
    public float getPeekSheetTranslation() {
        return getHeight() / 3f;
    }

    /** Shows the sheet peeking; a sheet already shown is replaced. */
    public void showSheet(View sheet) {
        // Showing the same sheet again keeps it in place and only returns it to peek.
        if (sheetView != null && sheetView != sheet) {
            removeView(sheetView);
        }
        sheetView = sheet;
        if (sheet.getParent() != this) {
            addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        state = State.PEEKED;
        // Posted because peekedTranslation reads the sheet's height, which is 0 before a new sheet
        // is laid out and would put it at 0, fully expanded.
        post(this::applyState);
    }

    public void expandSheet() {
        if (sheetView != null) {
            state = State.EXPANDED;
            applyState();
        }
    }

    public void peekSheet() {
        if (sheetView != null) {
            state = State.PEEKED;
            applyState();
        }
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(sheetView);
            sheetView = null;
        }
        // Removal is immediate, and the state becomes HIDDEN even when no sheet was shown.
        state = State.HIDDEN;
    }

    /**
     * Folds the sheet away: a sheet shown over the content is removed, and the content that
     * setContent put in stays.
     */
    public void collapse() {
        dismissSheet();
    }

    private float peekedTranslation() {
        // With a layout 900 tall and a sheet 600 tall, the peek is 300 and the translation 300; a
        // sheet shorter than the peek clamps to 0 and shows whole.
        return Math.max(0f, sheetView.getHeight() - getPeekSheetTranslation());
    }

    private void applyState() {
        if (sheetView == null) {
            return;
        }
        sheetView.setTranslationY(state == State.EXPANDED ? 0f : peekedTranslation());
    }

    private boolean isOnSheet(MotionEvent event) {
        // Compares only the vertical position against the sheet's visible top, which is its
        // laid-out top plus its translation.
        return sheetView != null && event.getY() >= sheetView.getTop() + sheetView.getTranslationY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (sheetView == null) {
            return super.onInterceptTouchEvent(event);
        }
        if (!isOnSheet(event)) {
            // When interception is on, touches off the sheet are taken away from the content, so
            // onTouchEvent can dismiss the sheet on release.
            return interceptContentTouch;
        }
        if (!dragEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downTranslation = sheetView.getTranslationY();
                dragging = false;
                // A down is only recorded, not claimed, so the sheet's own children still get taps
                // and clicks.
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(event.getY() - downY) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sheetView == null) {
            return super.onTouchEvent(event);
        }
        if (!dragging) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A down off the sheet stores NaN, and any comparison with NaN is false, so such a
                // gesture can never start a drag.
                downY = isOnSheet(event) ? event.getY() : Float.NaN;
                downTranslation = sheetView.getTranslationY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                dragging = dragEnabled && Math.abs(event.getY() - downY) > touchSlop;
            }
        }
        if (!dragging) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && !isOnSheet(event) && interceptContentTouch) {
                dismissSheet();
            }
            // Returning true keeps the rest of the gesture coming here.
            return true;
        }
        // Clamped at 0, so the sheet can't be dragged above its fully shown position.
        float translation = Math.max(0f, downTranslation + event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                sheetView.setTranslationY(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a peek of 300 and a peekedTranslation of 300, a release past 450 dismisses,
                // one below 150 expands, and anything between peeks again.
                if (translation > peekedTranslation() + getPeekSheetTranslation() / 2f) {
                    dismissSheet();
                } else if (translation < peekedTranslation() / 2f) {
                    expandSheet();
                } else {
                    peekSheet();
                }
                return true;
            default:
                return true;
        }
    }
}
