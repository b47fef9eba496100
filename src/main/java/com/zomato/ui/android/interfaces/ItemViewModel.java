/*
 * Defines an item view model that is a data binding Observable and also receives
 * MeasurableLayoutCallBack callbacks. Implementers supply display text and state flags, react to
 * attach and detach, and handle primary, secondary, refresh and reset actions.
 */
package com.zomato.ui.android.interfaces;

import androidx.databinding.Observable;

import com.zomato.ui.android.customViewGroups.MeasurableLayoutCallBack;

public interface ItemViewModel extends Observable, MeasurableLayoutCallBack {
    void onAttach();

    void onDetach();

    String getHeading();

    String getSubheading();

    String getButtonText();

    String getEmptyText();

    int getMaxCount();

    String getErrorText();

    String getFooterText();

    String getHint();

    String getLabel();

    boolean isEnabled();

    boolean isDismissible();

    boolean isVisible();

    boolean isRetryable();

    boolean isLoading();

    boolean isSelected();

    void onPrimaryClick();

    void onSecondaryClick();

    void onRefresh();

    void onReset();
}
