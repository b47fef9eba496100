package com.zomato.ui.android.interfaces;

import androidx.databinding.k;

/**
 * Bindable state that reports size bounds and whether it is currently expanded.
 */
public interface ViewState extends k {
    int getMinSize();

    int getMaxSize();

    boolean isExpanded();
}
