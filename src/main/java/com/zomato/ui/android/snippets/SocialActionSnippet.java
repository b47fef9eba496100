/*
 * A bar of like, comment and share actions with a likes-and-comments summary and an optional
 * impression label. Like state lives in the liked field and is drawn by applyLikedState. That
 * method returns early when the state is unchanged, so setLiked (no animation) and a tap
 * (animated) only restyle on an actual change. Like and comment taps first require a logged-in
 * user and open the login screen instead of calling the listener. Like taps also require a network
 * connection while actionNetworkDependent is true. Counts and the impression text are pushed
 * through setCounts or the static updateCounts.
 */
package com.zomato.ui.android.snippets;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.sushilib.utils.theme.ThemeUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.animation.BounceAnimationListener;
import com.zomato.ui.android.animation.BounceAnimator;
import com.zomato.ui.android.customViews.LikeAndCommentView;
import com.zomato.ui.android.tooltip.TooltipHelper;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.callbacks.ClickListener;

public class SocialActionSnippet extends LinearLayout {
    private ZIconFontTextView likeIcon;
    private ZTextView likeText;
    private LinearLayout actionLayout;
    private View likeContainer;
    private View commentLayout;
    private View shareLayout;
    private LikeAndCommentView likeAndCommentView;
    private ZTextView impressionCount;
    /**
     * While true, like taps are ignored when NetworkUtils reports no connection; comment and share
     * taps never check the network.
     */
    private boolean actionNetworkDependent = true;
    /**
     * Current like state. It starts false, so setLiked(false) on a fresh view does not restyle the
     * unliked glyph from the layout.
     */
    private boolean liked = false;

    public SocialActionSnippet(Context context) {
        super(context);
        initViews();
    }

    public SocialActionSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SocialActionSnippet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(21)
    public SocialActionSnippet(Context context, AttributeSet attrs, int defStyle, int res) {
        super(context, attrs, defStyle, res);
        initViews();
    }

    /**
     * Static shortcut for snippet.setCounts; the snippet must be non-null.
     */
    public static void updateCounts(SocialActionSnippet snippet, int likes, int comments,String impression) {
        snippet.setCounts(likes, comments,impression);
    }

    private void applyLikedState(boolean liked, boolean animate) {
        if (this.liked == liked) {
            return;
        }

        if (animate) {
            // The delayed transition animates the icon and text changes made below within the same
            // frame.
            TransitionManager.beginDelayedTransition(this);
        }

        this.liked = liked;
        if (liked) {
            String thumbUp = getResources().getString(R.string.icon_font_thumb_up_fill);
            // The glyph comparison skips resetting text and colours when the icon already shows
            // the target glyph.
            if (!likeIcon.getText().toString().equals(thumbUp)) {
                likeIcon.setText(thumbUp);
                likeText.setText(getResources().getString(R.string.social_snippet_liked));
                // Liked styling takes the theme's colorAccent for both icon and label, while
                // unliked uses two fixed grey shades.
                likeText.setTextColor(ThemeUtils.getThemeColor(getContext(), android.R.attr.colorAccent));
                likeIcon.setTextColor(ThemeUtils.getThemeColor(getContext(), android.R.attr.colorAccent));
            }
        } else {
            String thumbUp1 = getResources().getString(R.string.icon_font_thumb_up_1);
            if (!likeIcon.getText().toString().equals(thumbUp1)) {
                likeIcon.setText(thumbUp1);
                likeText.setText(getResources().getString(R.string.social_snippet_like));
                likeText.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500));
                likeIcon.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600));
            }
        }
    }

    public void setOnLikeButtonClickListener(ClickListener l) {
        // The listener is captured in the lambda and called without a null check, so it must be
        // non-null.
        likeContainer.setOnClickListener(view -> onLikeClicked(l, view));
    }

    private void onLikeClicked(ClickListener l, View view) {
        // With no connection the tap is dropped silently: no state change, no animation, no
        // callback.
        if (actionNetworkDependent) {
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                return;
            }
        }
        if (!TextSpanUtils.isLoggedIn()) {
            // Logged-out users are sent to the login activity with a "ReviewLike" tag, and the
            // like state is left unchanged.
            CommonsBridge.getInstance().openActivity(TooltipHelper.getLoginActivity(getContext()), false, "ReviewLike");
            return;
        }
        // The state flips before the listener runs, so l sees the new value through isLiked().
        applyLikedState(!isLiked(), true);
        // The bounce on the like container runs for 100 ms with the scale arguments shown.
        BounceAnimator.getInstance((BounceAnimationListener) null).scaleWithEasing(likeContainer, 100L, 0.7f, 0.2f, 0.1f);
        l.onClick(view);

    }

    public void setOnCommentButtonClickListener(ClickListener l) {
        commentLayout.setOnClickListener(view -> onCommentClicked(l, view));
    }

    private void onCommentClicked(ClickListener l, View view) {
        if (!TextSpanUtils.isLoggedIn()) {
            // Same login gate as likes, tagged "ReviewComment"; the comment listener runs only for
            // a logged-in user.
            CommonsBridge.getInstance().openActivity(TooltipHelper.getLoginActivity(getContext()), false, "ReviewComment");
            return;
        }

        l.onClick(view);
    }

    public void setOnShareButtonClickListener(ClickListener l) {
        // Share taps go straight to the listener with no login or network check.
        shareLayout.setOnClickListener(l::onClick);
    }

    public void setOnLikeAndCommentViewClickListener(ClickListener l) {
        likeAndCommentView.setOnClickListener(view -> dispatchClick(l, view));
    }

    /**
     * Unlike the like and comment handlers, a null listener is tolerated here.
     */
    private static void dispatchClick(ClickListener clickListener, View view) {
        if (clickListener != null)
            clickListener.onClick(view);
    }

    /**
     * Likes, comments and impressions are all replaced in one call; an empty or null impression
     * hides its label.
     */
    public void setCounts(int likes, int comments,String impression) {
        likeAndCommentView.setNumLikes(likes);
        likeAndCommentView.setNumComments(comments);
        setImpressionText(impression);
    }

    /**
     * Hides the impression view for an empty value and shows it again for a non-empty one, so a
     * reused snippet displays a later value.
     */
    private void setImpressionText(String impressionText){
        if(!TextUtils.isEmpty(impressionText)){
            impressionCount.setText(impressionText);
            impressionCount.setVisibility(VISIBLE);
        }else {
            impressionCount.setVisibility(GONE);
        }
    }

    private void initViews() {
        setBackgroundResource(R.color.color_white);
        LayoutInflater.from(getContext()).inflate(R.layout.snippet_social_action, this, true);
        // Orientation is set after inflation; the children come from the snippet_social_action
        // layout.
        setOrientation(VERTICAL);

        likeIcon = (ZIconFontTextView) findViewById(R.id.social_snippet_like_icon);
        likeText = (ZTextView) findViewById(R.id.social_snippet_like_text);
        likeContainer = findViewById(R.id.social_snippet_like_container);
        commentLayout = findViewById(R.id.social_comment_layout);
        shareLayout = findViewById(R.id.social_share_layout);
        likeAndCommentView = (LikeAndCommentView) findViewById(R.id.like_and_comment_view);
        impressionCount = (ZTextView) findViewById(R.id.review_impression_count);
        actionLayout = (LinearLayout) findViewById(R.id.social_action_layout);
    }

    /**
     * Reports the inner action row's weight sum; if that lookup throws, the error is logged and 3
     * is returned.
     */
    @Override
    public float getWeightSum() {
        try {
            return actionLayout.getWeightSum();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return 3f;
    }

    public void setActionNetworkDependent(boolean dependent) {
        this.actionNetworkDependent = dependent;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * setLiked is for binding data, so it never animates and never calls a click listener.
     */
    public void setLiked(boolean liked) {
        applyLikedState(liked, false);
    }
}
