/*
 * Loads the page details for one feedback entry and posts the user's rating, chosen reason ids and
 * text back to the server. The paths and form-field keys come from a GoldFeedbackConfig read out
 * of the arguments bundle. start reads that config and starts the details request, and
 * submitFeedback needs the config, so it must run after start. Each stage reports to
 * GoldRatingModelListener. detach clears the listener, so results that arrive afterwards are
 * dropped by the null checks.
 */
package com.application.zomato.red.nitro.goldRating;

import android.os.Bundle;
import android.text.TextUtils;

import com.application.zomato.red.nitro.goldRating.feedback.FeedbackApi;
import com.application.zomato.red.nitro.goldRating.feedback.FeedbackResponse;
import com.application.zomato.red.unrated.GoldFeedbackDetails;
import com.application.zomato.red.unrated.GoldFeedbackReason;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.mvvm.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GoldRatingModel extends BasePresenter {
    private GoldRatingModelListener listener;
    private FeedbackApi api;

    private GoldFeedbackConfig config;
    private GoldFeedbackDetails details;

    /**
     * The ids are kept in insertion order with no duplicates; submitFeedback sends only this list,
     * joined with commas.
     */
    private ArrayList<Integer> selectedReasonIds;
    private ArrayList<String> selectedReasonTexts;
    /**
     * A submit counts as successful only when the server status equals exactly "success".
     */
    private final String successStatus = "success";

    public GoldRatingModel(Bundle arguments, GoldRatingModelListener listener) {
        api = RetrofitServiceFactory.create(FeedbackApi.class);
        // arguments is not declared in this class, so it is the field inherited from
        // BasePresenter.
        this.arguments = arguments;
        this.listener = listener;
        selectedReasonIds = new ArrayList<>();
        selectedReasonTexts = new ArrayList<>();
    }

    public void start() {
        initFromBundle();
    }

    private void initFromBundle() {
        // With no bundle, the listener hears onMissingConfig and no request is made.
        if (arguments == null) {
            if (listener != null) {
                listener.onMissingConfig();
            }
            return;
        }

        config = (GoldFeedbackConfig) arguments.getSerializable("feedback_config");
        fetchDetails(config.getFeedbackId());
    }

    /**
     * Reads the config, so it is valid only after start has loaded one.
     */
    int getPreFilledRating() {
        return config.getPreFilledRating();
    }

    private void fetchDetails(int feedbackId) {
        if (listener != null) {
            listener.onFetchStarted();
        }

        // The feedback id is added to the language parameters under the field key the config
        // names.
        Map<String, String> queryParams = NetworkUtils.buildLanguageParamMap();
        queryParams.put(config.getFeedbackFieldKey(), String.valueOf(feedbackId));

        Call<GoldFeedbackDetails.Container> objectCall = api.getFeedbackDetails(config.getGetPageDetailsPath(), queryParams);
        objectCall.enqueue(new ApiCallback<GoldFeedbackDetails.Container>() {

            @Override
            public void onResponseImpl(Call<GoldFeedbackDetails.Container> call, Response<GoldFeedbackDetails.Container> response) {
                // An HTTP error, an empty body or a missing inner response is treated as a failure
                // by passing a bare Throwable to onFailure.
                if (!response.isSuccessful() || response.body() == null || response.body().getResponse() == null) {
                    onFailure(call, new Throwable());
                    return;
                }

                // details is stored before onDetailsLoaded so the getters the listener calls
                // already see the new data.
                details = response.body().getResponse();
                if (listener != null) {
                    listener.onDetailsLoaded();
                }
            }

            @Override
            public void onFailureImpl(Call<GoldFeedbackDetails.Container> call, Throwable t) {
                if (listener != null) {
                    listener.onFetchFailed();
                }
            }
        });
    }

    void submitFeedback(int rating, String feedbackText) {
        if (listener != null) {
            listener.onSubmitStarted();
        }

        // Append all the selected reason id's
        StringBuilder reasonIds = new StringBuilder();
        // The counter adds a comma before every id except the first: ids [3, 7, 12] give "3,7,12",
        // and an empty list gives "", which is still sent under the reason key.
        int i = 0;
        if (!ListUtils.isEmpty(selectedReasonIds)) {
            for (int reasonId : selectedReasonIds) {
                if (i != 0) {
                    reasonIds.append(",").append(reasonId);
                } else {
                    reasonIds.append(reasonId);
                }
                i++;
            }
        }

        // Build parameters
        HashMap<String, String> params = new HashMap<>();
        params.put(config.getFeedbackFieldKey(), String.valueOf(config.getFeedbackId()));

        // When the config turns rating off, the rating argument is ignored.
        if (config.getShouldPostRating()) {
            params.put(config.getRatingFieldKey(), String.valueOf(rating));
        }

        params.put(config.getReasonFieldKey(), reasonIds.toString());
        params.put(config.getMessageFieldKey(), feedbackText);

        // The language parameters are passed separately from the form fields.
        Call<FeedbackResponse.FeedbackEnvelope> call = api.postFeedback(config.getPostFeedbackPath(), params,
                NetworkUtils.buildLanguageParamMap());
        call.enqueue(new ApiCallback<FeedbackResponse.FeedbackEnvelope>() {

            @Override
            public void onResponseImpl(Call<FeedbackResponse.FeedbackEnvelope> call, Response<FeedbackResponse.FeedbackEnvelope> response) {
                // Success needs an HTTP success, a body, an inner response and a status equal to
                // "success"; a status of "Success" or "" takes the failure path.
                if (!response.isSuccessful() || response.body() == null || response.body().getResponse() == null || TextUtils.isEmpty(response.body().getResponse().getStatus())
                        || !successStatus.equals(response.body().getResponse().getStatus())) {
                    onFailure(call, new Throwable());
                    return;
                }
                if (listener != null) {
                    // The message and aerobar values are passed as received; the view model
                    // replaces an empty message with the app's thank-you string.
                    listener.onSubmitSucceeded(response.body().getResponse().getMessage(), response.body().getResponse().getAerobarResponse());
                }
            }

            @Override
            public void onFailureImpl(Call<FeedbackResponse.FeedbackEnvelope> call, Throwable t) {
                if (listener != null) {
                    listener.onSubmitFailed();
                }
            }
        });
    }

    /**
     * Returns null before details load or after a failed fetch.
     */
    ArrayList<GoldFeedbackReason> getFeedbackReasons() {
        return details != null ? details.getGoldFeedbackReasons() : null;
    }

    /**
     * This getter and the next two return "" instead of null when details are missing or the field
     * is empty.
     */
    String getDisplayText() {
        return details != null && !TextUtils.isEmpty(details.getDisplayText()) ? details.getDisplayText() : "";
    }

    String getFeedbackText() {
        return details != null && !TextUtils.isEmpty(details.getFeedbackText()) ? details.getFeedbackText() : "";
    }

    String getWhatWentWrong() {
        return details != null && !TextUtils.isEmpty(details.getWhatWentWrong()) ? details.getWhatWentWrong() : "";
    }

    void addReasonId(Integer reasonId) {
        // The contains check keeps ids unique, so checking the same reason twice adds it once.
        if (selectedReasonIds != null && !selectedReasonIds.contains(reasonId)) {
            selectedReasonIds.add(reasonId);
        }
    }

    void removeReasonId(Integer reasonId) {
        if (!ListUtils.isEmpty(selectedReasonIds)) {
            // The argument is an Integer, so ArrayList.remove(Object) runs and removes the
            // matching value, not the element at that index.
            selectedReasonIds.remove(reasonId);
        }
    }

    void addReasonText(String reasonText) {
        if (selectedReasonTexts != null && !selectedReasonTexts.contains(reasonText)) {
            selectedReasonTexts.add(reasonText);
        }
    }

    void removeReasonText(String reasonText) {
        if (!ListUtils.isEmpty(selectedReasonTexts)) {
            selectedReasonTexts.remove(reasonText);
        }
    }

    boolean hasSelectedReasons() {
        return !ListUtils.isEmpty(selectedReasonIds);
    }

    public GoldFeedbackConfig getFeedbackConfig() {
        return config;
    }

    /**
     * Requests still in flight complete, but their listener checks skip every callback.
     */
    public void detach() {
        contract = null;
        listener = null;
    }

    @Override
    protected void onAction(String type, Map map) {

    }

    @Override
    protected void onEvent(String eventType, Map map) {

    }

    /**
     * The interface extends ViewContract, so implementers must also provide its methods; the view
     * model does so with empty bodies.
     */
    interface GoldRatingModelListener extends ViewContract {

        void onMissingConfig();

        void onFetchStarted();

        void onFetchFailed();

        void onDetailsLoaded();

        void onSubmitStarted();

        void onSubmitFailed();

        void onSubmitSucceeded(String feedbackMessage, String aerobarResponse);

    }
}
