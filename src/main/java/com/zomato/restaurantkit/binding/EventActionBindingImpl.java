/*
 * Binds an ItemActionsViewModel to a LinearLayout container and an EventActionSnippet.
 * setViewModel or setVariable registers the view model, marks it dirty and asks for a rebind. A
 * whole-object change notification from the view model marks it dirty in the same way, through
 * onFieldChange. executeBindings then reads the click listener, item position and badge count and
 * pushes them to the container's bottom margin, the snippet's visibility and its share click
 * listener. Dirty bits are only read and written under the instance lock.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.ItemActionsViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.snippets.EventActionSnippet;

public class EventActionBindingImpl extends EventActionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // 0x1: view model, 0x2: initial bind
  private long mDirtyFlags;

  private final LinearLayout container;

  private final EventActionSnippet snippet;

  public EventActionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps the layout's two views: index 0 is the container and index 1 is the snippet, as the
    // private constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private EventActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Uses one local field slot, id 0, to observe the view model through updateRegistration.
    super(bindingComponent, root, 1
        );
    this.container = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to locate this view.
    this.container.setTag(null);
    this.snippet = (EventActionSnippet) bindings[1];
    this.snippet.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the -1 value at once, leaving only the initial-bind bit set.
    mDirtyFlags = -1L;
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
        // Any set bit means executeBindings has not yet consumed a change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false, which tells the caller that the variable does not
    // belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((ItemActionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ItemActionsViewModel viewModel) {
    // Moves the property-change listener in slot 0 from the previous view model to this one. A
    // null view model just drops the listener.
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
        // Only slot 0 is registered, so any other id is ignored and reports no change.
        return onViewModelChanged((ItemActionsViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onViewModelChanged(ItemActionsViewModel ViewModel, int fieldId) {
    // Only a whole-object change marks the view model dirty. Changes to single properties do not
    // trigger a rebind here.
    if (fieldId == BR._all) {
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
      // Takes a snapshot of the bits and clears them under the lock, so a change flagged while the
      // views are being updated stays set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelGetItemPositionInt = 0;
    ItemActionsViewModel viewModel = this.viewModel;
    int viewModelGetBadgeCountInt = 0;
    View.OnClickListener viewModelGetClickListener = null;

    // Mask 0x3 covers a new view model and the initial bind. With a null view model, the defaults
    // null, 0 and 0 are pushed to the views.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            viewModelGetClickListener = viewModel.getClickListener();
            viewModelGetItemPositionInt = viewModel.getItemPosition();
            viewModelGetBadgeCountInt = viewModel.getBadgeCount();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Converts the item position to float for the bottom-margin adapter.
        ViewBindings.setBottomMargin(this.container, (float) viewModelGetItemPositionInt);
        this.snippet.setVisibility(viewModelGetBadgeCountInt);
        this.snippet.setShareClickListener(viewModelGetClickListener);
    }
  }
}
