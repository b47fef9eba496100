/*
 * Copies a UserActionViewModel's values and click listeners into a social header made of a profile
 * image, two text views, an icon and a follow toggle. Setting the model or receiving a property
 * change ORs bits into mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of
 * the bits, clears them and updates only the view groups whose mask matches. Bit 0x1 means a new
 * or wholly changed model, 0x2, 0x4 and 0x8 track single properties, and 0x10 means a full
 * invalidation.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.user.feed.ui.rv.viewmodel.UserActionViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class SocialHeaderBindingImpl extends SocialHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final RelativeLayout rootLayout;

  // variables

  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public SocialHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six views are collected from the layout, and the array order decides which view becomes
    // which field below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  // constructor
  private SocialHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 0 is the root RelativeLayout, 1 the profile image, 2 the subtitle, 3 the title, 4 the
    // toggle and 5 the icon.
    super(bindingComponent, root,
      1
         , (IconFont) bindings[5]
         , (ZUKToggleButton) bindings[4]
         , (RoundedImageView) bindings[1]
         , (NitroTextView) bindings[3]
         , (NitroTextView) bindings[2]
       );

    // views
    this.iconFont.setTag(null);
    this.toggleButton.setTag(null);
    this.profileImage.setTag(null);
    rootLayout = (RelativeLayout)bindings[0];

    // setup
    rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 alone passes every update mask, including the one for link movement on the subtitle,
      // which no other bit triggers.
      mDirtyFlags = 0x10L;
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
      setViewModel((UserActionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // setters
  @Override
  public void setViewModel(UserActionViewModel ViewModel) {
    // Registers the model as observed local field 0 so its property changes reach onFieldChange.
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
        return onChangeViewModel((UserActionViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(UserActionViewModel object, int fieldId) {
    // Id 0 means all properties changed. 299 sets 0x2 for the name, 793 sets 0x4 for the caption
    // and 752 sets 0x8 for the description, and any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 299) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 793) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 752) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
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
      // Clearing under the lock means changes that land during this pass set fresh bits for a
      // later pass rather than being lost.
      mDirtyFlags = 0;
    }
    String name = null;
    int viewModelFollowVisibility = 0;
    DelayedClickListener viewModelOnActionsClick = null;
    String viewModelDescription = null;
    boolean viewModelIsUnfollowed = false;
    boolean viewModelIsLiked = false;
    DelayedClickListener viewModelOnUserClick = null;
    int viewModelFollowFollowVisibilityVISIBLEViewVISIBLE = 0;
    ZUKToggleButton.ToggleClickListener viewModelFollowToggleListener = null;
    CharSequence viewModelCaption = null;
    UserActionViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x13L) != 0) {
        if (viewModel != null) {
          // read viewModel.getName()
          name = viewModel.getName();
        }
      }
      // The follow state, listeners and liked flag have no property bit of their own, so they are
      // reread only when the model is replaced, wholly changed or invalidated.
      if ((dirtyFlags & 0x11L) != 0) {


        if (viewModel != null) {
          // read viewModel.getFollowVisibility()
          viewModelFollowVisibility = viewModel.getFollowVisibility();
          // read viewModel.isUnfollowed()
          viewModelIsUnfollowed = viewModel.isUnfollowed();
          // read viewModel.getOnActionsClick()
          viewModelOnActionsClick = viewModel.getOnActionsClick();
          // read viewModel.isLiked()
          viewModelIsLiked = viewModel.isLiked();
          // read viewModel.getOnUserClick()
          viewModelOnUserClick = viewModel.getOnUserClick();
          // read viewModel.getFollowToggleListener()
          viewModelFollowToggleListener = viewModel.getFollowToggleListener();
        }
        // record which branch of the visibility expression was taken
        if((dirtyFlags & 0x11L) != 0) {
          if(viewModelIsLiked) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
      // The toggle is shown only when the model reports liked. A null model leaves isLiked false,
      // so the toggle is GONE.
      if(!viewModelIsLiked) {
         viewModelFollowFollowVisibilityVISIBLEViewVISIBLE = android.view.View.GONE;
      }
      else {
         viewModelFollowFollowVisibilityVISIBLEViewVISIBLE = android.view.View.VISIBLE;
      }
      }
      if ((dirtyFlags & 0x15L) != 0) {
        if (viewModel != null) {
          // read viewModel.getCaption()
          viewModelCaption = viewModel.getCaption();
        }
      }
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.getDescription()
          viewModelDescription = viewModel.getDescription();
        }
      }
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // With a null model the icon receives visibility 0, which is View.VISIBLE, and every
      // listener here is set to null.
      this.iconFont.setVisibility(viewModelFollowVisibility);
      this.iconFont.setOnClickListener(viewModelOnActionsClick);
      this.toggleButton.setToggleButtonClickListener(viewModelFollowToggleListener);
      this.toggleButton.setSelectedState(viewModelIsUnfollowed);
      this.toggleButton.setVisibility(viewModelFollowFollowVisibilityVISIBLEViewVISIBLE);
      this.profileImage.setOnClickListener(viewModelOnUserClick);
    }
    // Example: a field 299 change sets 0x2, and 0x2 & 0x13 is nonzero, so only the placeholder
    // image is reloaded. The 0x11, 0x15 and 0x19 groups are skipped.
    if ((dirtyFlags & 0x13L) != 0) {
      ViewBindings.loadPlaceholderImage(this.profileImage, name);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelDescription);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Link movement is set up once per full invalidation, independent of the caption text
      // written below.
      ViewBindings.enableLinkMovement(this.subtitleText, (Object) null);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, viewModelCaption);
    }
  }
}
