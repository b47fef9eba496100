/*
 * Gives each item the view type MvvmAdapter reports for its row.
 */
package com.zomato.ui.android.mvvm.adapter;

public interface RvItem {
    int getType();
}
