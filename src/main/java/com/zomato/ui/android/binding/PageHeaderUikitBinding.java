/*
 * Declares the binding for R.layout.page_header_layout_uikit, with the same image, title and
 * subtitle fields and the same PageHeaderViewModel holder as the plain page header binding. A
 * subclass supplies setData. The static methods either inflate a new view tree from that layout or
 * bind one that already exists, and each has a shorter overload that supplies the default binding
 * component.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class PageHeaderUikitBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image;
  @NonNull
  public final ZTextView title;
  @NonNull
  public final ZTextView subtitle;

  /**
   * Set by the subclass in setData and returned by getData; null until a model is set.
   */
  protected PageHeaderViewModel mData;

  protected PageHeaderUikitBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
        public static PageHeaderUikitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
          // Delegates with DataBindingUtil's default component.
          return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }

  @Deprecated
  public static PageHeaderUikitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates page_header_layout_uikit into root's layout context; when attachToRoot is true the
    // new tree is also added to root.
    return (PageHeaderUikitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_header_layout_uikit, root, attachToRoot, bindingComponent);
  }

  @NonNull
        public static PageHeaderUikitBinding bindToView(@NonNull android.view.View root) {
          // Binds with the default component to a view tree that was already inflated.
          return bindToView(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }

  @Deprecated
  public static PageHeaderUikitBinding bindToView(@NonNull android.view.View root,
      @Nullable Object bindingComponent) {
    // The cast assumes root came from page_header_layout_uikit.
    return (PageHeaderUikitBinding) bind(bindingComponent, root, R.layout.page_header_layout_uikit);
  }
}
