/*
 * Binds a user profile header layout to a UserProfileViewModel and sends the header's clicks back
 * to that model. The constructor maps the inflated view tree into a 32-slot array, picks the views
 * out by slot, creates eight ItemClickListeners and marks everything dirty. Observable changes on
 * the view model set bits in mDirtyFlags through onFieldChange. executeBindings then takes and
 * clears those bits under a lock, rewrites only the views whose mask matches, and finally runs the
 * three included icon-button bindings. Clicks arrive in onItemClick with the id given to each
 * listener, and it calls the matching view model method when a view model is set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.user.profile.viewModel.ProfileCardData;
import com.application.zomato.user.profile.viewModel.ProfileCardViewModel;
import com.application.zomato.user.profile.viewModel.SubzoneTitleViewModel;
import com.application.zomato.user.profile.viewModel.UserProfileViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconSupportTextView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

import java.util.List;

import payments.zomato.ui.android.viewutils.ViewUtils2;

/**
 * Implements ItemClickListener.Callback so that one onItemClick method can serve all eight click
 * listeners, which are told apart only by the source id each was built with.
 */
public class UserProfileHeaderBindingImpl extends UserProfileHeaderBinding implements ItemClickListener.Callback {

    /**
     * Static layout metadata shared by every instance and passed to mapBindings; it is filled once
     * in the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag; four ids are registered, in slots 28 to 31.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    private final AppCompatImageView imageView;
    private final ZTextView nameText2;
    private final ZTextView subtitleText3;
    private final FlexboxLayout expertiseLayout;
    private final LinearLayout ctaContainer;
    private final FrameLayout profileFrame;
    private final ZButton actionButton;
    private final FlexboxLayout businessActionsLayout;
    private final ZTextView reviewCountText;
    private final ZTag tagView;
    private final ZTextView ratingText2;
    /**
     * The names of these listeners do not decide what a click does; the id passed to
     * ItemClickListener does, so onTagClick (id 3) ends in onInfoClicked and onSettingsClick (id
     * 8) ends in onFollowingClicked.
     */
    private final View.OnClickListener onTagClick;
    private final View.OnClickListener onExpertiseClick;
    private final View.OnClickListener onEditClick;
    private final View.OnClickListener onSettingsClick;
    private final View.OnClickListener onShareClick;
    private final View.OnClickListener onActionClick;
    private final View.OnClickListener onHeaderClick;
    private final View.OnClickListener onBannerClick;
    // state
    private long mDirtyFlags = -1L;

    static {
        // The size 32 matches the slot count given to mapBindings. Each setIncludes call ties a
        // parent slot to the layout names, the slots and the layout resources of its includes.
        // Slot 18 hosts two layout_icon_button includes in slots 25 and 26, and slot 19 hosts one
        // in slot 27.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(18, new String[] {"layout_icon_button", "layout_icon_button"},
                new int[] {25, 26}, new int[] {R.layout.layout_icon_button, R.layout.layout_icon_button});
        sIncludes.setIncludes(19, new String[] {"layout_icon_button"},
                new int[] {27}, new int[] {R.layout.layout_icon_button});
        sViewsWithIds = new SparseIntArray();
        // Views with these ids land in slots 28 to 31 of the array and are handed to the
        // superclass constructor like the other views.
        sViewsWithIds.put(R.id.cover_image, 28);
        sViewsWithIds.put(R.id.view5, 29);
        sViewsWithIds.put(R.id.infoview_user_image_container, 30);
        sViewsWithIds.put(R.id.tv_sep, 31);
    }

    /**
     * mapBindings walks the root once and fills a 32-element array indexed by slot, which the
     * private constructor then unpacks.
     */
    public UserProfileHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private UserProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, which matches ids 0 to 3 in onFieldChange.
        // Each cast assumes the layout puts exactly this view type in that slot; any other type
        // throws ClassCastException here. The three IconButtonBinding values come from the include
        // slots 25 to 27.
        super(bindingComponent, root, 4
                , (IconButtonBinding) bindings[26]
                , (AppBarLayout) bindings[0]
                , (FrameLayout) bindings[28]
                , (IconButtonBinding) bindings[27]
                , (ZTextView) bindings[21]
                , (LinearLayout) bindings[8]
                , (ZTextView) bindings[22]
                , (LinearLayout) bindings[10]
                , (View) bindings[20]
                , (RoundedImageView) bindings[3]
                , (FrameLayout) bindings[30]
                , (ZUKToggleButton) bindings[17]
                , (Toolbar) bindings[24]
                , (ZTextView) bindings[31]
                , (ZTextView) bindings[16]
                , (ZTextView) bindings[6]
                , (ZTextView) bindings[12]
                , (ZIconSupportTextView) bindings[5]
                , (View) bindings[29]
                , (ZTextView) bindings[15]
                , (IconButtonBinding) bindings[25]
                );
        // Tags are reset to null once the views have been located, so that each view's tag is free
        // again after binding.
        this.appBarLayout.setTag(null);
        this.titleText.setTag(null);
        this.actionsLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.detailsLayout.setTag(null);
        this.dividerView.setTag(null);
        this.profileImage.setTag(null);
        // Views that the superclass does not expose are kept in private final fields, read from
        // their own slots of the same array.
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText2 = (ZTextView) bindings[11];
        this.nameText2.setTag(null);
        this.subtitleText3 = (ZTextView) bindings[13];
        this.subtitleText3.setTag(null);
        this.expertiseLayout = (FlexboxLayout) bindings[14];
        this.expertiseLayout.setTag(null);
        this.ctaContainer = (LinearLayout) bindings[18];
        this.ctaContainer.setTag(null);
        this.profileFrame = (FrameLayout) bindings[19];
        this.profileFrame.setTag(null);
        this.actionButton = (ZButton) bindings[2];
        this.actionButton.setTag(null);
        this.businessActionsLayout = (FlexboxLayout) bindings[23];
        this.businessActionsLayout.setTag(null);
        this.reviewCountText = (ZTextView) bindings[4];
        this.reviewCountText.setTag(null);
        this.tagView = (ZTag) bindings[7];
        this.tagView.setTag(null);
        this.ratingText2 = (ZTextView) bindings[9];
        this.ratingText2.setTag(null);
        this.followToggleButton.setTag(null);
        this.toolbar.setTag(null);
        this.locationText.setTag(null);
        this.countText.setTag(null);
        this.ratingText.setTag(null);
        this.badgeText.setTag(null);
        this.statusText.setTag(null);
        // Links the root view to this binding, so that data binding can later find the binding
        // from the root.
        setRootTag(root);
        // listeners
        onTagClick = new ItemClickListener(this, 3);
        // The listeners are assigned before invalidateAll, so they already exist when the
        // full-refresh pass attaches them to their views.
        onExpertiseClick = new ItemClickListener(this, 6);
        onEditClick = new ItemClickListener(this, 4);
        onSettingsClick = new ItemClickListener(this, 8);
        onShareClick = new ItemClickListener(this, 7);
        onActionClick = new ItemClickListener(this, 1);
        onHeaderClick = new ItemClickListener(this, 5);
        onBannerClick = new ItemClickListener(this, 2);
        // Required for the first full pass: bit 0x1000000, which alone attaches the click
        // listeners and sets the image border and radius, is only ever set by invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 0x1000000 alone stands for
                // "everything", because every mask tested in executeBindings includes it, so any
                // bits set earlier are covered.
                mDirtyFlags = 0x1000000L;
        }
        // The included bindings keep their own dirty state, so each one is invalidated separately
        // before the rebind is requested.
        includedFooterBinding.invalidateAll();
        includedHeaderBinding.invalidateAll();
        includedToolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is work pending if this binding has dirty bits or any included binding has
            // pending bindings; the lock guards only this object's flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedFooterBinding.hasPendingBindings()) {
            return true;
        }
        if (includedHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (includedToolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 860 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell the value was not taken.
        if (860 == variableId) {
            setViewModel((UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserProfileViewModel ViewModel) {
        // Registers the model as observed local field 3, so its property-change callbacks reach
        // onChangeViewModel through onFieldChange; a later call replaces the earlier registration.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in every view mask of executeBindings, so a new model refreshes all
            // model-driven views. It does not re-attach the click listeners, which need bit
            // 0x1000000.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the variable changed; requestRebind schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    /**
     * Sets the lifecycle owner for dataBinding and forwards the lifecycle state changes on to the binded objects.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding holds its own lifecycle owner, so the owner has to be passed on to
        // all three.
        this.includedFooterBinding.setLifecycleOwner(lifecycleOwner);
        this.includedHeaderBinding.setLifecycleOwner(lifecycleOwner);
        this.includedToolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id under which an observable was registered: ids 0 to 2
        // are cast to the included icon-button bindings and id 3 to the view model. Returning true
        // reports that a dirty bit was set, so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIconButton1((IconButtonBinding) object, fieldId);
            case 1 :
                return onChangeIconButton2((IconButtonBinding) object, fieldId);
            case 2 :
                return onChangeIconButton3((IconButtonBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((UserProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIconButton1(IconButtonBinding Object, int fieldId) {
        // Only field id 0, which data binding uses for a change to the whole object, marks this
        // included binding dirty (bit 0x1); any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconButton2(IconButtonBinding Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconButton3(IconButtonBinding Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(UserProfileViewModel ViewModel, int fieldId) {
        // Each observed property id sets exactly one dirty bit, from 0x8 up to 0x800000. Id 0 sets
        // 0x8, the same bit setViewModel uses, so a whole-object change refreshes everything the
        // model drives. For example, id 13 sets 0x10, which among the view masks only 0x1000018
        // (review-count visibility) tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 405) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 406) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 841) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 410) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 833) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 834) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 835) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 839) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 830) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 199) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 873) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 874) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 828) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 829) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 661) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 429) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        // An id not listed sets no bit and returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while
        // bindings run therefore sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null text, false, and
        // visibility 0, which equals View.VISIBLE.
        boolean valueBoolean = false;
        int viewModelButtonsVisibility = 0;
        int viewModelFollowVisibility = 0;
        String viewModelCityName = null;
        int viewModelMutualFollowersVisibility = 0;
        ProfileCardData viewModelExtraButtonData = null;
        String viewModelDisplayPic = null;
        String viewModelFollowCount = null;
        List<ProfileCardViewModel> viewModelBusinessActions = null;
        int viewModelBioViewVisibility = 0;
        int[] viewModelVerificationBadgeBgColors = null;
        String viewModelMutualFollowers = null;
        String viewModelVerificationBadgeTitle = null;
        String[] viewModelVerificationBadgeBadgeTexts = null;
        int viewModelToolbarElevation = 0;
        String viewModelExpertiseText = null;
        int viewModelWebsiteVisibility = 0;
        List<SubzoneTitleViewModel> viewModelExpertisesList = null;
        int viewModelReviewCountVisibility = 0;
        float[] viewModelVerificationBadgeBadgeSuffix = null;
        String viewModelCoverPhoto = null;
        String viewModelBio = null;
        boolean viewModelIsProfileOwner = false;
        int viewModelRedDotVisibility = 0;
        int viewModelActionButtonVisibility = 0;
        int viewModelLevelVisibility = 0;
        boolean viewModelIsFollowVisible = false;
        boolean viewModelIsUserFollowed = false;
        ProfileCardData viewModelAddReviewState = null;
        ProfileCardData viewModelAddPic = null;
        String viewModelFollowingCountText = null;
        int viewModelExpertiseVisibility = 0;
        int viewModelVanityUrlVisibility = 0;
        CharSequence viewModelWebsiteStatus = null;
        // The model is read once into a local, so every value in this pass comes from the same
        // instance.
        UserProfileViewModel viewModel = mViewModel;
        int viewModelCityViewVisibility = 0;
        View.OnClickListener viewModelOnFollowToggleClick = null;
        int viewModelTagColor = 0;
        int viewModelDisplayPicPlaceholder = 0;
        String viewModelVanityUrl = null;
        String viewModelLevelNumWithSeparator = null;

        // 0x1fffff8 covers bits 0x8 through 0x1000000, which are all the model and full-refresh
        // bits. Bits 0x1 to 0x4 from the included bindings skip this block, because those bindings
        // are executed at the end anyway.
        if ((dirtyFlags & 0x1fffff8L) != 0) {
            // This group has no property bit of its own, so only a new model (0x8) or a full
            // refresh recomputes these values.
            if ((dirtyFlags & 0x1000008L) != 0) {
                if (viewModel != null) {
                    viewModelButtonsVisibility = viewModel.getFollowButtonVisibility();
                    viewModelDisplayPic = viewModel.getThumbImageUrl();
                    viewModelAddPic = viewModel.addPhotoAction;
                    viewModelDisplayPicPlaceholder = viewModel.getDisplayPicPlaceholder();
                    viewModelAddReviewState = viewModel.addReviewAction;
                    viewModelCityName = viewModel.getCity();
                    viewModelIsProfileOwner = viewModel.isOwnProfile();
                    viewModelExtraButtonData = viewModel.editProfileAction;
                    viewModelCoverPhoto = viewModel.getCoverPhoto();
                    viewModelTagColor = viewModel.getLevelColorId();
                    viewModelToolbarElevation = viewModel.getToolbarElevation();
                    viewModelFollowCount = viewModel.getFollowersCountText();
                    viewModelMutualFollowersVisibility = viewModel.getMutualFollowersVisibility();
                    viewModelRedDotVisibility = viewModel.getRedDotVisibility();
                    viewModelOnFollowToggleClick = viewModel.toggleClickListener;
                    viewModelMutualFollowers = viewModel.getMutualFollowersText();
                    viewModelFollowingCountText = viewModel.getFollowingText();
                }
                if ((dirtyFlags & 0x1000008L) != 0) {
                    if (viewModelIsProfileOwner) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // On your own profile actionButton is shown; on any other profile it is GONE. With
                // a null model the flag stays false, so the button is GONE.
                viewModelActionButtonVisibility = viewModelIsProfileOwner ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000408L) != 0) {
                if (viewModel != null) {
                    viewModelVanityUrlVisibility = viewModel.getVanityVisibility();
                }
            }
            if ((dirtyFlags & 0x1000208L) != 0) {
                if (viewModel != null) {
                    viewModelVanityUrl = viewModel.getVanityUrlText();
                }
            }
            if ((dirtyFlags & 0x1800008L) != 0) {
                if (viewModel != null) {
                    viewModelBusinessActions = viewModel.getUserTransactions();
                }
            }
            if ((dirtyFlags & 0x1080008L) != 0) {
                if (viewModel != null) {
                    viewModelBio = viewModel.getBio();
                }
            }
            if ((dirtyFlags & 0x1008008L) != 0) {
                if (viewModel != null) {
                    viewModelExpertiseVisibility = viewModel.getExpertiseVisibility();
                }
            }
            // Mask 0x10001e8 combines bits 0x20, 0x40, 0x80 and 0x100. A change to any one of
            // those four properties rebuilds the whole badge text, with its name, texts, colors
            // and sizes together.
            if ((dirtyFlags & 0x10001e8L) != 0) {
                if (viewModel != null) {
                    viewModelVerificationBadgeBgColors = viewModel.getVerifyIconColors();
                    viewModelVerificationBadgeTitle = viewModel.getDisplayName();
                    viewModelVerificationBadgeBadgeTexts = viewModel.getVerifyIconTexts();
                    viewModelVerificationBadgeBadgeSuffix = viewModel.getVerifyIconSizes();
                }
            }
            if ((dirtyFlags & 0x1000808L) != 0) {
                String viewModelLevel = null;
                String viewModelLevelNum = null;
                if (viewModel != null) {
                    viewModelLevel = viewModel.getLevel();
                    viewModelLevelNum = viewModel.getLevelNumText();
                }
                // The tag text is built by concatenation: level number "3" and level "Gold" give
                // "3 | Gold". A null part prints as "null", so a null model gives "null | null".
                String viewModelLevelNumSeparator = viewModelLevelNum + " | ";
                viewModelLevelNumWithSeparator = viewModelLevelNumSeparator + viewModelLevel;
            }
            if ((dirtyFlags & 0x1040008L) != 0) {
                if (viewModel != null) {
                    viewModelWebsiteVisibility = viewModel.getWebsiteVisibility();
                }
            }
            if ((dirtyFlags & 0x1004008L) != 0) {
                if (viewModel != null) {
                    viewModelExpertiseText = viewModel.getExpertiseText();
                }
            }
            if ((dirtyFlags & 0x1001008L) != 0) {
                if (viewModel != null) {
                    viewModelLevelVisibility = viewModel.getLevelVisibility();
                }
            }
            if ((dirtyFlags & 0x1010008L) != 0) {
                if (viewModel != null) {
                    viewModelExpertisesList = viewModel.getExpertiseItems();
                }
            }
            if ((dirtyFlags & 0x1000018L) != 0) {
                if (viewModel != null) {
                    viewModelReviewCountVisibility = viewModel.getReviewCountVisibility();
                }
            }
            if ((dirtyFlags & 0x1200008L) != 0) {
                if (viewModel != null) {
                    viewModelIsFollowVisible = viewModel.isOtherUser();
                }
                if ((dirtyFlags & 0x1200008L) != 0) {
                    if (viewModelIsFollowVisible) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // The follow toggle is VISIBLE only when isOtherUser returns true, and GONE
                // otherwise, including when the model is null.
                viewModelFollowVisibility = viewModelIsFollowVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1002008L) != 0) {
                if (viewModel != null) {
                    viewModelCityViewVisibility = viewModel.getCityVisibility();
                }
            }
            if ((dirtyFlags & 0x1100008L) != 0) {
                if (viewModel != null) {
                    viewModelBioViewVisibility = viewModel.getBioVisibility();
                }
            }
            if ((dirtyFlags & 0x1400008L) != 0) {
                if (viewModel != null) {
                    viewModelIsUserFollowed = viewModel.isNotFollowedByBrowser();
                }
                // The toggle state is the inverse of isNotFollowedByBrowser, so a user whom the
                // browser follows gives true. With a null model the flag stays false, so true is
                // passed on.
                valueBoolean = !viewModelIsUserFollowed;
            }
            if ((dirtyFlags & 0x1020008L) != 0) {
                if (viewModel != null) {
                    viewModelWebsiteStatus = viewModel.getWebsiteText();
                }
            }
        }

        // Uses the same 0x1000008 mask as the first computation block to write its values: the
        // images, the counts, the follow-toggle listener (null with a null model), the toolbar
        // elevation, and the view models and visibility of the included bindings.
        if ((dirtyFlags & 0x1000008L) != 0) {

            this.includedHeaderBinding.getRoot().setVisibility(viewModelButtonsVisibility);
            this.includedHeaderBinding.setProfileViewModel(viewModelAddPic);
            this.includedToolbarBinding.setProfileViewModel(viewModelExtraButtonData);
            this.titleText.setVisibility(viewModelMutualFollowersVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelMutualFollowers);
            this.subtitleText.setVisibility(viewModelMutualFollowersVisibility);
            this.dividerView.setVisibility(viewModelRedDotVisibility);
            ViewUtils2.loadImage(this.profileImage, viewModelDisplayPic, viewModelDisplayPicPlaceholder);
            ViewUtils2.loadSizedImage(this.imageView, viewModelCoverPhoto, (String) null, 0.0F);
            TextViewBindingAdapter.setText(this.nameText2, viewModelFollowingCountText);
            this.profileFrame.setVisibility(viewModelButtonsVisibility);
            this.actionButton.setVisibility(viewModelActionButtonVisibility);
            this.tagView.setTagColor(viewModelTagColor);
            TextViewBindingAdapter.setText(this.ratingText2, viewModelFollowCount);
            this.followToggleButton.setOnClickListener(viewModelOnFollowToggleClick);
            // The model's int elevation is widened to float; ViewCompat applies it only where the
            // platform supports elevation.
            ViewCompat.setElevation((View) this.toolbar, (float) viewModelToolbarElevation);
            TextViewBindingAdapter.setText(this.ratingText, viewModelCityName);
            this.includedFooterBinding.getRoot().setVisibility(viewModelButtonsVisibility);
            this.includedFooterBinding.setProfileViewModel(viewModelAddReviewState);
        }
        // Runs only on a full refresh. The listeners are fixed objects and the border and radius
        // are constants, so a model change never needs to apply them again.
        if ((dirtyFlags & 0x1000000L) != 0) {

            this.actionsLayout.setOnClickListener(onEditClick);
            // subtitleText also shows the mutual-followers text above, while statusText, which
            // shows the website text, gets onShareClick with id 7, which leads to
            // onWebsiteClicked.
            this.subtitleText.setOnClickListener(onSettingsClick);
            this.detailsLayout.setOnClickListener(onHeaderClick);
            this.profileImage.setOnClickListener(onBannerClick);
            UserProfileViewModel.setImageBorder(this.profileImage, 5);
            ViewBindings.setImageCornerRadius(this.profileImage, 5);
            this.expertiseLayout.setOnClickListener(onExpertiseClick);
            this.actionButton.setOnClickListener(onActionClick);
            this.tagView.setOnClickListener(onTagClick);
            this.statusText.setOnClickListener(onShareClick);
        }
        // Expertise text and expertise visibility use separate bits (0x4000 and 0x8000), so each
        // can refresh without the other.
        if ((dirtyFlags & 0x1004008L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText3, viewModelExpertiseText);
        }
        if ((dirtyFlags & 0x1008008L) != 0) {

            this.subtitleText3.setVisibility(viewModelExpertiseVisibility);
            this.expertiseLayout.setVisibility(viewModelExpertiseVisibility);
        }
        if ((dirtyFlags & 0x1010008L) != 0) {

            // Rebuilds the pills in expertiseLayout from the list, one
            // tile_profile_header_expertise_pill per item, when bit 0x10000 (property id 199) or
            // the model changes.
            ViewBindings.bindItemViews(this.expertiseLayout, viewModelExpertisesList, R.layout.tile_profile_header_expertise_pill);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {

            // Rebuilds the business-action tiles when bit 0x800000 (property id 74) or the model
            // changes.
            ViewBindings.bindItemViews(this.businessActionsLayout, viewModelBusinessActions, R.layout.tile_profile_header_businessaction);
        }
        if ((dirtyFlags & 0x1000018L) != 0) {

            this.reviewCountText.setVisibility(viewModelReviewCountVisibility);
        }
        if ((dirtyFlags & 0x1000808L) != 0) {

            // tagView takes its text from the level string built above, its color from the first
            // group and its visibility from bit 0x1000.
            TextViewBindingAdapter.setText(this.tagView, viewModelLevelNumWithSeparator);
        }
        if ((dirtyFlags & 0x1001008L) != 0) {

            this.tagView.setVisibility(viewModelLevelVisibility);
        }
        if ((dirtyFlags & 0x1200008L) != 0) {

            this.followToggleButton.setVisibility(viewModelFollowVisibility);
        }
        if ((dirtyFlags & 0x1400008L) != 0) {

            // Passes the inverted follow flag computed above to the toggle button.
            UserSnippetViewModel.updateToggleState(this.followToggleButton, valueBoolean);
        }
        if ((dirtyFlags & 0x1080008L) != 0) {

            TextViewBindingAdapter.setText(this.locationText, viewModelBio);
        }
        if ((dirtyFlags & 0x1100008L) != 0) {

            this.locationText.setVisibility(viewModelBioViewVisibility);
        }
        if ((dirtyFlags & 0x1000208L) != 0) {

            // The vanity URL text and its visibility (bits 0x200 and 0x400) both target countText.
            TextViewBindingAdapter.setText(this.countText, viewModelVanityUrl);
        }
        if ((dirtyFlags & 0x1000408L) != 0) {

            this.countText.setVisibility(viewModelVanityUrlVisibility);
        }
        if ((dirtyFlags & 0x1002008L) != 0) {

            this.ratingText.setVisibility(viewModelCityViewVisibility);
        }
        if ((dirtyFlags & 0x10001e8L) != 0) {

            ViewBindings.setSupportIconText(this.badgeText, viewModelVerificationBadgeTitle, viewModelVerificationBadgeBadgeTexts, viewModelVerificationBadgeBgColors, viewModelVerificationBadgeBadgeSuffix, false);
        }
        if ((dirtyFlags & 0x1020008L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelWebsiteStatus);
        }
        if ((dirtyFlags & 0x1040008L) != 0) {

            this.statusText.setVisibility(viewModelWebsiteVisibility);
        }
        // The included bindings run last, after their view models were assigned in this pass, so
        // they bind the values just set.
        executeBindingsOn(this.includedFooterBinding);
        executeBindingsOn(this.includedHeaderBinding);
        executeBindingsOn(this.includedToolbarBinding);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Maps the source id to a model call: 1 actionButton onShareClicked, 2 profileImage
        // onProfileImageClicked, 3 tagView onInfoClicked, 4 actionsLayout onReviewsClicked, 5
        // detailsLayout onPhotosClicked, 6 expertiseLayout onShowAllClicked, 7 statusText
        // onWebsiteClicked, 8 subtitleText onFollowingClicked. Each case reads mViewModel into a
        // local and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                final UserProfileViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onShareClicked();
                }
                break;
            }
            case 2: {
                final UserProfileViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onProfileImageClicked();
                }
                break;
            }
            case 3: {
                final UserProfileViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onInfoClicked();
                }
                break;
            }
            case 4: {
                final UserProfileViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onReviewsClicked();
                }
                break;
            }
            case 5: {
                final UserProfileViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onPhotosClicked();
                }
                break;
            }
            case 6: {
                final UserProfileViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onShowAllClicked();
                }
                break;
            }
            case 7: {
                final UserProfileViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onWebsiteClicked();
                }
                break;
            }
            case 8: {
                final UserProfileViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onFollowingClicked();
                }
                break;
            }
            // Ids outside 1 to 8 do nothing; the constructor creates listeners only with those
            // eight ids.
            default:
                break;
        }
    }
}
