/*
 * Binds a GoldVATNumberVM to a three-view layout: a title text and a text input that receives a
 * TextWatcher and a field error. setViewModel and view model property changes set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads the view model's getters and pushes the values to the views. Bit 0x1 (new or
 * wholly changed view model) and bit 0x4 (invalidateAll) refresh every view, while bit 0x2
 * (property 191) refreshes only the field error.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.ZTextInputField;

public class GoldVatNumberItemBindingImpl extends GoldVatNumberItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final ZTextView titleText;
  @NonNull
  private final ZTextInputField vatNumberInput;

  public GoldVatNumberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the 3 tagged views into an array by tag index; there are no includes or
    // id-only views to add.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GoldVatNumberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
    this.titleText.setTag(null);
    this.vatNumberInput = (com.zomato.ui.lib.molecules.ZTextInputField) bindings[2];
    this.vatNumberInput.setTag(null);
    // setRootTag links this binding to its root view. invalidateAll then replaces the all-ones
    // start value of mDirtyFlags with 0x4, so the first pass runs every block.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so any pending bits are replaced; 0x4 alone passes
        // both the 0x5 and 0x7 masks in executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 857 is the only variable id this binding accepts; any other id returns false, so the caller
    // knows the variable was not applied.
    if (857 == variableId) {
      setViewModel((com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM ViewModel) {
    // Moves the change listener in observed slot 0 to the new view model, so its property changes
    // reach onFieldChange; the count of 1 passed to the superclass matches this single slot.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(857);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChange((com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChange(com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM ViewModel, int fieldId) {
    // fieldId 0 is treated like a new view model (bit 0x1) and 191 sets bit 0x2; any other
    // property returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 191) {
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
    java.lang.String viewModelC = null;
    android.text.TextWatcher viewModelE = null;
    java.lang.String viewModelD = null;
    com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM viewModel = this.viewModel;

    // Example: after a property-191 change dirtyFlags is 0x2, so 0x2 & 0x5 is 0 and this read is
    // skipped, while 0x2 & 0x7 is 2 and the error text is still read and applied.
    if ((dirtyFlags & 0x5L) != 0) {

        if (viewModel != null) {
          // read viewModel.e()
          viewModelE = viewModel.getVatNumberWatcher();
          // read viewModel.c()
          viewModelC = viewModel.getVatNumber();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.d()
          viewModelD = viewModel.getVatNumberText();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelC);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setInputTextWatcher(this.vatNumberInput, viewModelE);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setFieldError(this.vatNumberInput, viewModelD);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel property 191
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
