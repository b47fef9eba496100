/*
 * Wires one Container view to an RvStateAdapter variable without pushing anything from it to the
 * view. setData and setVariable only store the adapter, and onFieldChange reports no changes.
 * executeBindings just clears the dirty bits, so a rebind leaves the container as it is.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.data.RvStateAdapter;

public class VideoContainerBindingImpl extends VideoContainerBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public VideoContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private VideoContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observer slots are requested, so no object is registered for change callbacks.
    super(bindingComponent, root, 0
        , (com.zomato.ui.android.video.toro.widget.Container) bindings[0]
    );
    this.container.setTag(null);
    setRootTag(root);
    // The first pass this schedules only clears the dirty bits.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 857 stores the adapter and returns true; any other id returns false.
    if (857 == variableId) {
      setData((RvStateAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable RvStateAdapter Data) {
    // Stores the adapter without marking anything dirty or requesting a rebind.
    this.mData = Data;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the bits is all a pass does, which makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
