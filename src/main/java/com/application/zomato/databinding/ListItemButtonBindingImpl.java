/*
 * Writes an InfinityButtonVM into list_item_button: four guideline offsets frame a ZButton inside
 * a ConstraintLayout root, which carries the background and the click listener. Two dirty bits
 * drive the updates: 0x1 when the view model is set or reports a change, and 0x2 for a full
 * rebind. If either bit is set, executeBindings reads every getter and updates every view; no
 * property is refreshed on its own. The view model arrives through setViewModel or through
 * setVariable with id 857.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.InfinityButtonVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.data.button.ButtonData;

public class ListItemButtonBindingImpl
extends ListItemButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ZButton mboundView5;
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind. The field starts at -1
     * until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // No included layouts and no id-only views, so mapBindings finds all six views by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemButtonBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ListItemButtonBindingImpl.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ListItemButtonBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots: 0 root, 1 start, 2 end, 3 top and 4 bottom guideline, 5 button. The 1 is the
        // single observable slot, used by the view model.
        super(bindingComponent, view, 1, (Guideline)bindings[4], (Guideline)bindings[2], (Guideline)bindings[1], (Guideline)bindings[3]);
        this.mDirtyFlags = -1L;
        this.bottomGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.startGuideline.setTag(null);
        this.topGuideline.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ZButton)bindings[5];
        this.mboundView5.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change reported during the pass schedules a new
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InfinityButtonVM viewModel = this.mViewModel;
        ColorData backgroundColor = null;
        int bottomOffset = 0;
        long viewModelFlags = dirtyFlags & 3L;
        boolean allCaps;
        int buttonType;
        int startOffset;
        int gravity;
        ButtonData buttonData;
        int endOffset;
        int topOffset;
        View.OnClickListener onClickListener;
        // With no view model every value falls back to 0, false or null, so a rebind resets
        // offsets to 0, clears the background and click listener, and turns all caps off.
        if (viewModelFlags != 0L && viewModel != null) {
            bottomOffset = viewModel.getBottomMarginPx();
            allCaps = viewModel.isCapsOn();
            backgroundColor = viewModel.getBackgroundColor();
            buttonType = viewModel.getButtonType();
            startOffset = viewModel.getStartMarginPx();
            gravity = viewModel.getGravity();
            buttonData = viewModel.getButtonData();
            endOffset = viewModel.getEndMarginPx();
            topOffset = viewModel.getTopMarginPx();
            onClickListener = viewModel.createClickListener();
        } else {
            onClickListener = null;
            buttonData = null;
            allCaps = false;
            buttonType = 0;
            startOffset = 0;
            gravity = 0;
            endOffset = 0;
            topOffset = 0;
        }
        if (viewModelFlags != 0L) {
            // Bottom and end guidelines take an offset from the far edge, start and top from the
            // near edge, so each margin is measured inward from its own side.
            ViewBindings.setGuidelineEndOffset(this.bottomGuideline, bottomOffset);
            ViewBindings.setGuidelineEndOffset(this.endGuideline, endOffset);
            ViewBindings.setGuidelineBeginOffset(this.startGuideline, startOffset);
            ViewBindings.setGuidelineBeginOffset(this.topGuideline, topOffset);
            ViewBindings.setBackgroundColorData(this.mboundView0, backgroundColor);
            this.mboundView0.setOnClickListener(onClickListener);
            this.mboundView5.setGravity(gravity);
            this.mboundView5.setButtonType(buttonType);
            ViewBindings.setButtonData(this.mboundView5, buttonData);
            // setAllCaps is called only on API 14 and above.
            if (getBuildSdkInt() >= 14) {
                this.mboundView5.setAllCaps(allCaps);
            }
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            if (dirtyFlags == 0L) return false;
            return true;
        }
    }

    /**
     * Sets only the full-rebind bit; because the mask is 0x3, either bit redoes the whole layout.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeViewModel((InfinityButtonVM)object, fieldId);
    }

    private boolean onChangeViewModel(InfinityButtonVM infinityButtonVM, int fieldId) {
        // Only field id 0 marks the view model dirty. Notifications for any other property id
        // return false and cause no rebind.
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the view model untouched.
        if (857 != variableId) return false;
        this.setViewModel((InfinityButtonVM)variable);
        return true;
    }

    @Override
    public void setViewModel(InfinityButtonVM infinityButtonVM) {
        // Registering on slot 0 first routes later change notifications through onFieldChange to
        // onChangeViewModel.
        this.updateRegistration(0, infinityButtonVM);
        this.mViewModel = infinityButtonVM;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(857);
        super.requestRebind();
    }
}
