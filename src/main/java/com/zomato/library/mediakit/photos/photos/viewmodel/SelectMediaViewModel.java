/*
 * Backs the media-picking screen: a three-column grid of the current album's photos, a selection
 * count, titles and a done action. The constructor sizes thumbnails, builds the grid adapter,
 * restores the PhotoGallery state from the arguments bundle and observes it, and gallery change
 * codes then refill the adapter through update. Taps on photos change the gallery selection and
 * push the new count into selectedCount and selectionActive, which the bindings read. The "source"
 * argument picks the per-flow rules: EDIT_PROFILE allows one exclusive photo and other sources up
 * to 10, and onDoneClicked and confirmSelection route the result by source.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.library.mediakit.photos.photos.adapter.MediaGridAdapter;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.model.PhotoGallery;
import com.zomato.library.mediakit.photos.photos.model.SelectMediaSource;
import com.zomato.library.mediakit.photos.photos.view.SelectAlbumActivity;
import com.zomato.library.mediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;
import com.zomato.ui.android.scroll.ScrollListenerWrapper;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.ClickListener;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("WeakerAccess")
public class SelectMediaViewModel extends RecyclerViewModel implements Observer {
    /**
     * Set to null in onDestroy; onSpacerClicked and onDoneClicked stop early when it is null.
     */
    private SelectMediaActivity.MediaSelectListener listener;
    private Context context;
    private Bundle arguments;
    private PhotoGallery mediaSelection;
    private MediaGridAdapter photoAdapter;
    private String pageTitle;
    /**
     * Drives selectionSummary; selectionActive is derived from it only in syncSelectedCount.
     */
    private int selectedCount;
    private boolean selectionActive;
    private boolean uploading;
    private String albumTitle;
    private int thumbnailSize;
    /**
     * Raw vertical scroll offset of the grid; getScrollOffset exposes it negated.
     */
    private int scrollOffset;
    /**
     * Read once from the SHOW_PREVIEW argument, defaulting to false; it switches onDoneClicked to
     * confirmSelection and picks which string becomes the album title.
     */
    private final boolean showPreview;
    private ClickListener doneListener;
    private View.OnTouchListener touchListener;

    @Override
    public RecyclerView.Adapter createAdapter() {
        return getPhotoAdapter();
    }

    public SelectMediaViewModel(Context context, SelectMediaActivity.MediaSelectListener listener, Bundle arguments) {
        this.listener = listener;
        this.arguments = arguments;
        this.context = context;
        // Must run before setupAdapter, which copies thumbnailSize into the adapter's item height;
        // in the other order rows would get height 0.
        computeThumbnailSize();
        setupAdapter();
        // setupAdapter already ran, but its callbacks read mediaSelection only when a tap happens,
        // after construction finishes.
        mediaSelection = PhotoGallery.getInstance(context, null);
        // Gallery state is restored from the arguments bundle before this view model starts
        // observing, and the page title is then read from the restored album.
        mediaSelection.restoreState(arguments);
        mediaSelection.addObserver(this);
        setPageTitle(mediaSelection.getSelectedAlbumName());
        showPreview = arguments.getBoolean("SHOW_PREVIEW", false);
        setAlbumTitle(showPreview ? ResourceUtils.getString(R.string.done) : ResourceUtils.getString(R.string.selected_media_preview));
        doneListener = new ClickListener() {
            @Override
            public void onClick(final View view) {
                listener.onCancel();
            }
        };

        // Press feedback: the touched view is dimmed to 65% opacity on down and move and restored
        // on up and cancel; returning false leaves the event unconsumed, so normal click handling
        // still runs.
        touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.65f);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        v.setAlpha(0.65f);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setAlpha(1f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }
                return false;
            }
        };
    }

    private void computeThumbnailSize() {
        int screenWidth = ViewUtils.getScreenWidth();
        int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
        // Three columns with four side paddings (both edges plus two gaps); for example, width
        // 1080 px and padding 48 px give (1080 - 192) / 3 = 296 px, with integer division dropping
        // any remainder.
        int thumbnailSize = (screenWidth - sidePadding * 4) / 3;
        setThumbnailSize(thumbnailSize);
    }

    private void setupAdapter() {
        photoAdapter = new MediaGridAdapter();
        photoAdapter.setItemHeight(thumbnailSize);
        photoAdapter.setListener(new MediaGridAdapter.GridListener() {
            @Override
            public void onPhotoClicked(Photo photo) {
                // Order of checks: a selected photo is always unselected first, even at the limit;
                // EDIT_PROFILE replaces the selection with this one photo; other sources add while
                // fewer than 10 are selected, and at 10 a toast shows the limit instead.
                SelectMediaSource source = getMediaSource();
                if (photo.isSelected()) {
                    mediaSelection.removeSelectedPhoto(photo.getImagePath());
                } else if (source == SelectMediaSource.EDIT_PROFILE) {
                    mediaSelection.selectPhotoExclusive(photo);
                } else if (mediaSelection.getSelectedCount() < 10) {
                    mediaSelection.selectPhoto(photo);
                } else {
                    Toast.makeText(context, ResourceUtils.getFormattedString(R.string.limit_exceeded, 10), Toast.LENGTH_SHORT).show();
                }

                // The count is stored before syncSelectedCount, which derives selectionActive from
                // the stored value.
                setSelectedCount(mediaSelection.getSelectedCount());
                syncSelectedCount();
            }

            @Override
            public void onSpacerClicked() {
                if (listener == null)
                    return;

                // For EDIT_PROFILE both counts are 1; otherwise minCount is the room left under
                // 10, so 3 selected gives minCount 7 and maxCount 10.
                int minCount = getMediaSource() == SelectMediaSource.EDIT_PROFILE ? 1 : 10 - mediaSelection.getSelectedCount();
                int maxCount = getMediaSource() == SelectMediaSource.EDIT_PROFILE ? 1 : 10;
                listener.onOpenCamera(minCount, maxCount);
            }
        });
    }

    private SelectMediaSource getMediaSource() {
        // A missing or null source argument falls back to PHOTO_UPLOAD, so the switch in
        // onDoneClicked always gets a value.
        SelectMediaSource source = (SelectMediaSource) arguments.getSerializable("source");
        return source == null ? SelectMediaSource.PHOTO_UPLOAD : source;
    }

    public void syncSelectedCount() {
        // Uses the stored selectedCount rather than the gallery, so callers set the count first
        // when it may have changed.
        selectionActive = selectedCount != 0;
        notifyPropertyChanged(BR.selectionActive);
    }

    public int getThumbnailSize() {
        return thumbnailSize;
    }

    public void setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
        notifyPropertyChanged(BR.thumbnailSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        // Unregisters from the gallery so update no longer reaches this destroyed view model, then
        // detaches the adapter callbacks.
        mediaSelection.deleteObserver(this);
        photoAdapter.setListener(null);
    }

    public ItemAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Three columns, matching the divisor in computeThumbnailSize.
        return new GridLayoutManager(context, 3);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        // Each call wraps a new listener; every scroll stores the RecyclerView's total vertical
        // scroll offset for the bindings.
        return ScrollListenerWrapper.wrap(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollPeriod = recyclerView.computeVerticalScrollOffset();
                setScrollOffset(scrollPeriod);
            }
        });
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        notifyPropertyChanged(BR.pageTitle);
    }

    public String getSelectionSummary() {

        // 0 gives null, 1 gives the singular string, and any larger count the plural string
        // formatted with it, for example 4.
        if (selectedCount == 0) {
            return null;
        } else if (selectedCount == 1) {
            return ResourceUtils.getString(R.string.one_photo_selected);
        }

        return ResourceUtils.getFormattedString(R.string.multiple_photos_selected, selectedCount);
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        notifyPropertyChanged(BR.selectionSummary);
    }

    /**
     * Starts SelectAlbumActivity from the clicked view's context, not the stored one.
     */
    public void openAlbumPicker(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, SelectAlbumActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications whose data is not an Integer return here and also skip syncSelectedCount.
        if (data == null || !(data instanceof Integer))
            return;

        // change codes sent by PhotoGallery
        switch ((Integer) data) {
            // Code 1 fills the grid only when it is empty, leaving existing rows alone; codes 2
            // and 4 always replace them, and 4 also refreshes the page title. Any other integer
            // changes nothing but still syncs selection state.
            case 1:
                if (photoAdapter.getItemCount() == 0) {
                    photoAdapter.setPhotos(mediaSelection.getAlbumItems());
                }
                break;

            case 2:
                photoAdapter.setPhotos(mediaSelection.getAlbumItems());
                break;

            case 4:
                setPageTitle(mediaSelection.getSelectedAlbumName());
                photoAdapter.setPhotos(mediaSelection.getAlbumItems());
                break;
        }

        // Runs with the last stored selectedCount, since update does not re-read the gallery
        // count.
        syncSelectedCount();
    }

    public boolean isSelectionActive() {
        return selectionActive;
    }

    public void onDoneClicked() {
        // In preview mode the selection is confirmed directly and no preview screen opens; the
        // listener null check below is not reached.
        if (showPreview) {
            confirmSelection(false);
            return;
        }

        if (listener == null)
            return;

        Bundle bundle = new Bundle();
        SelectMediaSource source = getMediaSource();
        bundle.putSerializable("source", source);

        // Logs the same event for every source, filling the navigation_bar slot only for the
        // non-review sources.
        switch (source) {
            case PHOTO_UPLOAD:
            case EDIT_PROFILE:
            case EXTERNAL_PHOTO_SHARE:
                JumboTracker.logEventWithRouter("proceed_gallery_upload", "gallery_page", "navigation_bar", "", "button_tap");
                break;
            case WRITE_REVIEW:
            case WRITE_REVIEW_PHOTO_ROW:
                JumboTracker.logEventWithRouter("proceed_gallery_upload", "gallery_page", "", "", "button_tap");
                break;
        }

        // Only PHOTO_UPLOAD forwards the res_name and res_id arguments and opens the preview
        // without awaiting a result; every other source opens it for a result.
        if (source == SelectMediaSource.PHOTO_UPLOAD) {
            bundle.putString("res_name", arguments.getString("res_name"));
            bundle.putInt("res_id", arguments.getInt("res_id"));

            listener.onOpenPreview(bundle);
        } else {
            listener.onOpenPreviewForResult(bundle);
        }
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
        notifyPropertyChanged(BR.albumTitle);
    }

    public void refreshSelectionState() {
        setSelectedCount(mediaSelection.getSelectedCount());
        syncSelectedCount();
    }

    public int getScrollOffset() {
        // Negated, so a stored offset of 120 returns -120.
        return -scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        notifyPropertyChanged(BR.scrollOffset);
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
        notifyPropertyChanged(BR.uploading);
    }

    public void restoreSelectionState(Bundle outState) {
        // Writes the gallery's current state into the given bundle through saveState.
        mediaSelection.saveState(outState);
    }

    public boolean confirmSelection(boolean skipUpload) {
        SelectMediaSource source = getMediaSource();
        // Proceeds only for WRITE_REVIEW, or for EDIT_PROFILE when skipUpload is false; every
        // other case returns false without calling the listener, for example EDIT_PROFILE with
        // skipUpload true.
        if (source != SelectMediaSource.WRITE_REVIEW && (source != SelectMediaSource.EDIT_PROFILE || skipUpload)) {
            return false;
        }

        ArrayList<Photo> photos = mediaSelection.getSelectedPhotos();
        listener.onPhotosSelected(photos);
        return true;
    }

    public void reloadMedia() {
        // Refreshes the gallery, then calls the gallery's own registerObserver.
        mediaSelection.refresh();
        mediaSelection.registerObserver();
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    public ClickListener getDoneListener() {
        return doneListener;
    }

    public void addSelectedPaths(ArrayList<String> mediaPaths) {
        // EDIT_PROFILE keeps a single photo, so the old selection is cleared before adding; an
        // empty list still clears it.
        if (getMediaSource() == SelectMediaSource.EDIT_PROFILE) {
            mediaSelection.clearSelection();
        }

        mediaSelection.addSelectedPaths(mediaPaths);

        int mediaCount = mediaPaths.size();
        // Each added path is then passed to MediaUtils.scanMediaFile with the stored context.
        for (int i = 0; i < mediaCount; i++) {
            String mediaPath = mediaPaths.get(i);
            MediaUtils.scanMediaFile(context, mediaPath);
        }
    }
}
