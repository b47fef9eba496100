/*
 * Specializes the dimmi availability flow for a table-finder entry point. When the arguments carry
 * an earlier TableFinderData, its chosen time and party size are restored as the date and party
 * pickers fill. Pressing next builds an AddBookingRequest and a new TableFinderData from the
 * inherited selection state. The finished data then takes one of two routes. If the user is not
 * logged in and the host reports changes, it goes to the host's result handler. Otherwise it goes
 * to a callback taken from the application context, which onFragmentViewReady must set first.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.zomato.android.book.activities.ZBaseBackActivity;
import com.zomato.android.book.checkavailability.fragments.contract.CheckAvailabilityView;
import com.zomato.android.book.data.BookingSlotManager;
import com.zomato.android.book.utils.BookLogger;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.android.book.models.AddBookingRequest;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.models.TableFinderData;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.Date;

public class TableFinderFragment extends DimmiCheckAvailabilityFragment {

    public static TableFinderFragment newInstance(Bundle args) {
        TableFinderFragment result = new TableFinderFragment();
        // Passes the same bundle to the shared BookingSlotManager singleton as well as attaching
        // it as this fragment's arguments.
        BookingSlotManager.getInstance().putTableFinderExtras(args);
        result.setArguments(args);
        return result;
    }

    public interface TableFinderCallback {
        void onDataReady(Activity hostActivity, TableFinderData data);
    }

    private TableFinderCallback mDataListener;
    private CheckAvailabilityView finderHost;

    @Override
    public void onFragmentViewReady(final View view, Bundle savedInstanceState) {
        super.onFragmentViewReady(view, savedInstanceState);
        // The application context itself is cast to the callback, so the Application class must
        // implement TableFinderCallback for setup to succeed.
        mDataListener = (TableFinderCallback) getActivity().getApplicationContext();
        readTableFinderArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // finderHost stays null when the host does not implement CheckAvailabilityView, which
        // always sends setupCloseButton down the dispatchData branch.
        if (context instanceof CheckAvailabilityView) {
            finderHost = (CheckAvailabilityView) context;
        }
    }

    private void readTableFinderArguments() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("table_finder_data")) {
            // The inherited tableFinderData is replaced only when the key is present; otherwise it
            // keeps its current value.
            tableFinderData = (TableFinderData) bundle.getSerializable("table_finder_data");
        }
    }

    @Override
    public void onDateSelected(Date dateInternal) {
        if (dateInternal != null) {

            // Produces a day/month/four-digit-year string that setupCloseButton later copies into
            // both the request and the new TableFinderData.
            dateString = DateFormatter.format("dd/MM/yyyy", dateInternal);

            if (tableFinderData != null) {

                // A non-blank stored selected time wins over the default time; if the selected
                // time is blank and the default is null, selectedTime is left unchanged.
                if (!Strings.isBlank(tableFinderData.getSelectedTime())) {
                    selectedTime = tableFinderData.getSelectedTime();
                } else if (tableFinderData.getDefaultTime() != null) {
                    selectedTime = tableFinderData.getDefaultTime();
                }
            }
            slotManager.selectDate(dateInternal);
            partySlots = slotManager.getPartySlotsForDate(dateInternal);
            // Checking for a null adapter means date slots are populated, and the list scrolled to
            // the restored party size, only on the first date selection. Later dates refresh
            // partySlots but leave the list alone.
            if (dateRecycler != null && dateRecycler.getAdapter() == null) {
                populateDateSlotsSimple();

                if (tableFinderData != null) {
                    if (!Strings.isBlank(tableFinderData.getPartySize())) {
                        scrollToPartySize(tableFinderData.getPartySize());
                    }
                }
            }
        }

    }

    @Override
    public void onPartySelected(PartySlot partySlot) {
        // The same one-time guard applies here: time slots are built only for the first party
        // picked. When restored data exists, onSecondaryClick is then triggered without user
        // input.
        if (guestRecycler != null && guestRecycler.getAdapter() == null) {
            populateTimeSlots(partySlot);

            if (tableFinderData != null) {
                onSecondaryClick();
            }
        }

    }

    @Override
    protected void onNextClicked() {
        setupCloseButton();
    }

    protected void setupCloseButton() {
        AddBookingRequest addBookingRequest;
        // Reuses the static request held on ZBaseBackActivity when one exists. Only a freshly
        // created request takes isdCode and countryId from this fragment.
        if (ZBaseBackActivity.addBookingRequest == null) {
            addBookingRequest = new AddBookingRequest();
            addBookingRequest.setIsoCode(isdCode);
            addBookingRequest.setCountryId(countryId);
            addBookingRequest.setDealKey(dealKey);
        } else {
            addBookingRequest = ZBaseBackActivity.addBookingRequest;
        }
        addBookingRequest.setResId(Integer.toString(bookingItem.getId()));
        addBookingRequest.setPartySize(Integer.toString(partySize));
        addBookingRequest.setDate(dateString);
        addBookingRequest.setTime(selectedTime);
        addBookingRequest.setSessionId(sessionId);
        addBookingRequest.setDealKey(dealKey);

        // This local shadows the inherited field. Both selected and default time get the same
        // value, so reopening with this data restores that time through onDateSelected.
        TableFinderData tableFinderData = new TableFinderData();
        tableFinderData.setAddBooking(addBookingRequest);
        tableFinderData.setSelectedDisplayTime(displayTime);

        if (config != null) {
            if (config.getIsPhoneVerificationRequired() != null) {
                tableFinderData.setIsPhoneVerificationRequired(config.getIsPhoneVerificationRequired());
            }
            tableFinderData.setUser_details_modifiable(config.getUserDetailsModifiable());
            if (config.getSourcesList() != null) {
                tableFinderData.setSourcesList(config.getSourcesList());
            }
        }
        tableFinderData.setmAvailableDealKey(availableDeal);
        tableFinderData.setMapping(mapping);
        if (conditions != null) {
            tableFinderData.setListDimmiConditions(conditions);
        }
        if (dimmiNotes != null && (!dimmiNotes.isEmpty())) {
            tableFinderData.setDimmiNotes(dimmiNotes);
        }
        tableFinderData.setPartySize(Integer.toString(partySize));
        tableFinderData.setSelectedDate(dateString);
        tableFinderData.setSelectedTime(selectedTime);
        tableFinderData.setDefaultTime(selectedTime);

        DealSlot selectedPartySlot = slotManager.getDealSlot();
        // The request parameters of the slot chosen in the slot manager travel on the data as a
        // Gson-serialized JSON string.
        if (selectedPartySlot != null && selectedPartySlot.getReqParams() != null) {
            Gson gson = new Gson();
            String json = gson.toJson(selectedPartySlot.getReqParams());
            BookLogger.log("req_params: ", json);
            tableFinderData.setReqParamJson(json);
        }

        // Stored statically before either branch, so the next pass through setupCloseButton reuses
        // this request.
        ZBaseBackActivity.addBookingRequest = addBookingRequest;
        boolean isLoggedIn = LoginHelper.isLoggedIn(getActivity());
        // When not logged in, hand the result back to the host instead of dispatching it
        if (!isLoggedIn && finderHost != null && finderHost.hasChanges()) {
            // The host's handler receives result code 100 with the data under the "data" key. Its
            // selection is then cleared and the progress indicator hidden.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",tableFinderData);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            finderHost.handleActivityResult(100,intent);
            finderHost.clearSelection();
        	if (baseView != null) {
            	baseView.setProgressVisible(false);
        	}
        } else {
            dispatchData(tableFinderData);
        }
    }

    private void dispatchData(TableFinderData data) {
        // Delivery is silently skipped when no listener was set.
        if (mDataListener != null) {
            mDataListener.onDataReady(getActivity(), data);
        }
    }
}
