/*
 * Binds an InfoBarViewModel to a LinearLayout row of five included res_info_bar_button_layout
 * bindings, each a TagTextBinding. executeBindings reads each button's UserActionButtonViewModel
 * from the info bar model, observes it and hands it to the matching child with setViewModel. It
 * then sets the row's weight sum from the button count and runs all five child bindings in the
 * same pass. invalidateAll, hasPendingBindings and setLifecycleOwner also fan out to the five
 * children. Bit 1<<k marks a change in observable slot k (slots 0 to 10), and bit 2048 marks full
 * invalidation.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.InfoBarViewModel;
import com.application.zomato.newRestaurant.viewmodel.UserActionButtonViewModel;

public class ItemResInfoBarBinding extends ItemResInfoBarBinding2 {
    /**
     * Six binding indices: the root at 0 and the five included layouts at 1 to 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // All five includes sit under the root view (index 0), use the same button layout and map
        // to binding indices 1 through 5 in order.
        sIncludes.setIncludes(0, new String[]{"res_info_bar_button_layout", "res_info_bar_button_layout",
                "res_info_bar_button_layout", "res_info_bar_button_layout", "res_info_bar_button_layout"},
                new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.res_info_bar_button_layout, R.layout.res_info_bar_button_layout,
                R.layout.res_info_bar_button_layout, R.layout.res_info_bar_button_layout, R.layout.res_info_bar_button_layout});
    }

    public ItemResInfoBarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemResInfoBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Eleven observable slots, 0 to 10; bindings[1] to bindings[5] become firstButton to
        // fifthButton in that order.
        super(bindingComponent, view, 11, (TagTextBinding) bindings[1], (TagTextBinding) bindings[2], (TagTextBinding) bindings[3],
                (TagTextBinding) bindings[4], (TagTextBinding) bindings[5]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2048 is in every mask in executeBindings, so all five buttons and the weight sum
            // refresh; each child is also invalidated so its own views rebind fully.
            this.mDirtyFlags = 2048;
        }
        this.firstButton.invalidateAll();
        this.secondButton.invalidateAll();
        this.thirdButton.invalidateAll();
        this.fourthButton.invalidateAll();
        this.fifthButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked under the lock; the children are asked
        // afterwards, outside it.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstButton.hasPendingBindings() || this.secondButton.hasPendingBindings()
                || this.thirdButton.hasPendingBindings() || this.fourthButton.hasPendingBindings()
                || this.fifthButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (860 != variableId) {
            return false;
        }
        setViewModel((InfoBarViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(InfoBarViewModel infoBarViewModel) {
        // The info bar model takes slot 10, so its changes set bit 1024.
        updateRegistration(10, infoBarViewModel);
        this.viewModel = infoBarViewModel;
        synchronized (this) {
            // Bit 1024 is in every mask, so a new info bar model re-reads all five button models
            // and the button count.
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same lifecycle owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstButton.setLifecycleOwner(lifecycleOwner);
        this.secondButton.setLifecycleOwner(lifecycleOwner);
        this.thirdButton.setLifecycleOwner(lifecycleOwner);
        this.fourthButton.setLifecycleOwner(lifecycleOwner);
        this.fifthButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot k maps to bit 1<<k. As registered in executeBindings, slot 0 holds the model from
        // getThirdButtonVM, slot 1 from getSecondButtonVM, slot 2 from getFourthButtonVM, slot 6
        // from getFirstButtonVM, slot 9 from getFifthButtonVM, and slot 10 holds the info bar
        // model.
        switch (localFieldId) {
            case 0:
                return onChangeFirstItem((UserActionButtonViewModel) object, fieldId);
            case 1:
                return onChangeSecondItem((UserActionButtonViewModel) object, fieldId);
            case 2:
                return onChangeThirdItem((UserActionButtonViewModel) object, fieldId);
            case 3:
                return onChangeFirstButton((TagTextBinding) object, fieldId);
            case 4:
                return onChangeSecondButton((TagTextBinding) object, fieldId);
            case 5:
                return onChangeThirdButton((TagTextBinding) object, fieldId);
            case 6:
                return onChangeFourthItem((UserActionButtonViewModel) object, fieldId);
            case 7:
                return onChangeFourthButton((TagTextBinding) object, fieldId);
            case 8:
                return onChangeFifthButton((TagTextBinding) object, fieldId);
            case 9:
                return onChangeFifthItem((UserActionButtonViewModel) object, fieldId);
            case 10:
                return onChangeViewModel((InfoBarViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFirstItem(UserActionButtonViewModel userActionButtonViewModel, int fieldId) {
        // Only field id 0 counts here; any other property change returns false and requests no
        // rebind of this row.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSecondItem(UserActionButtonViewModel userActionButtonViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeThirdItem(UserActionButtonViewModel userActionButtonViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeFirstButton(TagTextBinding tagTextBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSecondButton(TagTextBinding tagTextBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeThirdButton(TagTextBinding tagTextBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeFourthItem(UserActionButtonViewModel userActionButtonViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeFourthButton(TagTextBinding tagTextBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeFifthButton(TagTextBinding tagTextBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeFifthItem(UserActionButtonViewModel userActionButtonViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModel(InfoBarViewModel infoBarViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserActionButtonViewModel secondButtonViewModel = null;
        UserActionButtonViewModel fifthButtonViewModel = null;
        UserActionButtonViewModel firstButtonViewModel = null;
        UserActionButtonViewModel fourthButtonViewModel = null;
        UserActionButtonViewModel thirdButtonViewModel = null;
        float weightSum = 0.0f;
        InfoBarViewModel infoBarViewModel = this.viewModel;
        // Mask 3655 is bits 2048, 1024, 512, 64, 4, 2 and 1, the ones that feed a button model or
        // the weight sum; with none set, every local keeps its null or 0 default.
        if ((dirtyFlags & 3655) != 0) {
            // Each button mask is 3072 (bits 2048 and 1024) plus that button's slot bit, so 3073
            // adds bit 1 for slot 0.
            if ((dirtyFlags & 3073) != 0) {
                thirdButtonViewModel = infoBarViewModel != null ? infoBarViewModel.getThirdButtonVM() : null;
                // Registering again whenever the getter is re-read moves the slot's observer to
                // whatever object the info bar model returns now; a null info bar model passes
                // null here.
                updateRegistration(0, thirdButtonViewModel);
            }
            if ((dirtyFlags & 3074) != 0) {
                secondButtonViewModel = infoBarViewModel != null ? infoBarViewModel.getSecondButtonVM() : null;
                updateRegistration(1, secondButtonViewModel);
            }
            if ((dirtyFlags & 3076) != 0) {
                fourthButtonViewModel = infoBarViewModel != null ? infoBarViewModel.getFourthButtonVM() : null;
                updateRegistration(2, fourthButtonViewModel);
            }
            if ((dirtyFlags & 3136) != 0) {
                // Example: when the model in slot 6 reports field 0, onChangeFourthItem sets bit
                // 64. Since 64 & 3136 is non-zero, getFirstButtonVM is read again and handed to
                // firstButton.
                firstButtonViewModel = infoBarViewModel != null ? infoBarViewModel.getFirstButtonVM() : null;
                updateRegistration(6, firstButtonViewModel);
            }
            // Mask 3072 ties the weight sum to a new info bar model or full invalidation; a button
            // count of 3 gives 3.0f, and no model gives 0.0f.
            weightSum = (dirtyFlags & 3072) != 0 ? infoBarViewModel != null ? infoBarViewModel.getButtonCount() : 0.0f : 0.0f;
            if ((dirtyFlags & 3584) != 0) {
                fifthButtonViewModel = infoBarViewModel != null ? infoBarViewModel.getFifthButtonVM() : null;
                updateRegistration(9, fifthButtonViewModel);
            }
        }
        // Each child gets a model only when its own mask matched, so the other buttons keep the
        // model they already had.
        if ((dirtyFlags & 3136) != 0) {
            this.firstButton.setViewModel(firstButtonViewModel);
        }
        if ((dirtyFlags & 3074) != 0) {
            this.secondButton.setViewModel(secondButtonViewModel);
        }
        if ((dirtyFlags & 3073) != 0) {
            this.thirdButton.setViewModel(thirdButtonViewModel);
        }
        if ((dirtyFlags & 3076) != 0) {
            this.fourthButton.setViewModel(fourthButtonViewModel);
        }
        if ((dirtyFlags & 3584) != 0) {
            this.fifthButton.setViewModel(fifthButtonViewModel);
        }
        if ((dirtyFlags & 3072) != 0) {
            // LinearLayout shares its space among weighted children against this sum.
            this.mboundView0.setWeightSum(weightSum);
        }
        // Running each child here applies its pending changes in the same pass as this row rather
        // than in a later frame.
        executeBindingsOn(this.firstButton);
        executeBindingsOn(this.secondButton);
        executeBindingsOn(this.thirdButton);
        executeBindingsOn(this.fourthButton);
        executeBindingsOn(this.fifthButton);
    }
}
