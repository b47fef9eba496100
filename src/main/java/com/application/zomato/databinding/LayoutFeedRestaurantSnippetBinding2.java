/*
 * Binds a BookmarkViewModel to a restaurant snippet: photo, name, cuisine and rating texts, a
 * bookmark icon with its color, and two click targets. Setting the model, or a change to any of
 * six observed properties, ORs a bit into mDirtyFlags. executeBindings swaps the mask for zero,
 * calls the getters the set bits need and updates just those views. Bit 0x80 from invalidateAll
 * forces a full refresh and is the only trigger for the photo's rounded corners.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.BookmarkViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class LayoutFeedRestaurantSnippetBinding2 extends LayoutFeedRestaurantSnippetBinding {

    // Views with IDs
    private static final SparseIntArray sViewsWithIds;

    static {
        // The circular button is located by its id and placed in slot 7, which becomes
        // circularButtonOverlay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circular_button, 7);
    }

    private final RelativeLayout rootLayout;

    /**
     * Bits: 0x1 whole model, 0x2 photo url, 0x4 cuisine, 0x8 rating, 0x10 title, 0x20 bookmark
     * icon, 0x40 bookmark color, 0x80 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LayoutFeedRestaurantSnippetBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 8, includedLayouts, sViewsWithIds));
    }

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private LayoutFeedRestaurantSnippetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 7 go to the superclass in its parameter order. Slot 0 is the root
        // RelativeLayout, kept here as the whole-card click target.
        super(bindingComponent, root, 1, (IconFont) bindings[6], (NitroTextView) bindings[4], (FrameLayout) bindings[5], (View) bindings[7],
                (NitroTextView) bindings[2], (ImageView) bindings[1], (NitroTextView) bindings[3]);
        this.iconFont.setTag(null);
        this.nameText.setTag(null);
        this.buttonContainer.setTag(null);
        this.cuisineText.setTag(null);
        this.photoView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: every mask in executeBindings contains 0x80, so this bit
                // alone refreshes all views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 857 is accepted. Every other id returns false.
        if (857 == variableId) {
            setViewModel((BookmarkViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookmarkViewModel ViewModel) {
        // Registers the new model as observed object 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((BookmarkViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 marks the whole model as changed. Ids 299, 151, 793, 15, 52 and 50 take bits 0x2
     * through 0x40 in that order. Any other id returns false and causes no rebind.
     */
    private boolean onViewModelFieldChange(BookmarkViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 299) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 793) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // Example: id 52 sets 0x20. In the next pass, of the per-view masks only 0xa1 contains
            // it, so just the bookmark icon text is re-read and set.
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means changes that arrive mid-pass set new bits and schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model all reads are skipped, so null texts, null listeners and color 0 are
        // pushed to the views.
        int viewModelBookmarkColor = 0;
        DelayedClickListener viewModelOnBookmarkToggle = null;
        java.lang.String viewModelRating = null;
        java.lang.String viewModelTitle = null;
        DelayedClickListener viewModelOnBookmarkClick = null;
        java.lang.String viewModelBookmarkIcon = null;
        java.lang.String viewModelPhotoUrl = null;
        BookmarkViewModel viewModel = this.viewModel;
        java.lang.String viewModelCuisine = null;

        if ((dirtyFlags & 0xffL) != 0) {
                if ((dirtyFlags & 0x83L) != 0 && viewModel != null) {
                    // read viewModel.photoUrl
                    viewModelPhotoUrl = viewModel.getLink();
                }
                // Both click listeners are read only on a new model or a full invalidation. No
                // property id refreshes them.
                if ((dirtyFlags & 0x81L) != 0 && viewModel != null) {
                    // read viewModel.onBookmarkClick
                    viewModelOnBookmarkClick = viewModel.getOnBookmarkClick();
                    // read viewModel.onBookmarkToggle
                    viewModelOnBookmarkToggle = viewModel.getOnBookmarkToggle();
                }
                if ((dirtyFlags & 0x85L) != 0 && viewModel != null) {
                    // read viewModel.cuisine
                    viewModelCuisine = viewModel.getCaption();
                }
                if ((dirtyFlags & 0x89L) != 0 && viewModel != null) {
                    // read viewModel.rating
                    viewModelRating = viewModel.getSubtitle();
                }
                if ((dirtyFlags & 0x91L) != 0 && viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                if ((dirtyFlags & 0xa1L) != 0 && viewModel != null) {
                    // read viewModel.bookmarkIcon
                    viewModelBookmarkIcon = viewModel.getBookmarkIcon();
                }
                if ((dirtyFlags & 0xc1L) != 0 && viewModel != null) {
                    // read viewModel.bookmarkColor
                    viewModelBookmarkColor = viewModel.getBookmarkColor();
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.iconFont, viewModelBookmarkIcon);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.iconFont.setTextColor(viewModelBookmarkColor);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelTitle);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The bookmark toggle goes to the button container, and the general click goes to the
            // whole card.
            this.buttonContainer.setOnClickListener(viewModelOnBookmarkToggle);
            this.rootLayout.setOnClickListener(viewModelOnBookmarkClick);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.cuisineText, viewModelCuisine);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only after invalidateAll. The corner radius comes from a dimension resource and
            // does not depend on the model.
            ViewBindings.setRoundedClip(this.photoView, this.photoView.getResources().getDimension(R.dimen.corner_radius_small));
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ViewBindings.loadPlaceholderImage(this.photoView, viewModelPhotoUrl);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.ratingText, viewModelRating);
        }
    }
}
