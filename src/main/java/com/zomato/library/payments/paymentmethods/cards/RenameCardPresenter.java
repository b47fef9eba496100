/*
 * Holds the card being renamed and checks the new name, reaching the screen only through a weakly
 * held RenameCardView so the presenter does not keep the screen alive.
 */
package com.zomato.library.payments.paymentmethods.cards;

import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.cards.ZCard;

import java.lang.ref.WeakReference;

public class RenameCardPresenter {

    private WeakReference<RenameCardView> viewRef;

    private ZCard card;

    public RenameCardPresenter(RenameCardView view, Bundle data) {
        viewRef = new WeakReference<>(view);
        // Reads the card from the "card" extra; the title then shows its last four digits.
        card = (ZCard) data.getSerializable("card");
        RenameCardView vi = viewRef.get();
        if (vi != null) {
            vi.showCardDetails(ResourceUtils.getFormattedString(R.string.payments_edit_card, card.getLastFourDigits()),
                    card.getCardName());
        }
    }

    public void submitCardName(String cardName) {
        RenameCardView vi = viewRef.get();
        if (vi != null) {
            // Empty input only shows an error toast, and loading is not turned on.
            if (TextUtils.isEmpty(cardName)) {
                vi.showToast(ResourceUtils.getString(R.string.card_name_empty_error));
            } else {
                vi.setLoading(true);
                // An unchanged name turns loading off and closes the screen at once.
                if (cardName.equals(card.getCardName())) {
                    vi.setLoading(false);
                    vi.showFinish();
                }
            }
        }
    }
}
