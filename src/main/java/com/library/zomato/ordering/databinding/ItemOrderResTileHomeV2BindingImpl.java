/*
 * Fills the restaurant tile views from a RestaurantHomeItemViewModel and refreshes them when the
 * model changes. Both setData and the model's dataChanged notification set a bit in mDirtyFlags
 * and request a rebind. Later, executeBindings takes and clears those flags, reads every model
 * getter in one pass and pushes the values into the views. invalidateAll sets a separate bit that
 * also reapplies the rounded corners on the ad and exclusive labels, which never depend on the
 * data. Every read or write of mDirtyFlags happens under the binding's own lock, so a flag set
 * while bindings run is not lost.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.nitro.home.recyclerview.restaurant.RestaurantHomeItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.tags.RestaurantTag;
import com.zomato.zdatakit.userModals.UserRating;


public class ItemOrderResTileHomeV2BindingImpl extends ItemOrderResTileHomeV2Binding {
    /**
     * There are no included layouts, so mapBindings only resolves the tagged views and the ids
     * listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read and cleared under the lock in executeBindings. A non-zero value means a rebind is
     * pending.
     */
    private long mDirtyFlags;
    /**
     * The outer LinearLayout root, taken from slot 0 of the bindings array. It is kept only so its
     * tag can be cleared.
     */
    private final LinearLayout mboundView0;

    static {
        // Maps the ids of views with no bound attributes to slots 19 to 28 of the bindings array.
        // Slots 0 to 18 hold the root and the views whose attributes are set in executeBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.root_container, 19);
        sViewsWithIds.put(R.id.start_guideline, 20);
        sViewsWithIds.put(R.id.end_guideline, 21);
        sViewsWithIds.put(R.id.middle_guideline, 22);
        sViewsWithIds.put(R.id.top_guideline, 23);
        sViewsWithIds.put(R.id.item_order_discount_tag_shimmer, 24);
        sViewsWithIds.put(R.id.right_barrier, 25);
        sViewsWithIds.put(R.id.text_barrier, 26);
        sViewsWithIds.put(R.id.text_separator, 27);
        sViewsWithIds.put(R.id.details_barrier, 28);
    }

    public ItemOrderResTileHomeV2BindingImpl(DataBindingComponent bindingComponent, View view) {
        // 29 is the size of the bindings array: the highest slot used, 28, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    private ItemOrderResTileHomeV2BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast takes one slot and feeds the parent constructor's parameters in their order.
        // For example, slot 1 becomes itemOrderTagDiscount and slot 2 becomes shimmerView. The 1
        // declares one observed field, the view model at local id 0.
        super(bindingComponent, view, 1, (Barrier) bindings[28], (Guideline) bindings[21], (NitroTextView) bindings[4], (ImageView) bindings[24], (NitroIconFontTextView) bindings[13], (NitroTextView) bindings[5], (RoundedImageView) bindings[7], (NitroTextView) bindings[9], (NitroTextView) bindings[11], (NitroTextView) bindings[10], (NitroTextView) bindings[12], (RoundedImageView) bindings[3], (NitroTextView) bindings[8], (ZRatingView) bindings[6], (RestaurantTag) bindings[1], (NitroIconFontTextView) bindings[14], (Guideline) bindings[22], (View) bindings[15], (NitroTextView) bindings[17], (Group) bindings[18], (NitroTextView) bindings[16], (Barrier) bindings[25], (ConstraintLayout) bindings[19], (FrameLayout) bindings[2], (Guideline) bindings[20], (Barrier) bindings[26], (NitroZSeparator) bindings[27], (Guideline) bindings[23]);
        // All bits are set so the binding counts as pending until invalidateAll narrows the flags
        // to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the tag on each bound view once it has been located. setRootTag then marks the
        // root with this binding, so the binding can later be found from the root view.
        this.itemOrderAd.setTag(null);
        this.itemOrderEta.setTag(null);
        this.itemOrderExclusive.setTag(null);
        this.itemOrderPiggybankImage.setTag(null);
        this.itemOrderResAddress.setTag(null);
        this.itemOrderResCft.setTag(null);
        this.itemOrderResCuisine.setTag(null);
        this.itemOrderResDescription.setTag(null);
        this.itemOrderResImage.setTag(null);
        this.itemOrderResName.setTag(null);
        this.itemOrderResRating.setTag(null);
        this.itemOrderTagDiscount.setTag(null);
        this.itemOrderTrack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.promoContainer.setTag(null);
        this.promoDescription.setTag(null);
        this.promoGroup.setTag(null);
        this.promoText.setTag(null);
        this.shimmerView.setTag(null);
        setRootTag(view);
        // Schedules the first bind with the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1. Because executeBindings masks the flags with 3, this one bit still
            // reloads every model value and also reapplies the corner clips.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the data variable is accepted. Any other id returns false so the caller knows it
        // was not handled. Passing a different type for data makes the cast throw
        // ClassCastException.
        if (BR.data != variableId) {
            return false;
        }
        setData((RestaurantHomeItemViewModel) variable);
        return true;
    }

    @Override
    public void setData(RestaurantHomeItemViewModel restaurantHomeItemViewModel) {
        // Moves the change listener from the previous model to the new one at local id 0, so only
        // the current model's notifications reach onFieldChange.
        updateRegistration(0, restaurantHomeItemViewModel);
        this.mData = restaurantHomeItemViewModel;
        synchronized (this) {
            // Bit 0 alone rebinds the data-driven views but skips the corner clips.
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that its data variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the view model registered in setData, and no other ids are registered.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData((RestaurantHomeItemViewModel) object, fieldId);
    }

    private boolean onChangeData(RestaurantHomeItemViewModel restaurantHomeItemViewModel, int i) {
        // Only the dataChanged property counts. Returning true asks the framework to schedule
        // executeBindings, while false ignores the change.
        if (i != BR.dataChanged) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    // Bit 0 marks a change of the data, bit 1 a full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A change reported during this pass then
        // sets fresh bits and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RestaurantHomeItemViewModel data = this.mData;
        // These defaults apply when the model is null: texts and arrays stay null, colors and
        // sizes stay 0, and every visibility flag stays false.
        boolean showAd = false;
        boolean hasRating = false;
        // After setData, dirtyFlags is 1 and 3 & 1 is 1. After invalidateAll, it is 2 and 3 & 2 is
        // 2. Either case reads the model.
        long dataFlags = 3L & dirtyFlags;
        int loyaltyImageMaxWidth = 0;
        CharSequence trackText = null;
        int promoBackgroundColor = 0;
        String promoTextValue = null;
        float imageAspectRatio = 0.0F;
        boolean promoVisible = false;
        boolean shimmerVisible = false;
        int loyaltyImageMaxHeight = 0;
        String discountText = null;
        String[] etaIconTexts = null;
        String nameSpan = null;
        String cuisineText = null;
        String descriptionText = null;
        String loyaltyImageUrl = null;
        String cftText = null;
        String[] trackIconTexts = null;
        String exclusiveText = null;
        int[] trackIconColors = null;
        int[] etaIconColors = null;
        UserRating rating = null;
        int promoTextColor = 0;
        CharSequence etaText = null;
        String imageParams = null;
        int promoDescriptionColor = 0;
        int descriptionTextColor = 0;
        int detailsTextColor = 0;
        boolean discountVisible = false;
        String imageUrl = null;
        String name = null;
        String addressText = null;
        String promoDescriptionText = null;
        if (dataFlags != 0L) {
            // A null model leaves every default in place, and the views are still updated with
            // those defaults.
            if (data != null) {
                loyaltyImageMaxWidth = data.getLoyaltyImageWidth();
                trackText = data.getDistanceText();
                promoBackgroundColor = data.getRightBackgroundColor();
                promoTextValue = data.getLeftPromoText();
                imageAspectRatio = data.getAspectRatio();
                promoVisible = data.getHasPromo();
                shimmerVisible = data.isShimmerVisible();
                loyaltyImageMaxHeight = data.getLoyaltyImageHeight();
                discountText = data.getDiscount();
                etaIconTexts = data.getDeliveryTimeIconTexts();
                nameSpan = data.getNameSpan();
                cuisineText = data.getCuisines();
                descriptionText = data.getO2Text();
                showAd = data.isBoostedAd();
                loyaltyImageUrl = data.getLoyaltyImageUrl();
                cftText = data.getCftText();
                trackIconTexts = data.getDistanceIconTexts();
                exclusiveText = data.getExclusiveText();
                trackIconColors = data.getDistanceIconColors();
                etaIconColors = data.getDeliveryTimeIconColors();
                rating = data.getRating();
                promoTextColor = data.getLeftTextColor();
                etaText = data.getDeliveryTimeText();
                imageParams = data.getDynamicImageParams();
                promoDescriptionColor = data.getRightTextColor();
                descriptionTextColor = data.getO2Color();
                detailsTextColor = data.getCftColor();
                discountVisible = data.getHasDiscount();
                imageUrl = data.getImageUrl();
                name = data.getTitle();
                addressText = data.getLocality();
                promoDescriptionText = data.getRightPromoText();
            }
            // This is computed outside the null check, so both a missing model and a model with no
            // rating give false for the rating view's visibility.
            hasRating = rating != null;
        }
        // The corner clips depend only on a dimension resource. They are applied on a full rebind
        // and skipped on ordinary data changes.
        if ((dirtyFlags & 2L) != 0L) {
            ViewBindings.setRoundedClip(this.itemOrderAd, this.itemOrderAd.getResources().getDimension(R.dimen.corner_radius));
            ViewBindings.setRoundedClip(this.itemOrderExclusive, this.itemOrderExclusive.getResources().getDimension(R.dimen.corner_radius));
        }
        if (dataFlags != 0L) {
            ViewUtils2.setVisible(this.itemOrderAd, showAd);
            float[] iconSizes = null;
            // For both the ETA and distance rows, the icon sizes are null and the last argument is
            // false.
            ViewBindings.setIconFontText(this.itemOrderEta, etaText, etaIconTexts, etaIconColors, iconSizes, false);
            TextView.BufferType defaultBufferType = null;
            ViewBindings.setTextOrHide(this.itemOrderExclusive, exclusiveText, defaultBufferType);
            // The model's maximum width and height are applied before the loyalty image url is
            // loaded.
            this.itemOrderPiggybankImage.setMaxWidth(loyaltyImageMaxWidth);
            this.itemOrderPiggybankImage.setMaxHeight(loyaltyImageMaxHeight);
            ViewUtils2.loadImage(this.itemOrderPiggybankImage, loyaltyImageUrl);
            // Address, cost and cuisine share one color, taken from getCftColor.
            this.itemOrderResAddress.setTextColor(detailsTextColor);
            ViewBindings.setTextOrHide(this.itemOrderResAddress, addressText, defaultBufferType);
            this.itemOrderResCft.setTextColor(detailsTextColor);
            ViewBindings.setTextOrHide(this.itemOrderResCft, cftText, defaultBufferType);
            this.itemOrderResCuisine.setTextColor(detailsTextColor);
            ViewBindings.setTextOrHide(this.itemOrderResCuisine, cuisineText, defaultBufferType);
            this.itemOrderResDescription.setTextColor(descriptionTextColor);
            ViewBindings.setTextOrHide(this.itemOrderResDescription, descriptionText, defaultBufferType);
            // Calls a ViewUtils2 class other than the imported one, written with its full name. It
            // passes the url, the sizing params and the aspect ratio together.
            payments.zomato.ui.android.viewutils.ViewUtils2.loadSizedImage(this.itemOrderResImage, imageUrl, imageParams, imageAspectRatio);
            // The span is set before the title text, and the title is set with the SPANNABLE
            // buffer type.
            this.itemOrderResName.setSpan(nameSpan);
            ViewBindings.setTextOrHide(this.itemOrderResName, name, TextView.BufferType.SPANNABLE);
            // setRating receives null when there is no rating, and the next line then passes false
            // for the view's visibility.
            this.itemOrderResRating.setRating(rating);
            ViewUtils2.setVisible(this.itemOrderResRating, hasRating);
            // The discount text is set every time, even when discountVisible is false.
            TextViewBindingAdapter.setText(this.itemOrderTagDiscount, discountText);
            ViewUtils2.setVisible(this.itemOrderTagDiscount, discountVisible);
            ViewBindings.setIconFontText(this.itemOrderTrack, trackText, trackIconTexts, trackIconColors, iconSizes, false);
            // Styles the promo area with the small corner radius, the model's background color, a
            // grey color resource and 0 as the last float.
            ViewBindings.applyCornerStyle(this.promoContainer, this.promoContainer.getResources().getDimension(R.dimen.corner_radius_small), promoBackgroundColor, getColorFromResource(this.promoContainer, R.color.sushi_color_grey), 0.0F);
            this.promoDescription.setTextColor(promoDescriptionColor);
            ViewBindings.setTextOrHide(this.promoDescription, promoDescriptionText, defaultBufferType);
            // promoGroup is a ConstraintLayout Group, so its visibility is applied to every view
            // it references.
            ViewUtils2.setVisible(this.promoGroup, promoVisible);
            this.promoText.setTextColor(promoTextColor);
            ViewBindings.setTextOrHide(this.promoText, promoTextValue, defaultBufferType);
            ViewUtils2.setVisible(this.shimmerView, shimmerVisible);
        }
    }
}
