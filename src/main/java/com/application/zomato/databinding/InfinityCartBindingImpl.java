/*
 * Binds an InfinityCartVM to a 14-view cart row: backgrounds, guideline offsets, title and
 * subtitle texts with colors and visibilities, a divider, a footer and two click listeners.
 * setViewModel and onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears the bits under the lock and applies the values. Bits
 * 0x1 (new or wholly changed view model) and 0x4 (invalidateAll) drive every view, while bit 0x2
 * (property 325) drives only the quantity text in originalPriceText, so that one value is
 * refreshed without re-reading the other getters.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.InfinityCartVM;
import com.zomato.ui.lib.atom.ZTextView;

public class InfinityCartBindingImpl extends InfinityCartBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
  @NonNull
  private final ZTextView closeText;
  @NonNull
  private final View divider;
  @NonNull
  private final ZTextView subtitleText2;

  public InfinityCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 tagged views are collected and each index is set by its tag in the layout. The superclass
    // arguments below take ten of them, which leaves indices 0, 8, 10 and 13 for this class.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private InfinityCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (com.zomato.ui.lib.atom.ZTextView) bindings[12]
        , (com.zomato.ui.lib.atom.ZTextView) bindings[6]
        , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
        , (com.zomato.ui.lib.atom.ZTextView) bindings[11]
        , (com.zomato.ui.lib.atom.ZTextView) bindings[7]
        );
    // Tags on the superclass views can only be cleared after super has assigned them; each view's
    // binding tag is removed once the view has been mapped.
    this.rootLayout.setTag(null);
    this.guidelineTop.setTag(null);
    this.guidelineBottom.setTag(null);
    this.guidelineStart.setTag(null);
    this.guidelineEnd.setTag(null);
    this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout3.setTag(null);
    this.closeText = (com.zomato.ui.lib.atom.ZTextView) bindings[10];
    this.closeText.setTag(null);
    this.divider = (android.view.View) bindings[13];
    this.divider.setTag(null);
    this.subtitleText2 = (com.zomato.ui.lib.atom.ZTextView) bindings[8];
    this.subtitleText2.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.actionText.setTag(null);
    this.originalPriceText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x4, so the first executeBindings passes both the 0x5 and 0x7 masks and
    // writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Only id 857 is recognised; other ids return false and leave the binding unchanged.
    if (857 == variableId) {
      setViewModel((InfinityCartVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable InfinityCartVM ViewModel) {
    // Re-registers observed slot 0 on the new view model and drops the listener on the previous
    // one, so later property changes arrive in onFieldChange with localFieldId 0.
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
        return onViewModelChange((InfinityCartVM) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChange(InfinityCartVM ViewModel, int fieldId) {
    // fieldId 0 marks the whole model (0x1) and 325 marks only the quantity bit (0x2); other ids
    // are ignored and return false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 325) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    // With a null viewModel none of these locals are reassigned. The views then receive null text,
    // drawables and listeners and 0 for every int, where 0 means View.VISIBLE for the visibility
    // calls and a fully transparent color for the color calls.
    android.graphics.drawable.Drawable viewModelS = null;
    int viewModelQ = 0;
    int viewModelC = 0;
    int viewModelD = 0;
    int viewModelJ = 0;
    android.view.View.OnClickListener viewModelU = null;
    int viewModelI = 0;
    java.lang.String viewModelG = null;
    int viewModelP = 0;
    int viewModelK = 0;
    int viewModelO = 0;
    java.lang.String viewModelF = null;
    java.lang.String viewModelN = null;
    int viewModelL = 0;
    java.lang.String viewModelE = null;
    int viewModelH = 0;
    android.view.View.OnClickListener viewModelT = null;
    int viewModelM = 0;
    java.lang.String viewModelR = null;
    com.application.zomato.infinity.misc.viewmodels.InfinityCartVM viewModel = this.viewModel;

    if ((dirtyFlags & 0x5L) != 0) {

        if (viewModel != null) {
          // read viewModel.s()
          viewModelS = viewModel.getStepperDrawable();
          // read viewModel.q()
          viewModelQ = viewModel.getStepperVisibility();
          // read viewModel.c()
          viewModelC = viewModel.getPaddingStart();
          // read viewModel.d()
          viewModelD = viewModel.getPaddingEnd();
          // read viewModel.j()
          viewModelJ = viewModel.getSubtitleColor();
          // read viewModel.u()
          viewModelU = viewModel.getRemoveClickListener();
          // read viewModel.i()
          viewModelI = viewModel.getTitleColor();
          // read viewModel.g()
          viewModelG = viewModel.getButtonText();
          // read viewModel.p()
          viewModelP = viewModel.getStateColor();
          // read viewModel.k()
          viewModelK = viewModel.getButtonColor();
          // read viewModel.o()
          viewModelO = viewModel.getDescriptionVisibility();
          // read viewModel.f()
          viewModelF = viewModel.getSubtitleText();
          // read viewModel.n()
          viewModelN = viewModel.getDescription();
          // read viewModel.l()
          viewModelL = viewModel.getSubtitleVisibility();
          // read viewModel.e()
          viewModelE = viewModel.getTitleText();
          // read viewModel.h()
          viewModelH = viewModel.getBgColor();
          // read viewModel.t()
          viewModelT = viewModel.getAddClickListener();
          // read viewModel.m()
          viewModelM = viewModel.getButtonVisibility();
        }
    }
    // Example: after a property-325 change dirtyFlags is 0x2, so 0x2 & 0x5 is 0 and the block
    // above is skipped, while 0x2 & 0x7 is 2 and getQuantityString is read.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.r()
          viewModelR = viewModel.getQuantityString();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelS);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineEndOffset(this.guidelineTop, viewModelD);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineEndOffset(this.guidelineBottom, viewModelC);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineBeginOffset(this.guidelineStart, viewModelC);
        com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineBeginOffset(this.guidelineEnd, viewModelD);
        // The converter wraps the int background color in a ColorDrawable because setBackground
        // takes a Drawable.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout3, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelH));
        // closeText takes its listener from getRemoveClickListener and titleText from
        // getAddClickListener; a null from either removes that view's listener.
        this.closeText.setOnClickListener(viewModelU);
        this.divider.setVisibility(viewModelQ);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText2, viewModelG);
        this.subtitleText2.setTextColor(viewModelK);
        this.subtitleText2.setVisibility(viewModelM);
        this.titleText.setTextColor(viewModelP);
        this.titleText.setOnClickListener(viewModelT);
        this.subtitleText.setVisibility(viewModelL);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelF);
        this.subtitleText.setTextColor(viewModelJ);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelE);
        this.actionText.setTextColor(viewModelI);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelN);
        this.footerText.setVisibility(viewModelO);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // This block runs for bits 0x1, 0x2 and 0x4, so originalPriceText is the only view that a
        // property-325 change updates.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, viewModelR);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel property 325
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
