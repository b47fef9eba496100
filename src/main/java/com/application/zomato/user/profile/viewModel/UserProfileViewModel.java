/*
 * A data-binding view model for a user profile header that copies fields out of a User into its
 * own fields and exposes them as display text, visibility flags and colors. bindUserData is the
 * main entry point: it fills every field, rebuilds the expertise and transaction child lists, and
 * calls notifyChange once so the whole layout rebinds. Clicks from the layout come back through
 * the on* methods, the follow toggle listener and three ProfileCardData actions, and each of these
 * forwards to the ProfileActionListener. Most of those forwards return quietly when no listener is
 * set. Later follow changes and journey-type changes go through updateFollowState and
 * setJourneyType, which refresh only their own binding ids instead of the whole item.
 */
package com.application.zomato.user.profile.viewModel;

import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.data.User;
import com.application.zomato.data.UserTransaction;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.user.profile.model.UserHeaderData;
import com.application.zomato.user.profile.repository.UserJourneyRepository;
import com.application.zomato.user.profile.views.expertise.ExpertiseView;
import com.library.zomato.ordering.nitro.home.recyclerview.HomeRecyclerItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.CompactNumberFormatter;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.LoginRequiredListener;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.adapter.AdapterListener;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as a recycler item whose payload is UserHeaderData, and also acts as the ExpertiseView
 * click listener for the expertise chips.
 */
public class UserProfileViewModel extends ItemViewModel<UserHeaderData>
        implements ExpertiseView.ExpertClickListener, HomeRecyclerItem {

    /**
     * Display names whose trimmed length is longer than this are cut to this many characters in
     * getDisplayName.
     */
    private final int maxNameLength = 50;
    /**
     * At most this many expertise chips are built; any beyond that are folded into one summary
     * chip.
     */
    private final int maxExpertiseShown = 3;

    @Override
    public void setItem(UserHeaderData item) {
       // The cast is redundant because the parameter type already matches; this simply delegates
       // to bindUserData.
       bindUserData((UserHeaderData) item);
    }

    public interface ToggleListener {
        void onToggleChanged(boolean toggleState);
    }

    /**
     * Gathers every callback the header can fire into one interface, so a single host object can
     * handle profile cards, the follow toggle, login prompts and adapter events.
     */
    public interface ProfileActionListener extends ProfileCardViewModel.Listener,
            ToggleListener, LoginRequiredListener, AdapterListener {
        void onCoverPhotoClicked();
        void onProfileImageTapped();
        void onEditProfileClicked();
        void onFollowersClicked();
        void onShareProfileClicked();
        void onAddReviewClicked();
        void onReviewsTabClicked();
        void onPhotosTabClicked();
        void onAddPhotoClicked();
        void onMoreInfoClicked();
        void onExpertiseSelected(ExpertSubzone subzone);
        void onWebsiteOpened(String link);
        void onDinelineTabClicked();
    }

    /**
     * Holds a journey type in a public mutable field.
     */
    public static class JourneyTypeHolder {
        public JourneyTypeHolder(UserJourneyRepository.JourneyType journeyType) {
            this.journeyType = journeyType;
        }
        public UserJourneyRepository.JourneyType journeyType;
    }

    boolean followingBack = false;
    /**
     * Set to -1 before any data is bound; in that state getLevelNumText returns "-1".
     */
    private int levelNumber = -1;

    private boolean isOtherUser;
    private String name;
    private String city;
    private String bio;
    private String level;
    private String levelColor;
    private String thumbImage;
    private int followersCount;
    private int followingCount;
    private int beenThereCount;
    private int collectionsCount;
    private int twitterStatus;
    private boolean followedByBrowser;
    private boolean celebrity;
    private boolean verifiedUser;
    private boolean showRedDot;
    private int userId;
    private String vanityUrl;
    private String websiteLink;
    private String coverPhoto;
    private boolean hasExpertises = false;
    private String mutualFollowersInfo;
    private ArrayList<ExpertSubzone> expertises;
    private List<ProfileCardViewModel> userTransactions;
    private List<SubzoneTitleViewModel> expertiseItems;
    /**
     * Starts with the all-posts label. setJourneyType replaces it, and the DINELINE case sets it
     * back to this same text.
     */
    private String postsTitle = ResourceUtils.getString3(R.string.all_posts);
    private ProfileActionListener listener;
    private int followingStatus;
    private boolean hasThumbImage = false;

    /**
     * Fills display fields directly without a User. It leaves listener null, so the guarded click
     * handlers do nothing, and it leaves userTransactions and expertiseItems null until
     * bindUserData runs.
     */
    public UserProfileViewModel(String name, String bio, String city, String level, String levelColor,
                                String thumbImage, int followersCount, int beenThereCount, int collectionsCount,
                                int twitterStatus, int followingStatus, int levelNumber, boolean followedByBrowser,
                                boolean isOtherUser, ArrayList<ExpertSubzone> expertises, boolean followingBack,
                                String coverPhoto) {
        this.name = name;
        this.bio = bio;
        this.city = city;
        this.level = level;
        this.levelColor = levelColor;
        this.thumbImage = thumbImage;
        this.followersCount = followersCount;
        this.beenThereCount = beenThereCount;
        this.collectionsCount = collectionsCount;
        this.twitterStatus = twitterStatus;
        this.followingStatus = followingStatus;
        this.levelNumber = levelNumber;
        this.followedByBrowser = followedByBrowser;
        this.isOtherUser = isOtherUser;
        this.expertises = expertises;
        this.followingBack = followingBack;
        this.coverPhoto = coverPhoto;
    }

    /**
     * Takes only the listener; all display data arrives later through setItem or bindUserData. The
     * listener must be set before binding because buildUserTransactions hands it to every card it
     * creates.
     */
    public UserProfileViewModel(ProfileActionListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Sets the view's width to screen width divided by fraction, for example 1080 / 3 = 360 px.
     * Any fraction below 1 is ignored, which also avoids dividing by zero. The view must already
     * have layout params.
     */
    public static void setWidthByFraction(View view, int fraction) {
        if (fraction < 1)
            return;
        int width = ViewUtils.getScreenWidth();
        view.getLayoutParams().width = width / fraction;
    }

    /**
     * Also divides the screen width, not its height, so fraction 2 on a 1080-wide screen gives a
     * height of 540 px; fractions below 1 are ignored.
     */
    public static void setHeightByFraction(View view, int fraction) {
        if (fraction < 1) {
            return;
        }
        int width = ViewUtils.getScreenWidth();
        view.getLayoutParams().height = width / fraction;
    }

    /**
     * A null UserHeaderData or a null user leaves all earlier state and the child lists as they
     * were, and nothing is notified.
     */
    public void bindUserData(UserHeaderData userData) {

        if (userData == null) {
            return;
        }

        User user = userData.getUser();

        if (user == null) {
            return;
        }

        userId = user.getId();
        name = user.get_name();
        bio = user.getBio();
        city = user.get_city();
        level = user.getLevel();
        levelColor = user.getLevelColor();
        thumbImage = user.get_thumb_image();
        followersCount = user.getFollowersCount();
        followingCount = user.getFollowingCount();
        beenThereCount = user.getBeenthereCount();
        collectionsCount = user.getCollectionsCount();
        twitterStatus = user.getTwitterStatus();
        websiteLink = user.getWebsiteLink();
        levelNumber = user.getLevelNum();
        followedByBrowser = user.getFollowedByBrowser();
        // The viewer and the profile owner are compared by id; the browser id comes from the
        // header data, while isOwnProfile compares against the stored app uid instead.
        isOtherUser = user.getId() != userData.getBrowserId();
        expertises = user.getExpertises();
        celebrity = user.isCelebrity();
        verifiedUser = user.isVerifiedUser();
        showRedDot = user.isShowProfileRedDot();
        vanityUrl = user.getVanityUrl();
        // getProfileImage() is dereferenced without a check, so the user must carry a profile
        // image object.
        hasThumbImage = user.getProfileImage().isThumbExists();
        // Following back is only recorded when someone else's profile is being viewed; on your own
        // profile it is always false.
        followingBack = user.getId() != userData.getBrowserId() && user.isFollowingBack();
        coverPhoto = user.getCoverPhoto();
        mutualFollowersInfo = user.getMutualFollowersInfo();
        hasExpertises = !ListUtils.isEmpty(user.getExpertises());
        // The two lists are rebuilt only after expertises and listener are in place, and
        // notifyChange comes last so that bindings read the finished lists.
        buildUserTransactions(user.getUserTransactions());
        buildExpertiseItems();
        notifyChange();
    }

    /**
     * The same list instance is reused across binds and cleared first, so a bound adapter keeps
     * its reference. Expertises are read without a null check.
     */
    private void buildExpertiseItems() {

        if (expertiseItems == null) {
            expertiseItems = new ArrayList<>();
        } else {
            expertiseItems.clear();
        }

        int count = 0;

        // Adds the first maxExpertiseShown expertises with empty text; the count check after each
        // add stops the loop after the third one.
        for (ExpertSubzone expertSubzone: expertises) {
            expertiseItems.add(new SubzoneTitleViewModel(expertSubzone, ""));
            count++;
            if (count >= maxExpertiseShown) {
                break;
            }
        }

        // Summarise the remaining expertises as a single " + N more" item
        if (expertises.size() > maxExpertiseShown) {
            String text = " + " + (expertises.size() - maxExpertiseShown)
                    + " " + ResourceUtils.getString3(R.string.more);
            expertiseItems.add(new SubzoneTitleViewModel(null, text));
        }
    }

    /**
     * The list is recreated when null or empty and cleared otherwise, so earlier cards never pile
     * up across binds.
     */
    private void buildUserTransactions(List<UserTransaction> input) {
        if (ListUtils.isEmpty(userTransactions)) {
            userTransactions = new ArrayList<>();
        } else {
            userTransactions.clear();
        }
        // A null or empty input leaves an empty, non-null list.
        if (ListUtils.isEmpty(input)) {
            return;
        }

        for (int i = 0; i < input.size(); i++) {
            UserTransaction userTransaction = input.get(i);
            // Only transactions whose shouldShow flag equals exactly 1 become cards; any other
            // value hides them. Each card gets the same action listener.
            if (userTransaction.getShouldShow() == 1) {
                userTransactions.add(new ProfileCardViewModel(userTransaction.getImage(),
                        userTransaction.getTitle(), userTransaction.getDeeplink(), listener));
            }
        }
    }

    /**
     * Returns an empty string when there are no expertises, the singular resource formatted with 1
     * for exactly one, and the plural resource formatted with the count otherwise.
     */
    public String getExpertiseText() {
        if (ListUtils.isEmpty(expertises)) {
            return "";
        } else if (expertises.size() == 1) {
            return ResourceUtils.getFormattedString(R.string.one_expertise, 1);
        } else {
            return ResourceUtils.getFormattedString(R.string.many_expertise, expertises.size());
        }
    }

    public int getExpertiseVisibility() {
        if (ListUtils.isEmpty(expertises)) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public int getLevelVisibility(){
        return TextUtils.isEmpty(level) ? View.GONE : View.VISIBLE;
    }

    /**
     * The vanity path is prefixed with "@". getVanityVisibility hides the view when the path is
     * empty.
     */
    public String getVanityUrlText() {
        return "@" + vanityUrl;
    }

    public String getBio() {
        return bio;
    }

    public int getVanityVisibility() {
        return TextUtils.isEmpty(vanityUrl) ? View.GONE : View.VISIBLE;
    }

    public int getBioVisibility() {
        return TextUtils.isEmpty(bio) ? View.GONE : View.VISIBLE;
    }

    /**
     * A null name becomes "". The name is trimmed only when it is too long, so a 60-character name
     * becomes its first 50 trimmed characters while shorter names keep their surrounding spaces.
     * Verified or celebrity users get " $" appended.
     */
    public String getDisplayName() {
        String name = this.name == null ? "" : this.name;
        if (!TextUtils.isEmpty(this.name) && this.name.trim().length() > maxNameLength) {
            name = this.name.trim().substring(0, maxNameLength);
        }
        return isVerified() ? name + " $" : name;
    }

    /**
     * These three getters each wrap the matching single verify-icon value in a one-element array.
     */
    public String[] getVerifyIconTexts() {
        return new String[]{getVerifyIconText()};
    }

    public int[] getVerifyIconColors() {
        return new int[]{getVerifyIconColor()};
    }

    public float[] getVerifyIconSizes() {
        return new float[]{getRatingTagTextSize()};
    }

    public String getVerifyIconText() {
        return isVerified() ?
                ResourceUtils.getString3(R.string.icon_font_verify_check) :
                "";
    }

    private float getRatingTagTextSize() {
        return ResourceUtils.getDimension2(R.dimen.rating_tag_text_size);
    }

    /**
     * A verified user gets blue even when also a celebrity; a celebrity who is not verified gets
     * light gold; everyone else gets black.
     */
    public int getVerifyIconColor() {
        if (verifiedUser) {
            return ResourceUtils.getColor2(R.color.sushi_blue_500);
        }
        if (celebrity) {
            return ResourceUtils.getColor2(R.color.color_light_gold);
        }
        return ResourceUtils.getColor2(R.color.color_black);
    }

    public int getCityVisibility() {
        return TextUtils.isEmpty(city) ? View.GONE : View.VISIBLE;
    }

    public String getCity() {
        return city;
    }

    public String getLevel() {
        return level;
    }

    public String getFollowersCountText() {
        return CompactNumberFormatter.formatCount(followersCount);
    }

    public boolean isVerified() {
        return verifiedUser || celebrity;
    }

    public String getLevelNumText() {
        return levelNumber + "";
    }

    public boolean isNotFollowedByBrowser() {
        return !followedByBrowser;
    }

    public int getWebsiteVisibility() {
        return TextUtils.isEmpty(websiteLink) ? View.GONE : View.VISIBLE;
    }

    public boolean isOtherUser() {
        return isOtherUser;
    }

    /**
     * The XOR means the follow-state binding is notified only when the state really flips. The
     * count is stored and its binding notified on every call, even when the count has not changed.
     */
    public void updateFollowState(boolean followedByBrowser, int followersCount) {
        if (this.followedByBrowser ^ followedByBrowser) {
            this.followedByBrowser = followedByBrowser;
            // data-binding id of the follow state
            notifyPropertyChanged(231);
        }
        this.followersCount = followersCount;
        // data-binding id of the followers count text
        notifyPropertyChanged(230);
    }

    public void onFollowingClicked() {
        listener.onFollowersClicked();
    }

    /**
     * A level color that cannot be parsed falls back to the grey resource.
     */
    public int getLevelColorId() {
        return AppHelper.parseColorOrDefault(levelColor, R.color.sushi_grey_500);
    }

    public String getMutualFollowersText() {
        return mutualFollowersInfo;
    }

    public int getMutualFollowersVisibility() {
        return TextUtils.isEmpty(mutualFollowersInfo) ? View.GONE : View.VISIBLE;
    }

    /**
     * On your own profile without an uploaded thumbnail this returns an empty URL, while
     * getThumbPlaceholderVisibility shows the placeholder for the same condition.
     */
    public String getThumbImageUrl() {

        if (isOwnProfile() && !hasThumbImage) {
            return "";
        }

        return thumbImage;
    }

    public void onProfileImageClicked() {
        if (listener == null) {
            return;
        }
        listener.onProfileImageTapped();
    }

    /**
     * The follow-button view is visible only on your own profile and hidden when viewing another
     * user.
     */
    public int getFollowButtonVisibility() {
        return isOtherUser ? View.GONE : View.VISIBLE;
    }

    public int getRedDotVisibility() {
        return showRedDot ? View.VISIBLE : View.GONE;
    }

    private void setPostsTitle(String title) {
        postsTitle = title;
        // data-binding id of the posts title
        notifyPropertyChanged(330);
    }

    public void onPhotosClicked(){

        if (listener == null) {
            return;
        }
        listener.onDinelineTabClicked();
    }

    public void onReviewsClicked() {

        if (listener == null) {
            return;
        }
        listener.onReviewsTabClicked();
    }

    public void onAddPhotoClicked() {

        if (listener == null) {
            return;
        }
        listener.onPhotosTabClicked();
    }

    public void onWebsiteClicked() {
        if (listener == null || TextUtils.isEmpty(websiteLink)) {
            return;
        }

        listener.onWebsiteOpened(websiteLink);
    }

    /**
     * Non-toggle views are ignored. A logged-out user triggers onLoginRequired(-1) and the toggle
     * state is left untouched.
     */
    public View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v instanceof ZUKToggleButton)) {
                return;
            }

            ZUKToggleButton followToggle = (ZUKToggleButton) v;

            if (!AppHelper.isLoggedIn()) {
                if (listener != null) {
                    listener.onLoginRequired(-1);
                }
                return;
            }

            // Only when toggle() returns true is the button's new selected state copied into
            // followedByBrowser and passed to the listener. This field is not notified here;
            // updateFollowState is the path that refreshes its binding.
            if (followToggle.toggle()) {
                UserProfileViewModel.this.followedByBrowser = followToggle.getSelectedState();
                if (listener != null) {
                    listener.onToggleChanged(followedByBrowser);
                }
            }
        }
    };
    @Override
    public void onExpertClicked(ExpertSubzone subzone) {
        if (listener == null) {
            return;
        }
        listener.onExpertiseSelected(subzone);
    }

    /**
     * The show-all click is routed to the cover-photo callback.
     */
    @Override
    public void onShowAllClicked() {
        if (listener == null) {
            return;
        }
        listener.onCoverPhotoClicked();
    }

    /**
     * Each call to getClickAction builds a fresh DelayedClickListener, and its callback goes
     * through performAction, which does nothing when listener is null.
     */
    public final ProfileCardData addReviewAction = new ProfileCardData() {
        @Override
        public DelayedClickListener getClickAction() {
            return new DelayedClickListener(new DelayedClickListener.ClickCallback() {
                @Override
                public void onClick(View v) {
                    performAction();
                }
            });
        }

        @Override
        public CharSequence getTitle() {
            return ResourceUtils.getString3(R.string.add_review_label);
        }

        @Override
        public String getSubtitle() {
            return "";
        }

        public void performAction() {
            if (listener == null) {
                return;
            }
            listener.onAddReviewClicked();
        }
    };

    public final ProfileCardData addPhotoAction = new ProfileCardData() {
        @Override
        public DelayedClickListener getClickAction() {
            return new DelayedClickListener(new DelayedClickListener.ClickCallback() {
                @Override
                public void onClick(View v) {
                    performAction();
                }
            });
        }

        @Override
        public CharSequence getTitle() {
            return ResourceUtils.getString3(R.string.add_photo_label);
        }

        @Override
        public String getSubtitle() {
            return "";
        }

        public void performAction() {
            if (listener == null) {
                return;
            }
            listener.onAddPhotoClicked();
        }
    };

    public final ProfileCardData editProfileAction = new ProfileCardData() {
        @Override
        public DelayedClickListener getClickAction() {
            return new DelayedClickListener(new DelayedClickListener.ClickCallback() {
                @Override
                public void onClick(View view) {
                    performAction();
                }
            });
        }

        @Override
        public CharSequence getTitle() {
            return ResourceUtils.getString3(R.string.edit_profile_label);
        }

        @Override
        public String getSubtitle() {
            return "";
        }

        public void performAction() {
            if (listener == null) {
                return;
            }
            listener.onEditProfileClicked();
        }
    };

    public String getFollowingText() {
        return CompactNumberFormatter.formatCount(followingCount);
    }

    /**
     * Only the four listed journey types change the posts title; null or any other type keeps the
     * current title and fires no notification.
     */
    public void setJourneyType(UserJourneyRepository.JourneyType journeyType) {
        if (journeyType == null) {
            return;
        }
        switch (journeyType) {
            case REVIEWS:
                setPostsTitle(ResourceUtils.getString3(R.string.Reviews));
                break;
            case PHOTOS:
                setPostsTitle(ResourceUtils.getString3(R.string.Photos));
                break;
            case DINELINE:
                setPostsTitle(ResourceUtils.getString3(R.string.all_posts));
                break;
            case BLOGS:
                setPostsTitle(ResourceUtils.getString3(R.string.blogs));
                break;
            default:
                break;
        }
    }

    public List<ProfileCardViewModel> getUserTransactions () {
        return userTransactions;
    }

    public List<SubzoneTitleViewModel> getExpertiseItems() {
        return expertiseItems;
    }

    public int getThumbPlaceholderVisibility() {
        return isOwnProfile() && !hasThumbImage ? View.VISIBLE : View.GONE;
    }

    public CharSequence getWebsiteText() {
        if (!TextUtils.isEmpty(websiteLink)) {
            return websiteLink;
        }
        return "";
    }

    public void onInfoClicked() {
        if (listener != null) {
            listener.onMoreInfoClicked();
        }
    }

    /**
     * Compares against the uid stored in app settings. Before any bind, userId is 0, so the result
     * depends on the stored value.
     */
    public boolean isOwnProfile() {
        return userId == AppSettings.getStoredUid();
    }

    /**
     * The share callback fires only on your own profile with no thumbnail; in every other case,
     * and when listener is null, the click does nothing.
     */
    public void onShareClicked() {
        if (!isOwnProfile() || hasThumbImage) {
            return;
        }

        if (listener != null) {
            listener.onShareProfileClicked();
        }
    }

    public int getStatusBarHeight() {
        return ViewUtils.getStatusBarHeight();
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    /**
     * The profile picture shows the grey user image of the profile cards until it loads.
     */
    public int getDisplayPicPlaceholder() {
        return R.drawable.user_img_bg_grey;
    }

    /**
     * The header's toolbar lies flat on the cover.
     */
    public int getToolbarElevation() {
        return 0;
    }

    /**
     * The header keeps no review count of its own.
     */
    public int getReviewCountVisibility() {
        return View.GONE;
    }

    /**
     * The width is in pixels.
     */
    public static void setImageBorder(RoundedImageView view, int borderWidth) {
        // The int width is widened to the float that setBorderWidth takes.
        view.setBorderWidth((float) borderWidth);
    }

    public int getTitleColor() {
        return R.color.color_absolute_black;
    }
}
