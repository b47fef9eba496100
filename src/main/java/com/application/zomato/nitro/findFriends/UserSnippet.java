/*
 * Builds the display fields for one user row in an adapter. The constructor copies the name and
 * thumbnail from a User and sets the follow label from a string resource. It builds the subtitle
 * from the review, follower and blog counts, and takes the celebrity and verified flags from the
 * User. Everything is then held in plain fields that the view side reads and can override through
 * setters.
 */
package com.application.zomato.nitro.findFriends;

import com.application.zomato.R;
import com.application.zomato.data.User;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class UserSnippet extends AdapterItem
{
    private String name;

    private String subtitle;

    private String thumbImage;

    /**
     * Expanded and visible are view-state flags that start collapsed and shown; the constructor
     * never sets them from the User.
     */
    private boolean expanded = false;

    private boolean visible = true;

    /**
     * Set from whether the browsing user already follows this user, not from any promotion data.
     */
    private boolean promoted;

    private String followLabel;

    private int reviewsCount = 0;

    private int blogsCount = 0;

    private boolean isVerified = false;

    /**
     * The true default is always overwritten by the constructor with the User's own value.
     */
    private boolean isCelebrity = true;


    public boolean isPromoted()
    {
        return promoted;
    }

    public void setPromoted(boolean promoted)
    {
        this.promoted = promoted;
    }

    public String getFollowLabel()
    {
        return followLabel;
    }

    public void setFollowLabel(String followLabel)
    {
        this.followLabel = followLabel;
    }

    private User user;

    private boolean enabled = true;

    /**
     * The user must be non-null, since it is dereferenced right away.
     */
    public UserSnippet(User user)
    {
        this.user = user;
        setName(user.get_name());
        setThumbImage(user.get_thumb_image());
        setPromoted(user.getFollowedByBrowser());

        updateSubtitle(user.getReviewsCount(), user.getFollowersCount(), user.getBlogsCount());

        setFollowLabel(ResourceUtils.getString(R.string.user_snippet_follow));

        setCelebrity(user.isCelebrity());
        setVerified(user.isVerifiedUser());
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public String getThumbImage()
    {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage)
    {
        this.thumbImage = thumbImage;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Shows blogs instead of reviews only when the blog count is strictly greater. For example, 6
     * blogs against 5 reviews uses the blogs string, while 5 and 5 falls back to the reviews
     * string. The follower count is the second format argument in both cases.
     */
    public void updateSubtitle(int reviewsCount, int followerCount, int blogsCount) {
        if (blogsCount > reviewsCount) {
            setSubtitle(ResourceUtils.getString(R.string.blogs_followers_string, Integer.valueOf(blogsCount), Integer.valueOf(followerCount)));
        } else {
            setSubtitle(ResourceUtils.getString(R.string.reviews_followers_string, Integer.valueOf(reviewsCount), Integer.valueOf(followerCount)));
        }
    }

    public int getBlogsCount() {
        return blogsCount;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public boolean isCelebrity() {
        return isCelebrity;
    }

    public void setCelebrity(boolean isCelebrity) {
        this.isCelebrity = isCelebrity;
    }

}
