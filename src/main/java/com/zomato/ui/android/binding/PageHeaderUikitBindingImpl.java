/*
 * Fills a PageHeaderUikitBinding from a PageHeaderViewModel in the same way as the plain page
 * header binding, and also applies the model's title color. Dirty bits 0x1 (new model or full
 * refresh event), 0x2 (click listener) and 0x4 (invalidateAll) are set under the lock.
 * executeBindings takes and clears them, refreshes the image, texts, title color and visibility
 * only for 0x1 or 0x4, and resets the root click listener for any of the three bits.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class PageHeaderUikitBindingImpl extends PageHeaderUikitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Every bit is set until the constructor's invalidateAll stores 0x4; it is guarded by this
   * object's monitor.
   */
  private long mDirtyFlags = -1L;

  public PageHeaderUikitBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 the root LinearLayout, 1 the image, 2 the subtitle, 3 the title.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PageHeaderUikitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
      , (ImageView) bindings[1]
      , (ZTextView) bindings[3]
      , (ZTextView) bindings[2]
      )
    ;
    this.image.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.setRootTag(root);
    // Schedules a first pass that writes every view even before a model is set.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x4 matches both 0x5 and 0x7 in executeBindings, forcing every view to update.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for any other variable id; a model of the wrong type fails the cast.
    if (BR.data == variableId) {
      setData((PageHeaderViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable PageHeaderViewModel data) {
    // Registers for the new model's property changes at slot 0 and drops the old one's.
    updateRegistration(0, data);
    this.mData = data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return markDirtyField((PageHeaderViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * A BR.clickListener change sets only 0x2, so only the listener is rebound; any property outside
   * these two is ignored.
   */
  private boolean markDirtyField(PageHeaderViewModel object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == BR.clickListener) {
      synchronized (this) {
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
      // Clearing the flags inside the lock keeps changes made during the pass for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    int titleTextColor = 0;
    String mDataSubtitle = null;
    PageHeaderViewModel mData = this.mData;
    java.lang.String mDataImageUrl = null;
    java.lang.String mDataTitle = null;
    int mDataTitleVisibility = View.VISIBLE;
    android.view.View.OnClickListener mDataClickListener = null;

    if ((dirtyFlags & 0x7L) != 0L) {
      // Skipped when only the click listener changed (dirtyFlags 0x2).
      if ((dirtyFlags & 0x5L) != 0L) {
        if (mData != null) {
          // read mData.getSubtitle
          mDataSubtitle = mData.getSubtitle();
          // read mData.getTitle
          mDataTitle = mData.getTitle();
          // read mData.getTitleColor
          titleTextColor = mData.getTitleColor();
          // read mData.getTitleVisibility
          mDataTitleVisibility = mData.getTitleVisibility();
          // read mData.getImageUrl
          mDataImageUrl = mData.getImageUrl();
        }
      }
      if (mData != null) {
        // read mData.getClickListener
        mDataClickListener = mData.getClickListener();
      }
    }

    if ((dirtyFlags & 0x5L) != 0L) {
      ViewUtils2.loadImage(this.image, mDataImageUrl);

      TextViewBindingAdapter.setText(this.title, mDataTitle);
      // With a null model the color stays 0, which is fully transparent, and the title still gets
      // VISIBLE.
      this.title.setTextColor(titleTextColor);
      this.title.setVisibility(mDataTitleVisibility);
      TextViewBindingAdapter.setText(this.subtitle, mDataSubtitle);
    }
    if ((dirtyFlags & 0x7L) != 0L) {

      // A null model or a null listener clears the root's click listener.
      this.rootLayout.setOnClickListener(mDataClickListener);
    }
  }
}
