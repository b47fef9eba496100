/*
 * Builds a vertical review card from an inflated data-binding layout: a restaurant header driven
 * by a nested observable view model, a user snippet, the review text with tags and photos, and a
 * bar of like, comment and share actions. XML attributes are read first and applied to the child
 * views once they are looked up. Callers then pass a Review to setReview, which binds each enabled
 * section. Follow and like clicks update the shown counts locally from the stored review, send a
 * request through the review API client, and publish the confirmed or reverted state through the
 * shared network observable.
 */
package com.zomato.library.mediakit.reviews.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.MediaKitCallback;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.CompleteSnippetReviewBinding;
import com.zomato.library.mediakit.reviews.display.network.ReviewApiClient;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.snippets.SocialActionSnippet;
import com.zomato.ui.android.snippets.network.observable.NetworkObservable;
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.callbacks.ReviewShareListener;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.ReviewLikeResponse;
import com.zomato.zdatakit.userModals.UserCompact;
import com.zomato.zdatakit.userModals.UserFollowResponse;

public class ReviewSnippet extends LinearLayout {

    /**
     * Field initializers run in textual order, so this must stay above userSeparatorStartMargin,
     * whose default reads it; below it, that default would be 0.
     */
    private final int reviewStartMarginBig = ResourceUtils.getDimensionPixelSize2(R.dimen.review_start_margin_big);

    private Review review;
    CompleteSnippetReviewBinding binding;
    /**
     * Bound as the layout's callback in initViews, so restaurant data and separator visibility
     * reach the layout through data binding instead of direct view calls.
     */
    RestaurantSnippetViewModel restaurantViewModel;
    private NitroUserSnippet userSnippet;
    private ReviewTextSnippet reviewTextSnippet;
    private SocialActionSnippet socialActionSnippet;
    private View bottomSeparator;
    private PhotoClickListener trackingInterface;
    private ReviewTagViewModel.TagClickListener tagClickListener;

    /**
     * Defaults used by the one-argument constructor; the attribute constructors overwrite them in
     * readAttributes before initViews applies them.
     */
    private boolean showUserSnippet = true;
    private boolean showRestaurantSnippet = true;
    private boolean showReviewPhotos = true;
    private boolean hideUserSocialActions = false;
    private boolean hideRestaurantSocialActions = false;
    private boolean hideReviewSocialActions = false;
    private boolean truncateReviewText = false;
    private boolean showBottomSeparator = true;

    private int userSeparatorStartMargin = reviewStartMarginBig;


    /**
     * Code-created instance: attributes are not read, so every flag keeps its field default.
     */
    public ReviewSnippet(Context context) {
        super(context);
        initViews();
    }

    public ReviewSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews();
    }

    public ReviewSnippet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initViews();
    }

    public ReviewSnippet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        initViews();
    }

    /**
     * Observable holder for the restaurant header; each setter calls notifyPropertyChanged with
     * its generated binding id so the bound layout refreshes that property.
     */
    public static class RestaurantSnippetViewModel extends BaseObservable {

        private RestaurantSnippetData restaurantSnippet;

        private boolean bottomSeparatorVisible = true;

        /**
         * Mutates the passed data object in place, turning off the wishlist icon, placeholder
         * image, rating, logo and bottom padding and forcing snippet type 1, before telling the
         * layout to rebind it.
         */
        public void bindRestaurant(RestaurantSnippetData restaurant) {
            restaurantSnippet = restaurant;
            restaurantSnippet.setShowWishlistIcon(false);
            restaurantSnippet.setRestaurantSnippetType(1);
            restaurantSnippet.setShowPlaceholderImage(false);
            restaurantSnippet.setRestaurantRating(null);
            restaurantSnippet.setRestaurantLogoUrl("");
            restaurantSnippet.setShowPaddingBottom(false);

            notifyPropertyChanged(BR.restaurantSnippet);
        }

        public void setBottomSeparatorVisible(boolean visible) {
            this.bottomSeparatorVisible = visible;
            notifyPropertyChanged(BR.bottomSeparatorVisible);
        }

        private ClickListener restaurantClickListener;

        public void setRestaurantClickListener(ClickListener restaurantClickListener) {
            this.restaurantClickListener = restaurantClickListener;
        }

        /**
         * Looks up restaurantClickListener on each click, so a listener set after binding still
         * takes effect, and a click with none set does nothing.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(restaurantClickListener != null) {
                    restaurantClickListener.onClick(v);
                }
            }
        };
    }

    /**
     * Each "Invisible" attribute is negated into a show flag, so an absent attribute leaves the
     * section shown.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewSnippet);
        showRestaurantSnippet = !a.getBoolean(R.styleable.ReviewSnippet_setRestaurantSnippetInvisible, false);
        showUserSnippet = !a.getBoolean(R.styleable.ReviewSnippet_setUserSnippetInvisible, false);
        showReviewPhotos = !a.getBoolean(R.styleable.ReviewSnippet_setReviewPhotosInvisible, false);
        hideRestaurantSocialActions = a.getBoolean(R.styleable.ReviewSnippet_hideRestaurantSocialActions, false);
        hideReviewSocialActions = a.getBoolean(R.styleable.ReviewSnippet_hideReviewSocialActions, false);
        hideUserSocialActions = a.getBoolean(R.styleable.ReviewSnippet_hideUserSocialActions, false);
        truncateReviewText = a.getBoolean(R.styleable.ReviewSnippet_truncateReviewText, false);
        showBottomSeparator = a.getBoolean(R.styleable.ReviewSnippet_showSnippetBottomSeparator, true);
        userSeparatorStartMargin = a.getDimensionPixelSize(com.zomato.ui.android.R.styleable.ReviewSnippet_userSeparatorStartMargin, reviewStartMarginBig);

        // hideAllSocialActions only ever turns the three hide flags on; with it false, the
        // individual attributes read above stand.
        if(a.getBoolean(R.styleable.ReviewSnippet_hideAllSocialActions, false)) {
            hideUserSocialActions = true;
            hideReviewSocialActions = true;
            hideRestaurantSocialActions = true;
        }
        // The TypedArray must be recycled after the last read; nothing may read from it below this
        // line.
        a.recycle();
    }

    /**
     * Called by every constructor; the child lookups must follow the inflate and precede applying
     * the flags, since those calls reach into the found snippets.
     */
    private void initViews() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // Inflates and attaches the layout to this view, which is why the children can then be
        // found with findViewById on this.
        binding = CompleteSnippetReviewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        restaurantViewModel = new RestaurantSnippetViewModel();
        binding.setCallback(restaurantViewModel);
        userSnippet = (NitroUserSnippet) findViewById(R.id.nitro_user_snippet);
        reviewTextSnippet = (ReviewTextSnippet) findViewById(R.id.review_text_snippet);
        socialActionSnippet = (SocialActionSnippet) findViewById(R.id.social_snippet);
        bottomSeparator = findViewById(R.id.snippet_bottom_separator);
        applyVisibilityFlags();
        applyUserSeparatorMargin();
        bottomSeparator.setVisibility(showBottomSeparator ? VISIBLE : GONE);

    }

    /**
     * The listener is stored for later bindTags calls and also pushed into the text snippet now,
     * so it applies whether set before or after a review is bound.
     */
    public void setTagClickListener(ReviewTagViewModel.TagClickListener tagClickListener) {

        this.tagClickListener = tagClickListener;

        if (reviewTextSnippet != null) {
            reviewTextSnippet.setTagClickListener(tagClickListener);
        }
    }

    /**
     * This interface also receives share and like events below, not only photo events.
     */
    public void setSnippetTrackingInterface(PhotoClickListener trackingInterface) {
        this.trackingInterface = trackingInterface;
    }

    private void applyUserSeparatorMargin() {
        userSnippet.setBottomSeparatorStartMargin(userSeparatorStartMargin);
    }

    /**
     * Runs once during construction; flags changed after that are not reapplied here.
     */
    private void applyVisibilityFlags() {
        if(hideReviewSocialActions) {
            hideSocialActions();
        }
        if(!showReviewPhotos) {
            hideSocialActions();
        }
        if(truncateReviewText) {
            reviewTextSnippet.setTruncateText(true);
        }
    }

    /**
     * Main bind entry point: the restaurant and user sections are bound only when their show flags
     * are set, while text, tags and social actions are always attempted and each tolerates a null
     * review.
     */
    public void setReview(Review review, ItemSelectionListener itemSelectionListener){
        this.review = review;
        if(showRestaurantSnippet)
            bindRestaurant();
        if(showUserSnippet)
            bindUser();

        bindReviewText(itemSelectionListener);
        bindSocialActions();
    }


    /**
     * Without a restaurant or with an empty name, only the separator is hidden; previously bound
     * restaurant data is left in the view model.
     */
    private void bindRestaurant() {
        RestaurantCompact restaurant = review != null ? review.getRestaurant() : null;
        if(restaurant != null && !TextUtils.isEmpty(restaurant.getName())) {

            restaurantViewModel.setBottomSeparatorVisible(true);

            restaurantViewModel.bindRestaurant(RestaurantSnippetData.get(restaurant));
        } else {
            restaurantViewModel.setBottomSeparatorVisible(false);
        }
    }

    /**
     * Builds a fresh user view model on each call with separators off and side padding equal to
     * the user separator margin.
     */
    private void bindUser() {
        if(review == null) {
            return;
        }
        UserCompact user = review.getUser();
        if (user == null)
            return;

        UserSnippetViewModel userSnippetViewModel = new UserSnippetViewModel();
        userSnippetViewModel.setShowBottomSeparator(false);
        userSnippetViewModel.setShowTopSeparator(false);
        userSnippetViewModel.setBottomSeparatorType(0);
        userSnippetViewModel.setNitroPadding8(0);
        userSnippetViewModel.setSidePadding(userSeparatorStartMargin);

        // Null or empty image and name values are replaced by "", so the snippet never receives
        // null for them.
        userSnippetViewModel.setImageUrl(TextUtils.isEmpty(user.get_thumb_image()) ? "" : user.get_thumb_image());
        userSnippetViewModel.setUserName(!TextUtils.isEmpty(user.get_name()) ? user.get_name() : "");
        userSnippetViewModel.setFollowButtonText(ResourceUtils.getString3(R.string.user_snippet_follow));
        userSnippetViewModel.setFollowersText(user.getReviewsCount(), user.getFollowersCount(), user.getBlogsCount());
        userSnippetViewModel.setUserFollowingBack(user.getFollowedByBrowser());
        // Hides the follow button when the logged-in user id equals the review author's id, so
        // users cannot follow themselves.
        userSnippetViewModel.setShowFollowButton(!(AppPreferences.getUid() == user.getId()));

        userSnippet.setCompleteSnippetData(userSnippetViewModel);
        // The follow callback is registered only after a non-null user was found above, which
        // updateFollowCount relies on when it reads review.getUser() unchecked.
        userSnippet.setFollowButtonClickInterface(this::onFollowClicked);

    }

    /**
     * The count is updated on screen before the request is sent, without waiting for the response.
     */
    private void onFollowClicked(boolean iFollowing) {
        updateFollowCount(iFollowing);
        followUser(iFollowing);
    }

    /**
     * Adds compareBooleans' result for the new state against the stored followed-by-browser value
     * to the stored follower count; the review object is not changed, so each click recomputes
     * from the originally bound numbers.
     */
    private void updateFollowCount(boolean iFollowing) {
        UserCompact user = review.getUser();
        int followCountModifier = TextSpanUtils.compareBooleans(iFollowing, user.getFollowedByBrowser());
        userSnippet.setUserStats(user.getReviewsCount(), user.getFollowersCount() + followCountModifier, user.getBlogsCount());
    }

    /**
     * Tags are bound even when the review is null, using the current tag click listener.
     */
    private void bindReviewText(ItemSelectionListener itemSelectionListener) {
        if (review != null) {
            reviewTextSnippet.bindReview(review, itemSelectionListener);
        }
        bindTags();
    }

    private void bindTags() {
        reviewTextSnippet.bindTags(R.layout.detailed_review_tags_layout, tagClickListener);
    }

    /**
     * Does nothing unless a review with at least one photo is already set, so call it after
     * setReview.
     */
    public void setOnReviewImageClickListener(PositionClickListener positionClickListener){
        if(review != null && review.getPhotos() != null && review.getPhotos().size() > 0)
        {
            reviewTextSnippet.setOnReviewImageClickListeners(positionClickListener);
        }
    }

    /**
     * Needs setReview first; setOnFullPostClickListener below forwards without this check.
     */
    public void setOnFullPostClick(ClickListener listener){
        if(review != null)
        {
            reviewTextSnippet.setOnFullPostClick(listener);
        }
    }

    public void setOnFullPostClickListener(ClickListener listener){
        reviewTextSnippet.setOnFullPostClick(listener);
    }

    public void setOnNitroUserSnippetClickListener(ClickListener listener){
        userSnippet.setSnippetClickListener(listener);
    }

    public void setOverflowClickListener(OnClickListener listener){
        userSnippet.setOnOverflowClickListener(listener);
    }

    public void setOverflowVisible(boolean isVisible) {
        userSnippet.setOverflowVisible(isVisible);
    }

    public void setOnRestaurantSnippetClickListener(ClickListener listener){
        restaurantViewModel.setRestaurantClickListener(listener);
    }

    /**
     * Hides only the action bar; the counts and listeners set on it are kept.
     */
    public void hideSocialActions() {
        socialActionSnippet.setVisibility(GONE);
    }

    private int getReviewId(){
        return review != null ? review.getReviewId() : 0;
    }

    public void setCommentClickListener(ClickListener listener){
        socialActionSnippet.setOnCommentButtonClickListener(listener);
    }

    public void setShareClickListener(ClickListener listener){
        socialActionSnippet.setOnShareButtonClickListener(listener);
    }

    /**
     * Wraps the share listener in a click listener that builds the share text at click time, so it
     * reflects whichever review is bound when the button is pressed.
     */
    public void setShareClickListener(ReviewShareListener reviewShareListener) {
        setShareClickListener((ClickListener) (view) -> onShareClicked(reviewShareListener, view));
    }

    /**
     * After handing the message to the listener, reports the review id to the tracking interface
     * through onPhotoClicked, when one is set.
     */
    private void onShareClicked(ReviewShareListener reviewShareListener, View view) {
        reviewShareListener.onReviewShareClicked(getShareMessage());
        if(trackingInterface != null){
            trackingInterface.onPhotoClicked(review.getReviewId());
        }
    }

    /**
     * With no review or restaurant this returns "". For example, name "Cafe" and locality "Soho"
     * give "Cafe, Soho", which fills the share_review format string, followed by a space and a
     * share URL ending in the review id.
     */
    private String getShareMessage() {
        String shareMessage = "";
        if (review != null && review.getRestaurant() != null) {
            String restaurantPlusLocality = review.getRestaurant().getName() + ", " + review.getRestaurant().getLocality();
            String link = " " + "https://share.example/review/" + review.getReviewId();
            shareMessage = ResourceUtils.getFormattedString(R.string.share_review, restaurantPlusLocality) + link;
        }
        return shareMessage;
    }

    public void setLikeCommentViewClickListener(ClickListener listener) {
        socialActionSnippet.setOnLikeAndCommentViewClickListener(listener);
    }

    public void setLiked(boolean liked) {
        socialActionSnippet.setLiked(liked);
    }

    public void setCanShowTranslationOptions(boolean translationAllowed) {
        reviewTextSnippet.setCanShowTranslationOptions(translationAllowed);
    }

    /**
     * Network-dependent actions are enabled, and counts, liked state and the like listener come
     * from the review; a null review leaves the bar as it was.
     */
    private void bindSocialActions() {

        if (review == null) {
            return;
        }

        socialActionSnippet.setActionNetworkDependent(true);

        socialActionSnippet.setCounts(review.getLikesCount(), review.getAllCommentsCount(), review.getImpression());
        socialActionSnippet.setLiked(review.isLikedByBrowser());
        socialActionSnippet.setOnLikeButtonClickListener(this::onLikeClicked);
    }

    /**
     * Reads the like state the action snippet reports at click time; the request and count update
     * run only when the device is online, while the tracking call runs either way.
     */
    private void onLikeClicked(View view) {
        if (NetworkUtils.isNetworkConnected(getContext())) {
            likeReview(socialActionSnippet.isLiked());
            updateLikeCount(socialActionSnippet.isLiked());
        }
        if(trackingInterface != null) {
            trackingInterface.onPhotoAction(review.getReviewId(), socialActionSnippet.isLiked());
        }
    }

    /**
     * Lighter rebind that refreshes only the social action bar; restaurant, user and text sections
     * keep their earlier data.
     */
    public void setReview(Review review) {
        this.review = review;
        bindSocialActions();
    }

    /**
     * On failure, publishes the opposite of the requested state with the stored follower count,
     * tagged FAILURE, so listeners can roll back the on-screen change.
     */
    private void followUser(final boolean shouldFollow) {

        if (review == null || review.getUser() == null)
            return;

        // Call network and publish the resulting follow state to the observable
        ReviewApiClient.followUser(review.getUser().getId(), shouldFollow, new MediaKitCallback<UserFollowResponse.Container>() {
            @Override
            public void onFailure(Throwable t) {
                if (review.getUser() != null)
                    NetworkObservable.getInstance().notifyUserFollowChanged(review.getUser().getId(), !shouldFollow, review.getUser().getFollowersCount(), ObservableSourceType.FAILURE);
            }

            @Override
            public void onSuccess(UserFollowResponse.Container container) {
                // A response without a user publishes nothing, leaving the locally updated count
                // on screen.
                if (container != null && container.getResp() != null && container.getResp().getUser() != null) {
                    UserCompact user = container.getResp().getUser();
                    // Only a server state that matches the request is published as confirmed; a
                    // mismatch is published as a failure with the requested state reversed.
                    if (user.getFollowedByBrowser() == shouldFollow) {
                        NetworkObservable.getInstance().notifyUserFollowChanged(user.getId(), user.getFollowedByBrowser(), user.getFollowersCount(), ObservableSourceType.REVIEW_DETAILS);
                    } else {
                        NetworkObservable.getInstance().notifyUserFollowChanged(user.getId(), !shouldFollow, review.getUser().getFollowersCount(), ObservableSourceType.FAILURE);
                    }
                }
            }
        });
    }

    /**
     * Unlike followUser there is no null guard here; it is reached only from onLikeClicked after a
     * review has been bound.
     */
    private void likeReview(final boolean shouldLike) {

        ReviewApiClient.likeReview(review.getReviewId(), shouldLike, new MediaKitCallback<ReviewLikeResponse.Container>() {
            @Override
            public void onSuccess(ReviewLikeResponse.Container container) {
                if (container != null && container.getResp() != null && container.getResp().getReview() != null) {
                    Review likeReviewResult = container.getResp().getReview();
                    // When the returned liked state matches the request, the server's id, state
                    // and count are published; otherwise the reverted state is published with the
                    // server's count.
                    if (likeReviewResult.isLikedByBrowser() == shouldLike) {
                        NetworkObservable.getInstance().notifyReviewLikeChanged(likeReviewResult.getReviewId(), likeReviewResult.isLikedByBrowser(), likeReviewResult.getLikesCount(), ObservableSourceType.REVIEW_DETAILS);
                    } else {
                        NetworkObservable.getInstance().notifyReviewLikeChanged(review.getReviewId(), !shouldLike, likeReviewResult.getLikesCount(), ObservableSourceType.FAILURE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed request reverts to the opposite state with the stored like count.
                NetworkObservable.getInstance().notifyReviewLikeChanged(review.getReviewId(), !shouldLike, review.getLikesCount(), ObservableSourceType.FAILURE);

            }
        });
    }

    /**
     * Adds compareBooleans' result for the new liked state against the stored value to the stored
     * like count, keeping the comment count and impression unchanged; the stored review is not
     * updated, so repeated clicks compute from the bound numbers.
     */
    private void updateLikeCount(boolean isLiked) {
        int likeCountModifier = TextSpanUtils.compareBooleans(isLiked, review.isLikedByBrowser());
        socialActionSnippet.setCounts(review.getLikesCount() + likeCountModifier, review.getAllCommentsCount(), review.getImpression());
    }
}
