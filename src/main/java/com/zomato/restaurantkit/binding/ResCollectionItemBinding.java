/*
 * Keeps a collection card in step with a CollectionCardViewModel and sends card clicks to it.
 * setViewModel and the model's property callbacks set one bit per property in dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and reapplies only
 * the view attributes whose masks they hit. Each mask is the full-refresh bit 0x800, the model bit
 * 0x1 and the property's own bit. The click listener is attached only in a full-refresh pass, and
 * a click reaches the model through onItemClick.
 */
package com.zomato.restaurantkit.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.listeners.ClickListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionCardViewModel;
import com.zomato.restaurantkit.R;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ResCollectionItemBinding extends ResCollectionBinding implements ClickListener.ItemClickHandler {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private final FrameLayout rootFrame;

  private final FrameLayout cardFrame;

  private final ImageView iconView;

  private final NitroTextView titleText;

  private final NitroTextView descriptionText;

  private final NitroTextView footerText;

  /**
   * Created once in the constructor and attached to the root only when a pass sees the
   * full-refresh bit.
   */
  private final View.OnClickListener rootClickListener;

  // dirty flag bits: 1: viewModel, 2: firstItemPadding, 4: lastItemPadding, 8: cardHeight,
  // 16: cardWidth, 32: backgroundImageUrl, 64: title, 128: cardTopMargin, 256: description,
  // 512: cardBottomMargin, 1024: placesText, 2048: invalidate all
  private long dirtyFlags = -1;

  public ResCollectionItemBinding(DataBindingComponent bindingComponent, View root) {
    // Collects 6 views: 0 root, 1 card frame, 2 icon, 3 title, 4 description, 5 footer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  private ResCollectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No views go to the superclass; every view is kept as a private field here.
    super(bindingComponent, root, 1
        );
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.cardFrame = (FrameLayout) bindings[1];
    this.cardFrame.setTag(null);
    this.iconView = (ImageView) bindings[2];
    this.iconView.setTag(null);
    this.titleText = (NitroTextView) bindings[3];
    this.titleText.setTag(null);
    this.descriptionText = (NitroTextView) bindings[4];
    this.descriptionText.setTag(null);
    this.footerText = (NitroTextView) bindings[5];
    this.footerText.setTag(null);
    setRootTag(root);
    // The id 1 and this binding as handler route root clicks to onItemClick.
    rootClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x800 is the only bit that attaches the click listener and the rounded clip, besides
        // passing every other mask.
        dirtyFlags = 0x800L;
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
    // Only BR.viewModel is accepted; other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((CollectionCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CollectionCardViewModel viewModel) {
    // Observes the new model as local field 0; a null model stops observation and leaves the views
    // to show defaults on the next pass.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 1 alone does not pass the 0x800-only check, so changing the model keeps the existing
      // click listener and clip.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((CollectionCardViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(CollectionCardViewModel viewModel, int fieldId) {
    // BR.all sets only the model bit, which passes every property mask and so rereads everything.
    if (fieldId == BR.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.firstItemPadding) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.lastItemPadding) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.cardHeight) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.cardWidth) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.backgroundImageUrl) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.collectionTitle) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.cardTopMargin) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.collectionDescription) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == BR.cardBottomMargin) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == BR.placesText) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared in one locked step, so changes made during the pass set new
    // bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelFirstItemPadding = 0;
    String viewModelDescription = null;
    String viewModelPlacesText = null;
    String viewModelTitle = null;
    int viewModelCardHeight = 0;
    String viewModelBackgroundImageUrl = null;
    int viewModelCardBottomMargin = 0;
    int viewModelLastItemPadding = 0;
    int viewModelCardWidth = 0;
    int viewModelGetVisibility = 0;
    int viewModelCardTopMargin = 0;
    CollectionCardViewModel viewModel = this.viewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDescriptionTextUtilsIsEmptyViewModelDescription = false;

    // 0xfff covers all twelve tracked bits, from the model bit to full refresh.
    if ((dirtyFlags & 0xfffL) != 0) {

        // Example: 0x803 is full refresh, model or firstItemPadding. A cardWidth change (0x10)
        // misses it, so the padding read is skipped.
        if ((dirtyFlags & 0x803L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstItemPadding
                    viewModelFirstItemPadding = viewModel.getFirstItemPadding();
                }
        }
        // 0x901 is full refresh, model or description. The text and the visibility derived from it
        // share this mask, so they always change together.
        if ((dirtyFlags & 0x901L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }

                // read TextUtils.isEmpty(viewModel.description)
                androidxDatabindingViewDataBindingSafeUnboxViewModelDescriptionTextUtilsIsEmptyViewModelDescription = TextUtils.isEmpty(viewModelDescription);
            if((dirtyFlags & 0x901L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelDescriptionTextUtilsIsEmptyViewModelDescription) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // Example: a description of "" gives GONE, and a description of "Great for groups"
                // gives VISIBLE.
                viewModelGetVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDescriptionTextUtilsIsEmptyViewModelDescription)? (View.GONE):(View.VISIBLE));
        }
        if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placesText
                    viewModelPlacesText = viewModel.getPlacesText();
                }
        }
        if ((dirtyFlags & 0x881L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardTopMargin
                    viewModelCardTopMargin = viewModel.getCardTopMargin();
                }
        }
        if ((dirtyFlags & 0x841L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x809L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardHeight
                    viewModelCardHeight = viewModel.getCardHeight();
                }
        }
        if ((dirtyFlags & 0x821L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backgroundImageUrl
                    viewModelBackgroundImageUrl = viewModel.getBackgroundImageUrl();
                }
        }
        if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardBottomMargin
                    viewModelCardBottomMargin = viewModel.getCardBottomMargin();
                }
        }
        if ((dirtyFlags & 0x805L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lastItemPadding
                    viewModelLastItemPadding = viewModel.getLastItemPadding();
                }
        }
        if ((dirtyFlags & 0x811L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardWidth
                    viewModelCardWidth = viewModel.getCardWidth();
                }
        }
    }
    // Runs only in a full refresh, normally the first pass after construction. The clip radius
    // comes from the corner_radius_small dimension resource.
    if ((dirtyFlags & 0x800L) != 0) {
        this.rootFrame.setOnClickListener(rootClickListener);
        ViewBindings.setRoundedClip(this.cardFrame, this.cardFrame.getResources().getDimension(R.dimen.corner_radius_small));
    }
    if ((dirtyFlags & 0x803L) != 0) {
        // firstItemPadding is applied as the card's start margin and lastItemPadding as its end
        // margin; with no model both are 0.
        ViewBindings.setMarginStart(this.cardFrame, viewModelFirstItemPadding);
    }
    if ((dirtyFlags & 0x805L) != 0) {
        ViewBindings.setMarginEnd(this.cardFrame, viewModelLastItemPadding);
    }
    if ((dirtyFlags & 0x809L) != 0) {
        ViewBindings.applyStyleRes(this.cardFrame, viewModelCardHeight);
    }
    if ((dirtyFlags & 0x811L) != 0) {
        ViewBindings.setViewRadius(this.cardFrame, viewModelCardWidth);
    }
    if ((dirtyFlags & 0x821L) != 0) {
        // The URL is null when there is no model, and the last two arguments are always null and
        // 0.0F.
        ViewBindings.loadImageWithSize(this.iconView, viewModelBackgroundImageUrl, (String) null, 0.0F);
    }
    if ((dirtyFlags & 0x841L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 0x881L) != 0) {
        this.titleText.setNitroTextViewType(viewModelCardTopMargin);
    }
    // Setting the text and the visibility together keeps an empty description from leaving a blank
    // gap.
    if ((dirtyFlags & 0x901L) != 0) {
        TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
        this.descriptionText.setVisibility(viewModelGetVisibility);
    }
    if ((dirtyFlags & 0xa01L) != 0) {
        this.descriptionText.setNitroTextViewType(viewModelCardBottomMargin);
    }
    // 0xc01 is full refresh, model or placesText; a missing model sets null text.
    if ((dirtyFlags & 0xc01L) != 0) {
        TextViewBindingAdapter.setText(this.footerText, viewModelPlacesText);
    }
  }

    @Override
    public final void onItemClick(final int position, final View view) {
        CollectionCardViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onActionClicked();
        }
    }
}
