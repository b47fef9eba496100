/*
 * Item view model for one album row: it holds an AlbumItem and, when notifySelected is called,
 * passes that album's name to the click listener, doing nothing if none is set.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import com.zomato.library.mediakit.photos.photos.adapter.AlbumAdapter;
import com.zomato.library.mediakit.photos.photos.model.AlbumItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class PhotoSelectionViewModel extends ItemViewModel {
  private AlbumItem photo;

  private AlbumAdapter.AlbumClickListener listener;

  @Override public void setItem(Object item) {
    // Any item other than an AlbumItem fails this cast.
    setPhoto((AlbumItem)item);
  }

  public void setPhoto(AlbumItem photo) {
    this.photo = photo;
    notifyChange();
  }

  public AlbumItem getPhoto() {
    return photo;
  }

  public void setListener(AlbumAdapter.AlbumClickListener listener) {
    this.listener = listener;
  }

  public void notifySelected() {
    if (listener != null) {
      listener.onAlbumClick(photo.getAlbumName());
    }
  }
}
