/*
 * Declares the binding for R.layout.page_header_layout: it exposes the image, title and subtitle
 * views as public fields and keeps the bound PageHeaderViewModel in mData, which a subclass fills
 * through setData. bindToView attaches a binding to a view tree that has already been inflated
 * from that layout.
 */
package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class PageHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image;
  @NonNull
  public final ZTextView title;
  @NonNull
  public final ZTextView subtitle;

  /**
   * Holds the model last passed to setData; getData returns it, and it is null until one is set.
   */
  protected PageHeaderViewModel mData;

  protected PageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ZTextView title, ZTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setData(@Nullable PageHeaderViewModel data);

    public PageHeaderViewModel getData() {
        return mData;
    }

@NonNull
        public static PageHeaderBinding bindToView(@NonNull android.view.View root) {
          // Uses the app-wide default binding component.
          return bindToView(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }

  @Deprecated
  public static PageHeaderBinding bindToView(@NonNull android.view.View root,
      @Nullable Object bindingComponent) {
    // The result of bind is cast to this type, so root must have been inflated from
    // page_header_layout.
    return (PageHeaderBinding) bind(bindingComponent, root, R.layout.page_header_layout);
  }
}
