/*
 * Shows a search query in a single NitroTextView. executeBindings reads the model's
 * SearchQueryItem and applies its query text, text type and text color. The model is observed in
 * slot 0. A whole-model change sets bit 0x1, a change to field 155 sets 0x2, and invalidateAll
 * sets 0x4. Any of these bits refreshes all three values at once.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.search.item.SearchQueryItem;
import com.application.zomato.search.viewmodel.SearchQueryItemViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class NitroSelectCityMsgItemBindingImpl extends NitroSelectCityMsgItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final NitroTextView textView;

  private long mDirtyFlags = -1L;

  public NitroSelectCityMsgItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private NitroSelectCityMsgItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.textView = (NitroTextView) bindings[0];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 155 is both the variable id accepted here and a field id watched in onViewModelChanged.
    if (155 == variableId) {
      setViewModel((SearchQueryItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SearchQueryItemViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(155);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((SearchQueryItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(SearchQueryItemViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 155) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are cleared under the lock, so changes during this pass lead to another one.
      mDirtyFlags = 0;
    }
    SearchQueryItemViewModel viewModel = this.viewModel;
    int textColor = 0;
    String query = null;
    SearchQueryItem item = null;
    int textType = 0;

    // A null model or a null item leaves the query null and the text type and text color 0. These
    // defaults are still applied, so the previous query text does not remain.
    if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    item = viewModel.getItem();
                }
                if (item != null) {
                    query = item.getQuery();
                    textColor = item.getTextColor();
                    textType = item.getTextType();
                }
        }
    if ((dirtyFlags & 0x7L) != 0) {
        this.textView.setNitroTextViewType(textType);
        TextViewBindingAdapter.setText(this.textView, query);
        ViewBindings.setTextColorType(this.textView, textColor);
    }
  }
}
