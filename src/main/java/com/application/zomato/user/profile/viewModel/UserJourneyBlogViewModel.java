/*
 * Review view model specialized for journey blog items. It adds blogClickListener, which reports
 * the bound blog item to UserJourneyBlogListener.
 */
package com.application.zomato.user.profile.viewModel;

import android.view.View;

import com.application.zomato.user.profile.model.journey.UserJourneyBlogItemRvData;
import com.zomato.zdatakit.callbacks.ClickListener;

public class UserJourneyBlogViewModel extends FeedReviewViewModel<UserJourneyBlogItemRvData> {
    /**
     * Kept with the narrower type because the inherited listener field is typed
     * FeedReviewListener, which lacks onBlogItemClicked.
     */
    UserJourneyBlogListener listener2;

    public interface UserJourneyBlogListener extends FeedReviewListener {
        void onBlogItemClicked(UserJourneyBlogItemRvData blogItemRvData);
    }

    /**
     * The field initializer runs before the constructor sets listener2. That is fine because
     * listener2 is read only when the view is clicked.
     */
    public ClickListener blogClickListener = new ClickListener() {
        @Override
        public void onClick(View v) {
            if (listener2 == null) return;
            // reviewItem is already typed UserJourneyBlogItemRvData here, through the generic
            // parameter, so no cast is needed.
            listener2.onBlogItemClicked(reviewItem);
        }
    };

    public UserJourneyBlogViewModel(UserJourneyBlogListener listener) {
        super(listener);
        this.listener2 = listener;
    }
}
