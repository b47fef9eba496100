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
    /**
     * Holds no included layouts, so mapBindings resolves only views that carry binding
     * expressions; with sViewsWithIds also null, all six views come from the tag-indexed array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public HeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six is the number of views to map; it must match the highest objArr index used below
        // plus one, here 5 for the separator.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private HeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 is the count of observed local fields: only item is registered, at slot 0, which
        // is why onFieldChange accepts only index 0.
        super(bindingComponent, view, 1, (ZButton) objArr[3], (ZImageView) objArr[1], (LinearLayout) objArr[0], (ZTextView) objArr[4], (NitroZSeparator) objArr[5], (ZTextView) objArr[2]);
        // Starts with every bit set so hasPendingBindings reports true before invalidateAll
        // narrows the flags to 2048.
        this.mDirtyFlags = -1;
        // Clears the binding tags the layout used for mapping so they are not left on the views.
        this.button.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        this.separator.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Maps each observable property of the view model to its own dirty bit, 1 for a whole-object
     * change and 2 through 1024 for single properties, so executeBindings touches only views whose
     * inputs changed. Returns false for any unknown property id, so no rebind is requested for it.
     */
    private boolean onItemFieldChanged(com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel sectionHeaderViewModel, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == BR.bottomMargin) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == BR.imageVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == BR.imageUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == BR.imagePlaceholder) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == BR.subtitle) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == BR.buttonClickListener) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i == BR.buttonVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (i == BR.title) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (i == BR.titleVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (i != BR.separatorVisible) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
    }

    /**
     * Each mask combines 1 (item replaced), 2048 (invalidateAll) and one property bit; for example
     * 2113 = 2048 + 64 + 1, so the click listener is reapplied on a full rebind, a new item, or a
     * buttonClickListener change.
     */
    @Override
    protected void executeBindings() {
        long j;
        int i;
        int i2;
        int i3;
        View.OnClickListener onClickListener;
        String str;
        int i4;
        String str2;
        String str3;
        int i6;
        int k;
        // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
        // during binding set fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel sectionHeaderViewModel = this.item;
        // 4095 covers bits 1 through 2048, so any pending flag reads the view model; if none is
        // pending, every value keeps its default and no setter below runs.
        if ((4095 & j) != 0) {
            onClickListener = (2113 & j) != 0 ? sectionHeaderViewModel != null ? sectionHeaderViewModel.getClickListener() : null : null;
            str2 = (2081 & j) != 0 ? sectionHeaderViewModel != null ? sectionHeaderViewModel.getSubTitle() : null : null;
            if ((2177 & j) != 0) {
                boolean buttonVisible = sectionHeaderViewModel != null ? sectionHeaderViewModel.hasActionText() : false;
                if ((2177 & j) != 0) {
                    // Bits 4096 through 524288 record which branch of each visibility choice was
                    // taken; nothing below reads them.
                    j = buttonVisible ? j | 32768 : j | 16384;
                }
                // A true visibility flag maps to View.VISIBLE (0), and false or a null item maps
                // to View.GONE (8).
                i = buttonVisible ? 0 : 8;
            } else {
                i = 0;
            }
            if ((3073 & j) != 0) {
                boolean separatorVisible = sectionHeaderViewModel != null ? sectionHeaderViewModel.isShowSeparator() : false;
                if ((3073 & j) != 0) {
                    j = separatorVisible ? j | 524288 : j | 262144;
                }
                i2 = separatorVisible ? 0 : 8;
            } else {
                i2 = 0;
            }
            // The image URL and placeholder are read together because a change to either (8 or 16)
            // must reload the flag image with both values.
            if ((j & 2073) != 0 && sectionHeaderViewModel != null) {
                i4 = sectionHeaderViewModel.getImagePlaceholder();
                str = sectionHeaderViewModel.getImageUrl();
            } else {
                i4 = 0;
                str = null;
            }
            // A null item yields margin 0, which is passed to setBottomMargin as 0f.
            k = (j & 2051) != 0 ? sectionHeaderViewModel != null ? sectionHeaderViewModel.getMarginBottom() : 0 : 0;
            if ((2053 & j) != 0) {
                boolean imageVisible = sectionHeaderViewModel != null ? sectionHeaderViewModel.hasImage() : false;
                if ((2053 & j) != 0) {
                    j = imageVisible ? j | 131072 : j | 65536;
                }
                i6 = imageVisible ? 0 : 8;
            } else {
                i6 = 0;
            }
            if ((2561 & j) != 0) {
                boolean titleVisible = sectionHeaderViewModel != null ? sectionHeaderViewModel.isTitleVisible() : false;
                if ((2561 & j) != 0) {
                    j = titleVisible ? j | 8192 : j | 4096;
                }
                i3 = titleVisible ? 0 : 8;
            } else {
                i3 = 0;
            }
            str3 = (j & 2305) != 0 ? sectionHeaderViewModel != null ? sectionHeaderViewModel.getTitle() : null : null;
        } else {
            str3 = null;
            str2 = null;
            i3 = 0;
            onClickListener = null;
            str = null;
            i4 = 0;
            i2 = 0;
            i6 = 0;
            k = 0;
            i = 0;
        }
        if ((j & 2113) != 0) {
            this.button.setOnClickListener(onClickListener);
        }
        if ((j & 2177) != 0) {
            this.button.setVisibility(i);
        }
        if ((j & 2053) != 0) {
            this.image.setVisibility(i6);
        }
        if ((j & 2073) != 0) {
            ViewBindings.loadCountryFlag(this.image, str, i4);
        }
        if ((j & 2051) != 0) {
            ViewBindings.setBottomMargin(this.container, (float) k);
        }
        if ((j & 2305) != 0) {
            TextViewBindingAdapter.setText(this.title, str3);
        }
        if ((j & 2561) != 0) {
            this.title.setVisibility(i3);
        }
        if ((j & 3073) != 0) {
            this.separator.setVisibility(i2);
        }
        if ((j & 2081) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, str2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is the bit reserved for a full rebind and is included in every mask, so this
            // forces every view setter to run once.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the item, is observed, so any other index is ignored.
        return i != 0 ? false : onItemFieldChanged((com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BR.item != i) {
            return false;
        }
        setItem((com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel) obj);
        return true;
    }

    /**
     * Re-registers observation of the new item, which drops the listener on the old one, then sets
     * bit 1 so that every property is rebound from the new object.
     */
    @Override // com.zomato.ui.android.binding.HeaderLayoutBinding
    public void setItem(com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel sectionHeaderViewModel) {
        updateRegistration(0, sectionHeaderViewModel);
        this.item = sectionHeaderViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
