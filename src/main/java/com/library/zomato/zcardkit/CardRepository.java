/*
 * Wraps the payments card API for one service type. Each public method builds a form body from its
 * request, enqueues one Retrofit call, and turns the answer or the failure into a call on the
 * caller's callback. The Retrofit service is created on first use and reused by every later call
 * on the same instance. Null strings in requests and in reported messages become empty strings
 * before they are sent or passed on.
 */
package com.library.zomato.zcardkit;

import android.text.TextUtils;

import com.library.zomato.zcardkit.callbacks.CardCallbacks;
import com.library.zomato.zcardkit.models.CardEditModel;
import com.library.zomato.zcardkit.models.ZomatoTransaction;
import com.library.zomato.zcardkit.network.api.CardService;
import com.library.zomato.zcardkit.network.requests.CardAddRequest;
import com.library.zomato.zcardkit.network.requests.CardDeleteRequest;
import com.library.zomato.zcardkit.network.requests.CardRecacheRequest;
import com.library.zomato.zcardkit.network.requests.CardTokenizeRequest;
import com.library.zomato.zcardkit.network.responses.CardRecacheResponse;
import com.library.zomato.zcardkit.network.responses.CardResponse;
import com.library.zomato.zcardkit.network.responses.CardTokenizeResponse;
import com.library.zomato.zcardkit.network.responses.CardValidationResponse;
import com.library.zomato.zcardkit.network.responses.GenericResponseContainer;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;

import java.util.HashMap;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The card kit's calls to the payments API for one service type: card rules, tokenizing, saving,
 * renaming and removing a card. Each answer comes back through the given callback.
 */
public class CardRepository {

    /**
     * Sent with the validation, add, edit and delete calls; tokenizing and recaching use fixed
     * paths without it. It is never null, because the constructor turns null into "".
     */
    private final String serviceType;
    private CardService service;

    public CardRepository(String serviceType) {
        this.serviceType = serviceType == null ? "" : serviceType;
    }

    /**
     * The service is created lazily, so building a repository sets up nothing until its first
     * call.
     */
    private CardService getService() {
        if (service == null) {
            service = RetrofitServiceFactory.create(CardService.class);
        }
        return service;
    }

    /**
     * Fetches the card rules for this service type. A null country id, source or user id goes out
     * as an empty string.
     */
    public void validateCard(String countryId, String source, String userId, final CardCallbacks.ResponseCallback callback) {
        getService().getCardValidationData(serviceType, nonNull(countryId), nonNull(source), nonNull(userId))
                .enqueue(new ApiCallback<CardValidationResponse>() {
                    @Override
                    public void onResponseImpl(Call<CardValidationResponse> call, Response<CardValidationResponse> response) {
                        CardValidationResponse body = response == null ? null : response.body();
                        // Success needs an HTTP success, a body and a validation model. Anything
                        // else goes through onFailureImpl, so the caller gets onError("Invalid API
                        // response").
                        if (response != null && response.isSuccessful() && body != null && body.getCardValidationModel() != null) {
                            callback.onResponse(body.getCardValidationModel());
                        } else {
                            onFailureImpl(call, new Throwable("Invalid API response"));
                        }
                    }

                    @Override
                    public void onFailureImpl(Call<CardValidationResponse> call, Throwable t) {
                        // A null throwable, or one with no message, gives onError an empty string.
                        callback.onError(nonNull(t == null ? null : t.getMessage()));
                    }
                });
    }

    /**
     * Sends the raw card details as a form, with the card number under "pan". The service type is
     * not part of this request.
     */
    public void tokenizeCard(CardTokenizeRequest request, final CardCallbacks.ResultCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("first_name", nonNull(request.getFirstName()))
                .add("cvv", nonNull(request.getCvv()))
                .add("pan", nonNull(request.getCardNumber()))
                .add("expiry_month", String.valueOf(request.getExpiryMonth()))
                .add("expiry_year", String.valueOf(request.getExpiryYear()))
                .build();
        // Posts to a fixed path with an empty query map.
        getService().tokenizeCard("v1/cards/tokenize", new HashMap<>(), body)
                .enqueue(new ApiCallback<CardTokenizeResponse>() {
                    @Override
                    public void onResponseImpl(Call<CardTokenizeResponse> call, Response<CardTokenizeResponse> response) {
                        CardTokenizeResponse body = response == null ? null : response.body();
                        // Unlike validation, a successful body without a token still counts as
                        // success, and onSuccess receives an empty token.
                        if (response != null && response.isSuccessful() && body != null) {
                            callback.onSuccess(nonNull(body.getCardToken()));
                        } else {
                            onFailureImpl(call, new Throwable("Invalid API response"));
                        }
                    }

                    @Override
                    public void onFailureImpl(Call<CardTokenizeResponse> call, Throwable t) {
                        callback.onFailure(nonNull(t == null ? null : t.getMessage()));
                    }
                });
    }

    /**
     * Saves a tokenized card, with three outcomes. An unreadable response reports onMessage(""). A
     * status other than "success" passes on the server's message. A success yields either a
     * transaction or a card id.
     */
    public void addCard(CardAddRequest request, final CardCallbacks.CardEventCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("card_token", nonNull(request.getCardToken()))
                .add("card_name", nonNull(request.getCardName()))
                .add("vault", nonNull(request.getCardVault()))
                .add("verify", nonNull(request.getVerify()))
                .build();
        getService().addCard(serviceType, body).enqueue(new ApiCallback<GenericResponseContainer>() {
            @Override
            public void onResponseImpl(Call<GenericResponseContainer> call, Response<GenericResponseContainer> response) {
                CardResponse result = readResponse(response);
                if (result == null) {
                    // A null throwable makes onFailureImpl report an empty message.
                    onFailureImpl(call, null);
                } else if (!"success".equals(result.getStatus())) {
                    callback.onMessage(nonNull(result.getMessage()));
                } else {
                    ZomatoTransaction transaction = result.getTransaction();
                    // A transaction only counts if its checkout URL is non-empty. So a success
                    // whose transaction has an empty URL still goes to onCardResult with the card
                    // id.
                    if (transaction != null && !TextUtils.isEmpty(transaction.getCheckoutURL())) {
                        callback.onTransactionResult(transaction);
                    } else {
                        // The answer names the saved card by id; the presenter fills in the rest.
                        callback.onCardResult(result.getCardId(), null);
                    }
                }
            }

            @Override
            public void onFailureImpl(Call<GenericResponseContainer> call, Throwable t) {
                callback.onMessage(nonNull(t == null ? null : t.getMessage()));
            }
        });
    }

    /**
     * Renames a card by its id. The answer is mapped to onSuccess or onFailure by statusCallback.
     */
    public void editCard(CardEditModel model, final CardCallbacks.SuccessFailureCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("card_id", String.valueOf(model.getCardID()))
                .add("card_name", nonNull(model.getCardName()))
                .build();
        getService().editCard(serviceType, body).enqueue(statusCallback(callback::onSuccess, callback::onFailure));
    }

    /**
     * Re-sends the CVV for a stored card token. A non-success answer that has a body passes on the
     * body's message. A missing body or a network failure passes "".
     */
    public void recacheCard(CardRecacheRequest request, final CardCallbacks.ResultCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("card_token", nonNull(request.getCardToken()))
                .add("cvv", nonNull(request.getCardCVV()))
                .build();
        getService().recacheCard("v1/cards/recache", new HashMap<>(), body)
                .enqueue(new ApiCallback<CardRecacheResponse>() {
                    @Override
                    public void onResponseImpl(Call<CardRecacheResponse> call, Response<CardRecacheResponse> response) {
                        CardRecacheResponse body = response == null ? null : response.body();
                        // The status must equal "success" exactly; for example, "SUCCESS" goes to
                        // onFailure.
                        if (response != null && response.isSuccessful() && body != null && "success".equals(body.getStatus())) {
                            callback.onSuccess(nonNull(body.getMessage()));
                        } else {
                            callback.onFailure(body == null ? "" : nonNull(body.getMessage()));
                        }
                    }

                    @Override
                    public void onFailureImpl(Call<CardRecacheResponse> call, Throwable t) {
                        callback.onFailure("");
                    }
                });
    }

    /**
     * Removes a card by its id, using the same status mapping as editCard.
     */
    public void deleteCard(CardDeleteRequest request, final CardCallbacks.StatusCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("card_id", String.valueOf(request.getCardID()))
                .build();
        getService().removeCard(serviceType, body).enqueue(statusCallback(callback::onSuccess, callback::onFailure));
    }

    /**
     * Lets statusCallback accept method references from the different callback types used by edit
     * and delete.
     */
    private interface MessageReceiver {
        void receive(String message);
    }

    /**
     * Shared handler for edit and delete. A status of exactly "success" sends the server message
     * to success. Any other status sends that message to failure. An unreadable response or a
     * network failure sends "" to failure.
     */
    private ApiCallback<GenericResponseContainer> statusCallback(final MessageReceiver success, final MessageReceiver failure) {
        return new ApiCallback<GenericResponseContainer>() {
            @Override
            public void onResponseImpl(Call<GenericResponseContainer> call, Response<GenericResponseContainer> response) {
                CardResponse result = readResponse(response);
                if (result != null && "success".equals(result.getStatus())) {
                    success.receive(nonNull(result.getMessage()));
                } else {
                    failure.receive(result == null ? "" : nonNull(result.getMessage()));
                }
            }

            @Override
            public void onFailureImpl(Call<GenericResponseContainer> call, Throwable t) {
                failure.receive("");
            }
        };
    }

    /**
     * Returns null for a null, non-2xx or bodiless response, and otherwise the inner container.
     * That container may itself be null, and every caller treats null as a failure.
     */
    private static CardResponse readResponse(Response<GenericResponseContainer> response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return null;
        }
        return response.body().getResponseContainer();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
