/*
 * Binds an OptionSelectKeyValueVM to a row made of a radio button and a label inside a linear
 * layout. It sets start, end and bottom margins, the checked state and the label text, and
 * forwards a tap on the row to the model's emitSelectionEvent. Replacing the model or a
 * whole-object change notification sets bit 0, and invalidateAll sets bit 1. executeBindings
 * writes the model's values for either bit but attaches the row listener only for bit 1. The
 * listener is created once and reads the current viewModel field at click time, so it needs no
 * rebinding when the model changes.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.application.zomato.infinity.misc.viewmodels.OptionSelectKeyValueVM;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZRadioButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;

public class OptionSelectKeyValueBinding extends OptionKeyValueBinding implements ItemClickListener.Callback {

    // views
    private final LinearLayout rootLayout;
    private final ZRadioButton radioButton;
    private final ZTextView labelText;

    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds = null;

    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    public OptionSelectKeyValueBinding(DataBindingComponent bindingComponent, View view) {
        // 3 views are mapped: the root at 0, the radio button at 1 and the label at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private OptionSelectKeyValueBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton = (ZRadioButton) bindings[1];
        this.radioButton.setTag(null);
        this.labelText = (ZTextView) bindings[2];
        this.labelText.setTag(null);

        setRootTag(view);
        // Assigned in the constructor because the field is final. onItemClick ignores its index,
        // so the 1 does not change behavior here.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    private final View.OnClickListener clickListener;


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
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((OptionSelectKeyValueVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OptionSelectKeyValueVM viewModel) {
        // Registering slot 0 lets property notifications from the model reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((OptionSelectKeyValueVM) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(OptionSelectKeyValueVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty; other property ids return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, as in the other bindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ZTextData labelTextData = null;
        // Read before the flag test; when neither bit is set this local is never used and nothing
        // is written.
        OptionSelectKeyValueVM viewModel = this.viewModel;
        boolean radioValue = false;
        int startEndOffset = 0;
        int bottomOffset = 0;

        if ((dirtyFlags & 3) != 0) {


            // A null model leaves false, zero margins and null text, which clears the values from
            // the row's previous model.
            if (viewModel != null) {
                labelTextData = viewModel.getValueTextData3();
                radioValue = viewModel.isSelected();
                startEndOffset = viewModel.getStartEndMargin();
                bottomOffset = viewModel.getVerticalSpacing();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // One value sets both the start and end margins; a value of 16 is applied to each
            // side.
            ViewBindings.setMarginStart(rootLayout, startEndOffset);

            ViewBindings.setMarginEnd(rootLayout, startEndOffset);

            ViewBindings.setBottomMargin(rootLayout, bottomOffset);

            // The data binding adapter only calls setChecked when the state differs, so an
            // unchanged value does not fire the button's change listener.
            CompoundButtonBindingAdapter.setChecked(radioButton, radioValue);
            ViewBindings.setTextData(labelText, labelTextData);
        }
        // Bit 1 only, because the listener does not depend on the model. A model change alone
        // gives a snapshot of 1 and skips this, while the first pass gives 2 or 3 and attaches it.
        if ((dirtyFlags & 2) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceIndex, View view) {
        OptionSelectKeyValueVM OptionSelectKeyValueVM = viewModel;
        boolean viewModelNotNull = OptionSelectKeyValueVM != null;
        // A tap before any model is set, or after the model is set to null, does nothing.
        if (viewModelNotNull) {

            OptionSelectKeyValueVM.emitSelectionEvent();

        }
    }
}
