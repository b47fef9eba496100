/*
 * Binds an InfinityImageTitleSubTitleVM to an eight-view row: a circular image loaded from a URL,
 * four guidelines offset from margin values, a background color, a click listener on the root and
 * two text views filled from ZTextData. Bit 0x1 (new or wholly changed view model) or bit 0x2
 * (invalidateAll) makes executeBindings read every getter and write every view in one pass.
 * setViewModel and onFieldChange only set bits and request a rebind.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.InfinityImageTitleSubTitleVM;

public class InfinityImageTitleSubTitleBindingImpl extends InfinityImageTitleSubTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public InfinityImageTitleSubTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects 8 tagged views by tag index; the superclass takes indices 1 to 7, and this class
    // keeps index 0 as rootLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private InfinityImageTitleSubTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.zomato.ui.lib.atom.ZCircularImageView) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (com.zomato.ui.lib.atom.ZTextView) bindings[7]
        , (com.zomato.ui.lib.atom.ZTextView) bindings[6]
        );
    this.image.setTag(null);
    this.guidelineTop.setTag(null);
    this.guidelineBottom.setTag(null);
    this.guidelineStart.setTag(null);
    this.guidelineEnd.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value with 0x2, which passes the 0x3 mask, so the first pass
    // writes every view.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 857 is the only accepted variable id; any other id returns false.
    if (857 == variableId) {
      setViewModel((InfinityImageTitleSubTitleVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable InfinityImageTitleSubTitleVM ViewModel) {
    // Moves observed slot 0 to the new view model, so its whole-object change notifications reach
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
        return onViewModelChange((InfinityImageTitleSubTitleVM) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChange(InfinityImageTitleSubTitleVM ViewModel, int fieldId) {
    // Only fieldId 0 sets a bit; changes to individual properties return false and do not rebind
    // this row.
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
    // Taking and clearing the flags under the lock means a change that arrives while views are
    // being set marks a new bit and requests another pass, rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null viewModel these defaults are applied: a null image URL and null text data, no
    // click listener, guideline offsets of 0 and a background color of 0, which is transparent.
    int viewModelF = 0;
    java.lang.String viewModelJ = null;
    int viewModelC = 0;
    int viewModelD = 0;
    int viewModelE = 0;
    com.zomato.ui.lib.data.text.ZTextData viewModelG = null;
    android.view.View.OnClickListener viewModelI = null;
    com.zomato.ui.lib.data.text.ZTextData viewModelH = null;
    int viewModelK = 0;
    com.application.zomato.infinity.misc.viewmodels.InfinityImageTitleSubTitleVM viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          // read viewModel.f()
          viewModelF = viewModel.getMarginBottom();
          // read viewModel.j()
          viewModelJ = viewModel.getImageUrl();
          // read viewModel.c()
          viewModelC = viewModel.getMarginStart();
          // read viewModel.d()
          viewModelD = viewModel.getMarginEnd();
          // read viewModel.e()
          viewModelE = viewModel.getMarginTop();
          // read viewModel.g()
          viewModelG = viewModel.getTitle8();
          // read viewModel.i()
          viewModelI = viewModel.getClickListener();
          // read viewModel.h()
          viewModelH = viewModel.getSubTitle2();
          // read viewModel.k()
          viewModelK = viewModel.getBgColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.image, viewModelJ);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineEndOffset(this.guidelineTop, viewModelF);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineEndOffset(this.guidelineBottom, viewModelD);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineBeginOffset(this.guidelineStart, viewModelC);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineBeginOffset(this.guidelineEnd, viewModelE);
        // The int color becomes a ColorDrawable because setBackground takes a Drawable; a null
        // listener on the next line clears any previous one.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelK));
        this.rootLayout.setOnClickListener(viewModelI);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.title, viewModelH);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.subtitle, viewModelG);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
