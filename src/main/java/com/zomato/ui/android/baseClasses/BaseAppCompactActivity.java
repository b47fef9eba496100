package com.zomato.ui.android.baseClasses;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import com.zomato.commons.helpers.Attachable;

/**
 * Base of the app's activities. Hands out components to its fragments (ComponentProvider) and
 * tells one listener when the soft keyboard opens (attach) or closes (detach).
 */
public class BaseAppCompactActivity extends AppCompatActivity implements ComponentProvider {

    /**
     * The keyboard counts as open when the visible part of the window is shorter than the root
     * view by more than this share of the root's height.
     */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    private Attachable keyboardVisibilityListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private Boolean keyboardShown;

    /**
     * Replaces the keyboard listener; null removes it. The listener hears only changes: attach
     * when the keyboard opens, detach when it closes.
     */
    public void setKeyboardVisibilityListener(Attachable listener) {
        final View root = findViewById(android.R.id.content);
        // Without the content view, the listener is only stored. No layout listener is registered,
        // so it won't be called.
        if (root == null) {
            keyboardVisibilityListener = listener;
            return;
        }
        // Only one layout listener at a time: the old one comes off before a new one goes on.
        if (keyboardLayoutListener != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
        keyboardVisibilityListener = listener;
        // Null makes the first layout pass report the current state, open or closed.
        keyboardShown = null;
        if (listener == null) {
            return;
        }
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int rootHeight = root.getRootView().getHeight();
                // Example: root 2000 px and visible 1500 px gives 500 > 300, so open. A root
                // height of 0 (not laid out) counts as closed.
                boolean shown = rootHeight > 0 && (rootHeight - visible.height()) > rootHeight * KEYBOARD_MIN_SHARE;
                if (keyboardShown == null || keyboardShown != shown) {
                    keyboardShown = shown;
                    // Read at layout time, so the listener set last is the one told.
                    Attachable current = keyboardVisibilityListener;
                    if (current == null) {
                        return;
                    }
                    if (shown) {
                        current.attach();
                    } else {
                        current.detach();
                    }
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * The activity provides nothing itself: subclasses that hold components override this.
     */
    @Override
    public <T> T provide(Class<T> clazz) {
        // Null means not provided, so callers must check the result.
        return null;
    }

    /**
     * Told how far the page's content has scrolled, whether its top and bottom shadows show and
     * whether the toolbar is collapsed; subclasses that follow the scroll override it.
     */
    public void onScrollOffsetChanged(float xOffset, float yOffset, boolean topShadow, boolean bottomShadow,
            boolean toolbarCollapsed) {
    }

    /**
     * Told when the page's own toolbar shows or hides; subclasses override it.
     */
    public void onToolbarVisibilityChanged(boolean isToolbarVisible) {
    }

    @Override
    protected void onDestroy() {
        // Takes the layout listener off the view tree, so it stops calling into this activity once
        // it is destroyed.
        setKeyboardVisibilityListener(null);
        super.onDestroy();
    }
}
