/*
 * Binds an InfinityCardVM to a card layout of nine tagged views: an image, a rating tag, a
 * heading, three text lines, two containers and a click listener on the card. Any dirty bit (0x1
 * for a new or wholly changed view model, 0x2 for invalidateAll) makes executeBindings read every
 * getter and set every view in one pass, because no finer property bits exist here. setViewModel
 * and onFieldChange only mark bits and request a rebind; the view writes happen later in
 * executeBindings.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.InfinityCardVM;
import com.zomato.ui.lib.atom.ZTextView;

public class InfinityCardBindingImpl extends InfinityCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView cardView;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView image;
  @NonNull
  private final com.zomato.ui.lib.atom.ZTag tag;
  @NonNull
  private final LinearLayout container2;
  @NonNull
  private final ZTextView title;

  public InfinityCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the number of tagged views. Each view's array index is fixed by its tag in the layout,
    // so the casts below must match those indices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private InfinityCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[6]
        , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[5]
        , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[4]
        );
    // container and the three text views were assigned in the superclass constructor, so their
    // tags can only be cleared after super returns.
    this.container.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.image = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.image.setTag(null);
    this.tag = (com.zomato.ui.lib.atom.ZTag) bindings[2];
    this.tag.setTag(null);
    this.container2 = (android.widget.LinearLayout) bindings[7];
    this.container2.setTag(null);
    this.title = (com.zomato.ui.lib.atom.ZTextView) bindings[8];
    this.title.setTag(null);
    this.textPrimary.setTag(null);
    this.textSecondary.setTag(null);
    this.textTertiary.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial dirty value with 0x2, which passes the 0x3 mask, so the first
    // executeBindings sets every view.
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
    if (857 == variableId) {
      setViewModel((InfinityCardVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable InfinityCardVM ViewModel) {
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
        return onViewModelChange((InfinityCardVM) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChange(InfinityCardVM ViewModel, int fieldId) {
    // Only fieldId 0 is handled, so notifications for single named properties are ignored and
    // never trigger a rebind of this card.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults matter when viewModel is null: the strings and the listener stay null and the
    // ints stay 0. Every view is still written, with 0 meaning View.VISIBLE and a tag color of 0.
    int viewModelD = 0;
    java.lang.String viewModelJ = null;
    java.lang.String viewModelI = null;
    android.view.View.OnClickListener viewModelL = null;
    java.lang.String viewModelH = null;
    int viewModelE = 0;
    java.lang.String viewModelC = null;
    java.lang.String viewModelK = null;
    int viewModelF = 0;
    com.application.zomato.infinity.misc.viewmodels.InfinityCardVM viewModel = this.viewModel;
    int viewModelG = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          // read viewModel.d()
          viewModelD = viewModel.getRatingColorValue();
          // read viewModel.j()
          viewModelJ = viewModel.getDescriptionText();
          // read viewModel.f()
          viewModelF = viewModel.getSeeAllVisibility();
          // read viewModel.l()
          viewModelL = viewModel.createClickListener();
          // read viewModel.i()
          viewModelI = viewModel.getLocality();
          // read viewModel.h()
          viewModelH = viewModel.getHeadingText();
          // read viewModel.e()
          viewModelE = viewModel.getNormalVisibility();
          // read viewModel.g()
          viewModelG = viewModel.getDefaultVisibility();
          // read viewModel.c()
          viewModelC = viewModel.getRatingText();
          // read viewModel.k()
          viewModelK = viewModel.getImageUrl();
        }
    }
    // The reads and the writes use the same 0x3 mask, so no view is set from a value that was not
    // read in this pass.
    if ((dirtyFlags & 0x3L) != 0) {

        this.container.setVisibility(viewModelG);
        // Passing a null listener removes any earlier one, so rebinding with a null view model
        // also drops the card's click listener.
        this.cardView.setOnClickListener(viewModelL);
        com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.image, viewModelK);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tag, viewModelC);
        this.tag.setTagColor(viewModelD);
        this.tag.setVisibility(viewModelE);
        this.container2.setVisibility(viewModelF);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelH);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrimary, viewModelJ);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecondary, viewModelI);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTertiary, viewModelH);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
