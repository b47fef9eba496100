/*
 * Declares the typed view handles and the data variable for the list_comment_layout layout, and
 * inflates that layout into a concrete binding. The three-argument inflate supplies the default
 * binding component and delegates to the four-argument form. That form asks the data binding
 * library to inflate R.layout.list_comment_layout and casts the result, so the registered binding
 * for that layout must extend this class. setData is left abstract; CommentListItemBindingImpl
 * keeps the value in mData and schedules a rebind.
 */
package com.zomato.library.mediakit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.display.viewmodel.CommentListItemData;
import com.zomato.ui.android.nitro.editText.ZTextInputEditText;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class CommentListItemBinding extends ViewDataBinding {
  @NonNull
  public final ZTextInputEditText commentEditText;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final ZTextView titleText;

  @NonNull
  public final ZTextView descriptionText;

  @NonNull
  public final ZTextView timeText;

  /**
   * Item currently shown by the row; null until setData is called, and null is accepted.
   */
  protected CommentListItemData mData;

  /**
   * Receives views the subclass has already looked up; the argument order must match the casts in
   * the subclass constructor.
   */
  protected CommentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZTextInputEditText commentEditText, RoundedImageView userImage, ZTextView titleText,
      ZTextView descriptionText, ZTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentEditText = commentEditText;
    this.userImage = userImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
  }

  public abstract void setData(@Nullable CommentListItemData data);

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (CommentListItemBinding)inflateInternal(inflater, R.layout.list_comment_layout, parent, attachToParent, component);
  }
}
