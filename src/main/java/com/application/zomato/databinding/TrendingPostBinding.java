/*
 * Abstract binding for the trending post layout, exposing its title, image and container views and
 * a PostHeaderViewModel with a getter. Static bind methods wrap an existing view of
 * layout_trending_post.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.PostHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class TrendingPostBinding extends ViewDataBinding {

  @NonNull
  public final NitroTextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout container;

  @Bindable
  protected PostHeaderViewModel mViewModel;

  /**
   * The three views arrive from the subclass constructor in the order title, image, container.
   */
  protected TrendingPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NitroTextView title, ImageView image, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable PostHeaderViewModel viewModel);

  @Nullable
  public PostHeaderViewModel getViewModel() {
    // Returns whatever was last stored in mViewModel, which is null until a view model is set.
    return mViewModel;
  }

  @NonNull
  public static TrendingPostBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrendingPostBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds with this layout id; the cast needs the view to have been inflated from
    // layout_trending_post.
    return (TrendingPostBinding)bind(component, view, R.layout.layout_trending_post);
  }
}
