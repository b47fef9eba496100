/*
 * Abstract data-binding base for a layout with a LinearLayout and two IconFont views. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding and
 * stores the three views as final fields. It never assigns the protected
 * UserRecommendationViewModel field.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.UserRecommendationViewModel;
import com.zomato.ui.android.iconFonts.IconFont;

public abstract class ActionIconsBinding extends ViewDataBinding {
  public final LinearLayout iconLayout;
  public final IconFont flagIcon;
  public final IconFont shareIcon;
  protected UserRecommendationViewModel mViewModel;

  protected ActionIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout iconLayout, IconFont flagIcon, IconFont shareIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLayout = iconLayout;
    this.flagIcon = flagIcon;
    this.shareIcon = shareIcon;
  }
}
