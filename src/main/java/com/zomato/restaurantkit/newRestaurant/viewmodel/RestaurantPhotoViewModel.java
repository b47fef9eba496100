/*
 * Backs a pager item that shows a restaurant's photos and videos, and binds its state to a layout.
 * onBind copies a MediaCarouselData into fields and hands it to bindData. bindData builds the
 * PhotoGalleryAdapter on the first call and pushes new photos into that adapter on later calls.
 * The listener from getPageChangeListener runs on each page selection: it marks that item viewed,
 * builds one impression event, stores the index and recomputes the previous/next flags. The
 * setters call notifyPropertyChanged, and onBind ends with a single notifyChange, so the layout
 * re-reads the getters. The reviews-carousel part of the contract returns fixed values.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils;
import com.zomato.restaurantkit.newRestaurant.gallery.PhotoGalleryAdapter;
import com.zomato.ui.android.media.MediaBadge;
import com.zomato.ui.android.media.MediaCarouselData;
import com.zomato.ui.android.media.MediaCarouselListener;
import com.zomato.ui.android.media.MediaItem;
import com.zomato.ui.android.media.ReviewsCarouselViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener;
import com.zomato.ui.android.video.data.BaseVideoData;
import com.zomato.ui.android.video.toro.media.PlaybackInfo;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.List;

public class RestaurantPhotoViewModel extends ItemViewModel<Object>
    implements PhotoGalleryAdapter.PhotoPageListener,
    PhotoGalleryAdapter.PhotoActionListener,
    ReviewsCarouselViewModel {

  /**
   * Null until the first bind whose data RestaurantUtils.createPhotoGallery turns into an adapter,
   * so most methods check it before use.
   */
  private PhotoGalleryAdapter adapter;
  private boolean previousEnabled = false;
  private boolean nextEnabled = false;
  private boolean restricted = false;
  private boolean showPhotoCount = false;
  private int displayMode;
  private boolean swipeEnabled = true;
  private boolean progressVisible = false;
  private boolean navigationEnabled = true;
  /**
   * Holds the loaded count after a bind, then -1 or 1 after showPrevious or showNext.
   */
  private int mediaCount = 0;
  private int totalCount = 0;
  private String imageUrl = "";
  private String title = "";
  /**
   * Starts at 0 and becomes 1 on the first bind with non-null data.
   */
  private Float opacity = 0f;
  private MediaBadge photoInfo;
  private int currentIndex = 0;
  private int totalPhotos;
  private FakeReviewsHeaderBanner headerBanner;
  private MediaCarouselListener listener;
  private boolean loading;
  /**
   * Used by getImageUrl only while imageUrl is empty and the first page is current.
   */
  private String fallbackUrl = "";

  public RestaurantPhotoViewModel(MediaCarouselListener listener) {
    this.listener = listener;
  }

  @Override
  public void setItem(Object item) {
    // An item of any other type throws ClassCastException here; a null item passes the cast and
    // onBind ignores it.
    onBind((MediaCarouselData) item);
  }

  @Override
  public int getColumnCount() {
    return 6;
  }

  @Override
  public PagerAdapter getPagerAdapter() {
    return getAdapter();
  }

  @Override
  public ViewPager.OnPageChangeListener getPageChangeListener() {
    // A new listener object is built on each call, and getOnPageChangeListener delegates here too.
    return new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        markPhotoViewed(position);
        currentIndex = position;

        if (adapter == null) {
          return;
        }

        updateNavigation(position);
        // Sent after updateNavigation, so bindings that read the index see arrows that already
        // match it.
        notifyPropertyChanged(BR.currentIndex);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // Do nothing
      }
    };
  }

  /**
   * Sets the viewed flag before tracking, so each item builds at most one impression. Only a
   * "clickable_photo" with photo details or a "media" item with video data builds an event, and
   * its URL is the id, with null turned into "". Items of other types are marked viewed and build
   * no event.
   */
  private void markPhotoViewed(int position) {
    MediaItem media = adapter.getPhotos().get(position);
    if (!media.isViewed()) {
      media.setViewed(true);
      if (media.getType() != null && media.getType().equals("clickable_photo")) {
        ZPhotoDetails photoDetails = media.getPhotoDetails();
        if (photoDetails != null) {
          String photoId = photoDetails.getUrl();
          if (photoId == null) {
            photoId = "";
          }
          trackImpression(adapter.getRestaurantId(), "image", position, photoId);
        }
      } else if (media.getType() != null && media.getType().equals("media")) {
        NetworkVideoData networkVideoData = media.getVideoData();
        if (networkVideoData != null) {
          String photoId = networkVideoData.getUrl();
          if (photoId == null) {
            photoId = "";
          }
          trackImpression(adapter.getRestaurantId(), "video", position, photoId);
        }
      }
    }
  }

  /**
   * With 5 pages, position 0 gives next false and previous true, and position 4 gives next true
   * and previous false. With a single page both are false, because position 0 is also count - 1.
   */
  private void updateNavigation(int position) {
    if (adapter != null) {
      if (position == 0 || adapter.getCount() == 1) {
        setNextEnabled(false);
      } else {
        setNextEnabled(true);
      }

      if (position == adapter.getCount() - 1) {
        setPreviousEnabled(false);
      } else {
        setPreviousEnabled(true);
      }
    }
  }

  /**
   * Notifies only when the value changes, so repeated calls with the same value cost nothing.
   */
  public void setPreviousEnabled(boolean enabled) {
    if (previousEnabled == enabled) {
      return;
    }

    previousEnabled = enabled;
    notifyPropertyChanged(BR.previousEnabled);
  }

  public void setNextEnabled(boolean enabled) {
    if (nextEnabled == enabled) {
      return;
    }

    nextEnabled = enabled;
    notifyPropertyChanged(BR.nextEnabled);
  }

  /**
   * Uses the same index rule as updateNavigation, gated by enabled. At index 2 of 5, true gives
   * both flags true and false gives both false.
   */
  public void refreshNavigation(boolean enabled) {
    if (adapter != null) {
      setNextEnabled(enabled && currentIndex > 0);
      setPreviousEnabled(enabled && currentIndex < adapter.getCount() - 1);
    }
  }

  @Override
  public boolean isSwipeEnabled() {
    return swipeEnabled;
  }

  /**
   * Moves no page and leaves currentIndex unchanged. It only shows progress and sets mediaCount to
   * -1; showNext below sets it to 1.
   */
  @Override
  public void showPrevious() {
    setProgressVisible(true);
    setMediaCount(-1);
  }

  @Override
  public void showNext() {
    setProgressVisible(true);
    setMediaCount(1);
  }

  /**
   * Marking page 0 viewed right after the adapter is created counts the first visible item, since
   * no page selection fires for it. Navigation depends on the type of the first item: "media"
   * enables it and anything else disables it. An empty or null list leaves the flag as it was.
   */
  private void bindData(MediaCarouselData data, MediaCarouselListener listener) {
    if (adapter == null) {
      adapter = RestaurantUtils.createPhotoGallery(data, listener);
      if (adapter != null) {
        adapter.setPageListener(this);
        adapter.setPhotoActionListener(this);
        markPhotoViewed(0);
      }
      // Sent even when createPhotoGallery returned null, so the layout re-reads a null adapter.
      notifyPropertyChanged(BR.adapter);
    } else {
      adapter.setPhotoCount(data.getMediaCount());
      adapter.setRestaurantId(data.getRestaurantId());
      adapter.setPhotos(data.getMediaItems());
    }

    if (data != null) {
      List<MediaItem> mediaItems = data.getMediaItems();
      if (mediaItems != null && mediaItems.size() > 0) {
        MediaItem item = mediaItems.get(0);

        if (item != null
            && item.getType() != null
            && item.getType().equals("media")) {
          setNavigationEnabled(true);
        } else {
          setNavigationEnabled(false);
        }
      }
    }

    // Runs after setNavigationEnabled, so the arrow flags end up derived from the index even when
    // navigation was just disabled and cleared them.
    updateNavigation(data.getCurrentIndex());
  }

  public PhotoGalleryAdapter getAdapter() {
    return adapter;
  }

  @Override
  public void onVideoAction(BaseVideoData baseVideoData) {
    if (listener != null) {
      VideoItemListener videoItemListener = listener.getVideoItemListener();
      if (videoItemListener != null) {
        videoItemListener.onVideoReady(baseVideoData, new PlaybackInfo());
      }
    }
  }

  /**
   * Builds a "ResOBPImpression" event request: category is the restaurant id, action is "image" or
   * "video", label is the position and value is the media URL.
   */
  public void trackImpression(int restaurantId, String mediaType, int position,
      String mediaId) {
    EventRequest.builder()
        .setEventName("ResOBPImpression")
        .setCategory(String.valueOf(restaurantId))
        .setAction(mediaType)
        .setLabel(String.valueOf(position))
        .setValue(mediaId)
        .build();
  }

  @Override
  public void onPhotoAction(int restaurantId, String mediaType, int position, String mediaId) {
    EventRequest.builder()
        .setEventName("ResOBPTapped")
        .setCategory(String.valueOf(restaurantId))
        .setAction(mediaType)
        .setLabel(String.valueOf(position))
        .setValue(mediaId)
        .build();
  }

  @Override
  public int getMediaCount() {
    return mediaCount;
  }

  public void setMediaCount(int mediaCount) {
    this.mediaCount = mediaCount;
    notifyPropertyChanged(BR.mediaCount);
  }

  public boolean isProgressVisible() {
    return progressVisible;
  }

  public void setProgressVisible(boolean progressVisible) {
    this.progressVisible = progressVisible;
    notifyPropertyChanged(BR.progressVisible);
  }

  @Override
  public boolean isNavigationEnabled() {
    return navigationEnabled;
  }

  /**
   * Notifies on every call. Disabling also clears both arrows; enabling leaves them as they are
   * until updateNavigation or refreshNavigation runs.
   */
  public void setNavigationEnabled(boolean enabled) {
    navigationEnabled = enabled;
    notifyPropertyChanged(BR.navigationEnabled);
    if (!isNavigationEnabled()) {
      setNextEnabled(false);
      setPreviousEnabled(false);
    }
  }

  public void setLoading(boolean value) {
    loading = value;
    notifyPropertyChanged(BR.loading);
  }

  @Override
  public String getImageUrl() {
    if (TextUtils.isEmpty(imageUrl)
        && currentIndex == 0
        && !TextUtils.isEmpty(fallbackUrl)) {
      return fallbackUrl;
    }
    return TextUtils.isEmpty(imageUrl) ? "vector://" + R.drawable.ic_bg : imageUrl;
  }

  /**
   * A null data object is ignored. bindData runs before totalPhotos, mediaCount and the other
   * counts are assigned, and imageUrl is set last; the closing notifyChange refreshes all bindings
   * at once, including mediaCount, which is assigned here without its own notification.
   */
  public void onBind(MediaCarouselData data) {
    if (data != null) {
      opacity = 1f;
      title = data.getTitle();
      photoInfo = data.getPhotoInfo();
      fallbackUrl = data.getFallbackUrl();
      bindData(data, listener);
      totalPhotos = data.getMediaCount();
      displayMode = data.getDisplayMode();
      swipeEnabled = data.isSwipeEnabled();
      mediaCount = data.getLoadedCount();
      totalCount = data.getTotalCount();
      restricted = data.isRestricted();
      showPhotoCount = data.isShowPhotoCount();
      headerBanner = data.getHeaderBanner();
      // Navigation is recomputed from the current index, matching the state bindData set from the
      // current index.
      updateNavigation(data.getCurrentIndex());
      imageUrl = data.getImageUrl();
      notifyChange();
    }
  }

  /**
   * Only the first page re-enables navigation, whether it loaded or failed. This is what turns
   * navigation back on after bindData disabled it for a first item that is not "media".
   */
  @Override
  public void onPageLoaded(int position) {
    if (position == 0) {
      setNavigationEnabled(true);
    }
  }

  @Override
  public void onPageLoadFailed(int position) {
    if (position == 0) {
      setNavigationEnabled(true);
    }
  }

  @Override
  public boolean isAllowed() {
    return !restricted;
  }

  @Override
  public int getScrimColor() {
    return ResourceUtils
        .getColorWithAlpha(R.color.sushi_black, 0.7f);
  }

  @Override
  public int getTextColor() {
    return ResourceUtils.getColor(R.color.sushi_white);
  }

  @Override
  public void onGalleryClicked() {
    if (listener != null
        && isAllowed()) {
      listener.onGalleryClicked();
    }
  }

  @Override
  public int getTotalCount() {
    return totalCount;
  }

  @Override
  public int getInfoValue() {
    return photoInfo != null ? photoInfo.getValue() : 0;
  }

  @Override
  public String getInfoText() {
    return photoInfo != null ? photoInfo.getText() : "";
  }

  @Override
  public int getPhotoCountVisibility() {
    return totalPhotos > 1 ? View.VISIBLE : View.GONE;
  }

  @Override
  public String getGalleryLabel() {
    if (isAllowed()) {
      return ResourceUtils.getString(R.string.view_gallery);
    } else {
      int currentPhoto = getCurrentIndex() + 1;
      return (totalPhotos > 1) ?
          ResourceUtils.getFormattedString(R.string.order_multiple_photo,
              currentPhoto, totalPhotos)
          : "";
    }
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  // Opacity Observing
  @Override
  public float getOpacity() {
    return opacity;
  }

  public void setOpacity(Float opacity) {
    this.opacity = opacity;
    notifyPropertyChanged(BR.opacity);
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public int getTitleVisibility() {
    // Shown only when the title is not empty and there are several photos.
    return !TextUtils.isEmpty(title) && totalPhotos > 1 ? View.VISIBLE : View.GONE;
  }

  @Override
  public Integer getOptionalCount() {
    return (showPhotoCount ? View.VISIBLE : View.GONE);
  }

  // Banner Stuff Starts...
  @Override
  public String getPrimaryText() {
    return headerBanner != null && headerBanner.getTitle() != null
        ? headerBanner.getTitle() : "";
  }

  @Override
  public int getPrimaryColor() {
    return headerBanner != null
        ? TextSpanUtils.parseColorOrZero(headerBanner.getTitleColor())
        : ResourceUtils.getColor(R.color.sushi_color_white);
  }

  @Override
  public String getSecondaryText() {
    return headerBanner != null && headerBanner.getSubtitle() != null
        ? headerBanner.getSubtitle() : "";
  }

  @Override
  public int getSecondaryColor() {
    return headerBanner != null
        ? TextSpanUtils.parseColorOrZero(headerBanner.getSubtitleColor())
        : ResourceUtils.getColor(R.color.sushi_color_white);
  }

  @Override
  public String getTertiaryText() {
    return headerBanner != null && headerBanner.getImage() != null
        ? headerBanner.getImage() : "";
  }

  @Override
  public int getTertiaryColor() {
    return headerBanner != null
        ? TextSpanUtils.parseColorOrZero(headerBanner.getBackgroundColor())
        : ResourceUtils.getColor(R.color.sushi_color_red);
  }

  @Override
  public int getCount() {
    return (int)(ViewUtils.getScreenWidth()/1.6f);
  }

  // The rest of the carousel contract: a photo carousel holds no reviews, tabs, footer or button,
  // and does not scroll by itself; its position and pages are the pager's.
  @Override
  public ViewPager.OnPageChangeListener getOnPageChangeListener() {
    return getPageChangeListener();
  }

  @Override
  public boolean isInitialized() {
    return adapter != null;
  }

  @Override
  public void reset() {
  }

  @Override
  public void refresh() {
  }

  @Override
  public void scrollToStart() {
  }

  @Override
  public int getCurrentPosition() {
    return currentIndex;
  }

  @Override
  public int getPageCount() {
    return adapter != null ? adapter.getCount() : 0;
  }

  @Override
  public String getTitleText() {
    return title;
  }

  @Override
  public boolean isAutoScroll() {
    return false;
  }

  @Override
  public boolean hasMoreReviews() {
    return false;
  }

  @Override
  public int getSelectedTab() {
    return 0;
  }

  @Override
  public int getMaxReviews() {
    return 0;
  }

  @Override
  public int getReviewsHeight() {
    return 0;
  }

  @Override
  public String getSubtitleText() {
    return null;
  }

  @Override
  public String getButtonText() {
    return null;
  }

  @Override
  public String getFooterText() {
    return null;
  }

  @Override
  public int getIndicatorColor() {
    return getTextColor();
  }

  @Override
  public int getBackgroundColor() {
    return 0;
  }

  @Override
  public float getAspectRatio() {
    return 0f;
  }

  @Override
  public int getIconSize() {
    return 0;
  }
}
