/*
 * Fetches one page of a restaurant's category photos and reports it to a subclass. load first
 * calls onPageRequested, then enqueues the CategoryPhotosApi request built from the constructor's
 * values plus language parameters, and later calls onPhotosLoaded. The two abstract hooks are the
 * only output, so each subclass decides what to show. Offset and limit are fixed at construction,
 * so fetching another page takes a new loader.
 */
package com.zomato.restaurantkit.newRestaurant.photos;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public abstract class CategoryPhotosLoader {
    private int resId = 0;
    private int offset = 0;
    private int limit = 0;
    private String category = "";

    protected CategoryPhotosLoader(int resId, int offset, int limit, String category) {
        this.resId = resId;
        this.offset = offset;
        this.limit = limit;
        this.category = category;
    }

    public void load() {
        onPageRequested(offset, limit);

        RetrofitServiceFactory.create(CategoryPhotosApi.class)
                .fetchCategoryPhotos(resId, offset, limit, category, NetworkUtils.buildLanguageParamMap())
                .enqueue(new ApiCallback<PhotoAlbumResponse>() {
                    @Override
                    public void onResponseImpl(Call<PhotoAlbumResponse> call, Response<PhotoAlbumResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            PhotoAlbumResponse res = response.body();
                            // Uses only the first album. A missing or empty album list, or an
                            // album without photos, yields an empty list rather than null.
                            PhotoAlbum photoAlbum = ListUtils.isEmpty(res.photoAlbums) ? null : res.photoAlbums.get(0);
                            ArrayList<ZPhotoDetails> photos = photoAlbum == null || ListUtils.isEmpty(photoAlbum.getPhotos())
                                    ? new ArrayList<ZPhotoDetails>() : photoAlbum.getPhotoList();
                            onPhotosLoaded(photos, offset, limit);
                        } else {
                            // A non-successful status or an empty body is passed to onFailure with
                            // a generic exception instead of being treated as a page here.
                            onFailure(call, new Exception("error"));
                        }
                    }

                    @Override
                    public void onFailureImpl(Call<PhotoAlbumResponse> call, Throwable t) {
                        // A network failure still reports the page, as an empty list, so the
                        // subclass gets the same callback for success and failure and cannot tell
                        // them apart from it.
                        onPhotosLoaded(new ArrayList<ZPhotoDetails>(), offset, limit);
                    }

                });
    }

    protected abstract void onPageRequested(int offset, int limit);

    protected abstract void onPhotosLoaded(ArrayList<ZPhotoDetails> photos, int offset, int limit);

}
