/*
 * Styles a single text view, which is itself the layout root, from a ResBannerUpdateViewModel:
 * background color, text, text color and text style type. Changes on the observed model set one
 * dirty bit per property. executeBindings then rereads and rewrites only the properties whose own
 * bit, the whole-model bit or the full-rebind bit is set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.application.zomato.newRestaurant.viewmodel.ResBannerUpdateViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class UpdateBannerBindingImpl extends UpdateBannerBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = null;

  private final ZTextView bannerText;

  /**
   * Bits: 0x1 for a new model or all properties, 0x2 background color (id 33), 0x4 text (35), 0x8
   * text color (36), 0x10 text view type (779), and 0x20 a full rebind.
   */
  private long dirtyFlags = -1L;

  public UpdateBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdMap));
  }

  private UpdateBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    // Slot 0 is the root, and here the root is the banner text view itself, so one slot is enough.
    this.bannerText = (ZTextView) bindings[0];
    this.bannerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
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
    // 860 is the variable id that routes to setViewModel; any other id is refused.
    if (860 == variableId) {
      setViewModel((ResBannerUpdateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ResBannerUpdateViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(860);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelFieldChange((ResBannerUpdateViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelFieldChange(ResBannerUpdateViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 33) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 35) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 36) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 779) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Zeroing under the lock means changes made during the writes below queue up for another
      // pass.
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelBannerText = null;
    int viewModelBackgroundColor = 0;
    int viewModelTextViewType = 0;
    int viewModelTextColor = 0;
    ResBannerUpdateViewModel viewModel = this.viewModel;

    // Skips everything when none of the six bits in 0x3f is set. With a null model the numbers
    // stay 0 and the text stays null.
    if ((((dirtyFlags) & (0x3fL)) != 0)) {
        if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
            // read viewModel.textViewType
            viewModelTextViewType = viewModel.getTextViewType();
        }
        if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
            // read viewModel.bannerText
            viewModelBannerText = viewModel.getBannerText();
        }
        if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
            // read viewModel.backgroundColor
            viewModelBackgroundColor = viewModel.getBackgroundColor();
        }
        // For example, a change to id 36 sets 0x8, and only the mask 0x29 contains it. Only the
        // text color is reread and applied, while background, text and type stay as they are.
        if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
            // read viewModel.textColor
            viewModelTextColor = viewModel.getTextColor();
        }
    }
    if ((dirtyFlags & 0x23L) != 0) {
        // The int color is turned into a drawable before being set as the background; a null model
        // gives color 0.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bannerText, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
    }
    if ((dirtyFlags & 0x25L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerText, viewModelBannerText);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        this.bannerText.setTextColor(viewModelTextColor);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        this.bannerText.setTextViewType(viewModelTextViewType);
    }
  }
}
