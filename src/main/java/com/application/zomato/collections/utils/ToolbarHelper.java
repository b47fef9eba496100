/*
 * Fades a ZToolBarActivity's toolbar in as content scrolls. handleScrollProgress turns a scroll
 * offset into an alpha from 0 to 1, applies it to the toolbar and reports it to an optional
 * listener, while resetToolbar sets the starting look with alpha 0. Whether the toolbar counts as
 * shown is kept on the toolbar itself as icon shadows: isToolbarShown reads them back and
 * setToolbarShown changes them together with elevation.
 */
package com.application.zomato.collections.utils;

import android.view.View;
import android.view.WindowManager;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.toolbar.ZToolBar;
import com.zomato.ui.lib.utils.ViewUtilsKt;

public class ToolbarHelper {

    /**
     * Receives the alpha that handleScrollProgress has just applied; for a non-zero scroll range
     * it runs from 0 to 1.
     */
    public interface ScrollProgressListener {
        void onProgress(float progress);
    }

    /**
     * Shadows and elevation move in opposite directions: show=true adds icon shadows and removes
     * elevation, show=false does the reverse. An exception from setToolbarElevation is logged and
     * swallowed, so the shadow changes above stay in place.
     */
    public static void setToolbarShown(ZToolBarActivity activity, boolean show) {
        ZToolBar toolbar = activity.getToolbar();
        if (toolbar != null) {
            toolbar.setLeftIconShadow(show);
            toolbar.setSecondActionShadow(show);
            toolbar.setFirstActionShadow(show);
            try {
                activity.setToolbarElevation(!show);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }
    }

    public static void resetToolbar(ZToolBarActivity activity) {
        applyToolbarAlpha(activity, 0);
        ZToolBar toolbar = activity.getToolbar();
        if (toolbar != null) {
            toolbar.setCustomBackgroundColor(ViewUtilsKt.getColorFromAttr(toolbar.getContext(), android.R.attr.windowBackground));
            toolbar.setToolbarIconsColor(ViewUtilsKt.getColorFromAttr(toolbar.getContext(), android.R.attr.windowBackground));
            toolbar.showTitleSwitcher();
            toolbar.setTitleAlpha(0);
            toolbar.setLeftIconAlpha(1);
            toolbar.setSecondActionAlpha(1);
            toolbar.setFirstActionAlpha(1);
            toolbar.setBackgroundAlpha(0);
        }
        setToolbarShown(activity, true);
    }

    private static void applyToolbarAlpha(ZToolBarActivity activity, float alpha) {
        ZToolBar toolbar = activity.getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setUpNewObservableToolbar(alpha);
        }
    }

    /**
     * The alpha is |verticalOffset / scrollRange|, capped at 1. With scrollRange 400, an offset of
     * -200 gives 0.5 and keeps the shown state, while -400 gives 1 and turns it off. An offset
     * above scrollRange, say 500, skips the ratio and applies 1 directly.
     */
    public static void handleScrollProgress(int scrollRange, int verticalOffset,
                                            ZToolBarActivity activity, ScrollProgressListener listener) {
        if ((activity == null) || (activity.getToolbar() == null)) {
            return;
        }

        float titleAlpha = 1;
        if (verticalOffset <= scrollRange) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            titleAlpha = Math.abs((float) verticalOffset / scrollRange);
            if (titleAlpha >= 1) {
                titleAlpha = 1;
                // The state is checked first, so the setters run only when it actually changes and
                // not on every scroll event.
                if (isToolbarShown(activity)) {
                    setToolbarShown(activity, false);
                }
            } else {
                if (!isToolbarShown(activity)) {
                    setToolbarShown(activity, true);
                }
            }
            activity.getToolbar().setVisibility(View.VISIBLE);
            activity.getToolbar().setUpNewObservableToolbar(titleAlpha);
            if (listener != null) {
                listener.onProgress(titleAlpha);
            }
        } else {
            activity.getToolbar().setVisibility(View.VISIBLE);
            activity.getToolbar().setUpNewObservableToolbar(1);
            if (listener != null) {
                listener.onProgress(1);
            }
            if (isToolbarShown(activity)) {
                setToolbarShown(activity, false);
            }
        }
    }

    private static boolean isToolbarShown(ZToolBarActivity activity) {
        return activity.getToolbar() != null && activity.getToolbar().hasShadowOnIcons();
    }
}
