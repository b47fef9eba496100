package com.library.zomato.zcardkit.callbacks.analytics;

/**
 * Add-card screen events, as the host implements them. CardManager delivers the card kit's event
 * codes through the default methods, each handing on to the host's method of the same meaning.
 */
public interface CardAddAnalyticsListener {

    void onCardValidationApiCalled(String response);

    void onAddCardScreenOpened();

    void onBackTapped();

    void onNameEntered();

    void onNumberEntered();

    void onExpiryEntered();

    void onCvvEntered();

    void onNickNameEntered();

    void onSaveCardCheckboxTapped();

    void onCardAddConfirmed();

    default void onAddCardOpened() {
        onAddCardScreenOpened();
    }

    default void onCardNumberEntered() {
        onNumberEntered();
    }

    default void onCardTypeDetected() {
    }

    default void onCardValidated() {
    }

    default void onCardSaved() {
        onCardAddConfirmed();
    }

    default void onCardSaveFailed() {
    }

    default void onCardTokenized() {
    }

    default void onCardDetailsSubmitted() {
    }

    default void onCardAddCompleted() {
    }

    default void onAddCardMessage(String message) {
        onCardValidationApiCalled(message);
    }
}
