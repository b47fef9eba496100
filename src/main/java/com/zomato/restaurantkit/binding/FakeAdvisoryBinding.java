/*
 * Abstract binding for an advisory item. It exposes an image view, a title view and a subtitle
 * view and holds the AdvisoryViewModel, while a concrete subclass supplies setViewModel and the
 * update logic. The static bind methods attach to a view already inflated from item_fake_advisory,
 * using the default binding component when none is given.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.AdvisoryViewModel;
import com.zomato.restaurantkit.R;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FakeAdvisoryBinding extends ViewDataBinding {
  public final ZImageView imageView;

  public final ZTextView titleText;

  public final ZTextView subtitleText;

  protected AdvisoryViewModel viewModel;

  protected FakeAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZImageView imageView, ZTextView titleText, ZTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(AdvisoryViewModel viewModel);

  public static FakeAdvisoryBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FakeAdvisoryBinding bindWithComponent(View view, Object component) {
    // The cast holds only when the binding built for that layout is a FakeAdvisoryBinding
    // subclass.
    return (FakeAdvisoryBinding)bind(component, view, R.layout.item_fake_advisory);
  }
}
