package com.zomato.android.book.checkavailability.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.R;
import com.zomato.android.book.adapters.TimeslotAdapter;
import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.models.SlotSession;
import com.zomato.android.book.utils.AnalyticsTracker;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.network.Resource;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.zdatakit.callbacks.ValueListener;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.Date;

/**
 * "Book My Table" Check Availability Fragment
 */
public class BookATableCheckAvailabilityFragment extends CheckAvailabilityFragment
        implements CheckAvailabilityFragment.SlotSelectionListener {

    private NitroTextView sessionHeaderText;
    private RecyclerView recyclerView;
    private NitroTextView emptyText;

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        sessionHeaderText = (NitroTextView) rootView.findViewById(R.id.tv_session_header);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_session);
        emptyText = (NitroTextView) rootView.findViewById(R.id.tv_session_empty);
        // Must be set before sessions are observed, since selection callbacks can follow the first
        // availability result.
        slotSelectionListener = this;
        observeSessions();
    }

    @Override
    protected void loadConfig() {
        viewModel.getConfigResponse().observe(this, new Observer<Resource<ConfigResponse>>() {
            @Override
            public void onChanged(Resource<ConfigResponse> response) {
                if (response == null) {
                    handleEmptyConfig();
                    return;
                }
                switch (response.getStatus()) {
                    case LOADING:
                        setProgressVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        setProgressVisibility(View.GONE);
                        break;
                    case SUCCESS:
                        configResponse = response.getData();
                        if (configResponse == null) return;

                        bindConfig(configResponse);

                        // The notice is skipped on an automatic check so the flow is not
                        // interrupted before results arrive.
                        if (configResponse.getRestaurantNotice() != null &&
                                !configResponse.getRestaurantNotice().isEmpty() && !autoCheck) {
                            showRestaurantNotice(configResponse.getRestaurantNotice());
                        }

                        // Prefilled phone details take priority over the restaurant's config
                        // defaults.
                        if (!isPrefilled) {
                            phoneIsoCode = configResponse.getPhoneIsoCode();
                            phoneCountryId = configResponse.getPhoneCountryId();
                            countryFlagUrl = configResponse.getCountryFlagUrl();
                        }

                        // Defaults to 30 days of advance booking when the config omits the value;
                        // a non-numeric value throws from parseInt.
                        int maxIntime = 30;
                        if (configResponse.getMaxAdvanceReservation() != null && !configResponse.getMaxAdvanceReservation().isEmpty()) {
                            maxIntime = Integer.parseInt(configResponse.getMaxAdvanceReservation());
                        }

                        // Without a slot type the pickers are left unset and the progress
                        // indicator stays visible.
                        if (configResponse.getSlotType() == null) return;

                        slotPicker.setMinPartySize(configResponse.getDefaultMinPartySize());
                        slotPicker.setMaxPartySize(configResponse.getDefaultMaxPartySize());
                        slotPicker.setMaxAdvanceDays(maxIntime);
                        setupPickers();
                        setProgressVisibility(View.GONE);

                        // Runs only after setupPickers so the automatic check uses the configured
                        // party size and date limits.
                        if (autoCheck) {
                            checkAvailability(true);
                        }
                        break;
                }
            }
        });
        viewModel.fetchConfig(Integer.toString(restaurant.getId()));
    }

    private void observeSessions() {
        viewModel.getAvailabilityResponse().observe(this, new Observer<Resource<CheckAvailabilityResponse>>() {
            @Override
            public void onChanged(Resource<CheckAvailabilityResponse> response) {
                if (response == null) {
                    handleEmptyResponse(CheckAvailabilityCallType.SESSION);
                    return;
                }

                switch (response.getStatus()) {
                    case LOADING:
                        setProgressVisibility(View.VISIBLE);
                        // The translucent overlay is used only for a fresh form, not for a
                        // prefilled one.
                        if (!isPrefilled) {
                            containerView.setBackgroundColor(getResources().getColor(R.color.color_white_with_alpha));
                        }
                        isRequestComplete = false;
                        break;

                    case ERROR:
                        setProgressVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        timeSlotsLayout.setVisibility(View.GONE);
                        setRetryVisible(true);
                        availabilityRequestPending = false;
                        isRequestComplete = true;
                        break;

                    case SUCCESS:
                        setProgressVisibility(View.GONE);
                        CheckAvailabilityResponse availabilityResponse = response.getData();

                        // A null body is handled the same as an empty slot list.
                        partySlots = availabilityResponse != null ? availabilityResponse.getPartyslots() : null;
                        if (partySlots == null || partySlots.isEmpty()) {
                            partySlotsLayout.setVisibility(View.GONE);
                            noSlotsLayout.setVisibility(View.VISIBLE);
                            // Returns without clearing availabilityRequestPending or
                            // isRequestComplete, so both keep the values set during loading.
                            return;
                        }

                        // Only the first slot whose size equals selectedPartySize is selected;
                        // with no match nothing is selected.
                        for (int i = 0; i < partySlots.size(); i++) {
                            if (partySlots.get(i).getSize().equals(selectedPartySize)) {
                                selectPartySlot(partySlots.get(i));
                                break;
                            }
                        }

                        availabilityRequestPending = false;
                        isRequestComplete = true;
                        break;
                }
            }
        });
    }

    protected void onSecondaryClick() {
        sessionHeaderText.setVisibility(View.VISIBLE);
        // With no config the empty check is skipped, and getSlotSessions below then runs on a null
        // configResponse.
        if (configResponse != null &&
                (configResponse.getSlotSessions() == null || configResponse.getSlotSessions().isEmpty())) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        // The layout manager and adapter need a context, so nothing is bound once the fragment is
        // detached.
        if (getContext() == null) return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new TimeslotAdapter(configResponse.getSlotSessions(),
                new ValueListener() {
                    @Override
                    public void onValueChanged(Object o) {
                        hideResultViews();
                        showTimeSlots(false);
                        SlotSession slot = (SlotSession) o;
                        slotSessionId = slot.getSlotSessionId();
                        AnalyticsTracker.trackSessionSelected(restaurant, "collectionsPage", slot.getSlotSessionName(), trackingSource);
                        makeAvailabilityCall(CheckAvailabilityCallType.SESSION);
                    }
                }));
    }


    @Override
    public void onDateSelected(Date date) {
        // Null dates are ignored. The date is stored as dd/MM/yyyy, e.g. 5 March 2024 becomes
        // "05/03/2024".
        if (date != null) {
            selectedDateString = DateFormatter.format(
                    "dd/MM/yyyy", date);
            partySlots = slotPicker.getPartySlots();
            refreshAvailability();
        }
    }

    @Override
    public void onPartySlotSelected(PartySlot partySlot) {
        hideResultViews();
        onSecondaryClick();
    }

    @Override
    public void onDealSlotSelected(DealSlot dealSlot) {
        slotPicker.setDealSlot(dealSlot);
        onDealSlotUpdated();
    }

    @Override
    protected void onCheckAvailabilityClicked() {
        // The user details form is shown first only when details are required and not yet entered.
        if (userDetailsEntered || !userDetailsRequired) {
            checkAvailability(true);
        } else {
            showUserDetailsForm();
        }
    }

    @Override
    protected void onProceedClicked() {
        // The "modify" flag in bookingExtras decides between changing an existing booking and
        // creating a new one.
        if (bookingExtras.getBoolean("modify")) {
            modifyBooking();
        } else {
            makeBooking();
        }
    }

    /**
     * Also hides this fragment's session header and list, which the base reset does not know
     * about.
     */
    @Override
    protected void resetViews() {
        super.resetViews();
        sessionHeaderText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides every result panel so that only one outcome can be visible at once.
     */
    private void hideResultViews() {
        errorLayout.setVisibility(View.GONE);
        timeSlotsLayout.setVisibility(View.GONE);
        dealSlotsLayout.setVisibility(View.GONE);
        showTimeSlots(false);
    }

    @Override
    public boolean onBackPressed() {
        KeyboardPadder.hideKeyboard(getActivity());
        return false;
    }
}
