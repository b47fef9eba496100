/*
 * Declares the binding type for the post social header layout. It exposes the header's icon,
 * follow toggle, profile image and two text views as public fields, and takes a
 * UserActionViewModel through setViewModel. The static inflate methods build an instance from
 * R.layout.layout_post_social_header through ViewDataBinding.inflateInternal, and
 * SocialHeaderBindingImpl defines how model values reach the views.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.UserActionViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class SocialHeaderBinding extends ViewDataBinding {

  // views
  public final IconFont iconFont;
  public final ZUKToggleButton toggleButton;
  public final RoundedImageView profileImage;
  public final NitroTextView titleText;
  public final NitroTextView subtitleText;

  // variables
  protected UserActionViewModel viewModel;

  // constructor
  protected SocialHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFont iconFont, ZUKToggleButton toggleButton, RoundedImageView profileImage, NitroTextView titleText, NitroTextView subtitleText) {
    // Subclasses pass in the views they located. They are stored once here and, being final, stay
    // fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);

    // views
    this.iconFont = iconFont;
    this.toggleButton = toggleButton;
    this.profileImage = profileImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  // inflate
  public static SocialHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers give only inflater, parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (SocialHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_post_social_header, root, attachToRoot, bindingComponent);
  }

  // setters
  public abstract void setViewModel(UserActionViewModel viewModel);
}
