/*
 * Keeps one shared instance that reads every device image from MediaStore, groups the images into
 * albums by bucket name plus one combined album, and tracks the user's selection keyed by image
 * path. loadAlbums rebuilds albums and albumPhotos, then tells java.util.Observer subscribers how
 * it went through the integer codes of notifyStateChanged. After registerObserver, a
 * ContentObserver reruns a forced load whenever the images collection changes. getAlbumItems,
 * getAlbumList and getPreviewItems turn this state into list items, and the first two read maps
 * that stay null until a load has found at least one image. The selection survives recreation
 * through saveState and restoreState, and restoreState can also take images shared from other
 * apps. Removing the last observer unregisters the media observer and drops the shared instance.
 */
package com.zomato.library.mediakit.photos.photos.model;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.ui.android.mvvm.adapter.RvItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class PhotoGallery extends Observable {

    /**
     * Localized label that is also the key of the combined album in albums and albumPhotos, and
     * the fallback of getSelectedAlbumName.
     */
    public static final String allPhotosAlbum = ResourceUtils.getString(R.string.all_photos);

    /**
     * Cleared by deleteObserver when the last observer leaves, so the next getInstance builds a
     * fresh object with an empty selection.
     */
    private static PhotoGallery instance;
    private ContentObserver mediaObserver;
    /**
     * Stays null until something is selected. Insertion order is kept, so the preview and the
     * saved path list follow the order of selection.
     */
    private LinkedHashMap<String, Photo> selectedPhotos;
    /**
     * null means the combined album, as getSelectedAlbumName shows.
     */
    private String selectedAlbumName = null;
    /**
     * Album name to photos, newest first. Each Photo object sits in both the combined list and its
     * bucket list, so one selected flag serves both views.
     */
    private ArrayMap<String, ArrayList<Photo>> albumPhotos;
    /**
     * Iteration order is the order in which albums first appear in the newest-first scan. The
     * combined album always comes first, and getAlbumList keeps this order.
     */
    private LinkedHashMap<String, Album> albums;
    /**
     * The application context, so the long-lived instance keeps no reference to the context passed
     * in.
     */
    private Context appContext;
    /**
     * Used only by restoreState and handleShareIntent.
     */
    private PhotoGalleryListener listener;

    /**
     * Reports on images shared from other apps: onPhotosLoading comes first, then onPhotosAdded or
     * onPhotosFailed.
     */
    public interface PhotoGalleryListener {
        void onPhotosLoading();
        void onPhotosAdded();
        void onPhotosFailed();
    }

    private PhotoGallery(Context context, PhotoGalleryListener listener) {
        appContext = context.getApplicationContext();
        this.listener = listener;

        // A Handler with no Looper argument binds to the calling thread's Looper, so the first
        // getInstance call must run on a Looper thread, and onChange is delivered there.
        Handler handler = new Handler();
        mediaObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // Any media change forces a full rescan and ends with event 2 when images are
                // found.
                loadAlbums(true);
            }
        };
    }

    /**
     * This is not synchronized. The listener from the call that creates the instance is kept, and
     * listeners passed to later calls are ignored until deleteObserver drops the instance.
     */
    public static PhotoGallery getInstance(Context context, PhotoGalleryListener listener) {
        if (instance == null) {
            instance = new PhotoGallery(context, listener);
        }

        return instance;
    }

    /**
     * Runs the MediaStore query on the caller's thread. Event 0 always comes first, then 1 (served
     * from cache or loaded), 2 (forced reload) or 3 (no images). On 3, any album data from an
     * earlier load is left as it was.
     */
    public void loadAlbums(boolean forceReload) {

        notifyStateChanged(0);

        // Cached maps are reused unless a reload is forced or an earlier load left them missing or
        // empty.
        if (forceReload || albumPhotos == null || albumPhotos.size() == 0 || albums == null || albums.size() == 0) {

            final String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
            // Newest first, so the first row seen for an album becomes its cover.
            final String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";

            Cursor imageCursor = appContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);

            if (imageCursor != null && imageCursor.getCount() > 0) {
                if (imageCursor.moveToFirst()) {

                    // Both maps are emptied before the rebuild, so buckets whose images have gone
                    // disappear.
                    if (albumPhotos == null) {
                        albumPhotos = new ArrayMap<>();
                    } else {
                        albumPhotos.clear();
                    }

                    if (albums == null) {
                        albums = new LinkedHashMap<>();
                    } else {
                        albums.clear();
                    }

                    do {
                        String photoPath = imageCursor.getString(imageCursor.getColumnIndex(columns[0]));
                        String bucketName = imageCursor.getString(imageCursor.getColumnIndex(columns[1]));
                        Photo photo = null;

                        // Created on the first row only. Its cover is the newest image, its count
                        // is the total row count, and its list is presized to that count.
                        if (!albums.containsKey(allPhotosAlbum)) {
                            Album album = new Album(allPhotosAlbum, photoPath, imageCursor.getCount());
                            albums.put(allPhotosAlbum, album);
                            albumPhotos.put(allPhotosAlbum, new ArrayList<Photo>(imageCursor.getCount()));
                        }

                        // For example, the rows a.jpg in Camera, b.jpg in Screenshots, c.jpg in
                        // Camera give the combined album (cover a, count 3), then Camera (cover a,
                        // count 2), then Screenshots (cover b, count 1).
                        if (!albums.containsKey(bucketName)) {
                            Album album = new Album(bucketName, photoPath);
                            albums.put(bucketName, album);
                            albumPhotos.put(bucketName, new ArrayList<Photo>());
                        }

                        // Reuses the Photo object already held in the selection for this path, so
                        // the grid item shows as selected and toggling it changes the same object.
                        // The scan costs one pass over the selection per row.
                        if (selectedPhotos != null) {
                            for (Map.Entry<String, Photo> entry : selectedPhotos.entrySet()) {
                                String key = entry.getKey();
                                Photo value = entry.getValue();
                                if (key.equals(photoPath)) {
                                    photo = value;
                                }
                            }
                        }

                        if (photo == null) {
                            photo = new Photo(photoPath);
                        }

                        // The same object is added to both lists, and only the bucket album's
                        // count is incremented here, because the combined album's count was fixed
                        // at creation.
                        albumPhotos.get(allPhotosAlbum).add(photo);
                        albums.get(bucketName).photoCount++;
                        albumPhotos.get(bucketName).add(photo);

                        // The do-while is entered only after moveToFirst succeeded, and it ends
                        // once the cursor moves past the last row.
                        imageCursor.moveToNext();
                    } while (!imageCursor.isAfterLast());

                    notifyStateChanged(forceReload ? 2 : 1);

                } else {
                    notifyStateChanged(3);
                }
            } else {
                notifyStateChanged(3);
            }

            // The cursor is closed on every path where the query returned one, including an empty
            // result.
            if (imageCursor != null) {
                imageCursor.close();
            }

        } else {
            notifyStateChanged(1);
        }

    }

    // Event codes: 0 loading, 1 loaded, 2 reloaded after a media change, 3 no photos, 4 album changed
    private void notifyStateChanged(int event) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag again, so each event needs its own setChanged.
        setChanged();
        // Observers receive the code as a boxed Integer, synchronously, on the thread that called
        // notifyStateChanged.
        notifyObservers(event);
    }

    public void registerObserver() {
        // With notifyForDescendants set to false, only notifications for this exact collection URI
        // or its ancestors reach mediaObserver, not those for item URIs below it.
        appContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
    }

    public void refresh() {
        // Unlike the media observer, this reuses the cached albums when they exist and so reports
        // event 1 without querying.
        loadAlbums(false);
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        if (countObservers() == 0) {
            appContext.getContentResolver().unregisterContentObserver(mediaObserver);
            instance = null;
        }
    }

    /**
     * A copy in selection order. It is null only if nothing was ever selected, and an empty list
     * after clearSelection.
     */
    public ArrayList<Photo> getSelectedPhotos() {
        if (selectedPhotos != null) {
            return new ArrayList<>(selectedPhotos.values());
        }

        return null;
    }

    /**
     * Builds the header, then the selected photos, then a type-2 footer for the upload and share
     * sources, then a type-3 padding item. For example, 4 selected photos with PHOTO_UPLOAD give a
     * capacity of 4 + 3 = 7: header, 4 photos, footer and padding.
     */
    public ArrayList<MediaHeaderItem> getPreviewItems(SelectMediaSource source) {
        boolean showFooter = false;
        int capacity = getSelectedCount();

        if (source == SelectMediaSource.PHOTO_UPLOAD || source == SelectMediaSource.EXTERNAL_PHOTO_SHARE) {
            showFooter = true;
            capacity += 3;
        } else {
            capacity += 2;
        }

        ArrayList<MediaHeaderItem> data = new ArrayList<>(capacity);
        MediaHeaderData header = new MediaHeaderData();
        header.setPageTitle(ResourceUtils.getString(R.string.selected_media_preview));
        header.setPageSubtitle(getPreviewSubtitle(source));

        data.add(header);
        if (selectedPhotos != null) {
            data.addAll(selectedPhotos.values());
        }

        if (showFooter) {
            data.add(new MediaHeaderItem() {
                @Override
                public int getType() {
                    return 2;
                }
            });
        }

        data.add(new MediaHeaderItem() {
            @Override
            public int getType() {
                return 3;
            }
        });

        return data;
    }

    public int getSelectedCount() {
        if (selectedPhotos == null) {
            return 0;
        }

        return selectedPhotos.size();
    }

    public String getPreviewSubtitle(SelectMediaSource source) {
        // A count of exactly 1 takes the singular string, and every other count, 0 included, takes
        // the plural.
        int count = getSelectedCount();

        // Upload, external share and profile edit take the uploading wording, and all other
        // sources take the posting wording.
        boolean isEditable = source == SelectMediaSource.PHOTO_UPLOAD
                || source == SelectMediaSource.EXTERNAL_PHOTO_SHARE
                || source == SelectMediaSource.EDIT_PROFILE;

        if (count == 1) {
            return isEditable
                    ? ResourceUtils.getString(R.string.selected_media_preview_subtitle_uploading_singular)
                    : ResourceUtils.getString(R.string.selected_media_preview_subtitle_posting_singular);
        }

        return isEditable
                ? ResourceUtils.getString(R.string.selected_media_preview_subtitle_uploading_plural)
                : ResourceUtils.getString(R.string.selected_media_preview_subtitle_posting_plural);
    }

    /**
     * Returns a type-0 header, the photos of the selected album, then type-3 padding. The selected
     * name must be a key in albumPhotos, which only a finished load provides.
     */
    public ArrayList<MediaHeaderItem> getAlbumItems() {
        ArrayList<MediaHeaderItem> data = new ArrayList<>();
        data.add(0, new MediaHeaderItem() {

            @Override
            public int getType() {
                return 0;
            }
        });

        data.addAll(albumPhotos.get(getSelectedAlbumName()));
        int reminder = data.size() % 3;
        if (reminder == 0) {
            // For example, the header plus 7 photos makes 8 items: 8 % 3 = 2, so the padding is 1
            // + 3 = 4 and the list ends at 12. With 9 items the remainder becomes 3, the padding
            // is 0 + 3 and the list also ends at 12.
            reminder = 3;
        }

        // Pad the grid to full rows plus one extra row
        int padding = (3 - reminder) + 3;
        for (int i = 0; i < padding; i++) {
            data.add(new MediaHeaderItem() {
                @Override
                public int getType() {
                    return 3;
                }
            });
        }

        return data;
    }

    public String getSelectedAlbumName() {
        return selectedAlbumName == null ? allPhotosAlbum : selectedAlbumName;
    }

    /**
     * Observers get event 4 at once, before this returns.
     */
    public void setSelectedAlbumName(String selectedAlbumName) {
        this.selectedAlbumName = selectedAlbumName;
        notifyStateChanged(4);
    }

    public ArrayList<RvItem> getAlbumList() {
        // Needs a finished load, because albums stays null until then.
        int albumCount = albums.size();
        ArrayList<RvItem> data = new ArrayList<>(albumCount);
        for (Album album : albums.values()) {
            data.add(new AlbumItem(album));
        }

        return data;
    }

    /**
     * A path that is not selected is ignored. Otherwise the removed object's flag is cleared so
     * its grid item updates.
     */
    public void removeSelectedPhoto(String photoPath) {
        if (selectedPhotos == null) {
            return;
        }

        Photo photo = selectedPhotos.remove(photoPath);
        if (photo != null) {
            photo.setSelected(false);
        }
    }

    /**
     * Re-selecting a path already in the map replaces its value but keeps its original place in
     * the order.
     */
    public void selectPhoto(Photo photo) {
        if (selectedPhotos == null) {
            selectedPhotos = new LinkedHashMap<>();
        }

        photo.setSelected(true);
        selectedPhotos.put(photo.getImagePath(), photo);
    }

    /**
     * Clearing first unsets the flag on every previously selected photo, so only this one shows as
     * selected.
     */
    public void selectPhotoExclusive(Photo photo) {
        if (selectedPhotos == null) {
            selectedPhotos = new LinkedHashMap<>();
        } else {
            clearSelection();
        }

        photo.setSelected(true);
        selectedPhotos.put(photo.getImagePath(), photo);
    }

    /**
     * The map itself is kept, so getSelectedPhotos returns an empty list rather than null
     * afterwards.
     */
    public void clearSelection() {
        if (selectedPhotos != null && selectedPhotos.size() != 0) {
            for (Map.Entry<String, Photo> entry : selectedPhotos.entrySet()) {
                entry.getValue().setSelected(false);
            }
            selectedPhotos.clear();
        }
    }

    /**
     * Removing and re-inserting moves the photo to the end of the order. For example, [a, b, c]
     * with a replaced by a2 becomes [b, c, a2]. Returns null when removedPath is not selected.
     */
    public Photo replaceSelectedPhotoPath(String removedPath, String newPath) {
        if (selectedPhotos == null) {
            return null;
        }

        Photo selected = selectedPhotos.remove(removedPath);
        if (selected != null) {
            selected.setImagePath(newPath);
            selectedPhotos.put(newPath, selected);
            return selected;
        }

        return null;
    }

    /**
     * Fills only fields that are still null, so a live instance keeps its own state over the
     * bundle. The path list is applied before the Photo list, so a Photo with the same path
     * overwrites the entry built from that path.
     */
    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (selectedAlbumName == null) {
            selectedAlbumName = bundle.getString("selected_album");
        }

        if (selectedPhotos == null) {

            // Deal with user passed selected pictures to gallery
            ArrayList<String> restoredSelectedPaths = bundle.getStringArrayList("selected_media_string_list");
            if (restoredSelectedPaths != null) {
                addSelectedPaths(restoredSelectedPaths);
            }

            ArrayList<Photo> restoredSelectedPhotos = (ArrayList<Photo>) bundle.getSerializable("selected_media_photo_list");
            if (!ListUtils.isEmpty(restoredSelectedPhotos)) {
                addSelectedPhotos(restoredSelectedPhotos);
            }
        }

        // An empty but present path list still creates the map, which skips share handling here.
        if (selectedPhotos == null && bundle.containsKey(Intent.EXTRA_STREAM)) {
            // Deal with photos shared from other apps
            if (listener != null) {
                listener.onPhotosLoading();
            }

            handleShareIntent(bundle);
        }

    }

    /**
     * A boolean under the key "EXTRA_MULTIPLE_PHOTOS" chooses between one Uri and a list of Uris
     * under EXTRA_STREAM. Each Uri is resolved to a file path through MediaUtils before it joins
     * the selection.
     */
    private void handleShareIntent(Bundle bundle) {
        boolean multiple = bundle.getBoolean("EXTRA_MULTIPLE_PHOTOS");
        if (!multiple) {
            String uriPath = null;
            Uri photoUri = bundle.getParcelable(Intent.EXTRA_STREAM);
            uriPath = MediaUtils.getPathFromUri(appContext, photoUri);

            if (!TextUtils.isEmpty(uriPath)) {
                addSelectedPaths(Collections.singletonList(uriPath));

                if (listener != null) {
                    listener.onPhotosAdded();
                }
            } else if (listener != null) {
                listener.onPhotosFailed();
            }
        } else {
            // handle multiple files
            ArrayList<Uri> uris = bundle.getParcelableArrayList(Intent.EXTRA_STREAM);
            if (!ListUtils.isEmpty(uris)) {
                int count = uris.size();
                ArrayList<String> sharedPaths = new ArrayList<>(count);
                // At most the first 10 Uris are read, and unresolved ones are dropped. For
                // example, 12 shared Uris of which 3 of the first 10 fail to resolve leave 7
                // paths.
                for (int i = 0; i < count && i < 10; i++) {
                    String uriPath = MediaUtils.getPathFromUri(appContext, uris.get(i));
                    if (!TextUtils.isEmpty(uriPath)) {
                        sharedPaths.add(uriPath);
                    }
                }

                // In this branch the listener hears the outcome before the paths are added. A null
                // or empty Uri list reaches no listener callback at all.
                if (listener != null) {
                    if (sharedPaths.isEmpty()) {
                        listener.onPhotosFailed();
                    } else {
                        listener.onPhotosAdded();
                    }
                }

                addSelectedPaths(sharedPaths);
            }
        }
    }

    /**
     * Every path becomes a new selected Photo keyed by the stripped path, and duplicate paths
     * collapse into one entry. loadAlbums later reuses these objects for matching gallery rows.
     */
    public void addSelectedPaths(List<String> restoredSelectedPaths) {
        int pathCount = restoredSelectedPaths.size();
        if (selectedPhotos == null) {
            selectedPhotos = new LinkedHashMap<>(pathCount);
        }

        String path;
        for (int i = 0; i < pathCount; i++) {
            path = restoredSelectedPaths.get(i);

            // We want to get rid of string uri headers
            if (path.startsWith("file://")) {
                path = path.substring(7);
            }

            Photo photoToAdd = new Photo(path);
            photoToAdd.setSelected(true);
            selectedPhotos.put(path, photoToAdd);
        }
    }

    /**
     * Keeps the given objects as they are and does not set their selected flag, keying each by its
     * current image path.
     */
    public void addSelectedPhotos(List<Photo> restoredSelectedPhotos) {
        int pathCount = restoredSelectedPhotos.size();
        if (selectedPhotos == null) {
            selectedPhotos = new LinkedHashMap<>(pathCount);
        }

        Photo photo;
        for (int i = 0; i < pathCount; i++) {
            photo = restoredSelectedPhotos.get(i);

            selectedPhotos.put(photo.getImagePath(), photo);
        }
    }

    public void saveState(Bundle outState) {
        // The album name is written even when it is null, which restoreState reads back as the
        // combined album.
        outState.putString("selected_album", selectedAlbumName);

        if (selectedPhotos != null) {
            // Only paths are saved, so on restore each selection becomes a new selected Photo
            // built by addSelectedPaths.
            outState.putStringArrayList("selected_media_string_list", new ArrayList<>(selectedPhotos.keySet()));
        }

    }

}
