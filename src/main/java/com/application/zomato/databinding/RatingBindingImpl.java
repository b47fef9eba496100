/*
 * Binds an InfinityRatingViewModel to a rating screen that includes a loader/error layout. The
 * model feeds the RecyclerView's adapter and item animator, and the LoaderErrorVM it returns from
 * getCallbacks2 feeds the included LoaderErrorBinding. Two observables are tracked, the
 * loader/error model in slot 0 and the rating model in slot 1, each setting its own dirty bit.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * the included binding so parent and child stay in step.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.LoaderErrorVM;
import com.application.zomato.infinity.rating.viewmodels.InfinityRatingViewModel;

public class RatingBindingImpl extends RatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the view at slot 0 includes layout_loader_error, whose binding goes into
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_loader_error"},
            new int[]{2}, new int[]{R.layout.layout_loader_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_infinity_rating, 3);
        sViewsWithIds.put(R.id.if_back, 4);
        sViewsWithIds.put(R.id.btn_rating_submit, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final LoaderErrorBinding loaderError;
    @NonNull
    private final RecyclerView recyclerView;

    public RatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, list, included binding, toolbar, back icon and submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields: slot 0 for the loader/error model, slot 1 for the rating model.
        super(bindingComponent, root, 2
            , (com.zomato.ui.lib.atom.ZButton) bindings[5]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.loaderError = (LoaderErrorBinding) bindings[2];
        // Registers the included binding as a child of this one; no tag is cleared since the slot
        // holds a binding rather than a view.
        setContainedBinding(this.loaderError);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its first pass applies all of its own
        // bindings.
        loaderError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (loaderError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((InfinityRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InfinityRatingViewModel ViewModel) {
        // The rating model uses local field 1 because slot 0 belongs to the loader/error model
        // registered in executeBindings.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner.
        loaderError.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMiscViewModelChanged((LoaderErrorVM) object, fieldId);
            case 1 :
                return onRatingViewModelChanged((InfinityRatingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onMiscViewModelChanged(LoaderErrorVM MiscViewModel, int fieldId) {
        // For both models only field id 0, meaning all properties changed, sets a dirty bit; named
        // property changes return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRatingViewModelChanged(InfinityRatingViewModel RatingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared in one locked step so bits set during the pass survive to the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter ratingViewModelAdapter = null;
        androidx.recyclerview.widget.RecyclerView.ItemAnimator ratingViewModelViewModelCreateItemAnimator = null;
        com.application.zomato.infinity.misc.viewmodels.LoaderErrorVM miscViewModel = null;
        com.application.zomato.infinity.rating.viewmodels.InfinityRatingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x6 is the rating-model bit or invalidateAll; the outer 0x7 adds the loader/error
            // bit.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                            // read viewModel.adapter
                            ratingViewModelAdapter = viewModel.getAdapter();
                            // read viewModel.createItemDecoration()
                            ratingViewModelViewModelCreateItemAnimator = viewModel.createItemDecoration();
            }
            if (viewModel != null) {
                // read viewModel.callbacks2
                miscViewModel = viewModel.getCallbacks2();
            }
            // Re-registers slot 0 on every pass through this block so that whatever getCallbacks2
            // returns now is the object watched; when the model is null, null is passed.
            updateRegistration(0, miscViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a LoaderErrorVM notifying field id 0 sets 0x1; 0x1 & 0x7 = 0x1 reruns this
            // line, while 0x1 & 0x6 = 0 leaves the adapter and animator alone.
            this.loaderError.setStateViewModel(miscViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(ratingViewModelAdapter);
            // The animator here is the value returned by the model's createItemDecoration.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRecyclerItemAnimator(this.recyclerView, ratingViewModelViewModelCreateItemAnimator);
        }
        // Runs the included binding's own pending bindings after the parent has handed it the
        // loader/error model.
        executeBindingsOn(loaderError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): miscViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
