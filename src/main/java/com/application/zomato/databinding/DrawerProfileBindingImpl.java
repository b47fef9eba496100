/*
 * Binds five LiveData values from a DrawerActionsProvider to a ConstraintLayout row, and sends
 * clicks on the root to the provider's onDismiss. A LiveData change or a setViewModel call ORs a
 * bit into mDirtyFlags. executeBindings takes a snapshot of the mask and clears it, fetches only
 * the dirty values again and applies them. Bit 64 from invalidateAll attaches the click listener,
 * and bit 32 from setViewModel refreshes every value.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.user.drawer.DrawerActionsProvider;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class DrawerProfileBindingImpl extends DrawerProfileBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.icon to bindings slot 5, so the icon is found by its id; its tag is left untouched
     * in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Bits 1 to 16 stand for LiveData slots 0 to 4, 32 for a new view model and 64 for a full
     * invalidate; -1 holds only until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (857 != variableId) {
            return false;
        }
        setViewModel((DrawerActionsProvider) variable);
        return true;
    }

    static {
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(R.id.icon, 5);
    }

    public DrawerProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 is the root layout, 1 the image, 2 the title, 3 the subtitle, 4 the icon
        // frame and 5 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DrawerProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields match LiveData slots 0 to 4 in executeBindings.
        super(bindingComponent, root, 5, (View) bindings[4], (ZIconFontTextView) bindings[5], (ZCircularImageView) bindings[1], (ZTextView) bindings[3], (ZTextView) bindings[2]);
        this.mIconFrame.setTag(null);
        this.mImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.mTitle.setTag(null);
        this.mSubtitle.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first bind can attach it to the root.
        this.mClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 64 lies inside every value mask (97 to 112) and also triggers the listener wiring.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.application.zomato.databinding.DrawerProfileBinding
    public void setViewModel(DrawerActionsProvider viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 is inside masks 97, 98, 100, 104 and 112, so every value is fetched again
            // from the new provider.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is primaryText (bit 1), 1 is selectedIndex (bit 2), 2 is secondaryText (bit 4), 3
        // is tertiaryText (bit 8) and 4 is count (bit 16).
        if (localFieldId == 0) {
            return onChangeViewModelTitle((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelCount((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewModelSubtitle((LiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeViewModelIcon((LiveData) object, fieldId);
        }
        // Any other slot returns false, so no rebind is requested.
        if (localFieldId != 4) {
            return false;
        }
        return onChangeViewModelVisibility((LiveData) object, fieldId);
    }

    private boolean onChangeViewModelTitle(LiveData<String> liveData, int fieldId) {
        // Only fieldId 0, a value change, marks the slot dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCount(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIcon(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so changes made during this bind are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DrawerActionsProvider viewModel = this.mViewModel;
        String viewModelTertiaryTextGetValue;
        int viewModelCountGetValue;
        String viewModelPrimaryTextGetValue;
        String viewModelSecondaryTextGetValue;
        int viewModelSelectedIndexGetValue;
        // 127 covers bits 1 through 64. With none set, every value takes its default.
        if ((127 & dirtyFlags) != 0) {
            if ((dirtyFlags & 97) != 0) {
                LiveData<String> primaryText = viewModel != null ? viewModel.getPrimaryText() : null;
                updateLiveDataRegistration(0, primaryText);
                // A null provider or a null LiveData gives null text, which still replaces the
                // title when bit 97 is set.
                viewModelPrimaryTextGetValue = primaryText != null ? primaryText.getValue() : null;
            } else {
                viewModelPrimaryTextGetValue = null;
            }
            if ((dirtyFlags & 98) != 0) {
                LiveData<Integer> selectedIndex = viewModel != null ? viewModel.getSelectedIndex() : null;
                updateLiveDataRegistration(1, selectedIndex);
                // safeUnbox turns a null Integer into 0.
                viewModelSelectedIndexGetValue = ViewDataBinding.safeUnbox(selectedIndex != null ? selectedIndex.getValue() : null);
            } else {
                viewModelSelectedIndexGetValue = 0;
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<String> secondaryText = viewModel != null ? viewModel.getSecondaryText() : null;
                updateLiveDataRegistration(2, secondaryText);
                viewModelSecondaryTextGetValue = secondaryText != null ? secondaryText.getValue() : null;
            } else {
                viewModelSecondaryTextGetValue = null;
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData<String> tertiaryText = viewModel != null ? viewModel.getTertiaryText() : null;
                updateLiveDataRegistration(3, tertiaryText);
                viewModelTertiaryTextGetValue = tertiaryText != null ? tertiaryText.getValue() : null;
            } else {
                viewModelTertiaryTextGetValue = null;
            }
            if ((dirtyFlags & 112) != 0) {
                LiveData<Integer> count = viewModel != null ? viewModel.getCount() : null;
                updateLiveDataRegistration(4, count);
                viewModelCountGetValue = ViewDataBinding.safeUnbox(count != null ? count.getValue() : null);
            } else {
                viewModelCountGetValue = 0;
            }
        } else {
            viewModelCountGetValue = 0;
            viewModelSecondaryTextGetValue = null;
            viewModelPrimaryTextGetValue = null;
            viewModelSelectedIndexGetValue = 0;
            viewModelTertiaryTextGetValue = null;
        }
        if ((98 & dirtyFlags) != 0) {
            // The unboxed selected index is applied as the icon frame's visibility; a missing
            // value gives 0, which is View.VISIBLE.
            this.mIconFrame.setVisibility(viewModelSelectedIndexGetValue);
        }
        if ((dirtyFlags & 104) != 0) {
            // The tertiary text string, possibly null, is passed to ViewUtils2.loadImage for the
            // circular image.
            ViewUtils2.loadImage(this.mImage, viewModelTertiaryTextGetValue);
        }
        if ((dirtyFlags & 112) != 0) {
            // The unboxed count becomes the root's visibility; when absent it is 0, so the row is
            // visible.
            this.mboundView0.setVisibility(viewModelCountGetValue);
        }
        // Bit 64 is set only by invalidateAll, so the listener is attached on a full rebind and
        // not on value changes.
        if ((64 & dirtyFlags) != 0) {
            this.mboundView0.setOnClickListener(this.mClickListener);
        }
        if ((dirtyFlags & 100) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitle, viewModelSecondaryTextGetValue);
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, viewModelPrimaryTextGetValue);
        }
    }

    @Override // com.application.zomato.ui.listeners.ItemClickListener.Callback
    public final void onItemClick(int id, View viewBinding) {
        // Only listener id 1 exists, so id is not checked. With no provider the click does
        // nothing.
        DrawerActionsProvider viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onDismiss();
        }
    }
}
