/*
 * Binds a SnippetTextButtonViewModel's title and button text to a ZTextView and a ZButton in a
 * LinearLayout, and forwards button taps to the view model's notifyClick. setViewModel and
 * whole-object notifications set bit 0x1, and invalidateAll sets 0x2. executeBindings copies and
 * clears those bits, writes both strings when either bit is set, and attaches the click listener
 * only under 0x2.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.viewrender.snippetextbutton.SnippetTextButtonViewModel;
import com.zomato.ui.lib.atom.ZButton;

public class SnippetTextWithButtonBindingImpl extends SnippetTextWithButtonBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout linearLayout;

    @NonNull
    private final ZButton actionButton;

    @NonNull
    private final View.OnClickListener mCallback1;

    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView titleText;

    private long mDirtyFlags = -1L;

    public SnippetTextWithButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the LinearLayout root at 0, the title at 1 and the button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SnippetTextWithButtonBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.titleText = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
        this.titleText.setTag(null);
        this.actionButton = (ZButton) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Index 1 is the only callback index created here, so onClick does not check it.
        mCallback1 = new ClickListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SnippetTextButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SnippetTextButtonViewModel ViewModel) {
        // Registering in slot 0 before storing the field moves change observation from any earlier
        // view model to this one.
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
        // Slot 0 is the only observed field; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SnippetTextButtonViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all notification triggers a rebind. Changes to single properties are
     * not observed.
     */
    private boolean onChangeViewModel(SnippetTextButtonViewModel ViewModel, int fieldId) {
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
            // Taking and zeroing the flags under the lock means a notification arriving mid-pass
            // sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textViewModelGetB = null;
        SnippetTextButtonViewModel viewModel = mViewModel;
        String textViewModelGetC = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // If the view model is null, both strings stay null and are still passed to
            // TextViewBindingAdapter.setText.
            if (viewModel != null) {
                // read viewModel.getTitle()
                textViewModelGetB = viewModel.getTitle();
                // read viewModel.getButtonText()
                textViewModelGetC = viewModel.getButtonText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, textViewModelGetB);
            TextViewBindingAdapter.setText(this.actionButton, textViewModelGetC);
        }
        // The listener does not depend on the view model, so it is set only on full invalidation.
        // A later setViewModel leaves the flags at 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int index, View view) {
        // The view model is read at tap time, so a tap with no view model set does nothing.
        SnippetTextButtonViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.notifyClick();
        }
    }
}
