/*
 * Abstract binding for the quit dialog layout. It holds the continue and quit buttons, the message
 * text, the dialog container and the root FrameLayout. The static inflate overloads create it from
 * R.layout.quit_dialog_layout through the data-binding runtime. Only the root is declared
 * non-null; the constructor accepts null for the four inner views, so callers should check them
 * before use.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class QuitDialogBinding extends ViewDataBinding {

  public final ZButton continueButton;
  public final LinearLayout dialogView;
  public final ZTextView message;
  public final ZButton quitButton;
  @NonNull
  public final FrameLayout root;

  protected QuitDialogBinding(
      @Nullable Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @Nullable ZButton continueButton,
      @Nullable LinearLayout dialogView,
      @Nullable ZTextView message,
      @Nullable ZButton quitButton,
      @NonNull FrameLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.continueButton = continueButton;
    this.dialogView = dialogView;
    this.message = message;
    this.quitButton = quitButton;
    this.root = rootLayout;
  }

  @NonNull
  public static QuitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying the process-wide default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the fixed quit dialog layout and returns its binding, which is cast
    // to this type. attachToRoot decides whether the new view is added to the given parent.
    return (QuitDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.quit_dialog_layout, root, attachToRoot, bindingComponent);
  }
}
