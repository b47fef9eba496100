/*
 * Fills the event snippet views from an EventItemViewModel. Bit 0x1 of dirtyFlags2 marks a new or
 * wholly changed view model and bit 0x2 a full refresh. A property notification with any field id
 * other than 0 is ignored, so single-property changes never rebind. executeBindings snapshots and
 * clears the bits and, when either bit is set, reads every property at once. It then pushes all of
 * them to the views, including the date container's click listener and the tag strip's item views.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.RestaurantInfoViewModel;
import com.application.zomato.search.events.presentation.EventItemViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZIconSupportTextView;
import com.zomato.ui.lib.atom.ZTextView;

import java.util.List;

public class EventSnippetBindingImpl extends EventSnippetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by resource id rather than by binding tag are listed here; date_container lands
    // in slot 9 of the bindings array.
    sViewsWithIds.put(R.id.date_container, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout dateContainer;

  @NonNull
  private final ZTextView timingText;

  @NonNull
  private final ZTextView displayDateText;

  @NonNull
  private final ZTextView displayMonthText;

  @NonNull
  private final ZTextView displaySuffixText;

  // variables
  private long dirtyFlags2;

  public EventSnippetBindingImpl(DataBindingComponent bindingComponent,
      View view) {
    // The array has 10 slots: 0 to 8 for tagged views plus slot 9 from sViewsWithIds.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
  }
  private EventSnippetBindingImpl(DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    // The count of 1 reserves one observed-object slot for the view model; the following slots map
    // to the superclass view fields.
    super(bindingComponent, view, 1
        , (LinearLayout) bindings[9]
        , (ZIconSupportTextView) bindings[4]
        , (ZTextView) bindings[3]
        , (FlexboxLayout) bindings[2]
        , (ZTextView) bindings[1]
        );
    // All bits are set until invalidateAll replaces them with 0x2.
    this.dirtyFlags2 = 0xffffffffffffffffL;
    this.iconText.setTag(null);
    this.dateContainer = (ConstraintLayout) bindings[0];
    this.dateContainer.setTag(null);
    this.timingText = (ZTextView) bindings[5];
    this.timingText.setTag(null);
    this.displayDateText = (ZTextView) bindings[6];
    this.displayDateText.setTag(null);
    this.displayMonthText = (ZTextView) bindings[7];
    this.displayMonthText.setTag(null);
    this.displaySuffixText = (ZTextView) bindings[8];
    this.displaySuffixText.setTag(null);
    this.dateText.setTag(null);
    this.tagsLayout.setTag(null);
    this.footerText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with the full-refresh bit alone, which still satisfies the 0x3
        // check in executeBindings.
        dirtyFlags2 = 0x2L;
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
      setViewModel((EventItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EventItemViewModel viewModel) {
    // Slot 0 is the observed slot whose notifications come back to onFieldChange.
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
        return onViewModelChanged((EventItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(EventItemViewModel ViewModel, int fieldId) {
    // Only field id 0 sets a bit. Every other id returns false and leaves the views as they are
    // until the model is replaced or notifies all properties.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags2 |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing under the lock lets changes that arrive during binding schedule the
      // next pass.
      dirtyFlags = dirtyFlags2;
      dirtyFlags2 = 0;
    }
    int viewModelStripVisibility = 0;
    java.lang.String viewModelFooterText = null;
    java.lang.String viewModelDateTag = null;
    float[] viewModelSubTagIconSizes = null;
    java.lang.CharSequence viewModelSubTagText = null;
    int[] viewModelSubTagIconColors = null;
    java.lang.String[] viewModelSubTagIconFonts = null;
    java.lang.CharSequence viewModelSubTagIcon = null;
    List<RestaurantInfoViewModel> viewModelTagList = null;
    java.lang.String viewModelTimingText = null;
    DelayedClickListener viewModelOnDateClickListener = null;
    java.lang.String viewModelMonth = null;
    java.lang.String viewModelSuffix = null;
    java.lang.String viewModelDate = null;

    EventItemViewModel viewModel = mViewModel;

    // 0x3 matches either bit. With a null view model every local keeps its null or 0 default, and
    // those defaults are still applied below, clearing the texts and the click listener.
    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          // read viewModel.stripVisibility
          viewModelStripVisibility = viewModel.getTypesVisibility();
          // read viewModel.footerText
          viewModelFooterText = viewModel.getRestaurantName();
          // read viewModel.dateTag
          viewModelDateTag = viewModel.getTitle();
          // read viewModel.subTagIconSizes
          viewModelSubTagIconSizes = viewModel.getIconSizes();
          // read viewModel.subTagText
          viewModelSubTagText = viewModel.getSubtitle();
          // read viewModel.subTagIconColors
          viewModelSubTagIconColors = viewModel.getIconColors();
          // read viewModel.subTagIconFonts
          viewModelSubTagIconFonts = viewModel.getLocationIcons();
          // read viewModel.subTagIcon
          viewModelSubTagIcon = viewModel.getLocationLabel();
          // read viewModel.tagList
          viewModelTagList = viewModel.getEventTypeItems();
          // read viewModel.timingText
          viewModelTimingText = viewModel.getTiming();
          // read viewModel.onDateClickListener
          viewModelOnDateClickListener = viewModel.createActionButton();
          // read viewModel.month
          viewModelMonth = viewModel.getDisplayMonth();
          // read viewModel.suffix
          viewModelSuffix = viewModel.getDisplaySuffix();
          // read viewModel.date
          viewModelDate = viewModel.getDisplayDate();
        }

    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Text and icon for iconText are set by two separate calls; the icon call also gets font,
        // color and size arrays taken from the same view model.
        ViewBindings.setSupportText(this.iconText, viewModelSubTagText);
        ViewBindings.setSupportIconText(this.iconText, viewModelSubTagIcon, viewModelSubTagIconFonts, viewModelSubTagIconColors, viewModelSubTagIconSizes, false);
        // Clicks on the date container go to the listener returned by createActionButton.
        this.dateContainer.setOnClickListener(viewModelOnDateClickListener);
        TextViewBindingAdapter.setText(this.timingText, viewModelTimingText);
        TextViewBindingAdapter.setText(this.displayDateText, viewModelDate);
        TextViewBindingAdapter.setText(this.displayMonthText, viewModelMonth);
        TextViewBindingAdapter.setText(this.displaySuffixText, viewModelSuffix);
        TextViewBindingAdapter.setText(this.dateText, viewModelDateTag);
        this.tagsLayout.setVisibility(viewModelStripVisibility);
        // The tag list is handed over with layout_tag_event_listing as the layout for each item.
        ViewBindings.bindItemViews(this.tagsLayout, viewModelTagList, R.layout.layout_tag_event_listing);
        TextViewBindingAdapter.setText(this.footerText, viewModelFooterText);
    }
  }

}
