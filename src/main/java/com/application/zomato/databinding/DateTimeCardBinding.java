/*
 * Binds the date-and-time card layout. A static id-to-slot table lets mapBindings find seven child
 * views plus the root, and the constructor hands the children to DateTimeBaseBinding. The binding
 * has no variables or observed fields, so its dirty flag only records that a first pass is
 * pending. executeBindings just clears that flag and writes to no view.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DateTimeCardBinding extends DateTimeBaseBinding  {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  private static final android.util.SparseIntArray viewIdMap;

  static {
    // Slot 0 is kept for the root, so child views are numbered 1 to 7 and the array passed to
    // mapBindings needs 8 entries.
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(com.application.zomato.R.id.dateLayout, 1);
    viewIdMap.put(com.application.zomato.R.id.date, 2);
    viewIdMap.put(com.application.zomato.R.id.month, 3);
    viewIdMap.put(com.application.zomato.R.id.timings, 4);
    viewIdMap.put(com.application.zomato.R.id.guestsData, 5);
    viewIdMap.put(com.application.zomato.R.id.statusText, 6);
    viewIdMap.put(com.application.zomato.R.id.statusTextValue, 7);
  }
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to the single bit this
   * class uses.
   */
  private long dirtyFlags = -1L;

  public DateTimeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private DateTimeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.zomato.ui.lib.atom.ZTextView) bindings[2],
        (android.widget.LinearLayout) bindings[1],
        (com.zomato.ui.lib.atom.ZTextView) bindings[5],
        (com.zomato.ui.lib.atom.ZTextView) bindings[3],
        (com.zomato.ui.lib.atom.ZTextView) bindings[6],
        (com.zomato.ui.lib.atom.ZTextView) bindings[7], (com.zomato.ui.lib.atom.ZTextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so hasPendingBindings reports true until the first executeBindings
    // pass clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
