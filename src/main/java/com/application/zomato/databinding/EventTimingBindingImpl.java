/*
 * Binds a ResTitleIconViewModel to a row holding an image icon, an icon-font view and a title
 * text. dirtyFlags2 uses bit 0x1 for a new or wholly changed view model, bits 0x2 to 0x10 for
 * single properties, and 0x20 for a full refresh. executeBindings rereads and reapplies only the
 * values whose masks match the pending bits. Taps on the icon go through an ItemClickListener to
 * onItemClick, which calls the view model's action handler.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.newRestaurant.viewmodel.ResTitleIconViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZTextView;

public class EventTimingBindingImpl extends EventTimingBinding implements
    ItemClickListener.Callback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Pending-change bits, guarded by synchronizing on this.
   */
  private long dirtyFlags2;
  // views
  @NonNull
  private final RelativeLayout container;

  @NonNull
  private final ZTextView text;

  public EventTimingBindingImpl(DataBindingComponent bindingComponent,
      View view) {
    // mapBindings collects the 4 bound views by index.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }
  private EventTimingBindingImpl(DataBindingComponent bindingComponent,
  		View view, Object[] bindings) {
    // Slot 3 becomes the icon and slot 1 the icon font; slots 0 and 2 are kept here as the
    // container and text.
    super(bindingComponent, view, 1
        , (ImageView) bindings[3]
        , (IconFont) bindings[1]
        );
    this.dirtyFlags2 = 0xffffffffffffffffL;
    this.icon.setTag(null);
    this.iconFont.setTag(null);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.text = (ZTextView) bindings[2];
    this.text.setTag(null);
    setRootTag(view);
    // listeners
    this.clickListener2 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every apply mask includes 0x20, so this single bit rebinds all views.
        dirtyFlags2 = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags2 != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (857 == variableId) {
      setViewModel((ResTitleIconViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ResTitleIconViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags2 |= 0x1L;
    }
    notifyPropertyChanged(857);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((ResTitleIconViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(ResTitleIconViewModel ViewModel, int fieldId) {
    // Each known property id sets one bit; any id not listed returns false and schedules nothing.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags2 |= 0x1L;
        }
        return true;
      }
      // For example, id 286 sets 0x2, which only mask 0x23 covers, so only the icon-font
      // visibility is updated.
      case 286: {
          synchronized(this) {
            this.dirtyFlags2 |= 0x2L;
            return true;
          }
      }
      case 279: {
          synchronized(this) {
            this.dirtyFlags2 |= 0x4L;
            return true;
          }
      }
      case 281: {
          synchronized(this) {
            this.dirtyFlags2 |= 0x8L;
            return true;
          }
      }
      case 771: {
          synchronized(this) {
            this.dirtyFlags2 |= 0x10L;
            return true;
          }
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock before reading the view model.
      flags = dirtyFlags2;
      dirtyFlags2 = 0;
    }
    int viewModelTextViewType = 0;
    int viewModelIconColor = 0;
    boolean viewModelShowIconFont = false;
    Drawable viewModelIconDrawable = null;
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelIconText = null;

    ResTitleIconViewModel viewModel = mViewModel;

    // 0x3f covers all six bits. Masks are one property bit plus 0x1 and 0x20; for example, 0x29 is
    // 0x20|0x8|0x1 for the icon color.
    if ((flags & 0x3fL) != 0) {


        if ((flags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // Mask 0x21 has no property bit, so text size and drawable change only on a new view model
        // or a full refresh.
        if ((flags & 0x21L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textViewType
                    viewModelTextViewType = viewModel.getTextSize();
                    // read viewModel.iconDrawable
                    viewModelIconDrawable = viewModel.getIcon();
                }
        }
        if ((flags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iconColor
                    viewModelIconColor = viewModel.getIconColor();
                }
        }
        if ((flags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showIconFont
                    viewModelShowIconFont = viewModel.hasTitle();
                }
        }
        if ((flags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iconText
                    viewModelIconText = viewModel.getSubtitle();
                }
        }
    }
    if ((flags & 0x20L) != 0) {

        // The listener never changes, so it is set only on a full refresh.
        this.icon.setOnClickListener(this.clickListener2);
    }
    if ((flags & 0x21L) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelIconDrawable);
        this.text.setTextViewType(viewModelTextViewType);
    }
    if ((flags & 0x23L) != 0) {

        ViewUtils2.setVisible(this.iconFont, viewModelShowIconFont);
    }
    if ((flags & 0x25L) != 0) {

        TextViewBindingAdapter.setText(this.iconFont, viewModelIconText);
    }
    if ((flags & 0x29L) != 0) {

        this.iconFont.setTextColor(viewModelIconColor);
    }
    if ((flags & 0x31L) != 0) {

        TextViewBindingAdapter.setText(this.text, viewModelTitle);
    }
  }
  // callback impls
  private final android.view.View.OnClickListener clickListener2;
  @Override
  public final void onItemClick(int id, android.view.View view) {
    ResTitleIconViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model bound, the tap is ignored.
    if (viewModelJavaLangObjectNull) {


      viewModel.onActionClick();
    }
  }
}
