/*
 * Binds a MenuSectionHeaderViewModel to the header's title view, setting its text and whether it
 * is shown. Setting the view model sets a bit in mDirtyFlags and schedules a rebind. A
 * property-change event for the whole object, the title or titleVisible also sets a bit, through
 * onFieldChange. executeBindings then updates only the parts whose bits are set, so a title change
 * does not touch visibility and a visibility change does not touch the text.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuSectionHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ItemResMenuSectionHeaderBindingImpl extends ItemResMenuSectionHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // 0x1: view model, 0x2: title, 0x4: title visibility, 0x8: initial bind
  private long mDirtyFlags;

  public ItemResMenuSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemResMenuSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the one observed local field and holds the view model. The title view is index 0
    // of the mapped views.
    super(bindingComponent, root, 1
        , (NitroTextView) bindings[0]
        );
    this.title.setTag(null);
    setRootTag(root);
    mDirtyFlags = -1L;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
      setViewModel((MenuSectionHeaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(MenuSectionHeaderViewModel viewModel) {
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
        return onViewModelChanged((MenuSectionHeaderViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onViewModelChanged(MenuSectionHeaderViewModel ViewModel, int fieldId) {
    // Each property id sets its own bit, which lets executeBindings skip the unrelated view
    // update.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.titleVisible) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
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
    MenuSectionHeaderViewModel viewModel = this.viewModel;
    String viewModelTitle = null;
    int viewModelTitleVisibility = 0;

    if ((dirtyFlags & 0xfL) != 0) {
        // Mask 0xb is view model, title or initial bind. Example: if only the title fires, dirty
        // is 0x2, so 0x2 & 0xb is nonzero, 0x2 & 0xd is zero, and only the text is set.
        if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
            viewModelTitle = viewModel.getTitle();
        }
        // Mask 0xd is view model, title visibility or initial bind.
        long visibilityFlags = dirtyFlags & 0xdL;
        if (visibilityFlags != 0) {
            boolean viewModelTitleVisible;
            if (viewModel != null) {
                viewModelTitleVisible = viewModel.hasTitle();
            }
            else {
                // With no view model, the title is treated as absent and hidden.
                viewModelTitleVisible = false;
            }

            // Bits 0x10 and 0x20 record which branch was taken. They lie outside every mask tested
            // below.
            if (visibilityFlags != 0) {
                if (viewModelTitleVisible) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // If hasTitle is true, the value stays 0, which is View.VISIBLE. If false, it becomes
            // View.GONE, so the header takes no space.
            if (!viewModelTitleVisible) {
                viewModelTitleVisibility = View.GONE;
            }
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // A null title, as with a null view model, is passed to the adapter as is.
        TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.title.setVisibility(viewModelTitleVisibility);
    }
  }
}
