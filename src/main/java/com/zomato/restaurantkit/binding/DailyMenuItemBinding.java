/*
 * Keeps a four-view daily menu row in step with a DailyMenuSectionViewModel. setViewModel and the
 * model's property callbacks set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock, then writes the title, description and price
 * texts and two visibilities into the views. The constructor maps the views by index, clears their
 * tags and calls invalidateAll, so the first pass writes every view. Bit 8 marks a full refresh
 * and is part of every mask, so it reaches all views.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class DailyMenuItemBinding extends DailyMenuSectionBinding {
  /**
   * Passed to mapBindings as null, together with viewsWithIds, so the layout has no included
   * layouts and no extra id-only views to collect.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private final ZTextView tertiaryText;

  // dirty flag bits: 1: viewModel, 2: priceText, 4: description, 8: invalidate all
  private long dirtyFlags = -1;

  public DailyMenuItemBinding(DataBindingComponent bindingComponent, View root) {
    // Collects 4 views. Index 0 is the root ConstraintLayout, 2 and 1 become primaryText and
    // secondaryText in the superclass, and 3 is the price view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private DailyMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 is the observed view model that setViewModel registers.
    super(bindingComponent, root, 1
        , (ZTextView) bindings[2]
        , (ZTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tertiaryText = (ZTextView) bindings[3];
    this.tertiaryText.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops any narrower pending bits, which loses nothing
        // because 0x8 passes every mask in executeBindings.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.section is accepted; any other id returns false and leaves the binding untouched.
    if (BR.section == variableId) {
      setViewModel((DailyMenuSectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(DailyMenuSectionViewModel viewModel) {
    // Moves property-change observation to the new model, or drops it for null, so later changes
    // on that model reach onFieldChange as local field 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 1 is in every mask, so a new model rereads all texts and both visibilities.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.section);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((DailyMenuSectionViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(DailyMenuSectionViewModel viewModel, int fieldId) {
    // Each known property id maps to one bit, for example priceText to 0x2. An unknown id returns
    // false and sets nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.priceText) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.description) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    // The pending bits are copied and cleared in one locked step, so a change that lands during
    // this pass sets fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelPriceText = null;
    String viewModelDescription = null;
    boolean viewModelHasDescription = false;
    int viewModelHasDescriptionViewVISIBLEViewGONE = 0;
    // A single local reference keeps the whole pass on one model even if setViewModel runs
    // meanwhile.
    DailyMenuSectionViewModel viewModel = this.viewModel;
    boolean viewModelHasPriceText = false;
    String viewModelTitle = null;
    int viewModelHasPriceTextViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0xfL) != 0) {

        // The mask 0xf means the texts are reread on a model, invalidate-all, priceText or
        // description change.
        if ((dirtyFlags & 0xfL) != 0 && viewModel != null) {
          // read viewModel.description
          viewModelDescription = viewModel.getDescription();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.priceText
          viewModelPriceText = viewModel.getPriceText();
        }
        // 0xb is model, priceText or full refresh. A description-only change (0x4) misses this
        // mask, so price visibility is left alone, while it does pass 0xd below.
        if ((dirtyFlags & 0xbL) != 0) {
          // With a null model hasPriceText stays false, so the price view is set to GONE.
          if (viewModel != null) {
            // read viewModel.hasPriceText
            viewModelHasPriceText = viewModel.hasPriceText();
          }
          if (viewModelHasPriceText) {
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x40L;
          }
          viewModelHasPriceTextViewVISIBLEViewGONE = (viewModelHasPriceText) ? (View.VISIBLE) : (View.GONE);
        }
        // 0xd is model, description or full refresh. A priceText-only change (0x2) skips this
        // block.
        if ((dirtyFlags & 0xdL) != 0) {
          if (viewModel != null) {
            // read viewModel.hasDescription
            viewModelHasDescription = viewModel.hasDescription();
          }
          if (viewModelHasDescription) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
          viewModelHasDescriptionViewVISIBLEViewGONE = ((viewModelHasDescription) ? (View.VISIBLE) : (View.GONE));
        }
    }
    // With a null model all three texts are set to null, because the reads above were skipped.
    if ((dirtyFlags & 0xfL) != 0) {
        TextViewBindingAdapter.setText(this.tertiaryText, viewModelPriceText);
        TextViewBindingAdapter.setText(this.primaryText, viewModelDescription);
        TextViewBindingAdapter.setText(this.secondaryText, viewModelTitle);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // primaryText, which holds the description, is shown only when hasDescription is true.
        this.primaryText.setVisibility(viewModelHasDescriptionViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // tertiaryText, which holds the price, is shown only when hasPriceText is true.
        this.tertiaryText.setVisibility(viewModelHasPriceTextViewVISIBLEViewGONE);
    }
  }
}
