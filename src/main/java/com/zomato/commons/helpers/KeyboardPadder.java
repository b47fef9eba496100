/*
 * Keeps a target view's bottom padding equal to the height of the on-screen keyboard, and offers
 * static helpers that show, hide, toggle or restart the soft keyboard through InputMethodManager.
 * A PaddingListener registered on the decor view's ViewTreeObserver recomputes the padding on each
 * global layout. attach registers it; detach unregisters it and drops both references, after which
 * attach has nothing to register.
 */
package com.zomato.commons.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.zomato.commons.logging.ZCrashLogger;

import java.lang.ref.WeakReference;

/**
 * A helper class for keyboard actions.
 *
 */
public class KeyboardPadder {

    private View decorView;
    private PaddingListener listener;

    public KeyboardPadder(final Activity activity, final View targetView) {
        this(activity.getWindow().getDecorView(), targetView);
    }

    public KeyboardPadder(final View decorView, final View targetView) {
        this.decorView = decorView;
        listener = new PaddingListener();
        listener.setTarget(targetView);
        listener.setRoot(decorView);
    }

    /**
     * Does nothing without a focused view, and hides the keyboard only when the input method
     * reports it is accepting text.
     */
    public static void hideKeyboard(final Activity activity) {
        if(activity != null && activity.getCurrentFocus() != null) {
            final InputMethodManager inputManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if(inputManager.isAcceptingText()) {
                inputManager.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * toggleSoftInput shows the keyboard if hidden and hides it if shown, so the outcome depends
     * on the current state.
     */
    public static void toggleKeyboard(Activity activity) {
        if(activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }

    public static void showKeyboard(View view) {
        if(view != null) {
            InputMethodManager imm =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Resets the current input focus.
     *
     * @param activity the current activity
     * @param view the current focused view
     */
    public static void resetInput(final Activity activity, final View view) {
        // The restart is skipped when no InputMethodManager is returned, but the toggle still runs
        // whenever both activity and view are non-null.
        if(activity != null && view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.restartInput(view);
            }
            toggleKeyboard(activity);
        }
    }

    /**
     * Hides the keyboard from a view.
     */
    public static void hideKeyboardFromView(Context context, View view) {
        try{
            final InputMethodManager inputMethodManager =
                    (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);

            // Any exception here, such as one from a null context or view, is logged rather than
            // thrown.
            inputMethodManager.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
        }catch (Exception e){
            ZCrashLogger.logException(e);
        }
    }

    public void attach() {
        // Removing first keeps repeated attach calls from registering the same listener twice.
        removeListener();
        addListener();
    }

    public void detach() {
        removeListener();
        decorView = null;
        listener = null;
    }

    private void removeListener() {
        if(decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private void addListener() {
        if(decorView != null && listener != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    private static class PaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Weak references let the views be collected while the listener is still registered.
         */
        private WeakReference<View> target;
        private WeakReference<View> root;

        void setTarget(View target) {
            this.target = new WeakReference<>(target);
        }
        void setRoot(View root) {
            this.root = new WeakReference<>(root);
        }

        @Override
        public void onGlobalLayout() {
            if(target == null || target.get() == null || root == null || root.get() == null) return;

            Rect r = new Rect();
            root.get().getWindowVisibleDisplayFrame(r);

            int screenHeight = root.get().getContext().getResources().getDisplayMetrics().heightPixels;
            // Keyboard height is the screen height minus the bottom of the visible frame; for
            // example, heightPixels 2000 and r.bottom 1200 give 800 px of padding.
            int keypadHeight = screenHeight - r.bottom;
            if (keypadHeight != 0) {
                // Padding is set only when it differs from the current bottom padding, and any
                // left, top or right padding is replaced with 0.
                if (target.get().getPaddingBottom() != keypadHeight) {
                    target.get().setPadding(0, 0, 0, keypadHeight);
                }
            } else {
                if (target.get().getPaddingBottom() != 0) {
                    target.get().setPadding(0, 0, 0, 0);
                }
            }
        }
    }
}
