/*
 * Binds a RestaurantPhotoViewModel to a rounded image: the model's thumbnail URL is loaded into
 * the image, and a click on the image calls the model's onPhotoClicked. Only whole-model changes
 * are observed. The click listener is attached once, on the full rebind that the constructor
 * triggers.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.RestaurantPhotoViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import payments.zomato.ui.android.viewutils.ViewUtils2;

public class RoundedImageBindingImpl extends RoundedImageBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new model or a whole-model change (field id 0), and bit 2 marks a full rebind.
     * The starting value of -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public RoundedImageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private RoundedImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 1 is the image view and index 0 the FrameLayout stored as containerLayout.
        super(bindingComponent, view, 1, (RoundedImageView) bindings[1], (FrameLayout) bindings[0]);
        this.imageView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (857 != variableId) {
            return false;
        }
        setViewModel((RestaurantPhotoViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(RestaurantPhotoViewModel restaurantPhotoViewModel) {
        updateRegistration(0, restaurantPhotoViewModel);
        this.mViewModel = restaurantPhotoViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((RestaurantPhotoViewModel) object, fieldId);
    }

    private boolean onViewModelChanged(RestaurantPhotoViewModel restaurantPhotoViewModel, int fieldId) {
        // Other field ids return false, so property-level notifications do not reload the image.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RestaurantPhotoViewModel restaurantPhotoViewModel = this.mViewModel;
        String thumbUrl = null;
        // Mask 3 is 2|1. With a null model thumbUrl stays null, and that null is still passed to
        // loadSizedImage.
        if ((flags & 3) != 0 && restaurantPhotoViewModel != null) {
            thumbUrl = restaurantPhotoViewModel.getThumbUrl();
        }
        if ((flags & 2) != 0) {
            // Set only on a full rebind. The callback reads mViewModel at click time, so swapping
            // models needs no re-attach.
            this.imageView.setOnClickListener(this.clickListener);
        }
        if ((flags & 3) != 0) {
            // Every pass with bit 1 or 2 reloads the image, passing a null second string argument
            // and 0.0f as the last argument.
            ViewUtils2.loadSizedImage(this.imageView, thumbUrl, (String) null, 0.0f);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        RestaurantPhotoViewModel restaurantPhotoViewModel = this.mViewModel;
        boolean hasViewModel = restaurantPhotoViewModel != null;
        if (hasViewModel) {
            restaurantPhotoViewModel.onPhotoClicked();
        }
    }
}
