/*
 * A custom FrameLayout that shows a user row with name, image, stats, follow toggle and overflow
 * icon through a data-binding layout backed by a UserSnippetViewModel. The constructor reads the
 * XML attributes into that model before it inflates the binding and attaches the model, so the
 * first bind already has the attribute values. Callers then either update the owned model with
 * setUserSnippetData and the setters, or bind another model with setCompleteSnippetData. Follow,
 * overflow and row clicks are wired directly to the bound views.
 */
package com.zomato.ui.android.nitro.snippets.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.UserSnippetBinding2;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.ClickListener;

public class NitroUserSnippet extends FrameLayout {

    private UserSnippetBinding2 binding;
    /**
     * The model this view owns. Its setters keep writing here even after setCompleteSnippetData
     * has bound a different model, and in that case those writes do not reach the screen.
     */
    private final UserSnippetViewModel state = new UserSnippetViewModel<>();

    public NitroUserSnippet(Context context) {
        this(context, null);
    }

    /**
     * Counts default to 0 and both separators default to shown. The finally block recycles the
     * TypedArray even if a setter throws.
     */
    public NitroUserSnippet(final Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.NitroUserSnippet, 0, 0);
        try {
            state.setUserName(typedArray.getString(R.styleable.NitroUserSnippet_user_name));
            state.setImageUrl(typedArray.getString(R.styleable.NitroUserSnippet_user_image_url));
            int followers =
                    typedArray.getInt(R.styleable.NitroUserSnippet_user_followers,
                            0);
            // The argument order is reviews, followers, blog, so the followers value read above
            // goes in the middle.
            state.setFollowersText(
                    typedArray.getInt(R.styleable.NitroUserSnippet_user_reviews, 0),
                    followers,
                    typedArray.getInt(R.styleable.NitroUserSnippet_user_blog, 0)
            );
            state.setShowBottomSeparator(
                    typedArray.getBoolean(R.styleable.NitroUserSnippet_show_bottom_separator, true));
            state.setShowTopSeparator(
                    typedArray.getBoolean(R.styleable.NitroUserSnippet_show_top_separator, true));

        } finally {
            typedArray.recycle();
        }

        initViews(context);
    }

    public String getUserName() {
        return state.getUserName();
    }

    public void setUserName(String userName) {
        state.setUserName(userName);
    }

    public String getUserReviewsFollowersString() {
        return state.getFollowersReviewsString();
    }

    public void setUserReviewsFollowersString(String userReviewsFollowersString) {
        state.setFollowersReviewsString(userReviewsFollowersString);
    }

    public String getUserImageUrl() {
        return state.getImageUrl();
    }

    public void setUserImageUrl(String userImageUrl) {
        state.setImageUrl(userImageUrl);
    }

    private void initViews(final Context context) {

        // Inflates the layout and attaches it to this view.
        binding = UserSnippetBinding2.inflate(LayoutInflater.from(context), this, true);
        binding.setUserData(state);

        // Enlarges the follow toggle's touch area within this view by 100, as
        // ViewUtils.expandTouchArea defines.
        ViewUtils.expandTouchArea(getFollowButton(), this, 100);
    }

    /**
     * A null model is ignored. executePendingBindings applies the new model immediately instead of
     * on the next frame.
     */
    public void setCompleteSnippetData(UserSnippetViewModel userSnippetData) {
        if(userSnippetData == null) {
            return;
        }
        binding.setUserData(userSnippetData);
        binding.executePendingBindings();
    }

    public void setUserSnippetData(UserSnippetData userSnippetData) {
        state.bindData(userSnippetData);
        binding.executePendingBindings();
    }

    /**
     * Rebinds the owned state, which replaces any model set earlier through
     * setCompleteSnippetData.
     */
    public void setBottomSeparatorStartMargin(int bottomSeparatorStartMargin) {
        state.setSidePadding(bottomSeparatorStartMargin);
        setCompleteSnippetData(state);
    }

    public void setFollowButtonClickInterface(FollowButton.FollowClickListener followClickListener) {
        binding.followToggle
                .setToggleButtonClickListener(
                        zukToggleButton -> followClickListener.onFollowClicked(zukToggleButton.getSelectedState()));
    }

    public void setOnOverflowClickListener(OnClickListener onClickListener) {
        binding.followIcon.setOnClickListener(onClickListener);
    }

    public void setOverflowVisible(boolean isVisible) {
        binding.followIcon.setVisibility(isVisible? VISIBLE : GONE);
    }

    public void setSnippetClickListener(ClickListener clickListener) {
        setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
    }

    public void setFollow(boolean follow) {
        binding.followToggle.updateSelectedState(follow, false);
    }

    /**
     * Updates whichever model is currently bound, and does nothing if there is no binding or model
     * yet.
     */
    public void setUserStats(int reviews, int followers, int photos) {
        if (binding != null && binding.getUserData() != null) {
            binding.getUserData().setFollowersText(reviews, followers, photos);
        }
    }

    private View getFollowButton() {
        return binding.followToggle;
    }
}
