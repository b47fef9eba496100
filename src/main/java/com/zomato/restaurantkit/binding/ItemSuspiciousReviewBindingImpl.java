/*
 * Binds a SuspiciousReviewViewModel to one NitroIconFontTextView that shows a spam label with
 * icons. The view model and its visibility, text, iconCodes and iconColors properties each have a
 * dirty bit. executeBindings groups these bits into two updates: the visibility, and the combined
 * icon-font text built from the label, icon codes and colours. The corner style is applied only on
 * the initial bind, since it uses fixed resources and not the view model. The icon view and the
 * viewModel field come from SuspiciousReviewBinding.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.SuspiciousReviewViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;

public class ItemSuspiciousReviewBindingImpl extends SuspiciousReviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // 0x1: view model, 0x2..0x10: its properties, 0x20: initial bind
  private long mDirtyFlags;

  public ItemSuspiciousReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemSuspiciousReviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the one observed slot and holds the view model. The icon view is the root, at
    // index 0.
    super(bindingComponent, root, 1
        , (NitroIconFontTextView) bindings[0]
        );
    this.icon.setTag(null);
    setRootTag(root);
    mDirtyFlags = -1L;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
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
    // Uses the variable id suspiciousReviewViewModel. Any other id returns false.
    if (BR.suspiciousReviewViewModel == variableId) {
      setViewModel((SuspiciousReviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SuspiciousReviewViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.suspiciousReviewViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((SuspiciousReviewViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onViewModelChanged(SuspiciousReviewViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.visibility) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.text) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.iconCodes) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.iconColors) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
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
    int viewModelVisibility = 0;
    SuspiciousReviewViewModel viewModel = this.viewModel;
    int[] viewModelIconColors;
    String[] viewModelIconCodes;
    String viewModelText;

    // Mask 0x3f matches any bit.
    if ((dirtyFlags & 0x3fL) != 0) {
        // Mask 0x3d is view model, text, icon codes, icon colours or initial bind. All three
        // values are read together because one call sets them. Example: if iconColors fires, dirty
        // is 0x10, which matches 0x3d but not 0x23, so visibility is left alone.
        if ((dirtyFlags & 0x3dL) != 0 && viewModel != null) {
            viewModelIconColors = viewModel.getIconColors();
            viewModelIconCodes = viewModel.getIcons();
            viewModelText = viewModel.getSpamLabel();
        }
        else {
            viewModelIconColors = null;
            viewModelIconCodes = null;
            viewModelText = null;
        }
        // Mask 0x23 is view model, visibility or initial bind. With a null view model, the
        // visibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
            viewModelVisibility = viewModel.getSpamVisibility();
        }
    }
    else {
        viewModelText = null;
        viewModelIconCodes = null;
        viewModelIconColors = null;
    }
    if ((dirtyFlags & 0x23L) != 0) {
        this.icon.setVisibility(viewModelVisibility);
    }
    if ((dirtyFlags & 0x3dL) != 0) {
        ViewBindings.setIconFontText(this.icon, viewModelText, viewModelIconCodes, viewModelIconColors, (float[]) null, false);
    }
    // The corner radius and the color_white and color_red colours come from resources. They are
    // applied only on the initial bind, not when the view model changes.
    if ((dirtyFlags & 0x20L) != 0) {
        ViewBindings.applyCornerStyle(this.icon, this.icon.getResources().getDimension(R.dimen.corner_radius_small), getColorFromResource(icon, R.color.color_white), getColorFromResource(icon, R.color.color_red), 0f);
    }
  }
}
