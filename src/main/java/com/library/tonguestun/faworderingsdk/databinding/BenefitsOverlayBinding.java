/*
 * Binds a benefits view model to a coordinator layout that holds an icon, three text views and an
 * overlay. Each of five LiveData values from the view model has its own observer slot and dirty
 * bit. A change sets that bit and schedules a pass, and executeBindings then re-reads and
 * re-registers only the LiveData whose bit, view model bit or full-refresh bit is set before
 * pushing the values into the views. Bits 0x1 to 0x10 are the five LiveData slots, 0x20 is the
 * view model and 0x40 is a full refresh.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.zbenefits.ZBenefitsViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class BenefitsOverlayBinding extends BenefitsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions take the numbers after the six tagged views, so
     * the array given to the constructor has eight entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.app_bar_layout, 6);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.recycler_view, 7);
    }

    private final NitroOverlay overlay;
    private final CoordinatorLayout coordinatorLayout;
    private final NitroTextView titleText;
    private final NitroTextView subtitleText;
    private final NitroTextView bodyText;
        /**
         * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x40
         * before any binding pass.
         */
        private long mDirtyFlags = -1L;
    public BenefitsOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns one entry per view, at the index the
        // private constructor reads it from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }


    private BenefitsOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the five LiveData slots, 0 to 4, that executeBindings registers.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.benefitsIcon.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.titleText = (NitroTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.bodyText = (NitroTextView) bindings[4];
        this.bodyText.setTag(null);
        this.overlay = (NitroOverlay) bindings[5];
        this.overlay.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views show the initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The 0x40 bit alone satisfies every mask in executeBindings, so a full refresh
            // re-reads all five values.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a full refresh that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the BR.itemId variable is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (com.library.tonguestun.faworderingsdk.BR.itemId == variableId) {
            setViewModel((ZBenefitsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(ZBenefitsViewModel ViewModel) {
        // The view model itself is not observed here; only its LiveData values are, once
        // executeBindings registers them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every per-value mask, so replacing the view model re-reads all
            // five LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.itemId);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which registered LiveData changed. Returning true tells the base
        // class to rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIconUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeOverlay((androidx.lifecycle.LiveData<NitroOverlayData>) object, fieldId);
            case 3 :
                return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBodyText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> titleText, int fieldId) {
        // Only a BR._all change sets the bit; any other field id returns false and schedules
        // nothing.
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconUrl(androidx.lifecycle.LiveData<java.lang.String> iconUrl, int fieldId) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeOverlay(androidx.lifecycle.LiveData<NitroOverlayData> overlayData, int fieldId) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> subtitleText, int fieldId) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyText(androidx.lifecycle.LiveData<java.lang.CharSequence> bodyText, int fieldId) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTextGetValue = null;
        java.lang.CharSequence bodyTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> subtitleText = null;
        com.zomato.ui.android.overlay.NitroOverlayData overlayGetValue = null;
        com.library.tonguestun.faworderingsdk.zbenefits.ZBenefitsViewModel viewModel = this.mViewModel;
        java.lang.String iconUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> titleText = null;
        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> overlay = null;
        java.lang.String subtitleTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> bodyText = null;
        androidx.lifecycle.LiveData<java.lang.String> iconUrl = null;
        // 0x7f covers all seven bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61 is the title bit 0x1 plus the view model and refresh bits. For example,
            // when the title LiveData emits, onChangeTitle sets 0x1, so on this pass only 0x1 &
            // 0x61 is non-zero and the icon, the overlay and both other texts are left untouched.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    titleText = viewModel.getTitle();
                }
                // Registering even a null LiveData replaces whatever slot 0 observed before, so an
                // old view model stops feeding updates. With a null view model the title becomes
                // null.
                updateLiveDataRegistration(0, titleText);
                if (titleText != null) {
                    titleTextGetValue = titleText.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // The icon URL slot is fed from getButtonText.
                    iconUrl = viewModel.getButtonText();
                }
                updateLiveDataRegistration(1, iconUrl);
                if (iconUrl != null) {
                    iconUrlGetValue = iconUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    overlay = viewModel.getOverlay();
                }
                updateLiveDataRegistration(2, overlay);
                if (overlay != null) {
                    overlayGetValue = overlay.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // The subtitle view reads getSubTitleText, while the body view below reads
                    // getSubtitle.
                    subtitleText = viewModel.getSubTitleText();
                }
                updateLiveDataRegistration(3, subtitleText);
                if (subtitleText != null) {
                    subtitleTextGetValue = subtitleText.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    bodyText = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(4, bodyText);
                if (bodyText != null) {
                    bodyTextGetValue = bodyText.getValue();
                }
            }
        }
        // The view updates run only after every value is read, and each uses the same mask as its
        // read, so a value is pushed only when it was refreshed.
        if ((dirtyFlags & 0x62L) != 0) {
            // iconUrlGetValue stays null when the view model or its LiveData is missing, and it is
            // passed on as is.
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.benefitsIcon, iconUrlGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, bodyTextGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The overlay gets its NitroOverlayData through the static bindItem, and gets null
            // when no data is present.
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, overlayGetValue);
        }
    }
}
