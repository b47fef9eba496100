/*
 * Shows a more-replies row that switches between its text and a progress view by the view model's
 * loading flag, and passes taps on the text to the model. setViewModel or a whole-model change
 * sets bit 0x1, and invalidateAll sets 0x2. executeBindings then re-reads the loading state and
 * the text together. The click listener is built once with this binding as its callback and
 * attached only on a full refresh. Each click reads whichever model is current at that moment, so
 * replacing the model needs no new listener.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.user.feed.comments.ui.adapter.viewmodel.MoreRepliesViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;

public class MoreRepliesViewBindingImpl extends MoreRepliesViewBinding implements ItemClickListener.Callback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final ConstraintLayout container;
  private final ZProgressView progressView;
  /**
   * Built in the constructor with this binding as callback and id 1. onItemClick is the callback
   * method it is given.
   */
  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public MoreRepliesViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the container, the text view and the progress view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MoreRepliesViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (NitroTextView) bindings[1]
        );
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.progressView = (ZProgressView) bindings[2];
    this.progressView.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    clickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // Only variable id 860 is handled. Other ids return false.
    if (860 == variableId) {
      setViewModel((MoreRepliesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(MoreRepliesViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(860);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((MoreRepliesViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(MoreRepliesViewModel ViewModel, int fieldId) {
    // Only field 0, a whole-model change, is handled. The row therefore updates only when the
    // model notifies for all fields or is replaced.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change during this pass schedules another
    // one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String text = null;
    int progressVisibility = 0;
    MoreRepliesViewModel viewModel = this.viewModel;
    int textViewVisibility = 0;
    boolean loading = false;

    // A null model leaves loading false and text null. The text view then stays visible with no
    // text, and the progress view stays hidden.
    if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    loading = viewModel.isLoading();
                    text = viewModel.getMoreRepliesText();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // the text is hidden while the loader shows
                textViewVisibility = ((loading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                progressVisibility = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    if ((dirtyFlags & 0x3L) != 0) {
        this.progressView.setVisibility(progressVisibility);
        TextViewBindingAdapter.setText(this.textView, text);
        this.textView.setVisibility(textViewVisibility);
    }
    // The listener only needs attaching once, so it is set on a full refresh (0x2) and not on
    // model changes.
    if ((dirtyFlags & 0x2L) != 0) {
        this.textView.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    // The model is read once into a local, so it cannot change between the null check and the
    // call. With no model, a tap does nothing.
    boolean hasViewModel = false;
    MoreRepliesViewModel viewModel = this.viewModel;

        hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
            viewModel.onMoreRepliesClicked();
        }
  }
}
