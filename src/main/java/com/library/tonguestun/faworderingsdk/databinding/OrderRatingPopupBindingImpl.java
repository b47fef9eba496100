/*
 * Binds the order rating popup's texts and rating bar to an OrderRatingDialogViewModel with a
 * six-bit dirty mask. setViewModel and the observed LiveData set bits and request a rebind.
 * executeBindings takes and clears the bits, reads ratingTitle, ratingSubtitle, headerTitle and
 * rating as needed, and pushes them into the views. A click on the close button reaches onClick,
 * which asks the view model to track and dismiss.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

public class OrderRatingPopupBindingImpl extends OrderRatingPopupBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the separator is found by id, at index 6, and the constructor passes it on as the
    // public divider field.
    sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.separator, 6);
  }
  /**
   * Bits: 0x1 ratingTitle, 0x2 ratingSubtitle, 0x4 headerTitle, 0x8 view model replaced or fully
   * changed, 0x10 the view model's rating property, 0x20 full invalidate.
   */
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout mRootContainer;
  private final com.zomato.sushilib.organisms.ratings.SushiRatingBar mRatingView;
  private final android.view.View.OnClickListener mCloseClickListener;

  public OrderRatingPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots, indices 0 to 6. The root LinearLayout is at index 0 and the rating bar at index
    // 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private OrderRatingPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 observable slots: LiveData in slots 0 to 2 and the view model itself in slot 3.
    super(bindingComponent, root, 4
      , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[2]
      , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
      , (android.view.View) bindings[6]
      , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
      , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
      );
    this.closeButton.setTag(null);
    this.mRootContainer = (android.widget.LinearLayout) bindings[0];
    this.mRootContainer.setTag(null);
    this.mRatingView = (com.zomato.sushilib.organisms.ratings.SushiRatingBar) bindings[5];
    this.mRatingView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(root);
    // This is the only click listener, created with source id 1 and attached to the close button.
    mCloseClickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 alone suffices because every mask checked in executeBindings contains it, and it is
        // the only bit that attaches the close listener.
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
    if (com.library.tonguestun.faworderingsdk.BR.viewModel == variableId) {
      setViewModel((com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel ViewModel) {
    // Slot 3 routes property notifications to onChangeViewModel. 0x8 is in every read mask, so a
    // new view model re-reads all values and moves the LiveData observers onto it.
    updateRegistration(3, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModel((com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescription, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel ViewModel, int fieldId) {
    // BR._all sets 0x8 for a full re-read. BR.rating sets 0x10, which matches only the 0x38 mask,
    // so only the rating bar is redrawn.
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == com.library.tonguestun.faworderingsdk.BR.rating) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the mask under the lock first means that changes arriving mid-pass set
    // new bits for a later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    java.lang.String viewModelTitleGetValue = null;
    int viewModelRating = 0;
    com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
    java.lang.String viewModelSubtitleGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelDescription = null;
    java.lang.String viewModelDescriptionGetValue = null;

    if ((dirtyFlags & 0x3fL) != 0) {


      if ((dirtyFlags & 0x29L) != 0) {

        if (viewModel != null) {
          // read viewModel.ratingTitle
          viewModelTitle = viewModel.getRatingTitle();
        }
        updateLiveDataRegistration(0, viewModelTitle);


        if (viewModelTitle != null) {
          // read viewModel.ratingTitle.getValue()
          viewModelTitleGetValue = viewModelTitle.getValue();
        }
      }
      // For example, after a rating notification the mask is 0x10; 0x10 & 0x38 is nonzero, so
      // getRating is read and setRating applied.
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.rating
          viewModelRating = viewModel.getRating();
        }
      }
      if ((dirtyFlags & 0x2aL) != 0) {

        if (viewModel != null) {
          // read viewModel.ratingSubtitle
          viewModelSubtitle = viewModel.getRatingSubtitle();
        }
        updateLiveDataRegistration(1, viewModelSubtitle);


        if (viewModelSubtitle != null) {
          // read viewModel.ratingSubtitle.getValue()
          viewModelSubtitleGetValue = viewModelSubtitle.getValue();
        }
      }
      if ((dirtyFlags & 0x2cL) != 0) {

        // descriptionText is filled from headerTitle.
        if (viewModel != null) {
          // read viewModel.headerTitle
          viewModelDescription = viewModel.getHeaderTitle();
        }
        updateLiveDataRegistration(2, viewModelDescription);


        if (viewModelDescription != null) {
          // read viewModel.headerTitle.getValue()
          viewModelDescriptionGetValue = viewModelDescription.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x20L) != 0) {

      this.closeButton.setOnClickListener(mCloseClickListener);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      this.mRatingView.setRating(viewModelRating);
    }
    // The rating listener follows only view model changes (0x8) and full invalidates (0x20), and a
    // null view model is passed through as is.
    if ((dirtyFlags & 0x28L) != 0) {

      com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setRatingListener(this.mRatingView, viewModel);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x2aL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGetValue);
    }
    if ((dirtyFlags & 0x2cL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionGetValue);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View view) {
          com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel viewModel1 = mViewModel;
          boolean viewModel1JavaLangObjectNull = false;
          viewModel1JavaLangObjectNull = (viewModel1) != (null);
          if (viewModel1JavaLangObjectNull) {
            viewModel1.trackAndDismiss();
          }
  }

}
