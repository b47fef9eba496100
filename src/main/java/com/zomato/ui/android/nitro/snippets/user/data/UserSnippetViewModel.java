/*
 * Holds the display state for one user row in a data-bound list. bindData, reached through
 * setItem, copies fields from a UserSnippetData into this item view model, and the layout reads
 * them through getters that also derive visibilities, colours and the verified icon text. Some
 * setters raise a property notification for their one binding field while others only store the
 * value, so bindData ends with notifyChange to refresh every bound field at once. Row and
 * follow-button clicks are handed to the view as lambdas that forward the stored userData to an
 * optional UserSnippetListener set with setUserListener.
 */
package com.zomato.ui.android.nitro.snippets.user.data;

import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.restaurantModals.Review;

public class UserSnippetViewModel<T extends UserSnippetData> extends ItemViewModel {

    private String userName;
    private String followersReviewsString;
    private String imageUrl;
    private boolean showBottomSeparator = false;
    private String followButtonText;
    private boolean verified;
    private boolean celebrity;
    private UserSnippetListener userListener;
    private UserSnippetData userData;
    private boolean showTopSeparator = true;
    private boolean showFollowButton = true;
    private boolean userFollowingBack;
    /**
     * Starts from the nitro side padding dimension, but every successful bindData overwrites it
     * with the item's bottom separator start margin.
     */
    private int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    private int nitroPadding8 = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_8);
    private boolean addBackground = true;
    private int bottomSeparatorType = 1;
    private int topSeparatorType = 1;
    private int selectedPosition = -1;
    private int textMarginBottom = -1;
    /**
     * Empty rather than null, so bound text views get a string even when no caller sets one.
     */
    private String secondaryText = "";
    private boolean highlighted = false;

    @Override
    public void setItem(Object item) {
        // A non-UserSnippetData item fails here with a ClassCastException; a null item passes the
        // cast and bindData then returns without changing anything.
        bindData((UserSnippetData) item);
    }

    /**
     * Updates the toggle state.
     *
     * @param followButton The follow ZUKToggleButton.
     * @param isSelected   The new state.
     */
    public static void updateToggleState(ZUKToggleButton followButton, boolean isSelected) {
        // updateSelectedState is called only when the state actually differs, so rebinding the
        // same value leaves the button untouched.
        if (followButton.getSelectedState() != isSelected) {
            followButton.updateSelectedState(isSelected, false);
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFollowersReviewsString() {
        return followersReviewsString;
    }

    public void setFollowersReviewsString(String followersReviewsString) {
        this.followersReviewsString = followersReviewsString;
        notifyPropertyChanged(BR.followersReviewsString);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getFollowersVisibility() {
        // Null and "" both count as empty, so a row with no count text hides that line with GONE
        // rather than leaving blank space.
        return TextUtils.isEmpty(followersReviewsString) ? View.GONE : View.VISIBLE;
    }

    public boolean isShowBottomSeparator() {
        return showBottomSeparator;
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        this.showBottomSeparator = showBottomSeparator;
        // Only turning the separator off sends notifications; turning it on just stores the value,
        // which bound views see on a later full notifyChange such as the one at the end of
        // bindData.
        if (!showBottomSeparator) {
            this.showBottomSeparator = showBottomSeparator;
            notifyChange();
            notifyPropertyChanged(BR.showBottomSeparator);
        }
    }

    public boolean getShowFollowButton() {
        return showFollowButton;
    }

    public void setShowFollowButton(boolean showFollowButton) {
        this.showFollowButton = showFollowButton;
    }

    public boolean getShowTopSeparator() {
        return showTopSeparator;
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        this.showTopSeparator = showTopSeparator;
    }

    public void setFollowersText(int restaurantReviewCount, int followersCount, int blogCount) {
        // Whichever count is larger picks the format string: 5 blogs and 3 reviews gives the blogs
        // version filled with 5 and the follower count, while a tie such as 4 and 4 falls to the
        // reviews version.
        if (blogCount > restaurantReviewCount) {
            setFollowersReviewsString(
                    ResourceUtils.getFormattedString(
                            R.string.blogs_followers_string,
                            blogCount,
                            followersCount
                    ));
        } else {
            setFollowersReviewsString(
                    ResourceUtils.getFormattedString(
                            R.string.reviews_followers_string,
                            restaurantReviewCount,
                            followersCount
                    ));
        }
    }

    public boolean isUserFollowingBack() {
        return userFollowingBack;
    }

    public void setUserFollowingBack(boolean userFollowingBack) {
        this.userFollowingBack = userFollowingBack;
    }

    public void setFollowButtonText(final String followButtonText) {
        this.followButtonText = followButtonText;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyPropertyChanged(BR.selectedPosition);
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        notifyPropertyChanged(BR.secondaryText);
    }

    public int getTextMarginBottom() {
        return textMarginBottom;
    }

    public void setTextMarginBottom(int textMarginBottom) {
        this.textMarginBottom = textMarginBottom;
        notifyPropertyChanged(BR.textMarginBottom);
    }

    public void bindData(UserSnippetData item) {
        // A null item leaves every field, including userData, as it was from the previous bind.
        if (item == null) {
            return;
        }
        userData = item;
        setUserName(item.getUserName());
        // Assigned directly with no per-field notification; the notifyChange at the end of this
        // method covers it.
        followersReviewsString = item.getUserFollowersReviewsString();
        setImageUrl(item.getUserImageUrl());
        // Also assigned directly, so the partial notification logic in setShowBottomSeparator is
        // bypassed and the final notifyChange publishes the value.
        showBottomSeparator = item.isShowBottomSeparator();
        setShowTopSeparator(item.getShowTopSeparator());
        setShowFollowButton(item.getShowFollowButton());
        setUserFollowingBack(item.isUserFollowingBack());
        setFollowButtonText(item.getFollowButtonText());
        setVerified(item.isVerified());
        setCelebrity(item.isCelebrity());
        setTopSeparatorType(item.getTopSeparatorType());
        setBottomSeparatorType(item.getBottomSeparatorType());
        setAddBackground(item.getAddBackground());
        setSidePadding(item.getBottomSeparatorStartMargin());
        setNitroPadding8(item.getTextContainerBottomMargin());
        // Runs after every field is set so observers refresh all bound properties once, including
        // those whose setters do not notify.
        notifyChange();
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setCelebrity(boolean celebrity) {
        this.celebrity = celebrity;
    }

    public int getVerifiedVisibility() {
        // Either flag alone shows the badge; it is hidden only when both are false.
        if (celebrity || verified) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public String getVerifiedIconText() {
        return ResourceUtils.getString(R.string.iconfont_verified_star_circle);
    }

    public int getVerifiedColor() {
        // Celebrity wins when both flags are set, so a verified celebrity gets the gold colour and
        // not the blue one.
        if (celebrity) {
            return ResourceUtils.getColor(R.color.color_light_gold);
        }

        return ResourceUtils.getColor(R.color.color_zomato_verified_blue);
    }

    /**
     * Colour of the user's name and count lines.
     */
    public int getTextColor() {
        return ResourceUtils.getColor(R.color.color_textview_bodytext);
    }

    public int getBottomSeparatorType() {
        return bottomSeparatorType;
    }

    public void setBottomSeparatorType(int bottomSeparatorType) {
        this.bottomSeparatorType = bottomSeparatorType;
        notifyPropertyChanged(BR.bottomSeparatorType);
    }

    public int getTopSeparatorType() {
        return topSeparatorType;
    }

    public void setTopSeparatorType(int topSeparatorType) {
        this.topSeparatorType = topSeparatorType;
        notifyPropertyChanged(BR.topSeparatorType);
    }

    public void setAddBackground(boolean addBackground) {
        this.addBackground = addBackground;
    }

    public int getSidePadding() {
        return sidePadding;
    }

    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
        notifyPropertyChanged(BR.sidePadding);
    }

    public int getNitroPadding8() {
        return nitroPadding8;
    }

    public void setNitroPadding8(int nitroPadding8) {
        this.nitroPadding8 = nitroPadding8;
        notifyPropertyChanged(BR.nitroPadding8);
    }

    public int getPlaceholderResId() {
        return R.drawable.zavatar;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyPropertyChanged(BR.highlighted);
    }

    public FollowButton.FollowClickListener getFollowButtonListener() {
        // Each call builds a new lambda that captures this view model; it reads userListener at
        // click time, so a listener set after binding still receives the click.
        return isMember -> {
            UserSnippetViewModel.this.onFollowToggled(isMember);
        };
    }

    private void onFollowToggled(boolean isMember) {
        // With no listener set, the click does nothing.
        if (userListener != null) {
            userListener.onUserClicked(userData);
        }
    }

    public ClickListener getUserClickListener() {
        return view -> {
            onViewClicked(view);
        };
    }

    private void onViewClicked(View view) {
        // As with the follow callback, a missing listener makes the click a no-op, and the data
        // passed is whatever bindData last stored, or null before any bind.
        if (userListener != null) {
            userListener.onFollowClicked(userData);
        }
    }

    /**
     * Sets the user listener.
     *
     * @param userListener The listener to set.
     */
    public void setUserListener(UserSnippetListener userListener) {
        this.userListener = userListener;
    }

    /**
     * Interface for user click listeners.
     */
    public interface UserSnippetListener {
        void onUserClicked(UserSnippetData userData);

        void onFollowClicked(UserSnippetData userData);

        void onReviewClicked(Review review);
    }
}
