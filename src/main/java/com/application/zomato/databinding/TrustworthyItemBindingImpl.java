/*
 * Keeps trustTextView showing the title of a TrustworthyViewModel. setViewModel, or a change
 * reported by the model, sets a dirty bit and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock and, when any is set, rereads the title and writes it to the text
 * view.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.restaurantkit.newRestaurant.viewmodel.TrustworthyViewModel;

public class TrustworthyItemBindingImpl extends TrustworthyItemBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = null;

  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 for a new model or all properties, 0x2 for the title property (id 793), 0x4 for a
   * full rebind from invalidateAll.
   */
  private long dirtyFlags = -1L;

  public TrustworthyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  private TrustworthyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (com.zomato.ui.lib.atom.ZTextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.trustTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 860 is accepted, as the model; other ids return false.
    if (860 == variableId) {
      setViewModel((TrustworthyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(TrustworthyViewModel ViewModel) {
    // Slot 0 matches the single field reserved by the constructor's count of 1, so later changes
    // on this model reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(860);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelFieldChange((TrustworthyViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only ids 0 and 793 mark anything dirty. Any other property change returns false and no rebind
   * is scheduled.
   */
  private boolean onViewModelFieldChange(TrustworthyViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 793) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    TrustworthyViewModel viewModel = this.viewModel;
    // 0x7 is the union of all three bits, so every pass that finds any bit set rereads the title.
    // With a null model the text is set to null.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trustTextView, viewModelTitle);
    }
  }
}
