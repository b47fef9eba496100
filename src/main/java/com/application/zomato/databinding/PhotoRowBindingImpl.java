/*
 * Pushes a PhotoRowViewModel into a single ZPhotoRow view using dirty bits. setViewModel and
 * property-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, reads only the model values whose bits are set and
 * applies them to the row. Bit 0x1 marks a replaced or wholly changed model, 0x2, 0x4 and 0x8 mark
 * single property changes, and 0x10 marks a full invalidation.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.expertDetail.viewmodel.PhotoRowViewModel;
import com.zomato.ui.android.collectionViews.ZPhotoRow;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.List;

public class PhotoRowBindingImpl extends PhotoRowBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ZPhotoRow photoRow;

  // variables

  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public PhotoRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  // constructor
  private PhotoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
      1
    );

    // views
    photoRow = (ZPhotoRow)bindings[0];

    // setup
    photoRow.setTag(null);

    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills the row even before a view model
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x10 alone satisfies both update masks (0x13 and 0x1d), so every
      // view is rebound.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (857 == variableId) {
      setViewModel((PhotoRowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // setters
  @Override
  public void setViewModel(PhotoRowViewModel ViewModel) {
    // Registers the new model as observed local field 0 so its later property changes reach
    // onFieldChange.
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
        return onChangeViewModel((PhotoRowViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(PhotoRowViewModel object, int fieldId) {
    // Field id 0 means all properties changed and is treated like a new model, and each other
    // known id maps to its own bit. Returning true makes the binding rebind, while unknown ids
    // return false and cause no work.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 293) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 487) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 485) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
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
      // Snapshot and clear under the lock, so changes arriving during this update set fresh bits
      // for another pass instead of being lost.
      mDirtyFlags = 0;
    }
    int photoCount = 0;
    List<ZPhotoDetails> photoDetails = null;
    PositionClickListener clickHandler = null;
    PhotoRowViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x1fL) != 0) {
      // Example: a change to field 293 sets 0x2. Since 0x2 & 0x13 is nonzero the click handler is
      // reread, while 0x2 & 0x1d is zero so the photos are left untouched.
      if ((dirtyFlags & 0x13L) != 0) {
        if (viewModel != null) {
          // read viewModel.clickHandler
          clickHandler = viewModel.getClickHandler();
        }
      }
      if ((dirtyFlags & 0x1dL) != 0) {
        // With a null model the row is bound with a null list and a count of 0.
        if (viewModel != null) {
          // read viewModel.photoCount
          photoCount = viewModel.getPhotoCount();
          // read viewModel.photoDetails
          photoDetails = viewModel.getPhotoDetails();
        }
      }
    }
    if ((dirtyFlags & 0x13L) != 0) {
      photoRow.setOnImageClickListener(clickHandler);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      ViewBindings.bindPhotoDetails(this.photoRow, photoDetails, photoCount);
    }
  }
}
