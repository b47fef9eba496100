/*
 * Abstract binding for the comment_view layout: it exposes seven views as public final fields, set
 * once in the constructor, and holds a CommentViewModel that subclasses bind through setViewModel.
 * The inflate methods create the layout and return its binding in one call.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.comments.ui.adapter.viewmodel.CommentViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class CommentViewBinding extends ViewDataBinding {
  @NonNull
  public final NitroTextView userName;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final NitroTextView dateText;

  @NonNull
  public final NitroTextView replyText;

  @NonNull
  public final NitroTextView likeText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final NitroTextView bodyText;

  protected CommentViewModel mViewModel;

  /**
   * The subclass supplies each view already found in the inflated tree; the fields are final, so a
   * binding never switches to other views.
   */
  protected CommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NitroTextView userName, FrameLayout avatarContainer, NitroTextView dateText,
      NitroTextView replyText, NitroTextView likeText, RoundedImageView avatarImage,
      NitroTextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userName = userName;
    this.avatarContainer = avatarContainer;
    this.dateText = dateText;
    this.replyText = replyText;
    this.likeText = likeText;
    this.avatarImage = avatarImage;
    this.bodyText = bodyText;
  }

  public abstract void setViewModel(@Nullable CommentViewModel viewModel);

  /**
   * Uses the default binding component; root supplies layout parameters and is attached to only
   * when attachToRoot is true, as with LayoutInflater.
   */
  @NonNull
  public static CommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id passed is comment_view.
    return (CommentViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_view, root, attachToRoot, component);
  }
}
