/*
 * Declares the typed view handles and the view-model slot for the layout_event_snippet layout,
 * plus static inflate helpers that return the concrete binding. Subclasses implement setViewModel
 * to store the model in mViewModel and schedule a rebind.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.search.events.presentation.EventItemViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.zomato.ui.lib.atom.ZIconSupportTextView;
import com.zomato.ui.lib.atom.ZTextView;

@SuppressWarnings("unchecked")
public abstract class EventSnippetBinding extends ViewDataBinding {
  @NonNull
  public final ZIconSupportTextView iconText;

  @NonNull
  public final ZTextView dateText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ZTextView footerText;

  protected EventItemViewModel mViewModel;

  @NonNull
  public final LinearLayout container;

  /**
   * Receives views already located by the subclass. _localFieldCount is the number of observable
   * objects the binding can watch.
   */
  protected EventSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ZIconSupportTextView iconText, ZTextView dateText,
      FlexboxLayout tagsLayout, ZTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconText = iconText;
    this.dateText = dateText;
    this.tagsLayout = tagsLayout;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable EventItemViewModel viewModel);

  @NonNull
  public static EventSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, optionally attaches it to root, and returns the binding
    // created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_event_snippet, root, attachToRoot, component);
  }
}
