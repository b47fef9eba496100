/*
 * Holds the data bound to the review preview screen. The page header, share toggle, submit label
 * and listener are fixed when the object is built. The header snippet and review can be replaced
 * later, and each change notifies its bound property. Submitting hands the current review and the
 * toggle state to the listener.
 */
package com.zomato.library.mediakit.reviews.writereview.preview;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.photos.photos.viewmodel.ToggleViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.Review;

/**
 * The review as it will be posted: the page header, the restaurant's header snippet, the review,
 * the share options and the submit button.
 */
public class PreviewReviewViewModel extends BaseObservable {

    private final PageHeaderViewModel pageHeader;
    private final ToggleViewModel shareOptions;
    private final String submitLabel;
    private final SubmitListener listener;
    private FeedHeaderSnippet.SnippetData headerSnippet;
    private Review review;

    public PreviewReviewViewModel(PageHeaderViewModel pageHeader, ToggleViewModel shareOptions,
                                  String submitLabel, SubmitListener listener) {
        this.pageHeader = pageHeader;
        this.shareOptions = shareOptions;
        this.submitLabel = submitLabel;
        this.listener = listener;
    }

    public PageHeaderViewModel getPageHeader() {
        return pageHeader;
    }

    public ToggleViewModel getShareOptions() {
        return shareOptions;
    }

    public String getSubmitLabel() {
        return submitLabel;
    }

    @Bindable
    public FeedHeaderSnippet.SnippetData getHeaderSnippet() {
        return headerSnippet;
    }

    public void setHeaderSnippet(FeedHeaderSnippet.SnippetData headerSnippet) {
        this.headerSnippet = headerSnippet;
        notifyPropertyChanged(BR.headerSnippet);
    }

    @Bindable
    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
        notifyPropertyChanged(BR.review);
    }

    /**
     * Share is true only when a toggle exists and is active. A missing toggle counts as no share.
     * The review passed on is null if setReview was never called, and with no listener the tap is
     * ignored.
     */
    public void submit() {
        if (listener != null) {
            listener.onSubmit(review, shareOptions != null && shareOptions.isActive());
        }
    }

    public interface SubmitListener {
        void onSubmit(Review review, boolean share);
    }
}
