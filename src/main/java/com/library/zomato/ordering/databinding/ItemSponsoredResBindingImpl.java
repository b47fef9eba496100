/*
 * Binds one RestaurantViewModel onto a twelve-view item layout by pushing its text, visibility,
 * padding, image and rating values into the views. mDirtyFlags records what needs rebinding: bit
 * 0x1 means the view model was replaced or sent a whole-object change, and bit 0x2 means a full
 * invalidation. setViewModel, onChangeViewModel and invalidateAll only set bits and request a
 * rebind. executeBindings later takes the bits, reads every getter once from a local copy of the
 * model, and writes all values to the views. The rounded clip on resImage depends only on a
 * resource, so it runs only for bit 0x2.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RestaurantViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.tags.Tag;

public class ItemSponsoredResBindingImpl extends ItemSponsoredResBinding  {

    /**
     * Both tables stay null, so mapBindings resolves only the bound views by their index, with no
     * included layouts or id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * The number in each mboundView name is that view's index in the bindings array that
     * mapBindings fills; index 2 is resImage, which the superclass holds.
     */
    private final RelativeLayout mboundView1;
    private final NitroTextView mboundView10;
    private final NitroTextView mboundView11;
    private final ImageView mboundView3;
    private final Tag mboundView4;
    private final ZRatingView mboundView5;
    private final LinearLayout mboundView6;
    private final NitroTextView mboundView7;
    private final NitroTextView mboundView8;
    private final NitroTextView mboundView9;

    public ItemSponsoredResBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 12 covers indices 0 to 11, and every one of them is cast to a field below
        // or passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemSponsoredResBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: only slot 0, which setViewModel registers with
        // updateRegistration(0, …) and onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to find each view frees the view's tag for other
        // uses; the same is done for every bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (NitroTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (NitroTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Tag) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ZRatingView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (NitroTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (NitroTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (NitroTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.resImage.setTag(null);
        // setRootTag links this binding to the root view so that a later bind on the same view can
        // return it.
        setRootTag(root);
        // Calling this last, after every field is assigned, makes the first executeBindings write
        // all views and apply the rounded clip.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x2 falls inside both the 0x3 mask and the 0x2
                // mask, so a full pass still runs both blocks of executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts: after setViewModel the value is 0x1, so this returns true until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false so the caller knows
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((RestaurantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RestaurantViewModel ViewModel) {
        // Registering in slot 0 routes the model's change callbacks to onFieldChange case 0 before
        // the new model is stored and bound.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read and rebind every view-model value, but it does
            // not repeat the 0x2-only rounded clip.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other id reports that nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RestaurantViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RestaurantViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR.all) marks the model dirty. A
        // single-property change returns false and does not trigger a rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Using one local reference means every getter below reads the same model, even if
        // setViewModel replaces it during this pass.
        RestaurantViewModel viewModelPackage = mViewModel;
        // These defaults are written to the views when the model is null: ints stay 0 and
        // references stay null, so a visibility of 0 equals View.VISIBLE.
        float[] viewModelRadius = null;
        int viewModelLastItemPadding = 0;
        int viewModelMaxWidth = 0;
        int viewModelSecondaryDescriptionVisibility = 0;
        int viewModelHighlightVisibility = 0;
        java.lang.String viewModelImageUrl = null;
        int viewModelBetweenPadding = 0;
        java.lang.String viewModelLocality = null;
        int viewModelLocalityVisibility = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        java.lang.String viewModelName = null;
        int viewModelVisibilityOverride = 0;
        int viewModelRatingVisibility = 0;
        java.lang.String viewModelItemText = null;
        int viewModelDiscountVisibility = 0;
        android.text.SpannableStringBuilder viewModelSecondaryDescription = null;
        java.lang.String viewModelDescription = null;
        int viewModelTotalLineCount = 0;
        com.zomato.zdatakit.userModals.UserRating viewModelRating = null;
        java.lang.String viewModelDiscount = null;
        int viewModelBottomGap = 0;
        int viewModelGravity = 0;
        int viewModelDescriptionLines = 0;
        int viewModelDescriptionVisibility = 0;
        android.widget.ImageView.ScaleType viewModelScaleType = null;
        int viewModelFirstItemPadding = 0;

        // Both reasons for a rebind read the model: with flags 0x1, 0x1 & 0x3 = 1, and with flags
        // 0x2, 0x2 & 0x3 = 2, so either one is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model no getter is called, and the defaults declared above are used
                // instead.
                if (viewModelPackage != null) {
                    // read viewModel.lastItemPadding
                    viewModelLastItemPadding = viewModelPackage.getLastItemPadding();
                    // read viewModel.maxWidth
                    viewModelMaxWidth = viewModelPackage.getMaxWidth();
                    // read viewModel.secondaryDescriptionVisibility
                    viewModelSecondaryDescriptionVisibility = viewModelPackage.getSecondaryDescriptionVisibility();
                    // read viewModel.highlightVisibility
                    viewModelHighlightVisibility = viewModelPackage.getHighlightVisibility();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModelPackage.getImageUrl();
                    // read viewModel.betweenPadding
                    viewModelBetweenPadding = viewModelPackage.getBetweenPadding();
                    // read viewModel.locality
                    viewModelLocality = viewModelPackage.getLocality();
                    // read viewModel.localityVisibility
                    viewModelLocalityVisibility = viewModelPackage.getLocalityVisibility();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModelPackage.getClickListener();
                    // read viewModel.name
                    viewModelName = viewModelPackage.getName();
                    // read viewModel.visibilityOverride
                    viewModelVisibilityOverride = viewModelPackage.getVisibilityOverride();
                    // read viewModel.ratingVisibility
                    viewModelRatingVisibility = viewModelPackage.getRatingVisibility();
                    // read viewModel.itemText
                    viewModelItemText = viewModelPackage.getHighlightText();
                    // read viewModel.rating
                    viewModelRating = viewModelPackage.getRating();
                    // read viewModel.bottomGap
                    viewModelBottomGap = viewModelPackage.getBottomGap();
                    // read viewModel.gravity
                    viewModelGravity = viewModelPackage.getGravity();
                    // read viewModel.descriptionLines
                    viewModelDescriptionLines = viewModelPackage.getDescriptionLines();
                    // read viewModel.cornerRadii
                    viewModelRadius = viewModelPackage.getCornerRadii();
                    // read viewModel.scaleType
                    viewModelScaleType = viewModelPackage.getScaleType();
                    // read viewModel.discountVisibility
                    viewModelDiscountVisibility = viewModelPackage.getDiscountVisibility();
                    // read viewModel.description
                    viewModelDescription = viewModelPackage.getDescription();
                    // read viewModel.firstItemPadding
                    viewModelFirstItemPadding = viewModelPackage.getFirstItemPadding();
                    // read viewModel.secondaryDescription
                    viewModelSecondaryDescription = viewModelPackage.getSecondaryDescription();
                    // read viewModel.totalLineCount
                    viewModelTotalLineCount = viewModelPackage.getTotalLineCount();
                    // read viewModel.descriptionVisibility
                    viewModelDescriptionVisibility = viewModelPackage.getDescriptionVisibility();
                    // read viewModel.discount
                    viewModelDiscount = viewModelPackage.getDiscount();
                }
        }
        // All views are written in one block from values already read, so a change to the model
        // during writing cannot mix old and new values in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The click listener sits on the root LinearLayout, so a tap anywhere on the item
            // reaches it.
            this.mboundView0.setOnClickListener(viewModelClickListener);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewRadius(this.mboundView1, viewModelMaxWidth);
            // The start and end margins of mboundView1 come from separate paddings, which lets the
            // first and last items differ from the rest.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setMarginStart(this.mboundView1, viewModelFirstItemPadding);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setMarginEnd(this.mboundView1, viewModelLastItemPadding);
            // The minimum line count of the highlight text comes from totalLineCount, and its text
            // comes from getHighlightText.
            this.mboundView10.setMinLines(viewModelTotalLineCount);
            this.mboundView10.setVisibility(viewModelHighlightVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelItemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelLocality);
            this.mboundView11.setVisibility(viewModelLocalityVisibility);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.applyStyleRes(this.mboundView3, viewModelGravity);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewRadius(this.mboundView3, viewModelVisibilityOverride);
            this.mboundView3.setScaleType(viewModelScaleType);
            // The image URL is passed together with a null string and 0.0f, and ViewUtils2 decides
            // how the image is loaded.
            payments.zomato.ui.android.viewutils.ViewUtils2.loadSizedImage(this.mboundView3, viewModelImageUrl, (java.lang.String) null, 0.0f);
            com.zomato.ui.android.tags.Tag.applyTagText(this.mboundView4, viewModelDiscount);
            this.mboundView4.setVisibility(viewModelDiscountVisibility);
            this.mboundView5.setRating(viewModelRating);
            this.mboundView5.setVisibility(viewModelRatingVisibility);
            // betweenPadding is an int in the model, and it is widened to float here because
            // setBottomMargin is called with a float.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setBottomMargin((android.view.View)this.mboundView6, (float)viewModelBetweenPadding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelName);
            this.mboundView8.setVisibility(viewModelDescriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelDescription);
            // The description and the secondary description share one value, descriptionLines, as
            // their maximum line count.
            this.mboundView8.setMaxLines(viewModelDescriptionLines);
            this.mboundView9.setVisibility(viewModelSecondaryDescriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelSecondaryDescription);
            this.mboundView9.setMaxLines(viewModelDescriptionLines);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.applyStyleRes(this.resImage, viewModelMaxWidth);
            payments.zomato.ui.android.viewutils.ViewUtils2.setGradientColors(this.resImage, viewModelRadius, viewModelBottomGap);
        }
        // Only a full invalidation reaches this block: after setViewModel alone the flags are 0x1,
        // and 0x1 & 0x2 = 0, so it is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // getDimension returns the corner_radius_small value in pixels. Because it does not
            // depend on the model, it is applied only on full invalidation.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.resImage, this.resImage.getResources().getDimension(com.library.zomato.ordering.R.dimen.corner_radius_small));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
