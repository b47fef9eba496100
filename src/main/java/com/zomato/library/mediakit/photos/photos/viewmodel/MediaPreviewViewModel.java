/*
 * Drives the preview screen for photos selected in a PhotoGallery. The constructor restores the
 * repository from the arguments bundle, derives the title from the source and the selected count,
 * fills in missing photo dimensions and builds the list adapter, whose events go to the screen's
 * listener. The "source" and "res_id" arguments decide both the title and what onDoneClicked does:
 * ask for a restaurant, upload, hand the selection back, or finish. Gallery loading callbacks
 * reach the screen as overlay LiveData values.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.library.mediakit.photos.photos.adapter.PhotoListAdapter;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.model.PhotoGallery;
import com.zomato.library.mediakit.photos.photos.model.SelectMediaSource;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.ui.android.emptyStates.EmptyStateData;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.utils.EmptyStateImages;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class MediaPreviewViewModel extends RecyclerViewModel implements PhotoGallery.PhotoGalleryListener, Observer {
  private MediaPreviewActivity.MediaPreviewListener listener;
  private PhotoGallery photoRepository;
  private PhotoListAdapter photoAdapter;

  /**
   * Set by the share toggle in the list, false until toggled, and passed on with the upload.
   */
  private boolean allowUpload;
  private int scrollIndex;

  private Context context;
  private Bundle arguments;

  private String title;

  private MutableLiveData<NitroOverlayData> overlayLiveData = new MutableLiveData<>();

  public MediaPreviewViewModel(Context context, MediaPreviewActivity.MediaPreviewListener listener, Bundle arguments) {
    this.context = context;
    this.listener = listener;
    this.arguments = arguments;
    // restoreState runs before updateTitle and checkPhotoDimensions because both read the restored
    // selection.
    photoRepository = PhotoGallery.getInstance(context, this);
    photoRepository.restoreState(arguments);
    photoRepository.addObserver(this);
    updateTitle();
    checkPhotoDimensions();
    setupAdapter();

    // A passed index is stored one higher, so 3 becomes 4; -1 means none and leaves scrollIndex at
    // 0.
    int scrollIndex = arguments.getInt("scroll_index", -1);
    if (scrollIndex != -1) {
      this.scrollIndex = scrollIndex + 1;
    }
  }

  public void updateTitle() {
    SelectMediaSource source = getSource();
    // && binds tighter than ||, so the second branch means PHOTO_UPLOAD or an external share that
    // already has a "res_id"; an external share without one asks for a restaurant first.
    if (source == SelectMediaSource.EXTERNAL_PHOTO_SHARE && arguments.getInt("res_id", -1) == -1) {
      title = ResourceUtils.getString(R.string.select_restaurant);
    } else if (source == SelectMediaSource.PHOTO_UPLOAD
        || source == SelectMediaSource.EXTERNAL_PHOTO_SHARE && arguments.getInt("res_id", -1) != -1) {
      // upload photo
      int count = photoRepository.getSelectedCount();
      // Counts of 0 and 1 both use the singular title.
      if (count <= 1) {
        title = ResourceUtils.getString(R.string.upload_photo);
      } else {
        title = ResourceUtils.getString(R.string.upload_photos);
      }
    } else {
      title = ResourceUtils.getString(R.string.done_lowercase);
    }
    notifyPropertyChanged(BR.title);
  }

  private void checkPhotoDimensions() {
    ArrayList<Photo> photoList = photoRepository.getSelectedPhotos();
    if (photoList == null) {
      return;
    }
    int count = photoList.size();
    for (int i = 0; i < count; i++) {
      Photo photo = photoList.get(i);
      // Only photos missing a width or a height are measured, which avoids reading every file
      // again.
      if (photo.getHeight() == 0 || photo.getWidth() == 0) {
        computeDimensions(photo);
      }
    }
  }

  private void setupAdapter() {
    photoAdapter = new PhotoListAdapter();
    // Captions are enabled only for upload and external share sources.
    photoAdapter.setCaptionsEnabled(getSource() == SelectMediaSource.PHOTO_UPLOAD
        || getSource() == SelectMediaSource.EXTERNAL_PHOTO_SHARE);
    photoAdapter.setItems(photoRepository.getPreviewItems(getSource()));
    photoAdapter.setListener(new PhotoListAdapter.PhotoListListener() {
      @Override public void onMediaCaptionChanged(int position, String caption) {
        listener.onDeleteRequested(position, caption);
      }

      @Override public void onMediaRemoved(String path) {
        listener.onEditPhoto(path);
      }

      @Override public void onShareClicked() {
        listener.onCameraRequested();
      }

      @Override public void onShareToggled(boolean isChecked) {
        allowUpload = isChecked;
      }
    });
  }

  private SelectMediaSource getSource() {
    SelectMediaSource source = (SelectMediaSource) arguments.getSerializable("source");
    // A missing "source" argument is treated as PHOTO_UPLOAD.
    return source == null ? SelectMediaSource.PHOTO_UPLOAD : source;
  }

  private void computeDimensions(Photo photo) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Reads only the image size from the file, without loading its pixels.
    options.inJustDecodeBounds = true;

    float emptyPadding = 2 * ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    float listViewInnerWidth = ResourceUtils.getDisplayMetrics().widthPixels - emptyPadding;

    BitmapFactory.decodeFile(photo.getImagePath(), options);
    // Fits the photo to the list's inner width while keeping its aspect ratio: with a 1080 px
    // display, 16 px side padding and a 2096x1000 image, the inner width is 1048, the ratio 0.5
    // and the height 500.
    float ratio = listViewInnerWidth / options.outWidth;

    photo.setWidth((int)listViewInnerWidth);
    photo.setHeight((int)(options.outHeight * ratio));
  }

  public int getScrollIndex() {
    return scrollIndex;
  }

  @Override public RecyclerView.Adapter createAdapter() {
    return getPhotoAdapter();
  }

  public ItemAdapter getPhotoAdapter() {
    return photoAdapter;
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
    photoRepository.deleteObserver(this);
    photoAdapter.setListener(null);
  }

  public void addPhoto(String originalPath, String editedPath) {
    // The replaced photo is measured again from the edited file, then notified so bound views
    // refresh, and the edited path is handed to MediaUtils.scanMediaFile.
    Photo photo = photoRepository.replaceSelectedPhotoPath(originalPath, editedPath);
    computeDimensions(photo);
    photo.notifyChange();
    MediaUtils.scanMediaFile(context, editedPath);
  }

  public void reload() {
    photoAdapter.scrollToShareItem();
  }

  public void onDoneClicked() {
    SelectMediaSource source = getSource();
    // The branches match those of updateTitle, so the action fits the title shown.
    if (source == SelectMediaSource.EXTERNAL_PHOTO_SHARE && arguments.getInt("res_id", -1) == -1) {
      // Without a restaurant id, the next step depends on whether the host reports a logged-in
      // user.
      if (HostHolder.getHost().isLoggedIn()) {
        listener.onGalleryRequested();
      } else {
        listener.onOpenAlbum();
      }
    } else if (source == SelectMediaSource.PHOTO_UPLOAD
        || source == SelectMediaSource.EXTERNAL_PHOTO_SHARE && arguments.getInt("res_id", -1) != -1) {
      // upload photo
      uploadPhotos();
    } else if (source == SelectMediaSource.WRITE_REVIEW_PHOTO_ROW) {
      listener.onSelectionDone(photoRepository.getSelectedPhotos());
    } else {
      listener.onDone();
    }
  }

  private void uploadPhotos() {
    String restaurantName = arguments.getString("res_name");
    // Reached from PHOTO_UPLOAD without a "res_id", this passes -1 on to the host.
    int restaurantId = arguments.getInt("res_id", -1);

    ArrayList<Photo> selectedPhotos = photoRepository.getSelectedPhotos();
    HostHolder.getHost().sendPhotoToTimeline(selectedPhotos, restaurantId, restaurantName, allowUpload);

    listener.onDone();
  }

  public String getTitle() {
    return title;
  }

  public void saveState(Bundle outState) {
    photoRepository.saveState(outState);
  }

  public boolean handleBack() {
    if (getSource() == SelectMediaSource.WRITE_REVIEW_PHOTO_ROW) {
      // Returns true, meaning the back press was consumed, only for the review photo row source,
      // which hands back the selection.
      listener.onSelectionDone(photoRepository.getSelectedPhotos());
      return true;
    }
    return false;
  }

  @Override public void update(Observable o, Object arg) {

  }

  public void mergeBundle(Bundle args) {
    // putAll overwrites keys already present, and the title is recomputed because "source" or
    // "res_id" may have changed.
    arguments.putAll(args);
    updateTitle();
  }

  public void onPhotoRemoved(int index, String path) {
    // The adapter is updated by position and the repository by path, so the caller must pass a
    // matching pair.
    photoAdapter.removeItemAt(index);
    photoRepository.removeSelectedPhoto(path);
    updateTitle();

    int count = photoRepository.getSelectedCount();
    // With one photo left, the header subtitle is refreshed; with none left, the review photo row
    // source gets the empty selection back and other sources finish. Higher counts only refresh
    // the title.
    if (count == 1) {
      photoAdapter.setHeaderSubtitle(photoRepository.getPreviewSubtitle(getSource()));
    } else if (count == 0) {
      if (getSource() == SelectMediaSource.WRITE_REVIEW_PHOTO_ROW) {
        listener.onSelectionDone(photoRepository.getSelectedPhotos());
      } else {
        listener.onFinish();
      }
    }
  }

  public MutableLiveData<NitroOverlayData> getOverlayLiveData() {
    return overlayLiveData;
  }

  @Override public void onPhotosLoading() {
    NitroOverlayData overlayData = new NitroOverlayData();
    overlayData.setOverlayType(2);
    overlayData.setProgressBarType(1);
    // LiveData.setValue must be called on the main thread, so these gallery callbacks must arrive
    // there.
    overlayLiveData.setValue(overlayData);
  }

  @Override public void onPhotosAdded() {
    NitroOverlayData overlayData = new NitroOverlayData();
    overlayData.setOverlayType(0);
    overlayLiveData.setValue(overlayData);
  }

  /**
   * The failure overlay carries an empty state with an error image and a try-again message.
   */
  @Override public void onPhotosFailed() {
    NitroOverlayData data = new NitroOverlayData();
    data.setOverlayType(1);
    data.setSizeType(1);
    EmptyStateData customData = new EmptyStateData();
    customData.setImageRes(EmptyStateImages.somethingWentWrongImage);
    customData.setSubtitle(ResourceUtils.getString(com.zomato.ui.android.R.string.error_try_again));
    data.setNoContentViewData(customData);
    overlayLiveData.setValue(data);
  }
}
