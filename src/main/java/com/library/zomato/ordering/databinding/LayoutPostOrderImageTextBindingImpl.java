/*
 * Binds a PostOrderImageTextViewModel to a row with a rounded image, a title, a subtitle and a
 * tappable icon text view, copying text, colours, visibilities, an image URL and a start drawable
 * from the view model on each rebind. setViewModel sets dirty bit 0x1 and schedules a rebind, and
 * executeBindings consumes the bits under the lock. No field is observed, so changes inside the
 * current view model show only after setViewModel or invalidateAll. Taps on the icon view go to
 * the view model's onActionClick.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.view.View;

import com.library.zomato.ordering.click.ClickCallback;

public class LayoutPostOrderImageTextBindingImpl extends LayoutPostOrderImageTextBinding implements ClickCallback.ClickCallbackHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;


    public LayoutPostOrderImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five views are mapped: the root at 0, then the image, the title, the subtitle and the
        // icon at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPostOrderImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the view model is never registered for change events.
        super(bindingComponent, root, 0
            , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
            , (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roundedImageView.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.library.zomato.ordering.click.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-rebind bit; 0x2 also passes the 0x3 mask, so
                // the view model is read again in the same pass.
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
            setViewModel((com.library.zomato.ordering.postorder.valet.view.PostOrderImageTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.library.zomato.ordering.postorder.valet.view.PostOrderImageTextViewModel ViewModel) {
        // There is no equality check or registration, so setting the same view model again still
        // causes a full reread.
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
        java.lang.String viewModelIconText = null;
        int viewModelColor5 = 0;
        java.lang.String viewModelPicUrl = null;
        int viewModelVisibility3 = 0;
        int wiewModelVisibility41 = 0;
        int viewModelVisibility1 = 0;
        int viewModelColor = 0;
        com.library.zomato.ordering.postorder.valet.view.PostOrderImageTextViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelPostfixIcon = null;
        java.lang.String viewModelSubTitle = null;
        int viewModelColor4 = 0;

        // With a null view model, every colour and visibility stays 0 and every string stays null;
        // 0 is View.VISIBLE, so all four views stay shown, and colour 0 is transparent.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.picUrl
                    viewModelPicUrl = viewModel.getImageUrl();
                    // read ViewModel.iconText
                    viewModelIconText = viewModel.getActionText();
                    // read ViewModel.titleColor
                    viewModelColor5 = viewModel.getTitleColor();
                    // read ViewModel.iconColor
                    viewModelColor4 = viewModel.getActionColor();
                    // read ViewModel.title
                    viewModelTitle = viewModel.getTitleText();
                    // read ViewModel.subtitleVisibility
                    viewModelVisibility3 = viewModel.getSubtitleVisibility();
                    // read ViewModel.titleVisibility
                    viewModelColor3 = viewModel.getTitleVisibility();
                    // read ViewModel.imageVisibility
                    wiewModelVisibility41 = viewModel.getImageVisibility();
                    // read ViewModel.subtitleColor
                    viewModelColor = viewModel.getSubtitleColor();
                    // read ViewModel.postfixIcon
                    viewModelPostfixIcon = viewModel.getPrefixIconText();
                    // read ViewModel.subtitle
                    viewModelSubTitle = viewModel.getSubtitleText();
                    // read ViewModel.iconVisibility
                    viewModelVisibility1 = viewModel.getActionVisibility();
                }
        }
        // The icon gets its listener only on a full rebind, which happens after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.icon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icon, viewModelIconText);
            this.icon.setTextColor(viewModelColor4);
            this.icon.setVisibility(viewModelVisibility1);
            // The string read from getPrefixIconText becomes the icon's start drawable, set after
            // its text, colour and visibility.
            this.icon.setTextDrawableStart(viewModelPostfixIcon);
            this.roundedImageView.setVisibility(wiewModelVisibility41);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImageOrPlaceholder(this.roundedImageView, viewModelPicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubTitle);
            this.subtitle.setTextColor(viewModelColor);
            this.subtitle.setVisibility(viewModelVisibility3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            this.title.setTextColor(viewModelColor5);
            this.title.setVisibility(viewModelColor3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.library.zomato.ordering.postorder.valet.view.PostOrderImageTextViewModel ViewModel = mViewModel;
        boolean ViewModelJavaLangObjectNull = false;



        // ViewModel.onClick()
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            ViewModel.onActionClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, in line with the zero observed fields given to the base constructor.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/

}
