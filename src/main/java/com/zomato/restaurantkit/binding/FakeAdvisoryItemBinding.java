/*
 * Keeps an advisory card (an image, a title and a subtitle) in step with an AdvisoryViewModel.
 * setViewModel and the model's property callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * mask the bits hit. Every mask contains the model bit 0x1 and the full-refresh bit 0x40, so a new
 * model or invalidateAll rewrites everything, while a single property change touches only its own
 * view attribute.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.newRestaurant.viewmodel.AdvisoryViewModel;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

public class FakeAdvisoryItemBinding extends FakeAdvisoryBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private final ConstraintLayout rootLayout;

  // dirty flag bits: 1: viewModel, 2: image, 4: title, 8: titleColor,
  // 16: subtitle, 32: subtitleColor, 64: invalidate all
  private long dirtyFlags = -1;

  public FakeAdvisoryItemBinding(DataBindingComponent bindingComponent, View root) {
    // Collects 4 views: 0 is the root ConstraintLayout, 1 the image, 3 the title and 2 the
    // subtitle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private FakeAdvisoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ZImageView) bindings[1]
        , (ZTextView) bindings[3]
        , (ZTextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 passes every mask in executeBindings, so the next pass rewrites the image, both
        // texts and both colors.
        dirtyFlags = 0x40L;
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
    // Only BR.viewModel is accepted; other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((AdvisoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(AdvisoryViewModel viewModel) {
    // Observes the new model as local field 0, so its property changes arrive in onFieldChange;
    // passing null stops observation.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((AdvisoryViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(AdvisoryViewModel viewModel, int fieldId) {
    // BR._all maps to the model bit, and every mask includes that bit.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.image) {
      // Example: a title change sets 0x4. Among the masks in executeBindings only 0x45 contains
      // it, so just titleText's text is rewritten and its color is left as is.
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.titleColor) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.subtitle) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.subtitleColor) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the bits in one locked step means changes made during the pass set new
    // bits for a later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelSubtitle = null;
    int viewModelSubtitleColor = 0;
    String viewModelImage = null;
    String viewModelTitle = null;
    int viewModelTitleColor = 0;
    AdvisoryViewModel viewModel = this.viewModel;

    // 0x7f covers every tracked bit, from the model bit up to full refresh.
    if ((dirtyFlags & 0x7fL) != 0) {

        // With a null model every read is skipped, so texts and the image URL stay null and both
        // colors stay 0.
        if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
          // read viewModel.subtitleColor
          viewModelSubtitleColor = viewModel.getSubtitleColor();
        }
        if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
          // read viewModel.titleColor
          viewModelTitleColor = viewModel.getTitleColor();
        }
        if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
          // read viewModel.subtitle
          viewModelSubtitle = viewModel.getSubtitle();
        }
        // 0x43 is full refresh, image or model.
        if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
          // read viewModel.image
          viewModelImage = viewModel.getImage();
        }
    }
    if ((dirtyFlags & 0x43L) != 0) {
        // The image URL is null when there is no model, and the last two arguments are always null
        // and 0.0F.
        ViewBindings.loadImageWithSize(this.imageView, viewModelImage, (String) null, 0.0F);
    }
    if ((dirtyFlags & 0x51L) != 0) {
        // The subtitle value and subtitle color go to subtitleText, and the title value and title
        // color go to titleText. The same bits drive each pair, so text and color stay matched.
        TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        // A color of 0 from a missing model is an ARGB int that Android draws as fully
        // transparent.
        this.subtitleText.setTextColor(viewModelSubtitleColor);
    }
    if ((dirtyFlags & 0x45L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 0x49L) != 0) {
        this.titleText.setTextColor(viewModelTitleColor);
    }
  }
}
