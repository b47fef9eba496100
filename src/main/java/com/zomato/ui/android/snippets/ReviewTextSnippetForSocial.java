/*
 * A vertical card that shows one review's photos, its tagged text and a row for an external post
 * link. setReview stores the review and rebinds in a fixed order: photos first, then text, then
 * link visibility. The truncateText and photoType settings come from XML attributes or setters and
 * take effect only at the next setReview. A tap on the text or its read-more label goes through
 * onReadMoreClick. That method calls the review-specific callback when the listener supports it
 * and the plain click otherwise.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.collectionViews.PhotoItem;
import com.zomato.ui.android.collectionViews.ZPhotoGrid;
import com.zomato.ui.android.collectionViews.ZPhotoRow;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.callbacks.ReviewClickListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

public class ReviewTextSnippetForSocial extends LinearLayout {

    /* Advanced */
    ClickListener clickListener;
    /* UI */
    private NitroTextView reviewTextView;
    private LinearLayout blogUrlContainer;
    private ZPhotoRow photoRow;
    private ZPhotoGrid photoGrid;
    private ZTextButton blogUrlButton;
    /* Data */
    private Review review;
    /* Config */
    private boolean truncateText = false;
    /**
     * When true, updatePhotos hides both the row and the grid whatever photos the review has.
     */
    private boolean skipPhotos = false;
    /**
     * 0 selects the horizontal photo row and any other value selects the grid, both in
     * updatePhotos and in setOnReviewImageClickListeners.
     */
    private int photoType = 0;

    public ReviewTextSnippetForSocial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
        init();
    }

    public ReviewTextSnippetForSocial(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        init();
    }

    /**
     * This constructor skips loadAttributes, so truncateText stays false and photoType stays 0
     * until the setters change them.
     */
    public ReviewTextSnippetForSocial(Context context) {
        super(context);
        init();
    }

    private void loadAttributes(AttributeSet attrs) {
        // Read the provided attributes
        final TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewTextSnippetForList);
        this.truncateText = arr.getBoolean(R.styleable.ReviewTextSnippetForList_truncate_text, false);
        this.photoType = arr.getInt(R.styleable.ReviewTextSnippetForList_photo_type, 0);
        // The TypedArray must be recycled once both values are read; it is not used after this.
        arr.recycle();
    }

    private void init() {
        // In a layout preview this returns before inflation, so every view field stays null.
        if (isInEditMode()) {
            return;
        }
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.color_white);

        LayoutInflater.from(getContext()).inflate(R.layout.snippets_review_text_for_social, this, true);

        reviewTextView = (NitroTextView) findViewById(R.id.review_snippet_review_text);
        blogUrlContainer = (LinearLayout) findViewById(R.id.blog_url_container);
        photoRow = (ZPhotoRow) findViewById(R.id.review_photos);
        photoGrid = (ZPhotoGrid) findViewById(R.id.review_photos_grid);
        blogUrlButton = (ZTextButton) findViewById(R.id.blog_url);

        // Without a movement method the clickable spans built by parseUserTags would draw but
        // would not react to taps.
        reviewTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //-----------------------------------------------------
    // Public mutation methods
    //-----------------------------------------------------
    public void setReview(Review review, ItemSelectionListener itemSelectionListener) {
        // The review is stored before updateContent because every update step reads the field
        // rather than taking it as a parameter.
        this.review = review;
        updateContent(itemSelectionListener);
    }

    //-----------------------------------------------------
    // Updating content
    //-----------------------------------------------------

    private void updateContent(ItemSelectionListener itemSelectionListener) {
        updatePhotos();
        setReviewText(itemSelectionListener);
        updateBlogUrlVisibility();
    }

    private void updateBlogUrlVisibility() {
        // A whitespace-only URL such as "   " trims to length 0, so it hides the container the
        // same as null.
        if (review == null || review.getExternalUrl() == null || review.getExternalUrl().trim().length() <= 0) {
            blogUrlContainer.setVisibility(GONE);
        } else {
            blogUrlContainer.setVisibility(VISIBLE);
        }
    }

    private void updatePhotos() {
        // An empty photo list hides both views and returns, so a reused card never keeps the
        // previous review's photos.
        if (skipPhotos || review == null || review.getPhotos() == null || review.getPhotos().size() == 0) {
            photoGrid.setVisibility(GONE);
            photoRow.setVisibility(GONE);
            return;
        }

        if(photoType == 0) {
            photoRow.setVisibility(VISIBLE);
            photoGrid.setVisibility(GONE);
            // The whole list is passed along with its own size as the count.
            photoRow.setPhotosWithCount(review.getPhotos(), review.getPhotos().size());
        } else {
            photoGrid.setVisibility(VISIBLE);
            photoRow.setVisibility(GONE);
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (ZPhotoDetails photo: review.getPhotos()) {
                // Each ZPhotoDetails is wrapped in a PhotoItem with an empty string as the second
                // argument.
                photoItems.add(new PhotoItem(photo, ""));
            }
            photoGrid.setPhotos(photoItems);
        }
    }

    /**
     * Shared by the read-more label and the whole-text click; with no listener set, both do
     * nothing.
     */
    private void onReadMoreClick(View view) {
        if (clickListener == null) {
            return;
        }

        if (clickListener instanceof ReviewClickListener) {
            ((ReviewClickListener) clickListener).onReviewSelected(review);
        } else {
            clickListener.onClick(view);
        }
    }

    private void setReviewText(ItemSelectionListener itemSelectionListener) {
        try {
            SpannableStringBuilder reviewText = new SpannableStringBuilder();
            // isRated is true only for a strictly positive rating, so 0.0 passes false to
            // parseUserTags.
            boolean isRated = review.getRating() > 0.0;
            String userTextReview = review.getReviewText();
            if (this.review.getRating() > 0.0) {
                reviewText.append(TextSpanUtils.parseUserTags(userTextReview, review.getReviewTagMap(), isRated, itemSelectionListener));
            } else if (this.review.getUrbanspoonStatus() > 0) {
                reviewText.append(TextSpanUtils.parseUserTags(userTextReview, review.getReviewTagMap(), isRated, itemSelectionListener));
            } else {
                reviewText.append(TextSpanUtils.parseUserTags(userTextReview, review.getReviewTagMap(), isRated, itemSelectionListener));
            }

            // Empty text is still set before hiding, so a reused view drops the previous review's
            // text.
            if (TextUtils.isEmpty(reviewText)) {
                reviewTextView.setText(reviewText);
                reviewTextView.setVisibility(GONE);
                return;
            }

            if(truncateText){
                // With truncation on, the text is cut using 200 as the limit argument and followed
                // by a clickable read-more label that calls onReadMoreClick.
                reviewTextView.setTruncatedClickableText(reviewText, ResourceUtils.getString(R.string.read_more_all_small), 200, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReadMoreClick(v);
                    }
                });
            }
            else {
                reviewTextView.setText(reviewText);
            }
            reviewTextView.setVisibility(VISIBLE);
        }
        catch (Exception e){
            ZCrashLogger.logException(e);
        }
    }

    //-----------------------------------------------------
    // Listener impl
    //-----------------------------------------------------

    public void setReviewTextClickListener(final ClickListener clickListener){
        // The listener is stored before the click handler is attached, and onReadMoreClick reads
        // the field at tap time, so later calls replace the target.
        reviewTextView.setFeedback(true);
        this.clickListener = clickListener;
        reviewTextView.setOnClickListener(new DelayedClickListener(view -> onReadMoreClick(view)));
    }

    /**
     * The choice uses photoType at call time, so calling setPhotoType afterwards leaves the
     * listener on the view that is no longer shown.
     */
    public void setOnReviewImageClickListeners(PositionClickListener positionClickListener) {
        if(photoType == 0) {
            photoRow.setOnImageClickListener(positionClickListener);
        } else {
            photoGrid.setOnImageClickListener(positionClickListener);
        }
    }


    public void setOnFullPostClick(ClickListener l) {
        // The listener is wrapped in a DelayedClickListener and is not checked for null here.
        blogUrlButton.setOnClickListener(new DelayedClickListener(l::onClick));
    }

    //-----------------------------------------------------
    // Configuration API
    //-----------------------------------------------------
    public void setTruncateText(boolean truncateText) {
        // Only the next setReview uses the new value; the current text is not re-rendered.
        this.truncateText = truncateText;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    //-----------------------------------------------------
    // Getters
    //-----------------------------------------------------
    public Review getReview() {
        return review;
    }

}
