/*
 * Runs a table-booking availability screen on top of its parent fragment. It loads the booking
 * config, fills the date slots, and asks the view model for party, time and time-slot availability
 * as the user picks a date, party size and time. Each request is observed as a Resource whose
 * LOADING, ERROR or SUCCESS status switches the loader, the empty views, the next button and
 * isLoadComplete. When TableFinderData is in the arguments, the screen selects its date, then its
 * party size, then its time, and each step's listener call starts the next availability request. A
 * "slotlocked" time response either returns the slot to the host activity or calls
 * proceedToDetails(true).
 */
package com.zomato.android.book.checkavailability.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zomato.android.book.R;
import com.zomato.android.book.adapters.DateAdapter;
import com.zomato.android.book.adapters.DealSlotAdapter;
import com.zomato.android.book.adapters.GuestAdapter;
import com.zomato.android.book.checkavailability.fragments.contract.ActivityResultView;
import com.zomato.android.book.data.BookingSlotManager;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.android.book.models.Conditions;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.models.TableFinderData;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.ArrayList;
import java.util.Date;

/**
 * Check Availability class
 */
public class DimmiCheckAvailabilityFragment extends CheckAvailabilityFragment implements
        CheckAvailabilityFragment.SlotSelectionListener {

    public static int timeoutMillis = 3000;
    /**
     * Filled from the "table_finder_data" argument, and only when the bundle also has a "source"
     * key. When it is non-null, config success, date selection and both party outcomes each start
     * an automatic selection step.
     */
    protected TableFinderData tableFinderData;

    /**
     * Set only when the "source" argument is exactly "trChange". It keeps the loader visible after
     * config and party results, and onSecondaryClick resets it to false.
     */
    public boolean isTrChange = false;
    /**
     * Becomes "trChange" only in that mode and otherwise stays empty, so the slotlocked branch can
     * call equals on it without a null check.
     */
    private String source = "";
    /**
     * The host activity if it implements ActivityResultView, assigned in onAttach. It stays null
     * otherwise, and then returnTrChangeResult sends nothing.
     */
    private ActivityResultView listener;



    @Override
    public void onFragmentViewReady(View view, Bundle savedInstanceState) {
        super.onFragmentViewReady(view, savedInstanceState);
        // This fragment registers itself as the slot listener before the observers are attached,
        // so the first availability results already reach onDateSelected, onPartySelected and
        // onDealSelected here.
        slotSelectionListener = this;
        // The observers are attached before readSourceArguments runs. They read isTrChange and
        // tableFinderData when each result arrives, not when they are attached.
        observeAvailability();
        readSourceArguments();
        // This check needs readSourceArguments to have run just above, since that is where
        // isTrChange is set.
        if (isTrChange)
            setupCloseButton();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityResultView) {
            listener = (ActivityResultView) context;
        }
    }

    /**
     * Hides the home and up buttons, shows an icon-font string as the title and clears the menu.
     * Tapping navigation then hides the toolbar rather than leaving the screen. Nothing changes
     * when toolbarHost is null.
     */
    private void setupCloseButton() {
        if (toolbarHost != null) {
            toolbarHost.getToolbarActionBar().setDisplayShowHomeEnabled(false);
            toolbarHost.getToolbarActionBar().setDisplayHomeAsUpEnabled(false);
            toolbarHost.setTitle(ResourceUtils.getString(R.string.iconfont_cross));
            toolbarHost.setMenuRes(0);
            toolbarHost.setNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toolbarHost.hideToolbar();
                }
            });
        }
    }

    private void readSourceArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("source")) {
                // Any source other than "trChange" leaves isTrChange false and source empty, but
                // the finder data below is still read.
                if (bundle.getString("source").equals("trChange")) {
                    isTrChange = true;
                    source = bundle.getString("source");
                }
                if (bundle.containsKey("table_finder_data")) {
                    tableFinderData = (TableFinderData) bundle.getSerializable("table_finder_data");
                }
            }
        }
    }

    /**
     * Observer for the booking config
     */
    @Override
    protected void loadBookingData() {
        // The observer is raw, so each emission is cast to Resource<ConfigResponse>. The fragment
        // is the lifecycle owner, so results stop arriving once it is destroyed.
        viewModel.getBookingConfig().observe(this, new Observer() {
            @Override
            public void onChanged(Object response) {
                handleResource((Resource<ConfigResponse>) response);
            }

            public void handleResource(Resource<ConfigResponse> resource) {
                if (resource != null) {
                    switch (resource.getStatus()) {
                        case LOADING:
                            setLoaderVisibility(View.VISIBLE);
                            break;
                        case ERROR:
                            setLoaderVisibility(View.GONE);
                            break;
                        case SUCCESS:
                            config = resource.getData();
                            // A SUCCESS with no data returns here and leaves the loader in
                            // whatever state LOADING set.
                            if (config == null) {
                                return;
                            }
                            saveUserFromConfig(config);

                            if (config.getRestaurantNotice() != null && !config.getRestaurantNotice().isEmpty()) {
                                // The bookingItem notice is not shown again while restoring, so a
                                // state restore does not repeat it.
                                if (!isModify) {
                                    showResNotice(config.getRestaurantNotice());
                                }
                            }

                            // In modify mode the phone ISO code, country id and flag already held
                            // are kept, not replaced by the config values.
                            if (!isModify) {
                                if (config.getPhoneIsoCode() != null) {
                                    isdCode = config.getPhoneIsoCode();
                                }
                                if (config.getPhoneCountryId() != null) {
                                    countryId = config.getPhoneCountryId();
                                }
                                if (config.getCountryFlagUrl() != null) {
                                    countryFlag = config.getCountryFlagUrl();
                                }
                            }

                            // The default is 30 days. A value of "14" gives 14, a null or empty
                            // value keeps 30, and a non-numeric string makes parseInt throw
                            // NumberFormatException.
                            int maxAdvanceDays = 30;
                            if (config.getMaxAdvanceReservation() != null && !config.getMaxAdvanceReservation().isEmpty()) {
                                maxAdvanceDays = Integer.parseInt(config.getMaxAdvanceReservation());
                            }
                            // The party-size limits and advance window are handed to slotManager
                            // before populateDateSlotsSimple runs.
                            slotManager.setMinPartySize(config.getDefaultMinPartySize());
                            slotManager.setMaxPartySize(config.getDefaultMaxPartySize());
                            slotManager.setMaxAdvanceDays(maxAdvanceDays);

                            populateDateSlotsSimple();
                            // In trChange mode the loader stays up here. The preselection chain
                            // ends in onSecondaryClick, which hides contentContainer instead.
                            if (!isTrChange) {
                                setLoaderVisibility(View.GONE);
                            }

                            if (isModify) {
                                restoreBookingSelection();
                            }
                            // Starts the preselection chain. The date comes first, the party size
                            // follows from onDateSelected, and the time follows from
                            // onSecondaryClick once a party result arrives.
                            if (tableFinderData != null) {
                                scrollToSelectedDate();
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null resource, as opposed to an ERROR status, shows the no-content state.
                    showNoContent();
                }
            }
        });

        // The request goes out after the observer is attached, so its result reaches
        // handleResource. The restaurant id is sent as a decimal string.
        viewModel.getBookingConfig(Integer.toString(bookingItem.getId()));
    }

    /**
     * Finds the date slot on the same day as the finder's "dd/MM/yyyy" date. pos starts at -1 and
     * grows once per visited slot, including the match, so it ends at the zero-based index; a
     * match on the third slot gives 0, 1, 2. With no match nothing is selected. Without a recycler
     * or adapter, the loader becomes INVISIBLE.
     */
    private void scrollToSelectedDate() {
        if (dateRecycler != null && dateRecycler.getAdapter() != null) {
            final ArrayList<DateSlot> dateSlots = ((DateAdapter) dateRecycler.getAdapter()).getDateSlots();
            int pos = -1;
            boolean isPresent = false;
            for (DateSlot dateSlot : dateSlots) {
                // The finder date is parsed again for every slot compared.
                if (BookingSlotManager.isSameDay(dateSlot.getDate(),
                        DateFormatter.parse("dd/MM/yyyy", tableFinderData.getSelectedDate()))) {
                    pos++;
                    isPresent = true;
                    break;
                }
                pos++;
            }

            if (isPresent) {
                final int position = pos;
                ((DateAdapter) dateRecycler.getAdapter()).setSelectedPosition(position);
                dateRecycler.getAdapter().notifyDataSetChanged();
                // The first post scrolls after the pending layout. The nested post then notifies
                // dateChangeListener one message later, once the scrolled row exists.
                dateRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Do things after recycler view is laid out
                        dateRecycler.getLayoutManager().scrollToPosition(position);
                        dateRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                dateChangeListener.onValueChanged(dateSlots.get(position).getDate());
                            }
                        });
                    }
                });
            }
        } else {
            setLoaderVisibility(View.INVISIBLE);
        }
    }

    /**
     * Observers for party, time and time slot availability
     */
    private void observeAvailability() {

        // Each of the three observers below shares the loader, contentContainer's background and
        // isLoadComplete. The last result to arrive decides their state.
        viewModel.getPartyAvailability().observe(this, new Observer() {
            @Override
            public void onChanged(Object response) {
                handleResource((Resource<CheckAvailabilityResponse>) response);
            }

            public void handleResource(Resource<CheckAvailabilityResponse> resource) {
                if (resource != null) {
                    switch (resource.getStatus()) {
                        case LOADING:
                            setLoaderVisibility(View.VISIBLE);
                            // The translucent background is skipped in both modify and trChange
                            // modes.
                            if (!isModify && !isTrChange)
                                contentContainer.setBackgroundColor(getResources().getColor(R.color.color_white_with_alpha));

                            // isLoadComplete stays false until this call ends in ERROR or
                            // SUCCESS with party slots. The early returns below leave it false.
                            isLoadComplete = false;
                            // The empty view and time list are hidden and next is disabled until a
                            // SUCCESS result can fill time slots.
                            guestEmpty.setVisibility(View.GONE);
                            timeRecycler.setVisibility(View.GONE);
                            setNextEnabled(false);
                            break;
                        case ERROR:
                            if (!isTrChange) {
                                setLoaderVisibility(View.GONE);
                            }
                            guestEmpty.setVisibility(View.VISIBLE);
                            timeRecycler.setVisibility(View.GONE);
                            setNoSlotsVisible(true);
                            isFetching = false;
                            isLoadComplete = true;
                            // Even after an error, the time preselection runs when finder data is
                            // present. onSecondaryClick then hides contentContainer and clears
                            // isTrChange.
                            if (tableFinderData != null) {
                                onSecondaryClick();
                            }
                            break;
                        case SUCCESS:
                            if (!isTrChange) {
                                setLoaderVisibility(View.GONE);
                            }
                            CheckAvailabilityResponse data = resource.getData();
                            if (data == null)
                                return;

                            // The response replaces the partySlots field that onDateSelected
                            // filled from slotManager.
                            partySlots = data.getPartyslots();
                            // With no party slots, the guest list is hidden and both empty views
                            // are shown. isFetching is not reset on this path.
                            if (partySlots == null || partySlots.isEmpty()) {
                                guestRecycler.setVisibility(View.GONE);
                                timeEmpty.setVisibility(View.VISIBLE);
                                guestEmpty.setVisibility(View.VISIBLE);
                                return;
                            }

                            // Time slots come from the first slot whose size equals partySize.
                            // With partySize 4 and sizes 2, 4, 6 the second entry is used. With no
                            // match the time list stays as LOADING hid it.
                            int i = 0;
                            while (i < partySlots.size()) {
                                PartySlot guest = partySlots.get(i);
                                if (guest != null && guest.getSize() != null && guest.getSize().equals(partySize)) {
                                    populateTimeSlots(guest);
                                    break;
                                }
                                i++;
                            }

                            isFetching = false;
                            isLoadComplete = true;
                            if (tableFinderData != null) {
                                onSecondaryClick();
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null resource shows the error state for the PARTY call.
                    showErrorState(CheckAvailabilityCallType.PARTY);
                }
            }
        });

        // Time availability is requested from onProgressComplete. Only its ERROR branch can
        // navigate away.
        viewModel.getTimeAvailability().observe(this, new Observer() {
            @Override
            public void onChanged(Object response) {
                handleResource((Resource<CheckAvailabilityResponse>) response);
            }

            public void handleResource(Resource<CheckAvailabilityResponse> resource) {
                if (resource != null) {
                    switch (resource.getStatus()) {
                        case LOADING:
                            setLoaderVisibility(View.VISIBLE);
                            if (!isModify)
                                contentContainer.setBackgroundColor(getResources().getColor(R.color.color_white_with_alpha));

                            isLoadComplete = false;
                            break;
                        case ERROR:
                            setLoaderVisibility(View.GONE);
                            CheckAvailabilityResponse errorData = resource.getData();
                            // An ERROR without data or without a status only hides the loader and
                            // leaves isLoadComplete false.
                            if (errorData != null && errorData.getStatus() != null) {

                                String status = errorData.getStatus();
                                switch (status) {
                                    // The response's conditions are stored in the conditions
                                    // field, and the loop counts those with isAvailable equal to
                                    // 0.
                                    case "slotlocked":
                                        if (errorData.getConditions() != null) {
                                            conditions = errorData.getConditions();
                                            int count = 0;

                                            // The loop variable shadows the field, so inside the
                                            // loop conditions is one element and after it
                                            // conditions is the list again. With three conditions
                                            // all at 0, count reaches 3, equals the size, and the
                                            // toast path returns. If one is 1, execution falls
                                            // through.
                                            for (Conditions conditions : conditions) {
                                                if (conditions.getIsAvailable() == 0) {
                                                    count++;
                                                }
                                            }
                                            // An empty list never shows the toast, so it proceeds
                                            // like a partly available one.
                                            if (!conditions.isEmpty() && count == conditions.size()
                                                    && getContext() != null) {
                                                Toast.makeText(getContext(),
                                                        R.string.book_slot_not_available,
                                                        Toast.LENGTH_SHORT).show();
                                                // When every condition is unavailable, the user sees
                                                // a toast and the flow stops without setting
                                                // isLoadComplete.
                                                return;
                                            }
                                        }
                                        dimmiNotes = errorData.getNote();
                                        // This tests source, not isTrChange. onSecondaryClick
                                        // clears isTrChange, but source still holds "trChange", so
                                        // the result still goes back to the host.
                                        if (source.equals("trChange")) {
                                            returnTrChangeResult();
                                        } else {
                                            proceedToDetails(true);
                                        }
                                        break;
                                    case "failed":
                                        // A "failed" status shows the server message only while
                                        // the fragment has a context. Any other status does
                                        // nothing more.
                                        if (getContext() != null)
                                            Toast.makeText(getContext(), errorData.getMessage(),
                                                    Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        break;
                                }
                                // Only a time error that carries a status marks the request
                                // finished. Other errors leave isLoadComplete unchanged.
                                isLoadComplete = true;
                            }
                            break;
                        case SUCCESS:
                            setLoaderVisibility(View.GONE);
                            // SUCCESS only hides the loader and marks the load complete, without
                            // navigating.
                            isLoadComplete = true;
                            break;
                        default:
                            break;
                    }
                } else {
                    showErrorState(CheckAvailabilityCallType.TIME);
                }
            }
        });

        // Time slots are requested from onDealSelected. Next is enabled only on SUCCESS.
        viewModel.getTimeSlotsAvailability().observe(this, new Observer() {
            @Override
            public void onChanged(Object response) {
                handleResource((Resource<CheckAvailabilityResponse>) response);
            }

            public void handleResource(Resource<CheckAvailabilityResponse> resource) {
                if (resource != null) {
                    switch (resource.getStatus()) {
                        case LOADING:
                            setLoaderVisibility(View.VISIBLE);
                            if (!isModify)
                                contentContainer.setBackgroundColor(getResources().getColor(R.color.color_white_with_alpha));
                            isLoadComplete = false;
                            setNextEnabled(false);
                            break;
                        case ERROR:
                            // An ERROR leaves next disabled and isLoadComplete false, as LOADING
                            // set them.
                            setLoaderVisibility(View.GONE);
                            break;
                        case SUCCESS:
                            setLoaderVisibility(View.GONE);
                            CheckAvailabilityResponse data = resource.getData();
                            if (data != null) {
                                dimmiNotes = data.getNote();
                            }
                            // Runs even when data is null, in which case dimmiNotes keeps its
                            // earlier value.
                            showDimmiNotes();
                            setNextEnabled(true);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null resource disables next before the TIMESLOTS error state is shown.
                    setNextEnabled(false);
                    showErrorState(CheckAvailabilityCallType.TIMESLOTS);
                }
            }
        });
    }

    /**
     * Puts the selected date, party size, time and display time into extras under the tr_change
     * keys, reports RESULT_OK to the host, then asks it to finish.
     */
    private void returnTrChangeResult() {
        Intent intent = new Intent();
        intent.putExtra("tr_change_date", selectedDate);
        intent.putExtra("tr_change_party_size", partySize);
        intent.putExtra("tr_change_time", selectedTime);
        intent.putExtra("tr_change_display_time", displayTime);
        if (listener != null) {
            listener.handleActivityResult(Activity.RESULT_OK, intent);
            listener.finishScreen();
        }
    }

    /**
     * Expects tableFinderData to be non-null, which both callers check. It selects the deal slot
     * whose time string equals the finder time, counting pos the same way as scrollToSelectedDate.
     * Found or not, it always hides contentContainer and clears isTrChange.
     */
    protected final void onSecondaryClick() {
        if (timeRecycler != null && timeRecycler.getAdapter() != null && timeRecycler != null && timeRecycler.getAdapter() != null) {

            final ArrayList<DealSlot> dealSlots = ((DealSlotAdapter) timeRecycler.getAdapter()).getPartySlot()
                    .getDealSlots();
            // TextUtils.isEmpty treats null as empty, so a null or empty selected time falls back
            // to the finder's default time.
            String selectedTime = TextUtils.isEmpty(tableFinderData.getSelectedTime()) ?
                    tableFinderData.getDefaultTime() : tableFinderData.getSelectedTime();
            int pos = -1;
            boolean isPresent = false;
            for (DealSlot dealSlot : dealSlots) {

                if (dealSlot.getTime().equals(selectedTime)) {
                    pos++;
                    isPresent = true;
                    break;
                }
                pos++;
            }

            if (isPresent) {
                final int position = pos;
                ((DealSlotAdapter) timeRecycler.getAdapter()).setSelectedPosition(position);
                // The adapter is told to redraw so the new selected position shows before the
                // scroll is posted.
                timeRecycler.getAdapter().notifyDataSetChanged();
                timeRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Do things after recycler view is laid out
                        timeRecycler.getLayoutManager().scrollToPosition(position);
                        timeRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                timeChangeListener.onValueChanged(dealSlots.get(position));
                            }
                        });
                    }
                });
            }
        }
        // This runs even when the time list or adapter is missing, so the content container is
        // always hidden at the end of the chain.
        contentContainer.setVisibility(View.GONE);
        isTrChange = false;
    }

    /**
     * A null date is ignored. Otherwise dateString is set in dd/MM/yyyy form, partySlots is
     * reloaded from slotManager for that day, and the guest list is rebuilt. When the finder holds
     * a party size, the chain continues by selecting it.
     */
    @Override
    public void onDateSelected(Date date) {
        if (date != null) {
            this.dateString = DateFormatter.format("dd/MM/yyyy", date);
            partySlots = slotManager.getPartySlotsForDate(date);
            populateGuestSlots();
            if (tableFinderData != null && tableFinderData.getPartySize() != null) {
                scrollToPartySize(tableFinderData.getPartySize());
            }
        }

    }

    @Override
    public void onPartySelected(PartySlot guest) {
        // Requests party availability for the current selection; the party observer handles the
        // result.
        checkAvailability(CheckAvailabilityCallType.PARTY);
    }

    @Override
    public void onDealSelected(DealSlot dealSlot) {
        // A chosen deal requests time-slot availability, and its SUCCESS enables next.
        checkAvailability(CheckAvailabilityCallType.TIMESLOTS);
    }

    @Override
    protected void onNextClicked() {
        // Next goes straight to proceedToDetails(true), without waiting for a time-availability
        // result.
        proceedToDetails(true);
    }

    @Override
    protected void onProgressComplete() {
        // The time request started here is the one whose "slotlocked" result leads to the details
        // step or back to the host.
        checkAvailability(CheckAvailabilityCallType.TIME);
    }

    /**
     * Selects the guest slot whose size equals partySize parsed as an int, using the same pos
     * counting. For "4" with sizes 2, 3, 4, pos ends at 2. A non-numeric string makes parseInt
     * throw. Without a recycler or adapter, contentContainer is hidden.
     */
    protected final void scrollToPartySize(String partySize) {
        if (guestRecycler != null && guestRecycler.getAdapter() != null) {
            final ArrayList<PartySlot> partySlots = ((GuestAdapter) guestRecycler.getAdapter()).getPartySlots();
            int pos = -1;
            boolean isPresent = false;
            for (PartySlot partySlot : partySlots) {

                // The string is parsed again on each comparison, and the Integer is compared to
                // getSize with equals.
                if (partySlot.getSize().equals(Integer.parseInt(partySize))) {
                    pos++;
                    isPresent = true;
                    break;
                }
                pos++;
            }

            if (isPresent) {
                final int position = pos;
                ((GuestAdapter) guestRecycler.getAdapter()).setSelectedPosition(position);
                guestRecycler.getAdapter().notifyDataSetChanged();
                guestRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Do things after recycler view is laid out
                        guestRecycler.getLayoutManager().scrollToPosition(position);
                        guestRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Notifying guestChangeListener after the scroll lets the
                                // party-size choice lead on to the next availability request.
                                guestChangeListener.onValueChanged(partySlots.get(position));
                            }
                        });
                    }
                });
            }
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard and returns false, so the back press is not consumed here and normal back
     * handling goes on.
     */
    @Override
    public boolean isBackPressHandled() {
        KeyboardPadder.hideKeyboard(getActivity());
        return false;
    }
}
