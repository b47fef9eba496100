/*
 * Binds an ItemResTextViewModel to a container holding two NitroTextView rows. Replacing the
 * model, a field-0 notice or invalidateAll rereads the whole layout state: margins, side padding,
 * colour, text type, the truncated link text on the second row and gravity. A field 246 notice
 * sets only bit 1, and only the gravity step in executeBindings responds to it.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class RestaurantTextBinding extends ViewModelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final NitroTextView titleView;
    private final NitroTextView subtitleView;
    /**
     * Bit 0 is a new model or field 0, bit 1 is field 246, and bit 2 is a full rebind; all bits
     * stay set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RestaurantTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three tagged views: slot 0 the LinearLayout, 1 the first text view and 2 the second.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RestaurantTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (NitroTextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0b100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 857 is accepted; other ids return false.
            if (857 == variableId) {
                setViewModel((ItemResTextViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * setVariable routes id 857 here, and the model is stored in the mViewModel field inherited
     * from the parent binding.
     */
    public void setViewModel(ItemResTextViewModel ViewModel) {
        // Re-targets slot 0 so that only the new model's field changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ItemResTextViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 sets bit 0 like a new model, and field 246 sets bit 1; other ids return false and
     * schedule nothing.
     */
    private boolean onViewModelChanged(ItemResTextViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        else if (fieldId == 246) {
            synchronized(this) {
                    mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that notices arriving during the pass queue
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every value stays 0, null or false, so margins and padding drop to 0
        // and the link text call gets null text.
        int viewModelBottomMargin = 0;
        int viewModelTopMargin = 0;
        CharSequence viewModelText = null;
        int viewModelTextColor = 0;
        int viewModelTextViewType = 0;
        int viewModelSidePadding = 0;
        String viewModelMoreText = null;
        boolean viewModelIsExpanded = false;
        CharSequence viewModelMorePhrase = null;
        View.OnClickListener viewModelClickHandler = null;
        int viewModelMaxLines = 0;
        int viewModelGravity = 0;
        com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is bits 0 and 2, so these eleven getters run on a new model or a full rebind but
            // not on a field 246 notice.
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                // read viewModel.bottomMargin
                viewModelBottomMargin = viewModel.getBottomPadding();
                // read viewModel.topMargin
                viewModelTopMargin = viewModel.getTopPadding();
                // read viewModel.text
                viewModelText = viewModel.getDisplayText();
                // read viewModel.textColor
                viewModelTextColor = viewModel.getTextColor();
                // read viewModel.textViewType
                viewModelTextViewType = viewModel.getTextViewType();
                // read viewModel.sidePadding
                viewModelSidePadding = viewModel.getSidePadding();
                // read viewModel.moreText
                viewModelMoreText = viewModel.getJoiningText();
                // read viewModel.isExpanded
                viewModelIsExpanded = viewModel.getExpanded();
                // read viewModel.morePhrase
                viewModelMorePhrase = viewModel.getTruncationActionText();
                // read viewModel.clickHandler
                viewModelClickHandler = viewModel.getTruncationClickListener();
                // read viewModel.maxLines
                viewModelMaxLines = viewModel.getVisibleLength();


            }
            // Gravity is read on any dirty bit, including bit 1. For example, dirtyFlags 0x2 skips
            // the block above (0x2 & 0x5 = 0) but reaches this read.
            if (viewModel != null) {
                // read viewModel.gravity
                viewModelGravity = viewModel.getGravity();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                ViewBindings.setBottomMargin(this.container, viewModelBottomMargin);
                ViewBindings.setTopMargin(this.container, viewModelTopMargin);
            // The same side padding, cast to float for the adapter, goes to both start and end, so
            // the row is padded equally in either layout direction.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.container, (float) viewModelSidePadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.container, (float) viewModelSidePadding);
                // Both rows share one colour and one text type.
                ViewBindings.setTextColorIfSet(this.titleView, viewModelTextColor);
                this.titleView.setNitroTextViewType(viewModelTextViewType);
                ViewBindings.setTextColorIfSet(this.subtitleView, viewModelTextColor);
                this.subtitleView.setNitroTextViewType(viewModelTextViewType);
                // Only the second row gets the text, in one call that also passes the visible
                // length, truncation action text, joining text, click listener and expanded flag.
                ViewBindings.setLinkText(this.subtitleView, viewModelText, viewModelMorePhrase, viewModelMaxLines, viewModelMoreText, viewModelClickHandler, viewModelIsExpanded);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                this.titleView.setGravity(viewModelGravity);
                this.subtitleView.setGravity(viewModelGravity);
        }
    }

}
