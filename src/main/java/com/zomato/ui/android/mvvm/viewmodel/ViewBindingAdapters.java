package com.zomato.ui.android.mvvm.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;

/**
 * Binding adapters of the mvvm layouts; those that ViewBindings already has are handed on to it.
 */
public class ViewBindingAdapters {

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setHeight(View view, int height) {
        // Passed on to ViewBindings so both sets of layouts size views the same way.
        ViewBindings.setViewHeight(view, height);
    }

    public static void setOnTouchListener(View view, View.OnTouchListener listener) {
        ViewBindings.setTouchListener(view, listener);
    }

    /**
     * The list takes its layout manager, adapter and decoration from the view model.
     */
    public static void bindMediaList(RecyclerView recyclerView, RecyclerViewModel viewModel) {
        // Passed on to ViewBindings, which wires the list from the view model.
        ViewBindings.attachItemHelper(recyclerView, viewModel);
    }
}
