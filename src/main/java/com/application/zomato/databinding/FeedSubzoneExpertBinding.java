/*
 * Declares the binding type for the layout_feed_subzone_expert layout. It exposes the icon, title
 * text and container views that a concrete subclass passes in, and holds the
 * FeedSubzoneExpertViewModel that the subclass's setViewModel stores. It also offers inflate
 * methods that create the layout through ViewDataBinding.inflateInternal. Callers inflate, then
 * call setViewModel, and the subclass turns that into view updates.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.FeedSubzoneExpertViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class FeedSubzoneExpertBinding extends ViewDataBinding {
  @NonNull
  public final IconFont iconFont;

  @NonNull
  public final NitroTextView titleText;

  @NonNull
  public final RelativeLayout container;

  /**
   * Set by setViewModel in the subclass and read during each binding pass; it is null until the
   * first call.
   */
  protected FeedSubzoneExpertViewModel viewModel;

  protected FeedSubzoneExpertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFont iconFont, NitroTextView titleText, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFont = iconFont;
    this.titleText = titleText;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable FeedSubzoneExpertViewModel viewModel);

  @NonNull
  public static FeedSubzoneExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for default Object or
   * create a
   * proper DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FeedSubzoneExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and returns the binding tied to its root; when attachToParent is true
    // the root is added to parent.
    return ViewDataBinding.<FeedSubzoneExpertBinding>inflateInternal(inflater, R.layout.layout_feed_subzone_expert, parent, attachToParent, component);
  }
}
