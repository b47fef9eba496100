/*
 * Pushes a UserSnippetViewModel and two of its listeners onto one NitroUserSnippet view.
 * setViewModel registers the model and sets bit 0x1. onViewModel sets 0x2 or 0x4 when the model
 * reports that its follow or snippet click listener changed, and invalidateAll sets 0x8.
 * executeBindings copies and clears these bits and calls only the setters whose masks match. The
 * whole model goes to setCompleteSnippetData only on the model or invalidate bits, while each
 * listener is also refreshed on its own bit.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;

public class UserSnippetBindingImpl extends UserSnippetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public UserSnippetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped: the layout root is itself the NitroUserSnippet and arrives as
        // bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private UserSnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet) bindings[0]
            );
        this.userSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets pending bits to 0x8, which every mask in executeBindings contains, so all
                // three setters run on the next pass.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel ViewModel) {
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
                return onViewModel((com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModel(com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel ViewModel, int fieldId) {
        // A notification for any other property id returns false and leaves the view untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.followClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.snippetClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // With a null model both listeners stay null and are applied as null.
        com.zomato.zdatakit.callbacks.ClickListener viewModelSnippetClickListener = null;
        com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel viewModel = this.mViewModel;
        com.zomato.ui.android.buttons.FollowButton.FollowClickListener viewModelFollowClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd = 0x1 | 0x4 | 0x8 and 0xb = 0x1 | 0x2 | 0x8. For example, a follow listener
                // notification (0x2) matches only 0xb, so only setFollowButtonClickInterface runs.
                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    // read viewModel.snippetClickListener
                    viewModelSnippetClickListener = viewModel.getUserClickListener();
                }


                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.followClickListener
                    viewModelFollowClickListener = viewModel.getFollowButtonListener();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.userSnippet.setFollowButtonClickInterface(viewModelFollowClickListener);
        }
        // 0x9 has no property bit, so setCompleteSnippetData runs only when the model is set or
        // everything is invalidated, and it may receive null. On a full pass it runs after the
        // follow listener is set and before the snippet listener.
        if ((dirtyFlags & 0x9L) != 0) {

            this.userSnippet.setCompleteSnippetData(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.userSnippet.setSnippetClickListener(viewModelSnippetClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.followClickListener
        flag 2 (0x4L): viewModel.snippetClickListener
        flag 3 (0x8L): null
flag mapping end*/
}
