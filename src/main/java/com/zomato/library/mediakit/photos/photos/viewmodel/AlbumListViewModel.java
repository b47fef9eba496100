/*
 * Backs an album picker list. It fills an AlbumAdapter from a PhotoGallery repository and reloads
 * the albums when the repository notifies status 1 or 2. On a click it stores the chosen album
 * name in the repository and asks the listener to close the screen.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.photos.photos.adapter.AlbumAdapter;
import com.zomato.library.mediakit.photos.photos.model.PhotoGallery;
import com.zomato.library.mediakit.photos.photos.view.SelectAlbumActivity;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;

import java.util.Observable;
import java.util.Observer;

public class AlbumListViewModel extends RecyclerViewModel implements Observer {
  private SelectAlbumActivity.AlbumListener listener;
  private PhotoGallery repository;

  private AlbumAdapter adapter;

  public AlbumListViewModel(Context context, SelectAlbumActivity.AlbumListener listener) {
    this.listener = listener;
    initAdapter();
    repository = PhotoGallery.getInstance(context, null);
    // Registering before refresh lets notifications raised by the refresh reach update.
    repository.addObserver(this);
    repository.refresh();
  }

  private void initAdapter() {
    adapter = new AlbumAdapter();
    adapter.setListener(new AlbumAdapter.AlbumClickListener() {
      @Override public void onAlbumClick(String album) {
        repository.setSelectedAlbumName(album);
        listener.onClose();
      }
    });
  }

  @Override public RecyclerView.Adapter createAdapter() {
    return getAdapter();
  }

  public ItemAdapter getAdapter() {
    return adapter;
  }

  @Override protected RecyclerView.LayoutManager createLayoutManager(Context context) {
    return new LinearLayoutManager(context);
  }

  @Override public RecyclerView.ItemDecoration getItemDecoration() {
    return null;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    listener = null;
    // Detaching stops the repository from calling update on this destroyed model, and clearing the
    // adapter listener drops the adapter's reference back to it.
    repository.deleteObserver(this);
    adapter.setListener(null);
  }

  @Override public void update(Observable o, Object arg) {
    // Only an Integer of 1 or 2 reloads the album list; null and all other values are ignored.
    if (arg != null && arg instanceof Integer) {
      int status = (int) arg;
      if (status == 1 || status == 2) {
        adapter.setItems(repository.getAlbumList());
      }
    }
  }
}
