/*
 * Binds a DataItem and an alpha value onto a card. Each setter sets its own dirty bit (1 for
 * alpha, 2 for item), and executeBindings refreshes only the views those bits cover. Neither
 * variable is observed, so later changes inside the item reach the views only when setItem is
 * called again or invalidateAll runs. Bit 4 is the full-invalidation bit set from the constructor.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.interfaces.DataItem;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class ConstraintCardLayoutBindingImpl extends ConstraintCardLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed; all four views are found without an id lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    // Constructor with root view param
    public ConstraintCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root, 4, sIncludes, sViewsWithIds));
    }

    // Full constructor
    private ConstraintCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // The local field count is 0 because nothing is observed; binding slot 3 is the title and
        // slot 2 the subtitle.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ZRoundedImageView) bindings[1], (ZTextView) bindings[3], (ZTextView) bindings[2]);
        this.cardContainer.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding as dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks used in executeBindings (5 and 6), so one pass applies alpha
            // and every item-derived property.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    // Check If pending binding is there
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    // Set Binding variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts BR.alpha and BR.item; any other id returns false.
        if (BR.alpha == variableId) {
            setAlpha((Float) variable);
        } else if (BR.item != variableId) {
            return false;
        } else {
            setItem((DataItem) variable);
        }
        return true;
    }

    @Override
    public void setAlpha(Float alpha) {
        this.alpha = alpha;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.alpha);
        super.requestRebind();
    }

    @Override
    public void setItem(DataItem dataItem) {
        this.item = dataItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    // Field changed with index
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observables are registered.
        return false;
    }

    // Overridden bindings execution method
    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Float alpha = this.alpha;
        DataItem item = this.item;
        // 5 = 4 + 1, so alpha is applied on a full invalidation or after setAlpha.
        long alphaDirty = 5 & dirtyFlag;
        float alphaValue = 0.0f;
        if (alphaDirty != 0) {
            // A null alpha unboxes to 0f, which leaves the image and both texts fully transparent.
            alphaValue = ViewDataBinding.safeUnbox(alpha);
        }
        int height = 0;
        // 6 = 4 + 2, so item-derived values are applied on a full invalidation or after setItem.
        long itemDirty = dirtyFlag & 6;
        String imageUrl = null;
        String titleText = null;
        String subtitleText = null;
        int titleColor = 0;
        int subtitleColor = 0;
        int backgroundColor = 0;
        int visibility = View.VISIBLE;
        if (itemDirty != 0) {
            Integer visibilityValue = null;
            // With a null item every value keeps its default: zero height and colors, and null
            // texts and URL.
            if (item != null) {
                imageUrl = item.getTertiaryText();
                titleColor = item.getPrimaryColor();
                height = item.getCount();
                visibilityValue = item.getOptionalCount();
                titleText = item.getPrimaryText();
                subtitleText = item.getSecondaryText();
                subtitleColor = item.getSecondaryColor();
                backgroundColor = item.getTertiaryColor();
            }
            // getOptionalCount supplies the visibility; a null value unboxes to 0, which equals
            // View.VISIBLE.
            visibility = ViewDataBinding.safeUnbox(visibilityValue);
        }
        if (itemDirty != 0) {
            ViewBindings.setViewHeight(this.cardContainer, height);
            // The background color is wrapped in a drawable before it is set on the container.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.cardContainer.setVisibility(visibility);
            // The image URL is taken from the item's tertiary text.
            ViewBindings.loadImageWithSize(this.image, imageUrl, null, 0.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
            this.title.setTextColor(titleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            this.subtitle.setTextColor(subtitleColor);
        }
        // View.setAlpha exists only from API level 11, so older builds skip the alpha update.
        if (alphaDirty != 0 && getBuildSdkInt() >= 11) {
            this.image.setAlpha(alphaValue);
            this.title.setAlpha(alphaValue);
            this.subtitle.setAlpha(alphaValue);
        }
    }
}
