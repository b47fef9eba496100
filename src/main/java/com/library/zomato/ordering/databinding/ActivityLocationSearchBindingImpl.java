/*
 * Concrete binding for activity_location_search that finds each view once, at construction, and
 * has no variables to bind. The static block assigns each view id a slot index. mapBindings walks
 * the inflated tree and fills a 12-slot array: slot 0 holds the root CoordinatorLayout and slots 1
 * to 11 hold the views listed in sViewsWithIds. The private constructor then hands those slots to
 * the parent's fields. mDirtyFlags is the only mutable state, and it is read and written only
 * under the object's lock.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class ActivityLocationSearchBindingImpl extends ActivityLocationSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so every bit reads as dirty until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.constraintLayout, 1);
    sViewsWithIds.put(R.id.map_container, 2);
    sViewsWithIds.put(R.id.dimBackgroundContainer, 3);
    sViewsWithIds.put(R.id.dimBackground, 4);
    sViewsWithIds.put(R.id.dummy_image_view, 5);
    sViewsWithIds.put(R.id.question_mark, 6);
    sViewsWithIds.put(R.id.bottomsheet_container, 7);
    sViewsWithIds.put(R.id.select_location_container, 8);
    sViewsWithIds.put(R.id.add_address_container, 9);
    sViewsWithIds.put(R.id.save_address_container, 10);
    sViewsWithIds.put(R.id.change_location_container, 11);
  }

  public ActivityLocationSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is the 11 ids in sViewsWithIds plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityLocationSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must match the static table. For example, slot 9 is add_address_container,
    // so bindings[9] becomes addAddressContainer. localFieldCount is 0 because nothing here is
    // observed.
    super(bindingComponent, root, 0, (FrameLayout)bindings[9], (FrameLayout)bindings[7], (FrameLayout)bindings[11], (ConstraintLayout)bindings[1], (View)bindings[4], (FrameLayout)bindings[3], (View)bindings[5], (FrameLayout)bindings[2], (CoordinatorLayout)bindings[0], (ImageView)bindings[6], (FrameLayout)bindings[10], (FrameLayout)bindings[8]);
    // Clears the tag on the root after mapBindings has read it, so the view's tag is free for
    // other use.
    this.parentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  protected void executeBindings() {
    synchronized (this) {
      // No views depend on variables, so clearing the flag is the only work a rebind does.
      this.mDirtyFlags = 0L;
      return;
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
      // Sets bit 0 so that hasPendingBindings reports true, then requestRebind schedules
      // executeBindings.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so no change notification can mark this binding dirty.
    return false;
  }

  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and reports it as set without storing anything.
    return true;
  }
}
