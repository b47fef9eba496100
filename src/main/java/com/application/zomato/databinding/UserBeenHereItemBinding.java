/*
 * Declares an abstract binding type exposing an icon, a title text view, a restaurant snippet and
 * a button, plus a protected BeenHereItemViewModel that subclasses set through setViewModel. The
 * static inflate overloads inflate R.layout.user_been_here_item through inflateInternal and return
 * its binding, using DataBindingUtil's default component unless one is passed.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.profile.beenhere.item.BeenHereItemViewModel;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class UserBeenHereItemBinding extends ViewDataBinding {
  public final IconFont icon;

  public final NitroTextView titleText;

  public final NitroRestaurantSnippet snippet;

  public final ZTextButton button;

  protected BeenHereItemViewModel mViewModel;

  protected UserBeenHereItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFont icon, NitroTextView titleText, NitroRestaurantSnippet snippet, ZTextButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.snippet = snippet;
    this.button = button;
  }

  /**
   * Implementations store the model and decide which of the four views it drives.
   */
  public abstract void setViewModel(BeenHereItemViewModel viewModel);

  public static UserBeenHereItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument overload with the default binding component, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  public static UserBeenHereItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<UserBeenHereItemBinding>inflateInternal(inflater, R.layout.user_been_here_item, root, attachToRoot, component);
  }
}
