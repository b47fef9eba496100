/*
 * Binds a SnippetImageWithTwoTextViewModel onto a LinearLayout holding a title, a rounded status
 * icon and a subtitle. The model supplies the root's margins and paddings, each text's ZTextData
 * and gravity, the title's visibility and the icon URL. As in the image-text binding, two dirty
 * bits share one mask, so setItem, a whole-model notification or invalidateAll rewrites every view
 * in a single executeBindings pass. The constructor maps four slots, clears their tags and
 * invalidates to force the first bind.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagewithtwotext.SnippetImageWithTwoTextViewModel;
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;

public class SnippetImageWithTwoTextBindingImpl extends SnippetImageWithTwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;

    /**
     * Views kept privately here: root at slot 0, title at 1, image at 2, subtitle at 3.
     */
    private final LinearLayout root;
    private final ZTextView title;
    private final ZRoundedImageView image;
    private final ZTextView subtitle;

    // 0x1 tracks the view model, 0x2 forces a full rebind
    private long dirtyFlags = -1L;

    public SnippetImageWithTwoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, matching indices 0 to 3 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private SnippetImageWithTwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                1
                 );

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        this.title = (ZTextView) bindings[1];
        this.title.setTag(null);

        this.image = (ZRoundedImageView) bindings[2];
        this.image.setTag(null);

        this.subtitle = (ZTextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Requests the rebind that consumes the 0x2 bit just stored.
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
        // Accepts only BR.item; other ids return false.
        if (BR.item == variableId) {
            setItem((SnippetImageWithTwoTextViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SnippetImageWithTwoTextViewModel item) {
        // Registers the new item as local field 0, dropping observation of the previous one.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // The item bit falls in mask 0x3, so the next pass rewrites every view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only field 0 is observed.
                return onItemChanged((SnippetImageWithTwoTextViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(SnippetImageWithTwoTextViewModel item, int fieldId) {
        // Only a change of the whole item (notifyChange, as setData sends) causes a rebind.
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
        synchronized (this) {
            // Snapshot and reset under the lock so bits set during binding carry over to the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SnippetImageWithTwoTextViewModel item = this.item;
        int itemTitleVisibility = 0;
        String itemStatusIconUrl = null;
        int itemPaddingBottom = 0;
        int itemPaddingTop = 0;
        int itemPaddingStart = 0;
        MarginData itemMargin = null;
        ZTextData itemTitle = null;
        ZTextData itemSubTitle = null;
        int itemTitleGravity = 0;
        int itemSubTitleGravity = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves every value at its default: null margin, text data and URL, and 0
            // for paddings, gravities and visibility.
            if (item != null) {
                itemTitleVisibility = item.getTitleVisibility();
                itemStatusIconUrl = item.getStatusIconUrl();
                itemPaddingBottom = item.getPaddingBottom();
                itemPaddingTop = item.getPaddingTop();
                itemPaddingStart = item.getPaddingStart();
                itemMargin = item.getMargin();
                itemTitle = item.getTitle();
                itemSubTitle = item.getSubTitle();
                itemTitleGravity = item.getTitleGravity();
                itemSubTitleGravity = item.getSubTitleGravity();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Margins come from a MarginData through BindingAdapters.setMargins; a null item
            // passes null here.
            BindingAdapters.setMargins(this.root, itemMargin);
            ViewBindingAdapter.setPaddingBottom(this.root, itemPaddingBottom);
            ViewBindingAdapter.setPaddingStart(this.root, itemPaddingStart);
            ViewBindingAdapter.setPaddingBottom(this.root, itemPaddingBottom);
            ViewBindingAdapter.setPaddingTop(this.root, itemPaddingTop);
            // Gravity and visibility are plain ints from the model; with a null item both are 0,
            // which is Gravity.NO_GRAVITY and View.VISIBLE.
            this.title.setGravity(itemTitleGravity);
            this.title.setVisibility(itemTitleVisibility);

            BindingAdapters.setTextData(this.title, itemTitle);
            // The image shows the model's status icon URL, loaded through ViewUtils2.
            ViewUtils2.loadImageOrPlaceholder(this.image, itemStatusIconUrl);
            this.subtitle.setGravity(itemSubTitleGravity);

            BindingAdapters.setTextData(this.subtitle, itemSubTitle);
        }
    }

}
