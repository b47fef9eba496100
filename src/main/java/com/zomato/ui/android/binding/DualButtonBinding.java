/*
 * Declares the two-button binding type: it exposes both buttons as public fields and holds the
 * YesNoViewModel, while subclasses implement setItem to store, watch and redraw it.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.viewmodel.YesNoViewModel;

public abstract class DualButtonBinding extends ViewDataBinding {

  protected YesNoViewModel item;

  public final ZUKButton primaryButton;

  public final ZUKButton secondaryButton;


  protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ZUKButton primaryButton, ZUKButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
  /**
   * Implementations must register the item for change notifications and request a rebind.
   */
  public abstract void setItem(YesNoViewModel item);

    public YesNoViewModel getItem() {
        return item;
    }


}
