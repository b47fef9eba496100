package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides the mechanism to attach to recyclerView
 */
public interface RecyclerViewAttachable {
    /**
     * Attach the bindable instance to the recyclerView
     * @param recyclerView to which to attach
     */
    void attachTo(RecyclerView recyclerView);
}
