/*
 * Drives an add-card form: it loads card-type rules and save preferences from the payments
 * backend, picks a card type by matching the typed number against those rules, and checks CVV,
 * length and Luhn digit against it. Saving builds a card, tokenizes it through the Winecellar
 * service, then posts the token to the backend or hands a token-only copy back to the view. Calls
 * need this order: refreshPaymentMethods fills userPreferences and cardRules, onCardNumberChanged
 * sets selectedCardRule from cardRules, and the validators and saveCard read selectedCardRule.
 * Results reach AddCardView through callbacks, which are skipped once the weakly held view is
 * gone.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import payments.zomato.network.ApiCallback;
import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.cards.request.CardAddRequest;
import payments.zomato.paymentkit.cards.request.CardTypeRules;
import payments.zomato.paymentkit.cards.request.GenericResponseContainer;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.cards.response.CardTypeResponse;
import payments.zomato.paymentkit.cards.response.CardValidationModel;
import payments.zomato.paymentkit.cards.response.CardValidationResponse;
import payments.zomato.paymentkit.cards.winecellar.CardTokenizeRequest;
import payments.zomato.paymentkit.cards.winecellar.CardTokenizeResponse;
import payments.zomato.paymentkit.cards.winecellar.wincellarservices.WinecellarClient;
import payments.zomato.paymentkit.cards.winecellar.wincellarservices.WinecellarService;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;
import payments.zomato.utility.common.ListUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AddCardPresenter {

    /**
     * Held weakly so pending network callbacks do not keep a closed screen alive. Every method
     * fetches the view again and skips all view work when it has been cleared.
     */
    private WeakReference<AddCardView> viewRef;
    private final int maxRetries = 3;
    /**
     * Extra attempts after the first when loading preferences. refreshPaymentMethods passes 2, so
     * up to three requests are made before the view gets a null model.
     */
    private final int retryLimit = 2;

    /**
     * Card types in server order, filled on a successful preferences load. Until then
     * onCardNumberChanged returns early and no type can be selected.
     */
    private List<CardTypeRules> cardRules;
    /**
     * Null until the backend answers. While it is null, no CVV is sent, isDefaultCard is true, the
     * retain checkbox is left as it is, and a tokenized card is returned to the view without a
     * server save.
     */
    private CardValidationModel userPreferences = null;
    /**
     * The rule matched by the latest onCardNumberChanged, or null when none matched. CVV checks,
     * length checks, formatting, completeness and the saved image all read it.
     */
    private CardTypeRules selectedCardRule;

    public AddCardPresenter(AddCardView view, Bundle bundle) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * A valid CVV has exactly the rule's length when a card type is selected, and at least three
     * characters otherwise. With a CVV length of 4, "123" is invalid; with no type, "1234" is
     * valid. A rule with CVV length 0 accepts only the empty string.
     */
    public void validateInput(String editable) {
        AddCardView view = viewRef.get();
        if (view == null) {
            return;
        }
        // Checks the entered CVV length against the selected card type
        if (editable == null) {
            view.onCvvInvalid();
        } else if (selectedCardRule != null) {
            if (editable.length() != selectedCardRule.getCvvLength()) {
                view.onCvvInvalid();
            } else {
                view.onCvvValid();
            }
        } else { // no card type selected
            if (editable.length() < 3) {
                view.onCvvInvalid();
            } else {
                view.onCvvValid();
            }
        }
    }

    /**
     * Builds a locally held card from the form and starts tokenization with three attempts. Any
     * exception here, such as an expiry without a "/" or with non-numeric parts, stops the save,
     * so nothing is sent and the view is shown the generic error.
     */
    public void saveCard(String nameOnCard, String cardNumber, String expiryTextOutput, String cvv, String cardName, int isRetainCard, Resources resources) {
        ZomatoCard newCard = new ZomatoCard();
        try {
            String monthString;
            String yearString;
            final String digitsOnlyCardNumber = stripNonDigits(cardNumber);

            // The card starts as local-only and selected for payment. saveCardRemotely clears
            // local-only after a server save.
            newCard.setValidForPayment(true);
            newCard.setIsCardSavedOnlyLocally(true);
            newCard.setAllDigits(digitsOnlyCardNumber);
            // CVV is attached only when the server asks for a verification value (flag 1). With
            // preferences unloaded, the card goes to tokenization with no CVV.
            if (isCvvRequired(userPreferences)) {
                newCard.setCvv(cvv);
            }
            newCard.setFirstName(nameOnCard);
            newCard.setLastName("");
            newCard.setCardName(cardName);
            newCard.setPhone("");
            newCard.setRetainCard(isRetainCard);

            if (selectedCardRule != null) {
                // The card type's image is kept only when a type was matched; otherwise no image
                // is set.
                newCard.setImageUrl(selectedCardRule.getImageUrl());
            }

            // For "4111 1111 1111 1111", the stripped digits give "411111" and "1111". A number of
            // six digits or fewer sets neither.
            if (digitsOnlyCardNumber.length() > 6) {
                newCard.setFirstSixDigits(digitsOnlyCardNumber.substring(0, 6));  // The first six digits as BIN
                newCard.setLastFourDigits(digitsOnlyCardNumber.substring(digitsOnlyCardNumber.length() - 4));  // and the last four
            }

            // The expiry is read as MM/YY: the part before the slash is the month, and the year is
            // "20" followed by the part after it. A text ending in "/" splits into one element, so
            // index 1 throws and the catch reports the error.
            String[] monthAndYear = expiryTextOutput.split("/");
            yearString = monthAndYear[1];
            newCard.setCardExpiryYear(Integer.parseInt("20" + yearString));
            monthString = monthAndYear[0];
            newCard.setCardExpiryMonth(Integer.parseInt(monthString));
            newCard.setIsSelected(true);
            // Three attempts in all; tokenizeCard counts down to zero before giving up.
            int retries = 3;
            tokenizeCard(newCard, retries, resources);
        } catch (Exception ignored) {
            AddCardView view = viewRef.get();
            if (view != null) {
                view.showError(resources.getString(R.string.renamedsomething_went_wrong_generic));
            }
        }
    }

    /**
     * Each attempt sends one tokenization request. A failure or an empty token calls this again
     * with one fewer attempt, and at zero the generic error is shown instead of a request.
     * Starting from 3, the third failure leads to a call with 0 and ends the chain. A non-empty
     * token moves on to onTokenReceived.
     */
    public void tokenizeCard(final ZomatoCard cardsLocal, final int retries, final Resources resources) {
        if (retries <= 0) {
            AddCardView view = viewRef.get();
            if (view != null) {
                view.showError(resources.getString(R.string.renamedsomething_went_wrong_generic));
            }
            return;
        }
        AddCardView view = viewRef.get();
        if (view != null) {
            view.showLoading(true);
        }

        tokenizeWithWineCellar(new CardTokenizeRequest(cardsLocal.getFirstName(),
                        cardsLocal.getCvv(), cardsLocal.getAllDigits(), cardsLocal.getCardExpiryMonth(),
                        cardsLocal.getCardExpiryYear()),
                new TokenCallback() {
                    @Override
                    public void onSuccess(String token) {
                        // An empty token counts as a failed attempt, because
                        // handleWineCellarResponse lets any non-null token through, empty ones
                        // included.
                        if (TextUtils.isEmpty(token)) {
                            tokenizeCard(cardsLocal, retries - 1, resources);
                        } else {
                            onTokenReceived(token, cardsLocal);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        tokenizeCard(cardsLocal, retries - 1, resources);
                    }
                });
    }

    /**
     * Whether the token is saved on the server comes from the retain-card checkbox when that
     * checkbox is offered, and otherwise from the server's default. If preferences were never
     * loaded, the tokenized card is handed back to the view without being saved on the server.
     */
    private void onTokenReceived(String token, ZomatoCard model) {
        // Stamped before branching so that both the token-only copy and the server-save path carry
        // the tokenization time.
        setTokenizationTimestamp(model);
        if (userPreferences != null) {
            boolean isCardSavedRemotely;
            if (userPreferences.getMShowRetainCard() == 1) {
                isCardSavedRemotely = isSavedCardFlow();
            } else {
                isCardSavedRemotely = (userPreferences.getDefaultRetainCardValue() == 1);
            }
            if (isCardSavedRemotely) {
                saveCardRemotely(token, model);
            } else {
                returnCardToView(model, token);
            }
        } else {
            returnCardToView(model, token);
        }
    }

    private void setTokenizationTimestamp(ZomatoCard model) {
        // Record when the card was tokenized
        model.setTimeStampOfTokenization(System.currentTimeMillis());
    }

    /**
     * Used when the card is not saved on the server. The view receives, under the key "card", a
     * copy holding only the token and display fields.
     */
    private void returnCardToView(ZomatoCard modelWithDetails, String token) {
        ZomatoCard tokenizedCard = copyCardWithToken(modelWithDetails, token);

        AddCardView view = viewRef.get();
        if (view != null) {
            view.showLoading(false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("card", tokenizedCard);
            view.onCardAdded(bundle);
        }
    }

    /**
     * Copies only the display fields, flags, timestamp and token. The full number, CVV, expiry and
     * holder name from the form are not carried into the returned card.
     */
    private ZomatoCard copyCardWithToken(ZomatoCard modelWithDetails, String token) {
        ZomatoCard tokenizedCard = new ZomatoCard();
        tokenizedCard.setCardName(modelWithDetails.getCardName());
        tokenizedCard.setImageUrl(modelWithDetails.getImageUrl());
        tokenizedCard.setSubtitle(modelWithDetails.getSubtitle());
        tokenizedCard.setDescription(modelWithDetails.getDescription());
        tokenizedCard.setmSubtitleColor(modelWithDetails.getSubtitleColor());
        tokenizedCard.setmDescriptionColor(modelWithDetails.getDescriptionColor());
        tokenizedCard.setRetainCard(modelWithDetails.isRetainCard());
        tokenizedCard.setIsCardSavedOnlyLocally(modelWithDetails.isCardSavedOnlyLocally());
        tokenizedCard.setTimeStampOfTokenization(modelWithDetails.getTimeStampOfTokenization());
        tokenizedCard.setCardToken(token);
        return tokenizedCard;
    }

    /**
     * Posts the token to the backend. On success the server's card replaces the local one; when
     * none is returned, the local card takes the returned id and drops its full number and CVV.
     * Either way the card is marked as not local-only. The timestamp is read up front so it can be
     * copied onto whichever card is kept.
     */
    private void saveCardRemotely(String token, final ZomatoCard savedCard) {
        final long tokenizationTimestamp = savedCard.getTimeStampOfTokenization();

        addCardToServer(new CardAddRequest(token, savedCard.getCardName()),
                new CardAddCallback() {
                    @Override
                    public void onSuccess(int cardId, ZomatoCard card) {
                        ZomatoCard resultCard = savedCard;
                        if (card != null) {
                            resultCard = card;
                        } else {
                            resultCard.setCardId(cardId);
                            resultCard.setAllDigits("");
                            resultCard.setCvv("");
                        }
                        resultCard.setIsCardSavedOnlyLocally(false);
                        resultCard.setTimeStampOfTokenization(tokenizationTimestamp);
                        AddCardView view = viewRef.get();
                        if (view != null) {
                            view.showLoading(false);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("card", card);
                            view.onCardAdded(bundle);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Shows the message from handleAddCardResponse, which is either the
                        // server's own text or a network message with the HTTP code.
                        AddCardView view = viewRef.get();
                        if (view != null) {
                            view.showError(message);
                        }
                    }
                });
    }

    /**
     * True while preferences are unloaded; otherwise true only when the server's default retain
     * value is 1.
     */
    public boolean isDefaultCard() {
        return userPreferences == null || (userPreferences.getDefaultRetainCardValue() == 1);
    }

    /**
     * Starts the preferences load with loading shown. Nothing is requested if the view is already
     * gone.
     */
    public void refreshPaymentMethods() {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading(true);
            fetchPaymentMethodsWithRetry(retryLimit);
        }
    }

    //region Setup the view
    /*
        This section contains methods that determine the state of the view's components.
     */

    public void updateCvvVisibility() {
        // Toggles the retain-card checkbox by the server's show flag, where 1 shows it. With
        // preferences unloaded, the visibility is left unchanged.
        AddCardView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (userPreferences != null) {
            if (isSaveEnabled(userPreferences)) {
                view.setRetainCardVisibility(View.VISIBLE);
            } else {
                view.setRetainCardVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the retain-card checkbox. A gone view counts as unchecked, so the card is then not
     * saved on the server.
     */
    private boolean isSavedCardFlow() {
        AddCardView view = viewRef.get();
        if (view != null) {
            return view.isRetainCardChecked();
        }
        return false;
    }
    //endregion

    //region Helper Functions for the View

    public void onCardNumberChanged(String fullCardNumber) {
        // Rules are tried in server order, and the first regex found in the digits wins, so an
        // earlier, broader rule shadows later ones. selectedCardRule is cleared on each miss,
        // which leaves it null when no rule matches.
        if (ListUtils.isNullOrEmpty(cardRules)) {
            return;
        }
        AddCardView view = viewRef.get();
        if (view == null) {
            return;
        }
        final String digitsOnlyCardNumber = stripNonDigits(fullCardNumber);

        boolean hasMatchInCurrentText = false;
        // Set once any tried matcher runs into the end of the input, meaning more digits could
        // still produce a match. For example, a rule "^4" on empty input hits the end, so clearing
        // the field does not report an unknown number.
        boolean hasEncounteredHitEnd = false;
        for (CardTypeRules cardRule : cardRules) {
            Matcher matcher = Pattern.compile(cardRule.getRegex()).matcher(digitsOnlyCardNumber);
            boolean isCardRuleMatchedToText = matcher.find();
            if (!hasEncounteredHitEnd) {
                hasEncounteredHitEnd = matcher.hitEnd();
            }
            if (isCardRuleMatchedToText) { // This card rule matches the entered number
                selectedCardRule = cardRule;
                hasMatchInCurrentText = true;
                break;
            } else {
                selectedCardRule = null;
            }
        }

        if (hasMatchInCurrentText) {
            view.setCardLogo(selectedCardRule.getImageUrl());
            // A CVV length of 0 hides the CVV field, and an expiry flag of 1 makes the expiry
            // mandatory.
            view.setCvvHidden(selectedCardRule.getCvvLength() == 0);
            view.setExpiryMandatory(selectedCardRule.getExpiry() == 1);
        } else {
            // With no match, the form falls back to the strictest layout: CVV shown, expiry
            // required and the default logo.
            view.setCvvHidden(false);
            view.setExpiryMandatory(true);
            view.setDefaultCardLogo(R.drawable.renamedzomato_card_default);
            if (hasEncounteredHitEnd) {
                /*
                 * The number may still match a card type once more digits are entered.
                 */
            } else {
                view.onUnknownCardNumber(); // Perhaps the user is typing a bad number
            }
        }
    }

    /**
     * Does nothing until a card type is selected. The Luhn check runs first when the rule asks for
     * it; then the digit count must equal one of the rule's lengths. With lengths [16, 19], 16 or
     * 19 digits are valid and 17 is not.
     */
    public void validateCardLength(String cardNumber) {
        AddCardView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (selectedCardRule != null) {
            if (selectedCardRule.isLuhn() && !isLuhnValid(cardNumber)) {
                view.onCardNumberInvalid();
                return;
            }
            int cardNumberLength = stripNonDigits(cardNumber).length();
            boolean validLength = false;
            List<Integer> numbers = selectedCardRule.getLengths();
            for (int i = 0, lengthsSize = numbers.size(); i < lengthsSize; i++) {
                if (cardNumberLength == numbers.get(i)) {
                    validLength = true;
                    break;
                }
            }
            if (validLength) {
                view.onCardNumberValid(); // Valid card length
            } else {
                view.onCardNumberInvalid(); // Invalid card length
            }
        }
    }

    /**
     * Each match of the rule's format regex contributes its non-null capture groups, joined by
     * spaces. With the format (\d{1,4})(\d{1,4})?(\d{1,4})?(\d{1,4})?, "4111111111111111" becomes
     * "4111 1111 1111 1111". Digits outside every group are dropped, and a format that matches
     * nothing gives an empty string. With no selected type, only the bare digits are returned.
     */
    public String formatCardNumber(String fullCardNumber) {
        String digitsOnlyCardNumber = stripNonDigits(fullCardNumber);
        String formattedCardNumber = digitsOnlyCardNumber;
        if (selectedCardRule != null) {
            Matcher matcher = Pattern.compile(selectedCardRule.getFormat()).matcher(digitsOnlyCardNumber);
            StringBuilder builder = new StringBuilder();
            while (matcher.find()) {
                int titlesGroups = matcher.groupCount();

                // Skip the first (index 0) group, since this is just the entire match.
                for (int j = 1; j <= titlesGroups; j++) {
                    String group = matcher.group(j);
                    if (group != null) {
                        builder.append(group);
                        builder.append(" ");
                    }
                }
            }
            formattedCardNumber = builder.toString().trim();
        }
        return formattedCardNumber;
    }

    /**
     * Complete only at the longest allowed length. With lengths [16, 19], a 16-digit number is not
     * complete but a 19-digit one is.
     */
    public boolean isCardNumberComplete(String fullCardNumber) {
        if (selectedCardRule == null) {
            return false;
        }
        String digitsOnlyCardNumber = stripNonDigits(fullCardNumber);
        if (digitsOnlyCardNumber.length() == Collections.max(selectedCardRule.getLengths())) { // Full length
            return true;
        }
        return false;
    }

    /**
     * Removes every character that is not 0-9, so the spaces added by formatting vanish.
     */
    private String stripNonDigits(String input) {
        return input.replaceAll("[\\D]", "");
    }

    /**
     * Returns the check digit for a number given without it. Doubling starts at the rightmost
     * digit and steps left by two, and each result of 10 or more is reduced by 9. The digits are
     * then summed, and the last digit of the sum times nine is the answer. For "7992739871" the
     * sum is 67, and 67 times 9 is 603, so the check digit is "3".
     */
    private String computeLuhnCheckDigit(final String number) {
        if (number == null) {
            return null;
        }
        // Get digits from number
        int number_length = number.length();
        int digits[] = new int[number_length];
        for (int i = 0; i < number.length(); ++i) {
            digits[i] = Character.getNumericValue(number.charAt(i));
        }

        // Apply the Luhn Check Algorithm
        for (int i = (number_length - 1); i >= 0; i = i - 2) {
            digits[i] = digits[i] + digits[i]; // Multiply all "every second digit" by two
            if (digits[i] >= 10) { // Subtract nine if the result is greater than or equal to ten
                digits[i] = digits[i] - 9;
            }
        }

        // Now sum all of the digits
        int total = 0;
        for (int i = 0; i < number_length; ++i) {
            total += digits[i];
        }

        // The check digit is the last digit of the total times nine
        total = total * 9;
        String summed = "" + total;
        return summed.substring(summed.length() - 1);
    }

    /**
     * Compares the last digit with the check digit computed for the rest, so "79927398713" is
     * valid. An empty input is invalid. A single digit is valid only if it is 0, because the empty
     * rest sums to 0.
     */
    private boolean isLuhnValid(final String number) {
        String cleanNumber = stripNonDigits(number);
        if (cleanNumber.length() == 0) {
            return false;
        }
        return (cleanNumber.charAt(cleanNumber.length() - 1) == computeLuhnCheckDigit(cleanNumber.substring(0, cleanNumber.length() - 1)).charAt(0));
    }
    //endregion

    //region Start the data flow process
    public void refreshCardNumber() {
        // Sets the view's reverse-transaction message from preferences, or an empty string before
        // they load.
        AddCardView view = viewRef.get();
        if (view != null) {
            view.setReverseTransactionMessage(getCardSubtitle(userPreferences));
        }
    }
    //endregion

    //region Fetch from the cards from server
    private void fetchPaymentMethodsWithRetry(final int retries) {
        // Sends one request per call. A failure recurses with one fewer retry, and once retries
        // reach zero the view gets loading turned off and a null model. Success replaces both
        // userPreferences and cardRules before the view is told, then updates the retain-card
        // checkbox.
        fetchCardValidation(new PaymentDetailsCallback() {
            @Override
            public void onSuccess(CardValidationModel fetchedModel) {
                userPreferences = fetchedModel;
                cardRules = toRequestCards(userPreferences.getListCardValidation());
                AddCardView view = viewRef.get();
                if (view != null) {
                    view.showLoading(false);
                    view.setCardInfo(getCardTitle(fetchedModel));
                    view.onCardValidationLoaded(fetchedModel);
                }
                updateCvvVisibility();
            }

            @Override
            public void onFailure(String message) {
                if (retries > 0) {
                    fetchPaymentMethodsWithRetry(retries - 1);
                } else {
                    if (viewRef == null || viewRef.get() == null) {
                        return;
                    }
                    viewRef.get().showLoading(false);
                    viewRef.get().onCardValidationLoaded(null);
                }
            }
        });
    }

    /**
     * Keeps server order, which onCardNumberChanged uses as match priority.
     */
    private List<CardTypeRules> toRequestCards(List<CardTypeResponse> typeResponses) {
        List<CardTypeRules> targetCards = new ArrayList<>(typeResponses.size());
        for (CardTypeResponse typeResponse : typeResponses) {
            targetCards.add(typeResponse.getCardTypeData());
        }
        return targetCards;
    }

    /**
     * Each flag below counts as set only when it equals 1. An absent model gives false, or an
     * empty string for the text getters.
     */
    private boolean isCvvRequired(CardValidationModel model) {
        return (model != null) && (model.getMSendVerificationValue() == 1);
    }

    private boolean isSaveEnabled(CardValidationModel model) {
        return (model != null) && (model.getMShowRetainCard() == 1);
    }

    private String getCardTitle(CardValidationModel model) {
        return model != null ? model.getMCardInfoPaymentsPage() : "";
    }

    private String getCardSubtitle(CardValidationModel model) {
        return model != null ? model.getCardReverseTransactionMessage() : "";
    }

    /*
        Gets the card 'validation rules' from the backend.
     */
    private void fetchCardValidation(final PaymentDetailsCallback callback) {
        // The validation request carries an empty form body.
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        FormBody formBody = formBodyBuilder.build();

        Call<CardValidationResponse> call = PaymentsGlobalStore.getGlobalService().getCardValidationData(formBody);
        call.enqueue(new ApiCallback<CardValidationResponse>() {
            @Override
            public void onResponse(Call<CardValidationResponse> call, Response<CardValidationResponse> response) {
                CardValidationResponse validationResponse = response.body();
                // An unsuccessful or empty response is reported as a failure so it can be retried.
                if (validationResponse != null && response.isSuccessful()) {
                    callback.onSuccess(validationResponse.getCardValidationModel());
                } else {
                    callback.onFailure("Network Error");
                }
            }

            @Override
            public void onFailure(Call<CardValidationResponse> call, Throwable t) {
                callback.onFailure("Network Error");
            }
        });
    }

    /*
        Once we have tokenised the card on the client side, we would want to save this token on our backend.
        This method takes care of this
     */
    private void addCardToServer(CardAddRequest requestObject, CardAddCallback callback) {
        // Sends the token and card name as the form fields card_token and card_name. A transport
        // failure reports "Network Error".
        FormBody formBody = buildCardForm(requestObject);
        Call<GenericResponseContainer> call;
        call = PaymentsGlobalStore.getGlobalService().addCard(formBody);
        call.enqueue(new ApiCallback<GenericResponseContainer>() {
            @Override
            public void onResponse(Call<GenericResponseContainer> call, Response<GenericResponseContainer> response) {
                handleAddCardResponse(callback, call, response);
            }

            @Override
            public void onFailure(Call<GenericResponseContainer> call, Throwable t) {
                callback.onFailure("Network Error");
            }
        });
    }

    /**
     * Success needs a 2xx response, a body with a container, status "success" in any letter case,
     * and a non-null default payment object; the id and that object then go to onSuccess. A parsed
     * container that fails the other checks passes on the server's message. A non-2xx reply gives
     * "Network Error Code" followed by the HTTP code.
     */
    private void handleAddCardResponse(CardAddCallback callback, Call<GenericResponseContainer> call, Response<GenericResponseContainer> response) {
        if (response != null) {
            if (response.isSuccessful() && response.body() != null && response.body().getResponseContainer() != null) {
                if (("success".equalsIgnoreCase(response.body().getResponseContainer().getStatus()))
                        && (response.body().getResponseContainer().getPaymentMethodsDetails() != null)
                        && (response.body().getResponseContainer().getPaymentMethodsDetails().getUserPreferredPayment() != null)
                        && (response.body().getResponseContainer().getPaymentMethodsDetails().getUserPreferredPayment().getDefaultPaymentObject() != null)) {
                    ZomatoCard card = response.body().getResponseContainer().getPaymentMethodsDetails().getUserPreferredPayment().getDefaultPaymentObject();
                    callback.onSuccess(response.body().getResponseContainer().getCardId(), card);
                } else {
                    callback.onFailure(response.body().getResponseContainer().getMessage());
                }
            } else {
                callback.onFailure("Network Error Code " + response.code());
            }
        } else {
            callback.onFailure("Response body empty");
        }
    }

    private FormBody buildCardForm(CardAddRequest requestObject) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("card_token", requestObject.getCardToken());
        builder.add("card_name", requestObject.getCardName());
        return builder.build();
    }

    /**
     * Sends the holder's first name, CVV, number and expiry as strings. The month is not
     * zero-padded, so July goes as "7", and the year is the four-digit value built in saveCard.
     */
    private void tokenizeWithWineCellar(CardTokenizeRequest request, TokenCallback callback) {
        WinecellarClient.INSTANCE.getRetrofit()
                .create(WinecellarService.class)
                .tokenizeCard(request.getFirstName(), request.getCvv(),
                        request.getCardNumber(), String.valueOf(request.getExpiryMonth()),
                        String.valueOf(request.getExpiryYear()))
                .enqueue(new ApiCallback<CardTokenizeResponse>() {
                    @Override
                    public void onResponse(Call<CardTokenizeResponse> call, Response<CardTokenizeResponse> response) {
                        handleWineCellarResponse(callback, response);
                    }

                    @Override
                    public void onFailure(Call<CardTokenizeResponse> call, Throwable t) {
                        callback.onFailure("Network Error");
                    }
                });
    }

    /**
     * Each failure carries its own message: a missing status, a status other than "success", or a
     * missing token. Only a null token fails here, so an empty one reaches onSuccess and
     * tokenizeCard retries it.
     */
    private void handleWineCellarResponse(TokenCallback callback, Response response) {
        if (response != null) {
            if (response.isSuccessful()) {
                String status = (response.body() != null) ? ((CardTokenizeResponse) response.body()).getStatus() : null;
                if (status != null) {
                    if ("success".equalsIgnoreCase(status)) {
                        CardTokenizeResponse tokenizeResponse = (CardTokenizeResponse) response.body();
                        String token = tokenizeResponse != null ? tokenizeResponse.getCardToken() : null;
                        if (token != null) {
                            callback.onSuccess(token);
                        } else {
                            callback.onFailure("Token not found");
                        }
                    } else {
                        callback.onFailure("Something went wrong. Try again");
                    }
                } else {
                    callback.onFailure("Status not found");
                }
            } else {
                callback.onFailure("Network Error Code " + response.code());
            }
        } else {
            callback.onFailure("Response body empty");
        }
    }
    //endregion
}
