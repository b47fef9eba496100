/*
 * Binds a TileViewModel to a frame layout that holds one rounded image. The image gets its width
 * and height and loads from its URL, and a click on the container calls the model's onClick.
 * setItem and the model's callbacks set dirty bits under a lock. executeBindings takes and clears
 * them, then applies only the writes whose mask matches. Full rebind is bit 0x4 here, because
 * there are only two other flags.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import com.library.tonguestun.faworderingsdk.BR;

public class TileItemBindingImpl extends TileItemBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout container;
    private final com.zomato.ui.lib.atom.ZRoundedImageView image;
    private final android.view.View.OnClickListener clickListener;

    public TileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the container root, 1 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.image = (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask, so the first pass sets size, image and listener.
                mDirtyFlags = 0x4L;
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
            setItem((com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel Item) {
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
                return onChangeItem((com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemImageHeight = 0;
        int itemImageWidth = 0;
        java.lang.String itemImageUrl = null;
        com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel Item = item;

        // 0x5 is 0x4|0x1: height and width are read only on a full rebind or a new item.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item both sizes stay 0 and are applied as 0.
                if (Item != null) {
                    // read Item.imageHeight
                    itemImageHeight = Item.getImageHeight();
                    // read Item.imageWidth
                    itemImageWidth = Item.getImageWidth();
                }
        }
        // 0x7 covers every bit. Example: an imageUrl change sets 0x2. 0x2 & 0x5 is 0, so the size
        // is kept; 0x2 & 0x7 is 2, so the image reloads.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Item != null) {
                    // read Item.imageUrl
                    itemImageUrl = Item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // In the same pass the size is applied before loadImage runs.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewHeight(this.image, itemImageHeight);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewWidth(this.image, itemImageWidth);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.image, itemImageUrl);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel Item = item;
        // Item != null
        boolean itemNotNull = false;



        // A click when no item is set does nothing.
        itemNotNull = (Item) != (null);
        if (itemNotNull) {



            Item.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.imageUrl
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
