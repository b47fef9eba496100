/*
 * Binds a DeepLinkButtonViewModel to one ZButton: the model's text becomes the button label, and a
 * click on the button calls the model's performClick. Setting the model, or the model reporting a
 * change, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot
 * of those bits, clears them and updates only what they cover. Bit 1 marks a new model, bit 2 a
 * change to field 793 and bit 4 a full invalidation, which is the only case that also attaches the
 * click listener.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.newRestaurant.viewmodel.DeepLinkButtonViewModel;
import com.zomato.ui.lib.atom.ZButton;

public class ButtonBinding extends ButtonBaseBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor and attached only on a full rebind, so one listener serves
     * every model set later.
     */
    private final View.OnClickListener mCallback29;
    private long mDirtyFlags;

    public ButtonBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ZButton) bindings[0]);
        // -1 sets every bit until invalidateAll below replaces it with bit 4 for the first full
        // bind.
        this.mDirtyFlags = -1;
        this.button.setTag(null);
        setRootTag(view);
        this.mCallback29 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false and leave the binding unchanged.
        if (155 != variableId) {
            return false;
        }
        setViewModel((DeepLinkButtonViewModel) variable);
        return true;
    }

    public void setViewModel(DeepLinkButtonViewModel deepLinkButtonViewModel) {
        // Registers the model in observer slot 0 so its change notifications reach onFieldChange;
        // a null model just clears that slot.
        updateRegistration(0, deepLinkButtonViewModel);
        this.mViewModel = deepLinkButtonViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((DeepLinkButtonViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(DeepLinkButtonViewModel deepLinkButtonViewModel, int fieldId) {
        // Field 0 is a whole-object change and is treated like a new model; field 793 gets bit 2;
        // any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 793) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean hasViewModel = false;
        // With no model set, the click is ignored.
        DeepLinkButtonViewModel deepLinkButtonViewModel = this.mViewModel;
        if (deepLinkButtonViewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            deepLinkButtonViewModel.performClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelText = null;
        DeepLinkButtonViewModel deepLinkButtonViewModel = this.mViewModel;
        // Mask 7 covers all three bits, so a new model, a field 793 change or a full rebind
        // re-reads the text, and a null model sets a null label. Example: flags 2 → 2 & 7 = 2
        // refreshes the text, while 2 & 4 = 0 leaves the listener as it is.
        if ((dirtyFlags & 7) != 0 && deepLinkButtonViewModel != null) {
            viewModelText = deepLinkButtonViewModel.getText();
        }
        if ((dirtyFlags & 4) != 0) {
            this.button.setOnClickListener(this.mCallback29);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.button, viewModelText);
        }
    }
}
