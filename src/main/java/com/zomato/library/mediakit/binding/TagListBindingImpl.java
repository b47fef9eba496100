/*
 * Renders a ReviewTagLayoutViewModel into a header icon, a title and a FlowLayout of pills.
 * setTagState registers the model in slot 0 and marks all of it dirty, while property
 * notifications through onTagStateChanged each set one bit. executeBindings reads and applies a
 * property only when its own bit, 0x1 for the whole model or 0x20 for invalidateAll is set, so a
 * single property change touches only its own views. The bits are 0x1 for the model, 0x2 icon, 0x4
 * textColor, 0x8 title, 0x10 tags and 0x20 full invalidation.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TagListBindingImpl extends TagListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the header has an id. It lands in slot 4 and is passed to the base as container,
        // while slots 0 to 3 are found through their layout tags.
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.type_header, 4);
    }
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout container3;
    @NonNull
    private final com.zomato.ui.lib.atom.ZIconFontTextView iconView;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView titleView;

    public TagListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TagListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FlowLayout is slot 3 and the id-mapped header is slot 4. Slot 0 is the root, kept
        // here as container3.
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.molecules.FlowLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.container3 = (android.widget.LinearLayout) bindings[0];
        this.container3.setTag(null);
        this.iconView = (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (com.zomato.ui.lib.atom.ZTextView) bindings[2];
        this.titleView.setTag(null);
        this.flowLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone passes every mask in executeBindings.
                mDirtyFlags = 0x20L;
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
        // The variable id is BR.state, even though it sets the field named mTagState.
        if (com.zomato.library.mediakit.BR.state == variableId) {
            setTagState((com.zomato.library.mediakit.reviews.views.tagpills.ReviewTagLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTagState(@Nullable com.zomato.library.mediakit.reviews.views.tagpills.ReviewTagLayoutViewModel TagState) {
        // Moves the slot-0 observer onto the new model, so its notifications reach
        // onTagStateChanged.
        updateRegistration(0, TagState);
        this.mTagState = TagState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zomato.library.mediakit.BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTagStateChanged((com.zomato.library.mediakit.reviews.views.tagpills.ReviewTagLayoutViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTagStateChanged(com.zomato.library.mediakit.reviews.views.tagpills.ReviewTagLayoutViewModel TagState, int fieldId) {
        // Each recognised property maps to its own bit. An unknown field id returns false and
        // schedules nothing.
        if (fieldId == com.zomato.library.mediakit.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.zomato.library.mediakit.BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.zomato.library.mediakit.BR.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.zomato.library.mediakit.BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.zomato.library.mediakit.BR.tags) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so notifications that arrive mid-pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tagStateTextColor = 0;
        java.lang.String tagStateTitle = null;
        java.util.ArrayList tagStateTags = null;
        com.zomato.library.mediakit.reviews.views.tagpills.ReviewTagLayoutViewModel tagState = mTagState;
        java.lang.String tagStateIcon = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is 0x20|0x8|0x1. The title is read from getLabel(), and a null model leaves it
            // null.
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (tagState != null) {
                        // read tagState.title
                        tagStateTitle = tagState.getLabel();
                    }
            }
            // 0x25 is 0x20|0x4|0x1. With a null model the color stays 0.
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (tagState != null) {
                        // read tagState.textColor
                        tagStateTextColor = tagState.getColor();
                    }
            }
            // 0x31 is 0x20|0x10|0x1, and the pills come from getTagPills().
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (tagState != null) {
                        // read tagState.tags
                        tagStateTags = tagState.getTagPills();
                    }
            }
            // 0x23 is 0x20|0x2|0x1, and a null model leaves the icon text null.
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (tagState != null) {
                        // read tagState.icon
                        tagStateIcon = tagState.getIcon();
                    }
            }
        }
        // Example: a BR.textColor notification sets only 0x4. Of the four masks, only 0x25
        // matches, so the icon and title are recoloured while their texts and the pills are left
        // alone.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconView, tagStateIcon);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The icon and the title share one color value.
            this.iconView.setTextColor(tagStateTextColor);
            this.titleView.setTextColor(tagStateTextColor);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, tagStateTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // Hands the pill list and the review_tag_pill layout id to bindItemViews for the
                // FlowLayout. The list is null when the model is null.
                com.zomato.ui.android.mvvm.viewmodel.ViewBindings.bindItemViews(this.flowLayout, tagStateTags, com.zomato.library.mediakit.R.layout.review_tag_pill);
        }
    }
}
