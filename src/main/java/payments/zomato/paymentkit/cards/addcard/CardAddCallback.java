package payments.zomato.paymentkit.cards.addcard;

import payments.zomato.paymentkit.cards.request.ZomatoCard;

/** Result of saving a tokenized card on the server. */
interface CardAddCallback {
    /**
     * Gets the server's id for the saved card along with the card.
     */
    void onSuccess(int cardId, ZomatoCard card);

    void onFailure(String message);
}
