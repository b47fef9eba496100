/*
 * Binds a SnippetBenefitInfoViewModel to a row with a circular image, a title and a subtitle, and
 * sets the row's margins and padding from the same model. There are only two dirty bits: 0x1 for
 * the item and 0x2 for a full invalidation. Any pass that sees either bit rereads all seven
 * getters and rewrites every view. No click listener is attached.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;

public class TwoTextWithImageViewBindingImpl extends TwoTextWithImageViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout root;
    private final com.zomato.ui.lib.atom.ZCircularImageView image;
    private final com.zomato.ui.lib.atom.ZTextView title;
    private final com.zomato.ui.lib.atom.ZTextView subtitle;

    // Long to store view state flags which are set when view data is bound
    private long mDirtyFlags = -1L;

    public TwoTextWithImageViewBindingImpl(DataBindingComponent data, View root) {
        // Four tagged views are mapped: index 0 is the root, 1 the image, 2 the title and 3 the
        // subtitle.
        this(data, root, mapBindings(data, root, 4, sIncludes, sViewsWithIds));
    }
    private TwoTextWithImageViewBindingImpl(DataBindingComponent data, View root, Object[] bindings) {
        super(data, root, 1
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.image = (com.zomato.ui.lib.atom.ZCircularImageView) bindings[1];
        this.image.setTag(null);
        this.title = (com.zomato.ui.lib.atom.ZTextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (com.zomato.ui.lib.atom.ZTextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        // Sets 0x2, which falls inside the 0x3 mask, so the first pass applies all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoViewModel Item) {
        // Re-registers slot 0 on the new item, so notifications from the previous one no longer
        // mark this binding dirty.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoViewModel Item, int fieldId) {
        // Only a whole-object notification sets 0x1. A notification for one property returns
        // false, so the row is not refreshed until the item is set again or a whole-object change
        // arrives.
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
        com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoViewModel Item = item;
        java.lang.String itemImageUrl = null;
        int itemPaddingEnd = 0;
        int itemPaddingTop = 0;
        com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData itemMargin = null;
        int itemPaddingStart = 0;
        com.zomato.ui.lib.data.text.ZTextData itemDescription = null;
        com.zomato.ui.lib.data.text.ZTextData itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local stays null or 0, so margins and texts receive null
                // and all three paddings become 0.
                if (Item != null) {
                    // read item.imageUrl
                    itemImageUrl = Item.getImageUrl();
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.paddingTop
                    itemPaddingTop = Item.getPaddingTop();
                    // read item.paddingEnd
                    itemPaddingEnd = Item.getPaddingBottom();
                    // read item.description
                    itemDescription = Item.getDescription();
                    // read item.paddingStart
                    itemPaddingStart = Item.getPaddingStart();
                    // read item.margin
                    itemMargin = Item.getMargin();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Margins and all paddings are applied to the root LinearLayout, and margins are
            // applied first.
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setMargins(this.root, itemMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.root, itemPaddingTop);
            android.widget.LinearLayout view = this.root;
            // The value from getPaddingBottom() is converted to float once and used as both the
            // right and the end padding below.
            float f = itemPaddingEnd;
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(view, f);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.image, itemImageUrl);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.root, f);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.root, itemPaddingStart);
            // Title and description are ZTextData objects rather than strings, so they go through
            // the aerobar BindingAdapters setText rather than the standard text adapter.
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setText(this.title, itemTitle);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setText(this.subtitle, itemDescription);
        }
    }
}
