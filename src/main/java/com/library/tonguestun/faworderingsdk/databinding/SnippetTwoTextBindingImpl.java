/*
 * Displays a SnippetTwoTextViewModel as a left title and a right subtitle in a LinearLayout,
 * taking background, padding, gravity and subtitle visibility from the view model. setViewModel
 * and whole-object notifications set bit 0x1 and invalidateAll sets 0x2. Either bit makes
 * executeBindings re-read every value and write it to the views in one pass. No click handling is
 * wired here.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData;
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewModel;
import com.zomato.ui.lib.data.text.ZTextData;

public class SnippetTwoTextBindingImpl extends SnippetTwoTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout linearLayout;

    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView textRight;

    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView textLeft;

    private long mDirtyFlags = -1L;

    public SnippetTwoTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the LinearLayout root at 0, the left text at 1 and the right
        // text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SnippetTwoTextBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.textLeft = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
        this.textLeft.setTag(null);
        this.textRight = (com.zomato.ui.lib.atom.ZTextView) bindings[2];
        this.textRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 mask, so a full invalidation rebinds every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SnippetTwoTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SnippetTwoTextViewModel ViewModel) {
        // Registering slot 0 first means only the new view model's notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((SnippetTwoTextViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only whole-object notifications (BR._all) schedule a rebind.
     */
    private boolean onChangeViewModel(SnippetTwoTextViewModel ViewModel, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change reported during the pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZTextData textLeftViewModelF = null;
        PaddingData containerPadding = null;
        Drawable linearLayoutViewModelDGetResourcesGetDrawableViewModelD = null;
        int textRightViewModelHGetVISIBLEViewModelHGONE = 0;
        SnippetTwoTextViewModel viewModel = mViewModel;
        int textRightViewModelC = 0;
        ZTextData textRightViewModelG = null;
        int textLeftViewModelB = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null view model, the texts, padding and background stay null and the three
            // ints stay 0. That is Gravity.NO_GRAVITY for both gravities and View.VISIBLE for the
            // subtitle.
            if (viewModel != null) {
                // read viewModel.getTitle()
                textLeftViewModelF = viewModel.getTitle();
                // read viewModel.getPadding()
                containerPadding = viewModel.getPadding();
                // read viewModel.getTitleGravity()
                textLeftViewModelB = viewModel.getTitleGravity();
                // read viewModel.getSubTitle()
                textRightViewModelG = viewModel.getSubTitle();
                // read viewModel.getSubTitleVisibility()
                textRightViewModelHGetVISIBLEViewModelHGONE = viewModel.getSubTitleVisibility();
                // read viewModel.getSubTitleGravity()
                textRightViewModelC = viewModel.getSubTitleGravity();
                // read viewModel.getBackground()
                linearLayoutViewModelDGetResourcesGetDrawableViewModelD = viewModel.getBackground();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.linearLayout, linearLayoutViewModelDGetResourcesGetDrawableViewModelD);
            BindingAdapters.setPadding(this.linearLayout, containerPadding);
            BindingAdapters.setTextData(this.textLeft, textLeftViewModelF);
            // The gravity ints go to TextView.setGravity unchanged, so the view model must return
            // Gravity constants or their combinations, such as Gravity.END |
            // Gravity.CENTER_VERTICAL.
            this.textLeft.setGravity(textLeftViewModelB);
            this.textRight.setGravity(textRightViewModelC);
            // The visibility int goes straight to setVisibility, so it must be View.VISIBLE,
            // View.INVISIBLE or View.GONE; GONE removes the subtitle from the row's layout.
            this.textRight.setVisibility(textRightViewModelHGetVISIBLEViewModelHGONE);
            BindingAdapters.setTextData(this.textRight, textRightViewModelG);
        }
    }
}
