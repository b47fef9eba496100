/*
 * Binds an InfinityQRVM to the QR item: a bitmap goes to the image and three text values go to the
 * text views. setViewModel registers the model and sets bit 1, a change on field id 519 sets bit
 * 2, and invalidateAll sets bit 4. executeBindings applies the bitmap under mask 7 and the texts
 * under mask 5, so a field-519 change redraws only the image.
 */
package com.application.zomato.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.infinity.confirmation.viewmodels.InfinityQRVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;

public class ListItemInfinityQrBinding2 extends ListItemInfinityQrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public ListItemInfinityQrBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, ListItemInfinityQrBinding2.sIncludes, ListItemInfinityQrBinding2.sViewsWithIds));
    }

    private ListItemInfinityQrBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot order from mapBindings is 0 root, 1 footer, 2 image, 3 description and 4 title. One
        // observable local field holds the model.
        super(bindingComponent, root, 1, ((AppCompatImageView) bindings[2]), ((ZTextView) bindings[4]), ((ZTextView) bindings[3]), ((ZTextView) bindings[1]));
        this.qrImage.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is in both mask 5 and mask 7, so every view is refreshed.
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 857 is handled; any other id returns false as not handled.
        if(857 == variableId) {
            this.setViewModel(((InfinityQRVM)variable));
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(@Nullable InfinityQRVM viewModel) {
        // Moves the change listener in local slot 0 onto the new model; passing null removes it.
        this.updateRegistration(0, viewModel);
        this.qrViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onViewModelChanged(((InfinityQRVM)observable), fieldId);
            }
        }

        return false;
    }

    private boolean onViewModelChanged(InfinityQRVM viewModel, int fieldId) {
        // Field id 0 sets bit 1 for a full rebind, and 519 sets bit 2 for the image alone. Other
        // ids return false and cause no rebind.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        if(fieldId == 519) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        InfinityQRVM viewModel = this.qrViewModel;

        Bitmap qrBitmap = null;
        String title = null;
        ZTextData footerData = null;
        ZTextData descriptionData = null;
        // Example: dirtyFlags 2 gives 2 & 7 = 2 and 2 & 5 = 0, so only getQrBitmap() is read and
        // the texts keep their current values.
        if((dirtyFlags & 7) != 0) {
            if(viewModel != null) {
                qrBitmap = viewModel.getQrBitmap();
            }

            if((dirtyFlags & 5) != 0 && viewModel != null) {
                // The title view gets otpText() as a plain String, while the description view gets
                // titleTextData() and the footer view gets subtitleTextData().
                title = viewModel.otpText();
                footerData = viewModel.subtitleTextData();
                descriptionData = viewModel.titleTextData();
            }
        }

        if((dirtyFlags & 7) != 0) {
            // With a null model, the image receives a null bitmap and the three text views receive
            // null values.
            ViewBindings.setImageBitmapCompat(this.qrImage, qrBitmap);
        }

        if((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewBindings.setTextData(this.descriptionText, descriptionData);
            ViewBindings.setTextData(this.footerText, footerData);
        }
    }
}
