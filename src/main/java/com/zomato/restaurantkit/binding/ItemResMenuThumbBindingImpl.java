/*
 * Binds a MenuThumbViewModel to a menu thumbnail row made of a container, a label, a button, a
 * separator and an included thumbnail-image layout with its own binding. Setting the view model
 * marks it dirty. executeBindings then derives visibilities and margins from the view model's
 * padding and empty flags and sets the texts. It also hands the same view model to the included
 * binding and runs that binding in the same pass. Clicks on the container and the button both go
 * through ClickListener into onItemClick. Invalidation, pending checks and the lifecycle owner are
 * all forwarded to the included binding.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.listeners.ClickListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZTextView;

public class ItemResMenuThumbBindingImpl extends ItemResMenuThumbBinding implements ClickListener.ItemClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are five bound views in all. The root at index 0 includes layout_menu_thumb_image,
    // whose binding is placed at index 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[]{"layout_menu_thumb_image"},
        new int[]{4},
        new int[]{R.layout.layout_menu_thumb_image});
    sViewsWithIds = null;
  }

  // 0x1: view model, 0x2: initial bind
  private long mDirtyFlags = -1L;

  private final LinearLayout container;

  private final MenuThumbImageBinding includedBinding;

  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback3;

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includedBinding.setLifecycleOwner(lifecycleOwner);
  }

  public ItemResMenuThumbBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemResMenuThumbBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 2 is the button, 3 the separator and 1 the label. Index 0 is the container, which is
    // read below.
    super(bindingComponent, root, 1
        , (ZTextButton) bindings[2]
        , (NitroZSeparator) bindings[3]
        , (ZTextView) bindings[1]
        );
    this.button.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.includedBinding = (MenuThumbImageBinding) bindings[4];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.includedBinding);
    this.separator.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 tell onItemClick whether the container or the button was clicked. Both
    // listeners are attached only during the initial bind.
    mCallback2 = new ClickListener(this, 1);
    mCallback3 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Also invalidates the included binding, so both rebind fully on the next pass.
    includedBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here.
    if (includedBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // This layout uses the variable id menuThumbViewModel, not viewModel, so setVariable with
    // BR.viewModel returns false.
    if (BR.menuThumbViewModel == variableId) {
      setViewModel((MenuThumbViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(MenuThumbViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.menuThumbViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((MenuThumbViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onViewModelChanged(MenuThumbViewModel ViewModel, int fieldId) {
    // Only a whole-object change marks the view model dirty. Single property changes are not
    // observed.
    if (fieldId == BR._all) {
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
    MenuThumbViewModel viewModel = this.viewModel;
    String viewModelButtonText = null;
    float topMargin = 0f;
    int buttonVisibility = 0;
    // Mask 0x3 is a new view model or the initial bind. The higher bits set below only record
    // which branch was chosen.
    long viewModelFlags = dirtyFlags & 0x3L;
    String viewModelLabel;
    int separatorVisibility;
    float bottomMargin;

    if (viewModelFlags != 0) {
            boolean separatorVisible;
            boolean buttonVisible;
            boolean hasBottomMargin;
            boolean hasSectionTopSpacing;
            if (viewModel != null) {
                // hasBottomPadding drives both the separator and the bottom margin, and isEmpty
                // drives the button's visibility.
                separatorVisible = viewModel.hasBottomPadding();
                buttonVisible = viewModel.isEmpty();
                hasBottomMargin = viewModel.hasBottomPadding();
                viewModelLabel = viewModel.getMenuTitle();
                hasSectionTopSpacing = viewModel.hasTopPadding();
                viewModelButtonText = viewModel.getTitle();
            }
            else {
                viewModelLabel = null;
                viewModelButtonText = null;
                separatorVisible = false;
                buttonVisible = false;
                hasBottomMargin = false;
                // A null view model hides the separator and the button, leaves the bottom margin
                // at 0 and uses nitro_between_padding as the top margin.
                hasSectionTopSpacing = false;
            }

            if (viewModelFlags != 0) {
                if (separatorVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (buttonVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasBottomMargin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSectionTopSpacing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            separatorVisibility = separatorVisible ? View.VISIBLE : View.GONE;
            if (!buttonVisible) {
                buttonVisibility = View.GONE;
            }
            // Example: with both bottom and top padding, the bottom margin becomes
            // nitro_vertical_padding_16 and the top margin res_section_top_spacing. With neither,
            // the bottom margin stays 0 and the top margin is nitro_between_padding.
            if (hasBottomMargin) {
                topMargin = container.getResources().getDimension(R.dimen.nitro_vertical_padding_16);
            }
            float dimension = container.getResources()
                    .getDimension(hasSectionTopSpacing ? R.dimen.res_section_top_spacing
                    : R.dimen.nitro_between_padding);
            // the first value computed is the bottom margin, the dimension is the top margin
            bottomMargin = topMargin;
            topMargin = dimension;
    }
    else {
            // These values are never applied, because the block that uses them checks the same 0x3
            // mask.
            viewModelLabel = null;
            bottomMargin = 0f;
            separatorVisibility = 0;
    }
    // The click listeners do not depend on the view model, so they are set only on the initial
    // bind.
    if ((dirtyFlags & 0x2L) != 0) {
        this.button.setOnClickListener(mCallback3);
        this.container.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.button.setVisibility(buttonVisibility);
        this.button.setButtonText(viewModelButtonText);
        ViewBindings.setTopMargin(this.container, topMargin);
        ViewBindings.setBottomMargin(this.container, bottomMargin);
        // The included binding receives the same view model, which may be null.
        this.includedBinding.setViewModel(viewModel);
        this.separator.setVisibility(separatorVisibility);
        TextViewBindingAdapter.setText(this.label, viewModelLabel);
    }
    // Runs the included binding's pending updates now, after it has received the view model, so
    // the whole row is updated in one pass.
    executeBindingsOn(includedBinding);
  }

  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: 
        {
          MenuThumbViewModel viewModel = this.viewModel;
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
            viewModel.selectItem(0);
          }
          break;
        }
      case 2: 
        {
          boolean viewModelJavaLangObjectNull = false;
          MenuThumbViewModel viewModel = this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
            viewModel.selectItem(0);
          }
          break;
        }
    }
  }
}
