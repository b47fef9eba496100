/*
 * Keeps the cancellation sheet's views in step with a CancellationViewModel. setViewModel
 * subscribes to the model in observable slot 0 and marks it dirty. Property changes from the model
 * come back through onFieldChange and set narrower bits. executeBindings then reads only the
 * getters whose bits are set and writes the results into the title, the confirm button and the
 * RecyclerView. mCallback47 is the confirm button's click listener and is built with this binding
 * as its callback; onItemClick asks the current model to notifySelection. Reads and writes of
 * mDirtyFlags in the methods run under synchronized(this).
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.infinity.confirmation.viewmodels.CancellationViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class CancellationReasonBindingImpl extends CancellationReasonBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is found by id, in slot 4; the root, title, RecyclerView and
        // button fill slots 0 to 3 from their layout tags.
        sViewsWithIds.put(R.id.pb_cancel_reasons, 4);
    }

    public CancellationReasonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CancellationReasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setViewModel uses it for the model.
        super(bindingComponent, root, 1
            , (ZButton) bindings[3]
            , (ProgressBar) bindings[4]
            , (ZTextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // root and recyclerView have no public field in the base class, so this class keeps them
        // in private fields.
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new ItemClickListener(this, 1);
        // Sets 0x8 so the first pass attaches the click listener and, because 0x8 is inside the
        // 0x9, 0xb and 0xd masks, also binds every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit and the only bit that makes executeBindings set the
            // click listener.
            mDirtyFlags = 0x8L;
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
        // 857 is the only variable id accepted; any other id returns false and is ignored.
        if (857 == variableId) {
            setViewModel((CancellationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CancellationViewModel ViewModel) {
        // Moves the observable subscription in slot 0 from the old model to the new one before
        // storing it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 means the model itself changed, so the next pass re-reads every model value.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 857 changed, then schedules a rebind.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((CancellationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChange(CancellationViewModel ViewModel, int fieldId) {
        // fieldId 0 is a change to the whole model and is treated like a new model; 793 and 88 set
        // the bits that refresh only the title or only the button text; any other id returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 793) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one step, so a change flagged during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CancellationViewModel viewModel = mViewModel;
        java.lang.String viewModelActionText = null;
        UniversalAdapter viewModelCallbacks2 = null;
        androidx.recyclerview.widget.RecyclerView.ItemAnimator viewModelCreateItemDecoration = null;
        java.lang.String viewModelConfirmationMessage = null;

        // Bits are 0x1 model, 0x2 field 793, 0x4 field 88 and 0x8 full refresh. Example: after
        // only field 793 changes, flags are 0x2. 0x2 & 0xb is nonzero, so the title is read, while
        // 0x9 and 0xd give zero, so the adapter and the button text are left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // With no model the locals stay null, and the views below are given null values.
                if (viewModel != null) {
                    // read viewModel.callbacks2
                    viewModelCallbacks2 = viewModel.getAdapter();
                    // read viewModel.createItemDecoration()
                    viewModelCreateItemDecoration = viewModel.createItemDecoration();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmationMessage
                    viewModelConfirmationMessage = viewModel.getConfirmationMessage();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.actionText
                    viewModelActionText = viewModel.getButtonText();
                }
            }
        }
        // Only a full refresh sets the listener; the same listener object is attached each time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.confirmButton.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, viewModelActionText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The adapter and the item animator are replaced together whenever the model changes
            // or a full refresh runs.
            this.recyclerView.setAdapter(viewModelCallbacks2);
            ViewBindings.setRecyclerItemAnimator(this.recyclerView, viewModelCreateItemDecoration);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelConfirmationMessage);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View clickedView) {
        // Reads mViewModel at click time, so a click goes to the model bound at that moment, or
        // does nothing if none is bound; position and clickedView are not used.
        CancellationViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel != null) ? true : false;
        if (viewModelNotNull) {
            viewModel.notifySelection();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Built once in the constructor, with this binding as its callback and 1 as its id.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final ConstraintLayout root;
    private final RecyclerView recyclerView;
}
