/*
 * Declares the typed view fields and the view model slot for the membership_header layout, and
 * leaves the actual value binding to a subclass. bind attaches the binding to an already inflated
 * view with the default DataBindingComponent.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.ImageTextViewModel;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15;

public abstract class MembershipHeaderBinding extends ViewDataBinding {

  public final ZImageTextSnippetType15 snippet;

  public final ZTextView titleView;

  public final ImageView imageView;

  public final LinearLayout contentLayout;

  public final RelativeLayout actionLayout;

  public final ZTextView badgeText;

  public final ZTextView subtitleView;

  /**
   * Held here so the subclass's executeBindings can read it. It is assigned through setViewModel.
   */
  protected ImageTextViewModel viewModel;

  protected MembershipHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZImageTextSnippetType15 snippet, ZTextView titleView, ImageView imageView, LinearLayout contentLayout,
      RelativeLayout actionLayout, ZTextView badgeText, ZTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snippet = snippet;
    this.titleView = titleView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.badgeText = badgeText;
    this.subtitleView = subtitleView;
  }

  /**
   * MembershipHeaderBindingImpl stores the model, registers for its changes and schedules a
   * rebind.
   */
  public abstract void setViewModel(ImageTextViewModel viewModel);

  public static MembershipHeaderBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MembershipHeaderBinding bindWithComponent(View view,
      Object bindingComponent) {
    // The result is cast to this type, so the view passed in must come from
    // R.layout.membership_header.
    return (MembershipHeaderBinding)bind(bindingComponent, view, R.layout.membership_header);
  }
}
