/*
 * A deprecated user row showing a photo, name, badges, a stats line and an optional follow toggle.
 * loadAttributes reads XML settings for size type, image type, padding, ripple, follow action and
 * custom text. init then applies them once at construction. Two setUser overloads bind either a
 * UserCompact or a Follow, and each builds a "posts or reviews, followers" stats string through
 * its own helper. Follow button visibility depends on followAction and on whether the shown user's
 * id matches the int stored under "uid" in prefs when prefs is present.
 */
package com.zomato.ui.android.snippets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.userModals.Follow;
import com.zomato.zdatakit.userModals.UserCompact;
import com.zomato.zimageloader.ZImageLoader;

@Deprecated
public class UserSnippet extends RelativeLayout {

    public static final UserSnippetType DEFAULT_TYPE = UserSnippetType.REGULAR;
    /**
     * Starting text size in init before the type switch picks the final dimension.
     */
    public static final int DEFAULT_TEXT_STYLE = R.dimen.textview_bodytext;

    private ZImageView userImage;
    private View photoMask;

    private ZTextView nameText;
    private ZTextView statsText;
    private ZTextView customSubtext;
    private View verifiedIcon;
    private View celebrityIcon;
    private View expertiseIcon;
    private ZUKToggleButton followButton;
    /**
     * Adds padding_side on left and right in init; vertical padding is applied either way.
     */
    private boolean intrinsicPadding = false;
    /**
     * Enables the follow toggle in setUser. The Follow overload can turn it off for the rest of
     * this view's life.
     */
    private boolean followAction = false;
    private boolean rippleFeedback = true;
    /**
     * Chooses post counts over review counts in the stats line.
     */
    private boolean showBlogs = false;
    private boolean smallPadding = false;

    private String customText;

    private UserCompact user;

    // Foodie level objects
    private IconFont rankIcon;
    private ZTextView rankNumber;
    private ZTextView rankText;
    private LinearLayout rankContainer;

    private UserSnippetType type = DEFAULT_TYPE;

    private UserSnippetImageType imageType = UserSnippetImageType.USER;

    /**
     * setUser shows the foodie rank block only when this equals 1; it starts at 0.
     */
    private int rankMode = 0;

    /**
     * Holds the current user's id under "uid"; while null, the own-profile check in both setUser
     * overloads is skipped.
     */
    SharedPreferences prefs;

    public enum UserSnippetType {
        REGULAR,
        BIG,
        SMALL
    }

    public enum UserSnippetImageType {
        USER,
        USER_CIRCULAR,
        USER_SMALL
    }

    /**
     * This constructor skips loadAttributes, so the field defaults are used: REGULAR, USER and
     * ripple on.
     */
    public UserSnippet(Context context) {
        super(context);
        init(context);
    }

    public UserSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        init(context);
    }

    public UserSnippet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public UserSnippet(Context context, AttributeSet attrs, int defStyle, int res) {
        super(context, attrs, defStyle, res);
        loadAttributes(context, attrs);
        init(context);
    }


    private void loadAttributes(Context context, AttributeSet attrs) {
        // Read the provided attributes
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.UserSnippet);
        this.intrinsicPadding = arr.getBoolean(R.styleable.UserSnippet_usersnippet_intrinsic_padding, false);
        this.followAction = arr.getBoolean(R.styleable.UserSnippet_usersnippet_follow_action, false);
        this.rippleFeedback = arr.getBoolean(R.styleable.UserSnippet_usersnippet_ripple_feedback, true);
        this.customText = arr.getString(R.styleable.UserSnippet_usersnippet_custom_text);
        this.smallPadding = arr.getBoolean(R.styleable.UserSnippet_usersnippet_intrinsic_padding_small,false);
        int typeInt = arr.getInt(R.styleable.UserSnippet_usersnippet_type, 0);
        int imageTypeInt = arr.getInt(R.styleable.UserSnippet_usersnippet_image_type, 0);

        // Attribute values outside 0 to 2 hit default and leave type at REGULAR.
        switch (typeInt) {
            case 0:
                this.type = UserSnippetType.REGULAR;
                break;
            case 1:
                this.type = UserSnippetType.BIG;
                break;
            case 2:
                this.type = UserSnippetType.SMALL;
                break;
            default:
                break;
        }

        // Likewise, unknown image type values keep USER.
        switch (imageTypeInt) {
            case 0:
                this.imageType = UserSnippetImageType.USER;
                break;
            case 1:
                this.imageType = UserSnippetImageType.USER_CIRCULAR;
                break;
            case 2:
                this.imageType = UserSnippetImageType.USER_SMALL;
                break;
            default:
                break;
        }
        arr.recycle();
    }

    private void init(Context context) {

        // Preview mode returns before inflation and lookups, so every view field stays null.
        if (isInEditMode()) {
            return;
        }

        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.drawable.feedback_ripple);

        // An inflation failure is logged and printed, and execution continues to the lookups
        // below.
        try {
            LayoutInflater.from(context).inflate(R.layout.snippets_user, this, true);
        } catch (Throwable e) {
            e.printStackTrace();
            ZCrashLogger.logException(e);
        }

        userImage = (ZImageView) findViewById(R.id.user_snippet_image);
        photoMask = findViewById(R.id.user_photo_mask);
        // The mask is forced to a square whose side is the zimageview_user_width dimension.
        photoMask.getLayoutParams().height = (int) getResources().getDimension(R.dimen.zimageview_user_width);
        photoMask.getLayoutParams().width = (int) getResources().getDimension(R.dimen.zimageview_user_width);
        nameText = (ZTextView) findViewById(R.id.user_snippet_name);
        statsText = (ZTextView) findViewById(R.id.user_snippet_stats);
        customSubtext = (ZTextView) findViewById(R.id.user_snippet_custom_subtext);
        followButton = (ZUKToggleButton) findViewById(R.id.nitro_follow_button);
        verifiedIcon = findViewById(R.id.user_snippet_is_verified);
        celebrityIcon = findViewById(R.id.user_snippet_is_celebrity);
        expertiseIcon = findViewById(R.id.user_expertise_icon);

        rankIcon = (IconFont) findViewById(R.id.foodie_rank_icon);
        rankNumber = (ZTextView) findViewById(R.id.leaderboard_user_foodie_rank_number);
        rankText = (ZTextView) findViewById(R.id.leaderboard_user_foodie_rank_text);
        rankContainer = (LinearLayout) findViewById(R.id.leaderboard_user_foodie_rank);

        // Only the USER image type keeps the mask visible; circular and small types hide it.
        if (imageType != UserSnippetImageType.USER) {
            photoMask.setVisibility(GONE);
        }

        if (!rippleFeedback) {
            this.setBackgroundResource(R.color.color_transparent);
        }

        // Vertical padding is padding_small when smallPadding is set and padding_medium otherwise,
        // applied to top and bottom.
        int padding = 0;
        if (smallPadding) {
            padding = getResources().getDimensionPixelOffset(R.dimen.padding_small);
        } else {
            padding = getResources().getDimensionPixelOffset(R.dimen.padding_medium);
        }
        if (intrinsicPadding) {
            setPadding((int) getResources().getDimension(R.dimen.padding_side), padding, (int) getResources().getDimension(R.dimen.padding_side), padding);
        } else {
            setPadding(0, padding, 0, padding);
        }

        int textStyle = UserSnippet.DEFAULT_TEXT_STYLE;
        switch (this.type) {
            case REGULAR:
                textStyle = R.dimen.textview_bodytext;
                break;
            case BIG:
                textStyle = R.dimen.textview_titletext;
                break;
            case SMALL:
                textStyle = R.dimen.textview_subtext;
                break;
        }
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
        // twice.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textStyle));

        switch (this.imageType) {
            case USER:
                // USER leaves the image view type as the layout defined it.
                break;
            case USER_CIRCULAR:
                userImage.setImageViewType(ZImageView.ZImageViewType.USER_CIRCULAR);
                break;
            case USER_SMALL:
                userImage.setImageViewType(ZImageView.ZImageViewType.USER_SMALL);
                break;
            default:
                break;
        }
    }


    /**
     * The user must be non-null, and getUserType must be non-null for the equals check below.
     */
    public void setUser(UserCompact user) {
        this.user = user;
        this.user.setFollowedByBrowser(user.getFollowedByBrowser());

        nameText.setText(user.get_name());
        bindCounts(user);

        setUserImage(user.get_thumb_image());

        // Visibility is changed only when it differs from the target.
        if (user.isVerifiedUser()) {
            if (verifiedIcon.getVisibility() != View.VISIBLE) verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            if (verifiedIcon.getVisibility() != View.GONE) verifiedIcon.setVisibility(View.GONE);
        }

        // The celebrity check runs after the verified one, so a verified celebrity shows the
        // celebrity icon and hides the verified one.
        if (user.getUserType().equals("CELEBRITY")) {
            verifiedIcon.setVisibility(GONE);
            celebrityIcon.setVisibility(View.VISIBLE);
        } else {
            celebrityIcon.setVisibility(View.GONE);
        }

        if (user.isSubzoneExpert()) {
            if (expertiseIcon.getVisibility() != View.VISIBLE) expertiseIcon.setVisibility(View.VISIBLE);
        } else {
            if (expertiseIcon.getVisibility() != View.GONE) expertiseIcon.setVisibility(View.GONE);
        }

        // Own profile hides the button. Otherwise, with followAction on, the button shows selected
        // if the user is followed and unselected if not. Without followAction it is hidden.
        if (this.followAction && prefs != null && user.getId() == prefs.getInt("uid", 0)) {
            followButton.setVisibility(View.GONE);
        } else if (this.followAction && user.getFollowedByBrowser()) {
            followButton.setVisibility(View.VISIBLE);
            followButton.updateSelectedState(true, false);
        } else if (this.followAction) {
            followButton.setVisibility(View.VISIBLE);
            followButton.updateSelectedState(false, false);
        } else if (!this.followAction) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.GONE);
        }

        // In rank mode the level colour is prefixed with '#' before parsing, so "FF0000" becomes
        // "#FF0000". Color.parseColor throws IllegalArgumentException on a malformed value.
        if (this.rankMode == 1) {
            rankNumber.setText(String.valueOf(user.getLevelNum()));
            rankText.setText(user.getLevel());

            rankIcon.setTextColor(Color.parseColor("#" + user.getLevelColor()));
            rankIcon.setVisibility(View.VISIBLE);

            rankNumber.setTextColor(Color.parseColor("#" + user.getLevelColor()));
            rankText.setTextColor(Color.parseColor("#" + user.getLevelColor()));

            // The rank block replaces the stats line here, but the custom-text check below still
            // decides the rank container's final visibility.
            statsText.setVisibility(View.GONE);
            rankContainer.setVisibility(VISIBLE);
        } else {
            rankIcon.setVisibility(View.GONE);
        }

        // Non-empty custom text wins: it is shown and the rank container is hidden even when
        // rankMode is 1.
        if (this.customText != null && !this.customText.equalsIgnoreCase("")) {
            customSubtext.setText(customText);
            customSubtext.setVisibility(View.VISIBLE);
            rankContainer.setVisibility(View.GONE);
        } else {
            rankContainer.setVisibility(View.VISIBLE);
            customSubtext.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "<posts or reviews>, <followers>" from plural-aware strings.
     */
    private void bindCounts(UserCompact user) {
        String follow = "";
        String statsS = "";

        int follower_count = user.getFollowersCount();

        // Only exactly 1 takes the singular string; 0 and every other count use the plural, e.g. 0
        // gives many_followers.
        if (follower_count == 1) {
            follow = getResources().getString(R.string.one_follower, follower_count);
        } else {
            follow = getResources().getString(R.string.many_followers, follower_count);
        }

        if (this.showBlogs) {
            int blogCount = user.getBlogsCount();
            if (blogCount == 1) {
                statsS = statsS + getResources().getString(R.string.one_post, blogCount);
            } else {
                statsS = statsS + getResources().getString(R.string.many_posts, blogCount);
            }

            statsS = statsS + ", " + follow;
        } else {
            int reviewCount = user.getReviewsCount();
            if (reviewCount == 1) {
                statsS = statsS + getResources().getString(R.string.one_review, reviewCount);
            } else {
                statsS = statsS + getResources().getString(R.string.many_reviews, reviewCount);
            }
            statsS = statsS + ", " + follow;
        }

        statsText.setText(statsS);
    }

    /**
     * Binds the lighter Follow model. Celebrity, rank and custom-subtext views are not touched, so
     * they keep any earlier bind's state.
     */
    public void setUser(Follow userDetails) {
        nameText.setText(userDetails.get_name());

        bindFollowCounts(userDetails);
        // The Follow model carries no expertise flag, so the icon is always hidden here.
        if (expertiseIcon.getVisibility() != View.GONE) expertiseIcon.setVisibility(View.GONE);

        setUserImage(userDetails.getThumbUrl());

        if (userDetails.isVerified()) {
            verifiedIcon.setVisibility(VISIBLE);
        } else {
            verifiedIcon.setVisibility(GONE);
        }

        // Matching the own id also clears followAction. Any later setUser call on this view then
        // hides the follow button.
        if (this.followAction && prefs != null && userDetails.get_id() == prefs.getInt("uid", 0)) {
            this.followAction = false;
            followButton.setVisibility(View.GONE);
        } else if (this.followAction && userDetails.get_isFollowed()) {
            followButton.setVisibility(View.VISIBLE);
            followButton.updateSelectedState(true, false);
        } else if (this.followAction) {
            followButton.setVisibility(View.VISIBLE);
            followButton.updateSelectedState(false, false);
        } else if (!this.followAction) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same "<posts or reviews>, <followers>" string as bindCounts, using the Follow
     * model's getters.
     */
    private void bindFollowCounts(Follow follow) {
        String follow_s = "";
        String statsS = "";

        int follower_count = follow.get_follower_count();

        if (follower_count == 1) {
            follow_s = getResources().getString(R.string.one_follower, follower_count);
        } else {
            follow_s = getResources().getString(R.string.many_followers, follower_count);
        }

        if (this.showBlogs) {
            int blogCount = follow.getBlogs_count();
            if (blogCount == 1) {
                statsS = statsS + getResources().getString(R.string.one_post, blogCount);
            } else {
                statsS = statsS + getResources().getString(R.string.many_posts, blogCount);
            }

            statsS = statsS + ", " + follow_s;
        } else {
            int reviewCount = follow.get_reviews_count();
            if (reviewCount == 1) {
                statsS = statsS + getResources().getString(R.string.one_review, reviewCount);
            } else {
                statsS = statsS + getResources().getString(R.string.many_reviews, reviewCount);
            }
            statsS = statsS + ", " + follow_s;
        }

        statsText.setText(statsS);
    }

    /**
     * Error subclasses are caught as well as exceptions, and both are logged instead of
     * propagating.
     */
    public void setUserImage(Bitmap image) {
        try {
            userImage.setImageBitmap(image);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        } catch (Error e) {
            ZCrashLogger.logException(e);
        }
    }

    public void setUserImage(String url) {
        // Loading is delegated to ZImageLoader with null as the second argument.
        ZImageLoader.load(userImage, null, url);
    }


    public void setCustomFollowClickListener(OnClickListener onClickListener) {
        followButton.setOnClickListener(onClickListener);
    }

    /**
     * Changes only the selected state; the button's visibility is left as setUser set it.
     */
    public void setFollow(boolean isFollow) {
        followButton.updateSelectedState(isFollow, false);
    }

    public void setOnFollowButtonClickListener(final ClickListener clickListener) {

    }

}
