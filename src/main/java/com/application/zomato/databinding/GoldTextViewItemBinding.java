package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.nitro.unlockflow.view.holders.GoldTextViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Binds text, color, text type and top margin from a GoldTextViewModel. The model is not observed,
 * so only calls to setUnlockViewModel update the view.
 */
public class GoldTextViewItemBinding extends GoldTextViewBinding {

    /** A set of all the includes that can bind references to other views in the layouts. */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Maps view ids to binding indexes. */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** Dirty flags consumed by {@link #executeBindings()}. */
    private long dirtyFlags = -1L;

    // View declarations.
    private final FrameLayout containerFrame;

    /**
     * Creates a new {@link GoldTextViewItemBinding} instance.
     * @param bindingComponent A DataBindingComponent that holds a reference to all the BindingAdapter instance Methods.
     * @param root The layout root of the User Interface component.
     */
    public GoldTextViewItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 2 covers the container at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }


    /**
     * Creates a new {@link GoldTextViewItemBinding} instance.
     * @param bindingComponent A DataBindingComponent that holds a reference to all the BindingAdapter instance Methods.
     * @param root The layout root of the User Interface component.
     * @param bindings The views returned by mapBindings.
     */
    private GoldTextViewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, because the model is never registered for change callbacks.
        super(bindingComponent, root, 0, (ZTextView) bindings[1]);

        containerFrame = (FrameLayout) bindings[0];
        containerFrame.setTag(null);
        textView.setTag(null);

        setRootTag(root);

        // Invalidates the binding and then requests a Rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set. The 0x3 test in executeBindings still applies all four
            // properties.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 857 is the only accepted variable id. Other ids return false.
        if (857 == variableId) {
            setUnlockViewModel((GoldTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUnlockViewModel(@Nullable GoldTextViewModel UnlockViewModel) {
        // Unlike the other bindings here, there is no updateRegistration call, so later changes to
        // the model's fields do not reach the view.
        this.mUnlockViewModel = UnlockViewModel;

        // Marks the model as changed.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners that the model property has changed.
        notifyPropertyChanged(857);
        // Schedules a rebind.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so updates made during the pass
            // schedule another rebind.
            this.dirtyFlags = 0;
        }
        GoldTextViewModel unlockViewModel = this.mUnlockViewModel;

        long bindingFlags = dirtyFlags & 0x3L;
        String text = null;
        int allTextColor = 0;
        int type = 0;
        int marginTopVal = 0;
        if (bindingFlags != 0) {
            // A null model leaves null text, color 0 (fully transparent), type 0 and margin 0.
            if (unlockViewModel != null) {
                // read unlockViewModel.text
                text = unlockViewModel.getText();

                allTextColor = unlockViewModel.getTextColor();

                type = unlockViewModel.getTextViewType();

                marginTopVal = unlockViewModel.getTopMargin();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
            this.textView.setTextColor(allTextColor);
            this.textView.setTextViewType(type);
            ViewBindings.setTopMargin(this.textView, marginTopVal);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fieldObj, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

}
