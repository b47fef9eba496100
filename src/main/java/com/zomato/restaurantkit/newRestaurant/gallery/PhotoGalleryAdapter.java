/*
 * Feeds a ViewPager with restaurant photos and videos, where the page count can exceed the items
 * loaded so far. Known entries render as tappable photos, video thumbnails with a play button, or
 * blank pages. Positions past the list trigger CategoryPhotosLoader, which first writes
 * placeholders, then fills in photo details, notifies the pager and binds the waiting page. Photos
 * with an id but no URL get their details from PhotoDetailsApi before the image loads. Taps and
 * load results go out through three optional listeners, and getPhotos hands out the shared list to
 * callers that map positions.
 */
package com.zomato.restaurantkit.newRestaurant.gallery;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.environment.HostEnvironmentHolder;
import com.zomato.restaurantkit.newRestaurant.photos.CategoryPhotosLoader;
import com.zomato.restaurantkit.newRestaurant.photos.PhotoDetailsApi;
import com.zomato.ui.android.media.MediaItem;
import com.zomato.ui.android.video.data.BaseVideoData;
import com.zomato.ui.android.video.data.VideoAllControlsType1Data;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.data.image.ImageData;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("WeakerAccess")
public class PhotoGalleryAdapter extends PagerAdapter {

    /**
     * Views of one page, passed to the async loaders so the image can be bound when data arrives.
     */
    private class PhotoViewHolder {
        ImageView imageView;
        ZIconFontTextView videoButton;
        ProgressBar progressBar;

        PhotoViewHolder(View view) {
            imageView = view.findViewById(R.id.item_restaurant_page_image_view);
            progressBar = view.findViewById(R.id.progress_bar_restaurant_header_pager_item);
            videoButton = view.findViewById(R.id.item_restaurant_page_video_view_button);
        }
    }

    public interface PhotoPageListener {
        void onPageLoaded(int position);

        void onPageLoadFailed(int position);
    }

    public interface PhotoActionListener {
        void onPhotoAction(int resId, String type, int position, String url);

        void onVideoAction(BaseVideoData baseVideoData);
    }

    public interface PhotoClickListener {
        void onPhotoClick(int position);
    }

    /**
     * Index matches pager position; entries may be null or detail-less placeholders while pages
     * load.
     */
    private ArrayList<MediaItem> photos;
    /**
     * Pager page count, which may be larger than the photos list.
     */
    private int photoCount;
    private int restaurantId;
    private PhotoPageListener pageListener;
    private PhotoClickListener photoClickListener;
    private PhotoActionListener photoActionListener;
    private boolean highQualityEnabled = true;
    private String photoSource;


    /**
     * Copies the given items into a new list sized for photoCount, which must not be negative.
     */
    public PhotoGalleryAdapter(List<MediaItem> photos, int photoCount, int restaurantId, String photoSource){
        this.photos = new ArrayList<>(photoCount);
        this.photos.addAll(photos);
        this.photoCount = photoCount;
        this.restaurantId = restaurantId;
        this.photoSource = photoSource;
    }

    @Override
    public int getCount() {
        return photoCount;
    }

    /**
     * Changes only the page count and does not call notifyDataSetChanged.
     */
    public void setPhotoCount(int photoCount){
        this.photoCount = photoCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged rebuild all live pages, so
        // placeholder pages pick up loaded details.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ZLogger.logInfo("test_", "inst item= " + position);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        View view;
        // Known entries are rendered by type; positions not yet in the list start a page load.
        if(position < photos.size()) {
            final MediaItem item = photos.get(position);

            if(item != null && item.getType() != null && (item.getType().equals("clickable_photo")
                    || item.getType().equals("FAKE_REVIEW_BANNER"))) {
                view = inflater.inflate(R.layout.item_restaurant_photos_pager, null);
                PhotoViewHolder holder = new PhotoViewHolder(view);
                holder.imageView.setOnClickListener(clickedView -> onPhotoItemClicked(item, position, clickedView));
                bindPhoto(position, holder);
            } else if(item != null && item.getType() != null && item.getType().equals("media")){
                view = inflater.inflate(R.layout.item_restaurant_photos_pager_video_item, null);
                ViewUtilsKt.setOvalBackground(view.findViewById(R.id.item_restaurant_page_video_view_button),
                        view.getContext().getResources().getColor(R.color.color_black_alpha_fifty),
                        view.getContext().getResources().getColor(R.color.sushi_white),
                        view.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_stoke_width_small));
                PhotoViewHolder holder = new PhotoViewHolder(view);
                final NetworkVideoData networkVideoData = photos.get(position).getVideoData();
                // Without video data the page stays a video layout with no thumbnail and no click
                // handling.
                if(networkVideoData != null){
                    View.OnClickListener clickListener = clickedView -> onVideoItemClicked(item, position, networkVideoData, clickedView);

                    holder.imageView.setOnClickListener(clickListener);
                    holder.videoButton.setOnClickListener(clickListener);

                    final ImageData thumb = networkVideoData.getThumbnail();
                    if(thumb != null)
                        ZImageLoader.load(holder.imageView, thumb.getUrl());
                }
            } else {
                // Null entries and entries of any other type get an empty view, so the pager still
                // has a page.
                view = new View(container.getContext());
            }
        } else {
            // Not yet loaded: taps report only the position, and loadMorePhotos binds the image
            // when details arrive.
            view = inflater.inflate(R.layout.item_restaurant_photos_pager, null);
            PhotoViewHolder holder = new PhotoViewHolder(view);
            holder.imageView.setOnClickListener(clickedView -> onPhotoClicked(position, clickedView));
            loadMorePhotos(position, holder);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Reports an "image" action with the photo URL, or an empty string when the URL is missing,
     * only if details exist. Then it reports the plain click, in that order.
     */
    private void onPhotoItemClicked(MediaItem item, int itemPosition, View v){

        if(photoActionListener != null){
            ZPhotoDetails photoDetails = item.getPhotoDetails();
            if(photoDetails != null){
                String url = photoDetails.getUrl();
                if(url == null) url = "";
                photoActionListener.onPhotoAction(restaurantId, "image", itemPosition, url);
            }
        }
        if(photoClickListener != null){
            photoClickListener.onPhotoClick(itemPosition);
        }
    }

    /**
     * Reports a "video" action when the item has video data, and forwards the video as
     * VideoAllControlsType1Data whenever an action listener is set. Video taps never reach
     * photoClickListener.
     */
    private void onVideoItemClicked(MediaItem item, int itemPosition, NetworkVideoData videoBaseData, View v){
        if(photoActionListener != null){
            NetworkVideoData videoData = item.getVideoData();
            if(videoData != null){
                String url = videoData.getUrl();
                if(url == null) url = "";
                photoActionListener.onPhotoAction(restaurantId, "video", itemPosition, url);
            }
            photoActionListener.onVideoAction(new VideoAllControlsType1Data(videoBaseData));
        }
    }

    private void onPhotoClicked(int position, View v){
        if(photoClickListener != null){
            photoClickListener.onPhotoClick(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Loads a page of up to four photos starting at position. Example: photoCount 10, position 8
     * and two videos in the first eight entries give a loader start of 6 and 2 children. Only
     * RejectedExecutionException from the loader is caught and logged.
     */
    private void loadMorePhotos(final int position, final PhotoViewHolder holder){
        try {
            int mediaItemsWithPosition = 0;
            // Only entries already in the list are checked. Positions past the list end count as
            // photos.
            for(int i = 0; i < position && i < photos.size(); i++){
                if(photos != null && photos.get(i) != null && photos.get(i).getType() != null
                        && "media".equals(photos.get(i).getType()))
                    mediaItemsWithPosition++;
            }

            // The loader works in photo-only indexes, so videos before position are subtracted
            // here and added back as photoOffset in the callbacks.
            int startPosition = position - mediaItemsWithPosition;
            if(startPosition < 0) startPosition = 0;

            int children;

            // Requests never run past photoCount: children is the smaller of 4 and the pages left.
            int childrenRemaining = photoCount - position;
            if(childrenRemaining < 4){
                children = childrenRemaining;
            } else {
                children = 4;
            }

            final int photoOffset = mediaItemsWithPosition;

            CategoryPhotosLoader categoryPhotosLoader =
                    new CategoryPhotosLoader(restaurantId, startPosition, children, photoSource) {
                @Override
                protected void onPageRequested(int position, int children) {
                    int absolutePos = position + photoOffset;

                    ZLogger.logInfo("test_", "asyncstart position = " + absolutePos + "load more = " + children);
                    //we dont have any info about these yet
                    try {
                        // Marks the requested range with detail-less placeholders. set throws once
                        // an index reaches the list end, and the catch then appends null slots
                        // until the list covers absolutePos + children.
                        for (int i = absolutePos; i < absolutePos + children; i++) {
                            photos.set(i, new MediaItem("clickable_photo", null, null));
                        }
                    } catch (Exception e){
                        // pad the list up to the requested range
                        int currentIndex = photos.size();
                        while(currentIndex < absolutePos + children) {
                            photos.add(currentIndex++, null);
                        }
                    }
                    ZLogger.logInfo("test_", "asyncstart end , size = " + photos.size());
                }

                @Override
                protected void onPhotosLoaded(ArrayList<ZPhotoDetails> photoIds, int position, int children){
                    int mPosition = position + photoOffset;
                    ZLogger.logInfo("test_", "asyncend position = " + mPosition + "count = " + children);
                    // Results replace entries already in range and are appended past the end. Then
                    // every page is rebuilt, and the page that asked is bound through its own
                    // holder.
                    if(!ListUtils.isEmpty(photoIds) && photos != null) {
                        for (int i = 0; i < photoIds.size(); i++) {
                            if((mPosition + i) < photos.size())
                                photos.set(mPosition + i, new MediaItem("clickable_photo", null, photoIds.get(i)));
                            else
                                photos.add(new MediaItem("clickable_photo", null, photoIds.get(i)));
                        }

                        notifyDataSetChanged();

                        bindPhoto(mPosition, holder);
                    }
                    ZLogger.logInfo("test_", "asyncend end , size = " + photos.size());
                }
            };

            categoryPhotosLoader.load();
        } catch (RejectedExecutionException rejectedExecutionException){
            ZCrashLogger.logException(rejectedExecutionException);
        }

    }

    /**
     * Fetches details asynchronously; a failure, or a response without an id or URL, leaves the
     * page blank. The image then loads with position 0, so it is reported to the page listener as
     * page 0 and uses the first-page quality setting.
     */
    private void fetchPhotoDetails(final PhotoViewHolder holder, final String photoId) {
        RetrofitServiceFactory.create(PhotoDetailsApi.class).fetchPhotoDetails(photoId, AppPreferences.getUid(),
                "both", HostEnvironmentHolder.getEnvironment().getRequestParams()).enqueue(new Callback<ZPhotoDetails>() {
            @Override
            public void onResponse(Call<ZPhotoDetails> call, Response<ZPhotoDetails> response) {
                ZPhotoDetails photoDetails = response.body();
                if (photoDetails == null || Strings.isBlank(photoDetails.getId()) || Strings.isBlank(photoDetails.getUrl()))
                    return;

                loadImage(holder, photoDetails.getUrl(), 0);
            }

            @Override
            public void onFailure(Call<ZPhotoDetails> call, Throwable t) {
            }
        });
    }


    /**
     * Photo-type entries with details load their URL directly, or fetch details when only the id
     * is known; a banner may proceed without an id. Photo entries without details do nothing.
     * Every other entry, including null padding slots, asks loadMorePhotos for the page covering
     * position.
     */
    private void bindPhoto(final int position, final PhotoViewHolder holder){

        if(photos.get(position) != null && photos.get(position).getType() != null &&
                ("clickable_photo".equals(photos.get(position).getType())
                        || "FAKE_REVIEW_BANNER".equals(photos.get(position).getType()))) {

            if (photos.get(position).getPhotoDetails() != null) {
                ZPhotoDetails photoDetails = photos.get(position).getPhotoDetails();
                if (!TextUtils.isEmpty(photoDetails.getId()) ||
                        "FAKE_REVIEW_BANNER".equals(photos.get(position).getType())) {
                    if (!TextUtils.isEmpty(photoDetails.getUrl())) {
                        loadImage(holder, photoDetails.getUrl(), position);
                    } else {
                        fetchPhotoDetails(holder, photoDetails.getId());
                    }
                }
            }
        } else {
            loadMorePhotos(position, holder);
        }

    }

    /**
     * Reports success or failure with position to the page listener when one is set. The
     * higher-quality setting applies only to pages after the first: position 0, or
     * highQualityEnabled off, always passes the other setting.
     */
    private void loadImage(final PhotoViewHolder holder, final String url, final int position) {
        if (holder == null || holder.imageView == null)
            return;
        ZImageLoader.LoadingListener listener = new ZImageLoader.LoadingListener() {
            @Override
            public void onLoadingStarted(View view) {

            }

            @Override
            public void onLoadingFailed(View view) {
                if (pageListener == null)
                    return;
                pageListener.onPageLoadFailed(position);
            }

            @Override
            public void onLoadingComplete(View view, Bitmap bitmap) {
                if (pageListener == null)
                    return;
                pageListener.onPageLoaded(position);
            }
        };
        ZImageLoader.load(holder.imageView, holder.progressBar, url,
                (highQualityEnabled && position != 0) ? 2 : 6, listener);
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setPageListener(PhotoPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setPhotoClickListener(PhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setPhotoActionListener(PhotoActionListener photoActionListener){
        this.photoActionListener = photoActionListener;
    }

    public void setHighQualityEnabled(boolean highQualityEnabled) {
        this.highQualityEnabled = highQualityEnabled;
    }

    /**
     * Returns the live list, not a copy, so callers see placeholders and later loads.
     */
    public ArrayList<MediaItem> getPhotos() {
        return photos;
    }

    /**
     * Replaces contents in place so the list returned by getPhotos stays the same object; passing
     * that same list skips the clear. photoCount is left as is.
     */
    public void setPhotos(List<MediaItem> photos){
        if(photos != this.photos) {
            this.photos.clear();
            if(!ListUtils.isEmpty(photos))
                this.photos.addAll(photos);
        }
        notifyDataSetChanged();
    }


}
