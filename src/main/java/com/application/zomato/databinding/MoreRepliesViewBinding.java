/*
 * Declares the single text view and the view model slot for more_replies_view, and creates
 * instances by inflating that layout. inflate uses the default DataBindingComponent and passes
 * parent and attachToParent on to the library's inflation.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.comments.ui.adapter.viewmodel.MoreRepliesViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class MoreRepliesViewBinding extends ViewDataBinding {

  public final NitroTextView textView;

  /**
   * Read by the subclass both when binding and when the text is clicked.
   */
  protected MoreRepliesViewModel viewModel;

  protected MoreRepliesViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NitroTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * MoreRepliesViewBindingImpl implements this by observing the model and scheduling a rebind.
   */
  public abstract void setViewModel(MoreRepliesViewModel viewModel);

  public static MoreRepliesViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreRepliesViewBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast requires the library to produce a MoreRepliesViewBinding for this layout id.
    return (MoreRepliesViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.more_replies_view, parent, attachToParent, component);
  }

}
