/*
 * Binds an AppRatingViewModel to a row with a title, a subtitle and two buttons, and sends the
 * buttons' clicks back to the model. The model is observed as local field 0, so its property
 * notifications reach onFieldChange, which sets one bit per property in mDirtyFlags. setAppRating
 * and invalidateAll also set bits and request a rebind. executeBindings then takes and clears the
 * bits and updates only the views whose mask matches. Clicks arrive through two ClickListener
 * instances, and their ids 1 and 2 pick onPositiveClick or onNegativeClick in onClick.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.apprating.AppRatingViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class AppRatingRvItemBinding extends ViewDataBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;

  private final NitroTextView titleView;

  private final NitroTextView subtitleView;

  private final ZUKButton positiveButton;

  private final ZUKButton negativeButton;

  /**
   * Pending-change bits, guarded by this object's lock. 0x1 means the model was replaced or all
   * properties changed, 0x2 to 0x20 each mark one property, and 0x40 is the full refresh from
   * invalidateAll. The constructor overwrites the start value when it calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private AppRatingViewModel viewModel;

  // listeners
  private final View.OnClickListener callback1;
  private final View.OnClickListener callback2;

  public AppRatingRvItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the layout's five views into an array in a fixed order, with index 0
    // the root LinearLayout. The private constructor relies on that order when it casts each slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AppRatingRvItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one observable local field, slot 0, which setAppRating uses for the view model.
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag each view was located by once it has been mapped.
    this.rootLayout.setTag(null);
    this.titleView = (NitroTextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (NitroTextView) bindings[2];
    this.subtitleView.setTag(null);
    this.positiveButton = (ZUKButton) bindings[3];
    this.positiveButton.setTag(null);
    this.negativeButton = (ZUKButton) bindings[4];
    this.negativeButton.setTag(null);
    setRootTag(root);
    // listeners
    this.callback1 = new ClickListener(this, 1);
    // The ids given here come back as sourceId in onClick: 1 for the positive button and 2 for the
    // negative button.
    this.callback2 = new ClickListener(this, 2);
    // Sets the full-refresh bit, so the first executeBindings fills every view and also installs
    // the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR: 0x40 alone already passes every mask in
        // executeBindings, because every mask includes it.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.appRating == variableId) {
      setAppRating((AppRatingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAppRating(AppRatingViewModel appRating) {
    // Registers this binding as an observer of the new model in slot 0, which is what later routes
    // its property changes to onFieldChange with localFieldId 0.
    updateRegistration(0, appRating);
    this.viewModel = appRating;
    synchronized(this) {
      // Bit 0x1 is in every mask except the listener one (0x40), so replacing the model refreshes
      // all text and visibility but does not reinstall the listeners.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.appRating);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAppRating((AppRatingViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Turns each property id into its own bit and returns true so a rebind is scheduled; any other
   * id returns false and causes no update. Example: a ratingTitle change sets 0x4, which only the
   * 0x45 mask contains, so only titleView is redrawn.
   */
  private boolean onChangeAppRating(AppRatingViewModel AppRating, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.ratingSubtitle) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.ratingTitle) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.visibility) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.positiveTitle) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.negativeTitle) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes that arrive while views are being written
      // set fresh bits and lead to another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int appRatingVisibility = 0;
    java.lang.String appRatingPositiveTitle = null;
    java.lang.String appRatingSubtitle = null;
    java.lang.String appRatingTitle = null;
    java.lang.String appRatingNegativeTitle = null;
    com.library.tonguestun.faworderingsdk.orderstatus.rv.items.apprating.AppRatingViewModel appRating = viewModel;

    // 0x7f is the union of all seven bits. Inside, each getter runs only when its own property,
    // the model or a full refresh is dirty. A null model gives null text and visibility 0, which
    // is View.VISIBLE.
    if ((dirtyFlags & 0x7fL) != 0) {



        if ((dirtyFlags & 0x51L) != 0) {
          // read appRating.positiveTitle
          appRatingPositiveTitle = (appRating != null) ? appRating.getPositiveLabel() : null;
        }
        if ((dirtyFlags & 0x43L) != 0) {
          // read appRating.subtitle
          appRatingSubtitle = (appRating != null) ? appRating.getPromptText() : null;
        }
        if ((dirtyFlags & 0x61L) != 0) {
          // read appRating.negativeTitle
          appRatingNegativeTitle = (appRating != null) ? appRating.getMessage() : null;
        }
        // getFeedbackVisibility drives subtitleView's visibility, as the block further down shows;
        // no separate view takes it.
        if ((dirtyFlags & 0x49L) != 0) {
          // read appRating.visibility
          appRatingVisibility = (appRating != null) ? appRating.getFeedbackVisibility() : 0;
        }
        if ((dirtyFlags & 0x45L) != 0) {
          // read appRating.title
          appRatingTitle = (appRating != null) ? appRating.getTitle() : null;
        }
    }
    if ((dirtyFlags & 0x43L) != 0) {

      TextViewBindingAdapter.setText(this.subtitleView, appRatingSubtitle);
    }
    if ((dirtyFlags & 0x45L) != 0) {

      TextViewBindingAdapter.setText(this.titleView, appRatingTitle);
    }
    if ((dirtyFlags & 0x49L) != 0) {

      this.subtitleView.setVisibility(appRatingVisibility);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      this.positiveButton.setTitle(appRatingPositiveTitle);
    }
    // Only a full refresh reinstalls the listeners. The listeners read this.viewModel at click
    // time, so swapping the model does not need new listeners.
    if ((dirtyFlags & 0x40L) != 0) {

      this.positiveButton.setOnClickListener(this.callback1);
      this.negativeButton.setOnClickListener(this.callback2);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      this.negativeButton.setTitle(appRatingNegativeTitle);
    }
  }

  @SuppressWarnings("RedundantCast")
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // A click while no model is set is dropped without error in both cases.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.library.tonguestun.faworderingsdk.orderstatus.rv.items.apprating.AppRatingViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onPositiveClick();
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.library.tonguestun.faworderingsdk.orderstatus.rv.items.apprating.AppRatingViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onNegativeClick();
        }
        break;
      }
    }
  }
}
