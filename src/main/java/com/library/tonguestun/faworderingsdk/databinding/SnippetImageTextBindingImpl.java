/*
 * Binds a SnippetImageTextViewModel onto a LinearLayout holding one rounded image and one text
 * view: the model supplies the root's background and four relative paddings, the image URL and a
 * ZTextData title. Only two dirty bits exist and both fall in one mask, so a model swap, a
 * whole-model notification or invalidateAll rewrites every view together. The constructor takes
 * views from the three mapped slots, clears their tags and invalidates, so a first full bind
 * always follows.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext.SnippetImageTextViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;

public class SnippetImageTextBindingImpl extends SnippetImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;

    /**
     * Mapped slot 0; inside the private constructor the parameter named root shadows this field,
     * so setRootTag receives the parameter.
     */
    private final LinearLayout root;
    private final ZRoundedImageView image;
    private final ZTextView text;

    // 0x1 tracks the view model, 0x2 forces a full rebind
    private long dirtyFlags = -1L;

    public SnippetImageTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, image and text at indices 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private SnippetImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the item, registered as field 0 by setItem.
        super(
                bindingComponent,
                root,
                1
                 );

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        this.image = (ZRoundedImageView) bindings[1];
        this.image.setTag(null);

        this.text = (ZTextView) bindings[2];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; it overlaps mask 0x3, so all views are written on the
            // next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Accepts only BR.item; any other id returns false.
        if (BR.item == variableId) {
            setItem((SnippetImageTextViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SnippetImageTextViewModel item) {
        // Moves observation from the previous item to this one as local field 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Sets the item bit; with requestRebind this schedules a rewrite of every view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed object.
        switch (localFieldId) {
            case 0:
                return onItemChanged((SnippetImageTextViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(SnippetImageTextViewModel item, int fieldId) {
        // Only a change of the whole item (notifyChange, as setData sends) is observed; other
        // property notifications on the item trigger no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset in one locked step so bits set while binding survive for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SnippetImageTextViewModel item = this.item;
        ZTextData titleTextData = null;
        int itemPaddingEnd = 0;
        int itemPaddingBottom = 0;
        int itemPaddingTop = 0;
        int itemPaddingStart = 0;
        String itemImageUrl = null;
        Drawable itemBgView = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves zero padding and null background, URL and text data, which are
            // still written to the views below.
            if (item != null) {
                itemPaddingEnd = item.getPaddingEnd();
                titleTextData = item.getTitle();
                itemPaddingBottom = item.getPaddingBottom();
                itemPaddingTop = item.getPaddingTop();
                itemPaddingStart = item.getPaddingStart();
                itemImageUrl = item.getImageUrl();
                itemBgView = item.getBackground();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Start and end paddings are relative to layout direction, so they swap sides in
            // right-to-left layouts.
            ViewBindingAdapter.setBackground(this.root, itemBgView);
            ViewBindingAdapter.setPaddingBottom(this.root, itemPaddingBottom);
            ViewBindingAdapter.setPaddingStart(this.root, itemPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.root, itemPaddingEnd);
            ViewBindingAdapter.setPaddingTop(this.root, itemPaddingTop);

            ViewUtils2.loadImageOrPlaceholder(this.image, itemImageUrl);
            // Text goes through the SDK's BindingAdapters.setTextData, which takes ZTextData
            // rather than a plain string.
            BindingAdapters.setTextData(this.text, titleTextData);
        }
    }

}
