/*
 * Reads the launch extras for PhotosActivity, fetches the restaurant's photo album categories
 * through Retrofit and drives the view through PhotosView. handleExtras checks the bundle and
 * starts fetchAlbums. The queued callback hands a non-empty category and the start position to
 * showAlbums, and routes every other result through onFailureImpl to the empty state. The pending
 * Call is kept so destroy can cancel it, both callbacks return early on a null view, and retry
 * repeats the request from the stored fields.
 */
package com.zomato.library.mediakit.photos.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.photos.api.PhotoDetailsApi;
import com.zomato.ui.android.mvp.BasePresenter;
import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory;

import retrofit2.Call;
import retrofit2.Response;

public class PhotosPresenter implements BasePresenter {
    private PhotosView view;
    private int restaurantId;
    private int position;
    private String restaurantName;
    private String thumbImage;
    private String localityVerbose;
    private String category;
    private String photoType;
    private PhotoAlbumCategory album;
    private Call<PhotoAlbumCategory> albumCall;

    PhotosPresenter(PhotosView view) {
        this.view = view;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Same rule as the merchant presenter: RES_ID must be present and RES_NAME non-empty;
        // otherwise the empty state shows and no request is made.
        if (bundle.containsKey(PhotoConstants.ExtraKeys.RES_ID) &&
                !TextUtils.isEmpty(bundle.getString(PhotoConstants.ExtraKeys.RES_NAME))) {
            restaurantId = bundle.getInt(PhotoConstants.ExtraKeys.RES_ID);
            restaurantName = bundle.getString(PhotoConstants.ExtraKeys.RES_NAME);
            localityVerbose = bundle.getString(PhotoConstants.ExtraKeys.RES_LOCALITY_VERBOSE);
            thumbImage = bundle.getString(PhotoConstants.ExtraKeys.RES_THUMB_IMAGE);
            // POSITION defaults to 0 and PHOTO_TYPE to "", while CATEGORY stays null when absent
            // and goes into the request unchanged.
            position = bundle.getInt(PhotoConstants.ExtraKeys.POSITION, 0);
            category = bundle.getString(PhotoConstants.ExtraKeys.CATEGORY);
            photoType = bundle.getString(PhotoConstants.ExtraKeys.PHOTO_TYPE, "");
            fetchAlbums();
        } else {
            view.showEmptyState(true);
        }
    }

    /**
     * Each call replaces albumCall with a new request, so destroy can cancel only the latest one.
     */
    private void fetchAlbums() {
        view.setLoading(true);
        albumCall = buildAlbumRequest();
        albumCall.enqueue(new ApiCallback<PhotoAlbumCategory>() {
            @Override
            public void onResponseImpl(Call<PhotoAlbumCategory> call,
                                       Response<PhotoAlbumCategory> response) {
                if (view == null) {
                    return;
                }
                // HTTP errors take the same path as network failures. The Throwable's message is
                // the status message followed by the code, e.g. "Not Found404", and onFailureImpl
                // never reads it.
                if (!response.isSuccessful()){
                    onFailureImpl(call,new Throwable(response.message() + response.code()));
                    return;
                }
                album = response.body();
                // A body that is null or has a null or empty album list counts as a failure, so
                // showAlbums is only ever given at least one album.
                if (album != null && album.getPhotoAlbums() != null &&
                        album.getPhotoAlbums().size() != 0) {
                    view.setLoading(false);
                    // Loading is cleared before the albums bind, so the overlay is already hidden
                    // when the tabs appear.
                    view.showAlbums(album, position);
                } else {
                    onFailureImpl(call,new Throwable(response.message() + response.code()));
                }
            }

            @Override
            public void onFailureImpl(Call<PhotoAlbumCategory> call, Throwable t) {
                if (view == null) {
                    return;
                }
                // The stored category is replaced with an empty one, dropping any earlier
                // successful result.
                album = new PhotoAlbumCategory();
                view.setLoading(false);
                view.showEmptyState(true);
            }
        });
    }

    private Call<PhotoAlbumCategory> buildAlbumRequest() {
        PhotoDetailsApi photoDetailsApi = RetrofitServiceFactory.create(PhotoDetailsApi.class);
        // Sends the restaurant id and the category from the extras, the fixed arguments 24 and 0,
        // and the language parameters built by NetworkUtils.
        return photoDetailsApi.fetchPhotoAlbums(restaurantId, category,
                24, 0, NetworkUtils.buildLanguageParamMap());
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getPhotoType() {
        return photoType;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getLocalityVerbose() {
        return localityVerbose;
    }

    /**
     * Goes through fetchAlbums again, so the loading state shows once more and albumCall points to
     * the new request.
     */
    public void retry() {
        fetchAlbums();
    }

    /**
     * Cancels any pending album request and drops the view reference, so the callback does not
     * reach the activity after it is destroyed.
     */
    @Override
    public void destroy() {
        if (albumCall != null) {
            albumCall.cancel();
        }
        view = null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
