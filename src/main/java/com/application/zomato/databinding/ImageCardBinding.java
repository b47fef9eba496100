/*
 * Binds the image card layout. It finds the root and five child views through a static id-to-slot
 * table and hands the children to CardBaseBinding. No variables or observed fields exist, so the
 * only state is one dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ImageCardBinding extends CardBaseBinding  {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  private static final android.util.SparseIntArray viewIdMap;

  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(com.application.zomato.R.id.image, 1);
    viewIdMap.put(com.application.zomato.R.id.title, 2);
    viewIdMap.put(com.application.zomato.R.id.establishmentType, 3);
    viewIdMap.put(com.application.zomato.R.id.deliveryTime, 4);
    viewIdMap.put(com.application.zomato.R.id.rating, 5);
  }
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  private ImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from the superclass parameter order. deliveryTime is slot 4 but goes
    // first, then establishmentType 3, image 1, rating 5 and title 2, matching the table above.
    super(bindingComponent, root, 0, (com.zomato.ui.lib.atom.ZTextView) bindings[4],
        (com.zomato.ui.lib.atom.ZTextView) bindings[3],
        (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[1],
        (com.zomato.ui.lib.atom.ZTag) bindings[5],
        (com.zomato.ui.lib.atom.ZTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Clearing under the same lock as invalidateAll keeps the two writes ordered, so
    // hasPendingBindings turns false only after a pass.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
