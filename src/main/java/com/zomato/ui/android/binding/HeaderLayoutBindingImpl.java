/*
 * Keeps the header views in step with a SectionHeaderViewModel using a bitmask of pending changes.
 * setItem registers the model in observable slot 0, so its property notifications reach
 * onItemFieldChanged through onFieldChange, and each one sets a single bit. executeBindings takes
 * and clears the mask under the lock, reads only the model values whose bits are set, and updates
 * only the matching views. Bit 1 (model replaced or BR._all) and bit 2048 (invalidateAll) are part
 * of every test, so either one refreshes every view.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public class HeaderLayoutBindingImpl extends HeaderLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit map: 1 model/all, 2 bottom margin, 4 image visibility, 8 image URL, 16 placeholder, 32
     * subtitle, 64 click listener, 128 button visibility, 256 title, 512 title visibility, 1024
     * separator visibility, 2048 full rebind. Every read and write happens inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    public HeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six is the number of views to map; it must match the highest bindings index used below
        // plus one, here 5 for the separator.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private HeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The indexes come from mapBindings: 0 container (root), 1 image, 2 subtitle, 3 button, 4
        // title, 5 separator. The casts rely on that order.
        super(bindingComponent, view, 1, (ZButton) bindings[3], (ZImageView) bindings[1], (LinearLayout) bindings[0], (ZTextView) bindings[4], (NitroZSeparator) bindings[5], (ZTextView) bindings[2]);
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to find each bound view.
        this.button.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        this.separator.setTag(null);
        this.subtitle.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view later.
        setRootTag(view);
        // invalidateAll replaces the -1 with 2048 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Sets the bit for a recognised property and returns true; any other property id returns false
     * and nothing is rebound. Example: BR.subtitle sets 32, and executeBindings then refreshes
     * only the subtitle text.
     */
    private boolean onItemFieldChanged(com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel sectionHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.bottomMargin) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.imageVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.imagePlaceholder) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == BR.subtitle) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == BR.buttonClickListener) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == BR.buttonVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == BR.titleVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId != BR.separatorVisible) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int buttonVisibility;
        int separatorVisibility;
        int titleVisibility;
        View.OnClickListener onClickListener;
        String imageUrl;
        int imagePlaceholder;
        String subtitle;
        String title;
        int imageVisibility;
        int marginBottom;
        // The mask is copied and cleared in one locked step. A change notified while this pass
        // runs then sets a fresh bit and is bound on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel sectionHeaderViewModel = this.item;
        // 4095 covers bits 1 through 2048. With none of them set, the else branch fills defaults
        // that the guarded setters below never apply.
        if ((4095 & dirtyFlags) != 0) {
            // Each mask is 2048 + 1 + the property's own bit; here 2113 = 2048 + 64 + 1 for the
            // click listener. A null model yields a null listener.
            onClickListener = (2113 & dirtyFlags) != 0 ? sectionHeaderViewModel != null ? sectionHeaderViewModel.getClickListener() : null : null;
            subtitle = (2081 & dirtyFlags) != 0 ? sectionHeaderViewModel != null ? sectionHeaderViewModel.getSubTitle() : null : null;
            // 2177 = 2048 + 128 + 1. A null model counts as having no action text, so the button
            // becomes GONE.
            if ((2177 & dirtyFlags) != 0) {
                boolean buttonVisible = sectionHeaderViewModel != null ? sectionHeaderViewModel.hasActionText() : false;
                if ((2177 & dirtyFlags) != 0) {
                    dirtyFlags = buttonVisible ? dirtyFlags | 32768 : dirtyFlags | 16384;
                }
                buttonVisibility = buttonVisible ? View.VISIBLE : View.GONE;
            } else {
                buttonVisibility = View.VISIBLE;
            }
            // 3073 = 2048 + 1024 + 1; a null model hides the separator.
            if ((3073 & dirtyFlags) != 0) {
                boolean separatorVisible = sectionHeaderViewModel != null ? sectionHeaderViewModel.isShowSeparator() : false;
                if ((3073 & dirtyFlags) != 0) {
                    dirtyFlags = separatorVisible ? dirtyFlags | 524288 : dirtyFlags | 262144;
                }
                separatorVisibility = separatorVisible ? View.VISIBLE : View.GONE;
            } else {
                separatorVisibility = View.VISIBLE;
            }
            // 2073 = 2048 + 16 + 8 + 1. A change to either the URL or the placeholder re-reads
            // both, and the image is reloaded with the pair.
            if ((dirtyFlags & 2073) != 0 && sectionHeaderViewModel != null) {
                imagePlaceholder = sectionHeaderViewModel.getImagePlaceholder();
                imageUrl = sectionHeaderViewModel.getImageUrl();
            } else {
                imagePlaceholder = 0;
                imageUrl = null;
            }
            // 2051 = 2048 + 2 + 1; a null model gives a margin of 0.
            marginBottom = (dirtyFlags & 2051) != 0 ? sectionHeaderViewModel != null ? sectionHeaderViewModel.getMarginBottom() : 0 : 0;
            // 2053 = 2048 + 4 + 1. hasImage picks VISIBLE or GONE, and it counts as false when the
            // model is null.
            if ((2053 & dirtyFlags) != 0) {
                boolean imageVisible = sectionHeaderViewModel != null ? sectionHeaderViewModel.hasImage() : false;
                if ((2053 & dirtyFlags) != 0) {
                    dirtyFlags = imageVisible ? dirtyFlags | 131072 : dirtyFlags | 65536;
                }
                imageVisibility = imageVisible ? View.VISIBLE : View.GONE;
            } else {
                imageVisibility = View.VISIBLE;
            }
            // 2561 = 2048 + 512 + 1; a null model hides the title.
            if ((2561 & dirtyFlags) != 0) {
                boolean titleVisible = sectionHeaderViewModel != null ? sectionHeaderViewModel.isTitleVisible() : false;
                if ((2561 & dirtyFlags) != 0) {
                    dirtyFlags = titleVisible ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
                titleVisibility = titleVisible ? View.VISIBLE : View.GONE;
            } else {
                titleVisibility = View.VISIBLE;
            }
            // 2305 = 2048 + 256 + 1. The title text and its visibility have separate bits, so a
            // change to one leaves the other alone.
            title = (dirtyFlags & 2305) != 0 ? sectionHeaderViewModel != null ? sectionHeaderViewModel.getTitle() : null : null;
        } else {
            title = null;
            subtitle = null;
            titleVisibility = View.VISIBLE;
            onClickListener = null;
            imageUrl = null;
            imagePlaceholder = 0;
            separatorVisibility = View.VISIBLE;
            imageVisibility = View.VISIBLE;
            marginBottom = 0;
            buttonVisibility = View.VISIBLE;
        }
        // Each setter is guarded by the same mask that computed its value, so a value reaches a
        // view only in the pass that read it.
        if ((dirtyFlags & 2113) != 0) {
            this.button.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 2177) != 0) {
            this.button.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 2053) != 0) {
            this.image.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 2073) != 0) {
            // The image gets its visibility above and its content here; a full pass applies both.
            ViewBindings.loadCountryFlag(this.image, imageUrl, imagePlaceholder);
        }
        if ((dirtyFlags & 2051) != 0) {
            // The int margin is widened to float for setBottomMargin.
            ViewBindings.setBottomMargin(this.container, (float) marginBottom);
        }
        if ((dirtyFlags & 2305) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 2561) != 0) {
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 3073) != 0) {
            this.separator.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 2081) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including right after construction.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the mask; any pending bits are covered because 2048 is
            // part of every test.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, the item registered in setItem, matching the slot
        // count of 1 passed to the base constructor.
        return localFieldId != 0 ? false : onItemFieldChanged((com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; false tells the caller the variable does not belong to this
        // layout.
        if (BR.item != variableId) {
            return false;
        }
        setItem((com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel) variable);
        return true;
    }

    @Override // com.zomato.ui.android.binding.HeaderLayoutBinding
    public void setItem(com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel sectionHeaderViewModel) {
        // Moves the property listener from any previous item to this one, so notifications from
        // the old model stop reaching onFieldChange.
        updateRegistration(0, sectionHeaderViewModel);
        this.item = sectionHeaderViewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so setting an item refreshes every view even when no single
            // property changed.
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that its item property changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
