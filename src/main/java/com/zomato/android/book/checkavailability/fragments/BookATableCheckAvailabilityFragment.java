/*
 * Table booking availability screen that extends CheckAvailabilityFragment and serves as its own
 * slot selection listener. Once the view is ready it binds the session views and starts observing
 * session availability. loadBookingData observes the booking config, applies its party size and
 * advance-day limits to slotManager, builds the date slots and, when modifying, restores the
 * earlier selection. Choosing a date rebuilds the guest slots, choosing a party lists the config's
 * sessions, and choosing a session starts an availability check whose result fills the time slots
 * for the current party size. Next shows the progress sheet or goes to details, and completing
 * progress submits either a new or a modified booking.
 */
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

    /**
     * Shown by onSecondaryClick and hidden again by resetDealSelection.
     */
    private NitroTextView sessionHeaderText;
    private RecyclerView recyclerView;
    private NitroTextView emptyText;

    @Override
    public void onFragmentViewReady(View view, Bundle savedInstanceState) {
        super.onFragmentViewReady(view, savedInstanceState);
        // These lookups use the inherited rootView and run after super.onFragmentViewReady.
        sessionHeaderText = (NitroTextView) rootView.findViewById(R.id.tv_session_header);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_session);
        emptyText = (NitroTextView) rootView.findViewById(R.id.tv_session_empty);
        // Registers this fragment as the inherited slotSelectionListener, whose callbacks it
        // implements below.
        slotSelectionListener = this;
        observeSessions();
    }

    @Override
    protected void loadBookingData() {
        viewModel.getBookingConfig().observe(this, new Observer<Resource<ConfigResponse>>() {
            @Override
            public void onChanged(Resource<ConfigResponse> response) {
                if (response == null) {
                    showNoContent();
                    return;
                }
                switch (response.getStatus()) {
                    case LOADING:
                        setLoaderVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        setLoaderVisibility(View.GONE);
                        break;
                    case SUCCESS:
                        config = response.getData();
                        // Missing data stops here, so after LOADING the loader stays visible.
                        if (config == null) return;

                        saveUserFromConfig(config);

                        // The restaurant notice is shown only for new bookings, never when
                        // modifying.
                        if (config.getRestaurantNotice() != null &&
                                !config.getRestaurantNotice().isEmpty() && !isModify) {
                            showResNotice(config.getRestaurantNotice());
                        }

                        // Prefilled phone details take priority over the bookingItem's config
                        // defaults.
                        if (!isModify) {
                            isdCode = config.getPhoneIsoCode();
                            countryId = config.getPhoneCountryId();
                            countryFlag = config.getCountryFlagUrl();
                        }

                        // Defaults to 30 days. A value of "45" gives 45; a non-numeric, non-empty
                        // string makes parseInt throw NumberFormatException.
                        int maxIntime = 30;
                        if (config.getMaxAdvanceReservation() != null && !config.getMaxAdvanceReservation().isEmpty()) {
                            maxIntime = Integer.parseInt(config.getMaxAdvanceReservation());
                        }

                        // With no slot type, no limits are applied, no date slots are built and
                        // the loader stays as it was.
                        if (config.getSlotType() == null) return;

                        slotManager.setMinPartySize(config.getDefaultMinPartySize());
                        slotManager.setMaxPartySize(config.getDefaultMaxPartySize());
                        slotManager.setMaxAdvanceDays(maxIntime);
                        populateDateSlotsSimple();
                        setLoaderVisibility(View.GONE);

                        // Runs only after populateDateSlotsSimple so the automatic check uses the configured
                        // party size and date limits.
                        if (isModify) {
                            restoreBookingSelection();
                        }
                        break;
                }
            }
        });
        // The booking item id becomes a string (42 becomes "42"), and the result arrives through
        // the observer above.
        viewModel.getBookingConfig(Integer.toString(bookingItem.getId()));
    }

    /**
     * Registered once per view; each session check started from onSecondaryClick reports back
     * through this observer.
     */
    private void observeSessions() {
        viewModel.getSessionAvailability().observe(this, new Observer<Resource<CheckAvailabilityResponse>>() {
            @Override
            public void onChanged(Resource<CheckAvailabilityResponse> response) {
                if (response == null) {
                    showErrorState(CheckAvailabilityCallType.SESSION);
                    return;
                }

                switch (response.getStatus()) {
                    case LOADING:
                        setLoaderVisibility(View.VISIBLE);
                        if (!isModify) {
                            // The translucent background is applied only for new bookings.
                            contentContainer.setBackgroundColor(getResources().getColor(R.color.color_white_with_alpha));
                        }
                        isLoadComplete = false;
                        break;

                    case ERROR:
                        setLoaderVisibility(View.GONE);
                        // On failure it shows the empty time view and the no-slots message, and
                        // marks the fetch as finished.
                        timeEmpty.setVisibility(View.VISIBLE);
                        timeRecycler.setVisibility(View.GONE);
                        setNoSlotsVisible(true);
                        isFetching = false;
                        isLoadComplete = true;
                        break;

                    case SUCCESS:
                        setLoaderVisibility(View.GONE);
                        CheckAvailabilityResponse availabilityResponse = response.getData();

                        // A missing response body is handled the same way as an empty slot list.
                        partySlots = availabilityResponse != null ? availabilityResponse.getPartyslots() : null;
                        if (partySlots == null || partySlots.isEmpty()) {
                            guestRecycler.setVisibility(View.GONE);
                            guestEmpty.setVisibility(View.VISIBLE);
                            // Returns without clearing isFetching or
                            // isLoadComplete, so both keep the values set during loading.
                            return;
                        }

                        // Only the first slot whose size equals partySize is selected;
                        // with no match nothing is selected.
                        for (int i = 0; i < partySlots.size(); i++) {
                            // If partySize is 4 and the slots have sizes 2, 4 and 6, the second
                            // slot fills the time list.
                            if (partySlots.get(i).getSize().equals(partySize)) {
                                populateTimeSlots(partySlots.get(i));
                                break;
                            }
                        }

                        isFetching = false;
                        isLoadComplete = true;
                        break;
                }
            }
        });
    }

    /**
     * Lists the config's slot sessions horizontally. Tapping a session clears the earlier results,
     * stores its id, logs the event and runs a SESSION availability check.
     */
    protected void onSecondaryClick() {
        sessionHeaderText.setVisibility(View.VISIBLE);
        // With no config the empty check is skipped, and getSlotSessions below then runs on a null
        // config.
        if (config != null &&
                (config.getSlotSessions() == null || config.getSlotSessions().isEmpty())) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        // Without a context the list is left visible but gets no layout manager or adapter.
        if (getContext() == null) return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Each call installs a new adapter, replacing any earlier one.
        recyclerView.setAdapter(new TimeslotAdapter(config.getSlotSessions(),
                new ValueListener() {
                    @Override
                    public void onValueChanged(Object value) {
                        hideResultViews();
                        setNoSlotsVisible(false);
                        // The cast assumes the adapter passes a SlotSession as the value.
                        SlotSession slot = (SlotSession) value;
                        sessionId = slot.getSlotSessionId();
                        AnalyticsTracker.trackEvent(bookingItem, "collectionsPage", slot.getSlotSessionName(), screenName);
                        checkAvailability(CheckAvailabilityCallType.SESSION);
                    }
                }));
    }


    @Override
    public void onDateSelected(Date date) {
        if (date != null) {
            // Formats the date as a two-digit day and month and a four-digit year. A null date
            // changes nothing.
            dateString = DateFormatter.format(
                    "dd/MM/yyyy", date);
            // Replaces partySlots with the slots slotManager has for that date, and then rebuilds
            // the guest list from them.
            partySlots = slotManager.getPartySlotsForDate(date);
            populateGuestSlotsSimple();
        }
    }

    @Override
    public void onPartySelected(PartySlot partySlot) {
        // Clears any earlier time results before the session list is shown again.
        hideResultViews();
        onSecondaryClick();
    }

    @Override
    public void onDealSelected(DealSlot dealSlot) {
        // The deal is stored in slotManager before Next is enabled.
        slotManager.selectDealSlot(dealSlot);
        enableNextButton();
    }

    @Override
    protected void onNextClicked() {
        // With complete details it goes straight to the progress sheet; otherwise it opens the
        // details step.
        if (hasCompleteDetails) {
            showBookingProgressSheet();
        } else {
            proceedToDetails(true);
        }
    }

    @Override
    protected void onProgressComplete() {
        // The "modify" flag in fragmentArgs decides between changing an existing booking and
        // creating a new one.
        if (fragmentArgs.getBoolean("modify")) {
            submitModifyBooking();
        } else {
            submitNewBooking();
        }
    }

    @Override
    protected void resetDealSelection() {
        // Runs the superclass reset first, then also hides the session header and list.
        super.resetDealSelection();
        sessionHeaderText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides every time slot view and the no-slots message, so stale results don't show while a new
     * choice loads.
     */
    private void hideResultViews() {
        timeEmpty.setVisibility(View.GONE);
        timeRecycler.setVisibility(View.GONE);
        timeHeader.setVisibility(View.GONE);
        setNoSlotsVisible(false);
    }

    @Override
    public boolean isBackPressHandled() {
        // Hides the keyboard but returns false, so the back press is not consumed here.
        KeyboardPadder.hideKeyboard(getActivity());
        return false;
    }
}
