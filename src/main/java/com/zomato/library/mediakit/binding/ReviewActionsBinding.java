/*
 * Binds a four-view action row to a ReviewActionsViewModel and forwards taps on three of those
 * views to the model. The constructor maps the views and creates one ClickListener for each
 * tappable view, with source ids 1 to 3. It then calls invalidateAll, which schedules
 * executeBindings to attach those listeners once. setViewModel and whole-model notifications only
 * set bit 0x1, and executeBindings does not act on that bit. onClick reads mViewModel when the tap
 * happens, so it reaches whichever model is set at that moment. mDirtyFlags is shared between the
 * setters and executeBindings under the lock on this binding.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewActionsViewModel;
import com.zomato.ui.lib.atom.ZButton;

public class ReviewActionsBinding extends MyReviewOptionsBinding
    implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mRoot;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ReviewActionsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views from the tagged layout. The private constructor expects
        // the root at index 0, rightLayout at 1, leftLayout at 2 and submitButton at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReviewActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ZButton) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.submitButton.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        // Each listener carries the source id that onClick switches on. executeBindings puts id 1
        // on rightLayout, id 2 on leftLayout and id 3 on submitButton.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // This call must come after the listener fields are set, because the pass it schedules
        // attaches them. It also replaces the all-ones initial value of mDirtyFlags with just the
        // initial-binding bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, whether it is the model bit 0x1 or the initial
            // bit 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false without changing state. A
        // value of the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReviewActionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewActionsViewModel viewModel) {
        // Registers the new model under local field 0 so that its property notifications reach
        // onFieldChange. Passing null drops the observation of the previous model.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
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
                return onChangeViewModel((ReviewActionsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewActionsViewModel ViewModel, int fieldId) {
        // Only the whole-model notification marks the binding dirty. Single-property notifications
        // return false and cause no rebind, since this layout reads no model properties.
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
            // The flags are copied and zeroed in one locked step. Bits set while this pass runs
            // therefore wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ReviewActionsViewModel viewModel = mViewModel;

        // Only the initial-binding bit attaches listeners. A model swap, which sets bit 0x1 alone,
        // runs this method without touching the views.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(mCallback3);
            this.leftLayout.setOnClickListener(mCallback2);
            this.rightLayout.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // When no model is set, a tap does nothing in every case. For example, tapping leftLayout
        // fires source id 2, which calls onReplyAction on the model set at that moment.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ReviewActionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDeleteAction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ReviewActionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onReplyAction();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ReviewActionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEditAction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding of the click listeners
    flag mapping end*/
}
