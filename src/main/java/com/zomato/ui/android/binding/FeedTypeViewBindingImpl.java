/*
 * Binds a FeedTypeViewModel to a three-view row. The IconFont shows the model's image text in the
 * model's color, and the NitroTextView shows its text. Setting the model through setVariable or
 * setFeedTypeData does three things: it starts observing the model as local field 0, sets dirty
 * bit 1 and requests a rebind. A BR.all notification from the model sets the same bit.
 * executeBindings takes and clears the flags under the lock. It writes all three values when bit 1
 * (model) or bit 2 (full invalidation) is set.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.snippets.feed.FeedTypeView;

public class FeedTypeViewBindingImpl extends FeedTypeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    private final IconFont mboundView1;

    private final NitroTextView mboundView2;

    /**
     * Bit 1 means the model was set or reported BR.all, and bit 2 means full invalidation. The
     * starting value -1 has every bit set, so the binding counts as pending until the first pass
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public FeedTypeViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, one per view. There are no included layouts and no id-only views, so both
        // lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FeedTypeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the model.
        super(bindingComponent, root, 1);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (IconFont) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (NitroTextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);

        // Sets only bit 2, so the first pass writes every view even if no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 2 alone is enough because executeBindings tests mask
            // 0x3, which contains it.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.feedTypeData returns false, so the caller can tell the variable was
        // not taken.
        boolean variableSet = true;
        if (BR.feedTypeData == variableId) {
            setFeedTypeData((FeedTypeView.FeedTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeedTypeData(FeedTypeView.FeedTypeViewModel FeedTypeData) {
        // updateRegistration moves observation in slot 0 to the new model, so the old model's
        // notifications stop reaching onFieldChange.
        updateRegistration(0, FeedTypeData);
        this.mFeedTypeData = FeedTypeData;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.feedTypeData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataFieldChange((FeedTypeView.FeedTypeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDataFieldChange(FeedTypeView.FeedTypeViewModel FeedTypeData, int fieldId) {
        // Only BR.all marks the binding dirty. Other property ids return false and cause no
        // rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while views are
            // being written sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String feedTypeDataImage = null;
        String feedTypeDataText = null;
        int feedTypeDataColor = 0;
        FeedTypeView.FeedTypeViewModel feedTypeData = this.mFeedTypeData;

        if((dirtyFlags & 0x3L) != 0) {

            // With a null model the defaults stay: both texts are null and the color is 0, so the
            // icon text color becomes fully transparent.
            if (feedTypeData != null) {
                // read feedTypeData.color
                feedTypeDataColor = feedTypeData.getColor();
                // read feedTypeData.text
                feedTypeDataText = feedTypeData.getText();
                // read feedTypeData.imageText
                feedTypeDataImage = feedTypeData.getImageText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, feedTypeDataImage);
            this.mboundView1.setTextColor(feedTypeDataColor);
            TextViewBindingAdapter.setText(this.mboundView2, feedTypeDataText);
        }
    }
}
