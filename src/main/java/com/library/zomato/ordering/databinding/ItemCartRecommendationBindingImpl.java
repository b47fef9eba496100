/*
 * Binds one cart-recommendation row to a CartRecommendationItemViewModel. The view model is
 * observed through local field 0, and its property changes set bits in mDirtyFlags.
 * executeBindings later reads only the getters whose bits are set and pushes them into the image,
 * title, price, stepper and loader views. Bit 1 stands for a new or wholly changed view model, bit
 * 2 for idle, bit 4 for loaderVisibility and bit 8 for a full invalidation, which is the only bit
 * that applies the rounded corner clips. Taps on the root row are routed through
 * _internalCallbackOnClick to the view model's onItemClicked.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.library.zomato.ordering.click.ClickCallback;
import com.library.zomato.ordering.nitro.cart.recommendations.viewmodels.CartRecommendationItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.lib.molecules.ZStepper;


public class ItemCartRecommendationBindingImpl extends ItemCartRecommendationBinding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView2;
    private final View.OnClickListener mCallback17;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Views without binding expressions are looked up by id and stored at slots 10 to 15 of
        // the bindings array, so the superclass can still hand them out as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconfont, 10);
        sViewsWithIds.put(R.id.item_added, 11);
        sViewsWithIds.put(R.id.start_guideline, 12);
        sViewsWithIds.put(R.id.end_guideline, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.barrier5, 15);
    }

    @SuppressLint("RestrictedApi")
    public ItemCartRecommendationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 16-slot array; slots 0 to 9 are views that
        // carry binding tags, and the rest come from sViewsWithIds.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        16, sIncludes, sViewsWithIds));
    }

    private ItemCartRecommendationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single registration slot used
        // by setData; each slot is cast to the view type the layout places there, so a layout
        // change must keep these indexes in step.
        super(
                bindingComponent,
                root,
                1,
                (Barrier) bindings[14],
                (Barrier) bindings[15],
                (Guideline) bindings[13],
                (IconFont) bindings[10],
                (RoundedImageView) bindings[3],
                (NitroTextView) bindings[11],
                (Guideline) bindings[12],
                (ZStepper) bindings[9],
                (NitroTextView) bindings[8],
                (NitroTextView) bindings[7],
                (NitroTextView) bindings[5],
                (NitroTextView) bindings[6],
                (ImageView) bindings[4]);

        // invalidateAll below replaces this with 0x8, which still passes every mask in
        // executeBindings, so the first pass binds all views.
        this.mDirtyFlags = -1L;
        // Each bound view's lookup tag is cleared once its reference is held here.
        this.imageview.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);

        this.stepperMenuItem.setTag(null);
        this.tvMenuItemCost.setTag(null);
        this.tvMenuItemCostWithoutDiscount.setTag(null);
        this.tvMenuItemTitle.setTag(null);
        this.tvMenuItemTitleDummy.setTag(null);
        this.vegNonVegIcon.setTag(null);

        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);

        // Source id 1 reaches _internalCallbackOnClick, which does not read it because this row
        // has one click target.
        mCallback17 = new ClickCallback(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only bit that triggers the rounded clip setup, and it also lies inside
            // every other mask, so a full invalidation rebinds everything.
            this.mDirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;

        // Only the data variable is accepted; any other id returns false, and a non-null value of
        // another type fails the cast.
        if (BR.data == variableId) {
            setData((CartRecommendationItemViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setData(@Nullable CartRecommendationItemViewModel Data) {
        // Moves the slot-0 observer from the previous view model to this one, so its later
        // property changes arrive through onFieldChange.
        updateRegistration(0, Data);

        this.mData = Data;

        synchronized (this) {
            // Bit 1 lies inside masks 0x9, 0xb and 0xd, so a new view model marks every
            // view-model-driven view dirty.
            this.mDirtyFlags |= 1L;
        }

        // Lets observers of this binding itself learn that data changed.
        notifyPropertyChanged(BR.data);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }

        return onChangeData((CartRecommendationItemViewModel) object, fieldId);
    }

    private boolean onChangeData(CartRecommendationItemViewModel CartRecommendationItemViewModel, int fieldId) {
        // Returning true asks for a rebind; a property other than the three handled here returns
        // false and leaves the views as they are. For example, an idle change sets bit 2, so
        // executeBindings passes only the 0xb mask and rebinds only the click state.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == BR.idle) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == BR.loaderVisibility) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CartRecommendationItemViewModel Data = this.mData;

        // These defaults stay in place when Data is null: strings null, sizes and quantity 0, idle
        // false.
        int imageViewImageHeight = 0;
        int tvMenuItemCostWithoutDiscountVisibility = 0;
        int mboundView1ImageWidth = 0;
        String DataOriginalPrice = null;
        ZStepper.StepperListener DataStepperListener = null;
        String imageViewImageUrl = null;
        String vegNonVegIconUrl = null;
        int tvMenuItemCostWithoutDiscountAdditionalPaintFlags = 0;
        String DataTitle = null;
        boolean DataIsIdle = false;
        String DataMaxLineText = null;
        String DataPrice = null;
        int mboundView2Visibility = 0;
        int stepperMenuItemCount = 0;

        // 0xf covers all four bits; each inner mask adds bits 1 and 8 to the bit of the property
        // it reads.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0x9L) != 0L) {
                if (Data != null) {
                    imageViewImageHeight = Data.getImageHeight();
                    tvMenuItemCostWithoutDiscountVisibility = Data.getUnitPriceVisibility();
                    mboundView1ImageWidth = Data.getImageWidth();
                    DataOriginalPrice = Data.getOriginalPrice();
                    DataStepperListener = Data.getStepperListener();
                    imageViewImageUrl = Data.getImageUrl();
                    vegNonVegIconUrl = Data.getTagImageUrl();
                    tvMenuItemCostWithoutDiscountAdditionalPaintFlags = Data.getPadding();
                    stepperMenuItemCount = Data.getQuantity();
                    DataTitle = Data.getTitle();
                    DataMaxLineText = Data.getMaxLineText();
                    DataPrice = Data.getPrice();
                }

            }
            // 0xd is bits 1, 4 and 8; with no view model the loader container gets 0, which is
            // View.VISIBLE.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (Data != null) {
                    mboundView2Visibility = Data.getLoaderVisibility();
                } else {
                    mboundView2Visibility = 0;
                }
            }
            // 0xb is bits 1, 2 and 8; idle stays false when Data is null, which leaves the row
            // unclickable.
            if ((dirtyFlags & 0xbL) != 0L) {
                if (Data != null) {
                    DataIsIdle = Data.isIdle();
                }
            }
        }

        // Only a new view model or a full invalidation reloads the images, texts, prices and
        // stepper, so a lone idle or loader change does not reload images.
        if ((dirtyFlags & 0x9L) != 0L) {
            ViewBindings.applyStyleRes((View) this.imageview, imageViewImageHeight);
            payments.zomato.ui.android.viewutils.ViewUtils2.loadSizedImage(this.imageview, imageViewImageUrl, null, 0.0f);
            ViewBindings.setViewRadius(this.mboundView1, mboundView1ImageWidth);

            this.stepperMenuItem.setStepperInterface(DataStepperListener);
            this.stepperMenuItem.setCount(stepperMenuItemCount);

            TextViewBindingAdapter.setText(this.tvMenuItemCost, DataPrice);
            TextViewBindingAdapter.setText(this.tvMenuItemCostWithoutDiscount, DataOriginalPrice);

            this.tvMenuItemCostWithoutDiscount.setAdditionalPaintFlags(tvMenuItemCostWithoutDiscountAdditionalPaintFlags);
            this.tvMenuItemCostWithoutDiscount.setVisibility(tvMenuItemCostWithoutDiscountVisibility);
            TextViewBindingAdapter.setText(this.tvMenuItemTitle, DataTitle);
            TextViewBindingAdapter.setText(this.tvMenuItemTitleDummy, DataMaxLineText);

            ViewUtils2.loadImage(this.vegNonVegIcon, vegNonVegIconUrl);
        }
        // Clip radii come from a dimension resource and never from the view model, so they are set
        // only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0L) {
            ViewBindings.setRoundedClip(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.corner_radius_small));
            ViewBindings.setRoundedClip(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.corner_radius_small));
            ViewBindings.setRoundedClip(this.mboundView2, this.mboundView2.getResources().getDimension(R.dimen.corner_radius_small));
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            // setOnClick installs the listener and sets clickable to DataIsIdle, so the row takes
            // taps only while the view model reports idle.
            ViewBindingAdapter.setOnClick(this.mboundView0, this.mCallback17, DataIsIdle);
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            // A lone loaderVisibility change (bit 4) reaches only this step.
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the view model current at tap time rather than the one bound earlier, and does
        // nothing if it is null.
        CartRecommendationItemViewModel cartRecommendationItemViewModel = this.mData;
        boolean callbackArg_object = cartRecommendationItemViewModel != null;

        if (callbackArg_object) {
            cartRecommendationItemViewModel.onItemClicked();
        }
    }
}
