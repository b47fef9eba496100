/*
 * Binds a SingleTileViewModel to a tile made of a FrameLayout wrapping a ZRoundedImageView. The
 * model is observed as local field 0. A whole-model change sets bit 0x1, an imageUrl notification
 * sets 0x2, and a full rebind sets 0x4. executeBindings applies the image height and loads the
 * image URL according to those bits, and it attaches the tile's click listener on a full rebind.
 * Tapping anywhere on the tile calls onClick on the current model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.home.rv.singletile.SingleTileViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZRoundedImageView;

public class SingleTileItemBindingImpl extends SingleTileItemBinding implements ClickListener.ClickHandler {

    private final android.view.View.OnClickListener tileClickCallback;

    /**
     * Bits: 0x1 model replaced or all properties changed, 0x2 imageUrl changed, 0x4 full rebind.
     * The constructor narrows the initial all-ones value to 0x4.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootLayout;

    private final ZRoundedImageView imageView;

    public SingleTileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of views looked up: the FrameLayout root and the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTileItemBindingImpl(DataBindingComponent bindingComponent, View root,

                                      Object[] bindings) {
        super(bindingComponent, root, 1
        );

        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        imageView = (ZRoundedImageView) bindings[1];
        imageView.setTag(null);
        setRootTag(root);
        tileClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of every mask in executeBindings, so it alone re-applies height, image
            // and listener.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SingleTileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SingleTileViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChanged((SingleTileViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Example: a BR.imageUrl notification sets 0x2. Then 0x2 & 0x5 is zero, so the height is left
     * as is, while 0x2 & 0x7 is nonzero, so the image is reloaded. Other property ids return false
     * and cause no rebind.
     */
    private boolean onViewModelFieldChanged(SingleTileViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelImageHeight = 0;
        java.lang.String viewModelImageUrl = null;
        com.library.tonguestun.faworderingsdk.home.rv.singletile.SingleTileViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {


            // The image height has no property bit of its own, so it is re-read only when the
            // model is replaced or all properties change (0x1), or on a full rebind (0x4).
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageHeight
                    viewModelImageHeight = viewModel.getImageHeight();
                }
            }

            // The URL sits under the outer 0x7 check only, so any of the three bits reloads the
            // image.
            if (viewModel != null) {
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel.getImageUrl();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // The whole tile root is clickable, and the listener is attached only on a full
            // rebind.
            this.rootLayout.setOnClickListener(tileClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no model bound, a height of 0 is applied.
            ViewBindings.setViewHeight(this.imageView, viewModelImageHeight);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When no model is bound, a null URL is passed.
            ViewUtils2.loadImageOrPlaceholder(this.imageView, viewModelImageUrl);
        }
    }

    /**
     * With no model bound, the tap does nothing; sourceId is not examined.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg0) {
        SingleTileViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }

}
