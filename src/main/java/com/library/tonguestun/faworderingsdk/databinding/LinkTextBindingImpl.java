/*
 * Fills the link_text row from a LinkTextViewModel: it loads an avatar image from a URL, sets the
 * styled title text and attaches clickable spans built from a link map, with the model itself as
 * the span click listener. setItem observes the model as local field 0 and sets dirty bit 0; a
 * whole-model change notification sets the same bit, and invalidateAll sets bit 1. executeBindings
 * takes the bits and clears them under the lock, then pushes all four values to the views whenever
 * either bit is set.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext.LinkTextViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import java.util.HashMap;

public class LinkTextBindingImpl extends LinkTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootView;

  private final RoundedImageView avatarView;

  private final NitroTextView titleView;

  public LinkTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: bindings[0] is the root LinearLayout, [1] the avatar image and [2] the title
    // text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LinkTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.avatarView = (RoundedImageView) bindings[1];
    this.avatarView.setTag(null);
    this.titleView = (NitroTextView) bindings[2];
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 marks a full rebind. Because it shares the 0x3 mask with bit 0, a full rebind redoes
      // the same work as a new item.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext.LinkTextViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(LinkTextViewModel Item) {
    // Index 0 ties this model to case 0 in onFieldChange, so its change events are routed to
    // onItemChanged.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onItemChanged((com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext.LinkTextViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onItemChanged(LinkTextViewModel Item, int fieldId) {
    // Only BR._all marks the binding dirty; notifications for a single property return false and
    // cause no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext.LinkTextViewModel item = this.mItem;
    // If the item is null, the three values stay null and are still pushed, so the image, text,
    // spans and span listener all receive null.
    if ((dirtyFlags & 0x3L) != 0) {
      // read item != null
      boolean itemJavaLangObjectNull = (item) != (null);
      // read item.styledText
      CharSequence styledText = null;
      // read item.linkMap
      HashMap<String, String> linkMap = null;
      // read item.imageUrl
      String imageUrl = null;
      if (itemJavaLangObjectNull) {
        // read item.getStyledText()
        styledText = item.getStyledText();
        // read item.getLinkMap()
        linkMap = item.getLinkMap();
        // read item.getImageUrl()
        imageUrl = item.getImageUrl();
      }

      com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.avatarView, imageUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, styledText);
      this.titleView.setClickableSpans(linkMap);
      // The item is passed as the listener, so span clicks on the title are delivered to the view
      // model.
      this.titleView.setClickableSpanClickListener(item);
    }
  }

  // bit 0: item changed; bit 1: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
