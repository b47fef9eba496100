package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.nitro.unlockflow.models.ActionButtonViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.buttons.ZLinkButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

/**
 * Binds title, subtitle and action button text from an ActionButtonViewModel. Button clicks are
 * routed through onItemClick.
 */
public class GoldUnlockBinding extends GoldRenewalBinding implements ItemClickListener.Callback {

    /** A set of all the includes that can bind references to other views in the layouts. */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Maps view ids to binding indexes. */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** Dirty flags consumed by {@link #executeBindings()}. */
    private long dirtyFlags = -1L;

    // View declarations.
    private final NitroTextView titleText;
    private final NitroTextView subtitleText;
    private final ZLinkButton action_button;
    private final View.OnClickListener clickListener;

    /**
     * Creates a new {@link GoldUnlockBinding} instance.
     * @param bindingComponent A DataBindingComponent that holds a reference to all the BindingAdapter instance Methods.
     * @param root The layout root of the User Interface component.
     */
    public GoldUnlockBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 must match indexes 0 through 3, which are read in the private constructor.
        this(bindingComponent, root, GoldUnlockBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }


    /**
     * Creates a new {@link GoldUnlockBinding} instance.
     * @param bindingComponent A DataBindingComponent that holds a reference to all the BindingAdapter instance Methods.
     * @param root The layout root of the User Interface component.
     * @param bindings The views returned by mapBindings.
     */
    private GoldUnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[0]);

        titleText = (NitroTextView) bindings[1];
        titleText.setTag(null);
        subtitleText = (NitroTextView) bindings[2];
        subtitleText.setTag(null);
        action_button = (ZLinkButton) bindings[3];
        action_button.setTag(null);

        rootFrame.setTag(null);
        setRootTag(root);

        // Listeners
        clickListener = new ItemClickListener(this, 1);
        // Invalidates the binding and then requests a Rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x2. The 0x3 test still rebinds the texts, and the 0x2 test attaches the
            // listener.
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
        // 860 is the only variable id accepted here. Note that other bindings in this package use
        // 857 for their model.
        if (860 == variableId) {
            setUnlockModel((ActionButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUnlockModel(@Nullable ActionButtonViewModel UnlockModel) {
        // Registers the model as observable local field 0.
        updateRegistration(0, UnlockModel);
        // Sets the model field.
        this.mUnlockModel = UnlockModel;

        // Marks the model as changed.
        synchronized (this) {
            // Marked under the same lock that executeBindings uses to read and clear the flags.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners that the model property has changed.
        notifyPropertyChanged(860);
        // Schedules a rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUnlockModelChanged((ActionButtonViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onUnlockModelChanged(ActionButtonViewModel unlockModelObj, int fieldId) {
        // Only a whole-object change (field id 0) triggers a rebind. Changes to a single property
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionButtonViewModel unlockModel = this.mUnlockModel;

        long bindingFlags = dirtyFlags & 0x3L;
        String actionButtonTextVal = null;
        String titleTextVal = null;
        String subtitleTextVal = null;

        // With a null model, all three strings stay null and the views are cleared.
        if (bindingFlags != 0) {
            if (unlockModel != null) {
                // read unlockModel.title
                titleTextVal = unlockModel.getTitle();

                actionButtonTextVal = unlockModel.getButtonText();

                subtitleTextVal = unlockModel.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, titleTextVal);
            TextViewBindingAdapter.setText(subtitleText, subtitleTextVal);
            // The two zeros are passed to applyLinkOptions unchanged on every bind.
            ZLinkButton.applyLinkOptions(action_button, actionButtonTextVal,0, 0);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on full invalidation. The same instance is reused for the whole
            // lifetime of the binding.
            action_button.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, @NonNull View v) {

        // The field is read into a local once, so the null check and the call use the same model
        // even if setUnlockModel runs in between.
        ActionButtonViewModel unlockModel1 = mUnlockModel;
        if (unlockModel1 != null) {
            unlockModel1.onButtonClicked();
        }
    }
}
