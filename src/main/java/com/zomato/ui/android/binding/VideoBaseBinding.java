/*
 * Declares the abstract binding for the base video layout: it holds final references to the error
 * message, loading container, player view, progress bar, retry button, thumbnail and error parent,
 * all passed in by a subclass constructor. It also holds the view model that a subclass stores
 * through setViewModel, and getViewModel returns that field, which is null until one is set.
 */
package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class VideoBaseBinding extends ViewDataBinding {

  public final ZTextView errorMessage;

  public final LinearLayout loadingContainer;

  public final PlayerView playerView;

  public final ProgressBar progressBar;

  public final ZButton retryButton;

  public final ImageView thumbnail;

  public final View errorParent;

  /**
   * Written only by a subclass's setViewModel.
   */
  protected BaseVideoViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes how many observable slots this binding can
   * watch.
   */
  protected VideoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZTextView errorMessage, LinearLayout loadingContainer, PlayerView playerView,
      ProgressBar progressBar, ZButton retryButton, ImageView thumbnail, View errorParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.loadingContainer = loadingContainer;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.thumbnail = thumbnail;
    this.errorParent = errorParent;
  }

  public abstract void setViewModel(BaseVideoViewModel viewModel);

    public BaseVideoViewModel getViewModel() {
        return mViewModel;
    }

}
