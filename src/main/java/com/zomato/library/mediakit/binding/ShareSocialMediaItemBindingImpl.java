/*
 * Binds a share row to a ToggleViewModel: the label shows the model's key and the toggle button
 * shows its active state. Dirty bits are 0x1 for a new or wholly changed model, 0x2 for an active
 * change and 0x4 for a full refresh, and executeBindings updates only the views whose masks match.
 * Taps on the toggle button reach onClick through ClickListener id 1 and call toggle on the model.
 * The button's look is redrawn from isActive when the model reports a change.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.photos.photos.viewmodel.ToggleViewModel;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ShareSocialMediaItemBindingImpl extends ShareSocialMediaItemBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    private final NitroTextView labelView;

    private final View.OnClickListener clickCallback;

    private long dirtyFlags = -1L;

    public ShareSocialMediaItemBindingImpl(DataBindingComponent bindingComponent, View view
    ) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ShareSocialMediaItemBindingImpl(DataBindingComponent bindingComponent, View view
            , Object[] bindings) {
        super(bindingComponent, view, 1
                , (ZUKToggleButton) bindings[2]);
        // mapBindings fills slot 0 with the root, slot 1 with the label and slot 2 with the toggle
        // button.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (NitroTextView) bindings[1];
        this.labelView.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(view);
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit and falls inside all three masks, so the first pass sets
            // the label, attaches the listener and sets the toggle state.
            dirtyFlags = 4;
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
    public boolean setVariable(int variableIndex
            , Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableIndex) {
            setShareModel((ToggleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShareModel(ToggleViewModel ShareModel) {
        // Moves observation in slot 0 to the new model, so its notifications come back through
        // handleShareChange.
        updateRegistration(0, ShareModel);
        this.shareModel = ShareModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleShareChange((ToggleViewModel) object, fieldId);
        }
        return false;
    }

    private boolean handleShareChange(ToggleViewModel ShareModel
            , int fieldId) {
        // Example: a change reported for active sets 0x2, which matches only 0x7, so the toggle
        // state is refreshed and the label is not read again.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.active) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean shareModelSelected = false;
        String shareModelLabel = null;
        ToggleViewModel shareModel = this.shareModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (shareModel != null) {
                // isActive is read on every dirty pass; a null model gives false, so the toggle
                // shows as not selected.
                shareModelSelected = shareModel.isActive();
            }
            // The label is read again only for a new or wholly changed model or a full refresh
            // (0x5).
            if ((dirtyFlags & 0x5L) != 0) {
                if (shareModel != null) {
                    // read ShareModel.label
                    shareModelLabel = shareModel.getKey();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, shareModelLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full refresh. The listener reads the current model at click time,
            // so it does not need to be reattached when the model changes.
            this.toggleButton.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.toggleButton.setSelectedState(shareModelSelected);
        }
    }

    @Override
    public final void onClick(int i
            , View v) {
        // With a null model the tap does nothing; otherwise the model's toggle is called.
        ToggleViewModel shareModel = this.shareModel;

        boolean selected = shareModel != null;
        if (selected) {
            shareModel.toggle();
        }
    }
}
