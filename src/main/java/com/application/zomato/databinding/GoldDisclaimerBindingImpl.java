/*
 * Binds an UnlockTextViewModel into the disclaimer layout with dirty tracking per property. The
 * icon, the label and one further text view each get a text and a color, and the further view also
 * gets a visibility. onItemChanged turns each observed field id into its own bit, and
 * executeBindings refreshes only the properties whose mask meets a set bit. Bit value 1 means the
 * whole item changed and 128 means a full invalidate. Every mask includes both, so either one
 * refreshes everything.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.nitro.unlockflow.models.UnlockTextViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class GoldDisclaimerBindingImpl extends GoldDisclaimerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Without an id map, all four views in the slot array are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final NitroTextView mboundView2;

    public GoldDisclaimerBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private GoldDisclaimerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the icon and slot 2 the public label. Slot 3 is the text view kept privately
        // as mboundView2.
        super(bindingComponent, view, 1, (IconFont) bindings[1], (NitroTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (NitroTextView) bindings[3];
        this.mboundView2.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is the invalidate bit, above the seven item bits 1 to 64, so the first pass
            // after construction binds every property.
            this.mDirtyFlags = 128;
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
        if (857 != variableId) {
            return false;
        }
        setItem((UnlockTextViewModel) variable);
        return true;
    }

    @Override
    public void setItem(UnlockTextViewModel unlockTextViewModel) {
        updateRegistration(0, unlockTextViewModel);
        this.mItem = unlockTextViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((UnlockTextViewModel) object, fieldId);
    }

    private boolean onItemChanged(UnlockTextViewModel unlockTextViewModel, int fieldId) {
        // Each recognised field id sets one bit: 279 sets 2, 281 sets 4, 793 sets 8, 794 sets 16,
        // 752 sets 32 and 753 sets 64. Id 0 marks the whole item, and any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 279) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 281) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 793) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 794) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 752) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != 753) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a field change arriving mid-pass sets a fresh
        // bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UnlockTextViewModel unlockTextViewModel = this.mItem;
        String iconText = null;
        String labelText = null;
        String subtitleText = null;
        int iconColor = 0;
        int labelColor = 0;
        int subtitleColor = 0;
        int subtitleVisibility = 0;
        // 255 covers all eight bits, so the masked reads below run whenever any bit is set. A null
        // item leaves the strings null and the ints 0.
        if ((255 & dirtyFlags) != 0) {
            if ((dirtyFlags & 131) != 0 && unlockTextViewModel != null) {
                iconText = unlockTextViewModel.getText();
            }
            if ((dirtyFlags & 145) != 0 && unlockTextViewModel != null) {
                labelColor = unlockTextViewModel.getMaxLines();
            }
            if ((dirtyFlags & 161) != 0 && unlockTextViewModel != null) {
                subtitleText = unlockTextViewModel.getTextValue();
            }
            if ((dirtyFlags & 133) != 0 && unlockTextViewModel != null) {
                iconColor = unlockTextViewModel.getTextSize();
            }
            if ((dirtyFlags & 137) != 0 && unlockTextViewModel != null) {
                labelText = unlockTextViewModel.getHint();
            }
            if ((dirtyFlags & 129) != 0 && unlockTextViewModel != null) {
                subtitleVisibility = unlockTextViewModel.getHintVisibility();
            }
            if ((dirtyFlags & 193) != 0 && unlockTextViewModel != null) {
                subtitleColor = unlockTextViewModel.getGravity();
            }
        }
        // Each mask is 128 plus 1 plus one field bit; visibility is the exception at 129. For
        // example, a change of field 793 sets 8, which matches only 137, so just the label text is
        // rebound and the icon and the other views are left untouched.
        if ((dirtyFlags & 131) != 0) {
            TextViewBindingAdapter.setText(this.icon, iconText);
        }
        if ((dirtyFlags & 133) != 0) {
            this.icon.setTextColor(iconColor);
        }
        if ((dirtyFlags & 161) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, subtitleText);
        }
        if ((dirtyFlags & 193) != 0) {
            this.mboundView2.setTextColor(subtitleColor);
        }
        // Visibility has no field bit of its own. It changes only on a new item, a whole-item
        // notice or a full invalidate.
        if ((dirtyFlags & 129) != 0) {
            this.mboundView2.setVisibility(subtitleVisibility);
        }
        if ((137 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.label, labelText);
        }
        if ((dirtyFlags & 145) != 0) {
            this.label.setTextColor(labelColor);
        }
    }
}
