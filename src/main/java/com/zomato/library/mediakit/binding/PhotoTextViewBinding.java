/*
 * Holds the photo layout, the photo image and the PhotoAlbumItemViewModel for
 * layout_photo_text_view, and binds an already inflated view to that layout. The one-argument bind
 * supplies the default binding component to the two-argument form. That form binds the view
 * through the data binding library and casts the result. Subclasses store the item in mData
 * through setAlbumItem, and getAlbumItem returns it, which is null until set.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.photos.album.PhotoAlbumItemViewModel;

public abstract class PhotoTextViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final ImageView photoImage;

  protected PhotoAlbumItemViewModel mData;

  protected PhotoTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout photoLayout, ImageView photoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoLayout = photoLayout;
    this.photoImage = photoImage;
  }

  public abstract void setAlbumItem(@Nullable PhotoAlbumItemViewModel albumItem);

  @Nullable
  public PhotoAlbumItemViewModel getAlbumItem() {
    return mData;
  }

  public static PhotoTextViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoTextViewBinding)bind(component, view, com.zomato.library.mediakit.R.layout.layout_photo_text_view);
  }
}
