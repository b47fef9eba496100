/*
 * Binds a PIN entry layout (a root LinearLayout, a ZEditTextFinal input and a ZButton) to a
 * PinViewModel held in the inherited model field. Three LiveData values from the model (PIN
 * validity, error message and displayed PIN) are observed as local fields 0 to 2. A change to any
 * of them sets its own bit in mDirtyFlags, and so do replacing the model (0x8) and invalidating
 * everything (0x10). executeBindings takes a snapshot of those bits, clears them, reads only the
 * model values whose bits are set and pushes them to the views. Button taps go through a
 * ClickListener back to onClick, which calls submitPin on the current model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.lib.atom.ZButton;

public class PinInputBindingImpl extends PinBinding implements ClickListener.ClickHandler {

    /**
     * Created once and called back into onClick with source id 1. It is attached to the button
     * only on a full rebind (bit 0x10).
     */
    private final android.view.View.OnClickListener submitClickCallback;

    /**
     * Pending view updates: 0x1 validity, 0x2 error, 0x4 displayed PIN, 0x8 model replaced, 0x10
     * everything. The field starts with all bits set, and the constructor then narrows it to 0x10.
     * Every mask in executeBindings includes 0x10, so the first pass still updates every view.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    private final ZEditTextFinal inputField;

    private final ZButton submitButton;

    public PinInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's tagged views into an array in tag order; 3 is the
        // number of views it expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PinInputBindingImpl(DataBindingComponent bindingComponent, View root,

                                Object[] bindings) {
        // 3 is the number of observable local fields, one for each LiveData read from the model.
        super(bindingComponent, root, 3
        );

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        inputField = (ZEditTextFinal) bindings[1];
        inputField.setTag(null);
        submitButton = (ZButton) bindings[2];
        submitButton.setTag(null);
        setRootTag(root);
        submitClickCallback = new ClickListener(this, 1);
        // Queues the first full bind, so the views stay unset until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed, because 0x10 alone already matches every
            // mask in executeBindings.
            mDirtyFlags = 0x10L;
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
        // Only the viewModel variable is accepted. For any other id nothing is stored and false is
        // returned.
        if (BR.viewModel == variableId) {
            setModel((com.library.tonguestun.faworderingsdk.pin.PinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.library.tonguestun.faworderingsdk.pin.PinViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // Only 0x8 is set here. The LiveData registrations are moved to the new model in
            // executeBindings, which re-reads all three LiveData whenever 0x8 is present.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateLiveDataRegistration slots used in executeBindings:
        // 0 is validity, 1 is error and 2 is the displayed PIN.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onErrorChanged((LiveData<String>) object, fieldId);
            case 2:
                return onTextChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData value change arrives with BR._all. Returning true tells the base class a rebind
     * is needed; any other field id is ignored.
     */
    private boolean onEnabledChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as onEnabledChanged, but it marks bit 0x2 so that only the error text is
     * refreshed.
     */
    private boolean onErrorChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, but it marks bit 0x4 so that only the input text is refreshed.
     */
    private boolean onTextChanged(LiveData<String> liveData, int fieldId) {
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
        String textPinText = null;
        boolean enabledPinValidMLiveDataValue = false;
        String errorMessagePinErrorMessageMLiveDataValue = null;
        synchronized (this) {
            // The flags are copied and reset under the lock. A change that arrives during this
            // pass then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher pinTextWatcherInput = null;
        com.library.tonguestun.faworderingsdk.pin.PinViewModel model = this.model;
        LiveData<Boolean> pinValidMLiveData = null;
        LiveData<String> textPin = null;
        LiveData<String> errorMessagePinErrorMessageMLiveData = null;

        // Example: if only the error LiveData changed, dirtyFlags is 0x2. Then 0x2 & 0x1a is
        // nonzero while 0x2 & 0x19, 0x2 & 0x1c and 0x2 & 0x18 are zero, so only the error message
        // is re-read and set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.pinValid
                    pinValidMLiveData = model.getPinValid();
                }
                // Points local field 0 at the current model's LiveData so that later value changes
                // reach onFieldChange. With no model, null is registered.
                updateLiveDataRegistration(0, pinValidMLiveData);


                // read model.pinValid.getValue(), unboxing null to false
                enabledPinValidMLiveDataValue = ViewDataBinding.safeUnbox(pinValidMLiveData != null ? pinValidMLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.errorMessage
                    errorMessagePinErrorMessageMLiveData = model.getErrorMessage();
                }
                updateLiveDataRegistration(1, errorMessagePinErrorMessageMLiveData);


                if (errorMessagePinErrorMessageMLiveData != null) {
                    // read model.errorMessage.getValue()
                    errorMessagePinErrorMessageMLiveDataValue = errorMessagePinErrorMessageMLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read model.pinDisplay
                    textPin = model.getPinDisplay();
                }
                updateLiveDataRegistration(2, textPin);


                if (textPin != null) {
                    // read model.pinDisplay.getValue()
                    textPinText = textPin.getValue();
                }
            }
            // The text watcher has no dirty bit of its own. It is re-read only when the model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                if (model != null) {
                    // read model.pinTextWatcher
                    pinTextWatcherInput = model.getPinTextWatcher();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.inputField.setError(errorMessagePinErrorMessageMLiveDataValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.inputField.setTextWatcher(pinTextWatcherInput);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no model or an empty LiveData, null is passed as the text.
            this.inputField.setText(textPinText);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.submitButton.setOnClickListener(submitClickCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.submitButton.setEnabled(enabledPinValidMLiveDataValue);
        }
    }

    /**
     * sourceId is not checked because this binding creates only one callback (id 1). With no model
     * bound, a tap does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg0) {
        com.library.tonguestun.faworderingsdk.pin.PinViewModel pinViewModel = model;
        // pinViewModel != null
        boolean pinViewModelJavaLangObjectNull = false;


        pinViewModelJavaLangObjectNull = (pinViewModel) != (null);
        if (pinViewModelJavaLangObjectNull) {


            pinViewModel.submitPin();
        }
    }

}
