package payments.zomato.paymentkit.cards.addcard;

import payments.zomato.paymentkit.cards.response.CardValidationModel;

/** Result of loading the card validation rules. */
interface PaymentDetailsCallback {
    void onSuccess(CardValidationModel model);

    /**
     * Called instead of onSuccess when the rules could not be loaded.
     */
    void onFailure(String message);
}
