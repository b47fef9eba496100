/*
 * Feeds a RestaurantCardViewModel's card data to a NitroRestaurantSnippet and turns clicks on the
 * surrounding RelativeLayout into onActionClicked calls on the view model. setViewModel and
 * whole-object changes set bit 0x1, and invalidateAll sets 0x2. executeBindings pushes the snippet
 * data when either bit is set but installs the click listener only under 0x2. The listener reads
 * mViewModel at click time, so a later view-model swap needs no new listener.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.newRestaurant.viewmodel.RestaurantCardViewModel;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;

public class SmallRestaurantSnippetBindingImpl extends SmallRestaurantSnippetBinding implements ItemClickListener.Callback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RelativeLayout container;
  @NonNull
  private final NitroRestaurantSnippet snippet;
  /**
   * Created once in the constructor with this binding as its ItemClickListener callback and source
   * id 1.
   */
  @NonNull
  private final View.OnClickListener callback0;

  public SmallRestaurantSnippetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are mapped: slot 0 is the container and slot 1 the snippet.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SmallRestaurantSnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.snippet = (NitroRestaurantSnippet) bindings[1];
    this.snippet.setTag(null);
    setRootTag(root);
    // listeners
    this.callback0 = new ItemClickListener(this, 1);
    // Must come after callback0 is created, since the 0x2 pass it schedules installs that listener
    // on the container.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 both refreshes the snippet data and reattaches the click listener.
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
    // Id 857 is the only variable handled; other ids return false without side effects.
    if (857 == variableId) {
      setViewModel((RestaurantCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RestaurantCardViewModel ViewModel) {
    // Registers the new view model in observer slot 0 so whole-object changes arrive through
    // onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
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
        return onViewModelChanged((RestaurantCardViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(RestaurantCardViewModel ViewModel, int fieldId) {
    // Field id 0 alone marks bit 0x1; other property ids are ignored and return false.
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
      // Taking and clearing the bits under the lock keeps a change made during the pass for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RestaurantSnippetData viewModelCardView = null;
    RestaurantCardViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.cardView
          viewModelCardView = viewModel.getCardView();
        }
    }
    // Only the 0x2 bit from invalidateAll reattaches the listener; a plain view-model change (0x1)
    // keeps the one already set.
    if ((dirtyFlags & 0x2L) != 0) {

      this.container.setOnClickListener(callback0);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A null view model passes null card data to the snippet.
      this.snippet.setRestaurantSnippetData(viewModelCardView);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // Reads the current view model rather than one captured at bind time. sourceId is not
    // consulted, and a click while no view model is set does nothing.
    RestaurantCardViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.onActionClicked();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
