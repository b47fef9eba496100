package com.zomato.ui.android.recyclerView;

/**
 * A row that knows a count of its own (for a photo row, its place among the photos).
 */
public interface RecyclerViewItem {
    int getItemCount();
}
