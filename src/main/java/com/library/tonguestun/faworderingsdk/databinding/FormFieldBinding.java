/*
 * Declares the binding for the form-field snippet layout and holds the current form-field view
 * model for subclasses to bind. The inflate methods build it from the snippet_form_field layout,
 * and the three-argument form uses the default binding component.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldViewModel;

public abstract class FormFieldBinding extends ViewDataBinding {
  protected SnippetFormFieldViewModel mViewModel;

  protected FormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * FormFieldBindingImpl reaches this through setVariable under the snippetFormField variable id.
   */
  public abstract void setViewModel(
      SnippetFormFieldViewModel ViewModel);

  public static FormFieldBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormFieldBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FormFieldBinding)ViewDataBinding.<FormFieldBinding>inflateInternal(inflater, R.layout.snippet_form_field, root, attachToRoot, component);
  }
}
