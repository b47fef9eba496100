/*
 * Adapts a title, a format string and three callbacks to the ItemViewModel contract, and returns
 * null, false or 0 from most of its getters. The title is returned as button text. The subheading
 * is built from the format and a tick count that onPositionsLaidOut updates, and isVisible follows
 * whether the subheading is non-empty. Primary click and refresh both fire onDismiss, secondary
 * click fires onEdit, and reset fires onCancel.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.text.TextUtils;

import com.zomato.ui.android.interfaces.ItemViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.utils.TextSpanUtils;

public class TimerViewModel extends BaseViewModel implements ItemViewModel {

    public interface TimerListener {
        void onDismiss();

        void onEdit();

        void onCancel();
    }

    private String title;
    private String timerFormat;
    private TimerListener listener;
    private boolean visible;
    /**
     * Starts at 0, so the subheading is empty and isVisible is false until a layout pass reports a
     * non-zero difference.
     */
    private int remainingTicks = 0;

    /**
     * Package-private, so it can only be built from this package, as SummaryViewModel does.
     */
    TimerViewModel(String title, String timerFormat, TimerListener listener, boolean isVisible) {
        this.listener = listener;
        this.title = title;
        this.timerFormat = timerFormat;
        this.visible = isVisible;
    }

    @Override
    public String getSubheading() {
        if (remainingTicks == 0) {
            return "";
        }
        // The same tick count is passed as both size arguments.
        return TextSpanUtils.appendImageSize(timerFormat, remainingTicks, remainingTicks);
    }

    @Override
    public boolean isVisible() {
        return !TextUtils.isEmpty(getSubheading());
    }

    @Override
    public String getHeading() {
        return null;
    }

    @Override
    public int getMaxCount() {
        return 0;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public String getButtonText() {
        return title;
    }

    @Override
    public String getErrorText() {
        return null;
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public boolean isDismissible() {
        return false;
    }

    @Override
    public String getFooterText() {
        return null;
    }

    @Override
    public void onPrimaryClick() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public boolean isLoading() {
        // Returns the constructor's flag, which is separate from isVisible.
        return visible;
    }

    @Override
    public String getHint() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void onSecondaryClick() {
        if (listener != null) {
            listener.onEdit();
        }
    }

    @Override
    public void onReset() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onPositionsLaidOut(int count, int oldCount, int newCount, int id) {
        // The difference between the fourth and second values is used as the image size.
        int tick = id - oldCount;
        // notifyChange is called only when the value changes. For example, oldCount 2 and id 5
        // give tick 3 and one refresh; repeating the same pair triggers nothing.
        if (tick != remainingTicks) {
            remainingTicks = tick;
            notifyChange();
        }
    }

    @Override
    public void onDetach() {
    }
}
