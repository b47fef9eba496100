/*
 * Runs a booking availability screen whose dates come from a single date-slot availability
 * request, with party sizes and times then filled in from the chosen date. onFragmentViewReady
 * shows the loader, registers this fragment as the date and slot listener, starts observing date
 * slots and requests them, while loadBookingData observes and requests the booking config on its
 * own. The two requests share the loader, so configLoading and availabilityLoading let it hide
 * only when neither is in flight. When an existing booking is modified, slotPending marks that its
 * earlier party size and time must be re-selected once slots arrive, and selectSlots clears it.
 */
package com.zomato.android.book.checkavailability.fragments;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zomato.android.book.adapters.DealSlotAdapter;
import com.zomato.android.book.adapters.GuestAdapter;
import com.zomato.android.book.checkavailability.CheckAvailabilityMapper;
import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.MedioDataModel;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.network.Resource;
import com.zomato.ui.android.dialogs.ZBlurDialogFragment;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.Date;
import java.util.List;

public class MedioCheckAvailabilityFragment extends CheckAvailabilityFragment implements CheckAvailabilityFragment.DateSelectionListener, CheckAvailabilityFragment.SlotSelectionListener {

    /**
     * Each flag is set true on its request's LOADING state and false on its result, and
     * hideLoadingIfIdle needs both false before it hides the loader.
     */
    private boolean configLoading, availabilityLoading;
    /**
     * True while a modified booking's earlier party size and time still have to be re-selected;
     * selectSlots sets it back to false after one attempt.
     */
    private boolean slotPending;

    @Override
    public void onFragmentViewReady(View rootView, Bundle savedInstanceState) {
        // Taken from isModify before the parent setup runs, so the flag already holds its value
        // for the rest of setup.
        slotPending = isModify;
        super.onFragmentViewReady(rootView, savedInstanceState);
        // The loader is shown at once and is hidden by hideLoadingIfIdle after both requests
        // settle.
        loaderLayout.setVisibility(VISIBLE);
        dateSelectionListener = this;
        slotSelectionListener = this;
        // Observation of date slots starts before the DATESLOTS request is issued.
        observeDateSlots();
        checkAvailability(CheckAvailabilityCallType.DATESLOTS);
    }

    @Override
    protected void loadBookingData() {
        // On LOADING the config handler raises configLoading; on SUCCESS it stores config and
        // saves the user, then clears the flag and tries to hide the loader.
        viewModel.getBookingConfig().observe(this, new Observer<Resource<ConfigResponse>>() {
            @Override
            public void onChanged(Resource<ConfigResponse> resource) {
                handleConfig(resource);
            }

            public void handleConfig(Resource<ConfigResponse> resource) {
                // A null resource shows the no-content state and clears configLoading.
                if (resource == null) {
                    configLoading = false;
                    showNoContent();
                    return;
                }
                switch (resource.getStatus()) {
                    case LOADING:
                        setLoaderVisibility(VISIBLE);
                        configLoading = true;
                        break;
                    case SUCCESS:
                        config = resource.getData();
                        if (config == null) {
                            return;
                        }
                        saveUserFromConfig(config);
                        // The restaurant notice appears only for a new booking and only when the
                        // notice is non-empty.
                        if (config.getRestaurantNotice() != null && !config.getRestaurantNotice()
                                .isEmpty() && !isModify) {
                            showResNotice(config.getRestaurantNotice());
                        }
                        // While a slot is pending, the phone fields already held are kept rather
                        // than overwritten by the bookingItem config.
                        if (!slotPending) {
                            isdCode = config.getPhoneIsoCode();
                            countryId = config.getPhoneCountryId();
                            countryFlag = config.getCountryFlagUrl();
                        }
                        configLoading = false;
                        hideLoadingIfIdle();
                        // In modify mode the earlier booking selection is restored after config
                        // and the phone fields are set.
                        if (isModify) {
                            restoreBookingSelection();
                        }
                        break;
                    case ERROR:
                        setLoaderVisibility(GONE);
                        // ERROR hides the loader directly, without checking whether availability
                        // is still loading.
                        configLoading = false;
                        break;
                }
            }
        });
        // The config request is keyed by the booking item's id, passed as a decimal string.
        viewModel.getBookingConfig(Integer.toString(bookingItem.getId()));
    }

    @Override
    protected void onProgressComplete() {
        // Method is not used in Medio Flow.
    }

    /**
     * Handles every state of the date-slot response: it fills slotManager and the date list,
     * fetches dining preferences, and re-applies a pending selection.
     */
    private void observeDateSlots() {
        viewModel.getDateSlotsAvailability().observe(this, new Observer<Resource<CheckAvailabilityResponse>>() {
            @Override
            public void onChanged(Resource<CheckAvailabilityResponse> resource) {
                handleAvailability(resource);
            }

            public void handleAvailability(Resource<CheckAvailabilityResponse> resource) {
                // A null resource shows the DATESLOTS error state and clears availabilityLoading.
                if (resource == null) {
                    showErrorState(CheckAvailabilityCallType.DATESLOTS);
                    availabilityLoading = false;
                    return;
                }
                CheckAvailabilityResponse response = resource.getData();
                switch (resource.getStatus()) {
                    case SUCCESS:
                        availabilityLoading = false;
                        // The flag is cleared and the loader check runs before the null-data
                        // check, so a SUCCESS with no data still lets the loader hide.
                        hideLoadingIfIdle();
                        if (response == null) return;
                        dateHeader.setVisibility(VISIBLE);

                        // With no dates, only the empty view is shown, and the method returns
                        // before slotManager or the fetch flags change.
                        if (response.getDateSlots() == null || response.getDateSlots().isEmpty()) {
                            dateEmpty.setVisibility(VISIBLE);
                            dateRecycler.setVisibility(GONE);
                            return;
                        }
                        dateEmpty.setVisibility(GONE);
                        dateRecycler.setVisibility(VISIBLE);
                        // slotManager keeps the dates and the party-size range, and onDateSelected
                        // later reads each date's party slots from it.
                        slotManager.setDateSlots(response.getDateSlots());
                        slotManager.setMinPartySize(response.getMinPartySize());
                        slotManager.setMaxPartySize(response.getMaxPartySize());
                        showSnippetPopup(response.getPopupData());
                        populateDateSlots();
                        // While a selection is pending, the date adapter is set to position -1 so
                        // that no date shows as selected before the restore runs.
                        if (slotPending) {
                            if (dateRecycler.getAdapter() != null) {
                                ((com.zomato.android.book.adapters.DateAdapter) dateRecycler.getAdapter()).setSelectedPosition(-1);
                            }
                        }
                        // Dining preferences are fetched using whatever dateString and
                        // selectedTime are set at this point.
                        diningPresenter.fetchDiningPreferences(bookingDetails, dateString, selectedTime, bookingItem.getId());
                        if (slotPending) {
                            restoreBookingSelection();
                        }
                        isFetching = false;
                        isLoadComplete = true;
                        break;
                    case ERROR:
                        availabilityLoading = false;
                        hideLoadingIfIdle();
                        if (response == null) return;
                        // An error whose status is "missing_params", in any letter case, shows no
                        // error state, while any other status shows the DATESLOTS error; the fetch
                        // flags are updated either way.
                        if ("missing_params".equalsIgnoreCase(response.getStatus()) == false) {
                            showErrorState(CheckAvailabilityCallType.DATESLOTS);
                            availabilityLoading = false;
                        }
                        isFetching = false;
                        isLoadComplete = true;
                        break;
                    case LOADING:
                        // LOADING hides the party and time views and marks a fetch in progress.
                        hideSlotViews();
                        setLoaderVisibility(VISIBLE);
                        isFetching = true;
                        availabilityLoading = true;
                        break;
                }
            }
        });
    }

    /**
     * For example, a config SUCCESS that arrives while availability is still LOADING leaves the
     * loader visible until availability settles.
     */
    private void hideLoadingIfIdle() {
        if (!availabilityLoading && !configLoading)
            setLoaderVisibility(GONE);
    }

    // Re-selects the pending party size and time slot once the slots are loaded.
    private void selectSlots() {
        // Returns at once unless a modified booking's selection is pending.
        if (!slotPending) {
            return;
        }
        // -1 means no party slot matched yet; the first slot whose size equals the booked party
        // size is marked with status 1 and pushed to the guest adapter.
        int partyIndex = -1;
        for (int i = 0; i < partySlots.size(); i++) {
            if (partySlots.get(i).getSize().equals(bookingDetails.getPartySize())) {
                partyIndex = i;
                partySlots.get(i).setStatus(1);
                ((GuestAdapter) guestRecycler.getAdapter()).updateParties(i, null, partySlots);
                break;
            }
        }
        if (partyIndex != -1) {
            PartySlot selectedPartySlot = partySlots.get(partyIndex);
            // The guest listener is called as if the user had picked the slot, and the list then
            // scrolls to put it first.
            guestChangeListener.onValueChanged(selectedPartySlot);
            ((LinearLayoutManager) guestRecycler.getLayoutManager()).scrollToPositionWithOffset(partyIndex, 0);

            // Deal times are matched as "HH:mm:ss" strings built from selectedDate; for example,
            // 19:30 becomes "19:30:00".
            String dealTime = DateFormatter.format("HH:mm:ss", selectedDate);
            // -1 means no deal time matched.
            int dealIndex = -1;
            // The loop condition checks for a null deal list on each pass, so a party slot with no
            // deals is skipped.
            for (int i = 0; selectedPartySlot.getDealSlots() != null && i < selectedPartySlot.getDealSlots().size(); i++) {
                if (selectedPartySlot.getDealSlots().get(i).getTime().equals(dealTime)) {
                    dealIndex = i;
                    DealSlot slot = selectedPartySlot.getDealSlots().get(i);
                    slot.setStatus(1);
                    // The same slot object is removed and put back at index i, so the list keeps
                    // its order and size.
                    selectedPartySlot.getDealSlots().remove(i);
                    selectedPartySlot.getDealSlots().add(i, slot);
                    ((DealSlotAdapter) timeRecycler.getAdapter()).updateDeals(i, dealKey, selectedPartySlot);
                    break;
                }
            }
            if (dealIndex != -1) {
                // The matched deal goes to the time listener as a user pick would, and the time
                // list scrolls to it.
                timeChangeListener.onValueChanged(selectedPartySlot.getDealSlots().get(dealIndex));
                ((LinearLayoutManager) timeRecycler.getLayoutManager()).scrollToPositionWithOffset(dealIndex, 0);
            }
        }
        // Cleared whether or not a party or time matched, so re-selection is tried only once.
        slotPending = false;
    }

    @Override
    public void onPartySelected(PartySlot slot) {
        guestRecycler.setVisibility(VISIBLE);
        if (slot.getDealSlots() == null || slot.getDealSlots().isEmpty()) {
            setNoSlotsVisible(true);
        } else {
            setNoSlotsVisible(false);
            timeRecycler.setVisibility(VISIBLE);
        }
        if (!Strings.isBlank(selectedTime)) {
            enableNextButton();
        }
    }

    @Override
    public void onDealSelected(DealSlot slot) {
        if (partySize < 1) {
            setNextEnabled(false);
        } else {
            enableNextButton();
        }
    }

    @Override
    public void onDateSelected(Date date) {

    }

    @Override
    protected void onNextClicked() {
        if (!hasCompleteDetails) {
            proceedToDetails(true);
            return;
        }
        if (fragmentArgs.getBoolean("modify")) {
            submitModifyBooking();
        } else {
            submitNewBooking();
        }
    }

    @Override
    public boolean isBackPressHandled() {
        KeyboardPadder.hideKeyboard(getActivity());
        return false;
    }

    @Override
    public void onDateSelected(MedioDataModel dataModel) {
        if (dataModel != null) {
            dateString = DateFormatter.format("dd/MM/yyyy", dataModel.getDate());
            partySlots = slotManager.getPartySlotsForDate(dataModel.getDate());
        }
        hideSlotViews();
        if (partySlots == null || partySlots.isEmpty()) {
            return;
        }
        // Times are filled from the first party slot, and then any pending selection is applied
        // over them.
        populateTimeSlots(partySlots.get(0));
        selectSlots();
    }

    /**
     * A popup is shown only when the snippet list is non-empty and the mapper turns it into at
     * least one item.
     */
    private void showSnippetPopup(CheckAvailabilityResponse.SnippetPopup snippetPopup) {
        if (snippetPopup == null ||
                snippetPopup.snippetResponseData == null ||
                snippetPopup.snippetResponseData.size() <= 0) return;
        List<UniversalRvData> items = new CheckAvailabilityMapper().buildItems(snippetPopup.snippetResponseData);
        if (items.size() <= 0)
            return;
        ZBlurDialogFragment fragment = ZBlurDialogFragment.newInstance(items);
        fragment.show(getChildFragmentManager(), "ZBlurDialogFragment");
    }
}
