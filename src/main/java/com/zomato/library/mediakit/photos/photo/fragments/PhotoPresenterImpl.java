/*
 * Holds the paging state for one photo album and turns it into adapter items. init reads the album
 * and restaurant details from the fragment arguments. loadMore then fetches pages of 24 from the
 * current offset until the offset reaches the total count. Each response replaces photos with the
 * new batch, which buildItems turns into rows, while loadedPhotos keeps every photo received so
 * far for the detail screen. The loading flag keeps one request in flight at a time, and
 * headerOffset maps adapter positions back to photo indexes on tap.
 */
package com.zomato.library.mediakit.photos.photo.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.photos.api.PhotoDetailsApi;
import com.zomato.library.mediakit.photos.photo.PhotoConstants;
import com.zomato.library.mediakit.photos.photo.adapter.items.HeaderItem2;
import com.zomato.library.mediakit.photos.photo.adapter.items.PhotoItem;
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;
import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Presenter for Photo View
 */

public class PhotoPresenterImpl implements PhotoPresenter {

    private String thumbImage;
    private int restaurantId;
    private int totalPhotoCount;
    private String restaurantName;
    /**
     * Count of photos received so far; it is both the next request's offset and the value compared
     * with totalPhotoCount to decide whether more pages exist.
     */
    private int offset;
    private PhotoView view;
    private String categoryId;
    private String photoType;
    /**
     * True from the moment a request starts until its response or failure has been handled.
     */
    private boolean loading;
    private String albumName;
    /**
     * Rows ahead of the first photo: 2 with the merchant header, otherwise 0. Only
     * buildItems(true) sets it.
     */
    private int headerOffset;
    private String localityName;
    /**
     * Holds only the latest batch; each page replaces it.
     */
    private ArrayList<ZPhotoDetails.Container> photos;
    /**
     * Every photo received, in grid order; used when opening details.
     */
    private ArrayList<ZPhotoDetails.Container> loadedPhotos;

    private PhotoConstants.Source source;

    PhotoPresenterImpl(PhotoView view) {
        this.view = view;
        offset = 0;
    }

    @Override
    public void init(Bundle argument) {
        if (argument != null) {
            PhotoAlbum photoAlbum = (PhotoAlbum) argument.getSerializable("photo_fragment_data");
            // With no album, photos stays null and buildItems returns an empty list. The total
            // also stays 0, so no page is ever requested.
            if (photoAlbum == null) return;
            albumName = photoAlbum.getName();
            photos = photoAlbum.getPhotos();
            categoryId = photoAlbum.getCategoryId();
            totalPhotoCount = argument.getInt("total_photo_count");
            restaurantId = argument.getInt("res_id");
            restaurantName = argument.getString("res_name");
            localityName = argument.getString("res_locality_verbose");
            thumbImage = argument.getString("res_thumb_image");
            source = (PhotoConstants.Source) argument
                    .getSerializable("photo_fragment_source");
            photoType = argument.getString("photo_type", "");
            if (photos != null) {
                mergeLoadedPhotos();
                // Counts the album's own photos, so the first loadMore starts after them.
                advanceOffset(photos.size());
            }
        }
    }

    @Override
    public void loadMore() {
        if (!loading && hasMorePhotos()) {
            Call<PhotoAlbumCategory> call = buildRequest();
            // Set after the call is built but before enqueue, so any scroll trigger that arrives
            // while this request is pending is ignored.
            loading = true;
            call.enqueue(new ApiCallback<PhotoAlbumCategory>() {
                @Override
                public void onResponseImpl(Call<PhotoAlbumCategory> call,
                                           retrofit2.Response<PhotoAlbumCategory> response) {
                    if (!response.isSuccessful()) {
                        // An unsuccessful HTTP status and an empty body both take the failure
                        // path, which shows the error and clears loading.
                        onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));
                        return;
                    }
                    PhotoAlbumCategory photoAlbumWrapper = response.body();
                    if (photoAlbumWrapper != null && photoAlbumWrapper.getPhotoAlbums() != null
                            && photoAlbumWrapper.getPhotoAlbums().size() > 0) {
                        photos = photoAlbumWrapper.getPhotoAlbums().get(0).getPhotos();
                        PhotoPresenterImpl.this.mergeLoadedPhotos();
                        // The offset grows by the batch size; e.g. with a total of 50 and a first
                        // album of 24, it goes 24, then 48, then 50, after which no more requests
                        // are made.
                        PhotoPresenterImpl.this.advanceOffset(photos.size());
                        // The fragment then calls buildItems(false), which reads the photos just
                        // assigned.
                        view.appendPhotos();
                        loading = false;
                    } else {
                        onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));
                    }
                }

                @Override
                public void onFailureImpl(Call<PhotoAlbumCategory> call, Throwable t) {
                    view.showLoadError();
                    loading = false;
                }
            });
        }
    }

    private Call<PhotoAlbumCategory> buildRequest() {
        Call<PhotoAlbumCategory> photoAlbumWrapperCall;
        // Page size and offset are the same either way; only the endpoint depends on photoType.
        if ("photo_type_zomaland".equals(photoType)) {
            photoAlbumWrapperCall = RetrofitServiceFactory.create(PhotoDetailsApi.class)
                    .getZomalandPhotos(restaurantId, categoryId, 24,
                            offset, NetworkUtils.buildLanguageParamMap());
        } else {
            photoAlbumWrapperCall = RetrofitServiceFactory.create(PhotoDetailsApi.class)
                    .getPhotos(restaurantId, categoryId, 24,
                            offset, NetworkUtils.buildLanguageParamMap());
        }
        return photoAlbumWrapperCall;
    }

    @Override
    public ArrayList<AdapterItem> buildItems(boolean withHeader) {
        ArrayList<AdapterItem> items = new ArrayList<>();
        if (photos == null) return items;
        if (withHeader) {
            // Reset here so that a rebuild without the merchant header maps taps from position 0.
            headerOffset = 0;
            if (source == PhotoConstants.Source.MERCHANT_PHOTO) {
                PageHeaderItem pageHeaderItem = new PageHeaderItem();
                pageHeaderItem.setPageTitle(albumName);
                pageHeaderItem.setType(4);
                items.add(pageHeaderItem);
                // Built from totalPhotoCount, so the header shows the total photo count.
                HeaderItem2 headerItem = new HeaderItem2(totalPhotoCount);
                items.add(headerItem);
                headerOffset = 2;
            }
        }
        for (ZPhotoDetails.Container container : photos) {
            PhotoItem item = new PhotoItem(container.getPhotoDetails().getThumbUrl());
            items.add(item);
        }
        // The footer reflects the state after this batch: a type 2 spinner if photos remain,
        // otherwise type 3 blank space.
        addFooter(items);
        return items;
    }

    public String getCategoryId() {
        return categoryId;
    }

    private void addFooter(ArrayList<AdapterItem> items) {
        if (hasMorePhotos()) {
            items.add(new AdapterItem(2));
        } else {
            items.add(new AdapterItem(3));
        }
    }

    private boolean hasMorePhotos() {
        return offset < totalPhotoCount;
    }

    private void advanceOffset(int offset) {
        this.offset += offset;
    }

    private void mergeLoadedPhotos() {
        if (loadedPhotos == null) {
            loadedPhotos = new ArrayList<>();
        }
        loadedPhotos.addAll(photos);
    }

    @Override
    public void onPhotoClick(int position) {
        // Turns the adapter position into a loadedPhotos index; e.g. headerOffset 2 and position 5
        // give index 3.
        position = position - headerOffset;
        if (HostHolder.getHost().isEnabled()) {
            // Passes a shallow copy, so pages appended to loadedPhotos later do not change the
            // list already handed over.
            PhotoDetailsModel.getInstance().init(restaurantId,
                    "order_menu_page",
                    restaurantName,
                    new ArrayList<ZPhotoDetails.Container>(loadedPhotos),
                    position, totalPhotoCount, getCategoryId(), thumbImage, localityName);
            view.openDetails();

        } else {
            List<String> photoIds = new ArrayList<>();
            ArrayList<ZPhotoDetails> prefetchedPhotos = new ArrayList<>();
            for (ZPhotoDetails.Container container : loadedPhotos) {
                photoIds.add(container.getPhotoDetails().getId());
                prefetchedPhotos.add(container.getPhotoDetails());
            }
            Bundle bundle = new Bundle();
            bundle.putString("source", "restaurant_page");
            bundle.putBoolean("fromShowPhotos", true);
            bundle.putInt("restaurant_id", restaurantId);
            bundle.putString("restaurant_name", restaurantName);
            bundle.putInt("position", position);
            bundle.putInt("total_photo_count", totalPhotoCount);
            bundle.putInt("res_id", restaurantId);
            // For this photo type the full details travel in the bundle; for any other type only
            // the photo ids do.
            if ("photo_type_zomaland".equals(photoType)) {
                bundle.putSerializable("photos", prefetchedPhotos);
                bundle.putBoolean("photos_prefetched", true);
                bundle.putBoolean("hide_footer", true);
            } else {
                bundle.putSerializable("photo_id_array", (ArrayList<String>) photoIds);
            }

            view.logAnalytics(bundle);
        }
    }

    @Override
    public int getHeaderOffset() {
        return headerOffset;
    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
