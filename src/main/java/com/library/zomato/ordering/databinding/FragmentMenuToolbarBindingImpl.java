/*
 * Concrete toolbar binding that copies the title string into the toolbar's title text view. A
 * static map assigns the four icon views their binding slots. mapBindings fills a six-slot array
 * from the root view, and the constructor casts those slots into the parent's fields. setTitle
 * marks a dirty bit and requests a rebind, and executeBindings later clears the bits and writes
 * the text. The dirty bits are read and reset under the object's lock, so a change made during a
 * rebind is not lost.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


public class FragmentMenuToolbarBindingImpl extends FragmentMenuToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each icon's view id to its slot: back 2, search 3, book 4, share 5. Slot 0 is the root
     * and slot 1 is the title view, which have no id entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_arrow_back, 2);
        sViewsWithIds.put(R.id.toolbar_search_icon, 3);
        sViewsWithIds.put(R.id.toolbar_book_icon, 4);
        sViewsWithIds.put(R.id.toolbar_share_icon, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public FragmentMenuToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, title and the four icons. This count must match the highest index used
        // below plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMenuToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[2]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[4]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[3]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[5]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // leaving the tags free for other uses.
        this.mboundView0.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "refresh everything". It replaces any earlier bits rather than
                // OR-ing with them.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.title is accepted; any other id returns false so the caller knows the variable
        // was not set here.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 marks the title as changed; the lock matches the read-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        // Mask 0x3 covers both the title bit and the full-refresh bit. For example, after
        // invalidateAll the flags are 0x2, 0x2 & 0x3 is non-zero, and the text is written even if
        // no title was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, Title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change from them can require a rebind.
        return false;
    }
    }
