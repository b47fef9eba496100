/*
 * Item view model for one photo in a grid: setItem binds a Photo and notifies bindings, and a
 * click passes that photo to the grid listener when one is set.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import android.view.View;
import android.widget.ImageView;

import com.zomato.library.mediakit.photos.photos.adapter.MediaGridAdapter;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.zimageloader.ZImageLoader;

public class PhotoItemViewModel extends ItemViewModel {
  private Photo photo;

  private MediaGridAdapter.GridListener listener;

  @Override public void setItem(Object item) {
    // Any item other than a Photo fails this cast.
    setPhoto((Photo) item);
  }

  /**
   * Static, so it can be called without an instance; all loading is done by ZImageLoader.
   */
  public static void loadImage(ImageView view, String path) {
    ZImageLoader.load(path, view);
  }

  public void setPhoto(Photo photo) {
    this.photo = photo;
    notifyChange();
  }

  public Photo getPhoto() {
    return photo;
  }

  public void setListener(MediaGridAdapter.GridListener l) {
    listener = l;
  }

  public void onClick(View view) {
    if (listener != null) {
      listener.onPhotoClicked(photo);
    }
  }
}
