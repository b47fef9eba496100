/*
 * Callbacks an add-card presenter uses to drive its screen: the loading state, card-type icons,
 * the CVV and retain-card fields, messages about the number, errors, and closing with a result.
 */
package com.library.zomato.zcardkit.callbacks;

import com.library.zomato.zcardkit.network.responses.CardValidationModel;

public interface AddCardView {

    /**
     * Receives an android View visibility constant such as VISIBLE or GONE.
     */
    void setRetainCardVisibility(int visibility);

    boolean isRetainCardChecked();

    void showError2(String error);

    void setCardName(String cardName);

    void setLoading(boolean loading);

    void showCardDetails(CardValidationModel cardValidation);

    void setCvvRequired(boolean cvvRequired);

    void showCardNotSupported();

    void setDefaultCardIcon(int iconRes);

    void setCvvEnabled(boolean enabled);

    void showCardSubtitle(String subtitle);

    void showFieldValid();

    void showInvalidCardNumber();

    void showValidCardNumber();

    void finishWithResult();

    void setCardTypeIcon(String imageUrl);

    void showCardNumberTooShort();
}
