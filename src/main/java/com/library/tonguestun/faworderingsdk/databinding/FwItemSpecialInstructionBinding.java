/*
 * Binds a special instruction row to a SpecialInstructionViewModel. setViewModel registers the
 * model as observable slot 0, and a whole-object change from the model marks the same dirty bit
 * 0x1 through onFieldChange. executeBindings refreshes the text and the button visibility when bit
 * 0x1 or the full-rebind bit 0x2 is set. It attaches the click listeners only on a full rebind.
 * Both taps go through ClickListener with source ids 1 and 2 and come back to onClick, which
 * forwards them to the current model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.cart.rv.items.specialinstruction.SpecialInstructionViewModel;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;

/**
 * Binds a cart counter's special instruction row: the instruction (or its prompt) opens the
 * editor, and edit and remove show only once an instruction is set.
 */
public class FwItemSpecialInstructionBinding extends ViewDataBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;

  public final TextView instructionText;

  public final TextView editButton;

  public final TextView removeButton;

  private SpecialInstructionViewModel viewModel;

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2. Bit 0x1
   * means the model or its fields changed, and 0x2 means a full rebind.
   */
  private long mDirtyFlags = -1L;

  private final View.OnClickListener editCallback;
  private final View.OnClickListener removeCallback;

  public FwItemSpecialInstructionBinding(DataBindingComponent bindingComponent, View root) {
    // Four views are mapped, root layout and three text views, at indexes 0 to 3 of the bindings
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FwItemSpecialInstructionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used to observe the view model.
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.instructionText = (TextView) bindings[1];
    this.instructionText.setTag(null);
    this.editButton = (TextView) bindings[2];
    this.editButton.setTag(null);
    this.removeButton = (TextView) bindings[3];
    this.removeButton.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 are the values onClick tests for. The instruction text later gets the
    // same id-1 callback as the edit button, so tapping the text also edits.
    this.editCallback = new ClickListener(this, 1);
    this.removeCallback = new ClickListener(this, 2);
    invalidateAll();
  }

  public static FwItemSpecialInstructionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fw_item_special_instruction, root, attachToRoot);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than or-ed, so any pending bits are replaced by 0x2. The 0x3 mask in
      // executeBindings makes a full rebind refresh the text and visibility as well as the
      // listeners.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((SpecialInstructionViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(SpecialInstructionViewModel viewModel) {
    // Registering the model at slot 0 makes its notifications arrive in onFieldChange with
    // localFieldId 0. Setting a different model moves the registration to the new one.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public SpecialInstructionViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object notification (BR._all) marks the row dirty. A change reported for a
    // single property returns false here.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SpecialInstructionViewModel model = viewModel;
    // 0x3 covers both a model change and a full rebind. With no model the text is null and edit
    // and remove are GONE.
    if ((dirtyFlags & 0x3L) != 0) {
      String text = model != null ? model.getInstructionText() : null;
      int visibility = model != null ? model.getEmptyVisibility() : View.GONE;
      TextViewBindingAdapter.setText(this.instructionText, text);
      this.editButton.setVisibility(visibility);
      this.removeButton.setVisibility(visibility);
    }
    // The callbacks are final fields that never depend on the model, so they are set once per full
    // rebind.
    if ((dirtyFlags & 0x2L) != 0) {
      this.instructionText.setOnClickListener(this.editCallback);
      this.editButton.setOnClickListener(this.editCallback);
      this.removeButton.setOnClickListener(this.removeCallback);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    SpecialInstructionViewModel model = this.viewModel;
    // With no model bound, a tap is ignored.
    if (model == null) {
      return;
    }
    if (sourceId == 1) {
      model.onEditClicked();
    } else if (sourceId == 2) {
      model.onRemoveClicked();
    }
  }
}
