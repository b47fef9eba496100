package com.zomato.android.book.checkavailability.fragments;

import android.text.TextUtils;

import com.zomato.android.book.api.BookingApi;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.DiningOption;
import com.zomato.android.book.models.DiningPreference;
import com.zomato.android.book.models.QuestionInfo;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the restaurant's dining-preference questions for the picked date and time, and keeps the
 * options the user chose (the server's preselected ones until the user picks).
 */
public class DiningPreferencePresenter {

    private final DiningPreferenceListener listener;
    private DiningPreference diningPreference;
    private ArrayList<String> selectedOptionIds = new ArrayList<>();
    private Call<DiningPreference.Container> call;

    public DiningPreferencePresenter(DiningPreferenceListener listener) {
        this.listener = listener;
    }

    /**
     * A booking being changed sends its order id; a new booking sends 0.
     */
    public void fetchDiningPreferences(BookingDetails bookingDetails, String date, String time, int resId) {
        // The earlier request is cancelled so its answer can't overwrite the one for the new date
        // and time; its cancel is then dropped in onFailureImpl.
        if (call != null) {
            call.cancel();
        }
        // An order id that is empty or not a number sends 0, the same as a new booking.
        int orderId = 0;
        if (bookingDetails != null && !TextUtils.isEmpty(bookingDetails.getOrderId())) {
            try {
                orderId = Integer.parseInt(bookingDetails.getOrderId());
            } catch (NumberFormatException ignored) {
            }
        }
        call = RetrofitServiceFactory.create(BookingApi.class)
                .fetchDiningPreferences(resId, date, time, orderId, NetworkUtils.buildLanguageParamMap());
        call.enqueue(new ApiCallback<DiningPreference.Container>() {
            @Override
            public void onResponseImpl(Call<DiningPreference.Container> call, Response<DiningPreference.Container> response) {
                // A failed status or an empty body takes the failure path; the call isn't
                // cancelled, so the listener hears onDataLoadFailed.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailureImpl(call, null);
                    return;
                }
                diningPreference = response.body().getDiningPreference();
                // Every load replaces the user's picks with the server's preselected ones; with no
                // preference or no preselected list, nothing is picked.
                selectedOptionIds = new ArrayList<>();
                if (diningPreference != null && diningPreference.getPreselectedOptionList() != null) {
                    for (Integer optionId : diningPreference.getPreselectedOptionList()) {
                        selectedOptionIds.add(String.valueOf(optionId));
                    }
                }
                // onDataLoaded comes before onOptionsUpdated.
                listener.onDataLoaded();
                listener.onOptionsUpdated();
            }

            @Override
            public void onFailureImpl(Call<DiningPreference.Container> call, Throwable t) {
                if (call != null && call.isCanceled()) {
                    return;
                }
                listener.onDataLoadFailed();
            }
        });
    }

    public boolean getHasQuestions() {
        // True only when there is at least one question.
        return diningPreference != null && diningPreference.getQuestionInfoArrayList() != null
                && !diningPreference.getQuestionInfoArrayList().isEmpty();
    }

    public DiningPreference getDiningPreference() {
        return diningPreference;
    }

    public ArrayList<String> getSelectedOptionIds() {
        return selectedOptionIds;
    }

    public void setSelectedOptionIds(ArrayList<String> selectedOptionIds) {
        // Null becomes an empty list so later contains checks don't throw; any other list is kept
        // as given, not copied.
        this.selectedOptionIds = selectedOptionIds == null ? new ArrayList<String>() : selectedOptionIds;
    }

    /**
     * The chosen options' descriptions, joined with ", ".
     */
    public String getSelectedOptionsText() {
        ArrayList<String> texts = new ArrayList<>();
        if (getHasQuestions()) {
            for (QuestionInfo question : diningPreference.getQuestionInfoArrayList()) {
                List<DiningOption> options = question.getDiningOptionList();
                if (options == null) {
                    continue;
                }
                for (DiningOption option : options) {
                    // Picks are held as strings, so option id 7 matches "7".
                    if (selectedOptionIds.contains(String.valueOf(option.getOptionId()))) {
                        texts.add(option.getOptionDesc());
                    }
                }
            }
        }
        // An empty string when nothing is picked; picks "Window" and "Outdoor" give "Window,
        // Outdoor".
        return TextUtils.join(", ", texts);
    }

    public interface DiningPreferenceListener {
        void onOptionsUpdated();

        void onStart2();

        void onPreUnlock();

        void onDataLoaded();

        void onDataLoadFailed();

        void onResume2();

        void onStop();
    }
}
