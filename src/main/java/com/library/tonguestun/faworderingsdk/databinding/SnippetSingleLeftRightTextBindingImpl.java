/*
 * Shows a SnippetLeftRightTextViewModel as two text views inside a ConstraintLayout and sends taps
 * on them back to the view model. setViewModel and view-model notifications set bit 0x1 in
 * mDirtyFlags, invalidateAll sets 0x2, and each request schedules a rebind. executeBindings then
 * reads padding, background, letter spacing and both texts from the view model and pushes them
 * through the binding adapters. The two ClickListener callbacks carry indexes 1 and 2, which
 * onClick uses to pick the left or right handler.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextViewModel;
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData;
import com.zomato.ui.lib.atom.ZTextView;

public class SnippetSingleLeftRightTextBindingImpl extends SnippetSingleLeftRightTextBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout constraintLayout;

    @NonNull
    private final View.OnClickListener mCallback1;

    @NonNull
    private final View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public SnippetSingleLeftRightTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the ConstraintLayout root at 0 and the left and right texts at 1
        // and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SnippetSingleLeftRightTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, holds the view model so that its notifications reach
        // onChangeViewModel.
        super(bindingComponent, root, 1, (ZTextView) bindings[1], (ZTextView) bindings[2]);
        this.textLeft.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.textRight.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll so they exist when the first binding pass
        // attaches them.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. It passes both the 0x3 mask for view-model values and the
            // 0x2 mask for click listeners.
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
            setViewModel((SnippetLeftRightTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SnippetLeftRightTextViewModel ViewModel) {
        // The view model is registered in slot 0 before it is stored, so notifications from an
        // earlier instance stop marking this binding dirty.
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
                return onChangeViewModel((SnippetLeftRightTextViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks the binding dirty. Notifications for
     * individual properties are ignored, so the view model must raise "all" for them to show.
     */
    private boolean onChangeViewModel(SnippetLeftRightTextViewModel ViewModel, int fieldId) {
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
        float snippetLetterSpacing = 0f;
        PaddingData containerPadding = null;
        com.zomato.ui.lib.data.text.ZTextData textLeft = null;
        SnippetLeftRightTextViewModel viewModel = mViewModel;
        com.zomato.ui.lib.data.text.ZTextData textRight = null;
        Drawable containerBackground = null;

        // With a null view model every local keeps its default. The adapters then receive null
        // texts, null padding, a null background and 0f letter spacing.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.getPadding()
                containerPadding = viewModel.getPadding();
                // read viewModel.getLeftTextLetterSpacing()
                snippetLetterSpacing = viewModel.getLeftTextLetterSpacing();
                // read viewModel.getRightText()
                textRight = viewModel.getRightText();
                // read viewModel.getBackground()
                containerBackground = viewModel.getBackground();
                // read viewModel.getLeftText()
                textLeft = viewModel.getLeftText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setLetterSpacing(this.textLeft, snippetLetterSpacing);
            BindingAdapters.setTextData(this.textLeft, textLeft);
            ViewBindingAdapter.setBackground(this.constraintLayout, containerBackground);
            BindingAdapters.setPadding(this.constraintLayout, containerPadding);
            BindingAdapters.setTextData(this.textRight, textRight);
        }
        // Listeners are attached only on full invalidation because they read mViewModel at tap
        // time. After a plain setViewModel the flags are 0x1, 0x1 & 0x2 is 0, and the attached
        // listeners stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.textLeft.setOnClickListener(mCallback1);
            this.textRight.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int index, View view) {
        // Index 1 comes from mCallback1 on the left text and index 2 from mCallback2 on the right
        // text; other indexes do nothing.
        switch (index) {
            case 1:
                {
                    // Reading the field at tap time picks up the current view model; taps while it
                    // is null are dropped.
                    SnippetLeftRightTextViewModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.onLeftTextClicked();
                    }
                    break;
                }
            case 2:
                {
                    SnippetLeftRightTextViewModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.onRightTextClicked();
                    }
                    break;
                }
        }
    }
}
