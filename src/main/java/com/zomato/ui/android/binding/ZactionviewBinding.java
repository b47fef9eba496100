/*
 * Renders a ZListItemData into the action-view row. The row holds title and description texts, an
 * image fed by both a drawable and a URL, an icon-font glyph, a right-hand text with a proceed
 * icon, two separators and the container's vertical padding. Unlike the label cells, changes are
 * tracked per property. setItem sets bit 0x1, each recognised property notification from the item
 * sets one of bits 0x2 to 0x40, and invalidateAll sets 0x80. executeBindings clears the pending
 * bits under the lock and then rereads only the values whose mask contains a set bit. A single
 * notification therefore updates only its own views, while 0x1 or 0x80 updates them all.
 */
package com.zomato.ui.android.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public class ZactionviewBinding extends ActionViewBinding {

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only image_holder and right_container are listed here. mapBindings finds them by id rather
     * than by binding tag and stores them in slots 9 and 10 of the eleven-slot array.
     */
    private static final SparseIntArray sViewsWithIds;

    // dirty flags
    private long mDirtyFlags = -1;

    // views & layouts
    private final NitroZSeparator topSeparator;
    private final RelativeLayout container;
    private final NitroZSeparator bottomSeparator;

    //static initializer for view IDs
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_holder, 9);
        sViewsWithIds.put(R.id.right_container, 10);
    }

    public ZactionviewBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }

    private ZactionviewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order in bindings: 0 top separator, 1 container, 2 icon font, 3 image, 4 title, 5
        // description, 6 proceed icon, 7 right text, 8 bottom separator, 9 image holder, 10 right
        // container.
        super(bindingComponent, roots[0], 1, (NitroTextView)bindings[5], (ImageView)bindings[3], (IconFont)bindings[2], (FrameLayout)bindings[9], (IconFont)bindings[6], (FrameLayout)bindings[10], (NitroTextView)bindings[7], (NitroTextView)bindings[4]);

        // Clears the tags mapBindings used to find each tagged view. The two frame containers are
        // not retagged because they were located by id.
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        this.iconFontView.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[0];
        this.topSeparator.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[8];
        this.bottomSeparator.setTag(null);
        this.proceedIconView.setTag(null);
        this.rightTextView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x80, so a full refresh rewrites every view,
            // including on the first pass with no item.
            mDirtyFlags = 0x80L;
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
        // item is the only variable this layout accepts; other ids return false and the value is
        // ignored.
        if (BR.item == variableId) {
            setItem(((ZListItemData) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ZListItemData item) {
        // Registers the item under local field 0 so its property notifications reach onFieldChange
        // and markDirtyField.
        updateRegistration(0, item);
        this.item = item;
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
                return markDirtyField((ZListItemData) object, fieldId);
        }
        return false;
    }

    private boolean markDirtyField(ZListItemData item, int fieldId) {
        // Each recognised property id sets its own bit and returns true; any other id returns
        // false and schedules nothing. For example, a verticalPadding notification sets 0x40. Only
        // the 0xc1 mask contains that bit, so the next bind only reapplies the right text colour.
        if (fieldId == BR.areContentsTheSame) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.isConfirmationRequired) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.indicatorColor) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.hasIconSizeChanged) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.isRightTextClickable) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.hasTitleChanged) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.verticalPadding) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a notification arriving during the
        // bind triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ZListItemData item = this.item;
        float iconFontSize = 0;
        String descriptionUrl = null;
        CharSequence titleText = null;
        Drawable actionTypeIcon = null;
        CharSequence descriptionText = null;
        String iconFontText = null;
        String peekTitle = null;
        boolean descriptionViewGone = false;

        // views visibility
        int descriptionViewVis = View.VISIBLE;
        int iconFontViewVis = View.VISIBLE;
        int imageViewVis = View.VISIBLE;
        int bottomSeparatorViewVis = View.VISIBLE;
        int peekIconVis = View.VISIBLE;
        int rightTextVis = View.VISIBLE;
        int topSeparatorViewVis = View.VISIBLE;

        int descriptionViewTextColor = 0;
        int iconFontViewTextColor = 0;
        int titleTextColor = 0;
        int peekTextColor = 0;
        int titleTextViewType = 0;
        int descriptionViewTextViewType = 0;
        int drawableSize = 0;
        int topPadding = 0;
        int bottomPadding = 0;

        // bit 0x1 marks the whole item as changed, the higher bits single fields
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0x89: the drawable size is reread for an item change, a hasIconSizeChanged
            // notification (0x8) or a full refresh. With a null item it stays 0.
            if ((dirtyFlags & 0x89L) != 0 && item != null) {
                drawableSize = item.getDrawableSize();
            }
            long fieldFlags = dirtyFlags & 0x81L;
            // This block runs only for an item change or a full refresh. The view writes guarded
            // by the same 0x81 mask below depend on it, so a single-property notification skips
            // both.
            if (fieldFlags != 0) {
                boolean topSeparatorVis = false;
                boolean bottomSeparatorVis = false;
                // With a null item, every visibility stays View.VISIBLE, texts and URL stay null,
                // and both separator flags stay false, so the separators are hidden.
                if (item != null) {
                    iconFontSize = item.getIconFontSize();
                    descriptionUrl = item.getImageUrl();
                    descriptionViewVis = item.getDescriptionVisibility();
                    descriptionViewTextColor = item.getDescriptionColor();
                    rightTextVis = item.getRightTextVisibility();
                    topSeparatorVis = item.isShowTopSeparator();
                    titleText = item.getTitleText();
                    actionTypeIcon = item.getDrawableResource();
                    descriptionText = item.getDescriptionText();
                    bottomSeparatorVis = item.isShowBottomSeparator();
                    iconFontViewTextColor = item.getIconFontColor();
                    imageViewVis = item.getImageViewVisibility();
                    iconFontViewVis = item.getIconFontVisibility();
                    iconFontText = item.getIconFontSource();
                    titleTextColor = item.getTitleColor();
                    peekTitle = item.getRightText();
                    peekIconVis = item.getProceedIconVisibility();
                }
                // flags
                if (fieldFlags != 0) {
                    dirtyFlags |= topSeparatorVis ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    dirtyFlags |= bottomSeparatorVis ? 0x2000L : 0x1000L;
                }
                // Drives the title's vertical centring: a GONE description centres the title. With
                // a null item, descriptionViewVis stays VISIBLE and the title is not centred.
                descriptionViewGone = (descriptionViewVis == View.GONE);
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
                if ((dirtyFlags & 0x81L) != 0) {
                    dirtyFlags |= descriptionViewGone ? 0x200L : 0x100L;
                }
            }
            // Each remaining value is tied to one property bit: bottom padding to
            // isConfirmationRequired (0x83), right text colour to verticalPadding (0xc1), title
            // type to isRightTextClickable (0x91), description type to hasTitleChanged (0xa1) and
            // top padding to indicatorColor (0x85).
            if ((dirtyFlags & 0x83L) != 0 && item != null) {
                bottomPadding = item.getBottomPadding();
            }
            if ((dirtyFlags & 0xc1L) != 0 && item != null) {
                peekTextColor = item.getRightTextColor();
            }
            if ((dirtyFlags & 0x91L) != 0 && item != null) {
                titleTextViewType = item.getTitleTextViewType();
            }
            if ((dirtyFlags & 0xa1L) != 0 && item != null) {
                descriptionViewTextViewType = item.getDescriptionTextViewType();
            }
            if ((dirtyFlags & 0x85L) != 0 && item != null) {
                topPadding = item.getTopPadding();
            }
        }

        // views
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            this.descriptionView.setVisibility(descriptionViewVis);
            this.descriptionView.setTextColor(descriptionViewTextColor);
            ViewBindings.setTextColorIfSet(this.descriptionView, descriptionViewTextColor);
            // Both image sources target imageView: the drawable is applied first, then the URL is
            // passed to ViewUtils2.loadImage.
            ImageViewBindingAdapter.setImageDrawable(this.imageView, actionTypeIcon);
            ViewUtils2.loadImage(this.imageView, descriptionUrl);
            this.imageView.setVisibility(imageViewVis);
            TextViewBindingAdapter.setText(this.iconFontView, iconFontText);
            TextViewBindingAdapter.setTextSize(this.iconFontView, iconFontSize);
            this.iconFontView.setVisibility(iconFontViewVis);
            ZListItemData.ztextview_iconfont_color(this.iconFontView, iconFontViewTextColor);
            this.topSeparator.setVisibility(topSeparatorViewVis);
            this.bottomSeparator.setVisibility(bottomSeparatorViewVis);
            this.proceedIconView.setVisibility(peekIconVis);
            TextViewBindingAdapter.setText(this.rightTextView, peekTitle);
            this.rightTextView.setVisibility(rightTextVis);
            // Uses descriptionViewGone from this same pass. It is computed under the 0x81 mask,
            // which is also this block's condition, so the centring always matches the
            // description's visibility.
            NitroTextView.setVerticallyCentered(this.titleView, descriptionViewGone);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setTextColor(titleTextColor);
        }
        if ((0xa1L & dirtyFlags) != 0) {
            this.descriptionView.setNitroTextViewType(descriptionViewTextViewType);
        }
        if ((0x89L & dirtyFlags) != 0) {
            // The same drawableSize value is passed to both the size helper and the radius helper.
            ViewBindings.setViewSize(this.imageView, drawableSize);
            ViewBindings.setViewRadius(this.imageView, drawableSize);
        }
        if ((0x83L & dirtyFlags) != 0) {
            // Both paddings are applied to container, each under its own mask, so a padding
            // notification leaves the rest of the row untouched.
            ViewBindingAdapter.setPaddingBottom(this.container, bottomPadding);
        }
        if ((0x85L & dirtyFlags) != 0) {
            ViewBindingAdapter.setPaddingTop(this.container, topPadding);
        }
        if ((0xc1L & dirtyFlags) != 0) {
            this.rightTextView.setTextColor(peekTextColor);
        }
        // The title style is refreshed by an isRightTextClickable notification (0x10), as well as
        // by item changes and full refreshes.
        if ((0x91L & dirtyFlags) != 0) {
            this.titleView.setNitroTextViewType(titleTextViewType);
        }
    }
}
