/*
 * Concrete binding for the image layout: it maps a root frame and one image view, then binds the
 * view model's click listener, width and image URL to that image. It follows the same dirty-flag
 * cycle as the other item bindings. Bit 1 marks view model changes and bit 2 a full rebind, and
 * both are cleared under the object lock when executeBindings runs.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ImageViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class LayoutCtlBindingImpl extends LayoutCtlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Bit 1 is set when the view model is set or changes; bit 2 is the full invalidation bit and
     * the only one that reapplies the corner radius.
     */
    private long mDirtyFlags;

    public LayoutCtlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root FrameLayout at 0 and the ImageView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutCtlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for observing the view model; no public views are passed to
        // the superclass.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2; executeBindings treats that as a full rebind because 2 falls inside
            // mask 3 and matches mask 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 857 is the single variable id accepted; other ids return false.
        if (857 == variableId) {
            setViewModel((ImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ImageViewModel ViewModel) {
        // Observes the new model as field 0, so its field id 0 notifications set bit 1 through
        // onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ImageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(ImageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener viewModelClickListener;
        int viewModelLayoutId;
        String viewModelImageUrl;
        viewModelClickListener = null;
        // With a null view model the width stays 0, the listener null and the URL null, and these
        // values are still applied to the image.
        viewModelLayoutId = 0;
        viewModelImageUrl = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ImageViewModel ViewModel = this.mViewModel;
        if (((dirtyFlags & 3L) != 0)) {
            if (ViewModel != null) {
                viewModelImageUrl = ViewModel.getImageUrl();
                // getLayoutId supplies the number handed to setViewWidth below.
                viewModelLayoutId = ViewModel.getLayoutId();

                viewModelClickListener = ViewModel.getClickListener();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            this.mboundView1.setOnClickListener(viewModelClickListener);
            // Width, listener and image are reapplied together whenever bit 1 or bit 2 is set.
            ViewBindings.setViewWidth(this.mboundView1, viewModelLayoutId);
            ViewUtils2.loadImage(this.mboundView1, viewModelImageUrl);
        }
        // the corner radius is only applied on a full rebind
        if ((dirtyFlags & 2L) != 0) {
            // Reads corner_radius_small from resources at bind time; a setViewModel call alone
            // leaves the flags at 1, and 1 & 2 = 0, so this step is skipped then.
            ViewBindings.setRoundedClip(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }
}
