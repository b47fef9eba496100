/*
 * Binds a SectionItemViewModel to the header views, refreshing only what changed. Each observable
 * property of the item has its own bit in dirtyFlags. Changes reported through onFieldChange set
 * single bits, while setItem and invalidateAll set broader ones. executeBindings takes and clears
 * the flags, reads only the getters whose bits are set and pushes those values into the views.
 * Every read and write of dirtyFlags is synchronized on the binding, so notifications and the
 * binding pass see a consistent value.
 */
package payments.zomato.ui.android.header;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.ui.android.BR;
import payments.zomato.ui.android.viewutils.ViewUtils2;
import payments.zomato.ui.android.section.viewmodel.SectionItemViewModel;
import payments.zomato.ui.android.separatorNew.RenamedNitroZSeparator;

public class ItemHeaderLayoutBindingImpl extends ItemHeaderLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts with every bit set; the constructor then replaces it with the full-refresh bit 0x100.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings collects five views from the tagged layout into an array indexed by their
     * binding index.
     */
    public ItemHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private ItemHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the item at local id 0; the array slots are 0 container, 1 icon, 2
        // subtitle, 3 title, 4 separator.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (PaymentsTextView) bindings[3]
                , (RenamedNitroZSeparator) bindings[4]
                , (PaymentsTextView) bindings[2]
        );
        // Clears the binding tags left on the views once they have been mapped.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.separator.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every view mask in executeBindings, so each view is rewritten
                // on the next pass.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.item is accepted; any other id returns false, so the caller learns the variable
        // was ignored.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(SectionItemViewModel item) {
        // Moves the property listener from the old item to the new one, so later changes to this
        // item reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // 0x1 is also in every view mask, so a new item refreshes all the views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateDirtyFlags((SectionItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits: 0x1 all, 0x2 bottom margin, 0x4 image visibility, 0x8 image url, 0x10 subtitle, 0x20
     * title, 0x40 title visibility, 0x80 divider visibility. Returning true tells the base class a
     * rebind is needed, and false means the field does not affect this layout.
     */
    private boolean updateDirtyFlags(SectionItemViewModel item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bottomMargin) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.imageVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.titleVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.headerDividerVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during the pass sets fresh
            // bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionItemViewModel item = this.item;
        String itemTitle = null;
        int itemIsImageVisibleViewVisibleViewGone = 0;
        int itemIsTitleVisibleViewVisibleViewGone = 0;
        int itemBottomMargin = 0;
        int itemIsHeaderDividerVisibleViewVisibleViewGone = 0;
        String itemSubtitle = null;
        String itemImageUrl = null;

        // 0x1ff covers every input bit; the getters are read only when at least one of them is
        // set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x105 means full refresh, new item or imageVisible; with a null item the
            // visibility falls back to false, so the icon becomes GONE.
            if ((dirtyFlags & 0x105L) != 0) {
                    boolean itemIsImageVisible = false;
                    if (item != null) {
                        // read item.isImageVisible()
                        itemIsImageVisible = item.isImageVisible();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(itemIsImageVisible) {
                            // Bits from 0x200 up mark the branch taken; they live only in the
                            // local copy and are not written back to the field.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read item.isImageVisible() ? View.VISIBLE : View.GONE
                    itemIsImageVisibleViewVisibleViewGone = ((itemIsImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for the title: 0x141 means full refresh, new item or titleVisible.
            if ((dirtyFlags & 0x141L) != 0) {
                    boolean itemIsTitleVisible = false;
                    if (item != null) {
                        // read item.isTitleVisible()
                        itemIsTitleVisible = item.isTitleVisible();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(itemIsTitleVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read item.isTitleVisible() ? View.VISIBLE : View.GONE
                    itemIsTitleVisibleViewVisibleViewGone = ((itemIsTitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x111L) != 0) {


                    if (item != null) {
                        // read item.getSubtitle()
                        itemSubtitle = item.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    boolean itemIsHeaderDividerVisible = false;
                    if (item != null) {
                        // read item.isHeaderDividerVisible()
                        itemIsHeaderDividerVisible = item.isHeaderDividerVisible();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(itemIsHeaderDividerVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read item.isHeaderDividerVisible() ? View.VISIBLE : View.GONE
                    itemIsHeaderDividerVisibleViewVisibleViewGone = ((itemIsHeaderDividerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x109L) != 0) {


                    if (item != null) {
                        // read item.getImageUrl()
                        itemImageUrl = item.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {


                    if (item != null) {
                        // read item.getTitle()
                        itemTitle = item.getTitle();
                    }
            }
            // Example: a bottomMargin notification sets only 0x2, so of all the masks just 0x103
            // matches, and only the container margin is read and applied.
            if ((dirtyFlags & 0x103L) != 0) {


                    if (item != null) {
                        // read item.getBottomMargin()
                        itemBottomMargin = item.getBottomMargin();
                    }
            }
        }
        // Views are written after all the reads, and each write uses the same mask as its read, so
        // unchanged views are left alone.
        if ((dirtyFlags & 0x105L) != 0) {

            this.icon.setVisibility(itemIsImageVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            ImageViewBindingAdapter.setImageUri(this.icon, itemImageUrl);
        }
        // With a null item the margin is 0 and both texts are null.
        if ((dirtyFlags & 0x103L) != 0) {

            ViewUtils2.setBottomMargin(this.container, itemBottomMargin);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.titleText.setVisibility(itemIsTitleVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.separator.setVisibility(itemIsHeaderDividerVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
    }
}
