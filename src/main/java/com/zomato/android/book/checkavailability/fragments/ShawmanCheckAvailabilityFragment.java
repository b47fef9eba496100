/*
 * Runs a booking availability screen where dates and the party-size range come from the booking
 * config, and time slots come from a separate request made per session. After config succeeds, the
 * party limits and the maximum advance days go into slotManager, the date list is built, and a
 * modified booking has its earlier selection restored. Choosing a session stores slotSession and
 * sessionId and triggers the SESSION request; its result is matched to partySize to fill the time
 * slots. Later changes to date or party reload the sessions only once a session exists, and Next
 * either opens the details step or shows the booking progress sheet, whose completion submits the
 * booking.
 */
package com.zomato.android.book.checkavailability.fragments;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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

public class ShawmanCheckAvailabilityFragment extends CheckAvailabilityFragment implements CheckAvailabilityFragment.SlotSelectionListener {

    /**
     * These session views are looked up in onFragmentViewReady and are shown by onSecondaryClick
     * and hidden by resetDealSelection.
     */
    private NitroTextView sessionHeader;
    private RecyclerView sessionList;
    private NitroTextView sessionEmpty;

    @Override
    public void onFragmentViewReady(View rootView, Bundle savedInstanceState) {
        super.onFragmentViewReady(rootView, savedInstanceState);
        sessionHeader = (NitroTextView)rootView.findViewById(R.id.tv_session_header);
        sessionList = (RecyclerView) rootView.findViewById(R.id.rv_session);
        sessionEmpty = (NitroTextView)rootView.findViewById(R.id.tv_session_empty);
        slotSelectionListener = this;

        // Only the observer is registered here; the session request is made later by
        // loadSessionSlots.
        observeAvailability();
    }

    @Override
    protected void loadBookingData() {
        // On SUCCESS the config handler sets up slotManager and the date list; on LOADING it shows
        // the loader, and on ERROR it hides it.
        viewModel.getBookingConfig().observe(this, new Observer<Resource<ConfigResponse>>() {
            @Override
            public void onChanged(Resource<ConfigResponse> resource) {
                handleConfig(resource);
            }

            public void handleConfig(Resource<ConfigResponse> resource) {
                if (resource == null) {
                    showNoContent();
                    return;
                }

                switch (resource.getStatus()) {
                    case LOADING:
                        setLoaderVisibility(VISIBLE);
                        break;
                    case SUCCESS:
                        config = resource.getData();
                        if (config == null) {
                            return;
                        }
                        saveUserFromConfig(config);
                        if (config.getRestaurantNotice() != null && !config.getRestaurantNotice()
                                .isEmpty() && !isModify) {
                            showResNotice(config.getRestaurantNotice());
                        }
                        // Phone fields are copied from config only for a new booking, so a
                        // modified booking keeps the values it already has.
                        if (!isModify) {
                            isdCode = config.getPhoneIsoCode();
                            countryId = config.getPhoneCountryId();
                            countryFlag = config.getCountryFlagUrl();
                        }

                        // Defaults to 30 days when config gives no value or an empty one;
                        // otherwise Integer.parseInt is used, so "14" gives 14 and a non-numeric
                        // string throws NumberFormatException.
                        int maxAdvanceDays = 30;
                        if (config.getMaxAdvanceReservation() != null && !config.getMaxAdvanceReservation()
                                .isEmpty()) {
                            maxAdvanceDays = Integer.parseInt(config.getMaxAdvanceReservation());
                        }

                        // A null slot type returns before slotManager is set up, which leaves the
                        // dates unbuilt and the loader as it was.
                        if (config.getSlotType() == null){
                            return;
                        }

                        slotManager.setMinPartySize(config.getDefaultMinPartySize());
                        slotManager.setMaxPartySize(config.getDefaultMaxPartySize());
                        slotManager.setMaxAdvanceDays(maxAdvanceDays);
                        populateDateSlotsSimple();
                        setLoaderVisibility(GONE);

                        // The earlier selection is restored only after the date slots are
                        // populated.
                        if (isModify) {
                            restoreBookingSelection();
                        }
                        break;
                    case ERROR:
                        setLoaderVisibility(GONE);
                        break;
                }
            }
        });
        viewModel.getBookingConfig(Integer.toString(bookingItem.getId()));
    }

    /**
     * Turns the session response into party and time choices for the current partySize, or into
     * the no-slots state on error.
     */
    private void observeAvailability() {
        viewModel.getSessionAvailability().observe(this, new Observer<Resource<CheckAvailabilityResponse>>() {
            @Override
            public void onChanged(Resource<CheckAvailabilityResponse> resource) {
                handleAvailability(resource);
            }

            public void handleAvailability(Resource<CheckAvailabilityResponse> resource) {
                if (resource == null) {
                    // A null resource shows the SESSION error state and leaves the loader
                    // unchanged.
                    showErrorState(CheckAvailabilityCallType.SESSION);
                    return;
                }
                switch (resource.getStatus()) {
                    case SUCCESS:
                        setLoaderVisibility(GONE);
                        CheckAvailabilityResponse response = resource.getData();
                        if (response == null) return;
                        // partySlots is replaced with the response's list, and the selection
                        // handlers later read from it.
                        partySlots = response.getPartyslots();

                        if (partySlots == null || partySlots.isEmpty()) {
                            guestRecycler.setVisibility(GONE);
                            guestEmpty.setVisibility(VISIBLE);
                            return;
                        }

                        // Only the first party slot whose size equals partySize fills the time
                        // slots, and Next stays disabled until a deal is picked; if none matches,
                        // no times are filled, yet the no-slots view is still hidden.
                        for (int i = 0; i < partySlots.size(); i++) {
                            if (partySlots.get(i).getSize().equals(partySize)) {
                                setNextEnabled(false);
                                populateTimeSlotsForBooking(partySlots.get(i));
                                break;
                            }
                        }
                        setNoSlotsVisible(false);
                        isFetching = false;
                        isLoadComplete = true;
                        break;
                    case ERROR:
                        // On error the guest list stays visible, while the times are hidden and
                        // the no-slots view is shown.
                        setLoaderVisibility(GONE);
                        guestRecycler.setVisibility(VISIBLE);
                        timeRecycler.setVisibility(GONE);
                        setNoSlotsVisible(true);
                        setNextEnabled(false);
                        isFetching = false;
                        isLoadComplete = true;
                        break;
                    case LOADING:
                        setLoaderVisibility(VISIBLE);
                        // The background is tinted only for a new booking, and isLoadComplete is
                        // reset until the result arrives.
                        if (!isModify) {
                            contentContainer.setBackgroundColor(getResources().getColor(R.color.color_white_with_alpha));
                        }
                        isLoadComplete = false;
                        break;
                }
            }
        });
    }

    /**
     * Shows the session picker as a horizontal list built from config's slot sessions, with the
     * empty view used when there are none.
     */
    protected void onSecondaryClick() {
        sessionHeader.setVisibility(VISIBLE);
        // The empty view is used when config is not loaded yet or has no sessions.
        if (config == null || config.getSlotSessions() == null || config.getSlotSessions().isEmpty()) {
            sessionList.setVisibility(GONE);
            sessionEmpty.setVisibility(VISIBLE);
            return;
        }
        sessionList.setVisibility(VISIBLE);
        sessionEmpty.setVisibility(GONE);
        // The visibility changes above still apply when there is no context; only the adapter
        // setup is skipped.
        if (getContext() == null)
            return;

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        sessionList.setLayoutManager(llm);
        sessionList.setHasFixedSize(true);
        // Picking a session clears the slot views and disables Next, then stores the session and
        // its id and requests its slots.
        ValueListener listener = new ValueListener() {
            @Override
            public void onValueChanged(Object data) {
                hideSlotViews();
                setNextEnabled(false);

                slotSession = (SlotSession) data;
                sessionId = slotSession.getSlotSessionId();
                loadSessionSlots();
            }
        };
        sessionList.setAdapter(new TimeslotAdapter(config.getSlotSessions(), listener));
    }

    private void loadSessionSlots() {
        // The event is tracked with the session name before the SESSION availability request is
        // made.
        AnalyticsTracker.trackEvent(bookingItem, "collectionsPage", slotSession.getSlotSessionName(), screenName);
        checkAvailability(CheckAvailabilityCallType.SESSION);
    }

    @Override
    public void onDateSelected(Date date) {
        if (date == null) {
            return;
        }
        dateString = DateFormatter.format("dd/MM/yyyy", date);
        partySlots = slotManager.getPartySlotsForDate(date);
        if (partySize < 0) {
            populateGuestSlotsSimple();
            return;
        }
        if (slotSession == null) {
            return;
        }
        loadSessionSlots();
    }

    @Override
    public void onPartySelected(PartySlot slot) {
        hideSlotViews();
        if (slotSession == null) {
            onSecondaryClick();
            return;
        }
        if (partySize > 0) {
            loadSessionSlots();
        }
    }

    @Override
    public void onDealSelected(DealSlot slot) {
        slotManager.selectDealSlot(slot);
        enableNextButton();
    }

    @Override
    protected void onNextClicked() {
        if (!hasCompleteDetails) {
            proceedToDetails(true);
            return;
        }
        showBookingProgressSheet();
    }

    @Override
    protected void onProgressComplete() {
        if (fragmentArgs.getBoolean("modify")) {
            submitModifyBooking();
        } else {
            submitNewBooking();
        }
    }

    @Override
    protected void resetDealSelection() {
        super.resetDealSelection();
        sessionHeader.setVisibility(GONE);
        sessionList.setVisibility(GONE);
    }

    /**
     * Hides the guest and time lists and the time empty view, and disables Next.
     */
    protected void hideSlotViews() {
        guestRecycler.setVisibility(GONE);
        timeRecycler.setVisibility(GONE);
        timeEmpty.setVisibility(GONE);
        setNextEnabled(false);
    }

    @Override
    public boolean isBackPressHandled() {
        KeyboardPadder.hideKeyboard(getActivity());
        return false;
    }
}
