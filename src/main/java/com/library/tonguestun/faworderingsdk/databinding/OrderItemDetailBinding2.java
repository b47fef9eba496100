/*
 * Fills an ordered-item row from its view model. It sets the name, cancelled-item, price,
 * total-price and quantity texts, one visibility, four paddings and a background on the root, and
 * an icon image. The view model is observed in local slot 0. A whole-object change marks every
 * item-wide view dirty, while background, discount-text and quantity notifications each set their
 * own bit. executeBindings copies those bits and reads and applies only the groups whose mask
 * overlaps them, so a quantity update does not reload the image.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails.OrderItemDetailViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class OrderItemDetailBinding2 extends OrderItemDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view has a bound expression, so all seven slots come from binding tags: root 0, image
     * 1, discount 2, quantity 3, name 4, price 5 and description 6.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    // 0x1 item, 0x2 background, 0x4 discount text, 0x8 quantity, 0x10 requests a full rebind
    private long dirtyFlags = -1;
    public OrderItemDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrderItemDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local observer slot, used for the item view model.
        super(bindingComponent, root, 1
                , (ZTextView) bindings[4]
                , (ZTextView) bindings[5]
                , (ZTextView) bindings[2]
                , (ZTextView) bindings[6]
                , (ZTextView) bindings[3]
                , (ZRoundedImageView) bindings[1]
        );
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityText.setTag(null);
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x10, which every mask in executeBindings includes, so everything is
            // rebound.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setItemDetail((OrderItemDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }



    @Override
    public void setItemDetail(OrderItemDetailViewModel ItemDetail) {
        // Registering in slot 0 routes the model's property notifications through
        // onItemDetailChanged.
        updateRegistration(0, ItemDetail);
        this.itemDetail = ItemDetail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies BR.viewModel, the same id that setVariable accepts for this model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemDetailChanged((OrderItemDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemDetailChanged(OrderItemDetailViewModel ItemDetail, int fieldId) {
        // Each recognized property id maps to its own bit. Any other property change returns false
        // and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundDrawable) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.discountText) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.quantity) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared under the lock so that changes arriving during this pass are
            // kept for the next one.
            this.dirtyFlags = 0;
        }
        Drawable ItemDetailBackgroundDrawable = null;
        String ItemDetailQuantity = null;
        String ItemDetailDescription = null;
        int ItemDetailPaddingBottom = 0;
        String ItemDetailCancelledItemText = null;
        String ItemDetailName = null;
        String ItemDetailIconUrl = null;
        OrderItemDetailViewModel ItemDetail = itemDetail;
        int ItemDetailPaddingEnd = 0;
        int ItemDetailPaddingStart = 0;
        String ItemDetailDiscountText = null;
        int ItemDetailPaddingTop = 0;
        int ItemDetailCancelledTextVisibility = 0;

        // Worked case: a quantity notification gives dirtyFlags 0x8. Only 0x8 & 0x19 is nonzero,
        // so just the quantity text is reread and set, while masks 0x11, 0x13 and 0x15 give zero.
        // A new model sets 0x1, which all four masks include.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // This is the item-wide group. With no model, the texts become null, the paddings 0
            // and the cancelled-text visibility 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x11L) != 0) {
                // read itemDetail.paddingBottom
                ItemDetailPaddingBottom = ItemDetail != null ? ItemDetail.getPaddingBottom() : 0;
                // read itemDetail.paddingStart
                ItemDetailPaddingStart = ItemDetail != null ? ItemDetail.getPaddingStart() : 0;
                // read itemDetail.cancelledItemText
                ItemDetailCancelledItemText = ItemDetail != null ? ItemDetail.getCancelledItemText() : null;
                // read itemDetail.paddingEnd
                ItemDetailPaddingEnd = ItemDetail != null ? ItemDetail.getPaddingEnd() : 0;
                // read itemDetail.itemName
                ItemDetailName = ItemDetail != null ? ItemDetail.getItemName() : null;
                // read itemDetail.iconUrl
                ItemDetailIconUrl = ItemDetail != null ? ItemDetail.getCategoryIconUrl() : null;
                // read itemDetail.description
                ItemDetailDescription = ItemDetail != null ? ItemDetail.getPrice() : null;
                // read itemDetail.cancelledTextVisibility
                ItemDetailCancelledTextVisibility = ItemDetail != null ? ItemDetail.getCancelledTextVisibility() : 0;
                // read itemDetail.paddingTop
                ItemDetailPaddingTop = ItemDetail != null ? ItemDetail.getPaddingTop() : 0;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                // read itemDetail.backgroundDrawable
                ItemDetailBackgroundDrawable = ItemDetail != null ? ItemDetail.getBackgroundDrawable() : null;
            }
            // discountText is filled from getTotalPrice().
            if ((dirtyFlags & 0x15L) != 0) {
                // read itemDetail.discountText
                ItemDetailDiscountText = ItemDetail != null ? ItemDetail.getTotalPrice() : null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // read itemDetail.quantity
                ItemDetailQuantity = ItemDetail != null ? ItemDetail.getQuantity() : null;
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, ItemDetailName);
            // priceText shows the cancelled-item text and takes the cancelled-text visibility, and
            // descriptionText shows the value from getPrice().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, ItemDetailCancelledItemText);
            this.priceText.setVisibility(ItemDetailCancelledTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, ItemDetailDescription);
            // The paddings go on the root layout, so they inset the whole row's content.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, ItemDetailPaddingTop);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, ItemDetailPaddingBottom);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, ItemDetailPaddingEnd);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, ItemDetailPaddingStart);
            // The image is reloaded only with the item-wide group, not on background, discount or
            // quantity notifications.
            ViewUtils2.loadImageOrPlaceholder(this.imageView, ItemDetailIconUrl);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, ItemDetailDiscountText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The background is set on the root, so it covers the whole row.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, ItemDetailBackgroundDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, ItemDetailQuantity);
        }
    }
}
