/*
 * Binds a HistoryListVM to a history list screen. setViewModel registers the model as observable
 * field 0 and requests a rebind, and a change notification with field id 0 sets the same model
 * bit. executeBindings then reads the adapter, item animator, item decorations and overlay data
 * from the model and applies them to the RecyclerView and the overlay. Both dirty bits fall inside
 * the single 0x3 mask, so any change rebinds all four values together.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.infinity.history.viewmodels.HistoryListVM;
import com.zomato.ui.android.overlay.NitroOverlay;

public class HistoryBindingImpl extends HistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and back icon have ids but no expressions; they keep their tags and are only
        // handed to the base class.
        sViewsWithIds.put(R.id.toolbar_infinity_history, 3);
        sViewsWithIds.put(R.id.if_back, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final NitroOverlay overlay;

    public HistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, list, overlay, then toolbar and back icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, slot 0, used for the view model.
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        setRootTag(root);
        // Starts with only the invalidateAll bit (0x2) set, which the 0x3 mask in executeBindings
        // catches, so the list is bound once the first pass runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 857 is the only variable id accepted, and it maps to the view model.
        if (857 == variableId) {
            setViewModel((HistoryListVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HistoryListVM ViewModel) {
        // Routes the model's property-change callbacks to onFieldChange as local field 0, so they
        // land in onViewModelFieldChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((HistoryListVM) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(HistoryListVM ViewModel, int fieldId) {
        // Only field id 0, which signals that all properties changed, marks the model dirty; a
        // change to a single named property returns false and causes no rebind.
        if (fieldId == 0) {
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
            // Reading and clearing the flags together under the lock keeps any bit set by another
            // thread mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter viewModelCallbacks2 = null;
        androidx.recyclerview.widget.RecyclerView.ItemAnimator viewModelCreateItemAnimator = null;
        com.zomato.ui.android.overlay.NitroOverlayData viewModelOverlay = null;
        com.application.zomato.infinity.history.viewmodels.HistoryListVM viewModel = mViewModel;
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> viewModelCreateItemDecorations = null;

        // 0x3 covers both the model bit and the invalidateAll bit; with a null model the getters
        // are skipped and a null adapter, animator, decoration list and overlay are bound.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                        // read viewModel.callbacks2
                        viewModelCallbacks2 = viewModel.getAdapter();
                        viewModelCreateItemAnimator = viewModel.createItemAnimator();
                        // read viewModel.overlay
                        viewModelOverlay = viewModel.getOverlay();
                        // read viewModel.createItemDecorations()
                        viewModelCreateItemDecorations = viewModel.createItemDecorations();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(viewModelCallbacks2);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRecyclerItemAnimator(this.recyclerView, viewModelCreateItemAnimator);
            // The list from createItemDecorations is handed to addItemDecorations on each pass
            // that reaches this line.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.addItemDecorations(this.recyclerView, viewModelCreateItemDecorations);
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, viewModelOverlay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
