/*
 * Shows a PostHeaderViewModel's title text and image in the trending post views. Bit 0x1 marks a
 * new or wholly changed view model and 0x8 an invalidateAll. The observed view model's property
 * ids 299 and 793 set 0x2 and 0x4, which executeBindings ties to the image and the title. Each
 * pass takes and clears the bits under the lock and updates only the view whose mask matches,
 * while 0x1 or 0x8 updates both.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.user.feed.ui.rv.viewmodel.PostHeaderViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;

public class TrendingPostBindingImpl extends TrendingPostBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public TrendingPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped: slot 0 container, 1 image, 2 title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TrendingPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[2]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[0]
    );
    this.title.setTag(null);
    this.image.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Schedules a first pass with bit 0x8 so the title and image are written even without a view
    // model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 lies in both view masks, 0xb and 0xd, so it refreshes the image and the title.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 857 sets the view model; other ids return false.
    if (857 == variableId) {
      setViewModel((PostHeaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PostHeaderViewModel ViewModel) {
    // Observer slot 0 is moved to the new view model so its property ids reach onViewModelChanged.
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
        return onViewModelChanged((PostHeaderViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(PostHeaderViewModel ViewModel, int fieldId) {
    // For example, id 299 gives flags 0x2, which matches 0xb but not 0xd. The next pass then
    // reloads only the image and leaves the title text alone. Unknown ids return false and cause
    // no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 299) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 793) {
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
      // Read-and-clear under the lock keeps bits set during the pass for the following one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelUuid = null;
    PostHeaderViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {



        if ((dirtyFlags & 0xbL) != 0) {
          // read viewModel.uuid
          viewModelUuid = viewModel != null ? viewModel.getImageUrl() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
          // read viewModel.title
          viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      // A null URL, also from a missing view model, is still passed to ViewUtils2.
      ViewUtils2.loadImageOrPlaceholder(this.image, viewModelUuid);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.uuid
      flag 2 (0x4L): viewModel.title
      flag 3 (0x8L): null
    flag mapping end*/
}
