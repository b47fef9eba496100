/*
 * Abstract data-binding base for a layout with five views and a LinearLayout, all stored once in
 * the constructor as public final fields. DateStatusBindingImpl supplies these views from its
 * mapped bindings array, in the order this constructor declares. It also fills mViewModel through
 * setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.UpcomingBookingViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class DateStatusBinding extends ViewDataBinding {
  public final LinearLayout dateLayout;
  public final NitroTextView dateText;
  public final IconFont proceedIcon;
  public final NitroTextView statusText;
  public final NitroTextView titleText;
  public final NitroTextView detailText;
  /**
   * This class never writes it; DateStatusBindingImpl sets it in setViewModel and reads it on
   * every rebind and on every click.
   */
  protected UpcomingBookingViewModel mViewModel;

  protected DateStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dateLayout, NitroTextView dateText, IconFont proceedIcon,
      NitroTextView statusText, NitroTextView titleText, NitroTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.proceedIcon = proceedIcon;
    this.statusText = statusText;
    this.titleText = titleText;
    this.detailText = detailText;
  }
}
