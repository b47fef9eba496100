package payments.zomato.paymentkit.cards.addcard;

/** Result of tokenizing a card at the card vault. */
interface TokenCallback {
    /**
     * Gets the vault's token, which stands in for the card number.
     */
    void onSuccess(String token);

    void onFailure(String message);
}
