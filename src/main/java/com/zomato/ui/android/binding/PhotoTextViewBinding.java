/*
 * Declares the binding for R.layout.photo_text_view, exposing a NitroTextView and an ImageView and
 * holding a TextViewModel2 in mData that a subclass sets through setData. inflate builds the view
 * tree from that layout and returns it cast to this type.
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
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.textViewNew.TextViewModel2;

public abstract class PhotoTextViewBinding extends ViewDataBinding {

  @NonNull
  public final NitroTextView text;
  @NonNull
  public final ImageView image;

  /**
   * Returned by getData; it stays null until setData stores a model.
   */
  protected TextViewModel2 mData;

  protected PhotoTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NitroTextView text, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.image = image;
  }

  public TextViewModel2 getData() {
    return mData;
  }

  public abstract void setData(@Nullable TextViewModel2 data);
/**
 * Shorter form that passes DataBindingUtil's default component.
 */
@NonNull
        public static PhotoTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
          return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }

  @Deprecated
  public static PhotoTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates photo_text_view under root, attaching it only when attachToRoot is true.
    return (PhotoTextViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.photo_text_view, root, attachToRoot, bindingComponent);
  }
}
