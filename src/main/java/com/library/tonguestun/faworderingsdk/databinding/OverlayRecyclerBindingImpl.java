/*
 * Drives an overlay view from a LiveData of NitroOverlayData placed over a recycler view.
 * setLiveData, reached directly or through setVariable with BR.livedata, observes the LiveData as
 * local field 0 and sets dirty bit 0; a change notification from it sets the same bit, and
 * invalidateAll sets bit 1. executeBindings takes the bits and clears them under the lock, reads
 * the LiveData's current value and binds it to the overlay. LiveData observation takes effect only
 * once a lifecycle owner has been set on the binding.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class OverlayRecyclerBindingImpl extends OverlayRecyclerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The recycler view has no binding expression and is found by id in slot 2; slots 0 and 1 are
    // the tagged container and overlay.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private final com.zomato.ui.android.overlay.NitroOverlay nitroOverlay;

  public OverlayRecyclerBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private OverlayRecyclerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] serves as both the overlay container field and the root; the single local field
    // is the observed LiveData.
    super(bindingComponent, root, 1, (FrameLayout) bindings[0], (RecyclerView) bindings[2]);
    this.overlayContainer.setTag(null);
    this.nitroOverlay = (com.zomato.ui.android.overlay.NitroOverlay) bindings[1];
    this.nitroOverlay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The full-rebind bit also matches the 0x3 mask, so the first pass binds whatever value the
      // LiveData holds at that moment.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.livedata == variableId) {
      setLiveData((androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData>) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLiveData(androidx.lifecycle.LiveData<NitroOverlayData> Item) {
    // Index 0 matches case 0 in onFieldChange, so values emitted by this LiveData are routed to
    // onLiveDataChanged.
    updateLiveDataRegistration(0, Item);
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.livedata);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onLiveDataChanged((androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData>) object, fieldId);
    }
    return false;
  }

  private boolean onLiveDataChanged(androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> Item,
      int fieldId) {
    // Only a whole-object change marks the binding dirty; any other field id returns false and
    // triggers no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> item = this.mItem;
    com.zomato.ui.android.overlay.NitroOverlayData value = null;

    // If no LiveData is set, the value stays null and the overlay is bound with null at 832.
    if ((dirtyFlags & 0x3L) != 0) {

      if (item != null) {
        // read item.value
        value = item.getValue();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.nitroOverlay, value);
    }
  }

  // bit 0: live data changed; bit 1: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
