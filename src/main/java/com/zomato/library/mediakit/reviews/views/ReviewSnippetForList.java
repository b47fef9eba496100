/*
 * Builds a vertical list row for one review by stacking a user header, a review text snippet and a
 * like/comment/share bar, all inflated from a data-binding layout. XML attributes are read before
 * the views are inflated, so the flags they set are applied by updateVisibilities during
 * construction. Callers store a review with setUpReviewDetails, or call bindReview after it, which
 * fills the text snippet, the user header and the social bar from that stored review. Listeners
 * set by callers are passed on to the child views. Like and follow taps recompute the shown counts
 * from the review's stored counts and send the action through ReviewActions.
 */
package com.zomato.library.mediakit.reviews.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.ReviewSnippetForListBinding;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions;
import com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.snippets.SocialActionSnippet;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.callbacks.ReviewClickListener;
import com.zomato.zdatakit.callbacks.ReviewShareListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.List;

public class ReviewSnippetForList extends LinearLayout {
    private ReviewTextSnippetForList reviewTextSnippet;
    private NitroUserSnippet userSnippet;
    private SocialActionSnippet socialSnippet;
    private NitroZSeparator bottomSeparator;
    /**
     * These defaults apply when the view is built from code, since only the attribute constructors
     * call readAttributes.
     */
    private boolean showUserSnippet = true;
    private boolean showReviewPhotos = true;
    private boolean hideRestaurantSocialActions = false;
    private boolean hideReviewSocialActions = false;
    private boolean hideUserSocialActions = false;
    private boolean truncateReviewText = false;
    private boolean socialSnippetPadding = false;
    private boolean hideRestaurantSeparator = false;
    private boolean hideUserSeparator = false;
    /**
     * Set by setUpReviewDetails; the click handlers read this field when they fire instead of
     * capturing it, so binding a new review changes what earlier listeners act on.
     */
    private Review review;
    /**
     * Photo taps reach this listener only through the wrapper built in
     * getReviewImageClickListener, which checks the index first.
     */
    private PositionClickListener onReviewImageClickListener;
    private PhotoClickListener snippetTrackingInterface;
    private ReviewSnippetForListBinding binding;

    /**
     * No attributes are read here, so every flag keeps its field default before initViews applies
     * them.
     */
    public ReviewSnippetForList(Context context) {
        super(context);
        initViews();
    }

    public ReviewSnippetForList(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews();
    }

    public ReviewSnippetForList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews();
    }

    public ReviewSnippetForList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        initViews();
    }

    /**
     * Two attributes are stored inverted: setUserSnippetInvisible set to true makes
     * showUserSnippet false. hideAllSocialActions is applied last and forces all three hide flags
     * to true, overriding any explicit false on the individual ones.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewSnippet);
        showUserSnippet = !(typedArray.getBoolean(R.styleable.ReviewSnippet_setUserSnippetInvisible, false));
        showReviewPhotos = !(typedArray.getBoolean(R.styleable.ReviewSnippet_setReviewPhotosInvisible, false));
        hideRestaurantSocialActions = typedArray.getBoolean(R.styleable.ReviewSnippet_hideRestaurantSocialActions, false);
        hideReviewSocialActions = typedArray.getBoolean(R.styleable.ReviewSnippet_hideReviewSocialActions, false);
        hideUserSocialActions = typedArray.getBoolean(R.styleable.ReviewSnippet_hideUserSocialActions, false);
        truncateReviewText = typedArray.getBoolean(R.styleable.ReviewSnippet_truncateReviewText, false);
        socialSnippetPadding = typedArray.getBoolean(R.styleable.ReviewSnippet_socialSnippetPadding, false);
        hideRestaurantSeparator = typedArray.getBoolean(R.styleable.ReviewSnippet_hideRestaurantSeparator, false);
        hideUserSeparator = typedArray.getBoolean(R.styleable.ReviewSnippet_hideUserSeparator, false);
        boolean hideAllSocialActions = typedArray.getBoolean(R.styleable.ReviewSnippet_hideAllSocialActions, false);
        if (hideAllSocialActions) {
            hideUserSocialActions = true;
            hideReviewSocialActions = true;
            hideRestaurantSocialActions = true;
        }
        // The values were already copied into fields, so the array can be released here.
        typedArray.recycle();
    }

    /**
     * Must run after readAttributes because updateVisibilities reads the flags. The layout is
     * attached to this view, so the findViewById lookups below find the inflated children.
     */
    private void initViews() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        binding = ReviewSnippetForListBinding.inflate((LayoutInflater
                .from(getContext())), this, true);
        userSnippet = findViewById(R.id.nitro_user_snippet);
        reviewTextSnippet = findViewById(R.id.review_text_snippet);
        socialSnippet = findViewById(R.id.social_snippet);
        bottomSeparator = findViewById(R.id.snippet_top_separator);
        updateVisibilities();
    }

    public void setSnippetTrackingInterface(PhotoClickListener snippetTrackingInterface) {
        this.snippetTrackingInterface = snippetTrackingInterface;
    }

    public ReviewTextSnippetForList getReviewTextSnippet() {
        return reviewTextSnippet;
    }

    public void setBottomSeperatorType(int type) {
        bottomSeparator.setZSeparatorType(type);
    }

    public void setBottomSeperatorIdentation(boolean indent) {
        bottomSeparator.setBothSideIntented(indent);
    }

    /**
     * Hiding the bar gives this row a bottom margin of nitro_side_padding in its place; showing it
     * sets the margin to zero. The margin changes only when the current params support margins,
     * which the LinearLayout params set in initViews do.
     */
    public void setSocialSnippetVisibility(boolean visibility) {
        socialSnippet.setVisibility(visibility ? VISIBLE : GONE);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margin = (MarginLayoutParams) params;
            margin.bottomMargin = visibility ? 0 : getContext().getResources().getDimensionPixelOffset(R.dimen.nitro_side_padding);
            this.setLayoutParams(margin);
        }

    }

    /**
     * Runs once at construction. Image hiding follows showReviewPhotos both ways, while truncation
     * is only switched on here and never off.
     */
    private void updateVisibilities() {
        setSocialSnippetVisibility(!hideReviewSocialActions);
        reviewTextSnippet.setPaddingEnabled(false);
        if (!showReviewPhotos) {
            reviewTextSnippet.setImagesHidden(true);
        } else {
            reviewTextSnippet.setImagesHidden(false);
        }
        if (truncateReviewText) {
            reviewTextSnippet.setTruncateText(true);
        }
    }

    /**
     * Does nothing until the binding holds a ReviewSectionViewModel, so calling it before a state
     * is bound is silently ignored.
     */
    public void setShowManagementComments(boolean visibility) {
        if(reviewTextSnippet == null) {
            return;
        }

        ReviewSectionViewModel model = binding == null ? null : binding.getState();
        if(model == null) {
            return;
        }

        model.setShown(visibility);
    }

    /**
     * The header model is built from the review's user with its bottom separator hidden and zero
     * text margin. It is highlighted only when the user id equals the stored uid, the host is not
     * in restricted mode and the session is logged in.
     */
    private void bindUserSnippet() {
        if (review == null) {
            return;
        }

        UserCompact user = review.getUser();
        UserSnippetViewModel userSnippetVM = new UserSnippetViewModel();
        UserSnippetData data = UserSnippetData.Companion.get(user);
        data.setBottomSeparatorStartMargin(ResourceUtils.getDimensionPixelSize2(R.dimen.review_start_margin_big));
        data.setShowBottomSeparator(false);
        data.setBottomSeparatorType(0);
        data.setTextContainerBottomMargin(0);

        userSnippetVM.bindData(data);
        userSnippetVM.setHighlighted(review.getUser() != null && review.getUser().getId() == AppPreferences.getUid()
                && !HostHolder.getHost().isRestrictedMode().booleanValue() && TextSpanUtils.isLoggedIn());
        userSnippet.setCompleteSnippetData(userSnippetVM);
        // Follow taps go to onFollowClicked, which uses the review stored at tap time.
        userSnippet.setFollowButtonClickInterface(this::onFollowClicked);
    }

    /**
     * The shown follower count is updated before the follow request is sent.
     */
    private void onFollowClicked(boolean follow) {
        updateFollowCounts(follow);
        ReviewActions.followUser(follow, review.getUser());
    }

    /**
     * The shown follower count is derived from the user's stored count plus
     * compareBooleans(follow, followedByBrowser) each time, never from the number shown before, so
     * repeated toggles cannot pile up.
     */
    public void updateFollowCounts(boolean follow) {
        UserCompact user = review.getUser();
        int updatedFollowCount = user.getFollowersCount() + TextSpanUtils.compareBooleans(follow, user.getFollowedByBrowser());
        userSnippet.setUserStats(user.getReviewsCount(), updatedFollowCount, user.getBlogsCount());
    }

    /**
     * Binds with a null selection listener.
     */
    public void setUpReviewDetails(Review review) {
        this.review = review;
        bindReview(null);
    }

    /**
     * Each step copes with a null review: the text snippet and image wrapper are skipped, and
     * bindUserSnippet and updateSocialSnippet return early. The image wrapper is attached only
     * when the review has at least one photo.
     */
    public void bindReview(ItemSelectionListener reviewListener) {
        if (review != null) {
            reviewTextSnippet.populate(review, reviewListener);
        }

        if (showUserSnippet) {
            bindUserSnippet();
        }

        if (review != null && review.getPhotos() != null && review.getPhotos().size() > 0) {
            reviewTextSnippet.setOnReviewImageClickListeners(getReviewImageClickListener());
        }
        updateSocialSnippet();
    }

    /**
     * Drops taps whose position is past the end of the current photo list or points at a null
     * entry; for example position 3 with three photos is ignored.
     */
    private PositionClickListener getReviewImageClickListener() {
        return new PositionClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (review == null) {
                    return;
                }

                List<ZPhotoDetails> photos = review.getPhotos();
                if (photos != null
                        && photos.size() > position
                        && photos.get(position) != null) {

                    onReviewImageClickListener.onItemClick(position, view);
                }
            }
        };
    }

    public void setOnReviewImageClickListener(PositionClickListener onReviewImageClickListener) {
        this.onReviewImageClickListener = onReviewImageClickListener;
    }

    public void setOnReviewTextClickListener(ClickListener reviewTextClickListener) {
        reviewTextSnippet.setReviewTextClickListener(reviewTextClickListener);
    }

    public void setOnBlogPostClickListener(ClickListener clickListener) {
        reviewTextSnippet.setOnFullPostClick(clickListener);
    }

    public void setOnUserSnippetClickListener(ClickListener userSnippetClickListener) {
        userSnippet.setSnippetClickListener(userSnippetClickListener);
    }

    public void setOnUserSnippetReadMoreClickListener(ClickListener userSnippetReadMoreClickListener) {
        userSnippet.setSnippetClickListener(userSnippetReadMoreClickListener);
    }

    public void setOverflowClickListener(OnClickListener overflowClickListener) {
        userSnippet.setOnOverflowClickListener(overflowClickListener);
    }

    public void setFollowUser(boolean follow) {
        userSnippet.setFollow(follow);
    }

    /**
     * When the given listener is a ReviewClickListener it receives the current review instead of
     * the tapped view.
     */
    public void setCommentClickListener(ClickListener commentClickListener) {
        socialSnippet.setOnCommentButtonClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                if (commentClickListener instanceof ReviewClickListener) {
                    ((ReviewClickListener) commentClickListener).onReviewSelected(review);
                } else {
                    commentClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Yields 0 when no review is bound.
     */
    private int getReviewId() {
        return review != null ? review.getReviewId() : 0;
    }

    public void setShareClickListener(ClickListener shareClickListener) {
        socialSnippet.setOnShareButtonClickListener(shareClickListener);
    }

    /**
     * A tap passes share text built from the current review to the listener, then reports the
     * review id to the tracking listener if one is set.
     */
    public void setShareClickListener(ReviewShareListener shareListener) {
        setShareClickListener((ClickListener) view -> onShareClicked(shareListener, view));
    }

    private void onShareClicked(ReviewShareListener shareListener, View view) {
        shareListener.onReviewShareClicked(ReviewActions.getShareText(review));
        if (snippetTrackingInterface != null) {
            snippetTrackingInterface.onPhotoClicked(review.getReviewId());
        }
    }

    public void setLikeCommentViewClickListener(ClickListener likeCommentViewClickListener) {
        socialSnippet.setOnLikeAndCommentViewClickListener(likeCommentViewClickListener);
    }

    public void setLiked(boolean liked) {
        socialSnippet.setLiked(liked);
    }

    /**
     * Visibility is applied before the empty-text check, so a review with no text still shows or
     * hides the bar but keeps the counts, liked state and like listener from any earlier binding.
     */
    private void updateSocialSnippet() {
        if (review == null) {
            return;
        }

        setSocialSnippetVisibility(!hideReviewSocialActions);
        if (TextUtils.isEmpty(review.getReviewText())) {
            return;
        }
        socialSnippet.setActionNetworkDependent(true);
        // Adds top padding only; the other sides are set to zero.
        if (socialSnippetPadding) {
            int padding = getResources().getDimensionPixelOffset(R.dimen.padding_medium);
            socialSnippet.setPadding(0, padding, 0, 0);
        }
        socialSnippet.setCounts(review.getLikesCount(), review.getAllCommentsCount(), review.getImpression());

        // The liked state comes from the review so a reused row does not keep the previous
        // review's state.
        if (review.isLikedByBrowser()) {
            socialSnippet.setLiked(true);
        } else {
            socialSnippet.setLiked(false);
        }
        socialSnippet.setOnLikeButtonClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the like request and count update are skipped, but the tracking call
                // still runs with the bar's current liked state.
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    ReviewActions.likeReview(review, socialSnippet.isLiked());
                    updateLikeCount(socialSnippet.isLiked());
                }
                if (snippetTrackingInterface != null) {
                    snippetTrackingInterface.onPhotoAction(review.getReviewId(), socialSnippet.isLiked());
                }
            }
        });
    }

    /**
     * Same derivation as the follower count: the review's stored like count plus
     * compareBooleans(liked, likedByBrowser), recomputed from stored values on every tap.
     */
    private void updateLikeCount(boolean liked) {
        int updatedLikeCount = review.getLikesCount() + TextSpanUtils.compareBooleans(liked, review.isLikedByBrowser());
        socialSnippet.setCounts(updatedLikeCount, review.getAllCommentsCount(), review.getImpression());
    }

    public void setOnOverflowClickListener(OnClickListener overflowClickListener) {
        userSnippet.setOnOverflowClickListener(overflowClickListener);
    }

    public void setBottomSeparatorVisible(boolean visibility) {
        bottomSeparator.setVisibility(visibility ? GONE : VISIBLE);
    }

    /**
     * Only forwarded to the text snippet.
     */
    public void setCanShowTranslationOptions(boolean canShowTranslationOptions) {
        reviewTextSnippet.setCanShowTranslationOptions(canShowTranslationOptions);
    }
}
