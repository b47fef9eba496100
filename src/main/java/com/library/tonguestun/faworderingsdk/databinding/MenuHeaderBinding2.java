/*
 * Concrete MenuHeaderBinding that copies a MenuHeaderViewModel's values into the header views in a
 * single pass. It keeps just two dirty bits: 0x1 when the model is replaced or reports a change to
 * all its properties, and 0x2 from invalidateAll. Whenever either bit is set, executeBindings
 * calls every getter and writes every view.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.menu.rv.menuheader.MenuHeaderViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.data.text.ZColorData;
import com.zomato.ui.lib.data.text.ZTagData;

public class MenuHeaderBinding2 extends MenuHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public MenuHeaderBinding2(DataBindingComponent bindingComponent, View root) {
    // Maps eight views, with index 0 the root ConstraintLayout. Indices 1 to 7 feed the superclass
    // fields in the order the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MenuHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array order differs from parameter order: headerTitle comes from index 7, headerSubtitle
    // from 1, headerTag from 3, headerInfo from 2, headerPrefix from 6, headerText from 4 and
    // headerIcon from 5.
    super(bindingComponent, root, 1
        , (ZTextView) bindings[7]
        , (ZTextView) bindings[1]
        , (ZTag) bindings[3]
        , (ZTextView) bindings[2]
        , (ZTextView) bindings[6]
        , (ZTextView) bindings[4]
        , (View) bindings[5]
        );
    this.headerTitle.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headerSubtitle.setTag(null);
    this.headerTag.setTag(null);
    this.headerInfo.setTag(null);
    this.headerPrefix.setTag(null);
    this.headerText.setTag(null);
    this.headerIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2L is the full-refresh bit, and it passes the 0x3 mask just as a model change does.
        mDirtyFlags = 2L;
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
    // This binding answers to BR.viewModel, not a menu-header id; any other id returns false.
    if (BR.viewModel == variableId) {
      setMenuHeader((MenuHeaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMenuHeader(MenuHeaderViewModel MenuHeader) {
    updateRegistration(0, MenuHeader);
    this.mMenuHeader = MenuHeader;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMenuHeader((MenuHeaderViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all is handled. A notification about one named property returns false and leaves the
   * views as they are until the model reports all properties or is replaced.
   */
  private boolean onChangeMenuHeader(MenuHeaderViewModel MenuHeader, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
      mDirtyFlags = 0;
    }
    String menuHeaderVendorName = null;
    int menuHeaderRatingVisibility = 0;
    ColorData menuHeaderCounterStatusDividerBg = null;
    java.lang.String menuHeaderName = null;
    ZColorData menuHeaderCounterStatusTextColor = null;
    String menuHeaderServingStatusText = null;
    String menuHeaderAvgWaitingTime = null;
    ZTagData menuHeaderRating = null;
    String menuHeaderCounterOpenStatus = null;
    int menuHeaderAvgWaitingTimeVisibility = 0;
    com.library.tonguestun.faworderingsdk.menu.rv.menuheader.MenuHeaderViewModel menuHeader = mMenuHeader;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model every local keeps its default, null or 0. The write block below still
        // runs, clearing the texts and setting the views to visibility 0.
        if (menuHeader != null) {
          menuHeaderServingStatusText = menuHeader.getServingStatusText();
          menuHeaderCounterStatusDividerBg = menuHeader.getCounterStatusDividerBg();
          menuHeaderCounterOpenStatus = menuHeader.getCounterOpenStatus();
          menuHeaderAvgWaitingTimeVisibility = menuHeader.getAvgWaitingTimeVisibility();
          menuHeaderRatingVisibility = menuHeader.getRatingVisibility();
          menuHeaderAvgWaitingTime = menuHeader.getAvgWaitingTime();
          menuHeaderVendorName = menuHeader.getVendorName();
          menuHeaderRating = menuHeader.getRating();
          menuHeaderCounterStatusTextColor = menuHeader.getCounterStatusTextColor();
          menuHeaderName = menuHeader.getName();
        }



    }
    if ((dirtyFlags & 0x3L) != 0) {

      // headerTitle shows the average waiting time and takes its visibility. The rest pair getter
      // to view in the same way: for example, headerText gets the counter open status and its text
      // color, and headerIcon's background gets the divider color.
      TextViewBindingAdapter.setText(this.headerTitle, menuHeaderAvgWaitingTime);
      this.headerTitle.setVisibility(menuHeaderAvgWaitingTimeVisibility);
      TextViewBindingAdapter.setText(this.headerSubtitle, menuHeaderName);
      this.headerTag.setVisibility(menuHeaderRatingVisibility);
      ViewBindings.setTagData(this.headerTag, menuHeaderRating);
      TextViewBindingAdapter.setText(this.headerInfo, menuHeaderVendorName);
      TextViewBindingAdapter.setText(this.headerPrefix, menuHeaderServingStatusText);
      TextViewBindingAdapter.setText(this.headerText, menuHeaderCounterOpenStatus);
      BindingAdapters.setTextColor(this.headerText, menuHeaderCounterStatusTextColor);
      BindingAdapters.setBackgroundColor(this.headerIcon, menuHeaderCounterStatusDividerBg);
    }
  }
}
