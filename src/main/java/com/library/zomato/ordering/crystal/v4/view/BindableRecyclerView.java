/*
 * RecyclerView that takes a DiffItemAdapter and hands new lists to it for diffing, and keeps a
 * single item decoration by replacing the first one.
 */
package com.library.zomato.ordering.crystal.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter;

import java.util.ArrayList;

public class BindableRecyclerView<T extends DiffItemAdapter.DiffItem> extends RecyclerView {

  public BindableRecyclerView(Context context) {
    super(context);
  }

  public BindableRecyclerView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
  }

  public BindableRecyclerView(Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setBetterAdapter(DiffItemAdapter<T> adapter) {
    setAdapter(adapter);
  }

  /**
   * Needs an adapter set through setBetterAdapter first; the list goes to the adapter's
   * submitList, which diffs it against the current one.
   */
  public void setList(ArrayList<T> items){
    ((DiffItemAdapter)getAdapter()).submitList(items);
  }

  /**
   * Removes only the decoration at index 0, so when only this method adds decorations the view
   * holds one at a time.
   */
  public void setItemDecoration(ItemDecoration itemDecoration) {
    if(getItemDecorationCount()>0) {
      removeItemDecorationAt(0);
    }
    addItemDecoration(itemDecoration);
  }
}
