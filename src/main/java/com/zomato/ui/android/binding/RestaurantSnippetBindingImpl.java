/*
 * Binds a RestaurantSnippetViewModel to the restaurant snippet views and keeps them in step with
 * it through a 12-bit dirty mask. setData registers the model as observed slot 0, so its property
 * changes arrive in onDataChange, which sets the bit for that property. setData itself sets 0x1
 * and invalidateAll sets 0x800. executeBindings takes and clears the mask, then for each group
 * reads only the getters and updates only the views whose mask overlaps the pending bits. Clicks
 * on the primary button, secondary button and rating view come back through onItemClick by source
 * id, and each reaches the current model's triggerOverflowClick.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;

public class RestaurantSnippetBindingImpl extends RestaurantSnippetBinding implements com.zomato.ui.android.clicklistener.PositionClickListener.PositionClickCallback{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by binding tag and land in slots 15 to 17 of the
     * mapBindings array. The constructor passes them up as infoContainer, footer and
     * overflowButton, and their tags are never cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textContent, 15);
        sViewsWithIds.put(R.id.restaurant_snippet_iconfont_right, 16);
        sViewsWithIds.put(R.id.overflow_button, 17);
    }
    // views
    private final com.zomato.ui.android.iconFonts.IconFont rightIcon;
    private final android.widget.ImageView icon;
    private final com.zomato.ui.android.buttons.ZTextButton reviewButton;
    private final android.widget.LinearLayout ratingLayout;
    // listeners
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnClickListener ratingClickListener;

    /**
     * Bit map: 0x1 means a new model or a whole-model change, 0x2 bottomMargin, 0x4 logo
     * visibility or showLogo, 0x8 logo URL, 0x10 link button visibility, 0x20 link text, 0x40 and
     * 0x80 the two rating styles, 0x100 the wishlist listener, 0x200 the right icon text, and
     * 0x800 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public RestaurantSnippetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 slots: 0 to 14 hold the layout's bound views and 15 to 17 the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RestaurantSnippetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, which setData uses as slot 0 for the model; the
        // view arguments must follow the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
            , (com.zomato.ui.android.buttons.ZLinkButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[17]
            , (com.zomato.ui.android.customViews.ZRatingView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (com.zomato.ui.android.buttons.ZLinkButton) bindings[13]
            , (com.zomato.ui.android.buttons.ZTextButton) bindings[8]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[6]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
            );
        // Tags are cleared on slots 0 to 14 only; the id-mapped slots 15 to 17 are left alone.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryButton.setTag(null);
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[10];
        this.icon.setTag(null);
        this.rightIcon = (com.zomato.ui.android.iconFonts.IconFont) bindings[14];
        this.rightIcon.setTag(null);
        this.ratingLayout = (android.widget.LinearLayout) bindings[7];
        this.ratingLayout.setTag(null);
        this.reviewButton = (com.zomato.ui.android.buttons.ZTextButton) bindings[9];
        this.reviewButton.setTag(null);
        this.ratingView.setTag(null);
        this.restaurantImage.setTag(null);
        this.secondaryButton.setTag(null);
        this.actionButton.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // listeners
        this.secondaryClickListener = new com.zomato.ui.android.clicklistener.PositionClickListener(this, 3);
        this.primaryClickListener = new com.zomato.ui.android.clicklistener.PositionClickListener(this, 2);
        this.ratingClickListener = new com.zomato.ui.android.clicklistener.PositionClickListener(this, 1);
        // Sets 0x800, so the first pass attaches the three position listeners and writes every
        // view that depends on the model.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x800 replaces any pending bits, but every mask in executeBindings
            // includes 0x800, so all groups still run.
            mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.data is recognised; any other id returns false and leaves the binding untouched.
        if (BR.data == variableId) {
            setData((RestaurantSnippetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(RestaurantSnippetViewModel data) {
        // Moves observation from the previous model to this one in slot 0, so later property
        // changes on it come through onFieldChange.
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            // 0x1 is part of every read and apply mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onDataChange((RestaurantSnippetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDataChange(RestaurantSnippetViewModel data, int fieldId) {
        // Returning true tells the data-binding base that the change affects this layout, so it
        // schedules a rebind; unknown field ids return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bottomMargin) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.logoVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.logoUrl) {
            synchronized(this) {
                    // 0xc sets both 0x4 and 0x8, so a new logo URL rewrites the image and its
                    // visibility. Example: 0xc & 0x805 = 0x4 and 0xc & 0x809 = 0x8, both non-zero,
                    // while 0xc & 0x801 = 0, so the large block is skipped.
                    mDirtyFlags |= 0xcL;
            }
            return true;
        }
        else if (fieldId == BR.showLogo) {
            // showLogo shares bit 0x4 with logoVisibility, so either change re-reads
            // getLogoVisibility.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.linkButtonTextVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.linkText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.ratingStyle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.ratingTextStyle) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.wishlistClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rightIconOrDefault) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so changes that arrive mid-pass set new
            // bits and get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every getter in this pass reads the same model.
        com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel data = this.data;
        // field refs
        java.lang.String dataRestaurantReviews = null;
        // These defaults (VISIBLE, 0, null) reach the views only when the model is null. A group
        // that isn't pending never passes its defaults to a view, because each read block uses the
        // same mask as its apply block below.
        int dataVisibility = View.VISIBLE;
        int dataBottomPadding = 0;
        android.graphics.drawable.Drawable dataBackgroundDrawable = null;
        android.view.View.OnClickListener dataPrimaryClickListener = null;
        android.view.View.OnClickListener dataWishlistClickListener = null;
        java.lang.String dataRestaurantCuisines = null;
        int dataRatingVisibility = View.VISIBLE;
        java.lang.String dataRestaurantAddress = null;
        int dataLoyaltyImgVisibility = View.VISIBLE;
        int dataRestaurantAddressVisibility = View.VISIBLE;
        int dataMaxLines = 0;
        java.lang.String dataExclusiveText = null;
        java.lang.String dataRestaurantPhotos = null;
        java.lang.String dataLoyaltyImgUrl = null;
        com.zomato.zdatakit.userModals.UserRating dataRating = null;
        int dataSnippetType = 0;
        int dataStatusTextVisibility = View.VISIBLE;
        java.lang.String dataStatusText = null;
        int dataStatusColor = 0;
        float dataBetweenPadding = 0;
        int dataRestaurantCuisinesVisibility = View.VISIBLE;
        java.lang.String dataRestaurantName = null;
        android.view.View.OnClickListener dataSecondaryClickListener = null;
        int dataTextColorForType = 0;
        int dataTopPadding = 0;
        int dataRestaurantReviewsVisibility = View.VISIBLE;
        int dataReviewsAndPhotosVisibility = View.VISIBLE;
        int dataRatingTopMargin = 0;
        int dataRestaurantPhotosVisibility = View.VISIBLE;
        int dataPlaceholderImageResId = 0;
        float dataTypeBasedPadding = 0;
        int dataWishlistIconVisibility = View.VISIBLE;
        int dataLinkButtonTextVisibility = View.VISIBLE;
        int dataLogoVisibility = View.VISIBLE;
        java.lang.String dataLinkText = null;
        int dataBottomMargin = 0;
        java.lang.String dataRightIconOrDefault = null;
        java.lang.String dataLogoUrl = null;
        int dataRatingStyle = 0;
        int dataRatingTextStyle = 0;

        // 0xfff covers every bit used, so this gate skips the reads only when nothing is pending.
        if ((dirtyFlags & 0xfffL) != 0) {
                // 0x801 matches only a new model or a full invalidation; no single property bit
                // reaches this block.
                if ((dirtyFlags & 0x801L) != 0) {
                    if (data != null) {
                        // read data.restaurantReviews
                        dataRestaurantReviews = data.getRestaurantReviews();
                        // read data.exclusiveTextVisibility
                        dataVisibility = data.getExclusiveTextVisibility();
                        // read data.bottomPadding
                        dataBottomPadding = data.getBottomPadding();
                        // read data.backgroundDrawable
                        dataBackgroundDrawable = data.getBackgroundDrawable();
                        // read data.primaryClickListener
                        dataPrimaryClickListener = data.getPrimaryClickListener();
                        // read data.restaurantCuisines
                        dataRestaurantCuisines = data.getRestaurantCuisines();
                        // read data.ratingVisibility
                        dataRatingVisibility = data.getRatingVisibility();
                        // read data.restaurantAddress
                        dataRestaurantAddress = data.getRestaurantAddress();
                        // read data.loyaltyImgVisibility
                        dataLoyaltyImgVisibility = data.getLoyaltyImgVisibility();
                        // read data.restaurantAddressVisibility
                        dataRestaurantAddressVisibility = data.getRestaurantAddressVisibility();
                        // read data.maxLines
                        dataMaxLines = data.getMaxLines();
                        // read data.exclusiveText
                        dataExclusiveText = data.getExclusiveText();
                        // read data.restaurantPhotos
                        dataRestaurantPhotos = data.getRestaurantPhotos();
                        // read data.loyaltyImgUrl
                        dataLoyaltyImgUrl = data.getLoyaltyImgUrl();
                        // read data.rating
                        dataRating = data.getRating();
                        // read data.snippetType
                        dataSnippetType = data.getSnippetType();
                        // read data.statusTextVisibility
                        dataStatusTextVisibility = data.getStatusTextVisibility();
                        // read data.statusText
                        dataStatusText = data.getStatusText();
                        // read data.statusColor
                        dataStatusColor = data.getStatusColor();
                        // read data.betweenPadding
                        dataBetweenPadding = data.getBetweenPadding();
                        // read data.restaurantCuisinesVisibility
                        dataRestaurantCuisinesVisibility = data.getRestaurantCuisinesVisibility();
                        // read data.restaurantName
                        dataRestaurantName = data.getRestaurantName();
                        // read data.secondaryClickListener
                        dataSecondaryClickListener = data.getSecondaryClickListener();
                        // read data.textColorForType
                        dataTextColorForType = data.getTextColorForType();
                        // read data.topPadding
                        dataTopPadding = data.getTopPadding();
                        // read data.restaurantReviewsVisibility
                        dataRestaurantReviewsVisibility = data.getRestaurantReviewsVisibility();
                        // read data.reviewsAndPhotosVisibility
                        dataReviewsAndPhotosVisibility = data.getReviewsAndPhotosVisibility();
                        // read data.ratingTopMargin
                        dataRatingTopMargin = data.getRatingTopMargin();
                        // read data.restaurantPhotosVisibility
                        dataRestaurantPhotosVisibility = data.getRestaurantPhotosVisibility();
                        // read data.typeBasedPadding
                        dataTypeBasedPadding = data.getTypeBasedPadding();
                        // read data.wishlistIconVisibility
                        dataWishlistIconVisibility = data.getWishlistIconVisibility();
                    }
                }
                // 0x8e1 = 0x800 | 0x80 | 0x40 | 0x20 | 0x1. A change to the link text or either
                // rating style re-reads all three, because applyLinkOptions takes them together.
                if ((dirtyFlags & 0x8e1L) != 0) {
                    if (data != null) {
                        // read data.ratingStyle
                        dataRatingStyle = data.getRatingStyle();
                        // read data.ratingTextStyle
                        dataRatingTextStyle = data.getRatingTextStyle();
                        // read data.linkText
                        dataLinkText = data.getLinkButtonText();
                    }
                }
                // The wishlist listener comes from getBookmarkClickListener.
                if ((dirtyFlags & 0x901L) != 0) {
                    if (data != null) {
                        // read data.wishlistClickListener
                        dataWishlistClickListener = data.getBookmarkClickListener();
                    }
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (data != null) {
                        // read data.showPlaceholderImage; the result is not bound to any view
                        data.isShowPlaceholderImage();
                    }
                }
                // The placeholder id is read together with the URL because
                // loadImageWithPlaceholder needs both.
                if ((dirtyFlags & 0x809L) != 0) {
                    if (data != null) {
                        // read data.placeholderImageResId
                        dataPlaceholderImageResId = data.getPlaceholderImageResId();
                        // read data.logoUrl
                        dataLogoUrl = data.getLogoUrl();
                    }
                }
                if ((dirtyFlags & 0x805L) != 0) {
                    if (data != null) {
                        // read data.logoVisibility
                        dataLogoVisibility = data.getLogoVisibility();
                    }
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    if (data != null) {
                        // read data.linkButtonTextVisibility
                        dataLinkButtonTextVisibility = data.getLinkButtonTextVisibility();
                    }
                }
                if ((dirtyFlags & 0x803L) != 0) {
                    if (data != null) {
                        // read data.bottomMargin
                        dataBottomMargin = data.getBottomMargin();
                    }
                }
                if ((dirtyFlags & 0xa01L) != 0) {
                    if (data != null) {
                        // read data.rightIconOrDefault
                        dataRightIconOrDefault = data.getRightIconOrDefault();
                    }
                }
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // By content, titleText gets the restaurant address and addressText the restaurant
            // name, nameText the cuisines and priceText the status text; titleText and addressText
            // share the same maxLines and typeBasedPadding.
            this.titleText.setMaxLines(dataMaxLines);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.titleText, dataTypeBasedPadding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataRestaurantAddress);
            this.titleText.setTextColor(dataTextColorForType);
            this.titleText.setVisibility(dataRestaurantAddressVisibility);
            com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel.applySubtitleStyle(this.titleText, dataSnippetType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataExclusiveText);
            this.subtitleText.setVisibility(dataVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, dataBackgroundDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.container, dataTopPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.container, dataBottomPadding);
            this.icon.setVisibility(dataLoyaltyImgVisibility);
            // The icon shows the loyalty image URL.
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.icon, dataLoyaltyImgUrl);
            this.rightIcon.setVisibility(dataWishlistIconVisibility);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTopMargin(this.ratingLayout, dataBetweenPadding);
            this.ratingLayout.setVisibility(dataReviewsAndPhotosVisibility);
            // reviewButton gets the photos text and the model's primary listener; actionButton
            // below gets the reviews text and the secondary listener.
            this.reviewButton.setOnClickListener(dataPrimaryClickListener);
            this.reviewButton.setText(dataRestaurantPhotos);
            this.reviewButton.setVisibility(dataRestaurantPhotosVisibility);
            // ratingTopMargin is an int, so it is cast to float for setTopMargin.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTopMargin(this.ratingView, (float) dataRatingTopMargin);
            this.ratingView.setVisibility(dataRatingVisibility);
            this.ratingView.setRating(dataRating);
            // snippetType decides the image size here and the text styles applied to titleText and
            // addressText.
            com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel.applyImageSize(this.restaurantImage, dataSnippetType);
            this.actionButton.setOnClickListener(dataSecondaryClickListener);
            this.actionButton.setText(dataRestaurantReviews);
            this.actionButton.setVisibility(dataRestaurantReviewsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataRestaurantCuisines);
            this.nameText.setVisibility(dataRestaurantCuisinesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, dataStatusText);
            this.priceText.setTextColor(dataStatusColor);
            this.priceText.setVisibility(dataStatusTextVisibility);
            this.addressText.setMaxLines(dataMaxLines);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.addressText, dataTypeBasedPadding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, dataRestaurantName);
            com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel.applyTitleStyle(this.addressText, dataSnippetType);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The position listeners never change, so they are attached only on a full
            // invalidation, as the constructor triggers.
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.ratingView.setOnClickListener(this.ratingClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // Both link buttons share one visibility value.
            this.primaryButton.setVisibility(dataLinkButtonTextVisibility);
            this.secondaryButton.setVisibility(dataLinkButtonTextVisibility);
        }
        if ((dirtyFlags & 0x8e1L) != 0) {
            // The same text and style values go to both link buttons.
            com.zomato.ui.android.buttons.ZLinkButton.applyLinkOptions(this.primaryButton, dataLinkText, dataRatingStyle, dataRatingTextStyle);
            com.zomato.ui.android.buttons.ZLinkButton.applyLinkOptions(this.secondaryButton, dataLinkText, dataRatingStyle, dataRatingTextStyle);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // The bottomMargin value is applied as the container's bottom margin under the one
            // 0x803 group.
            setBottomMargin(this.container, dataBottomMargin);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            this.rightIcon.setOnClickListener(dataWishlistClickListener);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightIcon, dataRightIconOrDefault);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.restaurantImage.setVisibility(dataLogoVisibility);
        }
        // The restaurant image loads the logo URL with the model's placeholder resource.
        if ((dirtyFlags & 0x809L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.loadImageWithPlaceholder(this.restaurantImage, dataLogoUrl, dataPlaceholderImageResId);
        }
    }
    /**
     * Sets only the bottom margin, and only when the layout params support margins; with null or
     * plain LayoutParams nothing changes. setLayoutParams is called again so the view applies the
     * changed params.
     */
    private static void setBottomMargin(View view, int margin) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }
    /**
     * Handles source id 3, the secondary button.
     */
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean dataNotNull = false;
        com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel data = null;
        // The model is read at click time, so a click after setData reaches the new model; with no
        // model the click is dropped.
        data = this.data;

        dataNotNull = (data != null);
        if (dataNotNull) {
            // data.triggerOverflowClick
            data.triggerOverflowClick(callbackArg_0);
        }
    }
    /**
     * Handles source id 1, the rating view, in the same way.
     */
    public final void _internalCallbackOnItemClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel data = null;
        boolean dataJavaLangObjectNull = false;
        data = this.data;
        dataJavaLangObjectNull = (data) != (null);

        if (dataJavaLangObjectNull) {
            // data.triggerOverflowClick
            data.triggerOverflowClick(callbackArg_0);
        }
    }
    /**
     * Handles source id 2, the primary button.
     */
    public final void _internalCallbackOnItemClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean dataNotNull = false;
        com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel data = null;
        data = this.data;

        dataNotNull = (data != null);
        if (dataNotNull) {
            // data.triggerOverflowClick
            data.triggerOverflowClick(callbackArg_0);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The ids match the listener constructions: 3 is the secondary button, 1 the rating view
        // and 2 the primary button; any other id does nothing.
        switch(sourceId) {
            case 3: {
                _internalCallbackOnItemClick(sourceId , callbackArg_0);
                break;
            }
            case 1: {
                _internalCallbackOnItemClick1(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnItemClick2(sourceId , callbackArg_0);
                break;
            }
        }
    }
}
