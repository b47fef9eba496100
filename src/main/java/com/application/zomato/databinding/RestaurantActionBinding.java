/*
 * Binds a RestaurantSectionHeaderViewModel to a section header made of a button, two text views
 * and an image inside a ConstraintLayout. setViewModel, or a property change on the model, sets
 * bits in dirtyFlags, one bit per model property, and requestRebind schedules executeBindings.
 * That pass takes and clears the flags under the lock and reads from the model only the properties
 * whose own bit or the whole-model bit is set. It then writes just those values to the views.
 * Button clicks come back through onItemClick, which forwards them to the model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.RestaurantSectionHeaderViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;

public class RestaurantActionBinding extends SectionHeaderBinding implements ItemClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Without an id table, mapBindings finds all five views on its own: the root in slot 0 and the
   * four children in slots 1 to 4, as the constructor's casts expect.
   */
  private static final SparseIntArray viewIdMap = null;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;

  /**
   * Each bit marks one thing to refresh: 0x1 the whole model, 0x2 through 0x8000 single model
   * properties, and 0x10000 a full rebind. It starts all set until invalidateAll narrows it.
   */
  private long dirtyFlags = -1L;

  public RestaurantActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private RestaurantActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves observer slot 0. setViewModel uses it through
    // updateRegistration(0, ...), and onFieldChange matches it as case 0.
    super(bindingComponent, root, 1, (ZButton) bindings[4],
        (ZTextView) bindings[2],
        (ZRoundedImageView) bindings[1],
        (ZTextView) bindings[3]);
    this.titleButton.setTag(null);
    this.subtitleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView.setTag(null);
    this.captionText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ItemClickListener(this, 1);
    // Runs after the click listener exists, because the full pass it schedules is the only one
    // that attaches clickListener to the button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit is set, but every mask in executeBindings includes 0x10000. One
      // pass therefore refreshes every view and also attaches the click listener.
      dirtyFlags = 0x10000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other variable id is refused with false, leaving the model unchanged.
    if (857 == variableId) {
      setViewModel((RestaurantSectionHeaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(RestaurantSectionHeaderViewModel ViewModel) {
    // Registering under slot 0 stops observing any earlier model in that slot, so property changes
    // on the new model arrive in onFieldChange.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is part of every read mask, so a new model, or null, reloads every property. With
      // null, numbers fall back to 0, the caps flag to false, and texts and colors to null.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(857);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelFieldChange((RestaurantSectionHeaderViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each property id reported by the model to its own dirty bit and returns true so a rebind
   * follows. Id 0 means all properties changed and sets the whole-model bit. Unknown ids return
   * false and schedule nothing.
   */
  private boolean onViewModelFieldChange(RestaurantSectionHeaderViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 467) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 381) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 379) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 466) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 503) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 502) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 314) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 264) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 265) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 752) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 759) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 757) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 6) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
        dirtyFlags |= 0x4000L;
      }
      return true;
    }
    else if (fieldId == 83) {
      synchronized(this) {
        dirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock. A change that arrives while views are being
    // written sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RestaurantSectionHeaderViewModel viewModel = this.viewModel;
    // Each local is read and later written under the same mask, so a default is only written when
    // the model is null. safeUnbox likewise turns a null boxed number into 0.
    int viewModelTitleFontSize = 0;
    int viewModelDisclosureTextSize = 0;
    int viewModelPageSidePadding = 0;
    int viewModelSubtitleVisibility = 0;
    boolean viewModelIsCapitalized = false;
    float androidVersionBuildSdkInt21f0f1 = 0f;
    int viewModelDisclosureVisibility = 0;
    int viewModelLayoutPaddingTop = 0;
    ColorData viewModelTitleColor = null;
    ColorData viewModelDisclosureColor = null;
    String viewModelTitleText = null;
    int viewModelPrefixImageVisibility = 0;
    int viewModelSubtitleFontSize = 0;
    String viewModelDisclosureLabel = null;
    int viewModelLayoutMarginBottom = 0;
    String viewModelDisclosureText = null;
    int viewModelLayoutMarginTop = 0;
    String viewModelPrefixImageUrl = null;

    // 0x1ffff covers every bit this class sets in the field, so this block is skipped only when
    // nothing is dirty.
    if (((dirtyFlags & 0x1ffffL) != 0)) {
        if ((dirtyFlags & 0x10201L) != 0) {
            // read viewModel.titleFontSize
            viewModelTitleFontSize = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getTitleFontSize() : null);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // read viewModel.disclosureTextSize
            viewModelDisclosureTextSize = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getDisclosureTextSize() : null);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            // read viewModel.pageSidePadding
            viewModelPageSidePadding = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getPageSidePadding() : null);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            // read viewModel.subtitleVisibility
            viewModelSubtitleVisibility = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.subtitleVisibility() : null);
        }
        // isCapitalized drives two view settings: all caps, and a letter spacing of 0.2 when true
        // or 0 when false.
        if (((dirtyFlags & 0x10081L) != 0)) {
                if (viewModel != null) {
                        // read viewModel.isCapitalized
                        viewModelIsCapitalized = viewModel.getIsCapitalized();
                }
            if((dirtyFlags & 0x10081L) != 0) {
                if(viewModelIsCapitalized) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
                 androidVersionBuildSdkInt21f0f1 = viewModelIsCapitalized ? 0.2f : 0f;
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            // read viewModel.disclosureVisibility
            viewModelDisclosureVisibility = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.disclosureVisibility() : null);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            // read viewModel.layoutPaddingTop
            viewModelLayoutPaddingTop = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getLayoutPaddingTop() : null);
        }
        // Title and disclosure colors have no bit of their own. They are reread only for a new
        // model, an all-properties change or a full rebind.
        if ((dirtyFlags & 0x10001L) != 0 && viewModel != null) {
            // read viewModel.titleColor
            viewModelTitleColor = viewModel.getTitleColor();
            // read viewModel.disclosureColor
            viewModelDisclosureColor = viewModel.getDisclosureColor();
        }
        if ((dirtyFlags & 0x10101L) != 0 && viewModel != null) {
            // read viewModel.titleText
            viewModelTitleText = viewModel.getTitleText();
        }
        if ((dirtyFlags & 0x10021L) != 0 && viewModel != null) {
            // read viewModel.prefixImageVisibility
            viewModelPrefixImageVisibility = viewModel.prefixImageVisibility();
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            // read viewModel.subtitleFontSize
            viewModelSubtitleFontSize = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getSubTitleFontSize() : null);
        }
        if ((dirtyFlags & 0x12001L) != 0 && viewModel != null) {
            // read viewModel.disclosureLabel
            viewModelDisclosureLabel = viewModel.getDisclosureLabel();
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            // read viewModel.layoutMarginBottom
            viewModelLayoutMarginBottom = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getLayoutMarginBottom() : null);
        }
        if ((dirtyFlags & 0x10401L) != 0 && viewModel != null) {
            // read viewModel.disclosureText
            viewModelDisclosureText = viewModel.getDisclosureText();
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            // read viewModel.layoutMarginTop
            viewModelLayoutMarginTop = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getLayoutMarginTop() : null);
        }
        if ((dirtyFlags & 0x10041L) != 0 && viewModel != null) {
            // read viewModel.prefixImageUrl
            viewModelPrefixImageUrl = viewModel.getPrefixImageUrl();
        }
    }
        // Each write below checks the same mask as its read above, so a view is only touched when
        // its value was just reloaded.
        if ((dirtyFlags & 0x12001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleButton, viewModelDisclosureLabel);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            this.titleButton.setVisibility(viewModelDisclosureVisibility);
        }
        // Only the full-rebind bit attaches the listener, so it is set once per invalidateAll
        // rather than on every property change.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.titleButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.titleButton.setButtonDimension(viewModelDisclosureTextSize);
        }
        if ((dirtyFlags & 0x10001L) != 0) {
            ViewBindings.setButtonColor(this.titleButton, viewModelDisclosureColor);
            ViewBindings.setTextColorData(this.subtitleText, viewModelTitleColor);
        }
        // Letter spacing is applied only on API 21 and later, and all caps only on API 14 and
        // later. Older devices skip these calls.
        if ((dirtyFlags & 0x10081L) != 0) {
                if (getBuildSdkInt() >= 21) {
                    this.subtitleText.setLetterSpacing(androidVersionBuildSdkInt21f0f1);
                }
            if (getBuildSdkInt() >= 14) {
                this.subtitleText.setAllCaps(viewModelIsCapitalized);
            }
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            this.subtitleText.setTextViewType(viewModelTitleFontSize);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, viewModelLayoutPaddingTop);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            ViewBindings.setTopMargin(this.rootLayout, viewModelLayoutMarginTop);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            ViewBindings.setBottomMargin(this.rootLayout, viewModelLayoutMarginBottom);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, viewModelPageSidePadding);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            this.imageView.setVisibility(viewModelPrefixImageVisibility);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.imageView, viewModelPrefixImageUrl);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, viewModelDisclosureText);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            this.captionText.setVisibility(viewModelSubtitleVisibility);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            this.captionText.setTextViewType(viewModelSubtitleFontSize);
        }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
            // Reads the field once into a local, so the null check and the call use the same
            // model. Clicks with no model set are dropped.
            RestaurantSectionHeaderViewModel viewModel = this.viewModel;
        if ((viewModel) != (null)) {
            viewModel.onHeaderClicked(callbackArg_1);
        }
  }
}
