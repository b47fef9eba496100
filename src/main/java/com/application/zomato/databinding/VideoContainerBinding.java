/*
 * Abstract binding that exposes the Container view of its layout and holds an RvStateAdapter as
 * its bindable data.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.data.RvStateAdapter;
import com.zomato.ui.android.video.toro.widget.Container;

public abstract class VideoContainerBinding extends ViewDataBinding {

  @NonNull
  public final Container container;

  @Bindable
  protected RvStateAdapter mData;

  protected VideoContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Container container) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so the container reference set here lasts for the binding's life.
    this.container = container;
  }
}
