package payments.zomato.paymentkit.cards.addcard;

import android.os.Bundle;

import payments.zomato.paymentkit.cards.response.CardValidationModel;

/**
 * The add-card screen as AddCardPresenter drives it: field validity, the detected card type's
 * logo and fields, loading and the added card.
 */
public interface AddCardView {
    void onCvvValid();

    void onCvvInvalid();

    void onCardNumberValid();

    void onCardNumberInvalid();

    /**
     * The activity then blocks saving but shows no error until save is tapped.
     */
    void onUnknownCardNumber();

    void setCardLogo(String imageUrl);

    void setDefaultCardLogo(int drawableRes);

    void setCvvHidden(boolean hidden);

    void setExpiryMandatory(boolean mandatory);

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    void setRetainCardVisibility(int visibility);

    boolean isRetainCardChecked();

    void setReverseTransactionMessage(String message);

    void setCardInfo(String info);

    void onCardValidationLoaded(CardValidationModel model);

    void showLoading(boolean loading);

    void showError(String message);

    void onCardAdded(Bundle result);
}
