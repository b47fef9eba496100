/*
 * Binds a LoaderErrorVM to a loader and error state layout with an image, a message text, a
 * NoContentView and a progress bar. The model is observed in slot 0, so either a new model or its
 * field-0 change sets bit 0x1, and invalidateAll sets 0x2. executeBindings reads every value from
 * the model and writes all views whenever either bit is set.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.application.zomato.infinity.misc.viewmodels.LoaderErrorVM;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;

public class LayoutLoaderErrorBinding2 extends LoaderErrorBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;

    private final ZTextView textView;

    private long dirtyFlags;

    static {
        includes = null;
        viewIds = null;
    }

    public LayoutLoaderErrorBinding2(DataBindingComponent component, View view) {
        // Five views, each found by binding tag, with no includes or id-only views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewIds));
    }

    private LayoutLoaderErrorBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Super receives bindings[1] as imageView, [4] as emptyView and [2] as progressView, plus
        // one local field slot for the model.
        super(component, view, 1, (AppCompatImageView) bindings[1], (NoContentView) bindings[4], (ProgressBar) bindings[2]);
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ZTextView zTextView = (ZTextView) bindings[3];
        this.textView = zTextView;
        zTextView.setTag(null);
        this.emptyView.setTag(null);
        this.progressView.setTag(null);
        setRootTag(view);
        // Final step, after every view field is assigned, so the first bind can reach all of them.
        this.invalidateAll();
    }

    public void invalidateAll() {

        synchronized (this) {
            // 0x2 alone passes the 0x3 mask, so the first pass writes every view.
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int n, Object o) {
        boolean b = true;
        // Only variable id 857 is handled; other ids return false.
        if (857 == n) {

            setStateViewModel((LoaderErrorVM) o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setStateViewModel(LoaderErrorVM viewModel) {
        // Moves observation to the new model so that its field-0 change reaches onStateChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChange((LoaderErrorVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onStateChange(LoaderErrorVM state, int fieldId) {
        // Only field 0 triggers a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during binding wait for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelItemVisibility = 0;
        int viewModelImageTopMargin = 0;
        ZTextData viewModelTextData = null;

        int viewModelTextVisibility = 0;
        int viewModelImageViewCornerRadius = 0;
        Drawable imageDrawableAndroidDrawableDrawableGetImageAndroidDrawableDrawable = null;
        int viewModelImageStyle = 0;
        String viewModelTextButtonText = null;
        int viewModelItemYPosition = 0;
        int viewModelProgressVisible = 0;
        int viewModelImageVisibility = 0;
        LoaderErrorVM viewModel = this.viewModel;


        // Example: setStateViewModel leaves flags at 0x1, and 0x1 & 0x3 is nonzero, so all values
        // are read; invalidateAll gives 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves every int at 0 and every reference at null; visibility 0 is
                // View.VISIBLE, so all four views are shown empty.
                if (viewModel != null) {
                    // read viewModel.itemVisibility
                    viewModelItemVisibility = viewModel.getOfflineVisibility();
                    // read viewModel.textVisibility
                    viewModelTextVisibility = viewModel.getErrorVisibility();
                    // read viewModel.textData
                    viewModelTextData = viewModel.getMessageData();
                    // read viewModel.imageCornerRadius
                    viewModelImageViewCornerRadius = viewModel.getImageCornerRadius();
                    // read viewModel.imageTopMargin
                    viewModelImageTopMargin = viewModel.getMarginBottom();
                    // read viewModel.progressVisibility
                    viewModelProgressVisible = viewModel.getLoaderVisibility();
                    // read viewModel.itemYPosition
                    viewModelItemYPosition = viewModel.getSpacing();
                    // read viewModel.imageDrawable
                    imageDrawableAndroidDrawableDrawableGetImageAndroidDrawableDrawable = viewModel.getImageDrawable();
                    // read viewModel.textButtonText
                    viewModelTextButtonText = viewModel.getActionText();
                    // read viewModel.imageStyle
                    viewModelImageStyle = viewModel.getImageStyle();
                    // read viewModel.imageVisibility
                    viewModelImageVisibility = viewModel.getErrorStateVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setViewRadius(this.imageView, viewModelImageViewCornerRadius);
            ViewBindings.applyStyleRes(this.imageView, viewModelImageStyle);
            // The image's top margin comes from getSpacing, cast to float.
            ViewBindings.setTopMargin(this.imageView, (float) viewModelItemYPosition);
            ImageViewBindingAdapter.setImageDrawable(this.imageView, imageDrawableAndroidDrawableDrawableGetImageAndroidDrawableDrawable);
            this.imageView.setVisibility(viewModelImageVisibility);
            ViewBindings.setTextData(this.textView, viewModelTextData);
            this.textView.setVisibility(viewModelTextVisibility);
            // The NoContentView receives the getMarginBottom value through its int setter and the
            // action text as its message.
            this.emptyView.setImageDrawable(viewModelImageTopMargin);
            this.emptyView.setMessage(viewModelTextButtonText);
            this.emptyView.setVisibility(viewModelItemVisibility);
            this.progressView.setVisibility(viewModelProgressVisible);
        }
    }

}
