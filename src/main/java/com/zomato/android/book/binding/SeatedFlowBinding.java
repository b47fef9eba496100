/*
 * Holds the views a seated-flow screen binding exposes: an included page header binding, an
 * empty-state view and a progress view. It also holds the SeatedFlowViewModel that a subclass
 * binds through setSeatedFlow. The constructor passes the root and the local field count to
 * ViewDataBinding before it stores the views.
 */
package com.zomato.android.book.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;

public abstract class SeatedFlowBinding extends ViewDataBinding {
  public final PageHeaderBinding pageHeaderBinding;

  public final NoContentView noContentView;

  public final ZProgressView progressView;

  protected SeatedFlowViewModel mSeatedFlow;

  protected SeatedFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageHeaderBinding pageHeaderBinding, NoContentView noContentView, ZProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageHeaderBinding = pageHeaderBinding;
    // Links the header binding to this one, so that the parent binding coordinates the header's
    // rebinds.
    setContainedBinding(this.pageHeaderBinding);
    this.noContentView = noContentView;
    this.progressView = progressView;
  }

  public abstract void setSeatedFlow(SeatedFlowViewModel seatedFlow);
}
