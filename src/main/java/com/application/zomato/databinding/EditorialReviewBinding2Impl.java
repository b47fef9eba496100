/*
 * Binds an EditorialReviewViewModel to the editorial review screen, including an included header
 * layout that receives the model's sticky header. Changes reach onFieldChange from three observed
 * slots and become dirty bits. executeBindings takes the bits under the lock, reads only the model
 * values whose masks match and then writes only the matching views. The included binding keeps its
 * own flags, so invalidation, pending checks, the lifecycle owner and execution are all passed on
 * to it. Clicks on the two buttons and the icon text go through ItemClickListener to onItemClick,
 * which reads the current model at click time.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewHeaderViewModel;
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.buttons.action.ActionButtonData2;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.video.toro.widget.Container;
import com.zomato.ui.lib.atom.ZIconFontTextView;

/**
 * Dirty bits: 0x1 sticky header, 0x2 editorial model, 0x4 included toolbar, 0x8 to 0x800 single
 * fields, 0x1000 invalidateAll.
 */
public class EditorialReviewBinding2Impl extends EditorialReviewBinding2 implements ItemClickListener.Callback {

  /**
   * Twelve slots: indices 0 to 8 are tagged views, 9 the included toolbar, 10 and 11 views found
   * by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);

  /**
   * Puts the two views that have ids but no binding tag into slots 10 and 11 of the bindings
   * array.
   */
  private static final SparseIntArray sViewsWithIds;

  // views
  private final RelativeLayout parentLayout;
  /**
   * These views come from slots 4, 5 and 8 and are bound only by this class.
   */
  private final ZUKButton primaryButton;
  private final ZUKButton secondaryButton;
  private final NitroOverlay overlay;

  // listeners
  private final View.OnClickListener primaryClickListener;
  private final View.OnClickListener secondaryClickListener;
  private final View.OnClickListener shareClickListener;

  // variables

  private long mDirtyFlags = -1L;

  static {
    // The included header goes inside the view at index 6 and occupies slot 9.
    sIncludes.setIncludes(6, new String[] {"layout_editorial_review_header"}, new int[] {9}, new int[] {R.layout.layout_editorial_review_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dummy_status_bar, 10);
    sViewsWithIds.put(R.id.toolbar, 11);
  }

  @SuppressWarnings("unchecked")
  public EditorialReviewBinding2Impl(DataBindingComponent bindingComponent, View root) {
    // 12 must equal the slot count in sIncludes and sViewsWithIds or mapBindings mis-places views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  // constructor
  private EditorialReviewBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed locals: 0 sticky header, 1 editorial model, 2 included toolbar binding.
    super(bindingComponent, root,
      3
         , (LinearLayout) bindings[3]
         , (View) bindings[10]
         , (RelativeLayout) bindings[6]
         , (LayoutEditorialReviewHeaderBinding) bindings[9]
         , (ImageView) bindings[1]
         , (Container) bindings[2]
         , (ZIconFontTextView) bindings[7]
         , (Toolbar) bindings[11]
       );

    // views
    this.rootLayout.setTag(null);
    // mapBindings read these tags to put each view in its slot, and they are cleared once the
    // mapping is done.
    this.contentLayout.setTag(null);
    this.closeIcon.setTag(null);
    parentLayout = (RelativeLayout)bindings[0];

    // setup
    parentLayout.setTag(null);
    this.primaryButton = (ZUKButton)bindings[4];
    this.primaryButton.setTag(null);
    this.secondaryButton = (ZUKButton)bindings[5];
    this.secondaryButton.setTag(null);
    this.overlay = (NitroOverlay)bindings[8];
    this.overlay.setTag(null);
    this.videoContainer.setTag(null);
    this.iconText.setTag(null);

    // Tags the root view with this binding, so the binding can be found again from the view.
    setRootTag(root);
    // Ids 1, 2 and 3 must match the cases in onItemClick.
    primaryClickListener = new ItemClickListener(this, 1);
    secondaryClickListener = new ItemClickListener(this, 2);
    shareClickListener = new ItemClickListener(this, 3);
    // The first pass runs with only the full-refresh bit set, so it writes every view and attaches
    // the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR: the full-refresh bit alone matches every mask.
      mDirtyFlags = 0x1000L;
    }
    // The included binding is refreshed too, since it keeps its own flags.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending here.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 857 is the only variable id this binding accepts. Any other id returns false, which tells
    // the caller the variable was not set here.
    if (857 == variableId) {
      setEditorialViewModel((EditorialReviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // setters
  @Override
  public void setEditorialViewModel(EditorialReviewViewModel EditorialViewModel) {
    // Slot 1, not 0: slot 0 observes the sticky header taken from this model.
    updateRegistration(1, EditorialViewModel);
    this.mEditorialViewModel = EditorialViewModel;
    synchronized(this) {
      // 0x2 is in every model read and write mask of executeBindings, so a new model makes the
      // next pass re-read every value and rewrite every view. The click listeners are the
      // exception: they read the model only when clicked.
      mDirtyFlags |= 0x2L;
    }
    // Observers of this binding hear the change under the same id that setVariable accepts.
    notifyPropertyChanged(857);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included layout observes with the same lifecycle.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true marks the binding dirty
    // and asks for a rebind, and false ignores the change.
    switch (localFieldId) {
      case 0 :
        return onChangeContentViewModel((EditorialReviewHeaderViewModel) object, fieldId);
      case 1 :
        return onChangeViewModel((EditorialReviewViewModel) object, fieldId);
      case 2 :
        return onChangeIncludedLayout((LayoutEditorialReviewHeaderBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeContentViewModel(EditorialReviewHeaderViewModel object, int fieldId) {
    // Only a whole-object change of the sticky header is tracked here.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(EditorialReviewViewModel object, int fieldId) {
    // fieldId 0 is a change of the whole model and is marked as if the model were replaced. Each
    // other id marks the single bit of one value.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 258) {
      // affects the header image and both buttons at once
      synchronized(this) {
        // 0x7b8 sets bits 0x8, 0x10, 0x20, 0x80, 0x100, 0x200 and 0x400, refreshing the header
        // image, header height and both buttons' visibility and data.
        mDirtyFlags |= 0x7b8L;
      }
      // Field 258 leaves out 0x40, 0x800 and 0x1, so loading visibility, overlay data and the
      // sticky header are not re-read for it.
      return true;
    }
    else if (fieldId == 261) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 259) {
      synchronized(this) {
        // For example, field 259 sets 0x10, and among the view writes only mask 0x101a contains
        // it. The next pass therefore reloads the header image with its placeholder and touches
        // nothing else.
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 94) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 223) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 222) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 611) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 610) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 463) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    // An id not listed here reports false and schedules nothing.
    return false;
  }

  private boolean onChangeIncludedLayout(LayoutEditorialReviewHeaderBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x4 lies outside the 0x1ffb read mask and every write mask, so it only makes
        // hasPendingBindings true and asks for a pass. The toolbar's own values are written
        // through executeBindingsOn.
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
      // Taking and clearing the flags under the lock keeps changes that arrive during binding for
      // the next pass.
      mDirtyFlags = 0;
    }
    // These defaults stand when the model is null. Every visibility is then written as 0, which is
    // View.VISIBLE, and every object is written as null.
    int editorialViewModelSecondaryVisibility = 0;
    EditorialReviewHeaderViewModel editorialViewModelStickyHeader = null;
    ActionButtonData2 editorialViewModelSecondaryButton = null;
    NitroOverlayData editorialViewModelOverlayData = null;
    // Read once, so the whole pass uses one model even if setEditorialViewModel runs on another
    // thread meanwhile.
    EditorialReviewViewModel editorialViewModel = this.mEditorialViewModel;
    int editorialViewModelHeaderHeight = 0;
    int editorialViewModelPrimaryVisibility = 0;
    String editorialViewModelHeaderImageUrl = null;
    int editorialViewModelPlaceholderIcon = 0;
    int editorialViewModelLoadingVisibility = 0;
    ActionButtonData2 editorialViewModelPrimaryButton = null;

    if ((dirtyFlags & 0x1ffbL) != 0) {
      // Each read mask pairs the model bit 0x2 and the full-refresh bit 0x1000 with one field bit.
      // Here that bit is 0x400, set by field 610.
      if ((dirtyFlags & 0x1402L) != 0) {
        if (editorialViewModel != null) {
          // read editorialViewModel.secondaryButton
          editorialViewModelSecondaryButton = editorialViewModel.getSecondaryButton();
        }
      }
      // Here the field bit is 0x100, set by field 222.
      if ((dirtyFlags & 0x1102L) != 0) {
        if (editorialViewModel != null) {
          // read editorialViewModel.primaryButton
          editorialViewModelPrimaryButton = editorialViewModel.getPrimaryButton();
        }
      }
      // 0x101a: model, fields 261 and 259, or full refresh; URL and placeholder are read together
      // because one adapter takes both.
      if ((dirtyFlags & 0x101aL) != 0) {
        if (editorialViewModel != null) {
          // read editorialViewModel.headerImageUrl
          editorialViewModelHeaderImageUrl = editorialViewModel.getHeaderTitle();
          // read editorialViewModel.placeholderIcon
          editorialViewModelPlaceholderIcon = editorialViewModel.getPlaceholderIcon();
        }
      }
      // Here the field bit is 0x80, set by field 223.
      if ((dirtyFlags & 0x1082L) != 0) {
        if (editorialViewModel != null) {
          // read editorialViewModel.primaryVisibility
          editorialViewModelPrimaryVisibility = editorialViewModel.getPrimaryVisibility();
        }
      }
      // No single field sets 0x20. It comes only from field 258 through 0x7b8, from a new model or
      // from full refresh.
      if ((dirtyFlags & 0x1022L) != 0) {
        if (editorialViewModel != null) {
          // read editorialViewModel.headerImageHeight
          editorialViewModelHeaderHeight = editorialViewModel.getHeaderHeight();
        }
      }
      // Here the field bit is 0x40, set by field 94.
      if ((dirtyFlags & 0x1042L) != 0) {
        if (editorialViewModel != null) {
          // read editorialViewModel.loadingVisibility
          editorialViewModelLoadingVisibility = editorialViewModel.getLoadingVisibility();
        }
      }
      // 0x1 is set when the sticky header observed in slot 0 changes as a whole.
      if ((dirtyFlags & 0x1003L) != 0) {
        if (editorialViewModel != null) {
          // read editorialViewModel.stickyHeader
          editorialViewModelStickyHeader = editorialViewModel.getStickyHeader();
        }
        // Moves the slot-0 observation to the current sticky header, dropping the old one; runs
        // even when the model is null.
        updateRegistration(0, editorialViewModelStickyHeader);
      }
      // Here the field bit is 0x800, set by field 463.
      if ((dirtyFlags & 0x1802L) != 0) {
        if (editorialViewModel != null) {
          // read editorialViewModel.overlayData
          editorialViewModelOverlayData = editorialViewModel.getOverlayData();
        }
      }
      // Here the field bit is 0x200, set by field 611.
      if ((dirtyFlags & 0x1202L) != 0) {
        if (editorialViewModel != null) {
          // read editorialViewModel.secondaryVisibility
          editorialViewModelSecondaryVisibility = editorialViewModel.getSecondaryVisibility();
        }
      }
    }

    if ((dirtyFlags & 0x1042L) != 0) {
      this.rootLayout.setVisibility(editorialViewModelLoadingVisibility);
    }
    if ((dirtyFlags & 0x1003L) != 0) {
      // Passes the sticky header to the included toolbar layout.
      this.toolbarBinding.setViewModel(editorialViewModelStickyHeader);
    }
    if ((dirtyFlags & 0x1022L) != 0) {
      // The same view gets its height here and its image below, both from values read in this
      // pass.
      ViewBindings.setViewHeight(this.closeIcon, editorialViewModelHeaderHeight);
    }
    if ((dirtyFlags & 0x101aL) != 0) {
      // The URL and the placeholder are both passed even when only one of their bits changed,
      // since they were read together above.
      ViewUtils2.loadImageSized(this.closeIcon, editorialViewModelHeaderImageUrl, editorialViewModelPlaceholderIcon);
    }
    if ((dirtyFlags & 0x1082L) != 0) {
      this.primaryButton.setVisibility(editorialViewModelPrimaryVisibility);
    }
    if ((dirtyFlags & 0x1102L) != 0) {
      ZUKButton.bindModel(this.primaryButton, editorialViewModelPrimaryButton);
    }
    // The listeners never change, so they are attached only on full refresh.
    if ((dirtyFlags & 0x1000L) != 0) {
      this.primaryButton.setOnClickListener(primaryClickListener);
      this.secondaryButton.setOnClickListener(this.secondaryClickListener);
      ViewUtils2.setTrackedClickListener(this.iconText, shareClickListener);
    }
    if ((dirtyFlags & 0x1202L) != 0) {
      this.secondaryButton.setVisibility(editorialViewModelSecondaryVisibility);
    }
    if ((dirtyFlags & 0x1402L) != 0) {
      ZUKButton.bindModel(this.secondaryButton, editorialViewModelSecondaryButton);
    }
    if ((dirtyFlags & 0x1802L) != 0) {
      NitroOverlay.bindItem(this.overlay, editorialViewModelOverlayData);
    }
    // Only model replacement or full refresh rebinds the video container.
    if ((dirtyFlags & 0x1002L) != 0) {
      ViewBindings.attachToRecyclerView(this.videoContainer, editorialViewModel);
    }
    // Runs the included toolbar's own pending bindings after its view model is set.
    executeBindingsOn(toolbarBinding);
  }

  // dispatches the click listeners created in the constructor by their id
  public final void onItemClick(int androidViewIdId, android.view.View androidViewViewViewSource) {
    // Id 1 belongs to primaryButton, 2 to secondaryButton and 3 to iconText, matching the
    // listeners attached on full refresh.
    switch (androidViewIdId) {
      case 3: {
        // editorialViewModel != null
        boolean editorialViewModelJavaLangObjectNull = false;
        // editorialViewModel
        EditorialReviewViewModel editorialViewModel = this.mEditorialViewModel;


        // Clicks before a model is set, or after it is cleared, do nothing.
        editorialViewModelJavaLangObjectNull = (editorialViewModel) != (null);
        if (editorialViewModelJavaLangObjectNull) {
          editorialViewModel.shareReview();
        }
        break;
      }
      case 2: {
        // editorialViewModel != null
        boolean editorialViewModelJavaLangObjectNull = false;
        // editorialViewModel
        EditorialReviewViewModel editorialViewModel = this.mEditorialViewModel;


        editorialViewModelJavaLangObjectNull = (editorialViewModel) != (null);
        if (editorialViewModelJavaLangObjectNull) {
          editorialViewModel.clickSecondaryButton();
        }
        break;
      }
      case 1: {
        // editorialViewModel != null
        boolean editorialViewModelJavaLangObjectNull = false;
        // editorialViewModel
        EditorialReviewViewModel editorialViewModel = this.mEditorialViewModel;


        editorialViewModelJavaLangObjectNull = (editorialViewModel) != (null);
        if (editorialViewModelJavaLangObjectNull) {
          editorialViewModel.clickPrimaryButton();
        }
        break;
      }
    }
  }
}
