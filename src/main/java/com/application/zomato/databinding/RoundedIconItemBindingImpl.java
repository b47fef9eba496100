/*
 * Binds a SmallCardViewModel to a rounded card: the image, logo, title, subtitle, places text,
 * overlay and click handling. setItem, or a property change reported by the observed item, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * calls only the item getters whose bits are set, and writes those values into the views. The
 * frame view and the item field come from its superclass, and the constructor ends with
 * invalidateAll so that the first pass writes every view.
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

public class RoundedIconItemBindingImpl extends RoundedIconItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon font's view id to slot 8 of the bindings array. It is the one view found by
     * id; slots 0 to 7 are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RoundedImageView roundedImage;
    @NonNull
    private final ImageView imageIcon;
    @NonNull
    private final View overlay;
    @NonNull
    private final ZTextView titleText;
    @NonNull
    private final ZTextView subtitleText;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ZTextView placesText;
    /**
     * Pending-change bits: 0x1 means a new item, 0x2 through 0x200 mean one observed item property
     * each, and 0x400 means a full invalidate. The field starts with every bit set, and the
     * constructor's invalidateAll narrows it to 0x400.
     */
    private long mDirtyFlags = ((long)-1);

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconfont, 8);
    }

    public RoundedIconItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight tagged views plus the icon font at slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    private RoundedIconItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (IconFont) bindings[8]
                );
        // Each mapped view's binding tag is cleared once the view is stored, because the tags were
        // only needed for mapBindings to find the views.
        this.frame.setTag(null);
        this.roundedImage = (RoundedImageView) bindings[1];
        this.roundedImage.setTag(null);
        this.imageIcon = (ImageView) bindings[2];
        this.imageIcon.setTag(null);
        this.overlay = (View) bindings[3];
        this.overlay.setTag(null);
        this.titleText = (ZTextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (ZTextView) bindings[5];
        this.subtitleText.setTag(null);
        this.container = (LinearLayout) bindings[6];
        this.container.setTag(null);
        this.placesText = (ZTextView) bindings[7];
        this.placesText.setTag(null);
        // Links the root view to this binding. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x400 is part of every apply mask in executeBindings, so the next pass rewrites
            // every view.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set while a pass is running.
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

    public void setItem(@Nullable SmallCardViewModel Item) {
        // Observes the new item in local slot 0, so its property callbacks arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is in every item-driven mask, so a new item refreshes every view that reads
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other localFieldId returns false and no
                // rebind is requested.
                return updateDirtyFlags((SmallCardViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed property id of the item to its dirty flag
    private boolean updateDirtyFlags(SmallCardViewModel item, int fieldId) {
        // Field id 0 marks the whole item, the same as setItem. Every other id sets one bit, which
        // executeBindings pairs with 0x1 and 0x400. For example, 595 sets 0x2, which matches only
        // the click mask 0x403, so only the listener is rebound. An id not listed here returns
        // false.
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
        // Copies and clears the bits under one lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the item once means every getter below sees the same object.
        SmallCardViewModel item = this.item;
        float cornerRadius = 0f;
        // Starts at View.VISIBLE because the places block below only ever assigns GONE.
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

        // 0x7ff covers every dirty bit. When none is set, the locals keep their defaults and no
        // apply block below runs.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // With no item, the listener is null and clickable is false.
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
                    // With no item, the subtitle counts as VISIBLE (0), so the title gets no extra
                    // margin.
                    subtitleVisibility = 0;
                }
                // A subtitle visibility of View.VISIBLE means no extra top margin on the
                // title. Any other value gives the nitro_padding_8 dimension in pixels.
                boolean subtitleVisible = subtitleVisibility == View.VISIBLE;
                if((dirtyFlags & 0x421L) != 0) {
                    if(subtitleVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Example: a subtitle visibility of GONE (8) makes the title's top margin
                // nitro_padding_8 in pixels, while VISIBLE (0) makes it 0.
                titleMargin = subtitleVisible ? 0f : this.titleText.getResources().getDimension(R.dimen.nitro_padding_8);
            }
            else {
                titleMargin = 0f;
                subtitleVisibility = 0;
            }
            // Each getter runs only when its own bit, the item bit or the invalidate bit is set.
            // Otherwise the value stays at its default, and its view is not rebound either.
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
                        // No places, or no item at all, hides the places container; otherwise the
                        // container stays VISIBLE.
                        placesVisibility = View.GONE;
                }
            }
            imageUrl = (dirtyFlags & 0x405L) != 0 && item != null ? item.getImageUrl() : null;
            // The corner radius and the gradient have no property bit of their own, so they
            // refresh only for a new item or a full invalidate.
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
            // These defaults only satisfy Java's definite-assignment rule; no view is written in
            // this case.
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
            // The card style receives the item itself, which may be null.
            SmallCardViewModel.applyCardStyle(this.frame, item);
            ViewBindings.setImageCornerRadius(this.roundedImage, cornerRadius);
            ViewBindingAdapter.setBackground(this.overlay, overlayBackground);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // Sets the listener and the clickable flag together. With no item, both are cleared.
            ViewBindingAdapter.setClickListener(this.frame, itemOnCardClickListener, clickable);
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
            // The title margin and the subtitle visibility share bit 0x20, so they always change
            // together.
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
            // The container visibility (0x100) and the places text (0x200) rebind independently of
            // each other.
            this.container.setVisibility(placesVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.placesText, places);
        }
    }

}
