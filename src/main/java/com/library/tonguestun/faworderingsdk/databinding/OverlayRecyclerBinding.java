/*
 * Base type for a layout that has an overlay container and a recycler view, holding a LiveData of
 * overlay data that subclasses observe in setLiveData. The constructor only stores the two views
 * passed in by the subclass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.overlay.NitroOverlayData;

public abstract class OverlayRecyclerBinding extends ViewDataBinding {
  public final FrameLayout overlayContainer;

  public final RecyclerView recyclerView;

  /**
   * The LiveData object itself is stored, not its current value; the value is read when bindings
   * run.
   */
  protected androidx.lifecycle.LiveData<NitroOverlayData> mItem;

  protected OverlayRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout overlayContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayContainer = overlayContainer;
    this.recyclerView = recyclerView;
  }

  public abstract void setLiveData(androidx.lifecycle.LiveData<NitroOverlayData> item);
}
