/*
 * Concrete MenuItemBinding that keeps a menu item row in step with its MenuItemViewModel,
 * refreshing only the views a change touches. The model is observed as local field 0.
 * onChangeMenuItem turns each reported property id into a bit of mDirtyFlags, setMenuItem sets
 * 0x1, and invalidateAll sets 0x10000. executeBindings takes the bits, calls each getter whose
 * mask matches, then writes the matching views. A single property change therefore costs one or
 * two view updates, while 0x1 or 0x10000 redraws everything.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZTruncatedTextView;
import com.zomato.ui.lib.molecules.ZStepper;

public class MenuItemBinding2 extends MenuItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  /**
   * Seventeen bits are in use: 0x1 for the model replaced or all properties changed, 0x2 through
   * 0x8000 one per named property, and 0x10000 for a full refresh. Every mask in executeBindings
   * contains both 0x1 and 0x10000.
   */
  private long mDirtyFlags = -1L;

  public MenuItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Maps ten views, with index 0 the root ConstraintLayout. The private constructor casts the
    // others in the superclass order: stepper 2, titleView 7, subtitleView 8, priceView 3,
    // descriptionView 6, tagsContainer 5, discountView 9, imageView 1, badgeView 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MenuItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ZStepper) bindings[2]
        , (ZTextView) bindings[7]
        , (ZTruncatedTextView) bindings[8]
        , (ZTextView) bindings[3]
        , (ZTextView) bindings[6]
        , (FlexboxLayout) bindings[5]
        , (ZTextView) bindings[9]
        , (ImageView) bindings[1]
        , (ZTextView) bindings[4]
        );
    this.stepper.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.priceView.setTag(null);
    this.descriptionView.setTag(null);
    this.tagsContainer.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.discountView.setTag(null);
    this.imageView.setTag(null);
    this.badgeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10000 alone passes every mask, including 0x10001, the one that installs the stepper
        // interface.
        mDirtyFlags = 0x10000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false.
    if (BR.viewModel == variableId) {
      setMenuItem((MenuItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMenuItem(MenuItemViewModel MenuItem) {
    updateRegistration(0, MenuItem);
    this.mMenuItem = MenuItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMenuItem((MenuItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Each recognised id ORs in its bit and returns true so a rebind is requested; an unknown id
   * returns false. The masks pair bits with getters as listed in executeBindings, not by name.
   */
  private boolean onChangeMenuItem(MenuItemViewModel MenuItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.enable) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.priceMarginStart) {
      synchronized(this) {
          // This is the only case that sets two bits. 0x4 matches mask 0x10005, refreshing the
          // stepper count from getQuantity. 0x4000 matches mask 0x14001, refreshing discountView's
          // text from getTotalPriceText.
          mDirtyFlags |= 0x4004L;
      }
      return true;
    }
    else if (fieldId == BR.count) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.foodImage) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.foodName) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.foodPrice) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.totalPriceStrikeThrough) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.showNameAndPrice) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == BR.subtitleVisibility) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == BR.subtitle) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == BR.titleVisibility) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == BR.foodCategory) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == BR.tagsVisibility) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    else if (fieldId == BR.totalPrice) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared under the lock, so bits set by notifications during this pass survive
      // for the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int menuItemSubtitleVisibility = 0;
    int menuItemPriceMarginStart = 0;
    java.lang.String menuItemTotalPrice = null;
    boolean menuItemEnable = false;
    int menuItemFoodPriceVisibility = 0;
    java.lang.String menuItemFoodImage = null;
    java.lang.String menuItemSubtitle = null;
    java.lang.String menuItemFoodPrice = null;
    java.lang.String menuItemFoodName = null;
    int menuItemTotalPriceVisibility = 0;
    int menuItemTitleVisibility = 0;
    int menuItemTagsVisibility = 0;
    java.lang.String menuItemFoodPriceWithTax = null;
    int menuItemFoodCount = 0;
    java.lang.String menuItemTitle = null;
    com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewModel menuItem = mMenuItem;

    // 0x1ffff is the union of all bits, and each read below has its own mask. A null model leaves
    // the strings null, the ints 0 and enable false.
    if ((dirtyFlags & 0x1ffffL) != 0) {



        if ((dirtyFlags & 0x18001L) != 0) {
          // read menuItem.totalPriceVisibility
          menuItemTotalPriceVisibility = (menuItem != null) ? menuItem.getTotalPriceVisibility() : 0;
        }
        if ((dirtyFlags & 0x10101L) != 0) {
          // read menuItem.tagsVisibility
          menuItemTagsVisibility = (menuItem != null) ? menuItem.getTagsVisibility() : 0;
        }
        if ((dirtyFlags & 0x10011L) != 0) {
          // read menuItem.priceMarginStart
          menuItemPriceMarginStart = (menuItem != null) ? menuItem.getStatusImageMargin() : 0;
        }
        if ((dirtyFlags & 0x10081L) != 0) {
          // read menuItem.foodPriceVisibility
          menuItemFoodPriceVisibility = (menuItem != null) ? menuItem.getCaloriesVisibility() : 0;
        }
        if ((dirtyFlags & 0x14001L) != 0) {
          // read menuItem.totalPrice
          menuItemTotalPrice = (menuItem != null) ? menuItem.getTotalPriceText() : null;
        }
        if ((dirtyFlags & 0x10041L) != 0) {
          // read menuItem.foodPrice
          menuItemFoodPrice = (menuItem != null) ? menuItem.getCalories() : null;
        }
        if ((dirtyFlags & 0x10003L) != 0) {
          // read menuItem.foodImage
          menuItemFoodImage = (menuItem != null) ? menuItem.getStatusImage() : null;
        }
        if ((dirtyFlags & 0x10201L) != 0) {
          // read menuItem.foodPriceWithTax
          menuItemFoodPriceWithTax = (menuItem != null) ? menuItem.getPriceText() : null;
        }
        if ((dirtyFlags & 0x10005L) != 0) {
          // read menuItem.foodCount
          menuItemFoodCount = (menuItem != null) ? menuItem.getQuantity() : 0;
        }
        if ((dirtyFlags & 0x10009L) != 0) {
          // read menuItem.enable
          menuItemEnable = androidx.databinding.ViewDataBinding.safeUnbox((menuItem != null) ? menuItem.isEnabled() : null);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
          // read menuItem.title
          menuItemTitle = (menuItem != null) ? menuItem.getVendorName() : null;
        }
        if ((dirtyFlags & 0x11001L) != 0) {
          // read menuItem.subtitle
          menuItemSubtitle = (menuItem != null) ? menuItem.getDescription() : null;
        }
        if ((dirtyFlags & 0x12001L) != 0) {
          // read menuItem.subtitleVisibility
          menuItemSubtitleVisibility = (menuItem != null) ? menuItem.getDescriptionVisibility() : 0;
        }
        // Example: a foodName change sets 0x20. Only mask 0x10021 contains that bit, so only
        // getItemName is read and only priceView's text is set.
        if ((dirtyFlags & 0x10021L) != 0) {
          // read menuItem.foodName
          menuItemFoodName = (menuItem != null) ? menuItem.getItemName() : null;
        }
        if ((dirtyFlags & 0x10801L) != 0) {
          // read menuItem.titleVisibility
          menuItemTitleVisibility = (menuItem != null) ? menuItem.getVendorNameVisibility() : 0;
        }
    }
    if ((dirtyFlags & 0x10005L) != 0) {

      this.stepper.setCount(menuItemFoodCount);
      this.stepper.setCount(menuItemFoodCount);
    }
    if ((dirtyFlags & 0x10009L) != 0) {

      BindingAdapters.setStepperEnabled(this.stepper, menuItemEnable);
    }
    // Runs only on model replacement, BR._all or a full refresh, and hands the view model to the
    // stepper as its interface. Single-property changes never rebind it.
    if ((dirtyFlags & 0x10001L) != 0) {

      this.stepper.setStepperInterface(menuItem);
    }
    if ((dirtyFlags & 0x10401L) != 0) {

      TextViewBindingAdapter.setText(this.titleView, menuItemTitle);
    }
    if ((dirtyFlags & 0x10801L) != 0) {

      this.titleView.setVisibility(menuItemTitleVisibility);
    }
    if ((dirtyFlags & 0x11001L) != 0) {

      TextViewBindingAdapter.setText(this.subtitleView, menuItemSubtitle);
    }
    if ((dirtyFlags & 0x12001L) != 0) {

      this.subtitleView.setVisibility(menuItemSubtitleVisibility);
    }
    if ((dirtyFlags & 0x10011L) != 0) {

      // priceView's start margin comes from getStatusImageMargin and is refreshed on bit 0x10, the
      // bit onChangeMenuItem sets for BR.foodImage.
      ViewBindings.setMarginStart(this.priceView, menuItemPriceMarginStart);
    }
    if ((dirtyFlags & 0x10021L) != 0) {

      TextViewBindingAdapter.setText(this.priceView, menuItemFoodName);
    }
    if ((dirtyFlags & 0x10201L) != 0) {

      TextViewBindingAdapter.setText(this.descriptionView, menuItemFoodPriceWithTax);
    }
    if ((dirtyFlags & 0x10101L) != 0) {

      this.tagsContainer.setVisibility(menuItemTagsVisibility);
    }
    if ((dirtyFlags & 0x14001L) != 0) {

      TextViewBindingAdapter.setText(this.discountView, menuItemTotalPrice);
    }
    if ((dirtyFlags & 0x18001L) != 0) {

      this.discountView.setVisibility(menuItemTotalPriceVisibility);
    }
    if ((dirtyFlags & 0x10003L) != 0) {

      // The image string is reloaded on bit 0x2, which onChangeMenuItem sets for BR.enable, or on
      // a model change or full refresh; the string is passed to ViewUtils2.loadImage unchanged.
      ViewUtils2.loadImage(this.imageView, menuItemFoodImage);
    }
    if ((dirtyFlags & 0x10041L) != 0) {

      TextViewBindingAdapter.setText(this.badgeView, menuItemFoodPrice);
    }
    if ((dirtyFlags & 0x10081L) != 0) {

      // badgeView's visibility comes from getCaloriesVisibility and is refreshed on bit 0x80,
      // which BR.totalPriceStrikeThrough sets.
      this.badgeView.setVisibility(menuItemFoodPriceVisibility);
    }
  }
}
