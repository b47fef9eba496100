/*
 * Abstract binding for the item_gold_image layout, exposing the image, the separator, two text
 * views and the bound GoldBannerViewModel. The subclass supplies setViewModel and fills the views
 * from the model.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.GoldBannerViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class GoldImageBinding extends ViewDataBinding {
  public final ImageView imageView;

  /**
   * The only view passed to this base that the subclass finds by id rather than by binding tag; no
   * binding shown here writes to it.
   */
  public final NitroZSeparator separator;

  public final ZTextView titleText;

  public final ZTextView subtitleText;

  /**
   * Read by executeBindings on each pass.
   */
  protected GoldBannerViewModel mViewModel;

  protected GoldImageBinding(Object _bindingComponent, View root, int localFieldCount,
      ImageView imageView, NitroZSeparator separator, ZTextView titleText,
      ZTextView subtitleText) {
    super(_bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.separator = separator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(GoldBannerViewModel viewModel);

  public static GoldImageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoldImageBinding bind(View view, Object component) {
    return (GoldImageBinding)bind(component, view, R.layout.item_gold_image);
  }
}
