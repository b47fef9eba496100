/*
 * Binds an ItemResTextViewModel to a single NitroTextView, setting its text, text type, colour,
 * side padding, margins, maximum length, link handling and gravity. Setting the view model, a
 * whole-object change and a gravity change each set their own bit and schedule a rebind.
 * executeBindings reads and applies the full set of styling values only when the view model or
 * initial-bind bit is set. It reapplies gravity on any pass with a dirty bit, so a gravity-only
 * change updates just the gravity.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ItemResTvBindingImpl extends ItemResTvBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // 0x1: view model, 0x2: gravity, 0x4: initial bind
  private long mDirtyFlags;

  private final NitroTextView text;

  public ItemResTvBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemResTvBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        );
    // The text view is the root and the only mapped view, at index 0.
    this.text = (NitroTextView) bindings[0];
    this.text.setTag(null);
    setRootTag(root);
    mDirtyFlags = -1L;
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ItemResTextViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ItemResTextViewModel viewModel) {
    // Moves the property-change listener in slot 0 to the new view model, so its gravity and
    // whole-object changes reach onFieldChange.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((ItemResTextViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onViewModelChanged(ItemResTextViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.gravity) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CharSequence viewModelText = null;
    ItemResTextViewModel viewModel = this.viewModel;
    int viewModelHorizontalPadding = 0;
    // Mask 0x7 matches any bit: view model, gravity or initial bind.
    long viewModelFlags = dirtyFlags & 0x7L;
    int viewModelMarginTop;
    int viewModelColorType;
    int viewModelTextViewType;
    int viewModelMarginBottom;
    int viewModelGravity;
    boolean viewModelLinkMovementEnabled;
    int viewModelMaxLength;

    if (viewModelFlags != 0) {
        // Mask 0x5 is view model or initial bind. Example: if only gravity fires, dirty is 0x2, so
        // this check fails, the defaults below are never applied, and only setGravity runs.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            viewModelMarginBottom = viewModel.getBottomPadding();
            viewModelText = viewModel.getDisplayText();
            viewModelMarginTop = viewModel.getTopPadding();
            viewModelColorType = viewModel.getTextColor();
            viewModelTextViewType = viewModel.getTextViewType();
            viewModelHorizontalPadding = viewModel.getSidePadding();
            viewModelLinkMovementEnabled = viewModel.shouldUseMovementMethod();
            viewModelMaxLength = viewModel.getVisibleLength();
        }
        else {
            viewModelText = null;
            viewModelMarginBottom = 0;
            viewModelMarginTop = 0;
            viewModelColorType = 0;
            viewModelTextViewType = 0;
            viewModelHorizontalPadding = 0;
            viewModelLinkMovementEnabled = false;
            viewModelMaxLength = 0;
        }
        // Gravity is read on every dirty pass, and is 0 when there is no view model.
        if (viewModel != null) {
            viewModelGravity = viewModel.getGravity();
        }
        else {
            viewModelGravity = 0;
        }
    }
    else {
        // When no bit is set, nothing below is applied. These defaults only give the locals
        // values.
        viewModelMarginBottom = 0;
        viewModelMaxLength = 0;
        viewModelMarginTop = 0;
        viewModelColorType = 0;
        viewModelTextViewType = 0;
        viewModelLinkMovementEnabled = false;
        viewModelGravity = 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // One side padding value goes to both start and end, converted to float for the padding
        // adapters.
        float horizontalPadding = viewModelHorizontalPadding;
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.text, horizontalPadding);
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.text, horizontalPadding);
        TextViewBindingAdapter.setText(this.text, viewModelText);
        this.text.setNitroTextViewType(viewModelTextViewType);
        ViewBindings.setTextColorType(this.text, viewModelColorType);
        // The view model's int margins are converted to float for the margin adapters.
        ViewBindings.setTopMargin(this.text, (float) (viewModelMarginTop));
        ViewBindings.setBottomMargin(this.text, (float) (viewModelMarginBottom));
        TextViewBindingAdapter.setMaxLength(this.text, viewModelMaxLength);
        ViewBindings.setLinkMovementEnabled(this.text, viewModelLinkMovementEnabled);
    }
    if (viewModelFlags != 0) {
        this.text.setGravity(viewModelGravity);
    }
  }
}
