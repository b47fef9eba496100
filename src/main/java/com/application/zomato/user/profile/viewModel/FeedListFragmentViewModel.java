/*
 * Runs a paged feed list in a RecyclerView and routes taps on its rows to a host screen. The view
 * model owns one lazily created FeedAdapter and registers itself with a NewsFeedRepository, which
 * it asks for the first page (loadInitial) or the next page (loadMore); rows come back through
 * addItems, addItem and notifyDataChanged. Scrolling near the end, pull-to-refresh and retry taps
 * each pick which load to start, while the flags loadingMore, isPullRefreshing and refreshing keep
 * loads from overlapping. Two overlays are kept apart: overlayData fills the screen through data
 * binding, while nitroOverlay is a row inside the adapter. After onDestroy, isActive turns false
 * and most handlers return early.
 */
package com.application.zomato.user.profile.viewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.zomato.app.AppHelper;
import com.application.zomato.chooserestaurant.ChooseRestaurantActivity;
import com.application.zomato.user.profile.feed.FeedAdapter;
import com.application.zomato.user.profile.model.FeedNitroOverlayData;
import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData;
import com.application.zomato.user.profile.model.UserHeaderData;
import com.application.zomato.user.profile.model.journey.UserJourneyBlogItemRvData;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.repository.UserJourneyView;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ZLogger;
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData;
import com.zomato.restaurantkit.newRestaurant.models.ShareableRestaurantData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.LoginRequiredListener;
import com.application.zomato.user.profile.viewModel.feed.FeedItemListener;
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.MerchantPost;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;
import java.util.List;

public class FeedListFragmentViewModel extends RecyclerViewModel
    implements SwipeRefreshLayout.OnRefreshListener, FeedAdapter.FeedViewHost, UserJourneyView {

  /**
   * Passed to every FeedAdapter this class creates; it is fixed for the life of the view model.
   */
  protected final int pageType;
  /**
   * Blocks scroll-triggered paging while a load is in flight; set before loadMore is posted and
   * cleared by addItems or onStop.
   */
  protected boolean loadingMore;
  /**
   * While true the scroll listener never pages; onStop sets it and onStart2 clears it.
   */
  protected boolean isPullRefreshing;
  /**
   * The adapter's interaction target, which is this view model; getFeedAdapter reads it when
   * building the adapter.
   */
  public AdapterInteraction owner;
  protected FeedAdapter adapter;
  protected FeedCallbacks callback;
  /**
   * Full-screen overlay state; each change is pushed to bound views through setOverlayData.
   */
  public NitroOverlayData overlayData = new NitroOverlayData(555);
  /**
   * In-list overlay row that FeedAdapter.showOverlay appends and removeOverlay takes away.
   */
  public FeedNitroOverlayData nitroOverlay = new FeedNitroOverlayData();
  private NewsFeedRepository repository;
  /**
   * Set by onRefresh; onStart2 reads it to decide whether to wipe the old list before new rows
   * arrive.
   */
  private boolean refreshing;
  private boolean destroyed = false;

  public FeedListFragmentViewModel(
      FeedCallbacks feedCallbacks,
      BaseViewModel.SavedState savedState,
      NewsFeedRepository repository,
      int pageType) {
    super(savedState);
    callback = feedCallbacks;
    this.pageType = pageType;
    owner = this;
    this.repository = repository;
    // The contract is set before any load starts, so results of the first loadInitial already have
    // a receiver.
    repository.setContract(this);

    // Runs inside the constructor, so an override in a subclass must not read that subclass's own
    // fields, which are not yet assigned at this point.
    if (shouldFetchOnInit()) {
      repository.loadInitial();
    }

    // The size type set here is read back by onRetryClicked; it is not the value that forces a
    // fresh load there.
    overlayData.setSizeType(3);
    overlayData.setProgressBarType(1);
    overlayData.setNcvRefreshClickListener(this::onNcvRefreshClicked);
  }

  protected boolean shouldFetchOnInit() {
    return true;
  }

  /**
   * Passes the full-screen overlay to onRetryClicked, so its size type set in the constructor, not
   * the in-list one, decides the retry path.
   */
  private void onNcvRefreshClicked(View view) {
    onRetryClicked(overlayData);
  }

  @Override
  public RecyclerView.Adapter createAdapter() {
    // Returns the same lazily built adapter that the rest of the class mutates, so the
    // RecyclerView and this view model share one item list.
    return getFeedAdapter();
  }

  public FeedAdapter getFeedAdapter() {
    if (adapter == null) {
      adapter = new FeedAdapter(owner, pageType);
    }

    return adapter;
  }

  public NewsFeedRepository getRepository() {
    return repository;
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager(Context context) {
    // Without a callback no layout manager is supplied; whatever the callback returns must be a
    // LinearLayoutManager, because the scroll listener casts to it.
    if (callback != null) {
      return callback.getLayoutManager();
    }
    return null;
  }

  public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
    return this;
  }

  @Override
  public RecyclerView.ItemDecoration getItemDecoration() {
    return null;
  }

  @Override
  public RecyclerView.OnScrollListener createScrollListener() {
    return new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
          }

          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
            int count = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // Pages when the last visible position is within three of the end; for example, with
            // 20 items, last visible index 17 gives 20 <= 20 and pages, while index 16 gives 20 <=
            // 19 and does not.
            boolean shouldLoadMore =
                !isPullRefreshing && !loadingMore && count <= lastVisibleItem + 3;
            if (shouldLoadMore && repository.hasMoreItems()) {
              // Set at once rather than inside the posted Runnable, so further onScrolled calls
              // before it runs cannot queue a second loadMore.
              loadingMore = true;
              // Posting defers loadMore past the current scroll callback, so any adapter changes
              // it triggers are not made while RecyclerView is dispatching the scroll.
              recyclerView.post(
                  new Runnable() {
                    @Override
                    public void run() {
                      ZLogger.logInfo("user_page", "load more called");
                      repository.loadMore();
                    }
                  });
            }
          }
        };
  }

  /**
   * FULL_SCREEN rewrites overlayData and republishes it; RV adds or removes the nitroOverlay row.
   * Hiding the RV overlay removes the row only when its progress view flag is set, so it leaves an
   * NCV row in place.
   */
  protected void showOverlay(OverlayType overlayType, boolean show) {
    if (!isActive()) {
      return;
    }

    if (overlayType == OverlayType.FULL_SCREEN) {
      overlayData.setOverlayType(show ? 2 : 0);
      setOverlayData(overlayData);
    } else {
      if (show) {
        nitroOverlay.setOverlayType(2);
        getFeedAdapter().showOverlay(nitroOverlay);
      } else if (nitroOverlay.isShowProgressView()) {
        getFeedAdapter().removeOverlay();
      }
    }
  }

  /**
   * Switches the chosen overlay into its NCV state with the given type; for RV the row is shown
   * again through the adapter even if it is already present.
   */
  protected void showNcvOverlay(OverlayType overlayType, int type) {
    if (!isActive()) {
      return;
    }

    if (overlayType == OverlayType.FULL_SCREEN) {
      overlayData.setOverlayType(1);
      overlayData.setNcvType(type);
      setOverlayData(overlayData);
    } else {
      nitroOverlay.setOverlayType(1);
      nitroOverlay.setNcvType(type);
      getFeedAdapter().showOverlay(nitroOverlay);
    }
  }

  protected void hideOverlay(OverlayType overlayType) {
    if (!isActive()) {
      return;
    }

    if (overlayType == OverlayType.FULL_SCREEN) {
      overlayData.setOverlayType(0);
      setOverlayData(overlayData);
    } else {
      // Removes the in-list row only when it is in its NCV state, the counterpart of the progress
      // check in showOverlay.
      if (nitroOverlay.isShowNcv()) {
        getFeedAdapter().removeOverlay();
      }
    }
  }

  @Override
  public void attachTo(RecyclerView recyclerView) {
    super.attachTo(recyclerView);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
  }

  @Override
  public void addItems(List<FeedRecyclerViewData> feedData) {
    // The log line reads feedData.size() before any check, so feedData must be non-null.
    ZLogger.logInfo("test_user_page", "feeddata size = " + feedData.size());

    if (!isActive()) {
      return;
    }

    // Cleared even for an empty page, so a later scroll may ask again when the repository still
    // reports more items.
    loadingMore = false;
    // Reads the adapter field directly, so the adapter must already exist through createAdapter or
    // getFeedAdapter.
    List items = adapter.getItems();
    if (!ListUtils.isEmpty(feedData)) {
      int oldSize = items.size();
      items.addAll(feedData);
      // Notifies only the appended range; with 10 existing rows and 5 new ones this inserts
      // positions 10 to 14 without rebinding earlier rows.
      adapter.notifyItemRangeInserted(oldSize, feedData.size());
    }
  }

  @Override
  public void addItem(FeedRecyclerViewData data) {
    if (!isActive()) {
      return;
    }

    getFeedAdapter().addItem(data);
  }

  @Override
  public void notifyDataChanged() {
    if (!isActive()) {
      return;
    }

    if (getFeedAdapter() != null && getFeedAdapter().getItems() != null) {
      // The count is captured before clear(), because afterwards it would be 0 and the removal
      // notice would cover nothing.
      final int itemCount = getFeedAdapter().getItemCount();
      getFeedAdapter().getItems().clear();
      getFeedAdapter().notifyItemRangeRemoved(0, itemCount);
    }
  }

  @Override
  public void onStart2() {
    if (!isActive()) {
      return;
    }

    // Calls both hide paths, because each removes the in-list row only when its own flag (NCV or
    // progress) is set.
    hideOverlay(OverlayType.RV);
    showOverlay(OverlayType.RV, false);
    isPullRefreshing = false;

    // On a pull-to-refresh the old rows are dropped here, and setRefreshing(false) then notifies
    // the bound refresh property.
    if (refreshing) {
      getFeedAdapter().getItems().clear();
      getFeedAdapter().notifyDataSetChanged();
      setRefreshing(false);
    }
  }

  @Override
  public void onResume2() {
    if (!isActive()) {
      return;
    }

    // Marks a load in progress so the scroll listener will not page, and shows the in-list overlay
    // through the show path.
    loadingMore = true;
    showOverlay(OverlayType.RV, true);
  }

  @Override
  public void onStop() {
    if (!isActive()) {
      return;
    }

    loadingMore = false;
    // Blocks scroll paging until onStart2 clears the flag; the NCV type depends only on whether
    // the callback reports a cache.
    isPullRefreshing = true;
    int type = callback.isCacheAvailable() ? 1 : 0;
    showOverlay(OverlayType.RV, false);
    showNcvOverlay(OverlayType.RV, type);
  }

  /**
   * Asks the host callback, unlike the scroll listener, which asks the repository's hasMoreItems.
   */
  public boolean canLoadMore() {
    return callback != null && callback.hasMore();
  }

  @Override
  public void onPostSelected(MerchantPost post) {}

  @Override
  public void onPreUnlock() {}

  public NitroOverlayData getOverlayData() {
    return overlayData;
  }

  /**
   * Fires a binding notification after storing the object, which is why the overlay helpers pass
   * the same instance back in after changing it.
   */
  public void setOverlayData(NitroOverlayData overlayData) {
    this.overlayData = overlayData;
    notifyPropertyChanged(463);
  }

  @Override
  public void onRefresh() {
    if (!isActive()) {
      return;
    }

    // Marks the refresh so onStart2 clears the stale list, then asks the repository for the first
    // page again.
    setRefreshing(true);
    repository.loadInitial();
  }

  public boolean getRefreshing() {
    return refreshing;
  }

  /**
   * Only the change to false is announced to the binding; when onRefresh sets it to true, the
   * swipe gesture has already started the widget's spinner.
   */
  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
    if (!refreshing) {
      notifyPropertyChanged(542);
    }
  }

  @Override
  public void onItemClick(ShareableRestaurantData restaurant) {
    if (!isActive()) {
      return;
    }

    if (restaurant != null) {
      callback.callRestaurant(restaurant.getResId(), restaurant.getPhoneNum());
    }
  }

  @Override
  public void onShareClick(ShareableRestaurantData restaurant) {
    if (!isActive()) {
      return;
    }

    if (restaurant != null) {
      callback.shareText(restaurant.getShareMessage());
    }
  }

  @Override
  public void onBlogItemClicked(UserJourneyBlogItemRvData journeyBlog) {
    if (!isActive()) {
      return;
    }

    if (journeyBlog == null) {
      return;
    }

    // Opens the external URL of the blog row's review through the callback's openCategory.
    callback.openCategory(journeyBlog.review.getExternalUrl());
  }

  @Override
  public void onRetryClicked(NitroOverlayData overlayData) {
    if (!isActive()) {
      return;
    }

    List list = getFeedAdapter().getItems();
    // An empty list or an overlay with size type 1 always restarts from the first page.
    if (ListUtils.isEmpty(list) || overlayData.getSizeType() == 1) {
      repository.loadInitial();
    } else {
      // Counts rows that are not feed content: a leading UserHeaderData and a trailing
      // FeedNitroOverlayData. For example, [header, overlay] leaves 2 - 2 = 0 and reloads from the
      // start, while [header, item, item, overlay] leaves 2 and pages on.
      int nonFeedItemCount = 0;
      if (list.get(0) instanceof UserHeaderData) {
        nonFeedItemCount++;
      }

      if (list.get(list.size() - 1) instanceof FeedNitroOverlayData) {
        nonFeedItemCount++;
      }

      if (list.size() - nonFeedItemCount > 0) {
        repository.loadMore();
      } else {
        repository.loadInitial();
      }
    }
  }

  @Override
  public void onRestaurantClicked(RestaurantSnippetData restaurantData) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "rest snippet clicked");
    // Navigation calls carry getPageSource and getSubSource so subclasses can tag where the tap
    // came from.
    if (restaurantData == null) return;
    callback.openRestaurantDetails(
        restaurantData.getResId(),
        restaurantData.getRestaurantName(),
        getPageSource(),
        getSubSource());
  }

  @Override
  public void onUserClicked(UserSnippetData userData) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "user snippet clicked");
    if (userData == null) return;
    callback.openUserProfile(userData.getUid(), getPageSource(), getSubSource());
  }

  @Override
  public void onUserFollowChanged(UserSnippetData userData, boolean isChecked) {
    if (!isActive()) {
      return;
    }

    if (userData == null) return;
    // The follow change goes through a static repository call, not the repository instance held
    // here.
    NewsFeedRepository.followUser(userData.getUid(), isChecked);
  }

  @Override
  public void onRestaurantFollowChanged(RestaurantSnippetData restaurantData, boolean isChecked) {
    if (!isActive()) {
      return;
    }

    if (restaurantData == null) return;
    NewsFeedRepository.favoriteRestaurant(restaurantData.getResId(), isChecked);
  }

  @Override
  public void onAddPhotoClicked(FeedRatingItemRvData feedData) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "add review clicked");
    // Every link down to restaurantData must be present; a missing link drops the tap silently.
    // The tap opens the add-review flow for that restaurant.
    if (feedData == null
        || feedData.feedHeaderSnippetData == null
        || feedData.feedHeaderSnippetData.restaurantData == null) return;

    callback.openAddReview(
        feedData.feedHeaderSnippetData.restaurantData, getPageSource(), getSubSource());
  }

  @Override
  public void onPhotoViewClicked(FeedRatingItemRvData feedData) {
    // The host callback doubles as the LoginRequiredListener. isActive is checked inside the
    // Runnable, so it is tested when the action actually runs rather than before the login gate.
    AppHelper.runIfLoggedIn(
        new Runnable() {
          @Override
          public void run() {
            if (!isActive()) {
              return;
            }

            ZLogger.logInfo("zfeed_viewmodel", "add photo clicked");
            if (feedData == null
                || feedData.feedHeaderSnippetData == null
                || feedData.feedHeaderSnippetData.restaurantData == null) return;

            callback.openRestaurant(feedData.feedHeaderSnippetData.restaurantData);
          }
        },
        callback);
  }

  @Override
  public void updateItemAnimated(int pos, UniversalRvData rvData, boolean like) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "image like clicked");
    // pos indexes the row's photo list; for example, with 3 photos a pos of 3 fails the size check
    // and nothing is liked.
    if (rvData instanceof FeedPhotoItemRvData) {
      FeedPhotoItemRvData feedData = (FeedPhotoItemRvData) rvData;
      ArrayList<ZPhotoDetails> photos = feedData.zPhotoDetails;

      if (photos == null || photos.size() <= pos) return;

      NewsFeedRepository.updatePhotoLike(photos.get(pos), feedData.groupId, like);

    } else if (rvData instanceof FeedReviewItemRvData) {

      FeedReviewItemRvData feedData = (FeedReviewItemRvData) rvData;
      Review review = feedData.review;
      if (review == null || ListUtils.isEmpty(review.getPhotos())) return;

      List<ZPhotoDetails> reviewPhotos = review.getPhotos();
      if (reviewPhotos.size() <= pos) return;

      NewsFeedRepository.updatePhotoLike(reviewPhotos.get(pos), feedData.groupId, like);

    } else if (rvData instanceof FeedSubzoneExpertItemRvData) {

      FeedSubzoneExpertItemRvData data = (FeedSubzoneExpertItemRvData) rvData;
      ExpertSubzone expertSubzone = data.expertSubzone;
      if (expertSubzone == null
          || ListUtils.isEmpty(expertSubzone.getPhotos())
          || expertSubzone.getPhotos().size() <= pos) return;

      // Subzone expert photos are liked with an empty group id, unlike the photo and review rows,
      // which pass their groupId.
      NewsFeedRepository.updatePhotoLike(expertSubzone.getPhotos().get(pos), "", like);
    }
  }

  @Override
  public void updateItem(int pos, UniversalRvData rvData) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "image clicked");
    // Checked again here, although isActive already requires a non-null callback.
    if (callback == null) return;
    if (rvData instanceof FeedPhotoItemRvData) {
      FeedPhotoItemRvData feedData = (FeedPhotoItemRvData) rvData;
      ArrayList<ZPhotoDetails> photos = feedData.zPhotoDetails;

      if (photos == null) return;

      callback.openPhotoGallery(
          AppHelper.getPhotoIds(photos),
          pos,
          photos.size(),
          createExtras(rvData),
          getPageSource(),
          getSubSource());

    } else if (rvData instanceof FeedReviewItemRvData) {
      FeedReviewItemRvData feedData = (FeedReviewItemRvData) rvData;
      if (feedData.review == null) return;

      Review review = feedData.review;
      if (ListUtils.isEmpty(review.getPhotos())) return;

      // The gallery opens at pos, with the count taken from the review's photo list.
      callback.openPhotoGallery(
          AppHelper.getPhotoIds(review.getPhotos()),
          pos,
          review.getPhotos().size(),
          createExtras(rvData),
          getPageSource(),
          getSubSource());
    } else if (rvData instanceof FeedSpecialMenuData) {
      FeedSpecialMenuData feedData = (FeedSpecialMenuData) rvData;
      ZSpecialMenu menu = feedData.zSpecialMenu;
      if (menu == null) return;
      callback.openMenuPages(AppHelper.getMenuUrls(menu.getMenuPages()), pos);
    } else if (rvData instanceof FeedMerchantEventData) {
      FeedMerchantEventData feedData = (FeedMerchantEventData) rvData;
      ZEvent event = feedData.zEvent;
      if (event == null) return;
      // Event photos open through openMenuPages, using their photo URLs in place of menu page
      // URLs.
      callback.openMenuPages(AppHelper.getPhotoUrls(event.getEventPhotos()), pos);
    } else if (rvData instanceof FeedSubzoneExpertItemRvData) {
      FeedSubzoneExpertItemRvData feedData = (FeedSubzoneExpertItemRvData) rvData;
      if (feedData.expertSubzone == null) return;

      ExpertSubzone expertSubzone = feedData.expertSubzone;
      // The count passed here comes from getNumPhotos, not from the size of the photo list, unlike
      // the other gallery branches.
      callback.openPhotoGallery(
          AppHelper.getPhotoIds(expertSubzone.getPhotos()),
          pos,
          expertSubzone.getNumPhotos(),
          createExtras(rvData),
          getPageSource(),
          getSubSource());
    }
  }

  @Override
  public void onLikeToggled(FeedRecyclerViewData rvData, boolean like) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "like clicked");
    if (rvData instanceof FeedReviewItemRvData) {
      FeedReviewItemRvData data = (FeedReviewItemRvData) rvData;
      NewsFeedRepository.updateReviewLike(data.review, data.groupId, like);
    } else if (rvData instanceof FeedPhotoItemRvData) {
      FeedPhotoItemRvData data = (FeedPhotoItemRvData) rvData;
      if (ListUtils.isEmpty(data.zPhotoDetails)) return;

      // Only the first photo of a photo row is liked or unliked.
      NewsFeedRepository.updatePhotoLike(data.zPhotoDetails.get(0), data.groupId, like);
    } else if (rvData instanceof FeedSubzoneExpertItemRvData) {
      FeedSubzoneExpertItemRvData data = (FeedSubzoneExpertItemRvData) rvData;
      if (data.expertSubzone == null) return;
      NewsFeedRepository.updateSubzoneLike(data.expertSubzone, like);
    }
  }

  @Override
  public void onCommentClicked(FeedRecyclerViewData rvData) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "comment clicked");
    if (rvData instanceof FeedReviewItemRvData) {

      Review review = ((FeedReviewItemRvData) rvData).review;
      if (review == null) return;
      // shouldFocus is true here, and the last argument is the review's restaurant id.
      callback.openReviewComments(
          review.getReviewId(), true, getPageSource(), getSubSource(), review.getRestaurant().getId());
    } else if (rvData instanceof FeedSubzoneExpertItemRvData) {
      if (callback != null
          && ((FeedSubzoneExpertItemRvData) rvData).expertSubzone != null) {
        callback.openSubzoneExpert(((FeedSubzoneExpertItemRvData) rvData).expertSubzone);
      }
    } else if (rvData instanceof FeedPhotoItemRvData) {
      FeedPhotoItemRvData data = (FeedPhotoItemRvData) rvData;
      if (ListUtils.isEmpty(data.zPhotoDetails)) return;
      ArrayList<ZPhotoDetails> photos = data.zPhotoDetails;
      // Comment taps on photo rows open the gallery at index 0.
      callback.openPhotoGallery(
          AppHelper.getPhotoIds(photos),
          0,
          photos.size(),
          createExtras((UniversalRvData) rvData),
          getPageSource(),
          getSubSource());
    }
  }

  @Override
  public void onShareClicked(FeedRecyclerViewData rvData) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "share clicked");
    // Review and photo rows are shared only when they are also FeedHeaderItemRvData, which
    // supplies the restaurant snippet passed along; the subzone branch is reached only for rows
    // that are not header items.
    if (rvData instanceof FeedHeaderItemRvData) {
      RestaurantSnippetData resData = ((FeedHeaderItemRvData) rvData).getRestaurantSnippetData();
      if (rvData instanceof FeedReviewItemRvData) {
        Review review = ((FeedReviewItemRvData) rvData).review;
        callback.shareReview(review, resData, getPageSource(), getSubSource());
      }

      if (rvData instanceof FeedPhotoItemRvData) {
        FeedPhotoItemRvData data = (FeedPhotoItemRvData) rvData;
        ArrayList<ZPhotoDetails> photos = data.zPhotoDetails;

        if (ListUtils.isEmpty(photos)) return;
        callback.sharePhoto(photos.get(0), resData, getPageSource(), getSubSource());
      }
    } else if (rvData instanceof FeedSubzoneExpertItemRvData) {
      callback.shareSubzoneExpert(
          ((FeedSubzoneExpertItemRvData) rvData).expertSubzone,
          ((FeedSubzoneExpertItemRvData) rvData).userCompact);
    }
  }

  @Override
  public void onMoreClicked(FeedRecyclerViewData rvData) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "like comment clicked");
    // Returns when there is no callback, although isActive has already required one.
    if (callback == null) {
      return;
    }

    if (rvData instanceof FeedReviewItemRvData) {

      Review review = ((FeedReviewItemRvData) rvData).review;
      if (review == null) return;
      // Follows the same per-row routing as onCommentClicked.
      callback.openReviewComments(
          review.getReviewId(), true, getPageSource(), getSubSource(), review.getRestaurant().getId());
    } else if (rvData instanceof FeedPhotoItemRvData) {
      FeedPhotoItemRvData data = (FeedPhotoItemRvData) rvData;
      ArrayList<ZPhotoDetails> photos = data.zPhotoDetails;
      if (ListUtils.isEmpty(photos)) return;
      callback.openPhotoGallery(
          AppHelper.getPhotoIds(photos),
          0,
          photos.size(),
          createExtras((UniversalRvData) rvData),
          getPageSource(),
          getSubSource());
    } else if (rvData instanceof FeedSubzoneExpertItemRvData) {
      callback.openSubzoneExpert(((FeedSubzoneExpertItemRvData) rvData).expertSubzone);
    }
  }

  @Override
  public void onClick(View view) {
    ZLogger.logInfo("zfeed_viewmodel", "button click clicked");
  }

  @Override
  public void onItemRemoved(int position) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "user tag clicked");
    callback.openUserProfile(position, getPageSource(), getSubSource());
  }

  @Override
  public void onFeedItemClicked(FeedRecyclerViewData feedData) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "on others clicked clicked");
    // The two checks are separate ifs rather than else-if, so a row matching both types would open
    // both tabs.
    if (feedData instanceof FeedReviewItemRvData) {
      callback.openOthersTab("review");
    }
    if (feedData instanceof FeedPhotoItemRvData) {
      callback.openOthersTab("photo");
    }
  }

  @Override
  public void onReviewSelected(Review review) {
    if (!isActive()) {
      return;
    }

    ZLogger.logInfo("zfeed_viewmodel", "review snippet clicked");
    // Same target as the comment taps but with shouldFocus false.
    callback.openReviewComments(
        review.getReviewId(), false, getPageSource(), getSubSource(), review.getRestaurant().getId());
  }

  @Override
  public void onExpertClicked(FeedSubzoneExpertItemRvData itemRvData) {
    if (!isActive()) {
      return;
    }

    if (itemRvData == null) return;
    ZLogger.logInfo("zfeed_viewmodel", "subzone expert clicked");
    callback.openSubzoneExpert(itemRvData.expertSubzone);
  }

  @Override
  public void onExpertLongClicked(FeedSubzoneExpertItemRvData itemRvData) {
    if (!isActive()) {
      return;
    }

    if (itemRvData == null) return;
    ZLogger.logInfo("zfeed_viewmodel", "subzone expert clicked");
    callback.openSubzoneExpertComments(itemRvData.expertSubzone, itemRvData.userCompact);
  }

  /**
   * Default tracking values passed to every navigation callback; subclasses override them to mark
   * their own page.
   */
  protected String getPageSource() {
    return "feed";
  }

  protected String getSubSource() {
    return "";
  }

  /**
   * Returns an empty Bundle for every row; subclasses can override it to add gallery extras for
   * each row type.
   */
  public Bundle createExtras(UniversalRvData rvData) {
    return new Bundle();
  }

  /**
   * These three handlers skip isActive and check only for a callback, which onDestroy nulls, so
   * they still do nothing after teardown.
   */
  @Override
  public void onTagClicked(int pos, ReviewTag tag) {
    if (callback != null) {
      callback.onReviewTagSelected(pos, tag);
    }
  }

  @Override
  public void onReviewClicked(Review review) {
    if (callback != null) {
      callback.openReview(review);
    }
  }

  @Override
  public void onIndexSelected(int pos) {
    if (callback != null) {
      callback.onPositionChanged(pos);
    }
  }

  /**
   * Chooses the target of the overlay helpers: the bound full-screen overlayData or the
   * nitroOverlay row inside the adapter.
   */
  public enum OverlayType {
    FULL_SCREEN,
    RV
  }

  /**
   * Both conditions are needed: destroyed marks teardown, and a null callback leaves nothing to
   * route taps to.
   */
  public boolean isActive() {
    return !destroyed && callback != null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    destroyed = true;
    // Detaches from the repository so later results are no longer delivered here, then drops the
    // callback so isActive turns false.
    repository.setContract(null);
    callback = null;
  }

  /**
   * Implemented by the host screen. It performs all navigation and sharing, supplies the layout
   * manager (which must be a LinearLayoutManager) and answers hasMore for canLoadMore and
   * isCacheAvailable for the NCV type chosen in onStop.
   */
  public interface FeedCallbacks
      extends ProfileCardViewModel.Listener, LoginRequiredListener {

    void callRestaurant(int resId, String phoneNumber);

    void openRestaurantDetails(int resId, String resName, String source, String subSource);

    void openReviewComments(
        int reviewId, boolean shouldFocus, String source, String subSource, int position);

    void openRestaurantChooser(ChooseRestaurantActivity.Target target);

    void openRestaurant(RestaurantSnippetData resData);

    void openAddReview(RestaurantSnippetData resData, String source, String tabSource);

    void openReview(Review review);

    void shareReview(
        Review review, RestaurantSnippetData resData, String tabSource, String TabSubSource);

    void sharePhoto(
        ZPhotoDetails pd, RestaurantSnippetData resData, String tabSource, String TabSubSource);

    void openSubzoneExpert(ExpertSubzone expertSubzone);

    void shareSubzoneExpert(ExpertSubzone expertSubzone, UserCompact userCompact);

    void openUserProfile(int userId, String source, String subSource);

    void openPhotoGallery(
        ArrayList<String> ids,
        int pos,
        int count,
        Bundle extras,
        String source,
        String categoryIndex);

    void openMenuPages(String[] urls, int pos);

    RecyclerView.LayoutManager getLayoutManager();

    void openSubzoneExpertComments(ExpertSubzone expertSubzone, UserCompact userCompact);

    void openOthersTab(String tab);

    void onPositionChanged(int pos);

    void openCategory(String url);

    boolean hasMore();

    void shareText(String text);

    void onReviewTagSelected(int pos, ReviewTag reviewTag);

    boolean isCacheAvailable();
  }
}
