/*
 * Feeds an ItemViewModel's ButtonData to a single SocialWideButton and routes the button's clicks
 * back to the model. The constructor creates one PositionClickListener with id 1 that calls
 * onItemClick on this binding. invalidateAll marks bit 0x2, so the first executeBindings attaches
 * that listener. setData or a whole-object change sets bit 0x1, after which executeBindings reads
 * getData again and hands the result to the button.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttons.SocialWideButton;
import com.zomato.ui.android.clicklistener.PositionClickListener;

public class SocialWideButtonBindingImpl extends SocialWideButtonBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2. Bit 0x1 means
     * data changed, and 0x2 means a full refresh.
     */
    private long mDirtyFlags = -1;
    private final SocialWideButton button;
    private final View.OnClickListener clickListener;

    public SocialWideButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SocialWideButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.button = (SocialWideButton) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        // Runs after clickListener is created, so the first bind, triggered by bit 0x2, can attach
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setData((SocialWideButton.ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setData(SocialWideButton.ItemViewModel data) {
        // Observes the new model in slot 0 so that a whole-object change on it reaches
        // onChangeData.
        updateRegistration(0, data);
        this.data = data;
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
                return onChangeData((SocialWideButton.ItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(SocialWideButton.ItemViewModel data, int fieldId) {
        // Only whole-object changes are tracked. A single-property notification returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        SocialWideButton.ButtonData dataData = null;
        SocialWideButton.ItemViewModel data = this.data;

        // Either bit causes getData to be read again. With a null model, null is passed to the
        // button.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.data
                dataData = data.getData();
            }
        }
        // The listener is attached only on a full refresh, since it never changes after
        // construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setData(dataData);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        SocialWideButton.ItemViewModel data = this.data;
        boolean dataNotNull = (data) != (null);

        // The model is read at click time, so a click after setData(null) does nothing.
        if (dataNotNull) {
            data.notifyCallback();
        }
    }
}
