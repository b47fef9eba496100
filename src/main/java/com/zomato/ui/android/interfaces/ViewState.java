/*
 * Observable state giving a minimum size, a maximum size and an expanded flag.
 */
package com.zomato.ui.android.interfaces;

import androidx.databinding.Observable;

public interface ViewState extends Observable {
    int getMinSize();

    int getMaxSize();

    boolean isExpanded();
}
