/*
 * Binds an InfinityHistoryVM to the history list item. It loads the icon as a placeholder image,
 * sets the root's click listener, drives the rating bar and fills several text views. Rounded
 * corners are clipped onto the icon and the root. Bit 0x1 of mDirtyFlags comes from setViewModel
 * or view-model change notifications, and bit 0x2 comes from invalidateAll. executeBindings
 * applies the rounded clips only when bit 0x2 is set, but writes every view-model value when
 * either bit is set. Views with no binding expression are located through sViewsWithIds.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.lib.atom.ZTextView;

public class InfinityHistoryBindingImpl extends InfinityHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_one, 11);
        sViewsWithIds.put(R.id.gl_center, 12);
        sViewsWithIds.put(R.id.tv_book_label, 13);
        sViewsWithIds.put(R.id.tv_book_by_label, 14);
        sViewsWithIds.put(R.id.tv_guests_label, 15);
        sViewsWithIds.put(R.id.view_two, 16);
    }

    /**
     * These four views are reachable only inside this class because they are not passed to the
     * superclass.
     */
    private final ConstraintLayout rootLayout;
    private final SushiRatingBar ratingBar;
    private final ZTextView bookingText;
    private final ZTextView guestsLabelText;

    public InfinityHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 17 slots: 0 is the root, 1 to 10 are tagged views and 11 to 16 are the
        // views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private InfinityHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Id-based slots feed the superclass fields as follows: 13 (tv_book_label) to footerText,
        // 14 (tv_book_by_label) to descriptionText, 15 (tv_guests_label) to hintText, and 11 and
        // 16 to the two dividers.
        super(bindingComponent, root, 1
            , (Guideline) bindings[12]
            , (AppCompatImageView) bindings[1]
            , (ZTextView) bindings[5]
            , (ZTextView) bindings[14]
            , (ZTextView) bindings[7]
            , (ZTextView) bindings[13]
            , (ZTextView) bindings[6]
            , (ZTextView) bindings[15]
            , (ZTextView) bindings[9]
            , (ZTextView) bindings[2]
            , (ZTextView) bindings[4]
            , (View) bindings[11]
            , (View) bindings[16]
            );
        // Only tag-located views are reset; centerGuideline, descriptionText, footerText, hintText
        // and the dividers are found by id and are left untouched.
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar = (SushiRatingBar) bindings[10];
        this.ratingBar.setTag(null);
        this.bookingText = (ZTextView) bindings[3];
        this.bookingText.setTag(null);
        this.guestsLabelText = (ZTextView) bindings[8];
        this.guestsLabelText.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        this.guestCountText.setTag(null);
        this.bookedByText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The constructor's invalidateAll replaces this -1 initializer with 0x2.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 also gates the rounded-clip block, so invalidateAll reapplies corner
                // clipping as well as the view-model values.
                mDirtyFlags = 0x2L;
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
        // Only id 857 reaches setViewModel; any other id returns false.
        if (857 == variableId) {
            setViewModel((com.application.zomato.infinity.history.viewmodels.InfinityHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.infinity.history.viewmodels.InfinityHistoryVM viewModel) {
        // The change listener in slot 0 moves to the new view model, and null only unregisters the
        // old one.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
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
                return onViewModelChanged((com.application.zomato.infinity.history.viewmodels.InfinityHistoryVM) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.application.zomato.infinity.history.viewmodels.InfinityHistoryVM ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; other property ids return false without a
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so changes made meanwhile persist
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model these defaults are written: null texts and colors, a rating of 0,
        // visibilities of 0 (View.VISIBLE) and no click listener.
        java.lang.String viewModelSecondTag = null;
        com.zomato.ui.lib.data.ColorData viewModelColorData = null;
        java.lang.String viewModelFirstTag = null;
        java.lang.String viewModelTitle = null;
        int viewModelRatingVisibility = 0;
        int viewModelRating = 0;
        java.lang.String viewModelRatingText = null;
        java.lang.String viewModelDescription = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        com.zomato.ui.lib.data.text.ZTextData viewModelHeaderTextData = null;
        java.lang.String viewModelSubtitle = null;
        int viewModelPlaceholderVisibility = 0;
        java.lang.String viewModelThirdTag = null;
        com.application.zomato.infinity.history.viewmodels.InfinityHistoryVM viewModel = mViewModel;

        // Either bit triggers the reads: 0x1 & 0x3 and 0x2 & 0x3 are both nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.secondTag
                    viewModelSecondTag = viewModel.getSecondTag();
                    // read viewModel.colorData
                    viewModelColorData = viewModel.getColorData();
                    // read viewModel.firstTag
                    viewModelFirstTag = viewModel.getFirstTag();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.ratingVisibility
                    viewModelRatingVisibility = viewModel.getRatingVisibility();
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                    // read viewModel.ratingText
                    viewModelRatingText = viewModel.getRatingText();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                    // read viewModel.headerTextData
                    viewModelHeaderTextData = viewModel.getHeaderTextData();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.placeholderVisibility
                    viewModelPlaceholderVisibility = viewModel.getPlaceholderVisibility();
                    // read viewModel.thirdTag
                    viewModelThirdTag = viewModel.getThirdTag();
                }
            }
        // Clipping depends only on bit 0x2. After setViewModel, dirty is 0x1 and 0x1 & 0x2 = 0, so
        // the clipping is skipped. The first bind after construction carries 0x2, so the clipping
        // is applied then. getDimension returns the corner radius in pixels.
        if ((dirtyFlags & 0x2L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.iconImage, this.iconImage.getResources().getDimension(R.dimen.corner_radius));
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.corner_radius));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The subtitle string is passed to loadPlaceholderImage for the icon rather than shown
            // as text.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.loadPlaceholderImage(this.iconImage, viewModelSubtitle);
            this.rootLayout.setOnClickListener(viewModelClickListener);
            // ratingVisibility controls both the rating bar and guestCountText, which shows
            // ratingText.
            this.ratingBar.setVisibility(viewModelRatingVisibility);
            this.ratingBar.setRating(viewModelRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingText, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guestsLabelText, viewModelThirdTag);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.titleText, viewModelHeaderTextData);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextColorData(this.titleText, viewModelColorData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelSecondTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelFirstTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guestCountText, viewModelRatingText);
            this.guestCountText.setVisibility(viewModelRatingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookedByText, viewModelTitle);
            // statusText has only its visibility bound; its text is never set here.
            this.statusText.setVisibility(viewModelPlaceholderVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
