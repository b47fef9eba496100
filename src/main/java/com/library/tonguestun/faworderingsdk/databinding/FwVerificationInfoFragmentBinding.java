/*
 * Binds the pending verification screen to a PendingInfoViewModel by observing its overlay
 * LiveData in slot 0 and passing each value to NitroOverlay.bindItem. The recycler view is only
 * looked up by id and exposed; this binding sets nothing on it. A model swap, a full rebind or a
 * new overlay value each redo the same single overlay step.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.pendingInfo.PendingInfoViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

/**
 * Binds the pending verification screen: the snippet list, under the model's overlay (loader or
 * error state).
 */
public class FwVerificationInfoFragmentBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The id places the recycler view at index 2 of the bindings array; unlike the bound views its
    // tag is left alone.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private final FrameLayout rootLayout;

  public final NitroOverlay overlay;

  public final RecyclerView recyclerView;

  private PendingInfoViewModel viewModel;

  /** 0x1 overlay data, 0x2 model replaced, 0x4 full rebind. */
  private long mDirtyFlags = -1L;

  public FwVerificationInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Three views are mapped: root layout, overlay and recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FwVerificationInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, holding the overlay LiveData.
    super(bindingComponent, root, 1);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.overlay = (NitroOverlay) bindings[1];
    this.overlay.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((PendingInfoViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(PendingInfoViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public PendingInfoViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the overlay LiveData registered in executeBindings.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x7 matches any pending bit. With no model or no value yet, the overlay is bound with null.
    if ((dirtyFlags & 0x7L) != 0) {
      PendingInfoViewModel model = viewModel;
      LiveData<NitroOverlayData> overlayState = model != null ? model.getOverlayState() : null;
      updateLiveDataRegistration(0, overlayState);
      NitroOverlay.bindItem(this.overlay, overlayState != null ? overlayState.getValue() : null);
    }
  }
}
