/*
 * Concrete binding for the payment header layout that shows a PaymentPageHeaderViewData as an
 * icon, a title and a subtitle. setItem registers the item for change notifications and marks the
 * binding dirty. When the item reports a title change, onFieldChange marks the binding dirty
 * again. executeBindings then copies all four values from the item into the views, so any change
 * refreshes the whole header.
 */
package com.zomato.library.payments.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.payments.BR;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZTextView;

public class PaymentTextItemBinding extends PaymentPageHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public PaymentTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 views are mapped: index 0 is the root LinearLayout, 1 the icon, 2 the subtitle and 3
        // the title, as passed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PaymentTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] mapbindings) {
        // The 1 reserves one observable slot, which setItem uses at index 0.
        super(bindingComponent, root, 1, (ImageView) mapbindings[1], (ZTextView) mapbindings[3], (ZTextView) mapbindings[2]);
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) mapbindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x2 bit; executeBindings tests 0x3, so this rebinds everything.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItem((PaymentPageHeaderViewData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(PaymentPageHeaderViewData item) {
        // Registering at slot 0 replaces any earlier item's listener, so only the current item's
        // changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered field. Any other id returns false and causes no
                // rebind.
                return onItemFieldChanged((PaymentPageHeaderViewData) object, fieldId);
        }
        return false;
    }

    private boolean onItemFieldChanged(PaymentPageHeaderViewData PaymentPageHeaderViewData, int fieldId) {
        // Only title changes mark the binding dirty. A subtitle or image change on the same item
        // is not shown until the next setItem or invalidateAll.
        if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String item_subTitle = null;
        String item_imageUrl = null;
        // These defaults apply when the item is null: the views get null text and image, and
        // visibility 0, which is View.VISIBLE, so the subtitle stays shown.
        int item_subTitleVisibility = 0;
        String item_title = null;
        PaymentPageHeaderViewData item = this.item;

        if ((dirtyFlags & 0x3) != 0) {

            if (item != null) {
                // read viewModel.subtitle
                item_subTitle = item.getSubtitle();
                // read viewModel.title
                item_title = item.getTitle();
                // read viewModel.subtitleVisibility
                item_subTitleVisibility = item.getSubtitleVisibility();
                // read viewModel.imageUrl
                item_imageUrl = item.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            ViewUtils2.loadImage(this.iconView, item_imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, item_title);
            // The subtitle visibility value is applied to the subtitle view.
            this.subtitleView.setVisibility(item_subTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, item_subTitle);
        }
    }

}
