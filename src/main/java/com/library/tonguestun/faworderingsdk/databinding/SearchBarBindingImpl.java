/*
 * Maps the search bar layout's views into fields and nothing more: the layout has no variables or
 * expressions, so no observers are registered and executeBindings only clears the dirty flag. The
 * single dirty bit is set by invalidateAll and cleared on the first binding pass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.zomato.ui.android.buttons.FilterButton;
import com.zomato.ui.android.nitro.editText.SearchEditText;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class SearchBarBindingImpl extends SearchBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root layout; the edit text, filter button, close text and dummy view are found
    // by id in slots 1–4.
    sViewsWithIds.put(R.id.et_search, 1);
    sViewsWithIds.put(R.id.filter, 2);
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.dummy_view, 4);
  }

  public SearchBarBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0: nothing is observed, so onFieldChange never has a field to handle.
    super(bindingComponent, root, 0, (NitroTextView) bindings[3], (View) bindings[4],
        (ConstraintLayout) bindings[0], (SearchEditText) bindings[1], (FilterButton) bindings[2]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply; clearing the flag is enough for hasPendingBindings to return
    // false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // bit 0: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
