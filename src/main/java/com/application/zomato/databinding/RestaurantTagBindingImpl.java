/*
 * Binds a RestaurantInfoViewModel to one ZTag view, setting its end margin, top margin, text and
 * tag colour. Dirty bit 0x1 records a new or wholly changed view model and 0x2 records
 * invalidateAll. setViewModel, invalidateAll and onFieldChange only set bits and request a rebind.
 * The view work happens in executeBindings, which takes the bits under the lock and rewrites all
 * four properties when either bit is set. Because executeBindings reads mViewModel at that time,
 * several setViewModel calls before a pass result in a single write of the latest values.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.newRestaurant.viewmodel.RestaurantInfoViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTag;

public class RestaurantTagBindingImpl extends RestaurantTagBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ZTag tagView;

  public RestaurantTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One view is mapped, and slot 0 of the result becomes tagView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private RestaurantTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.tagView = (ZTag) bindings[0];
    // Removes the mapping marker from the tag view once it has been picked up.
    this.tagView.setTag(null);
    setRootTag(root);
    // Guarantees a first pass with bit 0x2 even if setViewModel is never called, leaving zero
    // margins and null text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any earlier bits with 0x2, which the 0x3 mask in executeBindings treats like a
      // new view model.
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
    // Id 155 is the only variable this binding accepts; other ids return false and change nothing.
    if (155 == variableId) {
      setViewModel((RestaurantInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable RestaurantInfoViewModel ViewModel) {
    // Registers the view model in observer slot 0; whatever was registered there before is no
    // longer observed by this binding.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on this binding that the view-model variable changed, before the rebind
    // is scheduled.
    notifyPropertyChanged(155);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((RestaurantInfoViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(RestaurantInfoViewModel ViewModel, int fieldId) {
    // Only a whole-object change (field id 0) sets bit 0x1; changes to single properties return
    // false and trigger no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the bits together keeps a concurrent setViewModel from being cleared
      // before it is bound.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    int viewModelBetweenSpacing = 0;
    int viewModelMacroSpacing = 0;
    java.lang.Integer viewModelCount = null;
    int viewModelCountUnboxed = 0;
    RestaurantInfoViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null view model leaves both spacings at 0, the title null and the count null, and
        // safeUnbox maps that count to colour 0.
        if (viewModel != null) {
          // read viewModel.macroSpacing
          viewModelMacroSpacing = viewModel.getMacroSpacing();
          // read viewModel.betweenSpacing
          viewModelBetweenSpacing = viewModel.getBetweenSpacing();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.count
          viewModelCount = viewModel.getCount();
        }


        // read ViewDataBinding.safeUnbox(viewModel.count)
        viewModelCountUnboxed = ViewDataBinding.safeUnbox(viewModelCount);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindings.setMarginEnd(this.tagView, viewModelMacroSpacing);
      // The between spacing is cast to float for setTopMargin, while the end margin is passed as
      // an int.
      ViewBindings.setTopMargin((View) this.tagView, (float) viewModelBetweenSpacing);
      TextViewBindingAdapter.setText(this.tagView, viewModelTitle);
      this.tagView.setTagColor(viewModelCountUnboxed);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
