/*
 * Binds a CftFilterViewModel to the single ZCheckLabel inside the item's LinearLayout root. setVm
 * registers the model for change events and marks bit 0 dirty. A later executeBindings converts
 * the model with asCheckLabel and hands the result to the label through setT. Both views are found
 * by tag rather than id, so sIncludes and sViewsWithIds are null and mapBindings fills a 2-slot
 * array.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel.CftFilterViewModel;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class FragmentFilterListDialogFilterInnerCftItemBindingImpl extends FragmentFilterListDialogFilterInnerCftItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: vm, bit 1: full rebind
  private long mDirtyFlags = -1L;

  /**
   * The root is kept so its tag can be cleared; no public field exposes it.
   */
  private final LinearLayout mboundView0;

  private final ZCheckLabel mboundView1;

  public FragmentFilterListDialogFilterInnerCftItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root at 0 and the ZCheckLabel at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentFilterListDialogFilterInnerCftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 means only vm is observed, in slot 0.
    super(bindingComponent, root, 1);
    LinearLayout linearLayout = (LinearLayout)bindings[0];
    this.mboundView0 = linearLayout;
    linearLayout.setTag(null);
    ZCheckLabel zCheckLabel = (ZCheckLabel)bindings[1];
    this.mboundView1 = zCheckLabel;
    zCheckLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    CftFilterViewModel vm = this.mVm;
    ZCheckLabel.LabelData2 vmCheckLabel = null;
    // Mask 3 covers bit 0 (vm changed) and bit 1 (full rebind). After invalidateAll the flags are
    // 2, and 2 & 3 = 2, so the label is updated.
    long vmDirtyFlags = dirtyFlags & 3L;
    // With a null vm, vmCheckLabel stays null and the label is still given null below.
    if (vmDirtyFlags != 0L && vm != null) {
      vmCheckLabel = vm.asCheckLabel();
    }
    // Skipped only when neither bit is set, so a pass with no changes leaves the label untouched.
    if (vmDirtyFlags != 0L) {
      this.mboundView1.setT(vmCheckLabel);
    }
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }

  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 forces the next executeBindings to refresh the label even if vm is unchanged.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the vm registration made in setVm. Any other id is ignored.
    if (localFieldId != 0)
      return false; 
    return onChangeVm((CftFilterViewModel)object, fieldId);
  }

  private boolean onChangeVm(CftFilterViewModel vm, int fieldId) {
    // Only BR._all marks vm dirty. A change to one named property returns false.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, Object variable) {
    boolean bool = true;
    // Only BR.vm is recognised. Other ids return false without storing anything.
    if (BR.vm == variableId) {
      setVm((CftFilterViewModel)variable);
    } else {
      bool = false;
    } 
    return bool;
  }

  public void setVm(CftFilterViewModel vm) {
    // Moves the slot 0 listener to the new model and drops the old one, so later changes come back
    // through onChangeVm.
    updateRegistration(0, vm);
    this.mVm = vm;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
}
