package com.zomato.ui.android.nitro.nitroTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip: a popup with a text (and whatever else its content layout holds) next to an anchor
 * view, above it (Gravity.TOP) or below it (Gravity.BOTTOM). Built with {@link Builder}; shown
 * with {@link #show()}. Unless kept permanent it goes away on a tap on it or outside it (as the
 * builder says), or on {@link #dismiss()}.
 */
public class NitroTooltip {

    public interface OnDismissListener {
        void onDismiss(NitroTooltip nitroTooltip);

        void onNotShown();
    }

    public interface OnTooltipClickListener {
        void onTooltipClick(NitroTooltip nitroTooltip);
    }

    private final Builder builder;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean dismissed;

    private NitroTooltip(final Builder builder) {
        this.builder = builder;
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null, false);
        View message = contentView.findViewById(builder.textViewId);
        if (message instanceof TextView) {
            ((TextView) message).setText(builder.text);
            if (builder.textColor != 0) {
                ((TextView) message).setTextColor(builder.textColor);
            }
        }
        int width = builder.fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTap && !builder.keepPermanent);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissed = true;
                if (builder.onDismissListener != null) {
                    builder.onDismissListener.onDismiss(NitroTooltip.this);
                }
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onTooltipClickListener != null) {
                    builder.onTooltipClickListener.onTooltipClick(NitroTooltip.this);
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

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the tooltip by its anchor; an anchor that is gone from the window gets onNotShown.
     */
    public void show() {
        View anchor = builder.anchorView;
        if (dismissed || anchor == null || anchor.getWindowToken() == null || !anchor.isAttachedToWindow()) {
            if (builder.onDismissListener != null) {
                builder.onDismissListener.onNotShown();
            }
            return;
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOffset = builder.alignEnd ? anchor.getWidth() - contentView.getMeasuredWidth() : 0;
        int yOffset = builder.gravity == Gravity.TOP ? -(anchor.getHeight() + contentView.getMeasuredHeight()) : 0;
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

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

        public NitroTooltip build() {
            return new NitroTooltip(this);
        }
    }
}
