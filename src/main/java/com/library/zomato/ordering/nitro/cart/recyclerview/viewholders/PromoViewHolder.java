/*
 * Drives the cart's promo-code field through three states: editable with an apply action
 * (resetPromoField), locked on an applied voucher (applyVoucher), or locked on an error
 * (showError). The two locked states show a remove action. bind picks the state from PromoRvData,
 * and a text watcher copies typed text into enteredCode. The keyboard's done key and the apply
 * action both call checkLoginAndApply, which sends the text to the CartStatusListener or starts
 * login. The constructor registers this holder with UserLoggedInBinder, and onDetach must be
 * called to unregister it.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.loginless.UserLoggedInAction;
import com.library.zomato.ordering.loginless.UserLoggedInBinder;
import com.library.zomato.ordering.nitro.cart.cartBase.CartStatusListener;
import com.library.zomato.ordering.nitro.cart.cartBase.PromoClickListener;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoRvData;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.promos.VoucherPopUp;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.ui.android.nitro.editText.PromoEditText;

@SuppressWarnings("UnusedParameters")
public class PromoViewHolder extends RecyclerView.ViewHolder {

    /**
     * These icon-font glyphs are read from string resources once, when the class is initialised,
     * and are shared by every holder.
     */
    public static final String OFFER_ICON
            = ResourceUtils.getString(R.string.iconfont_offer_new);
    public static final String ALERT_ICON
            = ResourceUtils.getString(R.string.iconfont_alert_new_fill);

    FrameLayout rootFrame;
    PromoEditText promoEditText;
    View editTextContainer;
    private final Context context;
    private PromoRvData promoData;
    /**
     * Mirrors the field's text through the watcher set in bind. checkLoginAndApply tests it for
     * emptiness before submitting.
     */
    String enteredCode = "";
    PromoClickListener cartListener;
    private View.OnClickListener clearPromoClickListener;
    private View.OnClickListener submitCodeClickListener;
    CartStatusListener cartCallback;

    /**
     * callback is checked for null before each use. cartClickListener is what the disabled-promo
     * tap handlers call.
     */
    public PromoViewHolder(View itemView,
                           CartStatusListener callback,
                           PromoClickListener cartClickListener) {
        super(itemView);
        context = itemView.getContext();
        rootFrame = (FrameLayout) itemView.findViewById(R.id.root_frame_layout);
        promoEditText = (PromoEditText) itemView.findViewById(R.id.promo_edit_text);
        editTextContainer = itemView.findViewById(R.id.edit_text_container);
        this.cartListener = cartClickListener;
        cartCallback = callback;
        // The field's right action either clears an applied or errored promo or submits the
        // typed code.
        clearPromoClickListener = v -> onPromoCleared(callback, v);
        submitCodeClickListener = this::onSubmitClicked;
        // Registration ties this holder to login events. onDetach undoes it, so callers must call
        // onDetach when the holder is discarded.
        UserLoggedInBinder.registerListener(this);
    }

    /**
     * The field is made editable and enteredCode cleared before onDismiss runs, so the cart is
     * told only after the field is back in its editable state.
     */
    private void onPromoCleared(CartStatusListener callback, View v) {
        resetPromoField("");
        enteredCode = "";
        if (callback != null) {
            callback.onDismiss();
        }
    }

    private void onSubmitClicked(View v) {
        checkLoginAndApply();
    }


    /**
     * An error message takes precedence over a voucher, so when both are present the error state
     * is shown. The error branch returns early, so on that bind no text watcher is installed and
     * the disabled-field tap handling below is not updated.
     */
    public void bind(PromoRvData rvData) {
        this.promoData = rvData;

        promoEditText.setOnEditorActionListener(this::onEditorAction);
        promoEditText.setLeftText(OFFER_ICON,
                ResourceUtils.getColor(R.color.z_color_blue));
        promoEditText.setEditTextHint(rvData.getzVoucher()!=null &&  !TextUtils.isEmpty(rvData.getzVoucher().getHint()) ?
                rvData.getzVoucher().getHint() : ResourceUtils.getString(R.string.refer_have_a_promo_code));

        if (!TextUtils.isEmpty(rvData.getErrorMessage())) {
            showError(rvData.getPromoCodeEntered(), rvData.getErrorMessage());
            return;
        } else if(rvData.getzVoucher() != null &&
                (rvData.getzVoucher() == null || rvData.getzVoucher().isValid())) {
            // Only a valid voucher reaches applyVoucher. A voucher that is not valid falls through
            // to the editable state.
            applyVoucher(rvData.getzVoucher(), rvData.isDontChangeUnderLineColor());
        } else {
            resetPromoField("");
        }

        // Every bind that gets past the error check installs a watcher whose only job is to copy
        // the current text into enteredCode.
        promoEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                enteredCode = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // A voucher carrying disable-promo-field data greys the offer icon, removes the right
        // action and sends taps to the cart listener with that data. Without it, a row marked to
        // hide the promo field shows a fixed cannot-be-applied popup on tap. Any other row clears
        // the tap handler left by an earlier bind.
        if(rvData.getzVoucher() != null && rvData.getzVoucher().getDisablePromoField() != null) {
            promoEditText.setLeftText(OFFER_ICON, ResourceUtils.getColor(R.color.color_text_grey));
            promoEditText.hideRightAction();
            promoEditText.setOnClickListenerOnEditText(e -> onDisabledPromoClicked(rvData, e));
        } else if(rvData.isShouldHidePromoField()) {
            promoEditText.setOnClickListenerOnEditText(this::showDisabledPromoPopup);
        } else {
            promoEditText.clearOnClickListenerOnEditText();
        }

    }

    /**
     * Only the done action is consumed: it submits, hides the keyboard for the view's window,
     * drops focus and returns true. Any other action returns false, so default handling still
     * runs.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            checkLoginAndApply();
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
            }
            return true;
        }
        return false;
    }

    private void onDisabledPromoClicked(final PromoRvData rvData, final View view){
        cartListener.onDisabledPromoOrCreditsClicked(rvData.getzVoucher().getDisablePromoField());;

    }

    /**
     * Builds a popup from fixed resource strings for the title, buttons and message, marks it as a
     * promo popup and hands it to the cart listener. The tapped view is not used.
     */
    private void showDisabledPromoPopup(final View view){
        VoucherPopUp disabledPromoPopUp = new VoucherPopUp();
        disabledPromoPopUp.setTitle(ResourceUtils.getString(R.string.promo_cannot_be_applied));
        disabledPromoPopUp.setBtnLabel(ResourceUtils.getString(R.string.change));
        disabledPromoPopUp.setCancelBtnLabel(ResourceUtils.getString(R.string.cancel));
        disabledPromoPopUp.setMsg(ResourceUtils.getString(R.string.promo_cod_disabled_detail));
        disabledPromoPopUp.setPromo(true);

        cartListener.onDisabledPromoOrCreditsClicked(disabledPromoPopUp);;
    }

    /**
     * Nothing happens without cartCallback. A logged-out user is sent to login with the REFRESH
     * action instead of submitting, and a logged-in user with an empty enteredCode submits
     * nothing. The field's current text, not enteredCode, is what gets sent.
     */
    private void checkLoginAndApply() {
        if (cartCallback != null) {
            if (OrderUtils.isLoggedIn()) {
                if (!TextUtils.isEmpty(enteredCode)) {
                    cartCallback.onMessage(promoEditText.getText());
                }
            } else {
                OrderUtils.startLoginForAction(context, UserLoggedInAction.REFRESH);
            }
        }
    }

    /**
     * The grey default message appears only when data is bound and that data is both flagged to
     * show the default message and from an order; otherwise any message is cleared. Edit focus is
     * cleared either way.
     */
    private void refreshMessage() {
        if (promoData != null && promoData.showDefaultMessage() && promoData.isFromOrder()) {
            promoEditText.setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
            promoEditText.setMessage(ResourceUtils.getString(R.string.default_promo_message));
            promoEditText.setErrorTextColor(ResourceUtils.getColor(R.color.color_text_grey));
        } else {
            promoEditText.setMessage("");
        }
        promoEditText.clearEditFocus();
    }

    /**
     * Does nothing for a null or invalid voucher. Otherwise it locks the field, wires the remove
     * action to clearPromoClickListener and colours the text and icon blue.
     */
    private void applyVoucher(ZVoucher voucher, boolean isDontChangeUnderLineColor) {
        if(voucher != null && voucher.isValid()) {
            promoEditText.disableInput();
            promoEditText.setEnabled(false);
            promoEditText.setFocusable(false);
            promoEditText.setFocusableInTouchMode(false);
            promoEditText.setClickable(false);
            promoEditText.clearFocus();

            if(isDontChangeUnderLineColor){
                promoEditText.setDontChangeUnderLineColor(true);
            }

            promoEditText.setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
            promoEditText.showRemoveAction();
            promoEditText.setMessage(voucher.getBottomText());
            // A null, empty or malformed color string falls back to green.
            promoEditText.setErrorTextColor(voucher.getBottomTextColor() != null ?
                    parseColorOrDefault(voucher.getBottomTextColor(),
                            ResourceUtils.getColor(R.color.z_color_green))
                    : ResourceUtils.getColor(R.color.z_color_green));

            promoEditText.setText(TextUtils.isEmpty(voucher.getVoucherDisplayText()) ?
                    voucher.getCode() : voucher.getVoucherDisplayText());

            promoEditText.setOnRightActionClickListener(clearPromoClickListener);

            editTextContainer.setVisibility(View.VISIBLE);

            promoEditText.setTextColor(ResourceUtils.getColor(R.color.z_color_blue));
            promoEditText.setLeftText(OFFER_ICON,
                    ResourceUtils.getColor(R.color.z_color_blue));
        }
    }

    /**
     * Returns the field to its editable state: input enabled, error cleared, apply action wired to
     * submitCodeClickListener, neutral colours, and finally refreshMessage for the bottom text.
     * Both callers pass an empty string as the code.
     */
    private void resetPromoField(String code) {
        promoEditText.enableInput();
        promoEditText.setText(code);
        promoEditText.setError(null);
        promoEditText.clearFocus();
        promoEditText.setEnabled(true);
        promoEditText.setFocusable(true);
        promoEditText.setFocusableInTouchMode(true);
        promoEditText.setClickable(true);
        promoEditText.requestEditFocus();
        promoEditText.setDontChangeUnderLineColor(false);
        promoEditText.showApplyAction();

        promoEditText.setOnRightActionClickListener(submitCodeClickListener);

        promoEditText.setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
        promoEditText.setErrorTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));

        promoEditText.setTextColor(ResourceUtils.getColor(R.color.z_text_color));
        promoEditText.setLeftText(OFFER_ICON,
                ResourceUtils.getColor(R.color.z_color_blue));
        refreshMessage();
    }

    /**
     * The code is written only when non-empty, so an empty code leaves the field's current text.
     * The field is locked, and the underline, error text and alert icon turn red, while the typed
     * text keeps the normal colour.
     */
    private void showError(String code, String error) {
        if (!TextUtils.isEmpty(code)) {
            promoEditText.setText(code);
        }

        promoEditText.disableInput();
        promoEditText.clearFocus();
        promoEditText.setEnabled(false);
        promoEditText.setFocusable(false);
        promoEditText.setFocusableInTouchMode(false);
        promoEditText.setClickable(false);
        promoEditText.setError(error);
        promoEditText.showRemoveAction();

        promoEditText.setOnRightActionClickListener(clearPromoClickListener);
        editTextContainer.setVisibility(View.VISIBLE);

        promoEditText.setTextColor(ResourceUtils.getColor(R.color.z_text_color));

        promoEditText.setUnderLineColor(
                ResourceUtils.getColor(R.color.z_color_primary_red));

        promoEditText.setErrorTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
        promoEditText.setLeftText(ALERT_ICON, ResourceUtils.getColor(R.color.z_color_error_red));
    }

    public void onDetach() {
        UserLoggedInBinder.unregisterListener(this);
    }

    /**
     * Returns the parsed colour, or fallback when Color.parseColor rejects the string. For
     * example, #FF0000 gives opaque red, while #12 has an invalid length and yields fallback.
     */
    private static int parseColorOrDefault(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return fallback;
        }
    }
}
