/*
 * Ties a PostOrderTagViewModel to the tag text view, writing its tag text and forwarding clicks to
 * it. mDirtyFlags records pending work: bit 1 for a new view model and bit 2 for a full refresh.
 * setViewModel and invalidateAll set bits and call requestRebind. executeBindings later takes and
 * clears the bits under the same lock and applies only what they call for.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.click.ClickCallback;
import com.library.zomato.ordering.postorder.valet.view.PostOrderTagViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutPostOrderTagsBindingImpl extends LayoutPostOrderTagsBinding implements ClickCallback.ClickCallbackHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback23;
    private long mDirtyFlags = -1;

    public LayoutPostOrderTagsBindingImpl(@Nullable DataBindingComponent fVar, @NonNull View view) {
        // The 1 makes mapBindings collect one bound view, which is read back as objArr[0].
        this(fVar, view, ViewDataBinding.mapBindings(fVar, view, 1, sIncludes, sViewsWithIds));
    }

    private LayoutPostOrderTagsBindingImpl(DataBindingComponent fVar, View view, Object[] objArr) {
        super(fVar, view, 0, (ZTextView) objArr[0]);
        this.tagItem.setTag(null);
        setRootTag(view);
        this.mCallback23 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, since bit 2 also makes executeBindings redo
            // what bit 1 would.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Any other id returns false, so a generic caller knows the variable was not taken.
        if (BR.viewModel == variableId) {
            variableSet = true;
            setViewModel((PostOrderTagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PostOrderTagViewModel postOrderTagViewModel) {
        this.mViewModel = postOrderTagViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PostOrderTagViewModel postOrderTagViewModel = this.mViewModel;
        String tagText = null;
        // Example: after only setViewModel the flags are 1, giving 1, so the text is rewritten but
        // the listener is not reattached. After invalidateAll they are 2, so both run.
        long viewModelFlags = 3 & dirtyFlags;
        // A null view model leaves tagText null, which clears the shown text.
        if (!(viewModelFlags == 0 || postOrderTagViewModel == null)) {
            tagText = postOrderTagViewModel.getTagText();
        }
        if ((dirtyFlags & 2) != 0) {
            this.tagItem.setOnClickListener(this.mCallback23);
        }
        if (viewModelFlags != 0) {
            TextViewBindingAdapter.setText(this.tagItem, tagText);
        }
    }

    /**
     * The id is ignored, as only one view is clickable here; a click with no view model set does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        PostOrderTagViewModel postOrderTagViewModel = this.mViewModel;
        if (postOrderTagViewModel != null) {
            postOrderTagViewModel.onClick();
        }
    }
}
