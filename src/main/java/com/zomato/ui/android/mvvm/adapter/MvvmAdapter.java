/*
 * Adapter base over ItemListAdapter that takes each row's view type from the item's getType, plus
 * alias methods that forward to the inherited list operations.
 */
package com.zomato.ui.android.mvvm.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter;

import java.util.List;

public abstract class MvvmAdapter<ITEM_T extends RvItem, VH extends RecyclerView.ViewHolder> extends ItemListAdapter<ITEM_T, VH> {

    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).getType();
    }

    public void refresh() {
        super.clearItems();
    }

    public void replaceItems2(List<? extends ITEM_T> items) {
        // Unchecked cast that lets a list of an ITEM_T subtype be passed where the inherited
        // method takes List<ITEM_T>.
        replaceItems((List<ITEM_T>) items);
    }

    public void addItems2(List<? extends ITEM_T> items) {
        addItems((List<ITEM_T>) items);
    }

    public void insertItem(int position, ITEM_T item) {
        // Same call with the arguments in the inherited order, item first.
        insertItem(item, position);
    }

    public void appendItem(ITEM_T item) {
        addItem(item);
    }

    public void setItemAt(int position, ITEM_T item) {
        setItem(position, item);
    }

    // intentionally does nothing
    @Deprecated
    public void removeItemAt2(int position) {
    }

    // intentionally does nothing
    @Deprecated
    public void onItemChanged(int index) {
    }

}
