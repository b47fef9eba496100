/*
 * Fills a PageHeaderBinding by copying a PageHeaderViewModel's image URL, title, title visibility,
 * subtitle and click listener into the layout's views. setData and model property events set bits
 * in mDirtyFlags: 0x1 for a new model or a full refresh event, 0x2 for a click-listener change,
 * and 0x4 from invalidateAll. executeBindings takes and clears these bits, then refreshes the
 * image and texts only for 0x1 or 0x4, while any of the three bits resets the root click listener.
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

public class PageHeaderBindingImpl extends PageHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null here means no view is located by id alone; every slot is found through its binding tag.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4; it is
   * only accessed under this object's lock.
   */
  private long mDirtyFlags = -1L;

  public PageHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root LinearLayout, 1 the image, 2 the subtitle and 3 the title.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Links this binding to root so the view's binding can be looked up later, then schedules
        // the first full bind.
        this.setRootTag(root);
        invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x4 falls within both masks in executeBindings (0x5 and 0x7), so the next pass rewrites
      // every view.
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
    // Any id other than BR.data is rejected with false; a value of the wrong type fails the cast.
    if (BR.data == variableId) {
      setData((PageHeaderViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable PageHeaderViewModel data) {
    // Moves the property listener onto the new model at slot 0; with null only the old listener is
    // removed.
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
   * Only BR._all and BR.clickListener set bits; other property changes return false and trigger no
   * rebind.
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
      // The flags are copied and cleared together so that a change arriving during this pass is
      // kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    String mDataSubtitle = null;
    PageHeaderViewModel mData = this.mData;
    java.lang.String mDataImageUrl = null;
    java.lang.String mDataTitle = null;
    int mDataTitleVisibility = View.VISIBLE;
    android.view.View.OnClickListener mDataClickListener = null;

    if ((dirtyFlags & 0x7L) != 0L) {
      // 0x5 is a new model or a full refresh; a click-listener change alone (0x2) skips these
      // reads.
      if ((dirtyFlags & 0x5L) != 0L) {
        if (mData != null) {
          // read mData.getSubtitle
          mDataSubtitle = mData.getSubtitle();
          // read mData.getTitle
          mDataTitle = mData.getTitle();
          // read mData.getTitleVisibility
          mDataTitleVisibility = mData.getTitleVisibility();
          // read mData.getImageUrl
          mDataImageUrl = mData.getImageUrl();
        }
      }
      // Runs for any of the three bits. For example, with dirtyFlags 0x2 only getClickListener is
      // read and only the listener is replaced.
      if (mData != null) {
        // read mData.getClickListener
        mDataClickListener = mData.getClickListener();
      }
    }

    if ((dirtyFlags & 0x5L) != 0L) {
      // With a null model the image gets a null URL, both texts become null, and the title stays
      // VISIBLE.
      ViewUtils2.loadImage(this.image, mDataImageUrl);

      TextViewBindingAdapter.setText(this.title, mDataTitle);
      this.title.setVisibility(mDataTitleVisibility);
      TextViewBindingAdapter.setText(this.subtitle, mDataSubtitle);
    }
    if ((dirtyFlags & 0x7L) != 0L) {

      // A null model leaves mDataClickListener null, which removes the root's listener.
      this.rootLayout.setOnClickListener(mDataClickListener);
    }
  }
}
