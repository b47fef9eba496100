/*
 * Binds a CardRecacheViewModel to the CVV entry layout. Five LiveData values from the view model
 * set the input field's character limit and text watcher, the title text, and the submit button's
 * enabled and loader states, while a click on the button sends the typed text back to the view
 * model. Each value has its own observed slot and dirty bit (0x1 to 0x10). Setting the view model
 * sets 0x20 and a full rebind sets 0x40; both are part of every output mask, so either one
 * refreshes every value. executeBindings clears the bits under the lock, re-reads only the dirty
 * values, and writes each view only when its mask matches.
 */
package payments.zomato.paymentkit.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import payments.zomato.paymentkit.BR;

public class RecacheCardBindingImpl extends PaymentCardCvvBinding implements payments.zomato.paymentkit.helpers.callbacks.IndexedCallback.IndexResolver {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no untagged views mapped, every slot of the bindings array comes from a tagged
        // view.
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout, held here because the base type has no field for it.
     */
    private final android.widget.LinearLayout container;
    // click callback of the submit button, resolved through resolve(int)
    private final kotlin.jvm.functions.Function0 mCallback1;

    public RecacheCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the container, 1 the title, 2 the input field and 3 the submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecacheCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 observed slots: getButtonEnabled is 0, getTitle 1, getLoading 2,
        // getCvvLength 3 and getTextWatcher 4.
        super(bindingComponent, root, 5
            , (payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField) bindings[2]
            , (payments.zomato.baseui.atoms.textviews.PaymentsTextView) bindings[1]
            , (payments.zomato.atoms.PaymentsButtonWithLoader) bindings[3]
            );
        this.inputField.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Created with id 1 before invalidateAll, so it is already set when the first pass hands
        // it to onClick under bit 0x40.
        mCallback1 = new payments.zomato.paymentkit.helpers.callbacks.IndexedCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the only bit that reattaches the click callback, and every output mask
                // includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // This binding answers to BR.model. Passing BR.viewModel
        // returns false.
        if (BR.model == variableId) {
            // The cast fails with a ClassCastException if the object passed for BR.model is not a
            // CardRecacheViewModel.
            setViewModel((payments.zomato.paymentkit.cards.recachecard.CardRecacheViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(payments.zomato.paymentkit.cards.recachecard.CardRecacheViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x20 dirties all five reads; with a null model each slot is registered as null
            // and each value falls back to false, 0 or null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number is the id passed to updateLiveDataRegistration for the matching getter;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMaxLength((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeTextWatcher((androidx.lifecycle.LiveData<android.text.TextWatcher>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsValid(androidx.lifecycle.LiveData<java.lang.Boolean> IsValid, int fieldId) {
        // Only a whole-value change (BR.all) dirties the field. Other field ids
        // return false.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, the title; bit 0x2 is read through mask 0x62.
     */
    private boolean onChangeText(androidx.lifecycle.LiveData<java.lang.String> Text, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, the getLoading value; bit 0x4 is read through mask 0x64, which drives setEnabled.
     */
    private boolean onChangeIsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> IsEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, the CVV length; bit 0x8 is read through mask 0x68.
     */
    private boolean onChangeMaxLength(androidx.lifecycle.LiveData<java.lang.Integer> MaxLength, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, the text watcher; bit 0x10 is read through mask 0x70.
     */
    private boolean onChangeTextWatcher(androidx.lifecycle.LiveData<android.text.TextWatcher> TextWatcher, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a change during this pass sets new bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int MaxLengthAndroidxDatabindingViewDataBindingSafeUnboxMaxLengthGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> LiveData1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> IsValid = null;
        boolean IsEnabledAndroidxDatabindingViewDataBindingSafeUnboxIsEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> IsEnabled = null;
        android.text.TextWatcher TextWatcherGetValue = null;
        java.lang.String TextGetValue = null;
        payments.zomato.paymentkit.cards.recachecard.CardRecacheViewModel viewModel = mViewModel;
        boolean IsValidAndroidxDatabindingViewDataBindingSafeUnboxIsValidGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> MaxLength = null;
        java.lang.Boolean IsValidGetValue1 = null;
        java.lang.Integer MaxLengthGetValue = null;
        androidx.lifecycle.LiveData<android.text.TextWatcher> LiveData2 = null;
        java.lang.Boolean IsEnabledGetValue = null;

        // 0x7f is the OR of all seven input bits; with none set, nothing is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Slot 0 is read from getButtonEnabled; its unboxed value, false when missing, is what
            // buttonLoader receives further down.
            if ((dirtyFlags & 0x61L) != 0) {
                    IsValid = null;
                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        IsValid = viewModel.getButtonEnabled();
                    }
                    // Re-registers slot 0 on each read; null drops the earlier observer.
                    updateLiveDataRegistration(0, IsValid);


                    if (IsValid != null) {
                        // read viewModel.buttonEnabled.getValue()
                        IsValidGetValue1 = IsValid.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonEnabled.getValue())
                    IsValidAndroidxDatabindingViewDataBindingSafeUnboxIsValidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(IsValidGetValue1);
            }
            // The title string passes through unchanged, so setText receives null when there is no
            // model or no value.
            if ((dirtyFlags & 0x62L) != 0) {


                    LiveData1 = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        LiveData1 = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, LiveData1);


                    if (LiveData1 != null) {
                        // read viewModel.title.getValue()
                        TextGetValue = LiveData1.getValue();
                    }
            }
            // Slot 2 is read from getLoading; its unboxed value, false when missing, is passed to
            // submitButton.setEnabled.
            if ((dirtyFlags & 0x64L) != 0) {


                    IsEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        IsEnabled = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(2, IsEnabled);


                    if (IsEnabled != null) {
                        // read viewModel.isLoading.getValue()
                        IsEnabledGetValue = IsEnabled.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    IsEnabledAndroidxDatabindingViewDataBindingSafeUnboxIsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(IsEnabledGetValue);
            }
            // A missing view model, LiveData or value unboxes to 0, and that 0 is what
            // maxCharacters receives.
            if ((dirtyFlags & 0x68L) != 0) {


                    MaxLength = null;
                    if (viewModel != null) {
                        // read viewModel.cvvLength2
                        MaxLength = viewModel.getCvvLength();
                    }
                    updateLiveDataRegistration(3, MaxLength);


                    if (MaxLength != null) {
                        // read viewModel.cvvLength2.getValue()
                        MaxLengthGetValue = MaxLength.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cvvLength2.getValue())
                    MaxLengthAndroidxDatabindingViewDataBindingSafeUnboxMaxLengthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(MaxLengthGetValue);
            }
            // The TextWatcher object itself is passed on, and it may be null.
            if ((dirtyFlags & 0x70L) != 0) {


                    LiveData2 = null;
                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        LiveData2 = viewModel.getTextWatcher();
                    }
                    updateLiveDataRegistration(4, LiveData2);


                    if (LiveData2 != null) {
                        // read viewModel.textWatcher.getValue()
                        TextWatcherGetValue = LiveData2.getValue();
                    }
            }
        }
        // The view writes run in a fixed order: the input field's limit and watcher, the title,
        // the button's enabled state, the click, then the loader.
        if ((dirtyFlags & 0x68L) != 0) {

            payments.zomato.paymentkit.common.PaymentsViewExtensionsKt.maxCharacters(this.inputField, MaxLengthAndroidxDatabindingViewDataBindingSafeUnboxMaxLengthGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            payments.zomato.paymentkit.common.PaymentsViewExtensionsKt.textWatcher(this.inputField, TextWatcherGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, TextGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.submitButton.setEnabled(IsEnabledAndroidxDatabindingViewDataBindingSafeUnboxIsEnabledGetValue);
        }
        // Only a full rebind attaches the click; a new view model needs no rebind here, because
        // resolve reads mViewModel when the click happens.
        if ((dirtyFlags & 0x40L) != 0) {

            payments.zomato.paymentkit.common.PaymentsViewExtensionsKt.onClick(this.submitButton, this.mCallback1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Receives the unboxed getButtonEnabled value; for example, a null value passes false.
            payments.zomato.paymentkit.common.PaymentsViewExtensionsKt.buttonLoader(this.submitButton, IsValidAndroidxDatabindingViewDataBindingSafeUnboxIsValidGetValue);
        }
    }
    // Submit click: hands the text typed into the input field to the view model
    @Override
    public final kotlin.Unit resolve(int callerState) {
        // Reads the current model at click time, so a model set after binding is the one that
        // receives the text.
        payments.zomato.paymentkit.cards.recachecard.CardRecacheViewModel viewModel = mViewModel;
        // Nothing is submitted if no view model is set or the input field has no EditText.
        if (viewModel != null && this.inputField != null) {
            android.widget.EditText inputFieldEditText = this.inputField.getEditText();
            if (inputFieldEditText != null) {
                // getText returns the field's Editable, which is passed on without conversion to a
                // String.
                viewModel.submitCvv(inputFieldEditText.getText());
            }
        }
        // The kotlin.Unit result is returned as null.
        return null;
    }
    /* dirty flags:
        0x1L: viewModel.buttonEnabled
        0x2L: viewModel.title
        0x4L: viewModel.isLoading
        0x8L: viewModel.cvvLength2
        0x10L: viewModel.textWatcher
        0x20L: viewModel
        0x40L: full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
