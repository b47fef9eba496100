/*
 * Binds a PostOrderHeaderViewModel to a header layout of a back icon, a title and an action
 * button, putting the view model's title and action text into the two text views and sending taps
 * on all three views back to the view model. Calling setViewModel, or a whole-object change
 * notification from the observed view model, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and does only the work they
 * select. Click listeners are created once in the constructor and attached only on a full rebind,
 * while text is refreshed whenever any bit is pending.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.view.View;

import com.library.zomato.ordering.click.ClickCallback;

public class LayoutPostOrderHeaderBindingImpl extends LayoutPostOrderHeaderBinding implements ClickCallback.ClickCallbackHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback19;

    public LayoutPostOrderHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four bound views are mapped from the root: index 0 is the root ConstraintLayout, and 1
        // to 3 are the back icon, the title and the action button, as the casts in the other
        // constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPostOrderHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the view model, in slot 0, is watched.
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.backIcon.setTag(null);
        this.headerTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.library.zomato.ordering.click.ClickCallback(this, 3);
        mCallback18 = new com.library.zomato.ordering.click.ClickCallback(this, 1);
        mCallback19 = new com.library.zomato.ordering.click.ClickCallback(this, 2);
        // Leaves a full rebind pending, so the first executeBindings attaches the listeners as
        // well as the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending view model bit is dropped; 0x2 still
                // matches the 0x3 mask, so the text is read again anyway.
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
            setViewModel((com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderViewModel ViewModel) {
        // Registers the new view model as observed field 0, so its later change notifications
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the view model dirty; a change to a single
        // property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelActionText = null;

        // Mask 0x3 reads the view model when either bit is set; with a null view model both
        // strings stay null and are passed to the text views as they are.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                    // read ViewModel.actionText
                    viewModelActionText = viewModel.getActionText();
                }
        }
        // Example: after only setViewModel the flags are 0x1, and 0x1 & 0x2 is 0, so the listeners
        // are left alone; 0x1 & 0x3 is non-zero, so the text still updates.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback20);
            this.backIcon.setOnClickListener(mCallback18);
            this.headerTitle.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelActionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, viewModelTitleText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean ViewModelJavaLangObjectNull = false;
        // The view model is copied into a local once, so the null check and the call use the same
        // reference even if setViewModel runs in between.
        com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderViewModel ViewModel = mViewModel;
        boolean ViewModelJavaLangObjectNull1 = false;



        // Source 1 is the back icon, 2 the title and 3 the action button; the title and the action
        // button both call onDeeplinkClick, and a null view model makes any tap do nothing.
        switch(sourceId) {
            case 1: {
                // ViewModel.onActionClick()
                ViewModelJavaLangObjectNull1 = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull1) {


                    ViewModel.onActionClick();
                }
                break;
            }
            case 2: {
                // ViewModel.onDeeplinkClick()
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.onDeeplinkClick();
                }
                break;
            }
            case 3: {
                // ViewModel.onDeeplinkClick()
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.onDeeplinkClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/

}
