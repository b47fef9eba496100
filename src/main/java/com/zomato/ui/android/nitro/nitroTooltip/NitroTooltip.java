/*
 * Builds and shows a popup tooltip next to an anchor view, or wraps an inline view when
 * constructed from one. The Builder only gathers settings; build() runs the private constructor,
 * which inflates the content layout at once and fixes the text, width, background, padding,
 * elevation, touch and click handling. Other settings (anchor, side, end alignment, x offset and
 * the listeners) are read from the builder later, when show() runs or an event arrives, so
 * changing them after build still counts. Once its popup has been dismissed the tooltip is spent,
 * and show() then only reports onNotShown.
 */
package com.zomato.ui.android.nitro.nitroTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zomato.ui.android.R;

/**
 * A tooltip: a popup with a text (and whatever else its content layout holds) next to an anchor
 * view, above it (Gravity.TOP) or below it (Gravity.BOTTOM). Built with {@link Builder}; shown
 * with {@link #show()}. Unless kept permanent it goes away on a tap on it or outside it (as the
 * builder says), or on {@link #dismiss()}.
 */
public class NitroTooltip {

    /**
     * onDismiss follows every close of the popup, whether by a tap, an outside touch or dismiss();
     * onNotShown is sent instead when show() gives up.
     */
    public interface OnDismissListener {
        void onDismiss(NitroTooltip nitroTooltip);

        void onNotShown();
    }

    /**
     * Heard on a tap on the tooltip's content, before onNextClick and any dismiss.
     */
    public interface OnTooltipClickListener {
        void onTooltipClick(NitroTooltip nitroTooltip);
    }

    /**
     * Null for an inline tooltip built from a view, as popupWindow is.
     */
    private final Builder builder;
    private final View contentView;
    private final PopupWindow popupWindow;
    /**
     * Set by the popup's dismiss listener and never cleared, which makes show() refuse from then
     * on.
     */
    private boolean dismissed;

    /**
     * A tooltip that is a view of the screen's own layout rather than a popup: setVisible shows or
     * hides it and setMessage fills its tooltip_message and tooltip_action texts. The popup
     * methods (show, dismiss, isShowing) are not for this kind.
     */
    public NitroTooltip(View view) {
        this.builder = null;
        // The inline kind wraps the given view as it is, with no popup around it.
        this.contentView = view;
        this.popupWindow = null;
    }

    public void setVisible(boolean visible) {
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMessage(CharSequence message, CharSequence actionText) {
        View messageView = contentView.findViewById(R.id.tooltip_message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setText(message);
        }
        View actionView = contentView.findViewById(R.id.tooltip_action);
        if (actionView instanceof TextView) {
            ((TextView) actionView).setText(actionText);
        }
    }

    private NitroTooltip(final Builder builder) {
        this.builder = builder;
        // Inflated without a parent, so the root's own layout params are not applied; the popup's
        // width and height below decide its size.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null, false);
        // With setLayout the id is View.NO_ID, which finds no view, so the text and colour are
        // skipped.
        View message = contentView.findViewById(builder.textViewId);
        if (message instanceof TextView) {
            ((TextView) message).setText(builder.text);
            // A text colour of 0 means unset and leaves the layout's colour.
            if (builder.textColor != 0) {
                ((TextView) message).setTextColor(builder.textColor);
            }
        }
        int width = builder.fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches close the popup only when outside taps are allowed and the tooltip is
        // not permanent.
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTap && !builder.keepPermanent);
        popupWindow.setClippingEnabled(builder.clippingEnabled);
        popupWindow.setFocusable(builder.focusable);
        // elevation defaults to 0, so a shadow shows only once setElevation gives a positive
        // value.
        popupWindow.setElevation(builder.hasShadow ? builder.elevation : 0f);
        if (builder.backgroundColor != null) {
            contentView.setBackgroundColor(builder.backgroundColor);
        }
        // padding starts at -1, meaning keep the layout's padding; 0 or more is rounded and
        // applied to all four sides, so 7.6 becomes 8.
        if (builder.padding >= 0) {
            int padding = Math.round(builder.padding);
            contentView.setPadding(padding, padding, padding, padding);
        }
        if (builder.onSkipClick != null) {
            // ACTION_OUTSIDE reaches the popup only while it is outside-touchable, so onSkipClick
            // hears outside touches only under that same condition; returning true consumes the
            // event, so the popup's own outside handling, which would dismiss it, does not run.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        builder.onSkipClick.onClick(v);
                        return true;
                    }
                    // Any other touch goes on to the content view as usual.
                    return false;
                }
            });
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Marked before the listener runs so that a show() called from onDismiss already
                // sees the tooltip as spent.
                dismissed = true;
                if (builder.onDismissListener != null) {
                    builder.onDismissListener.onDismiss(NitroTooltip.this);
                }
            }
        });
        // The click listener runs first, then onNextClick, and only then is the popup closed, so
        // both still see it showing.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onTooltipClickListener != null) {
                    builder.onTooltipClickListener.onTooltipClick(NitroTooltip.this);
                }
                if (builder.onNextClick != null) {
                    builder.onNextClick.onClick(v);
                }
                if (builder.dismissOnTap && !builder.keepPermanent) {
                    dismiss();
                }
            }
        });
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the tooltip by its anchor; an anchor that is gone from the window gets onNotShown.
     */
    public void show() {
        View anchor = builder.anchorView;
        // Gives up without showing when the tooltip was already dismissed, no anchor is set, or
        // the anchor has no window to attach the popup to.
        if (dismissed || anchor == null || anchor.getWindowToken() == null || !anchor.isAttachedToWindow()) {
            if (builder.onDismissListener != null) {
                builder.onDismissListener.onNotShown();
            }
            return;
        }
        // Measured with unspecified specs to get the content's natural size, which the offsets
        // below need before the popup is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // With alignEnd the right edges line up: a 300-pixel anchor and 200-pixel content give
        // 100, plus the rounded xOffset.
        int xOffset = (builder.alignEnd ? anchor.getWidth() - contentView.getMeasuredWidth() : 0) + Math.round(builder.xOffset);
        // showAsDropDown puts the popup below the anchor, so TOP lifts it by the anchor's height
        // plus its own: heights 48 and 80 give -128.
        int yOffset = builder.gravity == Gravity.TOP ? -(anchor.getHeight() + contentView.getMeasuredHeight()) : 0;
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        // Does nothing unless showing, so calling it before show() or a second time fires no
        // further onDismiss.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Defaults: below the anchor, closed by a tap on it or outside it, clipped to the screen, with
     * a shadow, and with the layout's own padding and background.
     */
    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private boolean showOverlay;
        private int gravity = Gravity.BOTTOM;
        private boolean alignEnd;
        private boolean hideArrow;
        private boolean fullWidth;
        private boolean dismissOnTap = true;
        private boolean dismissOnOutsideTap = true;
        private boolean keepPermanent;
        private int textColor;
        private long animationDuration;
        private int layoutRes;
        private int textViewId;
        private OnDismissListener onDismissListener;
        private OnTooltipClickListener onTooltipClickListener;
        private boolean clippingEnabled = true;
        private boolean focusable;
        private boolean hasShadow = true;
        private float elevation;
        /**
         * Negative means leave the content layout's padding alone.
         */
        private float padding = -1;
        /**
         * Boxed so that null can mean keep the layout's background.
         */
        private Integer backgroundColor;
        private View.OnClickListener onSkipClick;
        private View.OnClickListener onNextClick;
        private boolean modal;
        private float xOffset;
        private boolean transparentOverlay = true;
        private int highlightShape;
        private float arrowHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder showOverlay(boolean showOverlay) {
            this.showOverlay = showOverlay;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder alignEnd(boolean alignEnd) {
            this.alignEnd = alignEnd;
            return this;
        }

        public Builder hideArrow(boolean hideArrow) {
            this.hideArrow = hideArrow;
            return this;
        }

        public Builder fullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        public Builder dismissOnTap(boolean dismissOnTap) {
            this.dismissOnTap = dismissOnTap;
            return this;
        }

        public Builder dismissOnOutsideTap(boolean dismissOnOutsideTap) {
            this.dismissOnOutsideTap = dismissOnOutsideTap;
            return this;
        }

        public Builder keepPermanent(boolean keepPermanent) {
            this.keepPermanent = keepPermanent;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder animationDuration(long animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder onTooltipClickListener(OnTooltipClickListener onTooltipClickListener) {
            this.onTooltipClickListener = onTooltipClickListener;
            return this;
        }

        /**
         * The layout of the popup and the id of its text view.
         */
        public Builder contentView(int layoutRes, int textViewId) {
            this.layoutRes = layoutRes;
            this.textViewId = textViewId;
            return this;
        }

        /**
         * Same as anchorView, and likewise read only when show() runs.
         */
        public Builder anchorTo(View anchorView) {
            return anchorView(anchorView);
        }

        /**
         * The side of the anchor the tooltip takes: Gravity.TOP or Gravity.BOTTOM.
         */
        public Builder setPosition(int gravity) {
            return gravity(gravity);
        }

        /**
         * Whether a tap on the tooltip closes it.
         */
        public Builder setCancelable(boolean cancelable) {
            return dismissOnTap(cancelable);
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            return dismissOnOutsideTap(outsideTouchable);
        }

        /**
         * True keeps the duration already set; false sets it to 0.
         */
        public Builder setAnimated(boolean animated) {
            return animationDuration(animated ? animationDuration : 0);
        }

        public Builder setClippingEnabled(boolean clippingEnabled) {
            this.clippingEnabled = clippingEnabled;
            return this;
        }

        /**
         * Applied to the popup window, which takes focus and key input when true.
         */
        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder setHasShadow(boolean hasShadow) {
            this.hasShadow = hasShadow;
            return this;
        }

        /**
         * A content layout without a text view of its own.
         */
        public Builder setLayout(int layoutRes) {
            // This or contentView must be called before build(), since the constructor inflates
            // layoutRes at once.
            return contentView(layoutRes, View.NO_ID);
        }

        /**
         * The tooltip stays where it is put.
         */
        public Builder setDraggable(boolean draggable) {
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setElevation(float elevation) {
            this.elevation = elevation;
            return this;
        }

        /**
         * Heard on a touch outside the tooltip.
         */
        public Builder setOnSkipClick(View.OnClickListener onSkipClick) {
            // Only wired into the popup when set before build; outside touches then no longer
            // close the popup on their own.
            this.onSkipClick = onSkipClick;
            return this;
        }

        /**
         * Heard on a tap on the tooltip.
         */
        public Builder setOnNextClick(View.OnClickListener onNextClick) {
            this.onNextClick = onNextClick;
            return this;
        }

        /**
         * Whether the screen behind waits on the tooltip. Like the overlay and arrow settings it is
         * kept for the caller; the popup draws none of them.
         */
        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        /**
         * Moves the tooltip sideways from where its anchor puts it, in pixels.
         */
        public Builder xOffset(float xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder highlightShape(int highlightShape) {
            this.highlightShape = highlightShape;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        /**
         * Each call inflates a new content view and popup from the current settings.
         */
        public NitroTooltip build() {
            return new NitroTooltip(this);
        }
    }
}
