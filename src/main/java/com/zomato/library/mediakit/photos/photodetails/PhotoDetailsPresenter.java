/*
 * Connects the photo screen to the shared PhotoDetailsModel and decides what the screen shows for
 * each photo. onCreate either configures a fresh model from the launch bundle and starts a load,
 * mapping the model's listener events to screen calls, or checks data already held by the model
 * and shows it at once. The ready flag is set after a successful load or a passed check. It gates
 * photo selection, tag and id lookups, and prefetching. For the "order_menu_page" source,
 * prefetchPhotos appends further pages to the model's list.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.photos.api.PhotoDetailsApi;
import com.zomato.library.mediakit.photos.utils.TimestampFormatter;
import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

class PhotoDetailsPresenter implements PhotoDetailsPresenterView {
    private PhotoDetailsScreen view;
    private PhotoDetailsModel model;

    PhotoDetailsPresenter(PhotoDetailsScreen view) {
        this.view = view;
    }

    /**
     * Set once loaded data can be read by index; lookups that need photos return early, or return
     * a default value, while it is false.
     */
    private boolean ready;

    @Override
    public void onCreate(final Bundle bundle) {
        model = PhotoDetailsModel.getInstance();

        // When the model holds no loaded data, the bundle supplies the query and refresh starts a
        // network load; with a null bundle nothing is loaded.
        if (!PhotoDetailsModel.dataLoaded) {
            if (bundle != null) {
                // Success events call showLoadResult with false and mark the presenter ready, a
                // failure calls it with true, and the start of a refresh shows the loading state.
                model.setListener(new PhotoDetailsListener() {
                    @Override
                    public void onPreviousPageLoaded() {
                        view.showLoadResult(false, bundle);
                        view.showRefreshedContent();
                        ready = true;
                    }

                    @Override
                    public void onStart2() {
                        view.showLoadResult(false, bundle);
                        view.showContent();
                        ready = true;
                    }

                    @Override
                    public void onResume2() {
                        view.showLoading();
                    }

                    @Override
                    public void onStop() {
                        view.showLoadResult(true, bundle);
                    }

                    @Override
                    public void onPreUnlock() {

                    }
                });
                // Each extra overrides the model only when it is present; Bundle.getInt returns 0
                // for a missing key, so a missing res_id is skipped while a missing position sets
                // position 0.
                if (!TextUtils.isEmpty(bundle.getString("source"))) {
                    model.setSource(bundle.getString("source"));
                }
                if (bundle.getInt("res_id") > 0) {
                    model.setRestaurantId(bundle.getInt("res_id"));
                }
                if (bundle.getString("category_id") != null) {
                    model.setCategoryId(bundle.getString("category_id"));
                }
                if (bundle.getString("res_locality_verbose") != null) {
                    model.setLocality(bundle.getString("res_locality_verbose"));
                }
                if (bundle.getString("res_thumb_image") != null) {
                    model.setThumbImage(bundle.getString("res_thumb_image"));
                }
                if (bundle.getString("category_id") != null) {
                    model.setCategoryId(bundle.getString("category_id"));
                }
                if (bundle.getString("res_name") != null) {
                    model.setResName(bundle.getString("res_name"));
                }
                if (bundle.getInt("position") >= 0) {
                    model.setPosition(bundle.getInt("position"));
                }
                // Must follow setListener, since refresh calls the listener before it loads.
                model.refresh();
            }
        } else {
            // Cached data is checked field by field, and the first failing check clears ready and
            // returns without showing content. "order_menu_page", matched ignoring case, also
            // requires a category id; "order_reviews_page", matched exactly, does not.
            if (model.getSource().equalsIgnoreCase("order_menu_page")) {
                ready = true;
                if (model.getRestaurantId() <= 0) {
                    ready = false;
                    return;
                }
                if (TextUtils.isEmpty(model.getResName())) {
                    ready = false;
                    return;
                }
                if (model.getPhotos2() == null) {
                    ready = false;
                    return;
                }
                if (model.getPosition() < 0) {
                    ready = false;
                    return;
                }
                if (model.getTotalCount() <= 0) {
                    ready = false;
                    return;
                }
                if (TextUtils.isEmpty(model.getCategoryId())) {
                    ready = false;
                    return;
                }
            } else if (model.getSource().equals("order_reviews_page")) {
                ready = true;
                if (model.getRestaurantId() <= 0) {
                    ready = false;
                    return;
                }
                if (TextUtils.isEmpty(model.getResName())) {
                    ready = false;
                    return;
                }
                if (model.getPhotos2() == null) {
                    ready = false;
                    return;
                }
                if (model.getPosition() < 0) {
                    ready = false;
                    return;
                }
                if (model.getTotalCount() <= 0) {
                    ready = false;
                    return;
                }
            }
            // Also reached for any other source, in which case ready keeps its previous value.
            view.showContent();
        }
    }

    @Override
    public String getCategoryId() {
        return model.getCategoryId();
    }

    /**
     * Fills the header for the photo at position, ignoring calls before data is ready or beyond
     * the end of the loaded list.
     */
    @Override
    public void onPhotoSelected(int position) {
        if (!ready) {
            return;
        }
        if (position >= model.getPhotos2().size()) {
            return;
        }
        ZPhotoDetails photoDetails = model.getPhotos2().get(position).getPhotoDetails();
        if (photoDetails == null) {
            return;
        }
        int restaurantId = model.getRestaurantId();
        String resName = model.getResName();
        String locality = model.getLocality();
        // A timestamp of 0 is treated as absent and shown as an empty string.
        String timeStamp = photoDetails.getTimestamp() != 0 ? TimestampFormatter.format(photoDetails.getTimestamp()) : "";
        // For the first upload type checked, a missing uploader thumbnail makes the screen finish;
        // uploader details need a non-blank restaurant name and a user name, and otherwise only
        // locality and time are shown.
        if (photoDetails.isInstagramUpload()) {
            if (photoDetails.getUser() == null || TextUtils.isEmpty(photoDetails.getUser().get_thumb_image())) {
                view.showFinish();
            } else {
                if (photoDetails.getUser().isVerifiedUser()) {
                    view.showVerifiedUserImage(photoDetails.getUser().get_thumb_image());
                } else {
                    view.showUserImage(photoDetails.getUser().get_thumb_image());
                }
            }
            if (TextUtils.isEmpty(resName)
                    || model.getResName().trim().length() == 0
                    || TextUtils.isEmpty(photoDetails.getUserName())) {
                view.showPhotoInfo(locality, timeStamp);
            } else {
                view.showUploaderInfo(resName, photoDetails.getUserName(), locality, timeStamp);
            }
        } else if (photoDetails.isZomatoPhoto()) {
            // This type always shows its own header; restaurant details need a positive restaurant
            // id and a non-empty name.
            view.showZomatoPhotoHeader();
            if (restaurantId > 0
                    && !TextUtils.isEmpty(resName)) {
                view.showRestaurantPhotoInfo(resName, locality, timeStamp);
            } else {
                view.showPhotoInfo(locality, timeStamp);
            }
        } else if (photoDetails.isOwnerUpload()) {
            // The model's thumbnail image, when set, is passed to showLocality for owner uploads.
            if (!TextUtils.isEmpty(model.getThumbImage())) {
                view.showLocality(model.getThumbImage());
            }
            if (restaurantId > 0
                    && !TextUtils.isEmpty(resName)) {
                view.showOwnerPhotoInfo(resName, locality, timeStamp);
            } else {
                view.showPhotoInfo(locality, timeStamp);
            }
        } else {
            // The remaining uploads need a user; without one, no header is shown.
            if (photoDetails.getUser() == null) {
                return;
            }
            if (!TextUtils.isEmpty(photoDetails.getUser().get_thumb_image())) {
                if (photoDetails.getUser().isVerifiedUser()) {
                    view.showVerifiedUserImage(photoDetails.getUser().get_thumb_image());
                } else {
                    view.showUserImage(photoDetails.getUser().get_thumb_image());
                }
            }
            // Type: 2 tags and restaurant, 0 tags only, 1 restaurant only, 3 neither
            if (photoDetails.getTagWithMap() != null
                    && !photoDetails.getTagWithMap().isEmpty()
                    && restaurantId > 0
                    && !TextUtils.isEmpty(resName)
                    && model.getResName().trim().length() > 0) {
                // For example, tags with restaurant id 0 skip this branch and give type 0, while
                // no tags and a named restaurant give type 1.
                view.showTaggedPhoto(photoDetails.getUser().get_name(), photoDetails.getUser().getId(), 2, position, locality, timeStamp);
            } else if (photoDetails.getTagWithMap() != null
                    && !photoDetails.getTagWithMap().isEmpty()) {
                view.showTaggedPhoto(photoDetails.getUser().get_name(), photoDetails.getUser().getId(), 0, position, locality, timeStamp);
            } else if (restaurantId > 0
                    && !TextUtils.isEmpty(resName)
                    && resName.trim().length() > 0) {
                view.showTaggedPhoto(photoDetails.getUser().get_name(), photoDetails.getUser().getId(), 1, position, locality, timeStamp);
            } else {
                view.showTaggedPhoto(photoDetails.getUser().get_name(), photoDetails.getUser().getId(), 3, position, locality, timeStamp);
            }
        }
    }

    @Override
    public int getPosition() {
        return model.getPosition();
    }

    @Override
    public String getPageTitle() {
        return model.getPageTitle();
    }

    public int getTotalCount() {
        return model.getTotalCount();
    }

    @Override
    public int getRestaurantId() {
        return model.getRestaurantId();
    }

    @Override
    public String getResName() {
        return model.getResName();
    }

    @Override
    public ArrayList<String> getPhotoUrls() {
        return model.getPhotoUrls();
    }

    @Override
    public String getSource() {
        return model.getSource();
    }

    @Override
    public Map<Integer, String> getTagsForPhoto(int position) {
        // Once ready, reads straight from the model with no bounds check; before that it returns
        // null.
        if (!ready) {
            return null;
        }
        return model.getPhotos2().get(position).getPhotoDetails().getTagWithMap();
    }

    /**
     * For "order_menu_page" only, and only while position is below the total count, fetches 24
     * photos starting at position. A successful page is appended to the end of the model's photo
     * list and its URLs go to showMorePhotos; any failure reports the position through
     * onPhotosLoadFailed.
     */
    @Override
    public void prefetchPhotos(final int position) {
        if (!ready) {
            return;
        }
        if (model.getSource().equalsIgnoreCase("order_menu_page")
                && canPrefetch(position)) {
            RetrofitServiceFactory.create(PhotoDetailsApi.class)
                    .getCategoryPhotos(model.getRestaurantId(), model.getCategoryId(), 24, position, NetworkUtils.buildLanguageParamMap())
                    .enqueue(new ApiCallback<PhotoAlbumCategory>() {
                        @Override
                        public void onResponseImpl(Call<PhotoAlbumCategory> call, Response<PhotoAlbumCategory> response) {
                            if (!response.isSuccessful()) {
                                onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));
                                return;
                            }
                            PhotoAlbumCategory responseData = response.body();

                            if (responseData == null || responseData.getPhotoAlbums() == null || responseData.getPhotoAlbums().size() <= 0) {
                                onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));
                                return;
                            }

                            // The model's URL and id lists are not rebuilt here; they keep their
                            // earlier contents until the next init.
                            addPhotos(responseData.getPhotoAlbums().get(0).getPhotos());
                            ArrayList<String> nextUrls = toUrls(responseData.getPhotoAlbums().get(0).getPhotos());
                            view.showMorePhotos(nextUrls);
                        }

                        @Override
                        public void onFailureImpl(Call<PhotoAlbumCategory> call, Throwable t) {
                            view.onPhotosLoadFailed(position);
                        }
                    });
        }
    }

    @Override
    public String getPhotoIdAt(int position) {
        if (!ready) {
            return null;
        }
        return model.getPhotos2().get(position).getPhotoDetails().getId();
    }

    @Override
    public int getRestaurantIdAt(int position) {
        if (!ready) {
            return 0;
        }
        return model.getRestaurantId();
    }

    @Override
    public String getResNameAt(int position) {
        if (!ready) {
            return null;
        }
        return model.getResName();
    }

    @Override
    public String getThumbImage() {
        return model.getThumbImage();
    }

    @Override
    public String getLocality() {
        return model.getLocality();
    }

    @Override
    public boolean isOrderMenu() {
        return ready && model.getSource().equals("order_menu_page");
    }

    @Override
    public boolean isReady() {
        return model.isReady();
    }

    @Override
    public void onDestroy() { }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Appends at the end of the list rather than at an index, and ignores a null or empty page.
     */
    private void addPhotos(ArrayList<ZPhotoDetails.Container> photos) {
        if (photos == null || photos.size() == 0) {
            return;
        }
        model.getPhotos2().addAll(photos);
    }

    /**
     * Never returns null; an empty list stands for a missing or empty page.
     */
    private ArrayList<String> toUrls(ArrayList<ZPhotoDetails.Container> photos) {
        ArrayList<String> urls = new ArrayList<>();
        if (photos == null || photos.size() == 0) {
            return urls;
        }
        for (ZPhotoDetails.Container photo : photos) {
            urls.add(photo.getPhotoDetails().getUrl());
        }
        return urls;
    }

    /**
     * Repeats the ready and source checks and stops once position reaches the total count; with 60
     * photos, position 48 may prefetch but position 60 may not.
     */
    private boolean canPrefetch(int position) {
        if (!ready) {
            return false;
        }

        return model.getSource().equals("order_menu_page") && position < model.getTotalCount();
    }

    @Override
    public boolean isWithinTotal(int position) {
        return position < getTotalCount();
    }

    @Override
    public void loadPreviousPage() {
        model.loadPreviousPage();
    }
}
