/*
 * Declares the binding type that holds a FeedDataProvider and requires a setViewModel for it; it
 * carries no views of its own, so a subclass such as LayoutFeedSocialSnippetBinding supplies them.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.feed.FeedDataProvider;

public abstract class UserProfileItemBinding extends ViewDataBinding {
  protected FeedDataProvider viewModel;

  protected UserProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FeedDataProvider viewModel);
}
