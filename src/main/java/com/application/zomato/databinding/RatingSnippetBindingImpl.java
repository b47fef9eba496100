/*
 * Keeps a RatingView in step with a PostScoreViewModel's score. setViewModel and property
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then consumes those bits
 * to reread the score and, on full invalidation only, apply the rounded corner clip.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.PostScoreViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.rating.RatingView;

public class RatingSnippetBindingImpl extends RatingSnippetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // variables

  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public RatingSnippetBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  // constructor
  private RatingSnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root view itself is the RatingView, taken from bindings[0].
    super(bindingComponent, root,
      1
         , (RatingView) bindings[0]
       );

    // views
    this.ratingView.setTag(null);

    // setup
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit that triggers the rounded clip, so the clip is applied after
      // construction or an explicit invalidateAll, never on a model change.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (857 == variableId) {
      setViewModel((PostScoreViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // setters
  @Override
  public void setViewModel(PostScoreViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(857);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((PostScoreViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(PostScoreViewModel object, int fieldId) {
    // Field id 0 (all properties) sets the same bit as a new model, and id 524 sets 0x2, which the
    // score mask 0x7 also covers.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 524) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets changes made during this pass set new bits for the next pass.
      mDirtyFlags = 0;
    }
    float score = 0f;
    PostScoreViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.getScore()
        score = viewModel.getScore();
      }
    }
    // Example: after setViewModel the flags are 0x1. So 0x1 & 0x7 rereads and applies the score,
    // while 0x1 & 0x4 is zero and the clip is not reapplied.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindings.setRoundedClip(this.ratingView, this.ratingView.getResources().getDimension(R.dimen.corner_radius_small));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // A null model leaves score at 0f, so the rating is set to 0.
      this.ratingView.setCurrentRating(score);
    }
  }
}
