/*
 * Data binding class that fills one payment option row, a ZListItem inside a FrameLayout, from a
 * PaymentOptionViewModel. Setting the view model marks the binding dirty and requests a rebind.
 * executeBindings later reads the view model's getters and pushes the values into the row through
 * ZListItem's static setters. Two ItemClickListener instances, with ids 1 and 2, route the row
 * click and the proceed click into onItemAction, which forwards them to the current view model. A
 * long of dirty bits, guarded by synchronizing on the binding, records what needs rebinding.
 */
package com.zomato.library.payments.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.payments.BR;
import com.zomato.library.payments.clicks.ItemClickListener;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentOptionViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public class PaymentMethodItemBinding2 extends PaymentMethodLayoutBase implements ItemClickListener.ItemActionHandler {

    /**
     * Both are null: the layout has no included layouts and no id-only views, so mapBindings
     * returns just the two bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    private final ZListItem mboundView1;
    /**
     * Built once in the constructor and reused across rebinds. They read recyclerState only when
     * clicked, so a new view model needs no new listeners.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The initial -1 is replaced
     * by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public PaymentMethodItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of views to map: index 0 is the root FrameLayout and index 1 is the
        // ZListItem.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PaymentMethodItemBinding2(DataBindingComponent bindingComponent, View root, Object[] mapbindings) {
        // The last argument, 0, registers no observable fields, so property changes inside the
        // view model never trigger a rebind on their own.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) mapbindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ZListItem) mapbindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x2 bit. executeBindings tests 0x3 for content and 0x2 for listeners,
            // so this redoes both.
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
        // Only the viewModel variable id is accepted; any other id returns false, so the caller
        // knows it was not handled.
        if (BR.viewModel == variableId) {
            setRecyclerState((PaymentOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecyclerState(PaymentOptionViewModel recyclerState) {
        this.recyclerState = recyclerState;
        synchronized (this) {
            // Sets only 0x1, so the next pass refreshes content but leaves the click listeners as
            // they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the zero observable fields registered in the constructor.
        boolean rebindRequired = false;
        return rebindRequired;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change made during binding sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: null text and images, 0 for colours
        // and padding, and false for flags. The row is blanked rather than left stale.
        int sidePadding = 0;
        String iconUrl = null;
        String subTitle = null;
        String tagText = null;
        String title = null;
        boolean checked = false;
        String hint = null;
        int descriptionColor = 0;
        int descriptionColorSecondary = 0;
        int tagColor = 0;
        String imageUrl = null;
        ZListItem.ImageSize imageSize = null;
        boolean enabled = false;
        boolean hasOffer = false;
        boolean showRightArrow = false;
        boolean showTopSeperator = false;
        PaymentOptionViewModel recyclerStateViewModel = recyclerState;

        // Mask 0x3 matches after either a new view model or a full invalidation; for example,
        // flags of 1 or 2 both give a non-zero result.
        if ((dirtyFlags & 0x3) != 0) {

            if (recyclerStateViewModel != null) {
                // read recyclerState.title
                title = recyclerStateViewModel.getTitle();
                // read recyclerState.checked
                checked = recyclerStateViewModel.isChecked();
                // read recyclerState.imageUrl
                imageUrl = recyclerStateViewModel.getIconUrl();
                // read recyclerState.showRightArrow
                showRightArrow = recyclerStateViewModel.isEnabled();
                // read recyclerState.enabled
                enabled = recyclerStateViewModel.isEnabled();
                // read recyclerState.tagColor
                tagColor = recyclerStateViewModel.getTextColor();
                // read recyclerState.sidePadding
                sidePadding = recyclerStateViewModel.getSidePadding();
                // read recyclerState.iconUrl
                iconUrl = recyclerStateViewModel.getIconUrl();
                // read recyclerState.subTitle
                subTitle = recyclerStateViewModel.getSubtitle();
                // read recyclerState.hasOffer
                hasOffer = recyclerStateViewModel.hasOffer();
                // read recyclerState.hint
                hint = recyclerStateViewModel.getHint();
                // read recyclerState.descriptionColor
                descriptionColor = recyclerStateViewModel.getTextColor();
                // read recyclerState.tagText
                tagText = recyclerStateViewModel.getTagText();
                // read recyclerState.imageSize
                imageSize = recyclerStateViewModel.getImageSize();
                // read recyclerState.secondaryDescriptionColor
                descriptionColorSecondary = recyclerStateViewModel.getBackgroundColor();
                // read recyclerState.showTopSeperator
                showTopSeperator = recyclerStateViewModel.shouldShowDivider();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // Pushes every value read above into the row in one pass. Padding goes to the outer
            // FrameLayout and the rest goes to the ZListItem.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sidePadding);
            ZListItem.setDescriptionColorOf(mboundView1, descriptionColor);
            ZListItem.setSecondaryDescriptionColorOf(mboundView1, descriptionColorSecondary);
            ZListItem.setImageUrlOf(mboundView1, imageUrl);
            ZListItem.setDescriptionTextOf(mboundView1, subTitle);
            ZListItem.setSecondaryDescriptionTextOf(mboundView1, iconUrl);
            ZListItem.setTitleTextOf(mboundView1, title);
            ZListItem.setIconFontSourceOf(mboundView1, hint);
            ZListItem.setImageSizeOf(mboundView1, imageSize);
            ZListItem.setShowBottomSeparatorOf(mboundView1, enabled);
            ZListItem.showLoaderOf(mboundView1, hasOffer);
            ZListItem.setShowRightArrowOf(mboundView1, showRightArrow);
            ZListItem.setShowTopSeparatorOf(mboundView1, checked);
            ZListItem.setTagColorOf(mboundView1, tagColor);
            ZListItem.setTagTextOf(mboundView1, tagText);
            ZListItem.setEnabledOf(mboundView1, showTopSeperator);
        }
        // Only a full invalidation (bit 0x2) attaches the listeners, and the constructor's
        // invalidateAll guarantees this on the first pass.
        if ((dirtyFlags & 0x2) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            ZListItem.setProceedOnClickListenerOf(mboundView1, mCallback2);
        }
    }

    @Override
    public final void onItemAction(int position, View view) {
        // The field is read once, so the null check and the call use the same view model even if
        // it is replaced in between.
        PaymentOptionViewModel recyclerState = this.recyclerState;
        // With no view model bound, every click is dropped.
        boolean proceedClickable = (recyclerState != null);
        if (position == 1) {
            if (proceedClickable) {
                recyclerState.onItemClick(recyclerState);
            }
        } else if (position == 2) {
            if (proceedClickable) {
                recyclerState.onItemViewClick(view, recyclerState);
            }
        }
    }

}
