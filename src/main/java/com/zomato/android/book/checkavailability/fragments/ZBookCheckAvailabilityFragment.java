/*
 * Drives a table-booking availability screen by feeding three view-model streams (booking config,
 * date slots, and party/time availability for one date) into views inherited from
 * CheckAvailabilityFragment. When the view is ready it registers itself as the slot selection
 * listener, attaches the date-slot and party observers, and requests date slots; loadBookingData
 * separately fetches the config, which can open a modal dialog to choose a booking type. When a
 * booking is being modified, isPrefillPending stays true until the first party response has
 * restored the earlier party size, time and deal key. The next button and progress completion then
 * choose between showing a progress sheet, going to details, or submitting a new or modified
 * booking.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zomato.android.book.R;
import com.zomato.android.book.adapters.DealSlotAdapter;
import com.zomato.android.book.adapters.GuestAdapter;
import com.zomato.android.book.checkavailability.fragments.contract.ProgressView;
import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.Mapping;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.parser.BookingResponseParser;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.Resource;
import com.zomato.ui.android.sectionHeader.ZSectionHeader;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.ArrayList;
import java.util.Date;

public class ZBookCheckAvailabilityFragment
        extends CheckAvailabilityFragment implements CheckAvailabilityFragment.SlotSelectionListener {

    /**
     * Set only when the attaching context implements ProgressView; the dialog's cancel button uses
     * it to show loading when no booking type was ever confirmed.
     */
    private ProgressView callbackHost;
    private boolean isAttachedToHost;
    /**
     * Copied from isModify when the view is ready and cleared in handleParties once party slots
     * have been restored. While true it skips copying phone details from config, skips tinting the
     * content background, resets the date selection and triggers restoreBookingSelection.
     */
    private boolean isPrefillPending;
    /**
     * Read next to isPrefillPending in handleDateSlots; when true, the date adapter's selection is
     * cleared after new date slots are bound.
     */
    private boolean resetDateSelection;
    /**
     * Index of the option confirmed with OK in the booking type dialog, or -1 before any
     * confirmation. A reopened dialog preselects this row, and it is compared with later clicks to
     * detect a changed choice.
     */
    private int selectedOptionIndex = -1;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        isAttachedToHost = true;

        // A host that is not a ProgressView leaves callbackHost null, and the cancel button then
        // does nothing beyond dismissing.
        if (context instanceof ProgressView) {
            callbackHost = (ProgressView) context;
        }
    }

    @Override
    public void onFragmentViewReady(final View view, final Bundle savedInstanceState) {
        // Prefill applies only to a modify flow; the flag is set before the superclass setup runs.
        isPrefillPending = isModify;
        super.onFragmentViewReady(view, savedInstanceState);

        // Routes date, party and deal picks from the inherited slot views to onDateSelected,
        // onPartySelected and onDealSelected here.
        slotSelectionListener = this;

        // Observers are attached before the first request so that its LOADING and result states
        // reach handleDateSlots and handleParties.
        onSecondaryClick();

        // load the available date slots once the views are set up
        checkAvailability(CheckAvailabilityCallType.DATESLOTS);
    }

    @Override
    protected void loadBookingData() {
        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed; the request itself is sent at the end of this method.
        viewModel.getBookingConfig().observe(this, new Observer<Resource<ConfigResponse>>() {
            @Override
            public void onChanged(@Nullable final Resource<ConfigResponse> resource) {
                handleConfig(resource);
            }

            public void handleConfig(@Nullable final Resource<ConfigResponse> resource) {
                if (resource != null) {
                    ConfigResponse configResponse;
                    switch (resource.getStatus()) {
                        case LOADING:
                            setLoaderVisibility(View.VISIBLE);
                            break;

                        case SUCCESS:
                            configResponse = resource.getData();
                            // The response is stored in the inherited config field before the null
                            // check, so a null body replaces any earlier config.
                            config = configResponse;

                            if (config == null) {
                                return;
                            }

                            saveUserFromConfig(config);

                            // The restaurant notice is shown for new bookings only, never while
                            // modifying.
                            if (config.getRestaurantNotice() != null
                                    && !config.getRestaurantNotice().isEmpty()
                                    && !isModify) {
                                showResNotice(config.getRestaurantNotice());
                            }

                            // Outside prefill, the phone ISO code, country id and flag come from
                            // config; during prefill they keep the values already held by the
                            // fragment.
                            if (!isPrefillPending) {
                                isdCode = config.getPhoneIsoCode();
                                countryId = config.getPhoneCountryId();
                                countryFlag = config.getCountryFlagUrl();
                                if (config.getReqParams() != null
                                        && !config.getReqParams().isEmpty()
                                        && config.getReqParams().get(0) != null) {

                                    // Only the first request parameter is offered to the user; any
                                    // further entries are ignored here.
                                    final ConfigResponse.ReqParamsConfig configParam = config.getReqParams().get(0);

                                    // With no options or an empty label, the handler returns
                                    // before proceedToDetails(true). The dialog is then not shown, and the
                                    // isModify path is skipped as well.
                                    if (configParam.getOptions() == null
                                            || configParam.getOptions().isEmpty()
                                            || configParam.getLabel().isEmpty()) {
                                        return;
                                    }

                                    // Loader and content are hidden while the dialog is up;
                                    // content becomes visible again when a date-slot SUCCESS
                                    // arrives.
                                    setLoaderVisibility(View.GONE);
                                    contentContainer.setVisibility(View.GONE);
                                    showBookingTypeDialog(configParam);
                                }
                            }

                            // For a modify flow this runs after the request-parameter block,
                            // unless that block returned early.
                            if (isModify) {
                                proceedToDetails(true);
                            }

                            break;

                        case ERROR:
                            setLoaderVisibility(View.GONE);
                            break;

                        default:
                            break;
                    }
                } else {
                    // A null resource means no config state at all, so the no-content view is
                    // shown instead of a loader or error.
                    showNoContent();
                }
            }
        });

        // Triggers the network fetch for this restaurant's booking config, keyed by the booking
        // item's id as a string.
        viewModel.getBookingConfig(Integer.toString(bookingItem.getId()));
    }

    /**
     * Builds a non-cancelable dialog with one tappable row per option, separated by dividers.
     * Tapping a row checks its radio button and rebuilds mapping from the option's value and
     * label. OK commits the row and refetches date slots only when the choice changed. With three
     * options the children are row0, divider, row1, divider, row2, so option i sits at child 2·i,
     * for example option 2 at child 4.
     */
    protected void showBookingTypeDialog(final ConfigResponse.ReqParamsConfig configParam) {
        // A detached fragment has no context, so the dialog cannot be built.
        if (getContext() == null) {
            return;
        }

        final Dialog dialog = new Dialog(getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_special_booking_type);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps cannot close the dialog; only the OK and cancel buttons
        // dismiss it.
        dialog.setCancelable(false);

        ((ZSectionHeader) dialog.findViewById(R.id.tv_header)).setZSectionHeaderTitleText(configParam.getLabel());
        final LinearLayout choicesLayout = dialog.findViewById(R.id.layout_choices);

        // The cast requires getOptions to return an ArrayList.
        final ArrayList<ConfigResponse.ReqParamsConfig.Option> options
                = (ArrayList<ConfigResponse.ReqParamsConfig.Option>) configParam.getOptions();

        // The negated attribute matches the unchecked state: unchecked buttons are tinted gray and
        // checked ones green.
        ColorStateList color = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                new int[]{Color.GRAY, getResources().getColor(R.color.color_green)});

        // view helper data
        final boolean[] rbSelectionStatus = new boolean[1];
        rbSelectionStatus[0] = false;

        // Last clicked row, copied into selectedOptionIndex when OK is pressed.
        final int[] radioButtonIndex = {-1};

        // create view across each option
        for (int index = 0; index < options.size(); index++) {

            final LinearLayout row = new LinearLayout(getContext());
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(
                    getResources().getDimensionPixelOffset(R.dimen.padding_medium),
                    getResources().getDimensionPixelOffset(R.dimen.padding_very_small),
                    getResources().getDimensionPixelOffset(R.dimen.padding_medium),
                    getResources().getDimensionPixelOffset(R.dimen.padding_very_small));

            final AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext());

            radioButton.setSupportButtonTintList(color);
            // The radio button takes no clicks or focus, so taps land on the row listener, which
            // manages checked state across all rows.
            radioButton.setClickable(false);
            radioButton.setFocusable(false);
            radioButton.setFocusableInTouchMode(false);

            row.addView(radioButton);

            final ZTextView optionText = new ZTextView(getContext(), ZTextView.ZTextViewType.BODY);
            optionText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            optionText.setText(options.get(index).getLabel());

            row.addView(optionText);

            choicesLayout.addView(row);

            // A divider follows every row except the last, which keeps option rows at even child
            // positions.
            if (index != options.size() - 1) {
                choicesLayout.addView(new ZSeparator(
                        getContext(),
                        ZSeparator.IndentType.LEFT_SIDE_INDENT,
                        ZSeparator.BackgroundType.LIGHT,
                        false));
            }

            // Final copy of the loop index so the click listener can read this row's option.
            final int position = index;

            // set on click listener
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // rows and separators alternate, so option rows sit at even child positions
                    for (int i = 0; i < options.size(); i++) {
                        ((AppCompatRadioButton) ((LinearLayout) choicesLayout.getChildAt(i * 2)).getChildAt(0))
                                .setChecked(false);
                    }
                    // Because the preselection below calls performClick, mapping is already filled
                    // with a default option before the user taps anything.
                    radioButton.setChecked(true);
                    mapping = new Mapping();
                    mapping.setName(configParam.getName());
                    mapping.setLabel(configParam.getLabel());
                    mapping.setOptionValue(options.get(position).getValue());
                    mapping.setOptionLabel(options.get(position).getLabel());
                    // Example: with selectedOptionIndex 1, clicking row 1 gives false and row 0
                    // gives true; before any confirmation (-1) every row gives true.
                    rbSelectionStatus[0] = selectedOptionIndex != position;
                    radioButtonIndex[0] = position;
                }
            });

        }

        // handleConfig only opens this dialog with a non-empty option list, so child 0 always
        // exists; a confirmed row i is found at child 2·i.
        if (selectedOptionIndex != -1) {
            choicesLayout.getChildAt(selectedOptionIndex * 2).performClick();
        } else {
            choicesLayout.getChildAt(0).performClick();
        }

        ((ZTextView) dialog.findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The index is committed even when unchanged; a refetch follows only when the
                // choice differs from the previous confirmation.
                selectedOptionIndex = radioButtonIndex[0];
                dialog.dismiss();
                if (rbSelectionStatus[0]) {
                    // Clears stored preferences, including the per-date responses onDateSelected
                    // reads, so that data fetched under the old booking type is not reused.
                    BookPreferences.clear();
                    checkAvailability(CheckAvailabilityCallType.DATESLOTS);
                }
            }
        });

        ((ZTextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                // Cancelling before any confirmation asks the host to show its loading state.
                if (selectedOptionIndex == -1 && callbackHost != null) {
                    callbackHost.showLoading();
                }
            }
        });

        dialog.show();
    }

    private void onSecondaryClick() {
        // Party availability for the selected date, posted either by the network call or by
        // onDateSelected from a stored response.
        viewModel.getDateAvailability().observe(this, new Observer<Resource<CheckAvailabilityResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckAvailabilityResponse> resource) {
                handleParties(resource);
            }

            public void handleParties(@Nullable Resource<CheckAvailabilityResponse> resource) {
                if (resource != null) {
                    CheckAvailabilityResponse response;
                    switch (resource.getStatus()) {
                        case LOADING:
                            setLoaderVisibility(View.VISIBLE);
                            if (!isPrefillPending) {
                                // During prefill the background stays untinted while slots are
                                // being restored.
                                contentContainer.setBackgroundColor(getResources().getColor(R.color.color_white_with_alpha));
                            }
                            hideSlotViews();

                            break;

                        case ERROR:
                            // An error leaves the guest header visible with the empty view and
                            // clears isFetching.
                            setLoaderVisibility(View.GONE);
                            guestHeader.setVisibility(View.VISIBLE);
                            guestEmpty.setVisibility(View.VISIBLE);
                            guestRecycler.setVisibility(View.GONE);
                            isFetching = false;
                            break;

                        case SUCCESS:
                            setLoaderVisibility(View.GONE);

                            response = resource.getData();
                            if (response == null) {
                                return;
                            }

                            // Stored in the inherited partySlots field, which later selections and
                            // prefill read.
                            partySlots = response.getPartyslots();
                            if (partySlots != null && !partySlots.isEmpty()) {
                                guestEmpty.setVisibility(View.GONE);
                                guestRecycler.setVisibility(View.VISIBLE);
                                populateGuestSlotsSimple();


                                // Prefill restores the earlier booking. It finds the party slot
                                // whose size equals the booked size, marks it as selected with
                                // status 1, and makes sure dealKey is among its deal keys
                                // without adding a duplicate.
                                if (isPrefillPending) {
                                    // check party slot available and parse applied deals
                                    int partyValue = -1;
                                    for (int index = 0; index < partySlots.size(); index++) {
                                        // Only the first slot whose size equals the booked party
                                        // size is restored; the break below stops at that match.
                                        if (partySlots.get(index).getSize().equals(bookingDetails.getPartySize())) {
                                            partySlots.get(index).setStatus(1);
                                            partyValue = index;

                                            ArrayList<String> keys = partySlots.get(partyValue).getDealKeys();
                                            // When the slot has no key list, an empty list is
                                            // stored and dealKey is not added; the duplicate check
                                            // runs only on an existing list.
                                            if (keys == null) {
                                                keys = new ArrayList<>();
                                            } else if (dealKey != null) {
                                                boolean found = false;
                                                for (int keyIndex = 0; keyIndex < keys.size(); keyIndex++) {
                                                    if (keys.get(keyIndex).equals(dealKey)) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                                if (!found) {
                                                    keys.add(dealKey);
                                                }
                                            }
                                            partySlots.get(partyValue).setDealKeys(keys);
                                            ((GuestAdapter) guestRecycler.getAdapter()).updateParties(partyValue, dealKey, partySlots);
                                            break;
                                        }
                                    }

                                    // check deal slot available
                                    int dealValue = -1;
                                    PartySlot partySlot = null;
                                    if (partyValue != -1) {
                                        partySlot = partySlots.get(partyValue);
                                        // Notifies the party listener as if the user had picked
                                        // this slot, then scrolls it to the top of the list.
                                        guestChangeListener.onValueChanged(partySlot);
                                        ((LinearLayoutManager) guestRecycler.getLayoutManager()).scrollToPositionWithOffset(partyValue, 0);
                                        // The time part of selectedDate is formatted as hours,
                                        // minutes and seconds to match the deal slots' time
                                        // strings, so 19:30 becomes "19:30:00".
                                        String dateString = DateFormatter.format("HH:mm:ss", selectedDate);
                                        for (int index = 0; partySlot.getDealSlots() != null && index < partySlot.getDealSlots().size(); index++) {
                                            if (partySlot.getDealSlots().get(index).getTime().equals(dateString)) {
                                                dealValue = index;

                                                DealSlot dealSlot = partySlot.getDealSlots().get(dealValue);
                                                dealSlot.setStatus(1);
                                                ArrayList<String> keys = dealSlot.getDealKeys();
                                                if (keys == null) {
                                                    keys = new ArrayList<>();
                                                } else if (dealKey != null) {
                                                    boolean found = false;
                                                    for (int keyIndex = 0; keyIndex < keys.size(); keyIndex++) {
                                                        if (keys.get(keyIndex).equals(dealKey)) {
                                                            found = true;
                                                            break;
                                                        }
                                                    }
                                                    if (!found) {
                                                        keys.add(dealKey);
                                                    }
                                                }
                                                dealSlot.setDealKeys(keys);
                                                // Removing and reinserting at the same index swaps
                                                // the updated slot into its original position.
                                                partySlot.getDealSlots().remove(dealValue);
                                                partySlot.getDealSlots().add(dealValue, dealSlot);

                                                ((DealSlotAdapter) timeRecycler.getAdapter()).updateDeals(dealValue, dealKey, partySlot);
                                                break;
                                            }
                                        }

                                        // The time listener is notified and the list scrolled only
                                        // when a deal slot matched the booked time.
                                        if (dealValue != -1) {
                                            timeChangeListener.onValueChanged(partySlot.getDealSlots().get(dealValue));
                                            ((LinearLayoutManager) timeRecycler.getLayoutManager()).scrollToPositionWithOffset(dealValue, 0);
                                        }

                                    }

                                    // The restored deal key becomes the available deal only when
                                    // one was supplied.
                                    if (dealKey != null) {
                                        availableDeal = dealKey;
                                    }
                                    // Cleared only on a non-empty party response; an empty
                                    // response leaves prefill pending for the next date.
                                    isPrefillPending = false;
                                }

                                isFetching = false;
                            } else {
                                guestHeader.setVisibility(View.VISIBLE);
                                guestEmpty.setVisibility(View.VISIBLE);
                                guestRecycler.setVisibility(View.GONE);
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    // A null resource shows the error state for the single-date call.
                    showErrorState(CheckAvailabilityCallType.DATE);
                }
            }
        });

        // Date slots for the restaurant, requested at view ready and again after the booking type
        // changes.
        viewModel.getDateSlotsAvailability().observe(this, new Observer<Resource<CheckAvailabilityResponse>>() {
            @Override
            public void onChanged(@Nullable final Resource<CheckAvailabilityResponse> resource) {
                handleDateSlots(resource);
            }

            public void handleDateSlots(@Nullable final Resource<CheckAvailabilityResponse> resource) {
                if (resource != null) {


                    // Data is read before the switch so the ERROR branch can inspect the
                    // response's status string.
                    final CheckAvailabilityResponse response = resource.getData();

                    switch (resource.getStatus()) {
                        case LOADING:
                            // Deal ids are gathered as soon as a new date-slot request starts.
                            collectDealIds();
                            setLoaderVisibility(View.VISIBLE);
                            isFetching = true;
                            break;

                        case ERROR:
                            setLoaderVisibility(View.GONE);

                            // An error whose response status is "missing_params", in any letter
                            // case, shows no error state; every other error, or a missing body,
                            // does.
                            if (response == null || !"missing_params".equalsIgnoreCase(response.getStatus())) {
                                showErrorState(CheckAvailabilityCallType.DATESLOTS);
                            }

                            isFetching = false;
                            // The load counts as complete even on error.
                            isLoadComplete = true;
                            break;

                        case SUCCESS:

                            setLoaderVisibility(View.GONE);

                            if (response == null) {
                                return;
                            }

                            // Restores the content that showBookingTypeDialog hid while the dialog
                            // was open.
                            contentContainer.setVisibility(View.VISIBLE);

                            if (response.getDateSlots() != null && !response.getDateSlots().isEmpty()) {
                                dateEmpty.setVisibility(View.GONE);
                                dateRecycler.setVisibility(View.VISIBLE);

                                // The slot manager gets the dates and deals before the adapter is
                                // populated from it.
                                slotManager.setDateSlots(response.getDateSlots());
                                slotManager.setDeals(response.getDeals());
                                populateDateSlotsSimple();
                                // Position -1 clears the highlighted date, so no date looks chosen
                                // until prefill or the user picks one.
                                if (isPrefillPending || resetDateSelection) {
                                    if (dateRecycler.getAdapter() != null) {
                                        ((com.zomato.android.book.adapters.DateAdapter) dateRecycler.getAdapter()).setSelectedPosition(-1);
                                    }
                                }

                                if (isPrefillPending) {
                                    restoreBookingSelection();
                                }

                                isFetching = false;
                                // These flags are updated only when date slots are present. An
                                // empty SUCCESS shows the empty view and leaves isFetching as
                                // it was.
                                isLoadComplete = true;
                            } else {
                                dateEmpty.setVisibility(View.VISIBLE);
                                dateRecycler.setVisibility(View.GONE);
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    showErrorState(CheckAvailabilityCallType.DATESLOTS);
                }
            }
        });
    }

    @Override
    public void onDateSelected(final Date date) {
        if (date != null) {
            dateString = DateFormatter.format("dd/MM/yyyy", date);
            String mockData = BookPreferences.getString("date_" + dateString, "");
            Resource<CheckAvailabilityResponse> resource = null;
            CheckAvailabilityResponse response = null;
            try {
                response = BookingResponseParser.INSTANCE.parseCheckAvailability(mockData);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            if (response != null) {
                resource = Resource.Factory.success(response);
                viewModel.getDateAvailability().postValue(resource);
            } else {
                checkAvailability(CheckAvailabilityCallType.DATE);
            }
        }
    }

    @Override
    public void onPartySelected(final PartySlot partySlot) {
        setNoSlotsVisible(false);
        populateTimeSlotsForBooking(partySlot);
    }

    @Override
    public void onDealSelected(final DealSlot dealSlot) {
        enableNextButton();

    }

    @Override
    protected void collectDealIds() {
        super.collectDealIds();
        if (slotManager.getDeals() != null) {
            ArrayList<Object> listId = new ArrayList<>(slotManager.getDeals().size());
            for (int i = 0; i < slotManager.getDeals().size(); i++) {
                listId.add(slotManager.getDeals().get(i).getId());
            }
        }
    }

    @Override
    protected void onNextClicked() {
        // Chat starts only once and only when it is enabled. Otherwise the flow goes on with
        // proceedToDetails(true).
        if (hasCompleteDetails) {
            showBookingProgressSheet();
        } else {
            proceedToDetails(true);
        }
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
    public boolean isBackPressHandled() {
        KeyboardPadder.hideKeyboard(getActivity());
        return false;
    }
}
