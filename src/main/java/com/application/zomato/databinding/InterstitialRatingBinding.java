/*
 * Pushes a RatingStreakItemViewModel's values onto an InterstitialRatingBlock that is the layout's
 * root view. setViewModel and onChangeViewModel only set bits in mDirtyFlags. executeBindings
 * later takes and clears those bits and calls only the block setters whose bits are set. Bit 0x1
 * means the view model object was replaced, bits 0x2 to 0x40 each stand for one observed field id,
 * and 0x80 means everything must be rebound.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.rating.InterstitialRatingBlock;

public class InterstitialRatingBinding extends RatingBlockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final InterstitialRatingBlock mRatingBlock;

    public InterstitialRatingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array whose slot 0 is the root view, which the private
        // constructor casts to InterstitialRatingBlock.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private InterstitialRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mDirtyFlags = -1;
        this.mRatingBlock = (InterstitialRatingBlock) bindings[0];
        this.mRatingBlock.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 set above with only bit 0x80, which every write mask
        // contains, so the first executeBindings runs all six setters.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 155 is taken; any other id changes nothing and returns false.
        if (155 == variableId) {
            setViewModel((com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakItemViewModel ViewModel) {
        // Local field id 0 is the slot whose property changes reach onFieldChange case 0 below.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model, null included, reruns all six
            // setters; with null they get the defaults 0 or null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakItemViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed property as dirty
    private boolean onChangeViewModel(com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakItemViewModel ViewModel, int fieldId) {
        // Field id 0 counts as a whole-object change and sets 0x1 like a new view model; each
        // other id sets one bit, and an unknown id returns false so nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 876) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 272) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 380) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 532) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 525) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 526) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands while views are being
            // updated sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float ratingValue = 0;
        java.lang.String ratingColorTint = null;
        int widthValue = 0;
        int marginEndValue = 0;
        int heightValue = 0;
        com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakItemViewModel viewModel = this.viewModel;
        java.lang.String ratingColorTypeJavaLangStringViewModel = null;

        if ((dirtyFlags & 0xffL) != 0) {


                // Worked case: field id 876 fires, so dirtyFlags is 0x2; 0x2 & 0x83 is nonzero, so
                // only getBarWidth is read and only setInterstitialBlockMinWidth runs below, since
                // 0x2 masked with 0x89, 0x85, 0x91, 0xa1 or 0xc1 gives zero.
                if ((dirtyFlags & 0x83L) != 0 && viewModel != null) {
                    // read ViewModel.width
                    widthValue = viewModel.getBarWidth();
                }


                // Mask 0x89 pairs bit 0x8 (field id 380) with 0x1 and 0x80; the value read here
                // becomes the end margin set through ViewBindings.setMarginEnd.
                if ((dirtyFlags & 0x89L) != 0 && viewModel != null) {
                    // read ViewModel.marginEnd
                    marginEndValue = viewModel.getBottomPadding();
                }


                if ((dirtyFlags & 0x85L) != 0 && viewModel != null) {
                    // read ViewModel.height
                    heightValue = viewModel.getBarSpacing();
                }


                if ((dirtyFlags & 0x91L) != 0 && viewModel != null) {
                    // read ViewModel.ratingValue
                    ratingValue = viewModel.getRatingValue();
                }


                if ((dirtyFlags & 0xa1L) != 0 && viewModel != null) {
                    // read ViewModel.ratingColor
                    ratingColorTint = viewModel.getTint();
                }


                if ((dirtyFlags & 0xc1L) != 0 && viewModel != null) {
                    // read ViewModel.ratingColorType
                    ratingColorTypeJavaLangStringViewModel = viewModel.getType();
                }
        }
        // Each write check repeats its read mask, so a view is touched only when its value was
        // just read, or is given the default when viewModel is null.
        if ((dirtyFlags & 0x83L) != 0) {

            this.mRatingBlock.setInterstitialBlockMinWidth(widthValue);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.mRatingBlock.setInterstitialBlockMinHeight(heightValue);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setMarginEnd(this.mRatingBlock, marginEndValue);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mRatingBlock.setInterstitialRating(ratingValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mRatingBlock.setInterstitialRatingColorTint(ratingColorTint);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mRatingBlock.setInterstitialRatingColorType(ratingColorTypeJavaLangStringViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
