/*
 * Binds a tag view model to a single text view inside a frame layout and turns taps on that text
 * into a callback on the model. setViewData, reached directly or through setVariable with BR.item,
 * observes the model as local field 0, sets dirty bit 0 and requests a rebind; a whole-model
 * change notification from it sets the same bit. executeBindings takes the dirty bits and clears
 * them under the lock, then re-applies the tag text and, on a full rebind only, the click listener
 * and letter spacing. A tap goes through ClickListener back into onClick, which calls
 * notifyTagChanged on the current model when one is set.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;

public class ClickableTextBindingImpl extends FawTagBinding  implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout frameLayout;
    private final android.view.View.OnClickListener clickListener;

    public ClickableTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: bindings[0] is the root frame layout and bindings[1] the tag text
        // view; no layouts are included and no views are mapped by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClickableTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the one observed object, the view data registered at
        // index 0 in setViewData.
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Once the views are captured, the tags that mapBindings used to find them are cleared.
        this.frameLayout.setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        // Source id 1 is the id that ClickListener hands back to onClick; this binding has only
        // the one clickable view.
        clickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending bits are replaced by the full-rebind
                // bit; 0x2 also matches the 0x3 mask, so the tag data is read again.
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
        // Only BR.item is accepted; any other id returns false so the caller knows the variable
        // does not belong to this layout.
        if (BR.item == variableId) {
            setViewData((com.library.tonguestun.faworderingsdk.viewrender.tag.FwTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewData(com.library.tonguestun.faworderingsdk.viewrender.tag.FwTagViewModel ViewData) {
        // Registration at index 0 moves the observer from the previous model to the new one and
        // matches case 0 in onFieldChange.
        updateRegistration(0, ViewData);
        this.viewData = ViewData;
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
                return onItemChanged((com.library.tonguestun.faworderingsdk.viewrender.tag.FwTagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(com.library.tonguestun.faworderingsdk.viewrender.tag.FwTagViewModel ViewData, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; notifications for a single
        // property return false and trigger no rebind.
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
        com.zomato.ui.lib.data.text.ZTextData pojoTagData = null;
        com.library.tonguestun.faworderingsdk.viewrender.tag.FwTagViewModel ViewData = this.viewData;

        if ((dirtyFlags & 0x3L) != 0) {

                if (ViewData != null) {
                    // read ViewData.tagData
                    pojoTagData = ViewData.getTagData();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // One-time setup: the listener and the letter spacing do not depend on the model, so
            // they are applied only on a full rebind.
            this.tagView.setOnClickListener(clickListener);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setLetterSpacing(this.tagView, this.tagView.getResources().getDimension(R.dimen.sushi_spacing_extra));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // If the view data is null, null tag data is passed on here.
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setTextData(this.tagView, pojoTagData);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        com.library.tonguestun.faworderingsdk.viewrender.tag.FwTagViewModel viewData = this.viewData;
        boolean viewDataJavaLangObjectNull = false;

        // Taps that arrive before any view data has been set are ignored.
        viewDataJavaLangObjectNull = (viewData) != (null);
        if (viewDataJavaLangObjectNull) {

            viewData.notifyTagChanged();
        }
    }

    // bit 0: view data changed; bit 1: full rebind (click listener and spacing)
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
