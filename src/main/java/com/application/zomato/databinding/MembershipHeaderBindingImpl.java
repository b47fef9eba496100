/*
 * Fills the membership header from an ImageTextViewModel, updating one property at a time. Each
 * property change the observed model reports sets its own dirty bit. executeBindings then re-reads
 * and applies only the values whose own bit is set, or whose view is covered by the whole-model
 * bit 0x1 or the full-refresh bit 0x8000. The image, title, subtitle, badge text, separator and
 * type15 snippet are set directly. The included gold_profile_header layout has its own
 * LabelBaseBinding, which this class invalidates, passes the lifecycle owner to and executes at
 * the end of every pass. setViewModel swaps the observed model and schedules a rebind; nothing
 * reaches the views until executeBindings runs.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.ImageTextViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15;

public class MembershipHeaderBindingImpl extends MembershipHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine binding slots. The view in slot 0 holds an include of gold_profile_header, whose
    // binding is placed in slot 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"gold_profile_header"},
            new int[]{8},
            new int[]{R.layout.gold_profile_header});
    sViewsWithIds = null;
  }
  // views
  private final LabelBaseBinding labelBinding;
  private final ZSeparator separator;

  /**
   * Bits 0x1 to 0x4000 mark the changes listed in onViewModelChanged, and 0x8000 marks
   * invalidateAll. Starting at -1 keeps bindings pending until the first pass.
   */
  private long mDirtyFlags = -1L;

  public MembershipHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private MembershipHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0], the view that holds the include, is passed up as actionLayout.
    super(bindingComponent, root, 1
        , (ZImageTextSnippetType15) bindings[7]
        , (ZTextView) bindings[4]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[3]
        , (RelativeLayout) bindings[0]
        , (ZTextView) bindings[5]
        , (ZTextView) bindings[2]
        );
    this.snippet.setTag(null);
    this.titleView.setTag(null);
    this.imageView.setTag(null);
    this.labelBinding = (LabelBaseBinding) bindings[8];
    // Ties the included binding to this one, so it is rebound as part of this binding's passes.
    setContainedBinding(this.labelBinding);
    this.separator = (ZSeparator) bindings[6];
    this.separator.setTag(null);
    this.contentLayout.setTag(null);
    this.actionLayout.setTag(null);
    this.badgeText.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8000L;
    }
    // The included binding is invalidated as well, so a full refresh also refreshes the label's
    // own values.
    labelBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, because executeBindings runs
    // it.
    if (labelBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 857 is handled. Other ids return false.
    if (857 == variableId) {
      setViewModel((ImageTextViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ImageTextViewModel ViewModel) {
    // Registering the new model in observer slot 0 routes its property changes to onFieldChange.
    // Setting 0x1 then makes every value be re-read.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(857);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included binding uses the same lifecycle owner as this one.
    labelBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((ImageTextViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(ImageTextViewModel ViewModel, int fieldId) {
    // Field 0 means the whole model changed and sets 0x1, which every property mask in
    // executeBindings includes. Each other id sets a single bit. For example, field 40 sets 0x4,
    // and only the image URL mask 0x8005 tests that bit. An unlisted id returns false and
    // schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 262) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 40) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 510) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 801) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 794) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 269) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 270) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 268) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 271) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 740) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 739) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 741) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 241) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == 240) {
      synchronized(this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are taken and cleared under the lock, so changes made during this pass lead to another
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    ImageTextViewModel viewModel = this.viewModel;
    String imageUrl = null;
    String subtitle = null;
    int subtitleColor = 0;
    ZImageTextSnippetType15.Interaction interaction = null;
    int subtitleVisibility = 0;
    int snippetVisibility = 0;
    int badgeVisibility = 0;
    int titleColor = 0;
    String labelTitle = null;
    CharSequence badgeTextValue = null;
    int badgeTextColor = 0;
    ImageTextSnippetDataType15 snippetData = null;
    int titleVisibility = 0;
    int contentVisibility = 0;
    boolean imageVisible = false;
    int imageVisibility = 0;
    CharSequence title = null;

    // 0xffff covers bits 0x1 through 0x8000, so when nothing is dirty no getter is called. Any
    // value not read keeps its default of null, 0 or false.
    if ((dirtyFlags & 0xffffL) != 0) {

        // Each mask is 0x8000 plus 0x1 plus the property's own bit. Here 0x8005 adds 0x4, so the
        // URL is re-read on a full refresh, on a new model, or when field 40 alone changes.
        if ((dirtyFlags & 0x8005L) != 0) {
                if (viewModel != null) {
                    imageUrl = viewModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x8011L) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x8021L) != 0) {
                if (viewModel != null) {
                    subtitleColor = viewModel.getSubtitleColor();
                }
        }
        // The listener and the subtitle visibility have no bit of their own, so they refresh only
        // on a new model or a full refresh.
        if ((dirtyFlags & 0x8001L) != 0) {
                if (viewModel != null) {
                    interaction = viewModel.getListener();
                    subtitleVisibility = viewModel.getSubtitleVisibility();
                }
        }
        if ((dirtyFlags & 0xa001L) != 0) {
                if (viewModel != null) {
                    snippetVisibility = viewModel.getTypeVisibility();
                }
        }
        if ((dirtyFlags & 0x9001L) != 0) {
                if (viewModel != null) {
                    badgeVisibility = viewModel.getDescriptionVisibility();
                }
        }
        if ((dirtyFlags & 0x8101L) != 0) {
                if (viewModel != null) {
                    titleColor = viewModel.getTitleColor();
                }
        }
        if ((dirtyFlags & 0x8009L) != 0) {
                // The model's item holds no label text, so the label's title stays null.
        }
        if ((dirtyFlags & 0x8401L) != 0) {
                if (viewModel != null) {
                    badgeTextValue = viewModel.getDescriptionText();
                }
        }
        if ((dirtyFlags & 0x8801L) != 0) {
                if (viewModel != null) {
                    badgeTextColor = viewModel.getIconColor();
                }
        }
        if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    snippetData = viewModel.getType();
                }
        }
        if ((dirtyFlags & 0x8201L) != 0) {
                if (viewModel != null) {
                    titleVisibility = viewModel.getTitleVisibility();
                }
        }
        if ((dirtyFlags & 0x8041L) != 0) {
                if (viewModel != null) {
                    contentVisibility = viewModel.getVisibility();
                }
        }
        // The active flag, on bit 0x2, becomes a visibility: true gives VISIBLE, while false or a
        // null model gives GONE.
        if ((dirtyFlags & 0x8003L) != 0) {
                if (viewModel != null) {
                    imageVisible = viewModel.getisActive();
                }
            if((dirtyFlags & 0x8003L) != 0) {
                if(imageVisible) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                imageVisibility = ((imageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8081L) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
        }
    }
    // The separator shares the snippet's visibility, so the two show or hide together.
    if ((dirtyFlags & 0xa001L) != 0) {
        this.snippet.setVisibility(snippetVisibility);
        this.separator.setVisibility(snippetVisibility);
    }
    if ((dirtyFlags & 0x8001L) != 0) {
        this.snippet.setInteraction(interaction);
        this.subtitleView.setVisibility(subtitleVisibility);
    }
    if ((dirtyFlags & 0xc001L) != 0) {
        this.snippet.setData(snippetData);
    }
    if ((dirtyFlags & 0x8081L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0x8101L) != 0) {
        this.titleView.setTextColor(titleColor);
    }
    if ((dirtyFlags & 0x8201L) != 0) {
        this.titleView.setVisibility(titleVisibility);
    }
    // The image and the included label's root share the one visibility taken from the active flag.
    if ((dirtyFlags & 0x8003L) != 0) {
        this.imageView.setVisibility(imageVisibility);
        this.labelBinding.getRoot().setVisibility(imageVisibility);
    }
    if ((dirtyFlags & 0x8005L) != 0) {
        // Runs on each URL change, and a null URL is passed through as it is.
        ViewUtils2.loadImageOrPlaceholder(this.imageView, imageUrl);
    }
    if ((dirtyFlags & 0x8009L) != 0) {
        this.labelBinding.setTitle(labelTitle);
    }
    if ((dirtyFlags & 0x8000L) != 0) {
        // The separator color depends on no model value, so it is set only on a full refresh
        // (0x8000).
        this.separator.setCustomColor(getColorFromResource(separator, R.color.gold_medium));
    }
    if ((dirtyFlags & 0x8041L) != 0) {
        this.contentLayout.setVisibility(contentVisibility);
    }
    if ((dirtyFlags & 0x8401L) != 0) {
        TextViewBindingAdapter.setText(this.badgeText, badgeTextValue);
    }
    if ((dirtyFlags & 0x8801L) != 0) {
        this.badgeText.setTextColor(badgeTextColor);
    }
    if ((dirtyFlags & 0x9001L) != 0) {
        this.badgeText.setVisibility(badgeVisibility);
    }
    if ((dirtyFlags & 0x8011L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x8021L) != 0) {
        this.subtitleView.setTextColor(subtitleColor);
    }
    // The included binding runs its own pending work last, after labelBinding.setTitle above may
    // have marked it dirty.
    executeBindingsOn(labelBinding);
  }
}
