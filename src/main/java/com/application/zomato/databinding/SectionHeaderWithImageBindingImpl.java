/*
 * Keeps the section header's image, title and subtitle in step with an
 * EditorialReviewItemViewModel using a seven-bit dirty mask. Bit 0x1 means a new or wholly changed
 * view model and 0x40 means invalidateAll. Bits 0x2 to 0x20 each stand for one property reported
 * by the observed view model. onViewModelChanged maps property ids to those bits, and
 * executeBindings calls only the getters and view setters whose mask meets the taken bits. Every
 * mask includes 0x1 and 0x40, so a full refresh rewrites all views.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class SectionHeaderWithImageBindingImpl extends SectionHeaderWithImageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final NitroTextView subtitleText;
  @NonNull
  private final RelativeLayout container;

  public SectionHeaderWithImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for four views, which the constructor below casts as slot 0 container, 1
    // image, 2 title and 3 subtitle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SectionHeaderWithImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RoundedImageView) bindings[1]
        , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[2]
    );
    // Each mapped view has its marker tag cleared so nothing left by mapBindings stays on the
    // views.
    this.image.setTag(null);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.subtitleText = (NitroTextView) bindings[3];
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Schedules the first pass with bit 0x40, which writes every view even with no view model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is the highest bit in use and is part of every mask in executeBindings, so it alone
      // forces all views to be rewritten.
      mDirtyFlags = 0x40L;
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
    // Only variable id 857 is handled; for any other id nothing changes and false is returned.
    if (857 == variableId) {
      setViewModel((EditorialReviewItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EditorialReviewItemViewModel ViewModel) {
    // Observer slot 0 now watches this view model, so its property notifications reach
    // onViewModelChanged.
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
        return onViewModelChanged((EditorialReviewItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(EditorialReviewItemViewModel ViewModel, int fieldId) {
    // Each recognised id sets one bit so only the views fed by that getter are redone. 287 sets
    // 0x2 (image URL), 801 sets 0x4 (title text), 794 sets 0x8 (title colour), 756 sets 0x10
    // (subtitle text) and 753 sets 0x20 (subtitle colour). Returning true makes the base class
    // request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 287) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 801) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 794) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 756) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 753) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    // No id maps to the two visibility getters, so they are refreshed only by bit 0x1 or 0x40.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EditorialReviewItemViewModel viewModel = mViewModel;
    java.lang.String viewModelTitleText = null;
    int viewModelSubtitleColor = 0;
    java.lang.String viewModelSubtitleText = null;
    int viewModelTitleColor = 0;
    int viewModelSubtitleVisibility = 0;
    int viewModelImageVisibility = 0;
    java.lang.String viewModelImageUrl = null;

    // 0x7f covers all seven bits, and each inner mask is 0x41 plus at most one property bit. For
    // example, a title-colour change gives dirtyFlags 0x8, which matches only 0x49 among the inner
    // masks. So only getTitleColor is called and only the title's setTextColor runs.
    if ((dirtyFlags & 0x7fL) != 0) {



        if ((dirtyFlags & 0x45L) != 0) {
          // read viewModel.titleText
          viewModelTitleText = viewModel != null ? viewModel.getTitleText() : null;
        }
        if ((dirtyFlags & 0x49L) != 0) {
          // read viewModel.titleColor
          viewModelTitleColor = viewModel != null ? viewModel.getTitleColor() : 0;
        }
        if ((dirtyFlags & 0x51L) != 0) {
          // read viewModel.subtitleText
          viewModelSubtitleText = viewModel != null ? viewModel.getSubtitleText() : null;
        }
        // Both visibilities are read in the same 0x41 branch and applied together below.
        if ((dirtyFlags & 0x41L) != 0) {
          // read viewModel.subtitleVisibility
          viewModelSubtitleVisibility = viewModel != null ? viewModel.getSubtitleVisibility() : 0;
          // read viewModel.imageVisibility
          viewModelImageVisibility = viewModel != null ? viewModel.getImageVisibility() : 0;
        }
        if ((dirtyFlags & 0x43L) != 0) {
          // read viewModel.imageUrl
          viewModelImageUrl = viewModel != null ? viewModel.getImageUrl() : null;
        }
        if ((dirtyFlags & 0x61L) != 0) {
          // read viewModel.subtitleColor
          viewModelSubtitleColor = viewModel != null ? viewModel.getSubtitleColor() : 0;
        }
    }
    if ((dirtyFlags & 0x41L) != 0) {

      this.image.setVisibility(viewModelImageVisibility);
      this.subtitleText.setVisibility(viewModelSubtitleVisibility);
    }
    if ((dirtyFlags & 0x43L) != 0) {

      // A null URL, including one from a missing view model, is still passed to ViewUtils2.
      ViewUtils2.loadImageOrPlaceholder(this.image, viewModelImageUrl);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleText);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      // The colour int goes straight to setTextColor, so 0 from a null view model is used as is.
      this.subtitleText.setTextColor(viewModelSubtitleColor);
    }
    if ((dirtyFlags & 0x45L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
    }
    if ((dirtyFlags & 0x49L) != 0) {

      this.titleText.setTextColor(viewModelTitleColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.imageUrl
      flag 2 (0x4L): viewModel.titleText
      flag 3 (0x8L): viewModel.titleColor
      flag 4 (0x10L): viewModel.subtitleText
      flag 5 (0x20L): viewModel.subtitleColor
      flag 6 (0x40L): null
    flag mapping end*/
}
