/*
 * Binds the order rating dialog's views to an OrderRatingDialogViewModel and reapplies only the
 * views whose inputs changed, tracked as bits in a mask. setViewModel and the LiveData observers
 * registered during a binding pass set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the mask, reads the view model values whose bits are set, and writes them
 * to the views. Clicks on the close and submit buttons come back through onClick, which forwards
 * them to the view model's dismiss or submitRating.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class OrderRatingDialogFragmentBindingImpl extends OrderRatingDialogFragmentBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

  /**
   * No included layouts are bound, so mapBindings gets null for them.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Separator and content_layout are located by id rather than by binding tag, at array indices
    // 15 and 16, which the constructor reads back as the separator and contentLayout fields.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.separator, 15);
    sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.content_layout, 16);
  }
  /**
   * Bits: 0x1 ratingTitle LiveData, 0x2 view model replaced or fully changed, 0x4 tagsVisibility,
   * 0x8 submitEnabled, 0x10 ratingSubtitle, 0x20 buttonVisibility, 0x40 headerTitle, 0x80 the view
   * model's rating property, 0x100 full invalidate. The -1 start value is overwritten by
   * invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;
  /**
   * Views that have no public field in the base class, each filled from a fixed mapBindings index
   * in the constructor.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout mRootContainer;
  private final com.zomato.ui.lib.molecules.ZTextInputField mCommentInput;
  private final android.widget.FrameLayout mSubmitContainer;
  private final com.zomato.ui.lib.atom.ZButton mSubmitButton;
  private final com.zomato.ui.lib.atom.ZTextView mHeaderText;
  private final com.zomato.ui.lib.atom.ZTextView mRatingSubtitle;
  private final com.zomato.sushilib.organisms.ratings.SushiRatingBar mRatingView;
  private final android.view.View mSeparator;
  private final com.zomato.ui.lib.atom.ZTextView mTagSelection;
  private final com.zomato.ui.lib.atom.ZTextView mTagSelectionDesc;
  /**
   * Both are built with this binding as handler and a source id of 2 for submit or 1 for close,
   * the ids onClick switches on.
   */
  private final android.view.View.OnClickListener mSubmitClickListener;
  private final android.view.View.OnClickListener mCloseClickListener;

  public OrderRatingDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into a 17-slot array, indices 0 to 16, which the private
    // constructor reads from fixed positions.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private OrderRatingDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the count of observable slots, 0 to 6, used by updateRegistration,
    // updateLiveDataRegistration and onFieldChange. The casts fix which array index feeds each
    // public view field.
    super(bindingComponent, root, 7
      , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[3]
      , (android.widget.LinearLayout) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.view.View) bindings[15]
      , (androidx.recyclerview.widget.RecyclerView) bindings[11]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
      );
    // Each bound view's tag is cleared once mapBindings has located the view.
    this.closeButton.setTag(null);
    this.rootLayout.setTag(null);
    this.mRootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootContainer.setTag(null);
    this.mCommentInput = (com.zomato.ui.lib.molecules.ZTextInputField) bindings[12];
    this.mCommentInput.setTag(null);
    this.mSubmitContainer = (android.widget.FrameLayout) bindings[13];
    this.mSubmitContainer.setTag(null);
    this.mSubmitButton = (com.zomato.ui.lib.atom.ZButton) bindings[14];
    this.mSubmitButton.setTag(null);
    this.mHeaderText = (com.zomato.ui.lib.atom.ZTextView) bindings[4];
    this.mHeaderText.setTag(null);
    this.mRatingSubtitle = (com.zomato.ui.lib.atom.ZTextView) bindings[5];
    this.mRatingSubtitle.setTag(null);
    this.mRatingView = (com.zomato.sushilib.organisms.ratings.SushiRatingBar) bindings[6];
    this.mRatingView.setTag(null);
    this.mSeparator = (android.view.View) bindings[7];
    this.mSeparator.setTag(null);
    this.mTagSelection = (com.zomato.ui.lib.atom.ZTextView) bindings[8];
    this.mTagSelection.setTag(null);
    this.mTagSelectionDesc = (com.zomato.ui.lib.atom.ZTextView) bindings[9];
    this.mTagSelectionDesc.setTag(null);
    this.itemsList.setTag(null);
    this.reviewList.setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    mSubmitClickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 2);
    mCloseClickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
    // Schedules the first full pass; until it runs, no view shows view model data and no click
    // listener is attached.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing. 0x100 alone is enough because every mask tested in
        // executeBindings includes it, and it is the only bit that attaches the click listeners.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is still waiting for executeBindings to consume it.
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
    // Slot 1 routes the view model's property notifications to onChangeViewModel. Setting 0x2
    // makes the next pass re-read every value, because every read mask includes 0x2, and moves the
    // LiveData observers onto the new view model.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
        return onChangeViewModel((com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel) object, fieldId);
      case 2 :
        return onChangeViewModelVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelLayoutVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 6 :
        return onChangeViewModelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * LiveData slots count a change only when it arrives as BR._all; any other field id returns
   * false and sets nothing.
   */
  private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * BR._all sets 0x2 for a full re-read. BR.rating sets only 0x80, so the next pass matches just
   * the 0x182 mask and only the rating bar is updated.
   */
  private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel ViewModel, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == com.library.tonguestun.faworderingsdk.BR.rating) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLayoutVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLayoutVisibility, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescription, int fieldId) {
    if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared under the lock before any view work. A change that arrives
    // during the pass therefore sets fresh bits and gets its own rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel viewModel = mViewModel;
    // These defaults apply when the view model or a LiveData is null: null text, false flags, and
    // 0 for rating and visibility.
    boolean viewModelIsCancelable = false;
    androidx.lifecycle.LiveData<java.lang.String> viewModelRatingTitle = null;
    java.lang.String viewModelRatingTitleGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelTagsVisibility = null;
    int viewModelTagsVisibilityGetValue = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderTitle = null;
    java.lang.String viewModelHeaderTitleGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
    boolean viewModelSubmitEnabledGetValue = false;
    int viewModelRating = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelRatingSubtitle = null;
    java.lang.String viewModelRatingSubtitleGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelButtonVisibility = null;
    int viewModelButtonVisibilityGetValue = 0;
    android.text.TextWatcher viewModelCommentWatcherGetValue = null;

    // 0x1ff covers all nine bits, so the read phase is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1ffL) != 0) {


      // Runs for a ratingTitle change (0x1), a new view model (0x2) or a full invalidate (0x100).
      // For example, dirty 0x10 fails this test and leaves the header text untouched.
      if ((dirtyFlags & 0x103L) != 0) {

        if (viewModel != null) {
          // read viewModel.ratingTitle
          viewModelRatingTitle = viewModel.getRatingTitle();
        }
        // Re-registering on every pass follows the view model's current LiveData. Passing null
        // when there is no view model drops the observer from the old one.
        updateLiveDataRegistration(0, viewModelRatingTitle);


        if (viewModelRatingTitle != null) {
          // read viewModel.ratingTitle.getValue()
          viewModelRatingTitleGetValue = viewModelRatingTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x102L) != 0) {

        // These are plain getters with no observer, so they refresh only on a new view model or a
        // full invalidate.
        if (viewModel != null) {
          // read viewModel.isCancelable
          viewModelIsCancelable = viewModel.isCancelable();
          // read viewModel.getCommentWatcher()
          viewModelCommentWatcherGetValue = viewModel.getCommentWatcher();
        }
      }
      // The rating is a plain property that refreshes through the view model's BR.rating
      // notification. For example, dirty 0x80 & 0x182 is 0x80, so only this read and the setRating
      // write run.
      if ((dirtyFlags & 0x182L) != 0) {

        if (viewModel != null) {
          // read viewModel.rating
          viewModelRating = viewModel.getRating();
        }
      }
      if ((dirtyFlags & 0x106L) != 0) {

        if (viewModel != null) {
          // read viewModel.tagsVisibility
          viewModelTagsVisibility = viewModel.getTagsVisibility();
        }
        updateLiveDataRegistration(2, viewModelTagsVisibility);


        if (viewModelTagsVisibility != null) {
          // read viewModel.tagsVisibility.getValue()
          viewModelTagsVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelTagsVisibility.getValue());
        }
      }
      if ((dirtyFlags & 0x10aL) != 0) {

        if (viewModel != null) {
          // read viewModel.submitEnabled
          viewModelSubmitEnabled = viewModel.getSubmitEnabled();
        }
        updateLiveDataRegistration(3, viewModelSubmitEnabled);


        if (viewModelSubmitEnabled != null) {
          // read viewModel.submitEnabled.getValue()
          viewModelSubmitEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabled.getValue());
        }
      }
      if ((dirtyFlags & 0x112L) != 0) {

        if (viewModel != null) {
          // read viewModel.ratingSubtitle
          viewModelRatingSubtitle = viewModel.getRatingSubtitle();
        }
        updateLiveDataRegistration(4, viewModelRatingSubtitle);


        if (viewModelRatingSubtitle != null) {
          // read viewModel.ratingSubtitle.getValue()
          viewModelRatingSubtitleGetValue = viewModelRatingSubtitle.getValue();
        }
      }
      if ((dirtyFlags & 0x122L) != 0) {

        if (viewModel != null) {
          // read viewModel.buttonVisibility
          viewModelButtonVisibility = viewModel.getButtonVisibility();
        }
        updateLiveDataRegistration(5, viewModelButtonVisibility);


        if (viewModelButtonVisibility != null) {
          // read viewModel.buttonVisibility.getValue()
          viewModelButtonVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelButtonVisibility.getValue());
        }
      }
      if ((dirtyFlags & 0x142L) != 0) {

        if (viewModel != null) {
          // read viewModel.headerTitle
          viewModelHeaderTitle = viewModel.getHeaderTitle();
        }
        updateLiveDataRegistration(6, viewModelHeaderTitle);


        if (viewModelHeaderTitle != null) {
          // read viewModel.headerTitle.getValue()
          viewModelHeaderTitleGetValue = viewModelHeaderTitle.getValue();
        }
      }
    }
    // Listeners are attached only on a full invalidate. They read mViewModel at click time, so
    // replacing the view model needs no reattachment.
    if ((dirtyFlags & 0x100L) != 0) {

      this.closeButton.setOnClickListener(mCloseClickListener);
      this.mSubmitButton.setOnClickListener(mSubmitClickListener);
    }
    if ((dirtyFlags & 0x102L) != 0) {

      // Reruns on any view model change. With no view model, the close button gets false and the
      // watcher and rating listener get null.
      com.zomato.ui.android.mvvm.binding.ViewUtils2.setVisible(this.closeButton, viewModelIsCancelable);
      com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setTextWatcher(this.mCommentInput, viewModelCommentWatcherGetValue);
      com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setRatingListener(this.mRatingView, viewModel);
    }
    if ((dirtyFlags & 0x122L) != 0) {

      // buttonVisibility drives both the comment input and the items list.
      this.mCommentInput.setVisibility(viewModelButtonVisibilityGetValue);
      this.itemsList.setVisibility(viewModelButtonVisibilityGetValue);
    }
    if ((dirtyFlags & 0x106L) != 0) {

      this.mSubmitContainer.setVisibility(viewModelTagsVisibilityGetValue);
      this.mSeparator.setVisibility(viewModelTagsVisibilityGetValue);
      this.mTagSelection.setVisibility(viewModelTagsVisibilityGetValue);
      this.mTagSelectionDesc.setVisibility(viewModelTagsVisibilityGetValue);
      this.reviewList.setVisibility(viewModelTagsVisibilityGetValue);
    }
    if ((dirtyFlags & 0x10aL) != 0) {

      this.mSubmitButton.setEnabled(viewModelSubmitEnabledGetValue);
    }
    if ((dirtyFlags & 0x103L) != 0) {

      // mHeaderText shows ratingTitle, while the public titleText shows headerTitle.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHeaderText, viewModelRatingTitleGetValue);
    }
    if ((dirtyFlags & 0x112L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRatingSubtitle, viewModelRatingSubtitleGetValue);
    }
    if ((dirtyFlags & 0x182L) != 0) {

      this.mRatingView.setRating(viewModelRating);
    }
    if ((dirtyFlags & 0x142L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelHeaderTitleGetValue);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View view) {
      switch(sourceId) {
        case 1: {
          com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel viewModel0 = mViewModel;
          boolean viewModel0JavaLangObjectNull = false;

          viewModel0JavaLangObjectNull = (viewModel0) != (null);
          if (viewModel0JavaLangObjectNull) {


            viewModel0.dismiss();
          }

          break;
        }
        case 2: {
          com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel viewModel1 = mViewModel;
          boolean viewModel1JavaLangObjectNull = false;

          viewModel1JavaLangObjectNull = (viewModel1) != (null);
          if (viewModel1JavaLangObjectNull) {


            viewModel1.submitRating();
          }

          break;
        }
      }
  }

}
