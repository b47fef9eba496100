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

    private ProgressView callbackHost;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        isAttachedToHost = true;

        // callbackHost stays null unless the host implements ProgressView. Every use of it checks
        // for null first.
        if (context instanceof ProgressView) {
            callbackHost = (ProgressView) context;
        }
    }

    @Override
    public void onFragmentViewReady(final View view, final Bundle savedInstanceState) {
        super.onFragmentViewReady(view, savedInstanceState);

        // The fragment sets itself as the slot listener before the observers are registered and
        // the first fetch starts.
        slotSelectionListener = this;

        // The party-slot and date-slot observers are registered here, before the date slots are
        // requested.
        onSecondaryClick();

        // load the available date slots once the views are set up
        fetchAvailability(CheckAvailabilityCallType.DATESLOTS);
    }

    @Override
    protected void observeConfig() {
        viewModel.getConfig().observe(this, new Observer<Resource<ConfigResponse>>() {
            @Override
            public void onChanged(@Nullable final Resource<ConfigResponse> resource) {
                handleConfig(resource);
            }

            public void handleConfig(@Nullable final Resource<ConfigResponse> resource) {
                if (resource != null) {
                    ConfigResponse configResponse;
                    switch (resource.getStatus()) {
                        case LOADING:
                            setProgressVisibility(View.VISIBLE);
                            break;

                        case SUCCESS:
                            configResponse = resource.getData();
                            restaurantConfig = configResponse;

                            if (restaurantConfig == null) {
                                return;
                            }

                            applyConfig(restaurantConfig);

                            if (restaurantConfig.getRestaurantNotice() != null
                                    && !restaurantConfig.getRestaurantNotice().isEmpty()
                                    && !skipRestaurantNotice) {
                                showRestaurantNotice(restaurantConfig.getRestaurantNotice());
                            }

                            // While a prefill is pending, the phone fields and the booking-type
                            // prompt are left untouched, so prefilled values are not replaced.
                            if (!isPrefillPending) {
                                phoneIsoCode = restaurantConfig.getPhoneIsoCode();
                                phoneCountryId = restaurantConfig.getPhoneCountryId();
                                countryFlagUrl = restaurantConfig.getCountryFlagUrl();
                                if (restaurantConfig.getReqParams() != null
                                        && !restaurantConfig.getReqParams().isEmpty()
                                        && restaurantConfig.getReqParams().get(0) != null) {

                                    final ConfigResponse.ReqParamsConfig configParam = restaurantConfig.getReqParams().get(0);

                                    // With no options or an empty label, the handler returns
                                    // before proceed(true). The dialog is then not shown, and the
                                    // skipRestaurantNotice path is skipped as well.
                                    if (configParam.getOptions() == null
                                            || configParam.getOptions().isEmpty()
                                            || configParam.getLabel().isEmpty()) {
                                        return;
                                    }

                                    // Content stays hidden until a booking type is confirmed and
                                    // date slots load, because the date-slot SUCCESS handler makes
                                    // it visible again.
                                    setProgressVisibility(View.GONE);
                                    contentContainer.setVisibility(View.GONE);
                                    showBookingTypeDialog(configParam);
                                }
                            }

                            if (skipRestaurantNotice) {
                                proceed(true);
                            }

                            break;

                        case ERROR:
                            setProgressVisibility(View.GONE);
                            break;

                        default:
                            break;
                    }
                } else {
                    onConfigUnavailable();
                }
            }
        });

        // The observer is registered before the fetch, so the LOADING state and the result both
        // reach handleConfig.
        viewModel.fetchConfig(Integer.toString(restaurant.getId()));
    }

    protected void showBookingTypeDialog(final ConfigResponse.ReqParamsConfig configParam) {
        if (getContext() == null) {
            return;
        }

        final Dialog dialog = new Dialog(getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_special_booking_type);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        ((ZSectionHeader) dialog.findViewById(R.id.tv_header)).setZSectionHeaderTitleText(configParam.getLabel());
        final LinearLayout choicesLayout = dialog.findViewById(R.id.layout_choices);

        final ArrayList<ConfigResponse.ReqParamsConfig.Option> options
                = (ArrayList<ConfigResponse.ReqParamsConfig.Option>) configParam.getOptions();

        // A negated attribute matches the state where that attribute is off. Unchecked buttons are
        // tinted gray and checked ones green.
        ColorStateList color = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                new int[]{Color.GRAY, getResources().getColor(R.color.color_green)});

        // view helper data
        final boolean[] rbSelectionStatus = new boolean[1];
        rbSelectionStatus[0] = false;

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
            // The radio button takes no clicks or focus, so the whole row handles the tap and
            // checks it.
            radioButton.setClickable(false);
            radioButton.setFocusable(false);
            radioButton.setFocusableInTouchMode(false);

            row.addView(radioButton);

            final ZTextView optionText = new ZTextView(getContext(), ZTextView.ZTextViewType.BODY);
            optionText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            optionText.setText(options.get(index).getLabel());

            row.addView(optionText);

            choicesLayout.addView(row);

            // A separator goes between rows but not after the last one. This keeps the even-index
            // layout the click handler depends on.
            if (index != options.size() - 1) {
                choicesLayout.addView(new ZSeparator(
                        getContext(),
                        ZSeparator.IndentType.LEFT_SIDE_INDENT,
                        ZSeparator.BackgroundType.LIGHT,
                        false));
            }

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
                    radioButton.setChecked(true);
                    selectedMapping = new Mapping();
                    selectedMapping.setName(configParam.getName());
                    selectedMapping.setLabel(configParam.getLabel());
                    selectedMapping.setOptionValue(options.get(position).getValue());
                    selectedMapping.setOptionLabel(options.get(position).getLabel());
                    // This is true only when the tapped option differs from the confirmed one. It
                    // decides whether OK triggers a new fetch.
                    rbSelectionStatus[0] = selectedOptionIndex != position;
                    radioButtonIndex[0] = position;
                }
            });

        }

        // Rows and separators alternate, so option n sits at child n * 2. For example, with three
        // options the children are row, separator, row, separator, row, and option 2 is child 4.
        // Clicking a row here highlights the earlier choice, or the first option when none was
        // confirmed. That choice then matches selectedOptionIndex, so OK without a change does not
        // refetch.
        if (selectedOptionIndex != -1) {
            choicesLayout.getChildAt(selectedOptionIndex * 2).performClick();
        } else {
            choicesLayout.getChildAt(0).performClick();
        }

        ((ZTextView) dialog.findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectedOptionIndex = radioButtonIndex[0];
                dialog.dismiss();
                if (rbSelectionStatus[0]) {
                    BookPreferences.clear();
                    fetchAvailability(CheckAvailabilityCallType.DATESLOTS);
                }
            }
        });

        ((ZTextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                if (selectedOptionIndex == -1 && callbackHost != null) {
                    callbackHost.showLoading();
                }
            }
        });

        // The dialog cannot be cancelled by back or an outside tap, so it ends only through OK or
        // Cancel.
        dialog.show();
    }

    private void onSecondaryClick() {
        viewModel.getPartySlots().observe(this, new Observer<Resource<CheckAvailabilityResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckAvailabilityResponse> resource) {
                handleParties(resource);
            }

            public void handleParties(@Nullable Resource<CheckAvailabilityResponse> resource) {
                if (resource != null) {
                    CheckAvailabilityResponse response;
                    switch (resource.getStatus()) {
                        case LOADING:
                            setProgressVisibility(View.VISIBLE);
                            if (!isPrefillPending) {
                                // This tint is skipped during prefill so the party slots keep
                                // their normal background.
                                partySlotsContainer.setBackgroundColor(getResources().getColor(R.color.color_white_with_alpha));
                            }
                            resetPartySlots();

                            break;

                        case ERROR:
                            setProgressVisibility(View.GONE);
                            partySlotsSection.setVisibility(View.VISIBLE);
                            noPartySlotsView.setVisibility(View.VISIBLE);
                            partySlotsRecyclerView.setVisibility(View.GONE);
                            isLoadingSlots = false;
                            break;

                        case SUCCESS:
                            setProgressVisibility(View.GONE);

                            response = resource.getData();
                            if (response == null) {
                                return;
                            }

                            partySlots = response.getPartyslots();
                            if (partySlots != null && !partySlots.isEmpty()) {
                                noPartySlotsView.setVisibility(View.GONE);
                                partySlotsRecyclerView.setVisibility(View.VISIBLE);
                                showPartySlots();


                                // Prefill restores the earlier booking. It finds the party slot
                                // whose size equals the booked size, marks it as selected with
                                // status 1, and makes sure appliedDealKey is among its deal keys
                                // without adding a duplicate.
                                if (isPrefillPending) {
                                    // check party slot available and parse applied deals
                                    int partyValue = -1;
                                    for (int index = 0; index < partySlots.size(); index++) {
                                        if (partySlots.get(index).getSize().equals(bookingDetails.getPartySize())) {
                                            partySlots.get(index).setStatus(1);
                                            partyValue = index;

                                            ArrayList<String> keys = partySlots.get(partyValue).getDealKeys();
                                            // When the slot has no key list, an empty list is set
                                            // and the applied key is not added to it.
                                            if (keys == null) {
                                                keys = new ArrayList<>();
                                            } else if (appliedDealKey != null) {
                                                boolean found = false;
                                                for (int keyIndex = 0; keyIndex < keys.size(); keyIndex++) {
                                                    if (keys.get(keyIndex).equals(appliedDealKey)) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                                if (!found) {
                                                    keys.add(appliedDealKey);
                                                }
                                            }
                                            partySlots.get(partyValue).setDealKeys(keys);
                                            ((GuestAdapter) partySlotsRecyclerView.getAdapter()).updateParties(partyValue, appliedDealKey, partySlots);
                                            break;
                                        }
                                    }

                                    // check deal slot available
                                    int dealValue = -1;
                                    PartySlot partySlot = null;
                                    if (partyValue != -1) {
                                        partySlot = partySlots.get(partyValue);
                                        partySlotSelector.select(partySlot);
                                        ((LinearLayoutManager) partySlotsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(partyValue, 0);
                                        // Deal slots are matched by time. The selected date-time
                                        // is formatted as HH:mm:ss so it can be compared with the
                                        // slot's time string.
                                        String selectedDate = DateFormatter.format("HH:mm:ss", selectedDateTime);
                                        for (int index = 0; index < partySlot.getDealSlots().size(); index++) {
                                            if (partySlot.getDealSlots().get(index).getTime().equals(selectedDate)) {
                                                dealValue = index;

                                                DealSlot dealSlot = partySlot.getDealSlots().get(dealValue);
                                                dealSlot.setStatus(1);
                                                ArrayList<String> keys = dealSlot.getDealKeys();
                                                if (keys == null) {
                                                    keys = new ArrayList<>();
                                                } else if (appliedDealKey != null) {
                                                    boolean found = false;
                                                    for (int keyIndex = 0; keyIndex < keys.size(); keyIndex++) {
                                                        if (keys.get(keyIndex).equals(appliedDealKey)) {
                                                            found = true;
                                                            break;
                                                        }
                                                    }
                                                    if (!found) {
                                                        keys.add(appliedDealKey);
                                                    }
                                                }
                                                dealSlot.setDealKeys(keys);
                                                // Removing and re-adding at the same index replaces
                                                // the slot in place, so the list order stays the
                                                // same.
                                                partySlot.getDealSlots().remove(dealValue);
                                                partySlot.getDealSlots().add(dealValue, dealSlot);

                                                ((DealSlotAdapter) dealSlotsRecyclerView.getAdapter()).updateDeals(dealValue, appliedDealKey, partySlot);
                                                break;
                                            }
                                        }

                                        // Nothing is selected or scrolled to when no deal slot has
                                        // the prefilled time.
                                        if (dealValue != -1) {
                                            dealSlotSelector.select(partySlot.getDealSlots().get(dealValue));
                                            ((LinearLayoutManager) dealSlotsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(dealValue, 0);
                                        }

                                    }

                                    if (appliedDealKey != null) {
                                        dealsHandler.applyDeal(appliedDeal);
                                    }
                                    // The prefill flag is cleared only here, after a successful
                                    // non-empty party-slot load. Errors or empty results leave it
                                    // pending for the next load.
                                    isPrefillPending = false;
                                }

                                isLoadingSlots = false;
                            } else {
                                partySlotsSection.setVisibility(View.VISIBLE);
                                noPartySlotsView.setVisibility(View.VISIBLE);
                                partySlotsRecyclerView.setVisibility(View.GONE);
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    // A null resource is treated as a failed date request.
                    onAvailabilityFailed(CheckAvailabilityCallType.DATE);
                }
            }
        });

        viewModel.getDateSlots().observe(this, new Observer<Resource<CheckAvailabilityResponse>>() {
            @Override
            public void onChanged(@Nullable final Resource<CheckAvailabilityResponse> resource) {
                handleDateSlots(resource);
            }

            public void handleDateSlots(@Nullable final Resource<CheckAvailabilityResponse> resource) {
                if (resource != null) {


                    final CheckAvailabilityResponse response = resource.getData();

                    switch (resource.getStatus()) {
                        case LOADING:
                            collectDealIds();
                            setProgressVisibility(View.VISIBLE);
                            // Set while the date slots load, and cleared on error or on a
                            // non-empty success.
                            isLoadingSlots = true;
                            break;

                        case ERROR:
                            setProgressVisibility(View.GONE);

                            // On error the response may be null. A "missing_params" status,
                            // compared without regard to case, does not trigger the failure
                            // callback.
                            if (response == null || !"missing_params".equalsIgnoreCase(response.getStatus())) {
                                onAvailabilityFailed(CheckAvailabilityCallType.DATESLOTS);
                            }

                            isLoadingSlots = false;
                            // The date slots count as loaded even after an error.
                            dateSlotsLoaded = true;
                            break;

                        case SUCCESS:

                            setProgressVisibility(View.GONE);

                            if (response == null) {
                                return;
                            }

                            contentContainer.setVisibility(View.VISIBLE);

                            if (response.getDateSlots() != null && !response.getDateSlots().isEmpty()) {
                                noDateSlotsView.setVisibility(View.GONE);
                                dateSlotsView.setVisibility(View.VISIBLE);

                                dateSlotsAdapter.setDateSlots(response.getDateSlots());
                                dateSlotsAdapter.setDeals(response.getDeals());
                                showDateSlots();
                                // The date selection is cleared before a prefill or a requested
                                // reset, so the right date can be selected again afterwards.
                                if (isPrefillPending || resetDateSelection) {
                                    if (dateSelector != null) {
                                        dateSelector.setSelectedPosition(-1);
                                    }
                                }

                                if (isPrefillPending) {
                                    selectPrefilledDate();
                                }

                                isLoadingSlots = false;
                                // These flags are updated only when date slots are present. An
                                // empty SUCCESS shows the empty view and leaves isLoadingSlots as
                                // it was.
                                dateSlotsLoaded = true;
                            } else {
                                noDateSlotsView.setVisibility(View.VISIBLE);
                                dateSlotsView.setVisibility(View.GONE);
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    onAvailabilityFailed(CheckAvailabilityCallType.DATESLOTS);
                }
            }
        });
    }

    @Override
    public void onDateChanged(final Date date) {
        if (date != null) {
            selectedDate = DateFormatter.format("dd/MM/yyyy", date);
            // Responses are cached per date under "date_" plus the dd/MM/yyyy string. A missing,
            // empty or unparseable entry leaves the response null and falls back to a network
            // fetch. A parse failure is logged rather than thrown.
            String mockData = BookPreferences.getString("date_" + selectedDate, "");
            Resource<CheckAvailabilityResponse> resource = null;
            CheckAvailabilityResponse response = null;
            try {
                response = BookingResponseParser.INSTANCE.parseCheckAvailability(mockData);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            if (response != null) {
                resource = Resource.factory.success(response);
                // The cached response is posted to the party-slot LiveData, so it goes through the
                // same handler as a fetched one.
                viewModel.getPartySlots().postValue(resource);
            } else {
                fetchAvailability(CheckAvailabilityCallType.DATE);
            }
        }
    }

    @Override
    public void onPartySlotSelected(final PartySlot partySlot) {
        // Deal slots are hidden before new ones load for the chosen party slot.
        setDealSlotsVisible(false);
        loadDealSlots(partySlot);
    }

    @Override
    public void onDealSlotSelected(final DealSlot dealSlot) {
        onSlotsSelected();

    }

    @Override
    protected void collectDealIds() {
        super.collectDealIds();
        if (dateSlotsAdapter.getDeals() != null) {
            ArrayList<Object> listId = new ArrayList<>(dateSlotsAdapter.getDeals().size());
            for (int i = 0; i < dateSlotsAdapter.getDeals().size(); i++) {
                listId.add(dateSlotsAdapter.getDeals().get(i).getId());
            }
        }
    }

    @Override
    protected void openRedChat() {
        // Chat starts only once and only when it is enabled. Otherwise the flow goes on with
        // proceed(true).
        if (!isRedChatStarted && isRedChatEnabled) {
            startRedChat();
        } else {
            proceed(true);
        }
    }

    @Override
    protected void updatePaymentMethod() {
        // Bundle.getBoolean returns false when "modify" is absent, so a missing flag takes the
        // new-booking path.
        if (bookingArguments.getBoolean("modify")) {
            updateModifiedBookingPayment();
        } else {
            updateNewBookingPayment();
        }
    }

    @Override
    public boolean isBackPressHandled2() {
        // Returning false leaves the back press to the caller after the keyboard is hidden.
        KeyboardPadder.hideKeyboard(getActivity());
        return false;
    }
}
