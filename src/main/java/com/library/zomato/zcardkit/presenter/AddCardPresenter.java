/*
 * Drives an add-card screen through AddCardView. It loads card validation details from
 * CardRepository with retries, and matches the typed number against the returned card-type regexes
 * to choose the icon, formatting, length and Luhn checks. On submit it builds a ZomatoCard,
 * tokenizes it, then either returns it locally or saves it through the repository. Each outcome is
 * posted to CardManager's add-card LiveData as a CardAddLiveDataModel with a code: 200 saved
 * remotely, 210 kept locally, 300 transaction, 400 server message, 410 tokenization exhausted.
 * cardDetails and matchedCardType are the shared state, so details must load and updateCardType
 * must run before the number checks can use a type.
 */
package com.library.zomato.zcardkit.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.library.zomato.zcardkit.CardManager;
import com.library.zomato.zcardkit.CardRepository;
import com.library.zomato.zcardkit.R;
import com.library.zomato.zcardkit.callbacks.AddCardView;
import com.library.zomato.zcardkit.callbacks.CardCallbacks;
import com.library.zomato.zcardkit.json.GsonHelper;
import com.library.zomato.zcardkit.models.CardAddModel;
import com.library.zomato.zcardkit.models.CardTypeData;
import com.library.zomato.zcardkit.models.CardTypeDataWrapper;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import com.library.zomato.zcardkit.models.ZomatoTransaction;
import com.library.zomato.zcardkit.models.events.CardAddLiveDataModel;
import com.library.zomato.zcardkit.network.requests.CardAddRequest;
import com.library.zomato.zcardkit.network.requests.CardTokenizeRequest;
import com.library.zomato.zcardkit.network.responses.CardValidationModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCardPresenter {
    /**
     * Number of tokenization attempts allowed per submit; also the base from which logged fetch
     * retry counts are computed.
     */
    private final int maxRetries = 3;
    /**
     * Extra card-validation attempts after the first failure, so loadCardDetails makes at most
     * three requests.
     */
    private final int retries = 2;
    private List<CardTypeData> cardTypes;
    /**
     * Validation response. It stays null until fetchCardDetails succeeds, and while null several
     * decisions fall back: the card is saved locally, auth counts as not required, and the name
     * and subtitle are empty.
     */
    private CardValidationModel cardDetails = null;
    private String vault;
    /**
     * Taken from the verify value of the add_card_model argument and sent with the remote add
     * request.
     */
    private String addCardId = "";
    private CardRepository repository;
    /**
     * Card type chosen by the last updateCardType call, or null; formatting, length checks and the
     * completeness check all depend on it.
     */
    private CardTypeData matchedCardType;
    /**
     * Held weakly so the presenter does not keep the screen alive; each method re-reads it and
     * skips view work when it is gone.
     */
    private WeakReference<AddCardView> viewRef;
    private String source = "";

    //region Creation
    public AddCardPresenter(AddCardView view, Bundle arguments, CardRepository repository) {
        this.viewRef = new WeakReference<>(view);
        this.repository = repository;
        String addCardRequestString = null;
        if (arguments != null) {
            // Arguments are optional; without them vault stays null and addCardId stays empty.
            addCardRequestString = arguments.getString("add_card_model", null);
            source = arguments.getString("source", "");
            vault = arguments.getString("vault", "");
            if (addCardRequestString != null) {
                CardAddModel addCardRequest = GsonHelper.defaultInstance.fromJson(addCardRequestString, CardAddModel.class);
                if (addCardRequest != null) {
                    addCardId = String.valueOf(addCardRequest.getVerify());
                }
            }
        }

        // Analytics event 1400 is logged each time a presenter is created.
        GsonHelper.defaultInstance.logEvent(CardManager.getAddCardAnalyticsLiveData(),
                1400, null);
    }
    //endregion

    //region Validation
    public void validateCardNumber(String number) {
        AddCardView view = viewRef.get();
        if (view == null) {
            return;
        }

        if (number == null) {
            view.showCardNumberTooShort();
            return;
        }

        // With a matched type, the input must be exactly that type's CVV length: with a CVV length
        // of 3, "123" is valid, while "12" and "1234" both show the too-short message. Without a
        // match, any input of three or more characters passes.
        if (matchedCardType != null) {
            // card has been detected and matched, so CVV length is known
            if (number.length() == matchedCardType.getCvvLength()) {
                view.showFieldValid();
            } else {
                view.showCardNumberTooShort();
            }
        } else {
            // card type unknown, so only check if the number is too short
            if (number.length() < 3) {
                view.showCardNumberTooShort();
            } else {
                view.showFieldValid();
            }
        }
    }
    //endregion

    //region Submission
    public void submitCard(String nameOnCard, String cardNumber, String expiry, String cvv, String cardTitle, int retainCard) {
        ZomatoCard card = new ZomatoCard();

        try {
            // stripSpaces throws on a null number. That, and any parse failure below, lands in the
            // catch, which logs the error and shows the generic message without tokenizing.
            cardNumber = stripSpaces(cardNumber);
            card.setValidForPayment(true);
            card.setIsCardSavedOnlyLocally(true);
            card.setAllDigits(cardNumber);
            // The CVV is copied only when the validation response's send-verification flag is 1;
            // otherwise the tokenize request is built with whatever CVV the new card holds.
            if (isSavedOnlyLocally(cardDetails)) {
                card.setCvv(cvv);
            }
            card.setFirstName(nameOnCard);
            card.setLastName("");
            card.setCardName(cardTitle);
            card.setPhone("");
            card.setRetainCard(retainCard);

            if (matchedCardType != null) {
                card.setImageUrl(matchedCardType.getImageUrl());
            }

            // Numbers of six digits or fewer get no first-six and last-four slices; for 7 to 9
            // digits the two slices overlap.
            if (cardNumber.length() > 6) {
                card.setFirstSixDigits(cardNumber.substring(0, 6));
                card.setLastFourDigits(cardNumber.substring(cardNumber.length() - 4));
            }

            // Expiry is expected as MM/YY: the part after the slash gets a "20" prefix to form the
            // year. A missing slash or a non-numeric part throws into the catch.
            String[] expiryHalves = expiry.split("/");
            card.setCardExpiryYear(Integer.parseInt("20" + expiryHalves[1]));
            card.setCardExpiryMonth(Integer.parseInt(expiryHalves[0]));

            card.setIsSelected(true);

            // Starts from maxRetries, so one submit makes at most three tokenize requests.
            tokenizeCard(card, maxRetries);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            AddCardView view = viewRef.get();
            if (view != null) {
                view.showError2(ResourceUtils.getString(R.string.something_went_wrong_generic));
            }
        }
    }

    private CardAddLiveDataModel createLiveDataModel(int responseCode, Object responseData) {
        return new CardAddLiveDataModel(responseCode, responseData);
    }

    /**
     * The parameter shadows the field of the same name and counts the attempts left. An empty
     * token or a failure calls back in with one fewer; at zero the generic error is shown and code
     * 410 is posted.
     */
    public void tokenizeCard(final ZomatoCard card, final int retries) {
        if (retries <= 0) {
            AddCardView view = viewRef.get();
            if (view != null) {
                view.showError2(ResourceUtils.getString(R.string.something_went_wrong_generic));
            }

            // card not added
            CardAddLiveDataModel dataModel = createLiveDataModel(410, ResourceUtils.getString(R.string.something_went_wrong_generic));
            // When the shared LiveData is absent, the outcome is only logged and no observer hears
            // of it.
            if (CardManager.getAddCardLiveData() != null) {
                CardManager.getAddCardLiveData().setValue(dataModel);
            } else {
                ZCrashLogger.log("Add card live data is null");
            }
            return;
        }

        AddCardView view = viewRef.get();
        if (view != null) {
            view.setLoading(true);
        }

        CardTokenizeRequest tokenizeRequest = new CardTokenizeRequest(card.getFirstName(), card.getCvv(),
                card.getAllDigits(),
                card.getCardExpiryMonth(), card.getCardExpiryYear());

        repository.tokenizeCard(tokenizeRequest, new CardCallbacks.ResultCallback() {
            @Override
            public void onSuccess(String token) {
                // TextUtils.isEmpty treats a null or empty token as a failed attempt.
                if (TextUtils.isEmpty(token)) {
                    tokenizeCard(card, retries - 1);
                } else {
                    onTokenReceived(token, card);
                }
            }

            @Override
            public void onFailure(String error) {
                tokenizeCard(card, retries - 1);
            }
        });
    }

    /**
     * Stamps the tokenization time, then picks where the card goes. With no validation details it
     * is kept locally. Otherwise the retain checkbox decides when the show-retain flag is 1, and
     * the default-retain flag decides when it is not; for example, show-retain 0 with
     * default-retain 1 saves remotely whatever the checkbox says.
     */
    private void onTokenReceived(String token, ZomatoCard zomatoCard) {
        stampTokenization(zomatoCard);

        if (cardDetails == null) {
            saveCardLocally(zomatoCard, token);
            return;
        }

        boolean showRetainCardVal = cardDetails.getShowRetainCard() == 1;
        boolean defaultRetainCardVal = cardDetails.getDefaultRetainCardValue() == 1;

        boolean shouldRetain = showRetainCardVal ? isRetainCardSelected() : defaultRetainCardVal;

        if (shouldRetain) {
            saveCardRemotely(token, zomatoCard);
        } else {
            saveCardLocally(zomatoCard, token);
        }
    }

    private void stampTokenization(ZomatoCard card) {
        long timeStamp = System.currentTimeMillis();
        card.setTimeStampOfTokenization(timeStamp);
    }

    /**
     * Hands observers a token-bearing copy with code 210, then clears the loader and closes the
     * screen.
     */
    private void saveCardLocally(ZomatoCard card, String token) {
        ZomatoCard result = copyCardWithToken(card, token);

        CardAddLiveDataModel dataModel = createLiveDataModel(210, result);
        if (CardManager.getAddCardLiveData() != null) {
            CardManager.getAddCardLiveData().setValue(dataModel);
        } else {
            ZCrashLogger.log("Add card live data is null");
        }

        AddCardView view = viewRef.get();
        if (view != null) {
            view.setLoading(false);
            view.finishWithResult();
        }
    }

    /**
     * Copies only the display fields, the retain and local-save state and the tokenization time,
     * then adds the token; the full number, CVV, expiry and holder name set in submitCard are not
     * carried over.
     */
    private ZomatoCard copyCardWithToken(ZomatoCard card, String token) {
        ZomatoCard res = new ZomatoCard();

        res.setCardName(card.getCardName());
        res.setImageUrl(card.getImageUrl());
        res.setSubtitle(card.getSubtitle());
        res.setDescription(card.getDescription());
        res.setmSubtitleColor(card.getSubtitleColor());
        res.setmDescriptionColor(card.getDescriptionColor());
        res.setRetainCard(card.isRetainCard());
        res.setIsCardSavedOnlyLocally(card.isCardSavedOnlyLocally());
        res.setTimeStampOfTokenization(card.getTimeStampOfTokenization());

        res.setCardToken(token);

        return res;
    }

    private void saveCardRemotely(String token, final ZomatoCard cardToSave) {
        // Read before the request because the server may return its own card object, which then
        // gets this timestamp copied onto it.
        final long timeStampOfTokenization = cardToSave.getTimeStampOfTokenization();
        CardAddRequest request = new CardAddRequest(token, cardToSave.getCardName(), vault, addCardId);

        repository.addCard(request, new CardCallbacks.CardEventCallback() {
            @Override
            public void onCardResult(int cardId, ZomatoCard card) {
                ZomatoCard savedCard = card;

                // When the server returns no card, the submitted card is reused with the returned
                // id, and its full number and CVV are blanked before it is published.
                if (savedCard == null) {
                    cardToSave.setCardId(cardId);
                    cardToSave.setAllDigits("");
                    cardToSave.setCvv("");
                    savedCard = cardToSave;
                }

                savedCard.setIsCardSavedOnlyLocally(false);
                savedCard.setTimeStampOfTokenization(timeStampOfTokenization);

                // Code 200 marks a card saved on the server, so it is flagged as not local.
                CardAddLiveDataModel dataModel = createLiveDataModel(200, savedCard);
                if (CardManager.getAddCardLiveData() != null) {
                    CardManager.getAddCardLiveData().setValue(dataModel);
                } else {
                    ZCrashLogger.log("Add card live data is null");
                }

                AddCardView view = viewRef.get();
                if (view != null) {
                    view.setLoading(false);
                    view.finishWithResult();
                }
            }

            @Override
            public void onTransactionResult(ZomatoTransaction transaction) {
                // Code 300 hands a transaction to observers, and the screen is then closed through
                // finishLoading.
                CardAddLiveDataModel dataModel = createLiveDataModel(300, transaction);
                if (CardManager.getAddCardLiveData() != null) {
                    CardManager.getAddCardLiveData().setValue(dataModel);
                } else {
                    ZCrashLogger.log("Add card live data is null");
                }

                finishLoading();
            }

            @Override
            public void onMessage(String message) {
                // A server message keeps the screen open with the message shown, and posts code
                // 400 carrying that message.
                AddCardView view = viewRef.get();
                if (view != null) {
                    view.showError2(message);
                }

                // card not added
                CardAddLiveDataModel dataModel = createLiveDataModel(400, message);
                if (CardManager.getAddCardLiveData() != null) {
                    CardManager.getAddCardLiveData().setValue(dataModel);
                } else {
                    ZCrashLogger.log("Add card live data is null");
                }
            }
        });
    }

    private void finishLoading() {
        AddCardView view = viewRef.get();
        if (view != null) {
            view.finishWithResult();
        }
    }

    /**
     * True when no validation details are loaded or the default-retain flag is 1.
     */
    public boolean isAuthNotRequired() {
        return cardDetails == null
                || cardDetails.getDefaultRetainCardValue() == 1;
    }
    //endregion

    //region Initialization
    public void loadCardDetails(String nameOnCard, String firstSixDigits, String key) {
        // Nothing is fetched when the view is gone; otherwise the loader is shown and up to
        // "retries" further attempts follow a failure.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setLoading(true);
            fetchCardDetails(nameOnCard, firstSixDigits, key, retries);
        }
    }

    public void updateRetainCardVisibility() {
        AddCardView view = viewRef.get();
        if (view == null) {
            return;
        }

        // Before details load, the retain-card control is left as it is; afterwards it is visible
        // only when the show-retain flag is 1.
        if (cardDetails != null) {
            if (isRetainCardEnabled(cardDetails)) {
                view.setRetainCardVisibility(View.VISIBLE);
            } else {
                view.setRetainCardVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts as not retained when the view is gone.
     */
    private boolean isRetainCardSelected() {
        AddCardView view = viewRef.get();
        if (view != null) {
            return view.isRetainCardChecked();
        } else {
            return false;
        }
    }
    //endregion

    //region Validation / Formatting
    public void updateCardType(String number) {
        // Before validation details arrive there are no types, so this returns without touching
        // matchedCardType.
        if (ListUtils.isEmpty(cardTypes)) {
            return;
        }

        AddCardView view = viewRef.get();
        if (view == null) {
            return;
        }

        // stripSpaces needs a non-null number.
        number = stripSpaces(number);

        // Becomes true once any type's matcher reaches the end of the input, meaning more digits
        // could still produce a match for that type.
        boolean endHit = false;
        for (CardTypeData type : cardTypes) {
            Pattern pattern = Pattern.compile(type.getRegex());
            Matcher matcher = pattern.matcher(number);
            // find searches for the regex anywhere in the number. The first type in list order
            // that matches wins, and each non-matching type before it resets matchedCardType to
            // null.
            boolean match = matcher.find();
            boolean isLastMatch = matcher.hitEnd();

            if (!endHit) {
                endHit = isLastMatch;
            }

            if (match) {
                matchedCardType = type;
                break;
            } else {
                matchedCardType = null;
            }
        }

        if (matchedCardType != null) {
            view.setCardTypeIcon(matchedCardType.getImageUrl());
            view.setCvvEnabled(matchedCardType.getCvvLength() == 0);
            view.setCvvRequired(matchedCardType.getExpiryLength() == 1);
        } else {
            // NOT supported card

            view.setCvvEnabled(false);
            view.setCvvRequired(true);

            view.setDefaultCardIcon(R.drawable.zomato_card_default);

            if (!endHit) {
                view.showCardNotSupported();
            }
        }
    }

    /**
     * The Luhn check, when the type asks for it, runs first, and a bad checksum shows the invalid
     * message without checking lengths. The length must then equal one of the type's allowed
     * lengths: with lengths 16 and 19, a 17-digit number is invalid. Without a matched type
     * nothing is shown.
     */
    public void validateCardLength(String cardNumber) {
        AddCardView view = viewRef.get();
        if (view == null) {
            return;
        }

        if (matchedCardType != null) {
            if (matchedCardType.isLuhnCheck()) {
                // isLuhnValid strips spaces itself, so the raw input can be passed here.
                boolean valid = isLuhnValid(cardNumber);
                if (!valid) {
                    // card number invalid, no need to check further
                    view.showInvalidCardNumber();
                    return;
                }
            }

            cardNumber = stripSpaces(cardNumber);

            boolean validLength = false;

            int length = cardNumber.length();
            List<Integer> validLengths = matchedCardType.getLengths();
            for (int i = 0, validLengthsSize = validLengths.size(); i < validLengthsSize; i++) {
                int validLen = validLengths.get(i);
                if (length == validLen) {
                    validLength = true;
                    break;
                }
            }

            if (validLength) {
                view.showValidCardNumber();
            } else {
                view.showInvalidCardNumber();
            }
        } else {
            // can not validate, type not matched
        }
    }

    /**
     * Rebuilds the number from the type's format regex: every non-null captured group of every
     * match is joined with single spaces. For example, a format of (\d{1,4}) turns "12345678" into
     * "1234 5678". Characters outside any group are dropped, and without a matched type the number
     * is returned with spaces removed.
     */
    public String formatCardNumber(String number) {
        number = stripSpaces(number);

        if (matchedCardType != null) {
            String format = matchedCardType.getFormat();
            Pattern pattern = Pattern.compile(format);
            Matcher matcher = pattern.matcher(number);

            StringBuilder builder = new StringBuilder();
            while (matcher.find()) {
                int groups = matcher.groupCount();
                for (int i = 1; i <= groups; i++) {
                    String group = matcher.group(i);
                    if (group == null) {
                        continue;
                    }

                    builder.append(group).append(" ");
                }
            }

            number = builder.toString().trim();
        }

        return number;
    }

    // checks if the typed card number is complete i.e. matches
    // the longest valid length of the matched card type
    public boolean isCardNumberComplete(String number) {
        if (matchedCardType == null) {
            return false;
        } else {
            // Complete means the longest allowed length: lengths 16 and 19 need 19 digits. An
            // empty lengths list makes Collections.max throw.
            return stripSpaces(number).length() == Collections.max(matchedCardType.getLengths());
        }
    }

    /**
     * Removes only ASCII spaces; a null value throws.
     */
    private String stripSpaces(String value) {
        return value.replaceAll(" ", "");
    }

    /**
     * Computes the Luhn check digit for a payload that lacks it. Starting from the rightmost
     * digit, every second digit is doubled, and 9 is subtracted from results of 10 or more. All
     * digits are summed, and the last digit of the sum times 9 is returned. For "7992739871" the
     * sum is 67, and 67 × 9 = 603, giving "3".
     */
    private String computeLuhnCheckDigit(String number) {
        if (number == null) {
            return null;
        }

        int len = number.length();

        int[] digits = new int[len];

        for (int i = 0; i < number.length(); i++) {
            digits[i] = Character.getNumericValue(number.charAt(i));
        }

        for (int i = len - 1; i >= 0; i -= 2) {
            digits[i] += digits[i];

            if (digits[i] >= 10) {
                digits[i] = digits[i] - 9;
            }
        }

        int sum = 0;
        for (int i = 0; i < len; i++) {
            sum += digits[i];
        }

        sum *= 9;

        String sumStr = sum + "";
        return sumStr.substring(sumStr.length() - 1);
    }

    /**
     * A number is valid when its last character equals the check digit computed from the rest, so
     * "79927398713" passes. Empty input is invalid; a single character leaves an empty payload,
     * whose computed digit is "0".
     */
    private boolean isLuhnValid(String number) {
        number = stripSpaces(number);
        if (number.length() == 0) {
            return false;
        }

        char checkDigit = number.charAt(number.length() - 1);
        String info = number.substring(0, number.length() - 1);
        return checkDigit == computeLuhnCheckDigit(info).charAt(0);
    }
    //endregion

    //region Display
    public void showCardName() {
        // The subtitle is the response's reverse-transaction message, or empty before details
        // load.
        AddCardView view = viewRef.get();
        if (view != null) {
            view.showCardSubtitle(getCardSubtitle(cardDetails));
        }
    }
    //endregion

    //region Fetching
    private void fetchCardDetails(String nameOnCard, String firstSixDigits, String key, final int retriesLeft) {
        // Requests validation details for the card prefix; the response must carry a non-null
        // card-type list because toCardTypes reads its size.
        repository.validateCard(nameOnCard, firstSixDigits, key, new CardCallbacks.ResponseCallback() {
            @Override
            public void onResponse(CardValidationModel response) {
                // cardDetails and cardTypes are replaced together, so the next updateCardType
                // works on the new types.
                cardDetails = response;
                cardTypes = toCardTypes(response.getListCardValidation());

                AddCardView view = viewRef.get();
                if (view != null) {
                    view.setLoading(false);
                    view.setCardName(getCardName(cardDetails));
                    view.showCardDetails(response);
                }
                updateRetainCardVisibility();
            }

            @Override
            public void onError(String response) {

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().setLoading(false);
                }

                // Each error retries with one fewer attempt and logs event 1500 with the error and
                // a retry count of maxRetries minus retriesLeft. Starting from 2, the logged
                // counts are 1 then 2, and after the third failure the view gets null details.
                if (retriesLeft > 0) {
                    fetchCardDetails(nameOnCard, firstSixDigits, key, retriesLeft - 1);
                    int noOfRetry = maxRetries - retriesLeft;
                    GsonHelper.defaultInstance.logEvent(CardManager.getAddCardAnalyticsLiveData(),
                            1500,
                            response + ", Retry Count: "+ noOfRetry);
                } else if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showCardDetails(null);
                }
            }
        });
    }

    /**
     * Keeps the wrappers' order, which updateCardType relies on for precedence between types.
     */
    private List<CardTypeData> toCardTypes(List<CardTypeDataWrapper> list) {
        List<CardTypeData> res = new ArrayList<>(list.size());
        for (CardTypeDataWrapper wrapper : list) {
            res.add(wrapper.getCardTypeData());
        }
        return res;
    }
    //endregion

    //region Parsers
    private boolean isSavedOnlyLocally(CardValidationModel data) {
        // The validation flags use 1 for on; any other value, or missing details, means off.
        return data != null && data.getSendVerificationValue() == 1;
    }

    private boolean isRetainCardEnabled(CardValidationModel data) {
        return data != null && data.getShowRetainCard() == 1;
    }

    private String getCardName(CardValidationModel data) {
        return data != null ? data.getCardInfoPaymentsPage() : "";
    }

    private String getCardSubtitle(CardValidationModel data) {
        return data != null ? data.getCardReverseTransactionMessage() : "";
    }
    //endregion
}
