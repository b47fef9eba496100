/*
 * Renders a review's body: time, text with tagged-user spans, photo collage, "with" users, blog
 * link and grouped tag pills, on a layout inflated in initTranslationView before the base class's
 * own setup runs. bindReview stores the review and item listener, then calls refresh2, which runs
 * each update step against getReview(); the overridden refresh reruns the same sequence. Tag pills
 * are bound only when bindTags has a nonzero layout id, which is kept across refreshes.
 * Translation requests and translation feedback go to ReviewActions with the review's id.
 */
package com.zomato.library.mediakit.reviews.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions;
import com.zomato.library.mediakit.reviews.display.data.DetailedReviewTagLayoutData;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel;
import com.zomato.library.mediakit.reviews.views.tagpills.ReviewTagLayoutViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.snippets.ImageCollageView;
import com.zomato.ui.android.snippets.TranslationCallback;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReviewTextSnippet extends BaseReviewTextSnippet {
    private LinearLayout tagsContainer;
    private ZTextView reviewTimeView;
    private ZTextView reviewTextView;
    private LinearLayout blogUrlContainer;
    private ZButton blogUrlButton;
    private ZTextView withUserView;
    private ImageCollageView imageCollageView;
    /**
     * When true, updateReviewText caps the text length and flattens line breaks.
     */
    private boolean truncateText = false;
    private ItemSelectionListener reviewListener;
    /**
     * Starts false, and updateWithUser hides the with-user line while it stays false.
     */
    private boolean showWithUser = false;
    private PositionClickListener imageClickListener;
    private ReviewTagViewModel.TagClickListener tagClickListener;
    /**
     * Layout id from the last bindTags call; refresh2 passes it back in, and zero means no pills
     * are bound.
     */
    private int tagPosition;

    public ReviewTextSnippet(Context context) {
        super(context, null, 0);
        initTranslationView();
    }

    public ReviewTextSnippet(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initTranslationView();
    }

    public ReviewTextSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTranslationView();
    }

    /**
     * Inflates the layout into this view and finds the children, including the rating fields held
     * by the base class, before calling the base version last.
     */
    @Override
    protected void initTranslationView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.color_white);
        LayoutInflater.from((getContext()))
                .inflate(R.layout.snippets_review_text, this, true);
        reviewTextView = findViewById(R.id.review_snippet_review_text);
        ratingContainer = findViewById(R.id.rating_container);
        ratingBar = findViewById(R.id.rated_view);
        urbanSpoonTag = findViewById(R.id.urban_spoon_rating);
        reviewTimeView = findViewById(R.id.review_snippet_review_time);
        blogUrlContainer = findViewById(R.id.blog_url_container);
        blogUrlButton = findViewById(R.id.blog_url);
        withUserView = findViewById(R.id.review_with_user);
        tagsContainer = findViewById(R.id.review_tags_container_layout);
        imageCollageView = findViewById(R.id.imageCollageView);
        super.initTranslationView();
    }

    public void setTagClickListener(ReviewTagViewModel.TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Both arguments are stored even when layoutTag is zero, so later refreshes reuse them; with
     * zero the container's visibility is left unchanged.
     */
    public <T> void bindTags(int layoutTag, ReviewTagViewModel.TagClickListener tagClickListener) {
        tagPosition = layoutTag;
        this.tagClickListener = tagClickListener;
        if(layoutTag == 0) {
            return;
        }

        List<ReviewTagLayoutViewModel> detailedReviewTagViewModels = getDetailedReviewTagViewModels();
        // An empty tag list hides the container instead of leaving stale pills visible.
        if(detailedReviewTagViewModels != null && detailedReviewTagViewModels.size() > 0) {
            ViewBindings.bindItemViews(tagsContainer, detailedReviewTagViewModels, layoutTag);
            tagsContainer.setVisibility(VISIBLE);
        } else {
            tagsContainer.setVisibility(GONE);
        }
    }

    /**
     * Each entry of the review's tag map becomes one pill group, built from its String key and
     * ArrayList value. Returns an empty list, never null, when there is no review or no tags.
     */
    private List<ReviewTagLayoutViewModel> getDetailedReviewTagViewModels() {
        Review review = getReview();
        List<ReviewTagLayoutViewModel> tagList = new ArrayList<>();
        if(review == null
                || review.getReviewTags() == null
                || review.getReviewTags().isEmpty()) {
            return tagList;
        }

        for (Map.Entry entry: ((Map<?, ?>) review.getReviewTags()).entrySet()) {
            DetailedReviewTagLayoutData data = new DetailedReviewTagLayoutData((String) entry.getKey(), (ArrayList) entry.getValue());
            // Pill taps go through onTagClicked, so the listener is read at tap time and may be
            // replaced after binding.
            ReviewTagLayoutViewModel tagViewModel = new ReviewTagLayoutViewModel(this::onTagClicked);
            tagViewModel.setLayoutData(data);
            tagList.add(tagViewModel);
        }
        return tagList;
    }

    private void onTagClicked(ReviewTag tag) {
        if(tagClickListener != null) {
            tagClickListener.onTagClicked(tag);
        }
    }

    /**
     * The listener is stored before refresh2 so the mention spans built during the refresh use it.
     */
    public void bindReview(Review review, ItemSelectionListener reviewListener) {
        this.reviewListener = reviewListener;
        setReview(review);
        refresh2();
    }

    /**
     * Uses the image listener set by setOnReviewImageClickListeners; the collage is hidden when
     * there are no photos.
     */
    private void updatePhotos() {
        Review review = getReview();
        if (review == null
                || review.getPhotos() == null
                || review.getPhotos().size() == 0) {
            imageCollageView.setVisibility(GONE);
        } else {
            imageCollageView.setVisibility(VISIBLE);
            setPhotos(review.getPhotos(), imageClickListener);
        }
    }

    public void setReviewTextClickListener(ClickListener clickListener) {
        reviewTextView.setOnClickListener(clickListener::onClick);
    }

    public void setOnReviewImageClickListeners(PositionClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnFullPostClick(ClickListener clickListener) {
        blogUrlButton.setOnClickListener(clickListener::onClick);
    }

    public void setTruncateText(boolean enabled) {
        truncateText = enabled;
    }

    /**
     * The early return lets every step below assume a non-null review. Running bindTags last
     * reuses the stored tag layout id and listener with the new review's tags.
     */
    private void refresh2() {
        if (getReview() == null) {
            return;
        }
        updateTime();
        bindReview(getReview());
        updateReviewText();
        updatePhotos();
        updateWithUser();
        updateBlogUrl();
        bindTags(tagPosition, tagClickListener);

    }

    /**
     * The last-updated time is preferred; the original review time is shown only when it is empty.
     */
    private void updateTime() {
        Review review = getReview();
        reviewTimeView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(review.getReviewLastUpdatedTimeFriendly())) {
            reviewTimeView.setText(review.getReviewLastUpdatedTimeFriendly());
        } else {
            reviewTimeView.setText(review.getReviewTimeFriendly());
        }
    }

    private void updateWithUser() {
        Review review = getReview();
        if (review == null
                || review.getWithUserTagMap() == null
                || review.getWithUserTagMap().size() == 0 || !showWithUser) {
            withUserView.setVisibility(GONE);
        } else {
            withUserView.setVisibility(VISIBLE);
            SpannableStringBuilder userTag = TextSpanUtils.buildUserMentionSpans(review.getWithUserTagMap(), getContext(), "", review.getReviewId(), reviewListener, 0);



            withUserView.setText(userTag, TextView.BufferType.SPANNABLE);
            withUserView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * A URL made only of whitespace counts as missing and hides the blog link.
     */
    private void updateBlogUrl() {
        Review review = getReview();
        if (review.getExternalUrl() == null || review.getExternalUrl().trim().length() <= 0) {
            blogUrlContainer.setVisibility(GONE);
        } else {
            blogUrlContainer.setVisibility(VISIBLE);
        }
    }

    private void setPhotos(List<ZPhotoDetails> photoDetails, PositionClickListener imageClickListener) {
        if(photoDetails == null || photoDetails.isEmpty()) {
            imageCollageView.setVisibility(GONE);
            return;
        }
        imageCollageView.setVisibility(VISIBLE);
        this.imageClickListener = imageClickListener;

        // The "more" tile reports fixed index 4, while a photo tap reports its index in the list
        // passed in, found by indexOf.
        ImageCollageView.ImageCollageListener imageCollageListener = new ImageCollageView.ImageCollageListener() {
            @Override
            public void onMoreClicked() {
                if (ReviewTextSnippet.this.imageClickListener != null) {
                    ReviewTextSnippet.this.imageClickListener.onItemClick(4, null);
                }
            }

            @Override
            public void onPhotoClicked(ZPhotoDetails details) {
                if (ReviewTextSnippet.this.imageClickListener != null && details != null)
                    ReviewTextSnippet.this.imageClickListener.onItemClick(photoDetails.indexOf(details), null);
            }
        };

        imageCollageView.setListener(imageCollageListener);
        imageCollageView.setImages(photoDetails);
    }

    /**
     * isValidWithUser is true only for rated reviews. It is passed to parseUserTags and decides
     * whether link movement is enabled on the text view.
     */
    private void updateReviewText() {
        Review review = getReview();
        try {
            SpannableStringBuilder text;
            text = new SpannableStringBuilder();
            String textLink;
            String linkText;
            final boolean[] isValidWithUser = new boolean[1];
            isValidWithUser[0] = false;
            if (review.getRating() > 0) {
                isValidWithUser[0] = true;
            }
            textLink = getReviewText();

            // Text over 400 characters keeps its first 400 plus "...", so 450 characters become
            // 403; every run of line breaks then becomes one space.
            if (truncateText) {
                if (textLink.length() > 400)
                    textLink = textLink.substring(0, 400) + "...";

                linkText = textLink.replaceAll("[\r\n]+", " ");
            } else {
                linkText = textLink;
            }

            // With no tag map nothing is appended, so the text view is set to empty. Unrated
            // reviews get their line breaks flattened in both branches, so only rated reviews
            // shown without truncation keep them.
            if (review.getReviewTagMap() != null) {

                if (review.getRating() > 0) {
                    text.append(TextSpanUtils.parseUserTags(linkText,
                            review.getReviewTagMap(), isValidWithUser[0], reviewListener));
                } else if (review.getUrbanspoonStatus() > 0) {
                    linkText = linkText.replaceAll("[\r\n]+", " ");
                    text.append(TextSpanUtils.parseUserTags(linkText,
                            review.getReviewTagMap(), isValidWithUser[0], reviewListener));
                } else {
                    linkText = linkText.replaceAll("[\r\n]+", " ");
                    text.append(TextSpanUtils.parseUserTags(linkText,
                            review.getReviewTagMap(), isValidWithUser[0], reviewListener));
                }
            }

            reviewTextView.setText(text, TextView.BufferType.SPANNABLE);
            reviewTextView.setVisibility(VISIBLE);

            if (isValidWithUser[0])
                reviewTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    private String getReviewText() {
        return getReview().getReviewText();
    }

    @Override
    public void refresh() {
        refresh2();
    }

    @Override
    public void requestTranslation(TranslationCallback translationCallback) {
        // Translation requests and feedback are keyed by getId(), not by getReviewId().
        ReviewActions.translateReview(getReview().getId(), translationCallback);
    }

    @Override
    public void submitFeedback(int type, String comments, String suggestion, String ratings, TranslationCallback translationCallback) {
        ReviewActions.submitTranslationFeedback(getReview().getId(), comments, suggestion, ratings, type, translationCallback);
    }
}
