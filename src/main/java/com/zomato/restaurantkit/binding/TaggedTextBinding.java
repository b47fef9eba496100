/*
 * Binds a row made of a Tag view and two NitroTextViews to a RestaurantInfoViewModel. setViewModel
 * and the model's property callbacks set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock. A new model or a full refresh rewrites the tag, both
 * texts and the secondary text's visibility, while a change to the model's visible property only
 * reapplies that visibility.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.RestaurantInfoViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.tags.Tag;

public class TaggedTextBinding extends NitroTextPairBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private final LinearLayout rootLayout;

  private final Tag tagView;

  // dirty flag bits: 1: viewModel, 2: visible, 4: invalidate all
  private long dirtyFlags = -1;

  public TaggedTextBinding(DataBindingComponent bindingComponent, View root) {
    // Collects 4 views: 0 root LinearLayout, 1 Tag, 2 primaryText, 3 secondaryText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private TaggedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (NitroTextView) bindings[2]
        , (NitroTextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagView = (Tag) bindings[1];
    this.tagView.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 passes both masks in executeBindings, 0x7 and 0x5, so every view attribute is
        // rewritten.
        dirtyFlags = 0x4L;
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
    // Only BR.restaurantInfo is accepted; other ids return false.
    if (BR.restaurantInfo == variableId) {
      setViewModel((RestaurantInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(RestaurantInfoViewModel viewModel) {
    // Observes the new model as local field 0 so its visible changes reach onChangeViewModel; null
    // stops observation.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.restaurantInfo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((RestaurantInfoViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(RestaurantInfoViewModel viewModel, int fieldId) {
    // BR.all maps to bit 1, which passes both masks; BR.visible maps to bit 2, which passes only
    // 0x7.
    if (fieldId == BR.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.visible) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared in one locked step, so a change during the pass triggers
    // another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelSubtitle = null;
    int viewModelCardType = 0;
    String viewModelName = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisible = false;
    RestaurantInfoViewModel viewModel = this.viewModel;
    String viewModelAddress = null;
    int viewModelGetVisibility = 0;
    int viewModelDisplayOrder = 0;

    // 0x7 is model, visible or full refresh, so any pending bit rereads visibility.
    if ((dirtyFlags & 0x7L) != 0) {

        // With a null model the flag stays false, giving GONE.
        if (viewModel != null) {
          // read viewModel.visible
          androidxDatabindingViewDataBindingSafeUnboxViewModelVisible = viewModel.isVisible();
        }
        if ((dirtyFlags & 0x7L) != 0) {
          if (androidxDatabindingViewDataBindingSafeUnboxViewModelVisible) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }

        viewModelGetVisibility = (androidxDatabindingViewDataBindingSafeUnboxViewModelVisible) ? (View.VISIBLE) : (View.GONE);
    }
    // 0x5 is model or full refresh. A visible-only change (0x2) skips these reads and leaves the
    // tag and texts as they were.
    if ((dirtyFlags & 0x5L) != 0) {

        if (viewModel != null) {
          // read viewModel.subtitle
          viewModelSubtitle = viewModel.getSubtitle();
          // read viewModel.cardType
          viewModelCardType = viewModel.getCardType();
          // read viewModel.name
          viewModelName = viewModel.getName();
          // read viewModel.displayOrder
          viewModelDisplayOrder = viewModel.getDisplayOrder();
          // read viewModel.address
          viewModelAddress = viewModel.getAddress();
        }
    }
    // With a null model the tag gets 0 values and null text, and both text views get null.
    if ((dirtyFlags & 0x5L) != 0) {
        Tag.applyTagColor(this.tagView, viewModelDisplayOrder);
        Tag.applyTagTextColor(this.tagView, viewModelCardType);
        Tag.applyTagText(this.tagView, viewModelAddress);
        TextViewBindingAdapter.setText(this.primaryText, viewModelName);
        TextViewBindingAdapter.setText(this.secondaryText, viewModelSubtitle);
    }
    // Example: a visible change from false to true sets 0x2, which passes 0x7, so secondaryText
    // turns VISIBLE without any text being rewritten.
    if ((dirtyFlags & 0x7L) != 0) {
        this.secondaryText.setVisibility(viewModelGetVisibility);
    }
  }
}
