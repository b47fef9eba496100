/*
 * Binds the feedback form: a text input, a submit button and a NitroOverlay, with the page header
 * handed to the base class. A FeedbackViewModel observed in slot 0 supplies a TextWatcher and an
 * overlay-state LiveData in slot 1. It also supplies a Boolean LiveData from getSubtitleText in
 * slot 2, which drives the button's enabled state. Each source sets its own dirty bit, and
 * executeBindings uses bit masks to update only the views that depend on the changed bits. Tapping
 * submit calls submit on the view model through onClick.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.feedback.FeedbackViewModel;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.ZTextInputField;

public class FeedbackBindingImpl extends FeedbackBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The page header takes slot 4; slots 0 to 3 hold the container, input, button and overlay
        // assigned in the constructor.
        sViewsWithIds.put(R.id.page_header, 4);
    }
    private final FrameLayout container;
    private final ZTextInputField feedbackInput;
    private final ZButton submitButton;
    private final NitroOverlay overlay;
    /**
     * Shared listener for the submit button; it is given this binding as handler and id 1, and
     * onClick ignores both arguments.
     */
    private final View.OnClickListener clickListener;

    // dirty bits: 1 = view model, 2 = overlay state, 4 = loading, 8 = one-time setup
    private long mDirtyFlags = -1L;

    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots: the view model, the overlay state and the Boolean LiveData.
        super(bindingComponent, root, 3
                , (ZTextView) bindings[4]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.feedbackInput = (ZTextInputField) bindings[1];
        this.feedbackInput.setTag(null);
        this.submitButton = (ZButton) bindings[2];
        this.submitButton.setTag(null);
        this.overlay = (NitroOverlay) bindings[3];
        this.overlay.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, since the first pass attaches it to the button.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 8, so the first pass runs the one-time setup plus every mask that
                // includes it: 0x9, 0xb and 0xd.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The variable id is BR.feedbackViewModel, not BR.viewModel; other ids return false.
        if (BR.feedbackViewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setViewModel(FeedbackViewModel ViewModel) {
        // Re-registers slot 0 on the new model before storing it; a null model clears the slot.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.feedbackViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeedback((FeedbackViewModel) object, fieldId);
            case 1 :
                return onChangeOverlayState((androidx.lifecycle.LiveData<NitroOverlayData>) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedback(FeedbackViewModel Feedback, int fieldId) {
        // Only BR._all counts; property-specific notifications return false and leave the bindings
        // alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverlayState(androidx.lifecycle.LiveData<NitroOverlayData> OverlayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means changes during this pass set fresh bits
            // and schedule another pass.
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = this.viewModel;
        boolean loadingGetValueBoolean = false;
        TextWatcher feedbackTextWatcherValue = null;
        Boolean loadingGetValue = null;
        androidx.lifecycle.LiveData<NitroOverlayData> overlayState = null;
        androidx.lifecycle.LiveData<Boolean> loading = null;
        NitroOverlayData overlayStateGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0x9 = model or setup; the watcher stays null when there is no model.
                if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    feedbackTextWatcherValue = viewModel.getTextWatcher();
                }
                // 0xb = model, overlay state or setup.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        overlayState = viewModel.getOverlayState();
                    }
                    // Null unregisters slot 1, so a replaced model's old LiveData is no longer
                    // observed.
                    updateLiveDataRegistration(1, overlayState);

                    if (overlayState != null) {
                        overlayStateGetValue = overlayState.getValue();
                    }
                }
                // 0xd = model, loading or setup. If only the Boolean LiveData changes, dirtyFlags
                // is 0x4, which matches 0xd but neither 0x9 nor 0xb, so only the button's enabled
                // state is refreshed.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        loading = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(2, loading);

                    if (loading != null) {
                        loadingGetValue = loading.getValue();
                    }
                    // safeUnbox turns a null value into false, so the button is disabled until the
                    // LiveData holds true.
                    loadingGetValueBoolean = ViewDataBinding.safeUnbox(loadingGetValue);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a pass after invalidateAll, because no observer sets bit 8.
            this.feedbackInput.setMaxLines(8);
            this.submitButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Passes null when no model is set.
                BindingAdapters.setTextWatcher(this.feedbackInput, feedbackTextWatcherValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Enabled follows the Boolean value itself: true enables, false or null disables.
            this.submitButton.setEnabled(loadingGetValueBoolean);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            NitroOverlay.bindItem(this.overlay, overlayStateGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the current model at click time; with none set the tap does nothing.
        FeedbackViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }
}
