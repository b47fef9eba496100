/*
 * Binds the QR code screen to a GenerateQRViewModel: the title, subtitle and caption text views,
 * the caption's visibility, a share button's visibility and click, and a NitroOverlay. The QR
 * image view goes to the base class and is not bound here. setViewModel observes the view model as
 * field 3, and executeBindings fetches six LiveData objects from it, registers them as local
 * fields 0, 1, 2, 4, 5 and 6, and reads their current values. Each field has its own dirty bit, so
 * a change to one LiveData refreshes only the views that depend on it. A tap on the button ends in
 * the view model's buildShareText.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.qrcode.activity.GenerateQRViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class QrCodeActivityBinding extends QrCodeImageBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout container;

    private final NitroTextView titleView;

    private final NitroTextView subtitleView;

    private final NitroTextView captionView;

    private final ZUKButton actionButton;

    private final NitroOverlay overlay;
    private final View.OnClickListener clickListener;
    /**
     * Bits 1, 2, 4, 8, 16, 32 and 64 belong to local fields 0 to 6 (caption visibility, overlay,
     * button visibility, view model, caption text, title, subtitle), and 128 is the full-rebind
     * bit.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The QR code image sits at index 6 of the bindings array.
        sViewsWithIds.put(R.id.image, 6);
    }

    public QrCodeActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private QrCodeActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field slots: six LiveData values from the view model plus the view model
        // itself.
        super(bindingComponent, root, 7, (ImageView) bindings[6]);
        this.mDirtyFlags = -1;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (NitroTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.captionView = (NitroTextView) bindings[3];
        this.captionView.setTag(null);
        this.actionButton = (ZUKButton) bindings[4];
        this.actionButton.setTag(null);
        this.overlay = (NitroOverlay) bindings[5];
        this.overlay.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 lies outside the per-field bits, and every mask in executeBindings includes it,
            // so a full rebind refreshes every view and attaches the click listener.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        // Only the viewModel id is accepted; other ids return false so the framework can report an
        // unknown variable.
        setViewModel((GenerateQRViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(GenerateQRViewModel viewModel) {
        // Registering the view model in slot 3 makes its change notifications arrive at
        // onViewModelChanged.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is part of every value mask below, so a new view model causes all six LiveData
            // objects to be read again and registered against the new source.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match those passed to updateRegistration and
        // updateLiveDataRegistration; renumbering one side alone would send notifications to the
        // wrong dirty bit.
        switch (localFieldId) {
            case 0:
                return onCaptionVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onOverlayChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onButtonVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onViewModelChanged((GenerateQRViewModel) object, fieldId);
            case 4:
                return onCaptionTextChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 5:
                return onTitleTextChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 6:
                return onSubtitleTextChanged((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each of the seven handlers below reacts only to BR._all, the whole-value notification, and
     * sets the bit for its own slot; other property ids return false.
     */
    private boolean onCaptionVisibilityChanged(androidx.lifecycle.LiveData<Integer> liveData, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onOverlayChanged(androidx.lifecycle.LiveData<NitroOverlayData> liveData, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onButtonVisibilityChanged(androidx.lifecycle.LiveData<Integer> liveData, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChanged(GenerateQRViewModel viewModel, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onCaptionTextChanged(androidx.lifecycle.LiveData<String> liveData, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    private boolean onTitleTextChanged(androidx.lifecycle.LiveData<String> liveData, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    private boolean onSubtitleTextChanged(androidx.lifecycle.LiveData<String> liveData, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GenerateQRViewModel viewModel = this.viewModel;
        NitroOverlayData overlayValue;
        String captionText;
        int buttonVisibility;
        int captionVisibility;
        String subtitleText;
        String titleText;
        // 255 covers every bit; with none set, all values fall back to null or 0 and no view
        // update below runs.
        if ((255 & dirtyFlags) != 0) {
            // 137 is 128 + 8 + 1: full rebind, new view model or caption visibility change. For
            // example, after setViewModel only bit 8 is set, and 8 & 137 is nonzero, so this block
            // runs.
            if ((dirtyFlags & 137) != 0) {
                androidx.lifecycle.LiveData<Integer> captionVisibilityData;
                if (viewModel != null) {
                    captionVisibilityData = viewModel.getQrVisibility();
                } else {
                    captionVisibilityData = null;
                }
                // Registering on every pass moves the observer to whatever LiveData the current
                // view model returns, or clears slot 0 when it is null.
                updateLiveDataRegistration(0, captionVisibilityData);
                // safeUnbox turns a missing LiveData or an unset value into 0, which is
                // View.VISIBLE.
                captionVisibility = ViewDataBinding.safeUnbox(captionVisibilityData != null ? captionVisibilityData.getValue() : null);
            } else {
                captionVisibility = 0;
            }
            // 138 is 128 + 8 + 2, the overlay slot.
            if ((dirtyFlags & 138) != 0) {
                androidx.lifecycle.LiveData<NitroOverlayData> overlayData;
                if (viewModel != null) {
                    overlayData = viewModel.getOverlayState();
                } else {
                    overlayData = null;
                }
                updateLiveDataRegistration(1, overlayData);
                if (overlayData != null) {
                    overlayValue = overlayData.getValue();
                } else {
                    overlayValue = null;
                }
            } else {
                overlayValue = null;
            }
            // 140 is 128 + 8 + 4, the button visibility slot.
            if ((dirtyFlags & 140) != 0) {
                androidx.lifecycle.LiveData<Integer> buttonVisibilityData;
                if (viewModel != null) {
                    buttonVisibilityData = viewModel.getShareButtonVisibility();
                } else {
                    buttonVisibilityData = null;
                }
                updateLiveDataRegistration(2, buttonVisibilityData);
                buttonVisibility = ViewDataBinding.safeUnbox(buttonVisibilityData != null ? buttonVisibilityData.getValue() : null);
            } else {
                buttonVisibility = 0;
            }
            // 152 is 128 + 16 + 8; the caption text comes from getUserNumber.
            if ((dirtyFlags & 152) != 0) {
                androidx.lifecycle.LiveData<String> captionTextData;
                if (viewModel != null) {
                    captionTextData = viewModel.getUserNumber();
                } else {
                    captionTextData = null;
                }
                updateLiveDataRegistration(4, captionTextData);
                if (captionTextData != null) {
                    captionText = captionTextData.getValue();
                } else {
                    captionText = null;
                }
            } else {
                captionText = null;
            }
            // 168 is 128 + 32 + 8, the title slot. If only the title LiveData fires, the flags are
            // 32, so only this block and the matching setText below run, and the other views keep
            // their content.
            if ((dirtyFlags & 168) != 0) {
                androidx.lifecycle.LiveData<String> titleTextData;
                if (viewModel != null) {
                    titleTextData = viewModel.getTitle();
                } else {
                    titleTextData = null;
                }
                updateLiveDataRegistration(5, titleTextData);
                if (titleTextData != null) {
                    titleText = titleTextData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            // 200 is 128 + 64 + 8, the subtitle slot.
            if ((dirtyFlags & 200) != 0) {
                androidx.lifecycle.LiveData<String> subtitleTextData;
                if (viewModel != null) {
                    subtitleTextData = viewModel.getSubtitle();
                } else {
                    subtitleTextData = null;
                }
                updateLiveDataRegistration(6, subtitleTextData);
                if (subtitleTextData != null) {
                    subtitleText = subtitleTextData.getValue();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
        } else {
            buttonVisibility = 0;
            subtitleText = null;
            overlayValue = null;
            captionText = null;
            captionVisibility = 0;
            titleText = null;
        }
        // Each view update reuses the mask of its value block, so a value left as a fallback null
        // or 0 is never written to a view.
        if ((dirtyFlags & 168) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 200) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((152 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, captionText);
        }
        if ((dirtyFlags & 137) != 0) {
            this.captionView.setVisibility(captionVisibility);
        }
        // The click listener is set only on a full rebind, which runs once from the constructor.
        if ((128 & dirtyFlags) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((140 & dirtyFlags) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 138) != 0) {
            // A null overlay value, from a missing view model or an empty LiveData, is still
            // passed to bindItem.
            NitroOverlay.bindItem(this.overlay, overlayValue);
        }
    }

    @Override
    public final void onClick(int i, View view) {
        GenerateQRViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.buildShareText();
        }
    }
}
