/*
 * Connects an OtpViewActions view model to the phone verification layout: four LiveData values
 * drive the submit button, the overlay and the phone input, and two click listeners send taps back
 * to view model actions. A change to any observed LiveData, or a new view model, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings copies and clears the bits under the lock,
 * re-reads only the values whose bits are set, re-registers observers on those LiveData and writes
 * the results into the views. Bit 0x10 marks a new view model and 0x20 a full refresh, and every
 * mask tested includes both.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.phoneverification.viewmodel.OtpViewActions;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.overlay.NitroOverlay;

public class PhoneVerificationBindingImpl extends PhoneVerificationBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the eight views that have ids to slots 5 to 12; slots 0 to 4 hold views found through
     * their binding tags, giving the thirteen slots passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.phone_intro_msg, 5);
        viewsWithIds.put(R.id.phone, 6);
        viewsWithIds.put(R.id.info_container, 7);
        viewsWithIds.put(R.id.info_icon, 8);
        viewsWithIds.put(R.id.info_msg, 9);
        viewsWithIds.put(R.id.terms_container_layout, 10);
        viewsWithIds.put(R.id.terms_checkbox, 11);
        viewsWithIds.put(R.id.terms_container, 12);
    }
    /**
     * The overlay view in slot 4 is kept only here, not among the parent's public fields.
     */
    private final NitroOverlay overlayView;
    // listeners
    private final android.view.View.OnClickListener submitClickListener;
    /**
     * Both listeners stay fixed for the binding's lifetime and are attached only on a full
     * refresh; their numbers 2 and 1 match the cases in onItemClick.
     */
    private final android.view.View.OnClickListener phoneClickListener;

    public PhoneVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private PhoneVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[0]
            , (com.zomato.ui.android.nitro.editText.IsdEditText) bindings[1]
            , (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[8]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
            , (com.zomato.ui.android.buttons.ZUKButton) bindings[3]
            , (android.widget.CheckBox) bindings[11]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.container.setTag(null);
        this.phone.setTag(null);
        this.phoneEditText.setTag(null);
        this.overlayView = (com.zomato.ui.android.overlay.NitroOverlay) bindings[4];
        this.overlayView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        submitClickListener = new ItemClickListener(this, 2);
        phoneClickListener = new ItemClickListener(this, 1);
        // Called after the listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 matches every mask in executeBindings, so the first pass writes every view
                // and registers every LiveData.
                dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 155 is the only variable id accepted; any other id returns false and changes nothing.
        if (155 == variableId) {
            setViewModel((OtpViewActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OtpViewActions ViewModel) {
        // The view model itself is not registered as an observable; only its LiveData values are,
        // during executeBindings, so a replacement is seen only when it goes through this method.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the indexes given to updateLiveDataRegistration: 0 errorVisible, 1
        // overlay, 2 overlayVisible, 3 toastMessage; each handler sets its slot's bit, 0x1 to 0x8,
        // and returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onOverlayChanged((androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onErrorChanged((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        // Only field id 0 sets the bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOverlayChanged(androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorChanged(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer, java.lang.String>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step keeps bits that LiveData callbacks set during
        // this pass for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelOverlayVisibleSafeUnbox = false;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        boolean viewModelErrorVisibleSafeUnbox = false;
        com.zomato.ui.android.overlay.NitroOverlayData viewModelOverlayGetValue = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer, java.lang.String>> viewModelToastMessage = null;
        kotlin.Pair viewModelToastMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOverlayVisible = null;
        java.lang.Boolean viewModelOverlayVisibleGetValue = null;
        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> viewModelOverlay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;

        // Read once so the whole pass uses one view model; if it is null, each LiveData read here
        // stays null and its slot is unregistered, and the views receive null or false.
        com.application.zomato.phoneverification.viewmodel.OtpViewActions viewModel = mViewModel;

        // 0x3f covers all six bits, so the reads are skipped only when nothing is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a new errorVisible value fires slot 0 and sets 0x1; of the masks here only
            // 0x31 matches, so just that LiveData is read and only submitButton.setLoading runs
            // afterwards.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    // Re-registering on each pass follows whichever LiveData the current view
                    // model returns and drops the observer on an earlier one; LiveData is only
                    // observed while a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, viewModelErrorVisible);


                    if (viewModelErrorVisible != null) {
                        // read viewModel.errorVisible.getValue()
                        viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                    }
                    // read safeUnbox(viewModel.errorVisible.getValue())
                    viewModelErrorVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibleGetValue);
            }
            // The overlay value is passed on as is, including null when the LiveData is missing or
            // empty.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.overlay
                        viewModelOverlay = viewModel.getOverlay();
                    }
                    updateLiveDataRegistration(1, viewModelOverlay);


                    if (viewModelOverlay != null) {
                        // read viewModel.overlay.getValue()
                        viewModelOverlayGetValue = viewModelOverlay.getValue();
                    }
            }
            // The text watcher is a plain getter, not LiveData, so only a new view model or a full
            // refresh (0x30) re-reads it.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.getTextWatcher();
                    }
            }
            // safeUnbox maps a null Boolean to false, so a missing or unset overlayVisible value
            // leads to setEnabled(false) below.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.overlayVisible
                        viewModelOverlayVisible = viewModel.getOverlayVisible();
                    }
                    updateLiveDataRegistration(2, viewModelOverlayVisible);


                    if (viewModelOverlayVisible != null) {
                        // read viewModel.overlayVisible.getValue()
                        viewModelOverlayVisibleGetValue = viewModelOverlayVisible.getValue();
                    }
                    // read safeUnbox(viewModel.overlayVisible.getValue())
                    viewModelOverlayVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOverlayVisibleGetValue);
            }
            // Bit 0x8 (slot 3) re-reads only the toastMessage pair; its value may be null and is
            // handed on unchanged.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toastMessage
                        viewModelToastMessage = viewModel.getToastMessage();
                    }
                    updateLiveDataRegistration(3, viewModelToastMessage);


                    if (viewModelToastMessage != null) {
                        // read viewModel.toastMessage.getValue()
                        viewModelToastMessageGetValue = viewModelToastMessage.getValue();
                    }
            }
        }
        // Listeners are attached only on a full refresh, because the listener objects never
        // change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.phone.setOnClickListener(phoneClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.application.zomato.foodatwork.utils.FoodAtWorkViewBindings.setIsdSelection(this.phone, viewModelToastMessageGetValue);
        }
        // The new watcher is handed to the edit text each time the view model changes.
        if ((dirtyFlags & 0x30L) != 0) {

            this.phoneEditText.setTextWatcher(viewModelTextWatcher);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlayView, viewModelOverlayGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.submitButton.setLoading(viewModelErrorVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.submitButton.setEnabled(viewModelOverlayVisibleSafeUnbox);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean viewModelJavaLangObjectNull = false;
        com.application.zomato.phoneverification.viewmodel.OtpViewActions viewModel = mViewModel;


        // Each case runs its action only when a view model is set; any other position does
        // nothing.
        switch(position) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.resendOtp();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.verifyOtp();
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x20; every access
     * is inside synchronized(this).
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
