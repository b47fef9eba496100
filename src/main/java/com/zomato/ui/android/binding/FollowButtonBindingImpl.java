/*
 * Binds a UserSnippetViewModel to a user row: avatar image, name and count texts, verified icon,
 * follow toggle and icon, and top and bottom separators. setUserData or a property change on the
 * observed model sets bits in mDirtyFlags, and requestRebind schedules a pass. executeBindings
 * then takes and clears those bits under the lock, reads only the model values behind set bits,
 * and writes them to the views. Bit 0x1 marks a whole-model change, bits 0x2 to 0x1000 mark single
 * properties, and 0x2000 marks a full refresh. Every block in executeBindings tests 0x2000 and 0x1
 * along with its own bit.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

    /**
     * The views used through this.locationIcon, verifiedIcon, avatarImage, container, nameText,
     * reviewCountText, followersText, followIcon and followToggle come from the superclass, which
     * receives them from the constructor below; the fields declared here hold the views only this
     * class touches.
     */
    public class FollowButtonBindingImpl extends UserSnippetBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of a view that has no binding expression to its slot in the bindings array, so
     * mapBindings can locate it by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ZTextView subtitleText;
    @NonNull
    private final LinearLayout layoutContainer;
    @NonNull
    private final NitroZSeparator separatorTop;
    @NonNull
    private final NitroZSeparator separatorBottom;
    @NonNull
    private final LinearLayout iconsLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2000. Every
     * read and write happens under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 14 is the last of the 15 slots and is handed to the superclass as its final
        // LinearLayout argument.
        sViewsWithIds.put(R.id.review_follow_button_layout, 14);
        sIncludes = null;
    }

    public FollowButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-element array, indices 0 to 14, with the views found in root's
        // hierarchy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FollowButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of observed objects; the only one is userData, registered as
        // local field 0 in setUserData. The casts must follow the order of the superclass
        // constructor's parameters.
        super(bindingComponent, root, 1
      , (IconFont) bindings[8]
      , (IconFont) bindings[5]
      , (RoundedImageView) bindings[3]
      , (LinearLayout) bindings[7]
      , (ZTextView) bindings[9]
      , (ZTextView) bindings[10]
      , (ZTextView) bindings[4]
      , (ZIconFontTextView) bindings[12]
      , (ZUKToggleButton) bindings[11]
      , (LinearLayout) bindings[14]
      )
    ;
        // Clearing each tag removes the marker mapBindings used to find the view, so the view's
        // tag is free for other code.
        this.locationIcon.setTag(null);
        this.verifiedIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.reviewCountText.setTag(null);
        // Slot 0 is the root view of the layout.
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.separatorTop = (NitroZSeparator) bindings[1];
        this.separatorTop.setTag(null);
        this.separatorBottom = (NitroZSeparator) bindings[13];
        this.separatorBottom.setTag(null);
        this.iconsLayout = (LinearLayout) bindings[2];
        this.iconsLayout.setTag(null);
        this.subtitleText = (ZTextView) bindings[6];
        this.subtitleText.setTag(null);
        this.followersText.setTag(null);
        this.followIcon.setTag(null);
        this.followToggle.setTag(null);
        // Ties this binding to root so a later lookup on that view returns this instance.
        this.setRootTag(root);
        // Schedules the first full bind, so views show model values once a model is set, or the
        // null defaults if none is.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 is part of every mask tested in executeBindings, so the next pass rewrites
            // every bound view.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false and leaves the binding untouched. A
        // value that is not a UserSnippetViewModel fails the cast with ClassCastException.
        if (BR.data == variableId) {
            setUserData((UserSnippetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserData(@Nullable UserSnippetViewModel UserData) {
        // Moves the change listener from the previous model to this one at local slot 0, so its
        // property changes arrive in onFieldChange; passing null only drops the old registration.
        updateRegistration(0, UserData);
        this.userData = UserData;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the model refreshes every view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return markFieldDirty((UserSnippetViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true when fieldId maps to a bit, which makes the caller schedule a rebind. An
     * unknown property returns false and changes nothing. For example, a BR.imageUrl change sets
     * 0x8, and only the 0x2009 blocks run.
     */
    private boolean markFieldDirty(UserSnippetViewModel object, int fieldId) {
        // BR._all sets the same bit as a new model, so a full property refresh redraws everything.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.topSeparatorType) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.nitroPadding8) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.verifiedIconText) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.verifiedIconColor) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.verifiedIconVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.secondaryText) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.selectedPosition) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.highlighted) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.sidePadding) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.showBottomSeparator) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSeparatorType) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a change that arrives mid-pass sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so that a setUserData during this pass cannot mix values from two
        // models.
        UserSnippetViewModel userData = this.userData;
        // These defaults are what the views receive when userData is null: colour 0 (fully
        // transparent), placeholder 0, null strings, and VISIBLE except where a false flag below
        // turns a view GONE.
        boolean followToggleBoolean = false;
        int textColor = 0;
        int placeholder = 0;
        int subtitleVisibility = View.VISIBLE;
        int verifiedIconVisibility = View.VISIBLE;
        int bottomSeparatorType = 0;
        int topSeparatorType = 0;
        int separatorTopVisibility = View.VISIBLE;
        int containerVisibility = View.VISIBLE;
        int separatorBottomVisibility = View.VISIBLE;
        int followToggleVisibility = View.VISIBLE;
        int followIconVisibility = View.VISIBLE;
        int layoutDimension = 0;
        int verifiedIconColor = 0;
        int bottomSeparatorStyle = 0;
        String followersString = null;
        String reviewCountString = null;
        String subtitleString = null;
        String imageUrl = null;
        String verifiedIconString = null;
        String countString = null;

        // 0x3fff is the union of bits 0x1 through 0x2000, so this is false only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            if ((dirtyFlags & 0x2081L) != 0L) {
                subtitleString = userData != null ? userData.getSecondaryText() : null;
            }

            // Values in this block have no property bit of their own, so they are refreshed only
            // by a new model, BR._all or invalidateAll.
            if ((dirtyFlags & 0x2001L) != 0L) {
                boolean topSeparatorVisible = false;
                boolean followToggleVisible = false;
                if (userData != null) {
                    textColor = userData.getTextColor();
                    followToggleBoolean = userData.isUserFollowingBack();
                    followersString = userData.getFollowersReviewsString();
                    // The user name goes into reviewCountString, which is written to
                    // reviewCountText below.
                    reviewCountString = userData.getUserName();
                    topSeparatorVisible = userData.getShowTopSeparator();
                    subtitleVisibility = userData.getFollowersVisibility();
                    followToggleVisible = userData.getShowFollowButton();
                }
                if((dirtyFlags & 0x2001L) != 0) {
                    if(topSeparatorVisible) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x2001L) != 0) {
                    if(followToggleVisible) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // With a null model topSeparatorVisible stays false, so the top separator and the
                // follow toggle become GONE.
                separatorTopVisibility = topSeparatorVisible ? android.view.View.VISIBLE : android.view.View.GONE;

                followToggleVisibility = followToggleVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Runs for a selectedPosition change (0x100). For example, a position of 5 gives
            // countString "5" and a VISIBLE container. A null model gives 0, so "0" and VISIBLE.
            if ((dirtyFlags & 0x2101L) != 0L) {
                int count = 0;
                if (userData != null) {
                    count = userData.getSelectedPosition();
                }

                // a count of -1 hides the container
                boolean countHidden = count == -1;

                // -1 still becomes the text "-1" and is written to nameText even though the
                // container is hidden.
                countString = "" + count;

                if ((dirtyFlags & 0x2101L) != 0) {
                    if(countHidden) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                containerVisibility = countHidden ? android.view.View.GONE : android.view.View.VISIBLE;
            }

            // 0x3001 adds bit 0x1000, so a bottomSeparatorType change updates only the separator
            // type, not its visibility.
            if ((dirtyFlags & 0x3001L) != 0L) {
                if (userData != null) {
                    bottomSeparatorType = userData.getBottomSeparatorType();
                }
            }
            // The URL and placeholder are read together because both are passed in the same
            // image-load call below.
            if ((dirtyFlags & 0x2009L) != 0L) {
                if (userData != null) {
                    imageUrl = userData.getImageUrl();
                    placeholder = userData.getPlaceholderResId();
                }
            }
            if ((dirtyFlags & 0x2041L) != 0L) {
                if (userData != null) {
                    verifiedIconVisibility = userData.getVerifiedVisibility();
                }
            }
            // Bit 0x800 controls bottom separator visibility only; a null model leaves it GONE.
            if ((dirtyFlags & 0x2801L) != 0L) {
                boolean bottomSeparatorVisible = false;
                if (userData != null) {
                    bottomSeparatorVisible = userData.isShowBottomSeparator();
                }
                if((dirtyFlags & 0x2801L) != 0) {
                    if(bottomSeparatorVisible) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                separatorBottomVisibility = bottomSeparatorVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x2011L) != 0L) {
                if (userData != null) {
                    verifiedIconString = userData.getVerifiedIconText();
                }
            }
            if ((dirtyFlags & 0x2003L) != 0L) {
                if (userData != null) {
                    topSeparatorType = userData.getTopSeparatorType();
                }
            }
            // The follow icon is shown only when isHighlighted() is true; a null model hides it.
            if ((dirtyFlags & 0x2201L) != 0L) {
                boolean followIconVisible = false;
                if (userData != null) {
                    followIconVisible = userData.isHighlighted();
                }
                if((dirtyFlags & 0x2201L) != 0) {
                    if(followIconVisible) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                followIconVisibility = followIconVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The nitroPadding8 value becomes iconsLayout's bottom margin, cast to float when
            // applied.
            if ((dirtyFlags & 0x2005L) != 0L) {
                if (userData != null) {
                    layoutDimension = userData.getNitroPadding8();
                }
            }
            if ((dirtyFlags & 0x2021L) != 0L) {
                if (userData != null) {
                    verifiedIconColor = userData.getVerifiedColor();
                }
            }
            // The sidePadding value is applied as the bottom separator's start margin.
            if ((dirtyFlags & 0x2401L) != 0L) {
                if (userData != null) {
                    bottomSeparatorStyle = userData.getSidePadding();
                }
            }
        }
        // Views are written only for set bits, so views whose bits are clear keep whatever state
        // they already had.
        if ((dirtyFlags & 0x2001L) != 0) {
            this.locationIcon.setTextColor(textColor);
            this.nameText.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.reviewCountText, reviewCountString);
            this.reviewCountText.setTextColor(textColor);
            this.separatorTop.setVisibility(separatorTopVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.followersText, followersString);
            this.followToggle.setVisibility(followToggleVisibility);
            UserSnippetViewModel.updateToggleState(this.followToggle, followToggleBoolean);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.verifiedIcon, verifiedIconString);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            this.verifiedIcon.setTextColor(verifiedIconColor);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            this.verifiedIcon.setVisibility(verifiedIconVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            ViewBindings.loadImageWithPlaceholder(this.avatarImage, imageUrl, placeholder);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            this.container.setVisibility(containerVisibility);
            // nameText shows the selected-position count string, and the container visibility is
            // set in the same step.
            TextViewBindingAdapter.setText(this.nameText, countString);
        }
        // The top separator's type has its own bit (0x2), while its visibility is handled in the
        // 0x2001 block.
        if ((dirtyFlags & 0x2003L) != 0) {
            this.separatorTop.setZSeparatorType(topSeparatorType);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            ViewBindings.setMarginStart(this.separatorBottom, bottomSeparatorStyle);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            this.separatorBottom.setVisibility(separatorBottomVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.separatorBottom.setZSeparatorType(bottomSeparatorType);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            ViewBindings.setBottomMargin(this.iconsLayout, (float) layoutDimension);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleString);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            this.followIcon.setVisibility(followIconVisibility);
        }
    }
}
