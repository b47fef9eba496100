/*
 * Abstract binding for the item_enter_code_snippet layout. It exposes the four views that the
 * subclass reads and writes, plus the bound ReviewSearchViewModel, and resolves a view to its
 * concrete binding through the data binding library.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.viewModel.ReviewSearchViewModel;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.ZTextInputField;

public abstract class EnterCodeSnippetBinding extends ViewDataBinding {
  public final ZTextView actionButton;

  public final ZTextView messageText;

  public final ProgressBar progressBar;

  public final ZTextInputField codeInput;

  /**
   * Set by setViewModel in the subclass; onItemClick reads it at click time.
   */
  protected ReviewSearchViewModel mViewModel;

  /**
   * The subclass locates the views from its mapped array and passes them in, and they are stored
   * once, hence final.
   */
  protected EnterCodeSnippetBinding(Object _bindingComponent, View root, int localFieldCount,
      ZTextView actionButton, ZTextView messageText, ProgressBar progressBar,
      ZTextInputField codeInput) {
    super(_bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.codeInput = codeInput;
  }

  public abstract void setViewModel(ReviewSearchViewModel viewModel);

  public static EnterCodeSnippetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterCodeSnippetBinding bind(View view, Object component) {
    return (EnterCodeSnippetBinding)bind(component, view, R.layout.item_enter_code_snippet);
  }
}
