/*
 * Holds the photo viewer's state in one shared instance and fetches a category's photos in pages
 * of 24. refresh clears the list, pads it with null slots up to the page holding position, and
 * loads that page; loadPreviousPage fetches the page before it. Each successful response is merged
 * into photos by absolute index. init then rebuilds the matching id and URL lists and sets
 * dataLoaded. Results reach the screen through the PhotoDetailsListener given to setListener,
 * which has to be set before refresh because refresh calls it straight away.
 */
package com.zomato.library.mediakit.photos.photodetails;

import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.photos.api.PhotoDetailsApi;
import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PhotoDetailsModel {

    private int restaurantId;
    private String source;
    private String resName;
    /**
     * Photos by absolute index within the category; a null entry is a slot whose page has not been
     * fetched yet.
     */
    private ArrayList<ZPhotoDetails.Container> photos;
    private int position;
    private int totalCount;
    private String categoryId;
    private String locality;
    private String thumbImage;
    /**
     * True while a previous-page request is in flight, so a second previous-page request is
     * dropped.
     */
    private boolean loadingMore;
    /**
     * Index-aligned with photos: entry i is the URL of photo i, or DUMMY_URL for an unfetched
     * slot.
     */
    private ArrayList<String> photoUrls;
    /**
     * Index-aligned with photos: entry i is the id of photo i, or an empty string for an unfetched
     * slot.
     */
    private ArrayList<String> photoIds;
    private boolean ready;
    private String pageTitle;
    private PhotoDetailsListener listener;

    /**
     * Response callbacks compare themselves against this and drop their results once it has been
     * reset or replaced.
     */
    private static PhotoDetailsModel instance;
    /**
     * Set by init and cleared by reset or when getInstance creates a new instance; the presenter
     * reads it to choose between checking cached data and fetching anew.
     */
    public static boolean dataLoaded = false;


    public static PhotoDetailsModel getInstance() {
        if (instance == null) {
            instance = new PhotoDetailsModel();
            dataLoaded = false;
        }
        return instance;
    }

    /**
     * With the instance gone, any request still in flight ignores its response.
     */
    public static void reset() {
        instance = null;
        dataLoaded = false;
    }

    public void init(int restaurantId, String source, String resName, ArrayList<ZPhotoDetails.Container> photos, int position, int totalCount, String categoryId, String thumbImage, String locality) {
        // The values are stored on the shared instance
        instance.restaurantId = restaurantId;
        instance.source = source;
        instance.resName = resName;
        instance.photos = photos;
        instance.position = position;
        instance.totalCount = totalCount;
        instance.categoryId = categoryId;
        instance.thumbImage = thumbImage;
        instance.locality = locality;
        // Rebuilding both lists here keeps them the same length and order as the photos just
        // stored.
        collectPhotoIds();
        collectPhotoUrls();
        // Clearing the flag lets the next previous-page request go ahead.
        loadingMore = false;
        dataLoaded = true;
    }

    public void setListener(PhotoDetailsListener listener) {
        this.listener = listener;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public ArrayList<ZPhotoDetails.Container> getPhotos2() {
        return photos;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public boolean isReady() {
        return ready;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    private void collectPhotoIds() {
        if (photos == null) {
            photoIds = null;
            return;
        }
        photoIds = new ArrayList<>();
        for (ZPhotoDetails.Container c : photos) {
            // A null slot still gets an entry, so later ids stay at the same index as their
            // photos.
            if (c == null) {
                photoIds.add("");
                continue;
            }
            ZPhotoDetails info = c.getPhotoDetails();
            photoIds.add(info.getId());
        }
    }

    private void collectPhotoUrls() {
        if (photos == null) {
            photoUrls = null;
            return;
        }
        photoUrls = new ArrayList<>();
        for (ZPhotoDetails.Container c : photos) {
            if (c == null) {
                // PhotoPagerAdapter skips loading an image for any page whose URL is this
                // placeholder.
                photoUrls.add(PhotoDetailsModel.DUMMY_URL);
                continue;
            }
            ZPhotoDetails info = c.getPhotoDetails();
            photoUrls.add(info.getUrl());
        }
    }

    public ArrayList<String> getPhotoUrls() {
        return photoUrls;
    }

    static final String DUMMY_URL = "dummy_url";

    /**
     * Reloads, from scratch, the page that contains position. For position 50 the page starts at
     * 48, so 48 null slots are added and loadPhotos(48, false) fills indices 48 to 71.
     */
    public void refresh() {
        listener.onResume2();
        if (photos == null) {
            photos = new ArrayList<>();
        }
        photos.clear();
        // Empty slots stand for the photos before the page that is loaded
        if (currentPageStart() > 0) {
            for (int i = 0; i < currentPageStart(); i++) {
                photos.add(null);
            }
        }
        loadPhotos(currentPageStart(), false);
    }

    /**
     * Requests 24 photos starting at offset. Only previous-page loads (loadMore true) are
     * deduplicated through loadingMore; a refresh always sends its request.
     */
    protected void loadPhotos(final int offset, final boolean loadMore) {
        if (loadMore && loadingMore) {
            return;
        }

        Call<PhotoAlbumCategory> photosCall = RetrofitServiceFactory.create(PhotoDetailsApi.class)
                .getCategoryPhotos(restaurantId, categoryId, 24, offset, NetworkUtils.buildLanguageParamMap());
        if (loadMore) {
            loadingMore = true;
        }
        photosCall.enqueue(new ApiCallback<PhotoAlbumCategory>() {
                    @Override
                    public void onResponseImpl(Call<PhotoAlbumCategory> call, Response<PhotoAlbumCategory> response) {
                        // A response that arrives after reset, or after a new instance has been
                        // created, is discarded.
                        if (instance != PhotoDetailsModel.this) {
                            return;
                        }
                        // An HTTP error and an empty album are both handled as failures.
                        if (!response.isSuccessful()) {
                            onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));

                            return;
                        }
                        PhotoAlbumCategory responseData = response.body();

                        if (responseData == null || responseData.getPhotoAlbums() == null || responseData.getPhotoAlbums().size() <= 0) {
                            onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));
                            return;
                        }

                        // Only the first album in the response is used.
                        ArrayList<ZPhotoDetails.Container> newPhotos = responseData.getPhotoAlbums().get(0).getPhotos();
                        // Each new photo goes to offset plus its index in the response,
                        // overwriting an existing slot or else appending. For offset 24 on a
                        // 72-entry list, slots 24 to 47 are replaced; for offset 48 on a 48-entry
                        // list, all 24 are appended.
                        for (int index = offset; index < (newPhotos.size() + offset); index++) {
                            if (index < photos.size()) {
                                photos.set(index, newPhotos.get(index - offset));
                            } else {
                                photos.add(index, newPhotos.get(index - offset));
                            }
                        }
                        if (loadMore) {
                            loadingMore = false;
                        }

                        // Running init again takes totalCount from the response and rebuilds the
                        // id and URL lists to match the merged photos.
                        init(restaurantId,
                                source,
                                resName,
                                photos,
                                position,
                                responseData.getPhotoAlbums().get(0).getTotalPhotoCount(),
                                categoryId,
                                thumbImage,
                                locality);
                        if (listener != null) {
                            if (loadMore) {
                                listener.onPreviousPageLoaded();
                                // Moving position back one page lets the next loadPreviousPage
                                // reach one page further back. From position 50 the first call
                                // loads offset 24 and position becomes 26; the next call loads
                                // offset 0.
                                position = position - 24;
                            } else {
                                listener.onStart2();
                            }
                        }
                    }

                    @Override
                    public void onFailureImpl(Call<PhotoAlbumCategory> call, Throwable t) {
                        // Clearing the flag lets a failed previous-page load be tried again.
                        if (loadMore) {
                            loadingMore = false;
                        }
                        // Like the success path, this checks the listener for null.
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                });
    }

    /**
     * Asks for the page one step before position, clamped at 0 and aligned to a page boundary.
     * Position 30 gives 6, which aligns to 0; position 10 gives -14, which is clamped to 0.
     */
    public void loadPreviousPage() {
        int loadStart = getPosition() - 24;
        loadPhotos(alignToPage(loadStart < 0 ? 0 : loadStart), true);
    }

    private int currentPageStart() {
        return alignToPage(position);
    }

    // Rounds down to the first index of the page of 24 photos
    private int alignToPage(int position) {
        // Integer division drops the remainder, so 50 gives 48 and 23 gives 0.
        return (position / 24) * 24;
    }
}
