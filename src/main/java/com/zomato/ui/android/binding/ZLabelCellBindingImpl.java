/*
 * Renders a ZListItemData into the label cell: a title, a subtitle, an image loaded from a URL,
 * and top and bottom separators. setItem stores the item, listens to it, sets bit 0x1 of
 * mDirtyFlags and requests a rebind. An areContentsTheSame change reported by the item sets that
 * same bit, while invalidateAll sets 0x2. executeBindings later takes and clears the bits under
 * the lock; if either bit is set, it reads every value from the item and rewrites all views
 * together. The item's description feeds titleView and its title feeds subtitleView.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public class ZLabelCellBindingImpl extends ZLabelCellBinding {

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id-only views, mapBindings locates all six views through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags
    private long mDirtyFlags = -1;

    // views & layouts
    private final RelativeLayout rootLayout;
    private final NitroZSeparator topSeparator;
    private final NitroZSeparator bottomSeparator;

    public ZLabelCellBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 6 is the size of the bindings array. Slots 0 to 5 hold the root layout, top separator,
        // image, subtitle, title and bottom separator, matching the casts in the next constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private ZLabelCellBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 1, (NitroTextView)bindings[4], (ImageView)bindings[2], (NitroTextView)bindings[3]);

        // Clears the tags that mapBindings used to find each view.
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[1];
        this.topSeparator.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[5];
        this.bottomSeparator.setTag(null);
        this.subtitleView.setTag(null);

        // Attaches this binding to the root views, then schedules the first full bind. With no
        // item yet, that first pass leaves the texts empty, sets the colours to 0 and hides both
        // separators.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from setItem, a field change or invalidateAll, has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // item is the only variable this layout knows. Any other id is ignored and returns false,
        // telling the caller the value was not applied.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem(((ZListItemData) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ZListItemData item) {
        // Registers the item under local field 0 so its property changes arrive in onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that item changed, then schedules executeBindings
        // instead of running it immediately.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is ever registered; returning true asks the base class for
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return markDirtyField((ZListItemData) object, fieldId);
        }
        return false;
    }

    private boolean markDirtyField(ZListItemData item, int fieldId) {
        // Only areContentsTheSame counts; any other property id returns false and leaves the views
        // alone. It sets the same bit as setItem, so the next bind rereads the whole item.
        if (fieldId == BR.areContentsTheSame) {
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
        // Taking and zeroing the bits in one locked step means a change arriving mid-bind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // views visibility
        int titleViewVis = View.VISIBLE;
        int topSeparatorViewVis = View.VISIBLE;
        int bottomSeparatorViewVis = View.VISIBLE;

        // Mask 0x3 combines both triggers; if neither bit is set, no view is touched.
        long fieldFlags = dirtyFlags & 0x3L;
        ZListItemData item = this.item;
        int titleTextColor = 0;
        CharSequence subtitleText = null;
        String imageUrl = null;
        boolean titleCenterHorizontal = false;
        CharSequence titleText = null;
        int subtitleTextColor = 0;

        if (fieldFlags != 0) {
            boolean topSeparatorVis = false;
            boolean bottomSeparatorVis = false;
            // For a null item the defaults stay: texts null, colours 0, title visible, and both
            // separator flags false, so both separators become GONE.
            if (item != null) {
                topSeparatorVis = item.isShowTopSeparator();
                subtitleTextColor = item.getTitleColor();
                subtitleText = item.getTitleText();
                titleCenterHorizontal = item.isTitleCenterHorizontal();
                titleTextColor = item.getDescriptionColor();
                imageUrl = item.getImageUrl();
                titleText = item.getDescriptionText();
                bottomSeparatorVis = item.isShowBottomSeparator();
                titleViewVis = item.getDescriptionVisibility();
            }
            // flags
            if (fieldFlags != 0) {
                dirtyFlags |= topSeparatorVis ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= bottomSeparatorVis ? 0x8L : 0x4L;
            }
            if (topSeparatorVis) {
                topSeparatorViewVis = View.VISIBLE;
            } else {
                topSeparatorViewVis = View.GONE;
            }
            if (bottomSeparatorVis) {
                bottomSeparatorViewVis = View.VISIBLE;
            } else {
                bottomSeparatorViewVis = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setTextColor(titleTextColor);
            this.titleView.setVisibility(titleViewVis);
            ViewUtils2.loadImage(this.imageView, imageUrl);
            this.topSeparator.setVisibility(topSeparatorViewVis);
            this.bottomSeparator.setVisibility(bottomSeparatorViewVis);
            // subtitleView receives the item's title text and title colour, while titleView above
            // received the description text, colour and visibility.
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            this.subtitleView.setTextColor(subtitleTextColor);
            // Applies the item's title-centring choice to subtitleView, because that is the view
            // showing the title text.
            ZListItemData.setLayoutCenterHorizontal(this.subtitleView, titleCenterHorizontal);
        }
    }
}
