/*
 * Abstract base fragment for the table-availability screen. It loads date, guest-count and time
 * slots, lets the user pick them, collects contact details, occasion flags and notes, and submits
 * a new or modified booking through the booking view model. The selection fields (dateString,
 * partySize, selectedTime, dealKey, sessionId) are written by the recycler listeners and read by
 * checkAvailability and the request builders. Slot lists live in the BookingSlotManager singleton,
 * and a draft request is passed between screens through the static
 * ZBaseBackActivity.addBookingRequest. onAttach caches the host interfaces, onCreate reads the
 * arguments and starts observing booking results, and onFragmentViewReady binds the views before
 * loading data.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.android.book.R;
import com.zomato.android.book.activities.AddBookingDetails;
import com.zomato.android.book.activities.ZBaseBackActivity;
import com.zomato.android.book.adapters.DateAdapter;
import com.zomato.android.book.adapters.DealSlotAdapter;
import com.zomato.android.book.adapters.GuestAdapter;
import com.zomato.android.book.callback.BookingCallback;
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.checkavailability.diningpref.DiningPrefActivity;
import com.zomato.android.book.checkavailability.fragments.contract.BaseFragmentView;
import com.zomato.android.book.checkavailability.fragments.contract.CountProvider;
import com.zomato.android.book.checkavailability.fragments.contract.ToolbarHost;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.data.BookingSlotManager;
import com.zomato.android.book.models.AddBookingRequest;
import com.zomato.android.book.models.AddBookingResponse;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.CheckAvailabilityRequest;
import com.zomato.android.book.models.Conditions;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.Deal;
import com.zomato.android.book.models.Mapping;
import com.zomato.android.book.models.MedioDataModel;
import com.zomato.android.book.models.ModifyBookingRequest;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.models.SlotSession;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.android.book.nitro.verification.NitroBookConstants;
import com.zomato.android.book.nitro.verification.NitroBookVerificationActivity;
import com.zomato.android.book.utils.AnalyticsTracker;
import com.zomato.android.book.utils.BookLogger;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.android.book.utils.BookingTextFormatter;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.android.book.viewmodels.BookViewModelProvider;
import com.zomato.android.book.viewmodels.BookingViewModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.Resource;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.aerobar.AerobarVisibilityProvider;
import com.zomato.ui.android.animation.ProgressBarAnimation;
import com.zomato.ui.android.baseClasses.BackPressAware;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.i.UserDetailsItem;
import com.zomato.ui.android.nitro.i.UserDetailsViewHolder;
import com.zomato.ui.android.utils.StatusBarHelper;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.dialer.DialCallback;
import com.zomato.ui.android.utils.dialer.PhoneDialer;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ValueListener;
import com.zomato.zdatakit.permission.PermissionHelper;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * A concrete subclass supplies data loading and the behaviour of the Next button and of the
 * progress sheet. Every helper that touches views reads rootView, so these helpers may run only
 * after onFragmentViewReady has stored it.
 */
public abstract class CheckAvailabilityFragment extends LazyStubFragment implements BackPressAware {

    // ── Public inner types ──

    public enum CheckAvailabilityCallType {
        /**
         * Controls which selection fields checkAvailability copies into its request. The switch
         * there falls through, so DATE sends only the date, PARTY adds the party size, SESSION
         * adds the session id, and TIME and TIMESLOTS add the time. DATESLOTS reaches the default
         * branch and carries none of these fields, only the restaurant id, search id, optional
         * order id and mapping.
         */
        DATE,
        DATESLOTS,
        PARTY,
        TIME,
        SESSION,
        TIMESLOTS
    }

    /**
     * Callback interface for no-slots clicks.
     */
    public interface NoSlotsClickListener {
        /**
         * Invoked when the user taps the time section's empty-state text. onAttach fills it from
         * the host activity when that activity is a BaseFragmentView.
         */
        void onNoSlotsClick();
    }

    // ── Views ──

    protected NestedScrollView scrollView;
    /**
     * Each of the three pickers (date, guest, time) has a header, a horizontal RecyclerView and an
     * empty-state text, and bindViews looks up all of them.
     */
    protected RelativeLayout loaderLayout;
    protected NitroTextView dateHeader;
    protected NitroTextView guestHeader;
    protected NitroTextView timeHeader;
    protected RecyclerView dateRecycler;
    protected RecyclerView guestRecycler;
    protected RecyclerView timeRecycler;
    protected NitroTextView dateEmpty;
    protected NitroTextView guestEmpty;
    protected NitroTextView timeEmpty;

    // ── Interfaces and listeners ──

    protected interface DateSelectionListener {
        /**
         * Set by a subclass. populateDateSlots calls it with no null check, both when a date is
         * tapped and when a date is preselected, so it must be assigned before that method runs.
         */
        void onDateSelected(MedioDataModel dataModel);
    }

    /**
     * Called by the guest and time tap handlers and by the date handler of
     * populateDateSlotsSimple, each without a null check, so a subclass must assign it before any
     * of those pickers is shown.
     */
    protected interface SlotSelectionListener {
        void onPartySelected(PartySlot party);
        void onDealSelected(DealSlot slot);
        void onDateSelected(Date date);
    }

    /**
     * Built in onCreate and handed to every DealSlotAdapter, which calls it when the user taps a
     * slot that cannot be booked.
     */
    protected DealSlotAdapter.DealSlotListener dealSlotListener;
    protected SlotSelectionListener slotSelectionListener;
    protected DateSelectionListener dateSelectionListener;
    /**
     * Each of these is replaced whenever the matching populate method runs.
     * restoreBookingSelection calls dateChangeListener directly, so populateDateSlots must have
     * run before it.
     */
    protected ValueListener dateChangeListener;
    protected ValueListener guestChangeListener;
    protected ValueListener timeChangeListener;
    protected ValueListener valueListener;

    // ── ViewModel and base view ──

    protected BookingViewModel viewModel;
    /**
     * Host activity when it implements BaseFragmentView, null otherwise, so every use is guarded.
     */
    protected BaseFragmentView baseView;

    /**
     * Receives taps on the empty time text; set once from the host in onAttach and kept across
     * later re-attaches.
     */
    private NoSlotsClickListener noSlotsListener;

    /**
     * Non-null when the host implements ToolbarHost. This switches the toolbar setup, the page
     * title, whether the Aerobar margin logic runs, and the scroll style of the pickers: pixel
     * scrolling to the centre when present, smoothScrollToPosition when absent.
     */
    protected ToolbarHost toolbarHost;

    // ── Fragment arguments ──

    BookingItemModelData bookingItem;
    /**
     * Taken from getArguments in readArguments. openBookingSummary, submitModifyBooking and
     * proceedToDetails read it without a null check.
     */
    protected Bundle fragmentArgs;
    protected View rootView;

    /**
     * Primary action button. Its label, sub text, enabled state, loading spinner and bottom margin
     * are all driven from this class.
     */
    protected ZUKButton nextButton;
    /**
     * Shared BookingSlotManager singleton holding the date slots, deals and the current deal slot
     * that the adapters and this class read.
     */
    protected BookingSlotManager slotManager;
    /**
     * Dialling code as text. proceedToDetails parses it with Integer.parseInt only when it opens
     * phone verification.
     */
    protected String isdCode;
    int countryId;
    protected String countryFlag = "";
    /**
     * Guest-count options for the current date, filled by the subclass before populateGuestSlots
     * or populateGuestSlotsSimple runs.
     */
    protected ArrayList<PartySlot> partySlots;
    protected ArrayList<Conditions> conditions;
    protected BookingDetails bookingDetails;
    /**
     * When null, the book button falls back to the default confirm label and the special-request
     * input stays visible.
     */
    protected ConfigResponse config;
    protected Deal selectedDeal;
    protected String availableDeal = "";
    protected Mapping mapping;
    /**
     * Date sent in availability and booking requests. The date tap handlers in this class never
     * write it, and resetDealSelection clears it to empty.
     */
    protected String dateString = "";
    protected Date selectedDate;
    /**
     * Slot time as text in HH:mm:ss form, which is what the time handlers parse. Every tap on a
     * date clears it to empty.
     */
    protected String selectedTime = "";
    /**
     * Time to preselect whenever populateTimeSlots runs again, for example after the guest count
     * changes. Each time tap updates it, and in modify mode the booking's own time replaces it.
     */
    public String preferredTime = "";
    /**
     * Human-readable label of the chosen slot, passed to AddBookingDetails as display_time.
     */
    protected String displayTime = "";
    /**
     * Deal filter given to the adapters and requests. When it is null, the pickers scroll to the
     * first slot with status 1 instead of the first slot whose deal keys contain it.
     */
    protected String dealKey = null;
    /**
     * Set by showErrorState. resetDealSelection returns at once unless it is true.
     */
    protected boolean errorShown = false;
    /**
     * -1 means no guest count is chosen. The date handler of populateDateSlots resets it to -1.
     */
    protected int partySize = -1;

    /**
     * Text of the guest count to preselect. populateGuestSlots uses the booking's size when
     * modifying, or defaultPartySize when this is blank.
     */
    public String partySizeText = "";
    protected int selectedSlotIndex = -1;
    /**
     * Sent with new bookings, and with SESSION, TIME and TIMESLOTS availability checks whenever it
     * is non-null.
     */
    protected String sessionId = "";
    /**
     * Extra notes that showDimmiNotes displays and that proceedToDetails forwards as note_dimmi
     * when non-empty.
     */
    protected String dimmiNotes = "";
    protected boolean dimmiEnabled = false;
    protected View contentContainer;
    protected boolean isFetching = false;
    protected boolean isLoadComplete = false;

    /**
     * When false, the occasion section is hidden and readOccasionFlags forces all three flags to
     * 0.
     */
    boolean showOccasions;

    /**
     * Analytics screen name, copied from the static on CheckAvailabilityActivity. readArguments
     * overwrites that static in modify mode, so the change reaches every later reader.
     */
    protected String screenName = CheckAvailabilityActivity.screenName;
    boolean isModify = false;
    boolean isTableFinder = false;
    boolean isReserveAgain = false;
    boolean loadError = false;
    /**
     * True when populateGuestSlots found the guest count to preselect. populateTimeSlots enables
     * Next only when this flag and a preselected time are both true.
     */
    boolean partyMatched = false;
    /**
     * Written by setupPersonalDetails: true only when name, phone and email are present and the
     * phone is verified. It switches the page title to the reserve title.
     */
    boolean hasCompleteDetails = false;
    /**
     * True when name and email exist but the phone is empty or unverified. proceedToDetails(true)
     * then opens the verification screen instead of the details screen.
     */
    boolean needsPhoneVerification = false;
    /**
     * Copied from the previous_search_id argument into every availability check and every new
     * booking request.
     */
    private String previousSearchId = "";
    /**
     * Placed between the empty-slots text and the bold phone number in showNoSlotsMessage.
     */
    private String separator = " ";

    // ── Request and personal details fields ──

    protected LinearLayout requestLayout;
    /**
     * Special-request input. Its trimmed text becomes the notes on both new and modified bookings.
     */
    private ZEditTextFinal requestField;
    /**
     * Aerobar visibility taken from the host in onAttach and observed once the views exist, to
     * adjust the Next button's bottom margin.
     */
    private LiveData<Boolean> visibilityState;
    /**
     * Contact details read from BookPreferences, replaced by the diner's details on the first load
     * in modify mode, and trimmed by refreshAllViews.
     */
    private String userName;
    private String userPhone;
    private String userEmail;
    private boolean phoneVerified;
    /**
     * Occasion flags held as 0 or 1. They are seeded from the booking in modify mode and read back
     * from the check labels before each submit.
     */
    private int birthdayFlag;
    private int anniversaryFlag;
    private int firstTimeFlag;
    private String notes;

    /**
     * Holds the dining-preference questions and selected option ids. It is refetched after date
     * and time choices and read when requests are built.
     */
    protected DiningPreferencePresenter diningPresenter;
    private UserDetailsViewHolder detailsHolder;
    /**
     * Guest count preselected by populateGuestSlots when nothing else supplies one.
     */
    private final String defaultPartySize = "2";
    /**
     * Hour window for the first-available search in populateTimeSlots: 0 inclusive to 24
     * exclusive.
     */
    private final int minHour = 0;
    private final int maxHour = 24;
    /**
     * The hour is the text before the first ':' in a slot time, so "19:30:00" gives 19.
     */
    private final String timeSeparator = ":";

    public SlotSession slotSession;

    // ── Lifecycle ──

    @Override
    public void onAttach(Context context) {
        // Each host interface is optional. A host that implements none of them leaves baseView,
        // toolbarHost and visibilityState null.
        super.onAttach(context);
        if (context instanceof BaseFragmentView) {
            baseView = (BaseFragmentView) context;
        }
        if (context instanceof ToolbarHost) {
            toolbarHost = (ToolbarHost) context;
        }
        // The no-slots listener is the same object as baseView, so a BaseFragmentView host must
        // also implement NoSlotsClickListener or this cast throws ClassCastException. A listener
        // that is already set is kept.
        if (noSlotsListener == null && baseView != null) {
            noSlotsListener = (NoSlotsClickListener) baseView;
        }
        if (context instanceof AerobarVisibilityProvider) {
            // Only the LiveData is captured here. It is observed later in observeVisibilityState,
            // once nextButton exists.
            visibilityState = ((AerobarVisibilityProvider) context).getVisibilityState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before observeBookingResult below subscribes to it.
        viewModel = BookViewModelProvider.INSTANCE.getViewModel(this);
        // Preferences are initialised here because restoreUserDetails reads them during
        // onFragmentViewReady.
        BookPreferences.init(getContext());
        // The presenter must exist before onFragmentViewReady runs, because setupDiningPreference
        // queries it during the first refresh.
        createDiningPresenter();
        // Arguments are read before any view work, so isModify, bookingDetails and bookingItem are
        // ready for initFormState.
        readArguments();
        createDealSlotListener();
        // Observed with the fragment as lifecycle owner, so results stop arriving once the
        // fragment is destroyed.
        observeBookingResult();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_check_availability;
    }

    @Override
    public void onFragmentViewReady(View view, Bundle savedInstanceState) {
        // Every view helper below reads rootView, so it is stored before anything else.
        rootView = view;

        if (toolbarHost != null) {
            // With a toolbar host, the toolbar is handed over with an empty title. The visible
            // title comes from the page header in setupPageHeader.
            Toolbar toolbar = view.findViewById(R.id.check_availability_toolbar);
            toolbarHost.setToolbarWithTitle(toolbar, "", false, 0);
        } else {
            view.findViewById(R.id.check_availability_toolbar).setVisibility(View.GONE);
        }

        // Views are bound before the form state, because refreshAllViews writes to nextButton,
        // requestLayout and requestField.
        bindViews();
        observeVisibilityState();
        initFormState(false);

        // Offline, the retry view is shown instead. Its refresh button calls loadBookingData once
        // a connection exists.
        if (NetworkUtils.isAppNetworkConnected()) {
            loadBookingData();
        } else {
            showNoContent();
        }

        // Runs last so that it can hide the toolbar that was configured above.
        applyBottomSheetLayout();
    }

    private void applyBottomSheetLayout() {
        // Bottom-sheet mode comes from the IS_BOTTOM_SHEET_MODE argument. It shows the collapsing
        // toolbar, hides the normal one, pads the content from the top and rounds the sheet
        // corners. Without the flag, only the background colour is set.
        if (getArguments() != null && getArguments().getBoolean("IS_BOTTOM_SHEET_MODE")) {
            final View childLayout = rootView.findViewById(R.id.check_availability_bottom_house_sheet);
            View toolbarView = rootView.findViewById(R.id.check_availability_toolbar);
            final View collapsingToolbarView = rootView.findViewById(R.id.collapsingToolbarView);
            collapsingToolbarView.setVisibility(View.VISIBLE);
            ViewUtilsKt.setTopInsetPadding(rootView, collapsingToolbarView);

            // toolbar_action1 is looked up from the view's root and, when it is present, acts as a
            // back press.
            if (collapsingToolbarView.getRootView().findViewById(R.id.toolbar_action1) != null) {
                collapsingToolbarView.getRootView()
                        .findViewById(R.id.toolbar_action1)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }
                        });
            }

            // toolbar_action2 is fetched without a null check, so any layout used in sheet mode
            // must contain it.
            collapsingToolbarView.getRootView().findViewById(R.id.toolbar_action2).setVisibility(View.GONE);
            if (getActivity() != null) {
                StatusBarHelper.setLightStatusBar(getActivity());
            }
            toolbarView.setVisibility(View.GONE);

            // This local lookup shadows the contentContainer field, which bindViews sets on its
            // own.
            LinearLayout contentContainer =
                    rootView.findViewById(R.id.content_container);
            contentContainer.setPadding(
                    0,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    0,
                    0
            );

            int backgroundColor = ResourceUtils.getColor(R.color.z_color_background);
            ViewUtilsKt.setCollapsibleRoundedCorners(childLayout, backgroundColor, backgroundColor);
            ViewUtilsKt.setCollapsibleRoundedCorners(rootView.findViewById(R.id.layout_root),
                    backgroundColor,
                    backgroundColor
            );
        } else {
            rootView.setBackgroundColor(ResourceUtils.getColor(R.color.z_color_background));
        }
    }

    /**
     * Public so the host can show or hide the collapsing toolbar. It requires the view to be
     * created.
     */
    public void setCollapsingToolbarVisibility(int visibility) {
        final View collapsingToolbarView = rootView.findViewById(R.id.collapsingToolbarView);
        collapsingToolbarView.setVisibility(visibility);
    }

    protected void showNoContent() {
        final View container = rootView.findViewById(R.id.no_content_container);
        container.setVisibility(View.VISIBLE);
        final NoContentView noContent = rootView.findViewById(R.id.no_content);
        // Type 0 is the same value showErrorState uses when the device is offline.
        noContent.setNoContentViewType(0);
        noContent.setVisibility(View.VISIBLE);
        noContent.setOnRefreshClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while still offline is ignored and the view stays. Once connected, data
                // reloads and the retry view is removed.
                if (NetworkUtils.isAppNetworkConnected()) {
                    loadBookingData();
                    noContent.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                }
            }
        });
    }

    // ── Init ──

    private void createDiningPresenter() {
        // Only onOptionsUpdated does any work: it rebuilds the seating-preference row whenever the
        // presenter's options change. The remaining callbacks are left empty.
        diningPresenter = new DiningPreferencePresenter(
                new DiningPreferencePresenter.DiningPreferenceListener() {
                    @Override
                    public void onOptionsUpdated() {
                        setupDiningPreference();
                    }

                    @Override
                    public void onStart2() {
                    }

                    @Override
                    public void onPreUnlock() {
                    }

                    @Override
                    public void onDataLoaded() {
                    }

                    @Override
                    public void onDataLoadFailed() {
                    }

                    @Override
                    public void onResume2() {
                    }

                    @Override
                    public void onStop() {
                    }
                });
    }

    protected void readArguments() {
        fragmentArgs = getArguments();
        // With no arguments, every default stays in place: not modifying, no booking item, empty
        // search id.
        if (fragmentArgs == null) {
            return;
        }

        if (fragmentArgs.containsKey("previous_search_id")) {
            previousSearchId = fragmentArgs.getString("previous_search_id");
        }

        // The cast requires the res extra to be a BookingItemModelData.
        if (fragmentArgs.getSerializable("res") != null) {
            bookingItem = (BookingItemModelData) fragmentArgs.getSerializable("res");
        }

        // Missing boolean extras read as false.
        isModify = fragmentArgs.getBoolean("modify");
        isReserveAgain = fragmentArgs.getBoolean("reserve_again");
        isTableFinder = fragmentArgs.getBoolean("table_finder_flow");

        if (isModify) {
            // This writes the shared static, so other screens that read it also see the
            // modify-flow name.
            CheckAvailabilityActivity.screenName = "Modify Booking V2- First View";
            screenName = CheckAvailabilityActivity.screenName;

            bookingDetails = (BookingDetails) fragmentArgs.getSerializable("booking_details");

            // The mapping is kept only when it has a name, because requests send mapping.getName()
            // as the mapping key.
            if (bookingDetails != null && bookingDetails.getMapping() != null && bookingDetails.getMapping().getName() != null) {
                mapping = bookingDetails.getMapping();
            }

            // Occasion flags and notes are copied from the booking only when it has non-empty
            // notes. Otherwise all three flags stay 0.
            if (bookingDetails != null && !TextUtils.isEmpty(bookingDetails.getNotes())) {
                notes = bookingDetails.getNotes();
                birthdayFlag = bookingDetails.getIsBirthday();
                anniversaryFlag = bookingDetails.getIsAnniversary();
                firstTimeFlag = bookingDetails.getIsFirsttime();
            }
        }
    }

    private void observeBookingResult() {
        viewModel.getAddBookingResult().observe(this, new Observer<Resource<AddBookingResponse>>() {
            @Override
            public void onChanged(Resource<AddBookingResponse> resource) {
                // A null resource clears the overlay and the button spinner and shows a generic
                // error.
                if (resource != null) {
                    AddBookingResponse bookingResponse = resource.getData();
                    switch (resource.getStatus()) {
                        // While loading, the clickable overlay covers the form and the button
                        // spins, so the selection cannot change during the request.
                        case LOADING:
                            setDummyVisible(true);
                            setBookButtonLoading(true);
                            break;
                        case SUCCESS:
                            if (baseView != null) {
                                baseView.showMessage(-1);
                            }
                            // Modify success is tracked only when both the original booking and
                            // the restaurant are known.
                            if (isModify && bookingDetails != null && bookingItem != null) {
                                viewModel.trackModifyBookingSuccess(bookingDetails.getOrderId(),
                                        Integer.toString(bookingDetails.getResId()),
                                        bookingItem.isMedioSupport());
                            }

                            openBookingSummary(bookingResponse);
                            break;
                        case ERROR:
                            // The error text prefers the server's message and falls back to a
                            // generic retry string when that message is missing or empty.
                            String title = null;
                            if (bookingResponse != null) {
                                title = bookingResponse.getMessage();
                            }
                            if (TextUtils.isEmpty(title)) {
                                title = ResourceUtils.getString(R.string.error_try_again);
                            }
                            String ok = ResourceUtils.getString(R.string.ok);
                            new CustomDialog.Builder(getActivity())
                                    .setMessage(title)
                                    .setPositiveText(ok)
                                    .setListener(new CustomDialog.DialogListener() {
                                        @Override
                                        public void onPositive(CustomDialog customDialog) {
                                            // The dialog cannot be cancelled, so the overlay and
                                            // spinner stay until the user taps OK here.
                                            customDialog.dismiss();
                                            setDummyVisible(false);
                                            setBookButtonLoading(false);
                                        }

                                        @Override
                                        public void onNegative(CustomDialog customDialog) {
                                        }
                                    })
                                    .show()
                                    .setCancelable(false);
                            // Modify failures are tracked under the same conditions as modify
                            // successes.
                            if (isModify && bookingDetails != null && bookingItem != null) {
                                viewModel.trackModifyBookingFailure(bookingDetails.getOrderId(),
                                        Integer.toString(bookingDetails.getResId()),
                                        bookingItem.isMedioSupport());
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    setDummyVisible(false);
                    setBookButtonLoading(false);
                    LoginHelper.showErrorMessage(getContext());
                }
            }
        });
    }

    private void openBookingSummary(AddBookingResponse bookingResponse) {
        Intent intent = new Intent(ResourceUtils.getContext(), NitroBookingSummaryActivity.class);
        // SINGLE_TOP reuses a summary screen that is already on top instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("source", "AddBooking");

        // The from_tr extra is added only when the source argument is exactly from_tr.
        boolean fromTr = fragmentArgs.containsKey("source")
                && !TextUtils.isEmpty(fragmentArgs.getString("source"))
                && "from_tr".equals(fragmentArgs.getString("source"));
        if (fromTr) {
            intent.putExtra("from_tr", true);
        }

        intent.putExtra("res", bookingItem);
        intent.putExtra("response", bookingResponse);
        intent.putExtra("modify", isModify);
        startActivity(intent);
        if (baseView != null) {
            // The host closes this screen after the summary is launched.
            baseView.navigateBack();
        }
        // Clears the shared draft, so the next booking starts from a fresh AddBookingRequest.
        ZBaseBackActivity.addBookingRequest = null;
    }

    // ── View setup ──

    protected void bindViews() {
        // All views are looked up from rootView, which must be set before this runs.
        scrollView = rootView.findViewById(R.id.scroll_view);

        dateRecycler = rootView.findViewById(R.id.rv_dates);
        guestRecycler = rootView.findViewById(R.id.rv_guests);
        timeRecycler = rootView.findViewById(R.id.rv_timeslots);

        dateHeader = rootView.findViewById(R.id.tv_date_header);
        guestHeader = rootView.findViewById(R.id.tv_guest_header);
        timeHeader = rootView.findViewById(R.id.tv_time_header);

        dateEmpty = rootView.findViewById(R.id.tv_date_empty);
        guestEmpty = rootView.findViewById(R.id.tv_guest_empty);
        timeEmpty = rootView.findViewById(R.id.tv_time_empty);
        // A tap forwards to the host listener. setNoSlotsVisible decides whether the text is
        // clickable at all.
        if (timeEmpty != null) {
            timeEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noSlotsListener != null) {
                        noSlotsListener.onNoSlotsClick();
                    }
                }
            });
        }

        loaderLayout = rootView.findViewById(R.id.layout_loader);
        contentContainer = rootView.findViewById(R.id.content_container);

        nextButton = rootView.findViewById(R.id.button_next);
        // The same singleton the adapters read, so slot lists stored by other code are visible
        // here.
        slotManager = BookingSlotManager.getInstance();

        requestLayout = rootView.findViewById(R.id.request_and_personal_details_layout);
        requestField = rootView.findViewById(R.id.request_et);

        // Next starts disabled until a guest count and a time are preselected or picked.
        setNextEnabled(false);
    }

    // ── Deal slot listener ──

    private void createDealSlotListener() {
        dealSlotListener = new DealSlotAdapter.DealSlotListener() {
            @Override
            public void onDealSelected(DealSlot slot) {
                // Called for a slot that cannot be booked. If the first listed phone number is
                // empty, the dialog shows only OK. In every other case, including an empty or
                // missing phone list, it offers Call, and dialBookingPhone dials only when a
                // number exists.
                if (bookingItem.getPhoneList() != null
                        && bookingItem.getPhoneList().size() > 0
                        && TextUtils.isEmpty(bookingItem.getPhoneList().get(0))
                        && getActivity() != null) {
                    new CustomDialog.Builder(getActivity())
                            .setTitleRes(R.string.book_kit_time_slot_unavailable)
                            .setMessageRes(R.string.book_kit_time_slot_unavailable_desc)
                            .setPositiveTextRes(R.string.ok)
                            .setListener(new CustomDialog.DialogListener() {
                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else if (getActivity() != null) {
                    new CustomDialog.Builder(getActivity())
                            .setTitleRes(R.string.book_kit_time_slot_unavailable)
                            .setMessageRes(R.string.book_kit_time_slot_unavailable_desc)
                            .setPositiveTextRes(R.string.dialog_call)
                            .setNegativeTextRes(R.string.cancel)
                            .setListener(new CustomDialog.DialogListener() {
                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    dialog.dismiss();
                                    dialBookingPhone(bookingItem);
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        };
    }

    // ── Visibility state (bottom margin) ──

    private void observeVisibilityState() {
        // No margin adjustments when a ToolbarHost is present
        if (toolbarHost != null) return;

        // A null value is handled like false, giving the narrow margin. The observer lives as long
        // as the fragment.
        if (visibilityState != null) {
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isVisible) {
                    if (isVisible == null) {
                        applyBottomMarginNarrow();
                        return;
                    }
                    if (isVisible) {
                        applyBottomMarginWide();
                    } else {
                        applyBottomMarginNarrow();
                    }
                }
            };
            visibilityState.observe(this, observer);
        } else {
            // Without an Aerobar provider, the narrow margin is applied once.
            applyBottomMarginNarrow();
        }
    }

    /**
     * The margin is a dimension plus the count reported by the nearest CountProvider parent. For
     * example, a 48px dimension with a count of 12 gives a 60px margin.
     */
    private void applyBottomMarginWide() {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) nextButton.getLayoutParams();
        params.bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.new_zbutton_small_width) + getDiningBottomPadding();
        nextButton.setLayoutParams(params);
    }

    /**
     * Same calculation as the wide variant, with the other dimension as its base.
     */
    private void applyBottomMarginNarrow() {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) nextButton.getLayoutParams();
        params.bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.red_container_width) + getDiningBottomPadding();
        nextButton.setLayoutParams(params);
    }

    private int getDiningBottomPadding() {
        // With no provider, the extra is 0 pixels.
        CountProvider provider = findParentProvider(CountProvider.class);
        return provider != null ? provider.getCount() : 0;
    }

    // ── Personal details / form state ──

    private void initFormState(boolean isActivityResult) {
        // isActivityResult true keeps the values saved in preferences instead of re-reading the
        // diner from bookingDetails, so details edited on another screen are not overwritten.
        restoreUserDetails(isActivityResult);
        refreshAllViews();
    }

    /**
     * Preferences supply the defaults. In modify mode, on first load only, the booking's diner
     * details replace them, and this requires bookingDetails to be non-null.
     */
    private void restoreUserDetails(boolean isActivityResult) {
        userName = BookPreferences.getString("book_user_name", "");
        userPhone = BookPreferences.getString("book_user_phone", "");
        userEmail = BookPreferences.getString("book_user_email", "");
        phoneVerified = BookPreferences.getBoolean("book_user_phone_verified", false);

        if (isModify && !isActivityResult) {
            // First and last names are joined with one space, and BookingTextFormatter splits them
            // back apart when a request is built.
            userName = String.format("%s %s", bookingDetails.getDinerFirstName(), bookingDetails.getDinerLastName());
            userEmail = bookingDetails.getDinerEmail();
            String dinerPhone = bookingDetails.getDinerPhone();
            // A phone number that differs from the saved one loses its verified state, both in
            // memory and in preferences, so the new number must be verified again.
            if (!userPhone.equals(dinerPhone)) {
                userPhone = dinerPhone;
                if (phoneVerified) {
                    BookPreferences.putBoolean("book_user_phone_verified", false);
                    phoneVerified = false;
                }
            }
            // The country code and id come from the booking, so later requests keep the diner's
            // original country.
            isdCode = bookingDetails.getDinerCountryCodeNumeric();
            countryId = bookingDetails.getDinerCountryIdNumeric();
        }
    }

    private void refreshAllViews() {
        // Trimming first means the empty checks below treat whitespace-only values as missing.
        userName = userName.trim();
        userPhone = userPhone.trim();
        userEmail = userEmail.trim();

        // Personal details are set up first because they compute hasCompleteDetails, which
        // setupPageHeader reads for the title.
        setupPersonalDetails();
        setupPageHeader();
        setupBookButton();
        setupOccasionLabels();
        setupRequestField();
        setupDiningPreference();

        // Ends with the overlay hidden, so the form accepts input after every refresh.
        setDummyVisible(false);
    }

    private void setupPageHeader() {
        PageHeaderViewHolder2 header = new PageHeaderViewHolder2(
                rootView.findViewById(R.id.page_header_layout));

        PageHeaderItem item = new PageHeaderItem();
        // Without a toolbar host, the header is bound with an empty item and no title.
        if (toolbarHost == null) {
            // Without a toolbar host the header is bound without a title
            header.bind(item);
            return;
        }

        // Title precedence: table finder or complete details give the reserve title, then the
        // modify title, then the date-and-time step title.
        if (isTableFinder || hasCompleteDetails) {
            item.setPageTitle(ResourceUtils.getString(R.string.reserve));
        } else if (isModify) {
            item.setPageTitle(ResourceUtils.getString(R.string.modify_booking));
        } else {
            item.setPageTitle(ResourceUtils.getString(R.string.book_step_1_2__select_date_time));
        }
        header.bind(item);
    }

    private void setupBookButton() {
        // Label precedence: table finder, then missing personal details (with a sub text asking
        // for them), then the config's heading and subheading, then the default confirm label.
        if (isTableFinder) {
            nextButton.setButtonPrimaryText(ResourceUtils.getString(R.string.book_next));
        } else if (isPersonalDetailsMissing()) {
            nextButton.setButtonPrimaryText(ResourceUtils.getString(R.string.book_next));
            nextButton.setButtonSubText(ResourceUtils.getString(R.string.book_add_personal_details));
        } else if (config != null) {
            nextButton.setButtonPrimaryText(config.getBookButtonHeading());
            nextButton.setButtonSubText(config.getBookButtonSubheading());
        } else {
            nextButton.setButtonPrimaryText(ResourceUtils.getString(R.string.confirm_booking));
        }

        // Each refresh replaces the listener. What Next does is decided by the subclass in
        // onNextClicked.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextClicked();
            }
        });
    }

    private boolean isPersonalDetailsMissing() {
        // Only the three fields count here; phone verification is ignored.
        return TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(userPhone)
                || TextUtils.isEmpty(userEmail);
    }

    private void setupOccasionLabels() {
        int visibility = showOccasions ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.spl_occasion_header).setVisibility(visibility);
        rootView.findViewById(R.id.spl_occasion_options).setVisibility(visibility);

        ZCheckLabel birthdayLabel = rootView.findViewById(R.id.spl_occasion_birthday);
        ZCheckLabel anniversaryLabel = rootView.findViewById(R.id.spl_occasion_anniversary);
        ZCheckLabel firstTimeLabel = rootView.findViewById(R.id.spl_occasion_first_time);

        // Labels are checked from the stored flags even when the section is hidden, so they are
        // ready if it is shown again.
        birthdayLabel.setChecked(birthdayFlag == 1);
        anniversaryLabel.setChecked(anniversaryFlag == 1);
        firstTimeLabel.setChecked(firstTimeFlag == 1);
    }

    private void setupRequestField() {
        // The table-finder flow hides the whole request and personal-details block.
        if (isTableFinder) {
            requestLayout.setVisibility(View.GONE);
            return;
        }

        requestLayout.setVisibility(View.VISIBLE);
        // The request input is shown when no config exists yet or when the config asks for it.
        int requestFieldVisibility = (config == null
                || config.isAdditionalRequestRequired()) ? View.VISIBLE : View.GONE;

        rootView.findViewById(R.id.request_header).setVisibility(requestFieldVisibility);
        requestField.setVisibility(requestFieldVisibility);

        // Existing notes are prefilled. When notes are empty, whatever text is already in the
        // field is left alone.
        if (!TextUtils.isEmpty(notes)) {
            requestField.setText(notes);
        }
    }

    private void setupPersonalDetails() {
        // Complete means name, phone and email are present and the phone is verified.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhone)
                && !TextUtils.isEmpty(userEmail) && phoneVerified) {
            hasCompleteDetails = true;
            needsPhoneVerification = false;
        } else {
            hasCompleteDetails = false;
            // For example, name and email set with an unverified phone gives true; with the email
            // missing it stays false whatever the phone state.
            boolean hasAllFieldsExceptPhone = !TextUtils.isEmpty(userName)
                    && !TextUtils.isEmpty(userEmail);
            boolean hasVerifiedPhone = !TextUtils.isEmpty(userPhone) && phoneVerified;
            needsPhoneVerification = hasAllFieldsExceptPhone && !hasVerifiedPhone;
        }

        View layout = rootView.findViewById(R.id.personal_details_layout);
        // The row is hidden without a name or email. A tap on a visible row opens the details flow
        // with the phone check skipped.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userEmail)) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);
        UserDetailsItem item = new UserDetailsItem(
                ResourceUtils.getString(R.string.book_personal_details),
                userName + ""
                        + userPhone,
                userEmail,
                false);

        detailsHolder = new UserDetailsViewHolder(layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceedToDetails(false);
            }
        });
        detailsHolder.bind(item);
    }

    private void setupDiningPreference() {
        // Hidden until the presenter reports questions. onOptionsUpdated calls this again when
        // options arrive.
        if (!diningPresenter.getHasQuestions()) {
            rootView.findViewById(R.id.dining_pref_layout).setVisibility(View.GONE);
            return;
        }

        rootView.findViewById(R.id.dining_pref_layout).setVisibility(View.VISIBLE);
        UserDetailsItem item = new UserDetailsItem(
                ResourceUtils.getString(R.string.book_kit_seating_preferences),
                diningPresenter.getSelectedOptionsText(),
                "",
                false);
        detailsHolder = new UserDetailsViewHolder(
                rootView.findViewById(R.id.dining_pref_layout),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the tap before opening the preference picker.
                        JumboTracker.logEventWithRouter(
                                "seating_preference_page",
                                "check_availability_page",
                                "",
                                "",
                                "button_tap");
                        // The picker returns chosen_dining_option ids, which onActivityResult
                        // hands to the presenter before redrawing this row.
                        DiningPrefActivity.start(
                                CheckAvailabilityFragment.this,
                                diningPresenter.getDiningPreference());
                    }
                });
        detailsHolder.bind(item);
    }

    private void readOccasionFlags() {
        // With the section hidden, all flags are zeroed, so flags seeded from a modified booking
        // are not sent.
        if (!showOccasions) {
            birthdayFlag = 0;
            anniversaryFlag = 0;
            firstTimeFlag = 0;
            return;
        }

        ZCheckLabel bday = rootView.findViewById(R.id.spl_occasion_birthday);
        ZCheckLabel anni = rootView.findViewById(R.id.spl_occasion_anniversary);
        ZCheckLabel first = rootView.findViewById(R.id.spl_occasion_first_time);

        // Label states become 1 or 0 to match the integer fields of the requests.
        birthdayFlag = bday.isChecked2() ? 1 : 0;
        anniversaryFlag = anni.isChecked2() ? 1 : 0;
        firstTimeFlag = first.isChecked2() ? 1 : 0;
    }

    // ── Action handlers ──

    /** Shows a bottom sheet with a timed progress bar; when it finishes, {@link #onProgressComplete()} is called. */
    protected final void showBookingProgressSheet() {
        // Offline, only an error is shown. The countdown never starts, so onProgressComplete is
        // not reached.
        if (!NetworkUtils.isAppNetworkConnected()) {
            LoginHelper.showErrorMessage(getContext());
            return;
        }

        // getView must be non-null, so this may only run while the view exists.
        final ZBottomSheetHouse sheet = getView().findViewById(R.id.check_availability_bottom_house_sheet);
        View sheetContent = LayoutInflater.from(getContext()).inflate(R.layout.cart_bottom_sheet_layout, null);

        final ProgressBar bar = sheetContent.findViewById(R.id.cancel_progress_view);
        final ZButton cancelButton = sheetContent.findViewById(R.id.cancel_progress_cancel_button);
        // Cancel turns content-touch interception back on and closes the sheet.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.setInterceptContentTouch(true);
                sheet.dismissSheet();
            }
        });

        final NitroTextView payAmountText = sheetContent.findViewById(R.id.pay_amount_text);
        payAmountText.setText(ResourceUtils.getString(R.string.book_wait_while_booking_confirmed));
        NitroTextView sendingOrderText = sheetContent.findViewById(R.id.sending_order_tv);
        sendingOrderText.setText(ResourceUtils.getString(R.string.book_sending_your_booking));

        // Dragging and content-touch interception are both turned off while the countdown is
        // running.
        sheet.setDragEnabled(false);
        sheet.setInterceptContentTouch(false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        sheetContent.setLayoutParams(params);
        sheet.showSheet(sheetContent);

        // The bar animates from 0 to 1 over 5000 ms, accelerating and then decelerating.
        ProgressBarAnimation animation = new ProgressBarAnimation(bar, 0.0F, 1.0F);
        animation.setDuration(5000L);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                sheet.dismissSheet();
                onProgressComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Progress is reset to 0 so the bar starts empty.
        bar.setProgress(0);
        // The animation starts through a post with a 30 ms delay rather than at once, so it runs
        // after showSheet has been handled.
        sheetContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                bar.startAnimation(animation);
            }
        }, 30L);
    }

    /** Called when the progress animation of the booking sheet has finished. */
    protected abstract void onProgressComplete();

    /** Called when the next button is clicked. */
    protected abstract void onNextClicked();

    /** Builds a booking request from the form and submits it. */
    protected final void submitNewBooking() {
        // Occasion flags must be read from the labels before they are copied into the request.
        readOccasionFlags();
        // The stored full name is split back into first and last names.
        String firstName = BookingTextFormatter.getFirstName(userName);
        String lastName = BookingTextFormatter.getLastName(userName);
        String extraNotes = requestField.getText().trim();

        AddBookingRequest request;
        // A draft left by another screen is reused. The ISO code, country and deal key are set
        // only on a fresh request, so a draft keeps its own values.
        if (ZBaseBackActivity.addBookingRequest == null) {
            request = new AddBookingRequest();
            request.setIsoCode(isdCode);
            request.setCountryId(countryId);
            request.setDealKey(dealKey);
        } else {
            request = ZBaseBackActivity.addBookingRequest;
        }
        // Every remaining field is overwritten from the current form and selection state.
        request.setPhoneNumber(userPhone);
        request.setFirstName(firstName);
        request.setLastName(lastName);
        request.setEmail(userEmail);
        request.setDate(dateString);
        request.setTime(selectedTime);
        request.setResId(Integer.toString(bookingItem.getId()));
        // With no guest count chosen, partySize is -1 and this sends "-1".
        request.setPartySize(Integer.toString(partySize));
        request.setNotes(extraNotes);
        request.setSessionId(sessionId);
        request.setMedioSupport(bookingItem.isMedioSupport());
        request.setSelectedPrefs(diningPresenter.getSelectedOptionIds());
        request.setBirthday(birthdayFlag);
        request.setAnniversary(anniversaryFlag);
        request.setFirstTime(firstTimeFlag);
        request.setPreviousSearchId(previousSearchId);
        if (mapping != null) {
            request.setMappingKey(mapping.getName());
            request.setMappingValue(mapping.getOptionValue());
        }
        // The result arrives through the add-booking LiveData handled in observeBookingResult.
        viewModel.addBooking(request);
        AnalyticsTracker.trackEvent(bookingItem, "reserveTable", screenName);
    }

    /** Submits a modify booking request when the fragment was opened to modify a booking. */
    protected final void submitModifyBooking() {
        // Does nothing unless the modify argument is true. It needs bookingDetails and bookingItem
        // to be non-null.
        if (fragmentArgs.getBoolean("modify")) {
            // The request is built from scratch; the shared draft is not used.
            String extraNotes = requestField.getText().trim();
            readOccasionFlags();
            String firstName = BookingTextFormatter.getFirstName(userName);
            String lastName = BookingTextFormatter.getLastName(userName);
            ModifyBookingRequest request = new ModifyBookingRequest();
            request.setFirstName(firstName);
            request.setLastName(lastName);
            request.setEmail(userEmail);
            request.setTime(selectedTime);
            request.setDate(dateString);
            request.setPartySize(Integer.toString(partySize));
            request.setNotes(extraNotes);
            request.setBirthday(birthdayFlag);
            request.setAnniversary(anniversaryFlag);
            request.setFirstTime(firstTimeFlag);
            request.setSelectedPrefs(diningPresenter.getSelectedOptionIds());
            request.setPhoneNumber(userPhone);
            request.setIsoCode(isdCode);
            request.setCountryId(countryId);
            // The restaurant id, deal id and order id come from the original booking, not from
            // this screen's selection.
            request.setResId(Integer.toString(bookingDetails.getResId()));
            request.setDealKey(bookingDetails.getDealId());
            request.setMedioSupport(bookingItem.isMedioSupport());
            request.setOrderId(bookingDetails.getOrderId());
            if (mapping != null) {
                request.setMappingKey(mapping.getName());
                request.setMappingValue(mapping.getOptionValue());
            }
            viewModel.modifyBooking(request);
        }
    }

    /** Opens phone verification if needed, otherwise the booking details page. */
    protected final void proceedToDetails(boolean checkPhoneVerification) {
        // Flags are refreshed before either branch, so verification and the details screen both
        // see the current labels.
        readOccasionFlags();

        // The personal-details row passes false, so it always reaches the details screen directly.
        if (needsPhoneVerification && checkPhoneVerification && getContext() != null) {
            Intent intent = new Intent(getContext(), NitroBookVerificationActivity.class);
            Bundle extras = new Bundle();
            extras.putBoolean("PhoneVerificationFragment", true);
            extras.putSerializable("res", bookingItem);
            extras.putString("phone_number", userPhone);
            extras.putBoolean("display_phone_no", true);
            extras.putString(NitroBookConstants.userNameKey, userName);
            // A non-numeric dialling code is logged and the country_isd_code extra is omitted
            // instead of aborting.
            try {
                extras.putInt("country_isd_code",
                        Integer.parseInt(isdCode));
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            extras.putInt("country_id", countryId);
            intent.putExtras(extras);
            // onActivityResult matches 300 and reloads the form when phone_verification_complete
            // is true.
            startActivityForResult(intent, 300);
            return;
        }

        AddBookingRequest request;
        if (ZBaseBackActivity.addBookingRequest == null) {
            request = new AddBookingRequest();
            request.setIsoCode(isdCode);
            request.setCountryId(countryId);
            request.setDealKey(dealKey);
        } else {
            request = ZBaseBackActivity.addBookingRequest;
        }
        // Selection fields are written even onto a reused draft. The deal key is set here again,
        // so the current dealKey always wins.
        request.setResId(Integer.toString(bookingItem.getId()));
        request.setPartySize(Integer.toString(partySize));
        request.setDate(dateString);
        request.setTime(selectedTime);
        request.setSessionId(sessionId);
        request.setDealKey(dealKey);

        // A detached fragment stops here, before the request is published as the shared draft.
        if (getContext() == null) {
            return;
        }

        Intent intent = new Intent(getContext(), AddBookingDetails.class);
        intent.putExtra("res", bookingItem);
        intent.putExtra("display_time", displayTime);
        if (config != null) {
            intent.putExtra("isPhoneVerificationRequired",
                    config.getIsPhoneVerificationRequired());
            intent.putExtra("booking_sources", config.getSourcesList());
        }
        intent.putExtra("available_deal", availableDeal);
        intent.putExtra("mapping", mapping);
        if (conditions != null) {
            intent.putExtra("conditions", conditions);
        }
        if (dimmiNotes != null && !dimmiNotes.isEmpty()) {
            intent.putExtra("note_dimmi", dimmiNotes);
        }

        // The current deal slot's request params are sent as JSON text, because the extra is a
        // String.
        DealSlot currentSlot = slotManager.getDealSlot();
        if (currentSlot != null && currentSlot.getReqParams() != null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(currentSlot.getReqParams());
            BookLogger.log("req_params: ", json);
            intent.putExtra("req_params", json);
        }

        // In modify mode, a fresh draft is seeded with the diner's original details and flags. An
        // existing draft keeps the details already entered.
        if (fragmentArgs.getBoolean("modify")) {
            intent.putExtra("source", "modify");
            intent.putExtra("booking_details", bookingDetails);
            if (ZBaseBackActivity.addBookingRequest == null) {
                request.setFirstName(bookingDetails.getDinerFirstName());
                request.setLastName(bookingDetails.getDinerLastName());
                request.setEmail(bookingDetails.getDinerEmail());
                request.setPhoneNumber(bookingDetails.getDinerPhone());
                request.setCountryId(bookingDetails.getDinerCountryIdNumeric());
                request.setIsoCode(bookingDetails.getDinerCountryCodeNumeric());
                request.setDealKey(bookingDetails.getDealId());
                request.setBirthday(bookingDetails.getIsBirthday());
                request.setAnniversary(bookingDetails.getIsAnniversary());
                request.setFirstTime(bookingDetails.getIsFirsttime());
                request.setNotes(bookingDetails.getNotes());
            }
        }
        // Published as the shared draft for AddBookingDetails and for a later submitNewBooking.
        ZBaseBackActivity.addBookingRequest = request;
        intent.putExtra("table_finder_flow", isTableFinder);
        intent.putExtra("country_flag", countryFlag);

        // Table finder with a host launches from the activity with code 3456, so the activity
        // receives the result. Otherwise 9988 brings the result back here, where the country and
        // dialling code are reloaded.
        if (isTableFinder && baseView != null) {
            baseView.startActivityForResult(intent, 3456);
        } else {
            startActivityForResult(intent, 9988);
        }
        AnalyticsTracker.trackEvent(bookingItem, "nextButton", screenName);
    }

    /** Stores the user details from the config response and refreshes the form. */
    protected final void saveUserFromConfig(ConfigResponse response) {
        // Does nothing without a user on the response. Null name, phone or email values leave the
        // stored ones unchanged.
        if (response != null && response.getUser() != null) {
            if (response.getUser().get_name() != null) {
                BookPreferences.putString("book_user_name",
                        response.getUser().get_name());
            }
            if (response.getUser().get_phone() != null) {
                BookPreferences.putString("book_user_phone",
                        response.getUser().get_phone());
            }
            // The phone counts as verified unless the config requires verification (value 1), in
            // which case the user's own flag is used. A null requirement therefore stores true.
            boolean isPhoneVerified = response.getIsPhoneVerificationRequired() != null
                    && response.getIsPhoneVerificationRequired().intValue() == 1
                    ? response.getUser().isPhoneVerified()
                    : true;
            BookPreferences.putBoolean("book_user_phone_verified",
                    isPhoneVerified);
            if (response.getUser().getEmail() != null) {
                BookPreferences.putString("book_user_email",
                        response.getUser().getEmail());
            }
            // Redraws from preferences. With false, modify mode again replaces them with the
            // booking's diner details.
            initFormState(false);
        }
    }

    /** Called before the date slots load, for a subclass to gather the ids of the deals shown. */
    protected void collectDealIds() {
    }

    // ── Booking data loading (abstract, implemented by subclass) ──

    protected abstract void loadBookingData();

    // ── Shared utility methods ──

    /** Calls check availability with the given type. */
    protected final void checkAvailability(CheckAvailabilityCallType callType) {
        // The request records its call type. The restaurant id and previous search id are always
        // set.
        CheckAvailabilityRequest request = new CheckAvailabilityRequest(callType);
        request.setResId(Integer.toString(bookingItem.getId()));
        request.setPreviousSearchId(previousSearchId);
        // The order id is attached only when modifying an existing booking.
        if (isModify && bookingDetails != null) {
            request.setOrderId(bookingDetails.getOrderId());
        }

        // Cases fall through on purpose: each adds its field and drops into the next. TIME and
        // TIMESLOTS therefore end up with time, session id, guest count and date.
        switch (callType) {
            case TIME:
                request.setTime(selectedTime);
                // fall through
            case TIMESLOTS:
                request.setTime(selectedTime);
                // fall through
            case SESSION:
                // A null session id is skipped; an empty one is still sent.
                if (sessionId != null) {
                    request.setSlotSessionId(sessionId);
                }
                // fall through
            case PARTY:
                request.setPartySize(String.valueOf(partySize));
                // fall through
            case DATE:
                request.setDate(dateString);
                break;
            default:
                break;
        }

        // Mapping key and value are sent for every call type whenever a named mapping exists.
        if (mapping != null) {
            request.setMappingKey(mapping.getName());
            request.setMappingValue(mapping.getOptionValue());
        }

        // The response is handled by observers of the view model, not in this method.
        viewModel.checkAvailability(request);
    }

    /** Restores the date and deal selection from the existing booking details. */
    protected final void restoreBookingSelection() {
        // A deal id of null or "0" means no deal. Otherwise a Deal is rebuilt from the booking and
        // added to the manager's list only when no deal with that id is present, so the list
        // always contains it.
        if (bookingDetails.getDealId() != null && !bookingDetails.getDealId().equals("0")) {
            selectedDeal = new Deal();
            selectedDeal.setId(bookingDetails.getDealId());
            selectedDeal.setTitle(bookingDetails.getDealTitle());
            selectedDeal.setDescription(bookingDetails.getDealDescription());
            ArrayList<Deal> deals = slotManager.getDeals();
            if (deals != null) {
                boolean isDealPresent = false;
                for (int index = 0; index < deals.size(); index++) {
                    if (deals.get(index).getId().equals(selectedDeal.getId())) {
                        isDealPresent = true;
                        break;
                    }
                }
                if (!isDealPresent) {
                    deals.add(selectedDeal);
                }
            } else {
                // With no deal list yet, the list starts with only this deal.
                deals = new ArrayList<>(1);
                deals.add(selectedDeal);
            }
            slotManager.setDeals(deals);
            dealKey = bookingDetails.getDealId();
        }

        // Timestamp.valueOf expects the yyyy-mm-dd hh:mm:ss[.fffffffff] form, so the booking's raw
        // date-time must follow it.
        Timestamp timestamp = Timestamp.valueOf(bookingDetails.getBookingTime() != null
                ? bookingDetails.getBookingTime().getRawDateTime() : "");
        selectedDate = new Date(timestamp.getTime());
        String date = DateFormatter.format("yyyy-MM-dd", selectedDate);

        ArrayList<DateSlot> dateSlots = slotManager.getDateSlots();
        int selectionPos = -1;
        // The first date whose yyyy-MM-dd text matches is given status 1, gains the deal key so
        // the adapter marks it, and is selected in the adapter. The search stops there.
        for (int index = 0; index < dateSlots.size(); index++) {
            if (dateSlots.get(index).getDateString().equals(date)) {
                dateSlots.get(index).setStatus(1);
                selectionPos = index;
                ArrayList<String> deals = dateSlots.get(index).getDealKeys();
                if (deals == null) {
                    deals = new ArrayList<>();
                }
                if (bookingDetails.getDealId() != null
                        && !bookingDetails.getDealId().equals("0")) {
                    deals.add(bookingDetails.getDealId());
                }
                dateSlots.get(index).setDealKeys(deals);
                slotManager.setDateSlots(dateSlots);
                DateAdapter adapter = (DateAdapter) dateRecycler.getAdapter();
                adapter.setSelectedDate(index, dealKey);
                break;
            }
        }

        MedioDataModel medioDataModel = new MedioDataModel();
        medioDataModel.setDate(selectedDate);
        medioDataModel.setMinGuestSize(dateSlots.get(0).getMinPartySize());
        medioDataModel.setMaxGuestSize(dateSlots.get(0).getMaxPartySize());

        // This goes through the handler installed by populateDateSlots, which clears guest count
        // and time and notifies dateSelectionListener. populateDateSlots must therefore have run
        // first.
        dateChangeListener.onValueChanged(medioDataModel);

        // Scrolls only when a matching date was found.
        if (selectionPos != -1) {
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) dateRecycler.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(selectionPos, 0);
        }
    }

    /** Populates the date slots recycler view. */
    protected final void populateDateSlots() {
        // The header is shown even when empty, so the empty text keeps its label.
        dateHeader.setVisibility(View.VISIBLE);
        if (slotManager.getDateSlots() != null && !slotManager.getDateSlots().isEmpty()) {
            dateRecycler.setVisibility(View.VISIBLE);
            dateEmpty.setVisibility(View.GONE);

            // A detached fragment stops after the visibility change, before a layout manager is
            // created.
            if (getContext() == null) {
                return;
            }
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            dateRecycler.setLayoutManager(layoutManager);
            dateRecycler.setHasFixedSize(true);

            // Tap handler: anything other than a MedioDataModel is ignored. Guest count and time
            // are cleared because they depend on the date, the subclass is notified, the page
            // scrolls to the top, and the tapped date is brought toward the centre.
            dateChangeListener = new ValueListener() {
                @Override
                public void onValueChanged(Object object) {
                    if (object == null || !(object instanceof MedioDataModel)) {
                        return;
                    }
                    MedioDataModel medioDataModel = (MedioDataModel) object;
                    Date date = medioDataModel.getDate();
                    partySize = -1;
                    selectedTime = "";
                    AnalyticsTracker.trackEvent(bookingItem, "dateSelection",
                            DateFormatter.format("", date), screenName);
                    dateSelectionListener.onDateSelected(medioDataModel);
                    scrollView.fullScroll(View.FOCUS_UP);
                    // The tapped date's position is found by comparing its yyyy-MM-dd text with
                    // each slot's date string.
                    int position = 0;
                    for (position = 0; position < slotManager.getDateSlots().size(); position++) {
                        if (slotManager.getDateSlots().get(position).getDateString()
                                .equals(DateFormatter.format("yyyy-MM-dd", date))) {
                            if (toolbarHost != null) {
                                // With a toolbar host, the list scrolls by the item's screen x
                                // minus the centring offset, so the item lands near the middle.
                                // getViewX returns -1 for an item that is not laid out, and then
                                // no scroll happens.
                                int offset = getViewX(layoutManager, position);
                                if (offset != -1) {
                                    dateRecycler.smoothScrollBy(
                                            offset - getDateScrollOffset(),
                                            0);
                                }
                            } else {
                                dateRecycler.smoothScrollToPosition(position);
                            }
                            break;
                        }
                    }
                    // Dining preferences depend on date and time, so they are refetched. The time
                    // was just cleared, so it is sent empty.
                    diningPresenter.fetchDiningPreferences(
                            bookingDetails,
                            dateString,
                            selectedTime,
                            bookingItem.getId());
                }
            };

            ArrayList<DateSlot> dateSlots = BookingSlotManager.getInstance().getDateSlots();
            DateAdapter dateAdapter = new DateAdapter(dealKey, dateChangeListener);

            // Modify mode preselects the booking's date. selectionPos counts slots up to the
            // match, so a booking on the third slot gives 2, and the list is scrolled toward the
            // centre at that position.
            if (isModify && bookingDetails != null) {
                int selectionPos = 0;
                String bookingDate = BookingTextFormatter.getBookingDate(bookingDetails);
                if (!Strings.isBlank(bookingDate)) {
                    for (DateSlot slot : dateSlots) {
                        if (bookingDate.equalsIgnoreCase(slot.getDateString())) {
                            dateAdapter.setSelectedPosition(selectionPos);
                            break;
                        }
                        selectionPos++;
                    }
                }
                dateRecycler.setAdapter(dateAdapter);
                notifyBookingCallback();
                layoutManager.scrollToPositionWithOffset(selectionPos,
                        getScrollOffset(ResourceUtils.getDimensionPixelOffset(R.dimen.date_scroller_width)));
                dateSelectionListener.onDateSelected(toMedioModel(dateAdapter.getDateSlots().get(selectionPos)));
            } else {
                // Otherwise the first date is selected and reported to the subclass.
                dateAdapter.setSelectedPosition(0);
                dateSelectionListener.onDateSelected(toMedioModel(dateAdapter.getDateSlots().get(0)));
                dateRecycler.setAdapter(dateAdapter);
                notifyBookingCallback();
                dateSelectionListener.onDateSelected(toMedioModel(dateAdapter.getDateSlots().get(0)));
                // Then the list scrolls to the first date with status 1 or, with a deal filter, to
                // the first date whose deal keys contain dealKey.
                for (int index = 0; index < slotManager.getDateSlots().size(); index++) {
                    if (dealKey == null) {
                        if (slotManager.getDateSlots().get(index).getStatus() == 1) {
                            layoutManager.scrollToPositionWithOffset(index, 0);
                            break;
                        }
                    } else {
                        if (slotManager.getDateSlots().get(index).getDealKeys() != null
                                && slotManager.getDateSlots().get(index).getDealKeys().contains(dealKey)) {
                            layoutManager.scrollToPositionWithOffset(index, 0);
                            break;
                        }
                    }
                }
            }
        } else {
            dateRecycler.setVisibility(View.GONE);
            dateEmpty.setVisibility(View.VISIBLE);
        }
    }

    /** Converts a DateSlot to MedioDataModel. */
    protected final MedioDataModel toMedioModel(DateSlot dateSlot) {
        MedioDataModel medioDataModel = new MedioDataModel();
        // The slot's date text must be in yyyy-MM-dd form for parsing.
        medioDataModel.setDate(DateFormatter.parse("yyyy-MM-dd", dateSlot.getDateString()));
        medioDataModel.setMinGuestSize(dateSlot.getMinPartySize());
        medioDataModel.setMaxGuestSize(dateSlot.getMaxPartySize());
        return medioDataModel;
    }

    /** Populates date slots without preselecting a date. */
    protected final void populateDateSlotsSimple() {
        dateHeader.setVisibility(View.VISIBLE);
        if (slotManager.getDateSlots() != null && !slotManager.getDateSlots().isEmpty()) {
            dateRecycler.setVisibility(View.VISIBLE);
            dateEmpty.setVisibility(View.GONE);

            if (getContext() == null) {
                return;
            }
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            dateRecycler.setLayoutManager(layoutManager);
            dateRecycler.setHasFixedSize(true);

            // Accepts a MedioDataModel or a Date. Any other non-null object falls back to the
            // current date.
            dateChangeListener = new ValueListener() {
                @Override
                public void onValueChanged(Object object) {
                    if (object == null) {
                        return;
                    }
                    Date date;
                    if (object instanceof MedioDataModel) {
                        date = ((MedioDataModel) object).getDate();
                    } else if (object instanceof Date) {
                        date = (Date) object;
                    } else {
                        date = new Date();
                    }
                    // Only the time is cleared here; partySize is kept, unlike in
                    // populateDateSlots.
                    selectedTime = "";
                    AnalyticsTracker.trackEvent(bookingItem, "dateSelection",
                            DateFormatter.format("", date), screenName);
                    // Reported through slotSelectionListener rather than dateSelectionListener.
                    slotSelectionListener.onDateSelected(date);
                    scrollView.fullScroll(View.FOCUS_UP);
                    for (int index = 0; index < slotManager.getDateSlots().size(); index++) {
                        if (slotManager.getDateSlots().get(index).getDateString()
                                .equals(DateFormatter.format("yyyy-MM-dd", date))) {
                            if (toolbarHost != null) {
                                int offset = getViewX(layoutManager, index);
                                if (offset != -1) {
                                    dateRecycler.smoothScrollBy(
                                            offset - getDateScrollOffset(),
                                            0);
                                }
                            } else {
                                dateRecycler.smoothScrollToPosition(index);
                            }
                            break;
                        }
                    }
                }
            };
            // No date is preselected. After the adapter is set, the list only scrolls to the first
            // slot matching the status or deal rule below.
            DateAdapter dateAdapter = new DateAdapter(dealKey, dateChangeListener);
            dateRecycler.setAdapter(dateAdapter);
            notifyBookingCallback();

            for (int index = 0; index < slotManager.getDateSlots().size(); index++) {
                if (dealKey == null) {
                    if (slotManager.getDateSlots().get(index).getStatus() == 1) {
                        layoutManager.scrollToPositionWithOffset(index, 0);
                        break;
                    }
                } else {
                    if (slotManager.getDateSlots().get(index).getDealKeys() != null
                            && slotManager.getDateSlots().get(index).getDealKeys().contains(dealKey)) {
                        layoutManager.scrollToPositionWithOffset(index, 0);
                        break;
                    }
                }
            }
        } else {
            dateRecycler.setVisibility(View.GONE);
            dateEmpty.setVisibility(View.VISIBLE);
        }
    }

    /** Populates the guest (party) slots recycler view. */
    protected final void populateGuestSlots() {
        guestHeader.setVisibility(View.VISIBLE);
        if (partySlots != null && !partySlots.isEmpty()) {
            guestRecycler.setVisibility(View.VISIBLE);
            guestEmpty.setVisibility(View.GONE);

            if (getContext() == null) {
                return;
            }
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            guestRecycler.setLayoutManager(layoutManager);
            guestRecycler.setHasFixedSize(true);

            guestChangeListener = new ValueListener() {
                @Override
                public void onValueChanged(Object object) {
                    // The adapter passes a PartySlot, and the cast fails for any other object.
                    PartySlot partySlot = (PartySlot) object;
                    partySize = partySlot.getSize();
                    partySizeText = String.valueOf(partySize);
                    AnalyticsTracker.trackEvent(bookingItem,
                            "guestsSelection",
                            String.valueOf(partySize),
                            screenName);
                    int index;
                    for (index = 0; index < partySlots.size(); index++) {
                        if (partySlots.get(index).getSize() == partySize) {
                            if (toolbarHost != null) {
                                int offset = getViewX(layoutManager, index);
                                if (offset != -1) {
                                    // Centred using the guest item width instead of the date
                                    // width.
                                    guestRecycler.smoothScrollBy(
                                            offset - getScrollOffset(
                                                    ResourceUtils.getDimensionPixelOffset(R.dimen.guest_scroller_width)),
                                            0);
                                }
                            } else {
                                guestRecycler.smoothScrollToPosition(index);
                            }
                            break;
                        }
                    }
                    // A new guest count invalidates the time list, so it stays hidden until the
                    // subclass repopulates it.
                    timeHeader.setVisibility(View.GONE);
                    timeRecycler.setVisibility(View.GONE);
                    slotSelectionListener.onPartySelected(partySlot);
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            };
            // The second listener dials the restaurant when the adapter reports a tap that asks
            // for a call.
            GuestAdapter guestAdapter = new GuestAdapter(partySlots, dealKey, bookingItem, guestChangeListener,
                    new GuestAdapter.BookingSelectionListener() {
                        @Override
                        public void onBookingSelected(BookingItemModelData bookingItem) {
                            dialGuestPhone(bookingItem);
                        }
                    });
            // Guest count to preselect: the booking's size when modifying, otherwise the last
            // chosen size, or "2" when nothing was chosen.
            if (isModify && bookingDetails != null) {
                partySizeText = String.valueOf(bookingDetails.getPartySize());
            } else if (Strings.isBlank(partySizeText)) {
                partySizeText = defaultPartySize;
            }
            boolean partySetNext = false;
            int selectedPosition = 0;
            String partySizeString;
            // The loop does not stop at a match, so with duplicate sizes the last one wins. For
            // example, sizes 1 to 6 with text "2" select index 1 and set partySize to 2.
            for (int index = 0; index < partySlots.size(); index++) {
                partySizeString = String.valueOf(partySlots.get(index).getSize());
                if (!Strings.isBlank(partySizeString) && partySizeString.equals(partySizeText)) {
                    selectedPosition = index;
                    guestAdapter.setSelectedPosition(index);
                    partySetNext = true;
                    partySizeText = partySizeString;
                    partySize = partySlots.get(index).getSize();
                }
            }
            // Next is enabled as soon as a guest count is preselected and disabled otherwise.
            // partyMatched keeps the result for populateTimeSlots.
            if (partySetNext) {
                enableNextButton();
            } else {
                setNextEnabled(partySetNext);
            }
            partyMatched = partySetNext;
            guestRecycler.setAdapter(guestAdapter);
            notifyBookingCallback();
            // Scrolls so the selected guest count sits near the centre; position 0 when nothing
            // matched.
            layoutManager.scrollToPositionWithOffset(selectedPosition,
                    getScrollOffset(ResourceUtils.getDimensionPixelOffset(R.dimen.guest_scroller_width)));
        } else {
            guestRecycler.setVisibility(View.GONE);
            guestEmpty.setVisibility(View.VISIBLE);
        }
    }

    /** Populates party slots without preselecting a party size. */
    protected final void populateGuestSlotsSimple() {
        guestHeader.setVisibility(View.VISIBLE);
        if (partySlots != null && !partySlots.isEmpty()) {
            guestRecycler.setVisibility(View.VISIBLE);
            guestEmpty.setVisibility(View.GONE);

            if (getContext() == null) {
                return;
            }
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            guestRecycler.setLayoutManager(layoutManager);
            guestRecycler.setHasFixedSize(true);

            // Unlike populateGuestSlots, a tap here leaves partySizeText and the time views alone.
            guestChangeListener = new ValueListener() {
                @Override
                public void onValueChanged(Object object) {
                    PartySlot partySlot = (PartySlot) object;
                    partySize = partySlot.getSize();
                    AnalyticsTracker.trackEvent(bookingItem,
                            "guestsSelection",
                            String.valueOf(partySize),
                            screenName);
                    for (int index = 0; index < partySlots.size(); index++) {
                        if (partySlots.get(index).getSize() == partySize) {
                            if (toolbarHost != null) {
                                int offset = getViewX(layoutManager, index);
                                if (offset != -1) {
                                    guestRecycler.smoothScrollBy(
                                            offset - getScrollOffset(
                                                    ResourceUtils.getDimensionPixelOffset(R.dimen.guest_scroller_width)),
                                            0);
                                }
                            } else {
                                guestRecycler.smoothScrollToPosition(index);
                            }
                            break;
                        }
                    }
                    slotSelectionListener.onPartySelected(partySlot);
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            };
            GuestAdapter guestAdapter = new GuestAdapter(partySlots, dealKey, bookingItem, guestChangeListener,
                    new GuestAdapter.BookingSelectionListener() {
                        @Override
                        public void onBookingSelected(BookingItemModelData bookingItem) {
                            dialGuestPhone(bookingItem);
                        }
                    });
            // No guest count is preselected and the Next state is left unchanged.
            guestRecycler.setAdapter(guestAdapter);
            notifyBookingCallback();

            // Scrolls to the first guest count with status 1 or, with a deal filter, to the first
            // one whose deal keys contain dealKey.
            for (int index = 0; index < partySlots.size(); index++) {
                if (dealKey == null) {
                    if (partySlots.get(index).getStatus() == 1) {
                        layoutManager.scrollToPositionWithOffset(index, 0);
                        break;
                    }
                } else {
                    if (partySlots.get(index).getDealKeys() != null
                            && partySlots.get(index).getDealKeys().contains(dealKey)) {
                        layoutManager.scrollToPositionWithOffset(index, 0);
                        break;
                    }
                }
            }
        } else {
            guestRecycler.setVisibility(View.GONE);
            guestEmpty.setVisibility(View.VISIBLE);
        }
    }

    // ── No slots messaging ──

    public void setNoSlotsVisible(boolean isVisible) {
        // Any exception is logged instead of thrown, so a missing view does not crash the screen.
        try {
            // Looks the view up again when bindViews has not set it yet.
            if (timeEmpty == null) {
                timeEmpty = rootView.findViewById(R.id.tv_time_empty);
            }
            // Shown only when the restaurant has a phone list. With a non-blank first number, the
            // text ends in the bold number and becomes tappable; with a blank one, a plain message
            // shows and taps are off. Without a phone list the text is hidden even when asked to
            // show.
            if (isVisible
                    && bookingItem != null
                    && bookingItem.getPhoneList() != null
                    && bookingItem.getPhoneList().size() > 0) {
                String phone = bookingItem.getPhoneList().get(0);
                if (!Strings.isBlank(phone)) {
                    showNoSlotsMessage(phone);
                    timeEmpty.setClickable(true);
                } else {
                    timeEmpty.setText(ResourceUtils.getString(R.string.no_slots));
                    timeEmpty.setClickable(false);
                }
                timeEmpty.setVisibility(View.VISIBLE);
            } else {
                timeEmpty.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Shows the "No slots available" message followed by the phone number in bold.
     */
    private void showNoSlotsMessage(String phone) {
        // The text is the empty-slots string, one space, then the number. The bold span covers the
        // last phone.length() characters, so a 10-digit number is bolded from length minus 10 to
        // the end.
        String noSlotAvailableText = ResourceUtils.getString(R.string.empty_slots) + separator;
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(noSlotAvailableText);
            span.append(phone);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            span.setSpan(boldSpan, span.length() - phone.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets any link spans in the text receive taps.
            timeEmpty.setMovementMethod(LinkMovementMethod.getInstance());
            timeEmpty.setText(span, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Launches the phone dialer for the given restaurant if it has a phone number.
     */
    private void dialGuestPhone(BookingItemModelData bookingItem) {
        // Needs a non-empty first phone number; otherwise nothing happens.
        if (bookingItem == null
                || bookingItem.getPhoneList() == null
                || bookingItem.getPhoneList().size() <= 0
                || TextUtils.isEmpty(bookingItem.getPhoneList().get(0))) {
            return;
        }
        String phone = bookingItem.getPhoneList().get(0);
        dialPhone(phone, bookingItem.getId());
    }

    // ── Time slots ──

    /**
     * Populates the time/deal slots recycler view and preselects the preferred
     * or the first available time.
     */
    protected final void populateTimeSlots(final PartySlot partySlot) {
        // The header shows in both branches, so the no-slots message keeps its label.
        timeHeader.setVisibility(View.VISIBLE);
        if (partySlot.getDealSlots() != null && !partySlot.getDealSlots().isEmpty()) {
            int adapterPosition = 0;
            boolean dealSelected = false;
            boolean toSetNext = true;
            timeRecycler.setVisibility(View.VISIBLE);
            // Slots exist, so the no-slots text is hidden.
            setNoSlotsVisible(false);

            if (getContext() == null) {
                return;
            }
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            timeRecycler.setLayoutManager(layoutManager);
            timeRecycler.setHasFixedSize(true);
            final int dealSlotSize = partySlot.getDealSlots().size();

            // The tap handler keeps preferredTime in step with the tap, so a later repopulate
            // reselects the same slot.
            timeChangeListener = new ValueListener() {
                @Override
                public void onValueChanged(final Object object) {
                    DealSlot dealSlot = (DealSlot) object;
                    selectedTime = dealSlot.getTime();
                    preferredTime = selectedTime;
                    displayTime = dealSlot.getDisplayTime();
                    // The time text must parse as HH:mm:ss. The parsed value's milliseconds are
                    // what the analytics event receives.
                    Date date = DateFormatter.parse("HH:mm:ss", selectedTime);
                    int index;
                    AnalyticsTracker.trackEvent(bookingItem, "timeSelection", String.valueOf(date.getTime()), screenName);
                    for (index = 0; index < dealSlotSize; index++) {
                        if (partySlot.getDealSlots().get(index).getTime().equals(selectedTime)) {
                            if (toolbarHost != null) {
                                int viewX = getViewX(layoutManager, index);
                                if (viewX != -1) {
                                    timeRecycler.smoothScrollBy(viewX - getDateScrollOffset(),
                                            0);
                                }
                            } else {
                                timeRecycler.smoothScrollToPosition(index);
                            }
                            break;
                        }
                    }
                    slotSelectionListener.onDealSelected(dealSlot);
                    scrollView.fullScroll(View.FOCUS_UP);
                    // Preferences are refetched for the newly picked time on the current date.
                    diningPresenter.fetchDiningPreferences(
                            bookingDetails,
                            dateString,
                            selectedTime,
                            bookingItem.getId());
                }
            };
            DealSlotAdapter dealSlotAdapter = new DealSlotAdapter(partySlot, dealKey, timeChangeListener, dealSlotListener);

            // Modify mode prefers the booking's own time over any earlier choice.
            if (isModify && bookingDetails != null) {
                String bookingTime = BookingTextFormatter.getBookingTime(bookingDetails);
                if (!Strings.isBlank(bookingTime)) {
                    preferredTime = bookingTime;
                }
            }
            // With no preferred time, the first available slot with an hour from 0 to 23 is
            // picked. For example, "19:30:00" gives hour 19 and is accepted, and it becomes the
            // new preferred time.
            if (Strings.isBlank(preferredTime)) {
                for (int index = 0; index < dealSlotSize; index++) {
                    DealSlot dealSlot = partySlot.getDealSlots().get(index);
                    if (dealSlot.isSlotAvailable()) {
                        String time = dealSlot.getTime();
                        // Each available slot's time must contain ':' for this substring to work.
                        int hour = Integer.parseInt(time.substring(0, time.indexOf(timeSeparator)));
                        if (hour >= minHour && hour < maxHour) {
                            adapterPosition = index;
                            dealSlotAdapter.setSelectedPosition(index);
                            selectedTime = time;
                            displayTime = partySlot.getDealSlots().get(index).getDisplayTime();
                            preferredTime = selectedTime;
                            dealSelected = true;
                            break;
                        }
                    }
                }
            } else {
                // With a preferred time, only a slot with exactly the same text is selected. No
                // match leaves nothing selected and position 0 for scrolling.
                for (int index = 0; index < dealSlotSize; index++) {
                    String time = partySlot.getDealSlots().get(index).getTime();
                    if (time.equals(preferredTime)) {
                        adapterPosition = index;
                        dealSelected = true;
                        dealSlotAdapter.setSelectedPosition(index);
                        selectedTime = time;
                        displayTime = partySlot.getDealSlots().get(index).getDisplayTime();
                        preferredTime = selectedTime;
                        break;
                    }
                }
            }
            timeRecycler.setAdapter(dealSlotAdapter);
            notifyBookingCallback();
            // Next is enabled only when both a guest count and a time were preselected.
            if (partyMatched && dealSelected) {
                enableNextButton();
            } else {
                setNextEnabled(false);
            }
            // When the chosen slot, or slot 0 if none was chosen, has status 1, the list scrolls
            // to it. The centring offset is used only at position 2 or higher, so position 3 is
            // offset and position 1 is not.
            if (partySlot.getDealSlots().get(adapterPosition).getStatus() == 1) {
                if (adapterPosition - 1 > 0) {
                    layoutManager.scrollToPositionWithOffset(adapterPosition, getDateScrollOffset());
                } else {
                    layoutManager.scrollToPositionWithOffset(adapterPosition, 0);
                }
                toSetNext = false;
                adapterPosition = -1;
            } else if (partySlot.getDealSlots().get(adapterPosition).getStatus() != 1) {
                adapterPosition = -1;
            }
            if (toSetNext && adapterPosition != -1) {
                layoutManager.scrollToPositionWithOffset(adapterPosition, 0);
            }
        } else {
            // With no slots, the no-slots message replaces the recycler.
            timeRecycler.setVisibility(View.GONE);
            setNoSlotsVisible(true);
        }
    }

    /** Returns the restaurant's first phone number, or null if there is none. */
    private String getCallablePhone(BookingItemModelData bookingItem) {
        if (bookingItem != null
                && bookingItem.getPhoneList() != null
                && bookingItem.getPhoneList().size() > 0
                && !TextUtils.isEmpty(bookingItem.getPhoneList().get(0))) {
            return bookingItem.getPhoneList().get(0);
        }
        return null;
    }

    /**
     * Launches the phone dialer with the restaurant's contact number.
     */
    private void dialBookingPhone(BookingItemModelData bookingItem) {
        // Does nothing when the restaurant has no usable first number.
        String phone = getCallablePhone(bookingItem);
        if (phone != null) {
            dialPhone(phone, bookingItem.getId());
        }
    }

    /**
     * Starts calling the phone number using {@link PhoneDialer}.
     */
    private void dialPhone(String phoneNumber, int restaurantId) {
        // No callback is passed, so the outcome of dialling is not reported back here.
        PhoneDialer phoneDialer = new PhoneDialer(this, phoneNumber, restaurantId);
        phoneDialer.dialWithCallback((DialCallback) null);
    }

    /**
     * Populates the time/deal slots recycler view without preselecting a slot;
     * scrolls to the currently selected time or the first available one.
     */
    protected final void populateTimeSlotsForBooking(final PartySlot partySlot) {
        timeHeader.setVisibility(View.VISIBLE);
        if (partySlot.getDealSlots() != null && !partySlot.getDealSlots().isEmpty()) {
            boolean toSetNext = true;
            timeRecycler.setVisibility(View.VISIBLE);
            setNoSlotsVisible(false);

            if (getContext() == null) {
                return;
            }
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            timeRecycler.setLayoutManager(layoutManager);
            timeRecycler.setHasFixedSize(true);
            final int dealSlotSize = partySlot.getDealSlots().size();

            // Every time tap enables Next, which the tap handler of populateTimeSlots does not do.
            // preferredTime is not updated here.
            timeChangeListener = new ValueListener() {
                @Override
                public void onValueChanged(final Object object) {
                    DealSlot dealSlot = (DealSlot) object;
                    selectedTime = dealSlot.getTime();
                    displayTime = dealSlot.getDisplayTime();
                    Date date = DateFormatter.parse("HH:mm:ss", selectedTime);
                    int p;
                    AnalyticsTracker.trackEvent(bookingItem, "timeSelection", String.valueOf(date.getTime()), screenName);
                    for (p = 0; p < dealSlotSize; p++) {
                        if (partySlot.getDealSlots().get(p).getTime().equals(selectedTime)) {
                            if (toolbarHost != null) {
                                int viewX = getViewX(layoutManager, p);
                                if (viewX != -1) {
                                    timeRecycler.smoothScrollBy(viewX - getDateScrollOffset(),
                                            0);
                                }
                            } else {
                                timeRecycler.smoothScrollToPosition(p);
                            }
                            break;
                        }
                    }
                    enableNextButton();
                    slotSelectionListener.onDealSelected(dealSlot);
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            };
            DealSlotAdapter dealSlotAdapter = new DealSlotAdapter(partySlot, dealKey, timeChangeListener, dealSlotListener);

            timeRecycler.setAdapter(dealSlotAdapter);
            notifyBookingCallback();
            // Scroll target: the slot that matches selectedTime and has status 1, moved back two
            // items when its index is above 2 (index 5 scrolls to 3). Otherwise it is the first
            // slot with status 1.
            int pos = -1;
            for (int index = 0; index < dealSlotSize; index++) {
                if (partySlot.getDealSlots().get(index).getTime().equals(selectedTime)
                        && partySlot.getDealSlots().get(index).getStatus() == 1) {
                    layoutManager.scrollToPositionWithOffset(index - 2 > 0 ? index - 2 : index, 0);
                    toSetNext = false;
                    break;
                } else if (partySlot.getDealSlots().get(index).getStatus() == 1 && pos == -1) {
                    pos = index;
                }
            }
            // Used only when no matching selected slot was found and some slot has status 1.
            if (toSetNext && pos != -1) {
                layoutManager.scrollToPositionWithOffset(pos, 0);
            }
        } else {
            timeRecycler.setVisibility(View.GONE);
            setNoSlotsVisible(true);
        }
    }

    /**
     * Enables the next button.
     */
    @Deprecated
    protected final void enableNextButton() {
        setNextEnabled(true);
    }

    // ── Scroll offset utilities ──

    protected final int getDateScrollOffset() {
        // The offset that centres an item of date width: half the screen minus half the item,
        // clamped at 0. A 1080px screen with a 200px item gives 440.
        int width = ResourceUtils.getDimensionPixelOffset(R.dimen.date_scroller_width);
        int offset = ViewUtils.getScreenWidth() / 2 - width / 2;
        return offset < 0 ? 0 : offset;
    }

    /**
     * Same centring rule for any item width. Items wider than the screen give 0.
     */
    protected final int getScrollOffset(int width) {
        int offset = ViewUtils.getScreenWidth() / 2 - width / 2;
        return offset < 0 ? 0 : offset;
    }

    /**
     * Screen x of the item at that position, or -1 when there is no layout manager or the item is
     * not laid out. A null view raises an exception here, which is logged.
     */
    protected final int getViewX(LinearLayoutManager layoutManager, int position) {
        if (layoutManager != null) {
            try {
                int[] location = new int[2];
                View v = layoutManager.findViewByPosition(position);
                v.getLocationOnScreen(location);
                return location[0];
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }
        return -1;
    }

    // ── Common utility methods ──

    /** Shows or hides the booking loading spinner. */
    protected final void setLoaderVisibility(int visibility) {
        // Any value other than VISIBLE, including INVISIBLE, hides the loader with GONE.
        if (visibility == View.VISIBLE) {
            loaderLayout.setVisibility(View.VISIBLE);
        } else {
            loaderLayout.setVisibility(View.GONE);
        }
    }

    private void setDummyVisible(boolean isVisible) {
        // The overlay is clickable while shown, so it absorbs taps on the form beneath it during a
        // booking call.
        rootView.findViewById(R.id.check_availability_dummy).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.check_availability_dummy).setClickable(isVisible);
    }

    private void setBookButtonLoading(boolean isLoading) {
        // Shows or hides the spinner on the Next button.
        nextButton.setLoading(isLoading);
    }

    /**
     * Enables or disables the next button.
     */
    protected final void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    // ── Visibility / reset hooks ──

    /**
     * Called from {@link #resetDealSelection()}; hides all guest and time slot views
     * and disables the next button.
     */
    protected void hideSlotViews() {
        // The date section stays visible; only the guest and time sections are cleared.
        guestHeader.setVisibility(View.GONE);
        guestRecycler.setVisibility(View.GONE);
        guestEmpty.setVisibility(View.GONE);
        timeHeader.setVisibility(View.GONE);
        timeRecycler.setVisibility(View.GONE);
        setNoSlotsVisible(false);
        setNextEnabled(false);
    }

    // ── Visibility / reset ──

    protected void resetDealSelection() {
        // Runs only after showErrorState has set errorShown. It then clears the deal and date and
        // redraws the dates without a preselection.
        if (!errorShown) {
            return;
        }

        hideSlotViews();

        dealKey = null;
        selectedDeal = null;
        dateString = "";
        populateDateSlotsSimple();
    }

    /** Shows the restaurant notice with a read-more link. */
    protected final void showResNotice(String maxCCAmount) {
        // Empty text leaves the notice hidden.
        if (TextUtils.isEmpty(maxCCAmount)) {
            return;
        }

        ((LinearLayout) rootView.findViewById(R.id.layout_res_notice)).setVisibility(View.VISIBLE);
        ((ZTextView) rootView.findViewById(R.id.res_notice_label))
                .setTextColor(ResourceUtils.getColor(R.color.sushi_blue_500));
        ((ZTextView) rootView.findViewById(R.id.res_notice_label))
                .setTextColor(ViewUtilsKt.getSecondaryTextColor(rootView.getContext()));
        ((NitroTextView) rootView.findViewById(R.id.res_notice_text))
                .setTruncatedClickableText(maxCCAmount,
                        ResourceUtils.getString(R.string.book_read_more),
                        120,
                        null);
    }

    /** Shows the error state layout for a failed load. */
    protected final void showErrorState(final CheckAvailabilityCallType callType) {
        final View container = rootView.findViewById(R.id.no_content_container);
        container.setVisibility(View.VISIBLE);
        final NoContentView noContent = rootView.findViewById(R.id.no_content);
        noContent.setVisibility(View.VISIBLE);
        noContent.setOnRefreshClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same call type. The views become INVISIBLE rather than GONE,
                // so they keep their space.
                checkAvailability(callType);
                noContent.setVisibility(View.INVISIBLE);
                container.setVisibility(View.INVISIBLE);
            }
        });
        // Type 1 when online and type 0 when offline, the same value showNoContent uses.
        if (NetworkUtils.isAppNetworkConnected()) {
            noContent.setNoContentViewType(1);
        } else {
            noContent.setNoContentViewType(0);
        }
        loadError = false;
        // Records that an error was shown, so resetDealSelection can act later.
        errorShown = true;
    }

    /** Shows or hides the dimmi notes. */
    protected final void showDimmiNotes() {
        NitroTextView notes = rootView.findViewById(R.id.dimmi_notes);
        // Empty notes hide the view instead of showing blank text.
        if (TextUtils.isEmpty(dimmiNotes)) {
            notes.setVisibility(View.GONE);
            return;
        }
        notes.setText(dimmiNotes);
        notes.setVisibility(View.VISIBLE);
    }

    // ── Activity result ──

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from AddBookingDetails with code 9988: the country and dialling code are read from
        // preferences and the form is redrawn from stored details, which take precedence over the
        // booking's.
        if (requestCode == 9988 && resultCode == Activity.RESULT_OK) {
            countryId = BookPreferences.getInt("pk_book_country_id", 0);
            // The dialling code is stored as an int and turned back into text, so a missing value
            // gives "0".
            isdCode = String.valueOf(BookPreferences.getInt("pk_book_country_isd_code", 0));
            initFormState(true);
        } else if (requestCode == 83 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle args = data.getExtras();
            if (args == null) {
                return;
            }
            ArrayList<String> selectedIds =
                    args.getStringArrayList("chosen_dining_option");
            diningPresenter.setSelectedOptionIds(selectedIds);
            setupDiningPreference();
        } else if (requestCode == 300
                && resultCode == Activity.RESULT_OK) {
            // Only a true phone_verification_complete flag reloads the form; any other result
            // leaves it unchanged.
            if (data != null
                    && data.getExtras() != null
                    && data.getExtras().containsKey("phone_verification_complete")
                    && data.getExtras().getBoolean("phone_verification_complete", false)) {
                countryId = BookPreferences.getInt("pk_book_country_id", 0);
                isdCode = String.valueOf(
                        BookPreferences.getInt("pk_book_country_isd_code", 0));
                initFormState(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 6, a granted first result dials the restaurant. Otherwise, when any permission
        // was named, the permission dialog is shown again for the first one.
        if (requestCode == 6) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialBookingPhone(bookingItem);
            } else if (permissions.length > 0) {
                PermissionDialogs.requestPermission(
                        new PermissionHelper.PermissionInfo(permissions[0], getActivity()),
                        this,
                        requestCode,
                        true,
                        null);
            }
        }
    }

    // ── Helpers ──

    private void notifyBookingCallback() {
        // Called after each adapter is set, so a parent that implements BookingCallback can react
        // to the new list. With no such parent, nothing is called.
        BookingCallback callback = findParentProvider(BookingCallback.class);
        if (callback != null) {
            callback.onResult();
        }
    }
}
