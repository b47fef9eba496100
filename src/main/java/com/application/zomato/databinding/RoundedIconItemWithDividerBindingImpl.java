/*
 * Binds a SmallCardViewModel to the rounded card with divider. setItem, or a property change from
 * the observed item, sets bits in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits, calls only the item getters whose bits are set, and writes the results into
 * the image, logo, text, overlay, frame and places views. The overlay, frame layout, icon font and
 * item come from RoundedIconItemBinding, and the rest of the views are private fields mapped once
 * in the constructor.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.SmallCardViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

public class RoundedIconItemWithDividerBindingImpl extends RoundedIconItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon font is found by its view id at slot 8, while slots 0 to 7 are found by binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RoundedImageView roundedImage;
    @NonNull
    private final ImageView imageIcon;
    @NonNull
    private final ZTextView titleText;
    @NonNull
    private final ZTextView subtitleText;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ZTextView placesText;
    /**
     * Bit 0x1 means a new item, 0x2 through 0x200 mean one item property each, and 0x400 means a
     * full invalidate. All bits start set until the constructor's invalidateAll leaves only 0x400.
     */
    private long mDirtyFlags = ((long)-1);

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconfont, 8);
    }

    public RoundedIconItemWithDividerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: tagged views 0 to 7 plus the icon font.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    private RoundedIconItemWithDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the inherited overlay and slot 0 the inherited frameLayout, so both are
        // stored by the superclass before their tags are cleared here.
        super(bindingComponent, root, 1
                , (View) bindings[3]
                , (FrameLayout) bindings[0]
                , (IconFont) bindings[8]
                );
        this.overlay.setTag(null);
        this.frameLayout.setTag(null);
        this.roundedImage = (RoundedImageView) bindings[1];
        this.roundedImage.setTag(null);
        this.imageIcon = (ImageView) bindings[2];
        this.imageIcon.setTag(null);
        this.titleText = (ZTextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (ZTextView) bindings[5];
        this.subtitleText.setTag(null);
        this.container = (LinearLayout) bindings[6];
        this.container.setTag(null);
        this.placesText = (ZTextView) bindings[7];
        this.placesText.setTag(null);
        // Links the root view to this binding, and invalidateAll then queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every apply mask includes 0x400, so a full invalidate rewrites all views.
            mDirtyFlags = 0x400L;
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
        // 857 is the id of the "item" variable
        if (857 == variableId) {
            setItem((SmallCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SmallCardViewModel Item) {
        // Moves the property observer to the new item in slot 0, which is the only slot
        // onFieldChange handles.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x1 appears in every item-driven mask, so a new item rebinds every view that depends
            // on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any slot other than 0 returns false, so no rebind is requested.
                return updateDirtyFlags((SmallCardViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed property id of the item to its dirty flag
    private boolean updateDirtyFlags(SmallCardViewModel item, int fieldId) {
        // Field id 0 dirties the whole item. Each other listed id sets one bit, for example 759
        // sets 0x20, which matches the mask 0x421 and so redoes only the title margin and the
        // subtitle visibility. Ids not listed here return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        else if (fieldId == 595) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        else if (fieldId == 299) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        else if (fieldId == 372) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        else if (fieldId == 759) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        else if (fieldId == 793) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        else if (fieldId == 752) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        else if (fieldId == 672) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        else if (fieldId == 497) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen under the same lock, so bits set during this pass survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmallCardViewModel item = mItem;
        float cornerRadius = 0f;
        // Defaults to VISIBLE (0) because only the no-places case below assigns a value.
        int placesVisibility = 0;
        float titleMargin;
        boolean clickable;
        int logoVisibility;
        String places;
        int subtitleVisibility;
        String logoUrl;
        String imageUrl;
        String title;
        View.OnClickListener itemOnCardClickListener;
        Drawable overlayBackground;
        String subtitle;

        // If none of the bits in 0x7ff is set, the values keep their defaults and no apply block
        // runs.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // A missing item yields no listener and leaves the card non-clickable.
            if ((dirtyFlags & 0x403L) != 0 && item != null) {
                clickable = item.isClickable();
                itemOnCardClickListener = item.getClickListener();
            }
            else {
                itemOnCardClickListener = null;
                clickable = false;
            }
            if((dirtyFlags & 0x421L) != 0) {
                if (item != null) {
                    subtitleVisibility = item.getSubtitleVisibility();
                }
                else {
                    subtitleVisibility = 0;
                }
                // 0 is View.VISIBLE, and a missing item also counts as visible.
                boolean subtitleVisible = subtitleVisibility == 0;
                if((dirtyFlags & 0x421L) != 0) {
                    if(subtitleVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Example: a subtitle visibility of INVISIBLE (4) or GONE (8) gives the title a
                // top margin of nitro_padding_8 in pixels, while VISIBLE gives 0.
                titleMargin = subtitleVisible ? 0f : this.titleText.getResources().getDimension(R.dimen.nitro_padding_8);
            }
            else {
                titleMargin = 0f;
                subtitleVisibility = 0;
            }
            // Each getter is called only when its own bit, 0x1 or 0x400 is set. Otherwise its view
            // is skipped below, so the default is never shown.
            logoVisibility = (dirtyFlags & 0x409L) != 0 && item != null ? item.getLogoVisibility() : 0;
            logoUrl = (dirtyFlags & 0x411L) != 0 && item != null ? item.getLogoImage() : null;
            if((dirtyFlags & 0x501L) != 0) {
                boolean showPlaces;
                if (item != null) {
                    showPlaces = item.hasPlaces();
                }
                else {
                    showPlaces = false;
                }
                if((dirtyFlags & 0x501L) != 0) {
                    if(showPlaces) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if(!showPlaces) {
                        // View.GONE
                        placesVisibility = 8;
                }
            }
            imageUrl = (dirtyFlags & 0x405L) != 0 && item != null ? item.getImageUrl() : null;
            // The radius and the gradient are not tied to any property bit, so only a new item or
            // a full invalidate refreshes them.
            if ((dirtyFlags & 0x401L) != 0 && item != null) {
                cornerRadius = item.getCornerRadius();
                overlayBackground = item.getBottomGradient();
            }
            else {
                overlayBackground = null;
            }
            title = (dirtyFlags & 0x441L) != 0 && item != null ? item.getTitle() : null;
            subtitle = (dirtyFlags & 0x481L) != 0 && item != null ? item.getSubtitle() : null;
            places = (dirtyFlags & 0x601L) != 0 && item != null ? item.getPlacesText() : null;
        }
        else {
            // These assignments exist for Java's definite-assignment rule; with no dirty bits,
            // nothing below writes to a view.
            overlayBackground = null;
            itemOnCardClickListener = null;
            title = null;
            imageUrl = null;
            logoUrl = null;
            subtitle = null;
            places = null;
            cornerRadius = 0f;
            titleMargin = 0f;
            subtitleVisibility = 0;
            clickable = false;
            logoVisibility = 0;
            placesVisibility = 0;
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // Here the overlay background is set before the card style, and both depend only on
            // bits 0x1 and 0x400.
            ViewBindingAdapter.setBackground(this.overlay, overlayBackground);
            SmallCardViewModel.applyCardStyle(this.frameLayout, item);
            ViewBindings.setImageCornerRadius(this.roundedImage, cornerRadius);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // The listener and the clickable flag are applied in one call, so clickable false
            // comes with a null listener when there is no item.
            ViewBindingAdapter.setClickListener(this.frameLayout, itemOnCardClickListener, clickable);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.roundedImage, imageUrl);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.imageIcon.setVisibility(logoVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.imageIcon, logoUrl);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // Bit 0x20 drives both the margin and the subtitle visibility, keeping the two
            // consistent.
            ViewBindings.setTopMargin(this.titleText, titleMargin);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Bit 0x100 hides or shows the places container, separately from the text under bit
            // 0x200.
            this.container.setVisibility(placesVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.placesText, places);
        }
    }

}
