/*
 * Review card view for a list that inflates its own layout and binds one review's time, rating,
 * text, photo collage, blog link and tag pills, or shows a photo-only or subzone-stats layout
 * instead. The populate() path stores the review through the base class's setReview() and then
 * runs the bind steps in updateReview(), all of which read getReview(). The showPhotos() path puts
 * the first photo in a full-width featured frame and the rest in the collage. Click handlers read
 * listener fields when a tap happens rather than when they are attached, so setters may be called
 * before or after binding, and recycle() or a null collage listener stops image clicks from
 * reaching the previous item.
 */
package com.zomato.library.mediakit.reviews.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions;
import com.zomato.library.mediakit.reviews.display.actions2.ReviewActionHandler;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.snippets.ExpandableTextHelper;
import com.zomato.ui.android.snippets.ImageCollageView;
import com.zomato.ui.android.snippets.TranslationCallback;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.FlowLayout;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.callbacks.ReviewClickListener;
import com.zomato.zdatakit.callbacks.ViewStateListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReviewTextSnippetForList extends BaseReviewTextSnippet {

    /**
     * Set from the XML attribute truncate_text, or later by setTruncateText(). The one-argument
     * constructor skips attribute reading, so it stays false there.
     */
    private boolean truncateText = false;
    private ZTextView reviewTextView;
    private View reviewTextLayout;
    ClickListener reviewClickListener;
    private ItemSelectionListener reviewCallback;
    private LinearLayout blogUrlContainer;
    private ZButton blogUrlButton;
    private FrameLayout featuredPhotoContainer;
    private RoundedImageView featuredPhotoView;
    private IconFont featuredPhotoLikeIcon;
    private ZTextView reviewTimeView;
    private FlowLayout reviewTagsContainer;
    private ImageCollageView imageCollageView;
    /**
     * Shared by the collage listener installed in setupImageCollage(); that method overwrites this
     * field with whatever listener it receives, including null.
     */
    private PositionClickListener imageClickListener;
    private ReviewActionHandler tagInteractionListener;
    /**
     * Kept so that each later bindImages() also hides the collage, not just the current one.
     */
    private boolean imagesHidden = false;

    public ReviewTextSnippetForList(Context context) {
        super(context, null, 0);
        initTranslationView();
    }

    /**
     * Only the constructors that take an AttributeSet read truncate_text before the layout is
     * inflated.
     */
    public ReviewTextSnippetForList(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readAttributes(attrs);
        initTranslationView();
    }

    public ReviewTextSnippetForList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initTranslationView();
    }

    /**
     * Static entry points that just forward to populate(), showPhotos() and
     * setOnReviewImageClickListeners() on the given view.
     */
    public static void bindReviewData(ReviewTextSnippetForList view, Review review, ItemSelectionListener listener) {
        view.populate(review, listener);
    }

    public static void bindPhotos(ReviewTextSnippetForList itemView,
                                  ArrayList<ZPhotoDetails> imagesData,
                                  String reviewTimeFriendly,
                                  ItemSelectionListener callback,
                                  ViewStateListener likeConsumer,
                                  PositionClickListener clickListener) {
        itemView.showPhotos(imagesData, reviewTimeFriendly, callback, likeConsumer, clickListener);
    }

    public static final void bindImageClickListener(ReviewTextSnippetForList view, PositionClickListener listener) {
        view.setOnReviewImageClickListeners(listener);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray reviewTextSnippetTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewTextSnippetForList);
        truncateText = reviewTextSnippetTypedArray.getBoolean(R.styleable.ReviewTextSnippetForList_truncate_text, false);
        reviewTextSnippetTypedArray.recycle();
    }

    @Override
    protected void initTranslationView() {
        // In the layout editor nothing is inflated, so every view field stays null and the base
        // setup is skipped too.
        if (isInEditMode()) return;

        LayoutInflater.from(getContext()).inflate(R.layout.snippets_review_text_for_list, this, true);
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.color.color_white);

        reviewTextView = (ZTextView) findViewById(R.id.review_snippet_review_text);
        reviewTextLayout = (View) findViewById(R.id.review_text_layout);
        blogUrlContainer = (LinearLayout) findViewById(R.id.blog_url_container);
        blogUrlButton = (ZButton) findViewById(R.id.blog_url);
        // ratingContainer, ratingBar and urbanSpoonTag are inherited fields that are assigned here
        // rather than in the base class.
        ratingContainer = findViewById(R.id.rating_container);
        ratingBar = (SushiRatingBar) findViewById(R.id.rated_view);
        urbanSpoonTag = (ZTag) findViewById(R.id.urban_spoon_rating);
        reviewTimeView = (ZTextView) findViewById(R.id.review_snippet_review_time);
        featuredPhotoView = (RoundedImageView) findViewById(R.id.featured_photo_view);
        featuredPhotoView.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        featuredPhotoContainer = (FrameLayout) findViewById(R.id.featured_photo_container);
        featuredPhotoLikeIcon = (IconFont) findViewById(R.id.featured_photo_like_icon);
        // LinkMovementMethod lets the clickable spans that parseUserTags puts into the review text
        // receive taps.
        reviewTextView.setMovementMethod(LinkMovementMethod.getInstance());
        reviewTagsContainer = (FlowLayout) findViewById(R.id.review_tags_container);
        imageCollageView = (ImageCollageView) findViewById(R.id.imageCollageView);

        // Runs only after every lookup above, so the base setup already sees the inherited rating
        // and tag fields set.
        super.initTranslationView();
    }

    public void setTagInteraction(ReviewActionHandler tagClickListener) {
        this.tagInteractionListener = tagClickListener;
    }

    public void populate(Review review, ItemSelectionListener listener) {
        // A reused view may still show a featured photo from showPhotos(), and the review layout
        // does not use it.
        if (featuredPhotoContainer.getVisibility() != GONE) featuredPhotoContainer.setVisibility(GONE);
        setReview(review);
        updateReview(listener);
    }

    /**
     * Shows the review tags, inflating each one with the given layout.
     */
    public <T> void showTags(List<T> tags, int layoutId) {
        if (tags != null && tags.size() > 0) {
            // Inflates one child per element from layoutId and binds that element to it. A null or
            // empty list hides the container instead.
            ViewBindings.bindItemViews(reviewTagsContainer, tags, layoutId);
            reviewTagsContainer.setVisibility(VISIBLE);
        } else {
            reviewTagsContainer.setVisibility(GONE);
        }
    }

    public void showSubzone(ExpertSubzone subzone) {
        // Turns on the text and collage and turns off the time, rating and featured photo, which a
        // review or photo bind may have left in another state.
        if (reviewTextLayout.getVisibility() != VISIBLE) reviewTextLayout.setVisibility(VISIBLE);
        if (imageCollageView.getVisibility() != VISIBLE) imageCollageView.setVisibility(VISIBLE);
        if (reviewTimeView.getVisibility() != GONE) reviewTimeView.setVisibility(GONE);
        if (ratingBar.getVisibility() != GONE) ratingBar.setVisibility(GONE);
        if (featuredPhotoContainer.getVisibility() != GONE) featuredPhotoContainer.setVisibility(GONE);
        reviewTextView.setClickable(false);
        reviewTextView.setText(subzone.getStatsString());
        // Passing null as the listener clears imageClickListener, so tapping a subzone photo
        // reports nothing.
        setupImageCollage(subzone.getPhotos(), null);
    }

    public void showSinglePhoto(ZPhotoDetails photoDetails, boolean hasMorePhotos, String reviewTimeFriendly, ViewStateListener likeConsumer) {
        // Photo-only layout: rating, text, collage and blog link are hidden before the featured
        // photo is bound.
        if (ratingBar.getVisibility() != GONE) ratingBar.setVisibility(GONE);
        if (reviewTextLayout.getVisibility() != GONE) reviewTextLayout.setVisibility(GONE);
        if (imageCollageView.getVisibility() != GONE) imageCollageView.setVisibility(GONE);
        if (blogUrlContainer.getVisibility() != GONE) blogUrlContainer.setVisibility(GONE);
        bindPhoto(photoDetails, hasMorePhotos, likeConsumer, reviewTimeFriendly);
    }

    public void showPhotos(ArrayList<ZPhotoDetails> imagesData, String reviewTimeFriendly, ItemSelectionListener callback, ViewStateListener likeConsumer, PositionClickListener clickListener) {
        // A null or empty list returns before any view changes, so the view keeps whatever it
        // showed before.
        if (ListUtils.isEmpty(imagesData))
            return;

        ZPhotoDetails photoDetails = imagesData.get(0);
        // hasMorePhotos only controls whether the like icon on the featured photo is shown.
        showSinglePhoto(photoDetails, imagesData.size() > 1, reviewTimeFriendly, likeConsumer);

        // The collage gets every photo after the first. Positions reported from it come from
        // indexOf in this sublist, so the second photo of imagesData is reported as position 0.
        List<ZPhotoDetails> collageImages = imagesData.subList(1, imagesData.size());
        if (ListUtils.isEmpty(collageImages))
            return;

        setupImageCollage(collageImages, clickListener);
    }

    private void bindPhoto(ZPhotoDetails photoDetails, boolean hasMorePhotos, ViewStateListener likeConsumer, String reviewTimeFriendly) {
        // The image spans the screen width minus side padding on both sides. Its height keeps the
        // photo's aspect ratio using integer division, for example 1080 - 2*16 = 1048 wide, and a
        // 800x600 photo gets 600*1048/800 = 786 high.
        int screenWidth = (int) (ViewUtils.getScreenWidth() - (2 * getResources().getDimension(R.dimen.padding_side)));
        featuredPhotoView.getLayoutParams().width = screenWidth;
        int imageHeight = screenWidth;
        // If either stored dimension is zero, the image is drawn as a square instead of dividing
        // by zero.
        if(photoDetails.getPhotoHeight() != 0 && photoDetails.getPhotoWidth() != 0) {
            imageHeight = (photoDetails.getPhotoHeight() * screenWidth) / photoDetails.getPhotoWidth();
        }
        featuredPhotoView.getLayoutParams().height = imageHeight;

        if (featuredPhotoContainer.getVisibility() != VISIBLE) featuredPhotoContainer.setVisibility(VISIBLE);
        // An empty or null time hides the time view, and this method never makes it visible again;
        // bindTime() does that on the next review bind.
        if(reviewTimeFriendly != null && !reviewTimeFriendly.isEmpty()) {
            reviewTimeView.setText(reviewTimeFriendly);
        } else {
            reviewTimeView.setVisibility(GONE);
        }

        ZImageLoader.load(featuredPhotoView, photoDetails.getUrl());
        ViewUtils.setThumbUpIcon(photoDetails.isLikedByUser(), getContext(), featuredPhotoLikeIcon, false);
        // The two ViewStateListener callbacks are used as tap events here: a tap on the frame
        // calls onViewAttached and a tap on the like icon calls onViewDetached.
        featuredPhotoContainer.setOnClickListener((view) -> notifyPhotoClick(likeConsumer, view));
        featuredPhotoLikeIcon.setOnClickListener((view) -> onLikeClick(likeConsumer, view));
        featuredPhotoLikeIcon.setVisibility(hasMorePhotos ? VISIBLE : GONE);
    }

    private static void notifyPhotoClick(ViewStateListener likeConsumer, View view) {
        if (likeConsumer != null) {
            likeConsumer.onViewAttached(view);
        }
    }

    /**
     * The thumb icon is toggled locally before the listener is told, and only when there is a
     * listener, so with no listener a tap changes nothing.
     */
    private void onLikeClick(ViewStateListener likeConsumer, View view) {
        if (likeConsumer != null) {
            ViewUtils.toggleThumbUpIcon(getContext(), featuredPhotoLikeIcon, false);
            likeConsumer.onViewDetached(view);
        }
    }

    public void setReviewTextClickListener(ClickListener clickListener) {
        // Clicks are routed through onReviewTextClick(), which chooses the callback form by the
        // listener's type.
        ExpandableTextHelper.Companion.applyPressFeedback(reviewTextView);
        this.reviewClickListener = clickListener;
        reviewTextView.setOnClickListener((view) -> onReviewTextClick(view));
    }

    public void setOnReviewImageClickListeners(PositionClickListener clickListener) {
        this.imageClickListener = clickListener;
    }

    /**
     * Called when the list recycles this view: drops the image click listener, which captures the
     * previous item, until the next bind sets one again.
     */
    public void recycle() {
        // The collage listener looks this field up on each tap, so clearing it here makes taps
        // inert without replacing the listener.
        this.imageClickListener = null;
    }

    public void setOnFullPostClick(ClickListener listener) {
        // Calls listener.onClick here, which throws if listener is null.
        blogUrlButton.setOnClickListener(listener::onClick);
    }

    public void setTruncateText(boolean truncateText) {
        this.truncateText = truncateText;
    }

    /**
     * Applies to the collage right away, and bindImages() also reads the flag on every later bind.
     */
    public void setImagesHidden(boolean imagesHidden) {
        this.imagesHidden = imagesHidden;
        imageCollageView.setVisibility(imagesHidden ? GONE : VISIBLE);
    }

    /**
     * The callback is stored first because bindReviewText() hands reviewCallback to parseUserTags
     * for the tag spans. refresh() repeats the same steps with the stored callback.
     */
    private void updateReview(ItemSelectionListener callback) {
        this.reviewCallback = callback;
        bindTime();
        bindReview(getReview());
        bindImages();
        bindReviewText();
        bindBlogUrl();
        attachTagListener();
    }

    private void attachTagListener() {
        // The pills forward to tagInteractionListener as read at the time of the tap, so
        // setTagInteraction() works whether it comes before or after populate(). Review actions
        // pass getOriginalReview() on, not the review the pill handler supplies.
        ReviewActions.showTagPills(this, getReview(), "", new ReviewActionHandler() {
            @Override
            public void onReviewAction(Review review, String resString) {
                if (tagInteractionListener != null) tagInteractionListener.onReviewAction(getOriginalReview(), resString);
            }

            @Override
            public void onTagClicked(ReviewTag tag) {
                if (tagInteractionListener != null) tagInteractionListener.onTagClicked(tag);
            }
        });
    }

    private void bindTime() {
        Review review = getReview();
        // Always made visible, which undoes a GONE set by bindPhoto() for a photo with no time.
        reviewTimeView.setVisibility(View.VISIBLE);
        if (review != null) {
            // The last-updated time is shown when present; otherwise the original review time is
            // shown.
            if(TextUtils.isEmpty(review.getReviewLastUpdatedTimeFriendly()))
                reviewTimeView.setText(review.getReviewTimeFriendly());
            else
                reviewTimeView.setText(review.getReviewLastUpdatedTimeFriendly());
        }
    }

    private void bindBlogUrl() {
        Review rev = getReview();
        // The link row is shown only for a non-null URL that is not blank after trimming; its
        // click handler comes from setOnFullPostClick().
        if(rev != null && rev.getExternalUrl() != null && rev.getExternalUrl().trim().length() > 0) {
            blogUrlContainer.setVisibility(View.VISIBLE);
        } else {
            blogUrlContainer.setVisibility(View.GONE);
        }
    }

    private void bindImages() {
        Review review = getReview();
        if(!imagesHidden && review != null && review.getPhotos() != null && review.getPhotos().size() != 0) {
            imageCollageView.setVisibility(View.VISIBLE);
            // Passing the field back in keeps the listener that was already set, such as one from
            // setOnReviewImageClickListeners().
            setupImageCollage(review.getPhotos(), imageClickListener);
        } else {
            imageCollageView.setVisibility(GONE);
        }
    }

    private void setupImageCollage(List<ZPhotoDetails> photos, PositionClickListener clickListener) {
        // A null or empty list hides the collage and leaves imageClickListener as it was.
        if (photos == null || photos.isEmpty()) {
            imageCollageView.setVisibility(GONE);
            return;
        }

        imageCollageView.setVisibility(VISIBLE);
        this.imageClickListener = clickListener;
        imageCollageView.setListener(new ImageCollageView.ImageCollageListener() {
            @Override
            public void onPhotoClicked(ZPhotoDetails zPhotoDetails) {
                if (imageClickListener != null && zPhotoDetails != null) {
                    // indexOf matches by equals and gives the first match, so duplicate photos
                    // report the earlier position, and a photo not in the list gives -1.
                    int position = photos.indexOf(zPhotoDetails);
                    imageClickListener.onItemClick(position, null);
                }
            }

            @Override
            public void onMoreClicked() {
                if (imageClickListener != null) {
                    // The "more" tile always reports position 4, whatever the size of the list.
                    int veryRandomHardCodedPositionMuhAhahahaHaHa = 4;  //Had to HARDCODEH IT >_>
                    imageClickListener.onItemClick(veryRandomHardCodedPositionMuhAhahahaHaHa, null);
                }
            }
        });
        imageCollageView.setImages(photos);
    }

    private void bindReviewText() {
        Review review = getReview();
        if (review == null) return;

        SpannableStringBuilder reviewText = new SpannableStringBuilder();
        try {
            // All three branches below make the same call, and a rating above zero is what sets
            // the hasRestaurantReviewText flag passed to it.
            boolean hasRestaurantReviewText = review.getRating() > 0;
            // Any exception in this block, including one from trimming the text, goes to the
            // catch, which logs it and leaves reviewTextLayout as it was.
            String actualReviewText = review.getReviewText().trim();

            if ((review.getRating() > 0)) {
                reviewText.append(TextSpanUtils.parseUserTags(actualReviewText, review.getReviewTagMap(), hasRestaurantReviewText, reviewCallback));
            } else {
                if (review.getUrbanspoonStatus() > 0) {
                    reviewText.append(TextSpanUtils.parseUserTags(actualReviewText, review.getReviewTagMap(),
                            hasRestaurantReviewText, reviewCallback));
                } else {
                    reviewText.append(TextSpanUtils.parseUserTags(actualReviewText, review.getReviewTagMap(),
                            hasRestaurantReviewText, reviewCallback));
                }
            }

            // If parsing yields empty text, the whole text block is hidden instead of showing an
            // empty line.
            if (TextUtils.isEmpty(reviewText)) reviewTextLayout.setVisibility(View.GONE);
            else {
                if (truncateText) {
                    String readMoreString = ResourceUtils.getString(R.string.read_more_all_small);
                    // The limit 200 is passed to setTruncatedText along with the read-more label,
                    // and tapping read-more goes to the same handler as a tap on the text.
                    ExpandableTextHelper.Companion.setTruncatedText(reviewTextView, reviewText, readMoreString, 200, this::onReviewTextClick);
                } else {
                    reviewTextView.setText(reviewText);
                }
                reviewTextLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    private void onReviewTextClick(View view) {
        if(reviewClickListener == null) return;

        // A ReviewClickListener gets the original review; any other ClickListener gets the tapped
        // view.
        if (reviewClickListener instanceof ReviewClickListener) {
            ((ReviewClickListener) reviewClickListener).onReviewSelected(getOriginalReview());
        } else {
            reviewClickListener.onClick(view);
        }
    }

    @Override
    public void refresh() {
        updateReview(reviewCallback);
    }

    @Override
    public void requestTranslation(TranslationCallback callback) {
        // Needs a review to have been set through populate(); the same holds for submitFeedback().
        ReviewActions.translateReview(getReview().getId(), callback);
    }

    @Override
    public void submitFeedback(int helpfulValue, String originalText, String translatedText, String feedbackMessage, TranslationCallback callback) {
        ReviewActions.submitTranslationFeedback(getReview().getId(), originalText, translatedText, feedbackMessage, helpfulValue, callback);
    }

    public void setPaddingEnabled(boolean paddingEnabled) {

    }
}
