/*
 * Binds a ReviewSearchViewModel to a code-entry row made of a text input, an action button, a
 * progress bar and a message text. Each observable field change that the view model reports sets
 * one bit in mDirtyFlags; setViewModel sets bit 0 and invalidateAll sets bit 8. executeBindings
 * later takes and clears those bits, rereads only the getters whose mask overlaps them, and pushes
 * the values into the views. A click on the action button goes through mCallback to onItemClick,
 * which calls submit on the current view model.
 */
package com.application.zomato.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.editorialReview.viewModel.ReviewSearchViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.ZTextInputField;

public class EnterCodeBindingImpl extends EnterCodeSnippetBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final View.OnClickListener mCallback;
    /**
     * Bit set of pending updates: bits 0 to 7 track the view model and its fields, and bit 8 marks
     * a full rebind. It starts with every bit set until the constructor's invalidateAll replaces
     * it with 0x100.
     */
    private long mDirtyFlags = -1;

    public EnterCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the five tagged views into an array by slot: 0 the root
        // LinearLayout, 1 the input, 2 the action button, 3 the progress bar and 4 the message
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EnterCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 as localFieldCount reserves one observable slot, slot 0, which
        // updateRegistration uses for the view model.
        super(bindingComponent, root, 1
            , (ZTextView) bindings[2]
            , (ZTextView) bindings[4]
            , (ProgressBar) bindings[3]
            , (ZTextInputField) bindings[1]
            );
        this.actionButton.setTag(null);
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ItemClickListener(this, 1);
        // Schedules the first pass with every mask enabled, since 0x100 is part of each mask in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 857 is accepted; any other id returns false, so the caller knows
            // this layout has no such variable.
            if (857 == variableId) {
                setViewModel((ReviewSearchViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ReviewSearchViewModel viewModel) {
        // Moves the change listener in slot 0 from the previous view model to this one, so fields
        // of a replaced model no longer trigger rebinds.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ReviewSearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each field id to its own dirty bit; id 0 marks bit 0 like a new model, so everything is
     * reread. Returning true makes the library schedule a rebind, while unknown ids return false
     * and change nothing. For example, id 191 sets 0x40, and in executeBindings only the 0x141
     * mask overlaps it, so only the error text is reread and written.
     */
    private boolean onViewModelChanged(ReviewSearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        else if (fieldId == 274) {
            synchronized(this) {
                    mDirtyFlags |= 0b10L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0b100L;
            }
            return true;
        }
        else if (fieldId == 281) {
            synchronized(this) {
                    mDirtyFlags |= 0b1000L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0b10000L;
            }
            return true;
        }
        else if (fieldId == 367) {
            synchronized(this) {
                    mDirtyFlags |= 0b100000L;
            }
            return true;
        }
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0b1000000L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0b10000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives while the views
            // are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the model is null: null texts, colour 0, no watcher, visibility
        // 0 (View.VISIBLE) and isLoading false.
        int viewModelTextColor = 0;
        String viewModelActionText = null;
        String viewModelErrorMessage = null;
        TextWatcher viewModelOnCodeTyped = null;
        int viewModelVisibility3 = 0;
        String viewModelHint = null;
        boolean viewModelIsLoading = false;
        ReviewSearchViewModel viewModel = mViewModel;
        String viewModelCode = null;
        int viewModelVisibility = 0;

        if ((dirtyFlags & 0x1ffL) != 0) {

                // 0x181 is bits 0, 7 and 8: a new model, field 192 or a full rebind.
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.messageVisibility
                        viewModelVisibility = viewModel.getPlaceholderVisibility();
                    }
                }
                if ((dirtyFlags & 0x103L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.getQuery();
                    }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    // read safeUnbox(viewModel.actionTextColor)
                    viewModelTextColor = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getStatusColor() : null);
                }
                if ((dirtyFlags & 0x101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onCodeTyped
                        viewModelOnCodeTyped = viewModel.createTextWatcher();
                        // read viewModel.code
                        viewModelCode = viewModel.getInputText();
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isSubmitEnabled();
                    }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.actionVisibility
                        viewModelVisibility3 = viewModel.getClearButtonVisibility();
                    }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.actionText
                        viewModelActionText = viewModel.getApplyLabel();
                    }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorText();
                    }
                }
        }
        // The click listener and the single-line limit are set only when bit 8 is present, which
        // comes from invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

            this.actionButton.setOnClickListener(mCallback);
            this.codeInput.setMaxLines(1);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelActionText);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.actionButton.setTextColor(viewModelTextColor);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.actionButton.setVisibility(viewModelVisibility3);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.messageText.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            ViewUtils2.setVisible(this.progressBar, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            this.codeInput.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // Both calls depend only on bits 0 and 8, so no field notification other than id 0
            // rewrites the input text or replaces its watcher.
            this.codeInput.setTextWatcher(viewModelOnCodeTyped);
            this.codeInput.setTextWithSelection(viewModelCode);
        }
    }
    @Override
    public final void onItemClick(int __, android.view.View callbackArg_0) {
        final ReviewSearchViewModel viewModel = mViewModel;
        final boolean viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {




            viewModel.submit();
        }
    }

}
