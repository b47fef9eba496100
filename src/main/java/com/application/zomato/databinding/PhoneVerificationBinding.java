/*
 * Base type for the phone verification screen's binding: it exposes twelve views of the layout as
 * final public fields and holds the view model that a subclass stores in setViewModel. The
 * constructor forwards the binding component, the root and the count of observable slots to
 * ViewDataBinding, then keeps each view reference. Callers can therefore reach the phone input,
 * the info row, the terms check box and the submit button directly, without searching by id.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.phoneverification.viewmodel.OtpViewActions;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class PhoneVerificationBinding extends ViewDataBinding {

    /**
     * Set only through setViewModel and read during binding, so it is null until a view model is
     * bound.
     */
    protected OtpViewActions mViewModel;

    public final FrameLayout container;

    public final IsdEditText phone;

    public final ZEditTextFinal phoneEditText;

    public final LinearLayout infoContainer;

    public final ZIconFontTextView infoIcon;

    public final ZTextView infoMsg;

    public final LinearLayout phoneContainer;

    public final ZTextView phoneIntroMsg;

    public final ZUKButton submitButton;

    public final CheckBox termsCheckbox;

    public final ZTextView termsContainer;

    public final LinearLayout termsContainerLayout;

    protected PhoneVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , IsdEditText phone
        , ZEditTextFinal phoneEditText
        , LinearLayout infoContainer
        , ZIconFontTextView infoIcon
        , ZTextView infoMsg
        , LinearLayout phoneContainer
        , ZTextView phoneIntroMsg
        , ZUKButton submitButton
        , CheckBox termsCheckbox
        , ZTextView termsContainer
        , LinearLayout termsContainerLayout
    ) {
        // The observable slot count must be passed before any view fields are set, since the
        // parent sizes its listener storage from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.phone = phone;
        this.phoneEditText = phoneEditText;
        this.infoContainer = infoContainer;
        this.infoIcon = infoIcon;
        this.infoMsg = infoMsg;
        this.phoneContainer = phoneContainer;
        this.phoneIntroMsg = phoneIntroMsg;
        this.submitButton = submitButton;
        this.termsCheckbox = termsCheckbox;
        this.termsContainer = termsContainer;
        this.termsContainerLayout = termsContainerLayout;
    }

    public abstract void setViewModel(OtpViewActions viewModel);

}
