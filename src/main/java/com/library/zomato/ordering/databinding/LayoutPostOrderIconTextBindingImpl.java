/*
 * Binds a PostOrderIconTextViewModel to a clickable row of an icon font glyph, a rounded image and
 * a title, copying text, colours, visibilities and an image URL from the view model on each
 * rebind. setViewModel sets dirty bit 0x1 and schedules a rebind, and executeBindings consumes the
 * bits under the lock. No field is observed, so later changes inside the same view model do not
 * show until setViewModel or invalidateAll runs again. Taps anywhere on the root layout go to the
 * view model's onClick.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.view.View;

import com.library.zomato.ordering.click.ClickCallback;

public class LayoutPostOrderIconTextBindingImpl extends LayoutPostOrderIconTextBinding implements ClickCallback.ClickCallbackHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback12;


    public LayoutPostOrderIconTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root layout at 0, then the image, the title and the icon at 1
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPostOrderIconTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the view model is stored but never registered for change
        // events.
        super(bindingComponent, root, 0
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[3]
            , (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roundedImageView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.library.zomato.ordering.click.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit instead of ORing it in; because 0x2 also passes the 0x3
                // mask, the view model is read again in the same pass.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.library.zomato.ordering.postorder.valet.view.PostOrderIconTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.library.zomato.ordering.postorder.valet.view.PostOrderIconTextViewModel ViewModel) {
        // There is no updateRegistration call, so a rebind happens only when a view model is set,
        // including when the same one is set again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelColor3 = 0;
        java.lang.String viewModelPicUrl = null;
        com.library.zomato.ordering.postorder.valet.view.PostOrderIconTextViewModel viewModel = mViewModel;
        java.lang.String viewModelIconText = null;
        int viewModelVisibility1 = 0;
        int viewModelColor2 = 0;
        java.lang.String viewModelTitle = null;
        int viewModelVisibility = 0;

        // With a null view model, colours and visibilities stay 0 and strings stay null; 0 is
        // View.VISIBLE, so the icon and the image stay shown, and colour 0 is fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.picUrl
                    viewModelPicUrl = viewModel.getImageUrl();
                    // read ViewModel.titleColor
                    viewModelColor3 = viewModel.getTitleColor();
                    // read ViewModel.iconColor
                    viewModelColor2 = viewModel.getIconColor();
                    // read ViewModel.title
                    viewModelTitle = viewModel.getTitleText();
                    // read ViewModel.iconVisibility
                    viewModelVisibility1 = viewModel.getIconVisibility();
                    // read ViewModel.imageVisibility
                    viewModelVisibility = viewModel.getImageVisibility();
                    // read ViewModel.iconText
                    viewModelIconText = viewModel.getIconText();
                }
        }
        // The root gets its listener only when the full-rebind bit is set, which happens after
        // construction or invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icon, viewModelIconText);
            this.icon.setTextColor(viewModelColor2);
            this.icon.setVisibility(viewModelVisibility1);
            this.roundedImageView.setVisibility(viewModelVisibility);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImageOrPlaceholder(this.roundedImageView, viewModelPicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            this.title.setTextColor(viewModelColor3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.library.zomato.ordering.postorder.valet.view.PostOrderIconTextViewModel ViewModel = mViewModel;
        boolean ViewModelJavaLangObjectNull = false;



        // ViewModel.onClick()
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            ViewModel.onClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, which matches the zero observed fields given to the base constructor.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/

}
