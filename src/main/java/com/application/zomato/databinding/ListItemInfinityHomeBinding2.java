/*
 * Binds an InfinityDineOutVM to a constraint layout holding a title and two RecyclerViews.
 * setViewModel registers the model for change callbacks and sets bit 1, a change on field id 20
 * sets bit 2, and invalidateAll sets bit 4. executeBindings clears the flags and applies adapters,
 * listeners, text and decorations under mask 5, and the fade alpha under mask 7, so a field-20
 * change updates only the alpha. It remembers the decorations and scroll listener it attached so
 * the next pass can remove them first.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityDineOutVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter;

import java.util.List;

public class ListItemInfinityHomeBinding2 extends ListItemInfinityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RecyclerView primaryList;
    @NonNull
    private final RecyclerView secondaryList;
    private long mDirtyFlags = -1;
    @Nullable
    private RecyclerView.OnScrollListener mBoundScrollListener;
    @Nullable
    private List<RecyclerView.ItemDecoration> mBoundItemDecorations;

    static {
        SparseIntArray sparse = new SparseIntArray();
        sViewsWithIds = sparse;

        // The guideline carries no binding expression, so it is found by its id and placed in slot
        // 4.
        sparse.put(R.id.gl_center, 4);
    }

    public ListItemInfinityHomeBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, ListItemInfinityHomeBinding2.sIncludes, ListItemInfinityHomeBinding2.sViewsWithIds));
    }

    private ListItemInfinityHomeBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot order from mapBindings is 0 root, 1 primary list, 2 secondary list, 3 title and 4
        // guideline. One observable local field holds the view model.
        super(bindingComponent, root, 1, ((ZTextView) bindings[3]), ((Guideline) bindings[4]));
        this.titleText.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.primaryList = ((RecyclerView) bindings[1]);
        this.primaryList.setTag(null);
        this.secondaryList = ((RecyclerView) bindings[2]);
        this.secondaryList.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 belongs to both mask 5 and mask 7, so it forces every view to be rebound.
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 857 is handled; any other id returns false as not handled.
        if(857 == variableId) {
            this.setViewModel(((InfinityDineOutVM)variable));
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(@Nullable InfinityDineOutVM viewModel) {
        // Moves the change listener in local slot 0 onto the new model; passing null removes it.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onViewModelChanged(((InfinityDineOutVM)observable), fieldId);
            }
        }

        return false;
    }

    private boolean onViewModelChanged(InfinityDineOutVM viewModel, int fieldId) {
        // Field id 0 means the whole model changed and sets bit 1 for a full rebind. Id 20 sets
        // bit 2, which only the alpha step tests. Any other id returns false and causes no rebind.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        if(fieldId == 20) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        InfinityDineOutVM viewModel = this.viewModel;

        ZTextData titleData = null;
        UniversalAdapter secondaryAdapter = null;
        float alpha = 0;
        RecyclerView.OnScrollListener secondaryListHelper = null;
        List<RecyclerView.ItemDecoration> itemDecorations = null;
        View.OnClickListener titleClickListener = null;
        UniversalAdapter primaryAdapter = null;
        // Example: after a field-20 change, dirtyFlags is 2, so 2 & 5 is 0 and only
        // getFadeFactorValue() is read.
        if((dirtyFlags & 7) != 0) {
            if((dirtyFlags & 5) != 0 && viewModel != null) {
                secondaryAdapter = viewModel.getCardAdapter();
                titleClickListener = viewModel.getClickListener();
                itemDecorations = viewModel.getItemDecorations();
                secondaryListHelper = viewModel.getScrollListener();
                titleData = viewModel.getCtaText();
                primaryAdapter = viewModel.getTextAdapter();
            }

            if(viewModel != null) {
                // With a null model, alpha stays 0, so the title and primary list are made fully
                // transparent.
                alpha = viewModel.getFadeFactorValue();
            }
        }

        if((dirtyFlags & 5) != 0) {
            ViewBindings.setTextData(this.titleText, titleData);
            this.titleText.setOnClickListener(titleClickListener);
            this.primaryList.setAdapter(primaryAdapter);
            this.secondaryList.setAdapter(secondaryAdapter);
            // The previous decorations are removed before the new list is added; otherwise each
            // rebind would stack another copy on the secondary list.
            if(this.mBoundItemDecorations != null) {
                for(RecyclerView.ItemDecoration decoration : this.mBoundItemDecorations) {
                    this.secondaryList.removeItemDecoration(decoration);
                }
            }
            this.mBoundItemDecorations = itemDecorations;
            ViewBindings.addItemDecorations(this.secondaryList, itemDecorations);
            // The previous scroll listener is removed the same way. A null new listener leaves
            // none attached, while mBoundScrollListener still records that null.
            if(this.mBoundScrollListener != null) {
                this.secondaryList.removeOnScrollListener(this.mBoundScrollListener);
            }
            this.mBoundScrollListener = secondaryListHelper;
            if(secondaryListHelper != null) {
                this.secondaryList.addOnScrollListener(secondaryListHelper);
            }
        }

        // View.setAlpha needs API level 11, so the build SDK is checked first.
        if(((dirtyFlags & 7) != 0) && getBuildSdkInt() >= 11) {
            this.titleText.setAlpha(alpha);
            this.primaryList.setAlpha(alpha);
        }
    }
}
