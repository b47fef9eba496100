/*
 * Binds an OrderItemDetailViewModel onto a FlowLayout root that carries a rounded icon, title,
 * subtitle and a cancelled-item label. Five dirty bits drive the pass: 0x1 for a new model or
 * whole-model notice, 0x2 to 0x8 for three individual properties, and 0x10 for a full rebind.
 * executeBindings reads and writes only the groups whose mask overlaps the pending bits. The
 * constructor maps five slots, clears their tags and invalidates, so the first pass writes every
 * view.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails.OrderItemDetailViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.FlowLayout;

public class SnippetItemDetailShortBindingImpl extends SnippetItemDetailShortBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;

    /**
     * Root FlowLayout at slot 0; receives the model's background and padding.
     */
    private final FlowLayout tags;
    /**
     * Slot 4; shows the cancelled-item text with the visibility the model gives.
     */
    private final ZTextView label;

    // 0x1-0x8 track the view model and its properties, 0x10 forces a full rebind
    private long dirtyFlags = -1L;

    public SnippetItemDetailShortBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, indices 0 to 4 as read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private SnippetItemDetailShortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes title, slot 1 subtitle and slot 2 image in the base fields; slots 0 and 4
        // are kept here.
        super(
                bindingComponent,
                root,
                1,
                (ZTextView) bindings[3],
                (ZTextView) bindings[1],
                (ZRoundedImageView) bindings[2]
                 );
        this.title.setTag(null);

        this.tags = (FlowLayout) bindings[0];
        this.tags.setTag(null);

        this.label = (ZTextView) bindings[4];
        this.label.setTag(null);

        this.subtitle.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10, which all four group masks include.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // The variable id is BR.item, though the setter it calls is setItemDetails.
        if (BR.item == variableId) {
            setItemDetails((OrderItemDetailViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemDetails(OrderItemDetailViewModel itemDetails) {
        // Registers the model as local field 0, replacing any earlier one.
        updateRegistration(0, itemDetails);
        this.itemDetails = itemDetails;
        synchronized (this) {
            // Bit 0x1 is in every group mask, so a new model refreshes all views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the only observed object.
                return onItemDetailsChanged((OrderItemDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemDetailsChanged(OrderItemDetailViewModel itemDetails, int fieldId) {
        // A whole-object change (the holder's setItem) counts as a model swap and refreshes every
        // group.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.subTitleType) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.cancelledText) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset in one locked step so a change during binding sets bits for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderItemDetailViewModel itemDetails = this.itemDetails;
        String itemItemName = null;
        String itemCancelledItemText = null;
        int itemPaddingEnd = 0;
        String itemQuantity = null;
        String itemCategoryIconUrl = null;
        int itemPaddingTop = 0;
        int itemPaddingBottom = 0;
        int itemPaddingStart = 0;
        Drawable itemBgView = null;

        // Defaults to 0, which is View.VISIBLE, so with a null model the label stays shown with
        // null text.
        int itemCancelledTextVisibility = 0;
        // Each inner mask joins 0x11 with at most one property bit. Example: pending 0x4 alone
        // overlaps only 0x15, so only that group reads and writes; pending 0x10 overlaps all four.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                // A null model leaves zero paddings and null strings and URL, which are still
                // written below.
                if (itemDetails != null) {
                    itemPaddingEnd = itemDetails.getPaddingEnd();
                    itemCancelledItemText = itemDetails.getCancelledItemText();
                    itemPaddingStart = itemDetails.getPaddingStart();
                    itemCategoryIconUrl = itemDetails.getCategoryIconUrl();
                    itemPaddingTop = itemDetails.getPaddingTop();
                    itemPaddingBottom = itemDetails.getPaddingBottom();
                    itemCancelledTextVisibility = itemDetails.getCancelledTextVisibility();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (itemDetails != null) {
                    itemItemName = itemDetails.getItemName();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (itemDetails != null) {
                    itemBgView = itemDetails.getBackgroundDrawable();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (itemDetails != null) {
                    itemQuantity = itemDetails.getQuantity();
                }
            }
        }
        // Writes use the same masks as the reads, so a view changes only when its value was just
        // read.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemItemName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The background sits in its own group, apart from the padding written under 0x11.
            ViewBindingAdapter.setBackground(this.tags, itemBgView);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.tags, itemPaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.tags, itemPaddingBottom);
            ViewBindingAdapter.setPaddingEnd(this.tags, itemPaddingEnd);
            ViewBindingAdapter.setPaddingStart(this.tags, itemPaddingStart);

            // The label's text and visibility are set together from the same group, so they always
            // come from one model state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemCancelledItemText);
            this.label.setVisibility(itemCancelledTextVisibility);

            ViewUtils2.loadImageOrPlaceholder(this.image, itemCategoryIconUrl);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemQuantity);
        }
    }

}
