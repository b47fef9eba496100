package com.zomato.ui.android.tooltip;

/**
 * What a caller of ViewUtils.showTooltip hears about its tooltip: exactly one of onShow and
 * onNotShown, then taps and the dismissal.
 */
public class ToolTipHelper {

    public interface ToolTipListener {
        void onShow();

        /**
         * The tooltip could not be shown (no anchor, no text, or the anchor left the window).
         */
        void onNotShown();

        /**
         * Comes last, once a shown tooltip goes away.
         */
        void onDismiss();

        void onTooltipClick();

        void onActionClick();
    }
}
