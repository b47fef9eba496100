/*
 * Binds a CheckboxGroupViewModel to a title, a top separator, a radio group and a checkbox group
 * that share one option list, a bottom separator, an edit text held by the parent
 * ResponseItemBinding, and an action button. setResponse stores the model, observes it in slot 0
 * and marks it dirty. Later property changes arrive through onFieldChange, which ORs a
 * per-property bit into mDirtyFlags. executeBindings then takes and clears those bits, reads from
 * the model only the values whose bits are set, and pushes each value to a view only when that
 * view's mask matches. Every read or write of the flags happens under a lock on this binding.
 */
package com.zomato.ui.android.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttonSet.ItemCheckListener;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonSet.ZRadioGroup;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.checkboxgroup.CheckboxGroupViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

import java.util.ArrayList;

/**
 * Keeps one observed slot, index 0, for the view model. The edit text is the view at binding index
 * 6 and goes to the parent constructor, while the other seven views are held here as final fields.
 */
public class ButtonGroupBinding extends ResponseItemBinding {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings finds all eight
     * views through their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with the full-refresh bit 0x20000. Low bits record which
     * properties changed, and 0x1 stands for the whole model.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout layoutContainer;
    private final NitroTextView titleText;
    private final NitroZSeparator topSeparator;
    private final ZRadioGroup radioGroup;
    private final ZCheckboxGroup checkboxGroup;
    private final NitroZSeparator bottomSeparator;
    private final ZUKButton actionButton;

    public ButtonGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Eight is the number of bound views, and the resulting array is indexed by each view's
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ButtonGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single slot that setResponse uses.
        super(bindingComponent, root, 1, (ZEditTextFinal) bindings[6]);
        this.layoutContainer = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view, now that the
        // view is held in a field.
        this.layoutContainer.setTag(null);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[2];
        this.topSeparator.setTag(null);
        this.radioGroup = (ZRadioGroup) bindings[3];
        this.radioGroup.setTag(null);
        this.checkboxGroup = (ZCheckboxGroup) bindings[4];
        this.checkboxGroup.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[5];
        this.bottomSeparator.setTag(null);
        this.actionButton = (ZUKButton) bindings[7];
        this.actionButton.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. If no model has been set by then, executeBindings applies
        // its null-model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20000 is part of every mask tested in executeBindings, so
            // this one bit refreshes all views and makes any earlier bits redundant.
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted, and it must be a CheckboxGroupViewModel or the
        // cast throws ClassCastException. Any other id returns false so the caller knows nothing
        // was set.
        if (BR.viewModel == variableId) {
            setResponse((CheckboxGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setResponse(CheckboxGroupViewModel response) {
        // Moves the observer in slot 0 from the previous model to this one, so later property
        // changes reach onFieldChange with localFieldId 0. Passing null drops the observation.
        updateRegistration(0, response);
        this.response = response;
        synchronized (this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Returning true tells the base class that a rebind
        // is needed.
        switch (localFieldId) {
            case 0:
                return onChangeResponse((CheckboxGroupViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeResponse(CheckboxGroupViewModel response, int fieldId) {
        // Each property id maps to the bit that selects the views reading it. _all means the whole
        // object changed and maps to 0x1, which refreshes everything.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.headerText) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.visible) {
            synchronized (this) {
                // The visible property feeds two views, both read from getVisibility: 0x4 selects
                // the title visibility and 0x2000 the action button visibility.
                mDirtyFlags |= 0x2004L;
            }
            return true;
        } else if (fieldId == BR.showDivider) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.checked) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.selectionAdapter) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.options) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.selectionListener) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.showCheckIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.showEditText) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.errorMessage) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.editTextWatcher) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.clickListener) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.buttonVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.buttonVisible) {
            synchronized (this) {
                // buttonVisible shares bit 0x2000 with buttonVisibility, so a change to either one
                // reapplies the action button visibility.
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.required) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BR.enabled) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a property change that arrives
            // while views are updating lands in mDirtyFlags for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckboxGroupViewModel response = this.response;
        ArrayList values = null;
        int radioGroupVisibility;
        int checkboxGroupVisibility;
        int actionButtonVisibility;
        int bottomSeparatorVisibility;
        ItemCheckListener itemSelectionListener;
        int titleVisibility;
        boolean actionButtonEnabled;
        ZCheckboxGroup.CheckboxListener checkboxListener;
        String titleString;
        String hint;
        int topSeparatorVisibility;
        TextWatcher textWatcher;
        int editTextVisibility;
        View.OnClickListener actionButtonClickListener;
        boolean actionButtonLoading;
        // Bits above 0x20000 only record which side of each condition was taken.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Starts as GONE and becomes VISIBLE only when the bottom-separator condition below is
            // true. It is applied only if its mask matches.
            bottomSeparatorVisibility = View.GONE;
            // Mask 0x20011 covers a full refresh, the whole model, or the checked property.
            // Example: with a null model checkboxType is false, so the checkbox group becomes GONE
            // and the radio group VISIBLE. Within this branch the two groups always get opposite
            // visibility.
            if ((dirtyFlags & 0x20011L) != 0) {
                boolean checkboxType;
                if (response != null) {
                    checkboxType = response.isChecked();
                } else {
                    checkboxType = false;
                }
                if ((dirtyFlags & 0x20011L) != 0) {
                    dirtyFlags |= checkboxType ? 0x800000L : 0x400000L;
                }
                checkboxGroupVisibility = checkboxType ? View.VISIBLE : View.GONE;
                boolean radioType = !checkboxType;
                if ((dirtyFlags & 0x20011L) != 0) {
                    dirtyFlags |= radioType ? 0x2000000L : 0x1000000L;
                }
                radioGroupVisibility = radioType ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never applied, because the views that use them are skipped
                // unless the same mask matched.
                radioGroupVisibility = View.VISIBLE;
                checkboxGroupVisibility = View.VISIBLE;
            }
            // Each getter below runs only when its own mask matches and a model is set. Otherwise
            // null, false or VISIBLE is kept, and with a matching mask but a null model, that
            // placeholder is what reaches the view.
            if ((dirtyFlags & 0x20021L) != 0 && response != null) {
                itemSelectionListener = response.getSelectionAdapter();
            } else {
                itemSelectionListener = null;
            }
            if ((dirtyFlags & 0x20005L) != 0 && response != null) {
                titleVisibility = response.getVisibility();
            } else {
                titleVisibility = View.VISIBLE;
            }
            // Mask 0x28001 ties isEnabled to the enabled property bit 0x8000.
            if ((dirtyFlags & 0x28001L) != 0 && response != null) {
                actionButtonEnabled = response.isEnabled();
            } else {
                actionButtonEnabled = false;
            }
            if ((dirtyFlags & 0x20081L) != 0 && response != null) {
                checkboxListener = response.getSelectionListener();
            } else {
                checkboxListener = null;
            }
            if ((dirtyFlags & 0x20003L) != 0 && response != null) {
                titleString = response.getTitle();
            } else {
                titleString = null;
            }
            if ((dirtyFlags & 0x20401L) != 0 && response != null) {
                hint = response.getErrorText();
            } else {
                hint = null;
            }
            // Example: isShowDivider false gives topSeparatorVisibility GONE, which is applied
            // when bit 0x8, 0x1 or 0x20000 is set.
            if ((dirtyFlags & 0x20009L) != 0) {
                boolean showTopSeparator;
                if (response != null) {
                    showTopSeparator = response.isShowDivider();
                } else {
                    showTopSeparator = false;
                }
                if ((dirtyFlags & 0x20009L) != 0) {
                    dirtyFlags |= showTopSeparator ? 0x80000L : 0x40000L;
                }
                if (!showTopSeparator) {
                    topSeparatorVisibility = View.GONE;
                } else {
                    topSeparatorVisibility = View.VISIBLE;
                }
            } else {
                topSeparatorVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x20801L) != 0 && response != null) {
                textWatcher = response.getTextWatcher();
            } else {
                textWatcher = null;
            }
            if ((dirtyFlags & 0x30001L) != 0 && response != null) {
                response.getMaxSelection();
            }
            // Edit text visibility follows isFocusable: true shows it, while false or a null model
            // hides it.
            if ((dirtyFlags & 0x20201L) != 0) {
                boolean showEditText;
                if (response != null) {
                    showEditText = response.isFocusable();
                } else {
                    showEditText = false;
                }
                if ((dirtyFlags & 0x20201L) != 0) {
                    dirtyFlags |= showEditText ? 0x200000L : 0x100000L;
                }
                if (!showEditText) {
                    editTextVisibility = View.GONE;
                } else {
                    editTextVisibility = View.VISIBLE;
                }
            } else {
                editTextVisibility = View.VISIBLE;
            }
            // isShowCheckIcon decides the bottom separator. True shows it; otherwise it keeps the
            // GONE set at the top of this block.
            if ((dirtyFlags & 0x20101L) != 0) {
                boolean showBottomSeparator;
                if (response != null) {
                    showBottomSeparator = response.isShowCheckIcon();
                } else {
                    showBottomSeparator = false;
                }
                if ((dirtyFlags & 0x20101L) != 0) {
                    dirtyFlags |= showBottomSeparator ? 0x8000000L : 0x4000000L;
                }
                if (showBottomSeparator) {
                    bottomSeparatorVisibility = View.VISIBLE;
                }
            } else {
                bottomSeparatorVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x21001L) != 0 && response != null) {
                actionButtonClickListener = response.getClickListener();
            } else {
                actionButtonClickListener = null;
            }
            // values has no else branch and stays at its initial null, so a null model clears both
            // option lists when the options mask matches.
            if ((dirtyFlags & 0x20041L) != 0 && response != null) {
                values = response.getOptions();
            }
            if ((dirtyFlags & 0x24001L) != 0 && response != null) {
                actionButtonLoading = response.isRequired();
            } else {
                actionButtonLoading = false;
            }
            if ((dirtyFlags & 0x22001L) != 0 && response != null) {
                actionButtonVisibility = response.getVisibility();
            } else {
                actionButtonVisibility = View.VISIBLE;
            }
        } else {
            // Reached only when no bit in 0x3ffff is set, and then none of the apply steps below
            // run either. It only gives every local a value.
            titleString = null;
            itemSelectionListener = null;
            values = null;
            checkboxListener = null;
            actionButtonClickListener = null;
            hint = null;
            textWatcher = null;
            titleVisibility = View.VISIBLE;
            topSeparatorVisibility = View.VISIBLE;
            radioGroupVisibility = View.VISIBLE;
            checkboxGroupVisibility = View.VISIBLE;
            bottomSeparatorVisibility = View.VISIBLE;
            actionButtonVisibility = View.VISIBLE;
            actionButtonLoading = false;
            actionButtonEnabled = false;
            editTextVisibility = View.VISIBLE;
        }
        // Each view is touched only when its mask matches, so an unrelated property change leaves
        // the other views alone. Example: a headerText change sets only 0x2, which passes 0x20003
        // and updates the title text but fails 0x20005, so the title visibility is not reapplied.
        if ((dirtyFlags & 0x20003L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            this.topSeparator.setVisibility(topSeparatorVisibility);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            this.radioGroup.setVisibility(radioGroupVisibility);
            this.checkboxGroup.setVisibility(checkboxGroupVisibility);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            this.radioGroup.setItemSelectionListener(itemSelectionListener);
        }
        // The same option list goes to both the radio group and the checkbox group.
        if ((dirtyFlags & 0x20041L) != 0) {
            this.radioGroup.setValuesWithNitroSidePadding(values);
            this.checkboxGroup.setValuesWithNitroSidePadding(values);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            this.checkboxGroup.setCheckboxListener(checkboxListener);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            this.actionButton.setOnClickListener(actionButtonClickListener);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            this.actionButton.setLoading(actionButtonLoading);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            this.actionButton.setEnabled(actionButtonEnabled);
        }
        // These three steps act on the edit text inherited from the parent binding: its
        // visibility, a hint taken from getErrorText, and its text watcher.
        if ((dirtyFlags & 0x20201L) != 0) {
            this.editText.setVisibility(editTextVisibility);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            this.editText.setHint(hint);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            this.editText.setTextWatcher(textWatcher);
        }
    }
}
