/*
 * Collects a diner's name, email, phone and optional notes for a restaurant booking and then
 * either submits a new or modified booking or just saves the details. onCreate fills the form from
 * the launching bundle, from the shared addBookingRequest draft, from BookingDetails in the modify
 * flow, and from BookPreferences, in that order. In the table-finder flow the book button runs
 * phone checks, validates the form and sends the request through BookingViewModel. An observer
 * then shows the summary screen or an error dialog. In the other flow the button validates and
 * writes the details back to BookPreferences. Phone numbers are changed only through the
 * verification screen, whose result comes back in onActivityResult.
 */
package com.zomato.android.book.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zomato.android.book.R;
import com.zomato.android.book.checkavailability.fragments.DimmiCheckAvailabilityFragment;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.AddBookingRequest;
import com.zomato.android.book.models.AddBookingResponse;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.Mapping;
import com.zomato.android.book.models.ModifyBookingRequest;
import com.zomato.android.book.models.Sources;
import com.zomato.android.book.models.TableFinderData;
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
import com.zomato.commons.helpers.Attachable;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.Resource;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.iconitem.IconItemViewHolder;
import com.zomato.ui.android.nitro.iconitem.IconTextItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.scrollView.ObservableScrollView;
import com.zomato.zdatakit.callbacks.ClickListener;

import java.util.ArrayList;

public class AddBookingDetails extends ZBaseBackActivity {
    /**
     * Deal key taken from the restored request and passed unchanged into either booking request.
     */
    private String dealKey;

    ZEditTextFinal firstNameField;
    ZEditTextFinal lastNameField;
    ZEditTextFinal emailField;

    /**
     * Country id paired with isoCode; it is replaced from BookPreferences after a phone is
     * verified.
     */
    int countryId;
    ZEditTextFinal phoneField;
    private IsdEditText isdCodeField;

    ZEditTextFinal preferencesField;

    /**
     * Occasion flags kept as ints: loaded from a request or BookingDetails, copied into submitted
     * requests and saved drafts, never edited on this screen.
     */
    int isAnniversary;
    int isBirthday;
    int isFirstTime;

    /**
     * Set by loadBundle only when the bundle's "source" is "modify"; it picks the modify request,
     * the analytics names, and skips the booking-source check.
     */
    boolean isModifyFlow;
    /**
     * -1 means no booking source chosen; validateFields rejects that outside the modify flow, and
     * setupViews changes it to 0 when there are no sources or the flow is modify.
     */
    private int sourceId = -1;
    private ArrayList<Sources> bookingSources;
    private Mapping mapping;
    public TableFinderData tableFinderData;

    private ObservableScrollView scrollView;
    private ZUKButton bookButton;
    private BookingViewModel viewModel;

    BookingItemModelData bookingItem;

    /**
     * Key under which onSaveInstanceState stores the intent extras, so a recreated activity
     * reloads from the same bundle.
     */
    final String activityBundleKey = "activity_bundle";

    String resId = "", date = "", partySize = "", displayTime = "", time = "";
    String orderId = "";
    String phoneNumber = "";
    String email = "";
    String firstName = "";
    String sessionId = "";
    String reqParams = "";
    String notes = "";
    String lastName = "";
    String isoCode = "";
    String countryFlag = "";
    /**
     * Holds the bundle's int flag as a string; onConfirmClick and onSaveChangesClick compare it
     * with "0" to decide whether verification can be skipped.
     */
    String phoneVerificationRequired = "";

    /**
     * Chooses the confirm-booking button and the visible notes section over the save-changes
     * button and hidden notes.
     */
    boolean tableFinderFlow = false;
    /**
     * Read from BookPreferences in onCreate and set to true after a successful verification
     * result; an unchanged phone then goes ahead without another verification.
     */
    boolean phoneVerified;

    String source = "";

    /**
     * Analytics screen name; onCreate switches it to the modify name once loadBundle has set
     * isModifyFlow.
     */
    private String screenName = "Add Booking - Second View";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order: the bundle must load before prefilling and view setup,
        // because setupPageHeader and setupViews read bookingItem and the loaded fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_booking_details);
        viewModel = BookViewModelProvider.INSTANCE.getViewModel(this);
        // A recreated activity reads the saved copy of the original extras, so it starts from the
        // launch values and the draft, not from the text the user was typing.
        if (savedInstanceState != null && savedInstanceState.containsKey(activityBundleKey)) {
            loadBundle(savedInstanceState.getBundle(activityBundleKey));
        } else {
            loadBundle(getIntent().getExtras());
        }

        setToolbarTitleWithIndent("", true, 0);

        // In the modify flow the diner values come from the bundle as they are; otherwise each
        // empty name, phone or email is filled from the last details saved in BookPreferences.
        if (isModifyFlow) {
            screenName = "Modify Booking - Second View";
        } else {
            // Names are filled only when both are empty, so a draft holding just a first name is
            // not mixed with a stored last name.
            if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                String name = BookPreferences.getString("book_user_name", "");
                firstName = BookingTextFormatter.getFirstName(name);
                lastName = BookingTextFormatter.getLastName(name);
            }
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = BookPreferences.getString("book_user_phone", "");
            }

            if (TextUtils.isEmpty(email)) {
                email = BookPreferences.getString("book_user_email", "");
            }
        }
        phoneVerified = BookPreferences.getBoolean("book_user_phone_verified", false);

        setupPageHeader();

        setupSectionHeader();

        setupViews();

        observeViewModel();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Hides the floating book button while the soft keyboard is shown so it does not cover the
        // fields.
        setKeyboardVisibilityListener(new Attachable() {
            @Override
            public void attach() {
                bookButton.setVisibility(View.GONE);
            }

            @Override
            public void detach() {
                // Shows the button again 300 ms after the keyboard closes, so it reappears once
                // the layout has settled rather than jumping while the keyboard animates.
                bookButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bookButton.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        });
    }

    /**
     * Fills the screen's fields from a launch or restored bundle. The sources rank as follows:
     * tableFinderData's stored request or party size and date, then the addBookingRequest draft,
     * then BookingDetails for a modify with no draft. A null bundle leaves every field at its
     * default.
     */
    private void loadBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getSerializable("res") != null) {
                bookingItem = (BookingItemModelData) bundle.getSerializable("res");


                if (bookingItem != null) {
                    // resId is the string form of the restaurant's numeric id and is sent as-is in
                    // both request types.
                    resId = Integer.toString(bookingItem.getId());
                }
            }

            if (bundle.containsKey("source")) {
                source = bundle.getString("source");

                // Table-finder data is read only when the bundle also has a "source" key.
                if (bundle.containsKey("table_finder_data")) {
                    tableFinderData = (TableFinderData) bundle.getSerializable("table_finder_data");
                }
            }

            // Bundle.getString returns null for a missing key, so the flag falls back to an empty
            // string.
            countryFlag = bundle.getString("country_flag");

            if (countryFlag == null) {
                countryFlag = "";
            }

            tableFinderFlow = bundle.getBoolean("table_finder_flow");
            // With table-finder data, a request stored inside it wins; without one, only party
            // size and date are known and the diner fields keep their defaults.
            if (tableFinderFlow && tableFinderData != null) {
                if (tableFinderData.getAddBooking() != null) {
                    AddBookingRequest request = tableFinderData.getAddBooking();

                    partySize = request.getPartySize();

                    firstName = request.getFirstName();
                    lastName = request.getLastName();
                    email = request.getEmail();
                    phoneNumber = request.getPhoneNumber();
                    countryId = request.getCountryId();
                    isoCode = request.getIsoCode();
                    isBirthday = request.isBirthday();
                    isAnniversary = request.isAnniversary();
                    isFirstTime = request.isFirstTime();
                    notes = request.getNotes();
                    date = request.getDate();
                    time = request.getTime();
                    dealKey = request.getDealKey();
                    sessionId = request.getSessionId();
                    sourceId = request.getSourceId();
                } else {
                    partySize = tableFinderData.getPartySize();
                    date = tableFinderData.getSelectedDate();
                }
            } else if (addBookingRequest != null) {
                partySize = addBookingRequest.getPartySize();
                // An empty party size in the draft falls back to the table-finder party size when
                // that data exists.
                if (Strings.isBlank(partySize) && tableFinderData != null)
                    partySize = tableFinderData.getPartySize();

                firstName = addBookingRequest.getFirstName();
                lastName = addBookingRequest.getLastName();
                email = addBookingRequest.getEmail();
                phoneNumber = addBookingRequest.getPhoneNumber();
                countryId = addBookingRequest.getCountryId();
                isoCode = addBookingRequest.getIsoCode();
                isBirthday = addBookingRequest.isBirthday();
                isAnniversary = addBookingRequest.isAnniversary();
                isFirstTime = addBookingRequest.isFirstTime();
                notes = addBookingRequest.getNotes();
                date = addBookingRequest.getDate();
                time = addBookingRequest.getTime();
                dealKey = addBookingRequest.getDealKey();
                sessionId = addBookingRequest.getSessionId();
                sourceId = addBookingRequest.getSourceId();
            }

            if (bundle.getString("display_time") != null) {
                displayTime = bundle.getString("display_time");
            }

            if (bundle.getString("req_params") != null) {
                reqParams = bundle.getString("req_params");
            }

            // Bundle.getInt returns 0 for a missing key, so an absent flag becomes "0", which
            // means verification is not required.
            phoneVerificationRequired = Integer.toString(bundle.getInt("isPhoneVerificationRequired"));

            if (bundle.getSerializable("mapping") != null) {
                mapping = (Mapping) bundle.getSerializable("mapping");
            }

            if (bundle.getSerializable("booking_sources") != null) {
                bookingSources =
                    (ArrayList<Sources>) bundle.getSerializable("booking_sources");
            }

            if (bundle.getString("source") != null) {
                source = bundle.getString("source");

                // For a modify, diner details come from BookingDetails only when there is no
                // draft, so edits saved on back press outlive the server copy; the order id is
                // always taken from it.
                if ("modify".equals(source)) {
                    isModifyFlow = true;

                    BookingDetails bookingDetails = (BookingDetails) bundle.getSerializable("booking_details");

                    if (addBookingRequest == null) {
                        if (bookingDetails.getDinerCountryCodeNumeric() != null) {
                            isoCode = bookingDetails.getDinerCountryCodeNumeric();
                        }

                        // A zero country id from the booking is treated as missing and keeps the
                        // earlier value.
                        if (bookingDetails.getDinerCountryIdNumeric() != 0) {
                            countryId = bookingDetails.getDinerCountryIdNumeric();
                        }

                        firstName = bookingDetails.getDinerFirstName();
                        lastName = bookingDetails.getDinerLastName();
                        email = bookingDetails.getDinerEmail();
                        phoneNumber = bookingDetails.getDinerPhone();
                        isBirthday = bookingDetails.getIsBirthday();
                        isAnniversary = bookingDetails.getIsAnniversary();
                        isFirstTime = bookingDetails.getIsFirsttime();
                        notes = bookingDetails.getNotes();
                    }

                    orderId = bookingDetails.getOrderId();
                }

                BookLogger.log("bookTable", "source: " + source);
                BookLogger.log("bookTable", "firstName: " + firstName);
                BookLogger.log("bookTable", "lastName: " + lastName);
            }
        }

        BookLogger.log("bookTable", "Bundle strings resId: " + resId);
        BookLogger.log("bookTable", "partySize: " + partySize);
        BookLogger.log("bookTable", "date: " + date);
    }

    private void setupPageHeader() {
        // Binds the restaurant name and locality from bookingItem into the page header.
        PageHeaderViewHolder2 pageHeaderView =
            new PageHeaderViewHolder2(findViewById(R.id.add_booking_details_page_header));
        PageHeaderItem pageHeaderViewData = new PageHeaderItem();
        pageHeaderViewData.setPageTitle(bookingItem.getName());
        pageHeaderViewData.setPageSubtitle(bookingItem.getLocalityVerbose());
        pageHeaderView.bind(pageHeaderViewData);
    }

    private void setupSectionHeader() {
        findViewById(R.id.add_booking_details_section_header)
            .setPadding(sidePadding(), 0, sidePadding(), 0);
        // The same header view gets side padding first, so its text lines up with the form fields.
        SectionHeaderViews viewHolder = new SectionHeaderViews(findViewById(R.id.add_booking_details_section_header));
        // && binds before ||: the "make booking" title shows when both names are empty, or the
        // email is empty, or the phone is empty; the review title shows only when a name, the
        // email and the phone all exist.
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)
            || TextUtils.isEmpty(email) || TextUtils.isEmpty(phoneNumber)) {
            viewHolder.setTexts(ResourceUtils.getString(R.string.title_activity_make_booking), "");
        } else {
            viewHolder.setTexts(ResourceUtils.getString(R.string.review_enter_details), "");
        }
        viewHolder.setSeparatorVisible(false);
    }

    private int sidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    /**
     * Sets up the form only when loadBundle found a restaurant; without bookingItem the fields
     * stay unbound.
     */
    private void setupViews() {
        if (bookingItem == null) {
            return;
        }

        scrollView = findViewById(R.id.add_booking_scroll_view);

        setupDateTimeLayout();
        firstNameField = (ZEditTextFinal) findViewById(R.id.first_name);
        lastNameField = (ZEditTextFinal) findViewById(R.id.last_name);
        emailField = (ZEditTextFinal) findViewById(R.id.email);


        // With no sources to pick from, or when modifying, sourceId becomes 0 so validateFields
        // does not fail on the -1 default.
        if (bookingSources == null || bookingSources.isEmpty() || isModifyFlow) {
            sourceId = 0;
        } else {
            // Walks the sources up to the preselected one; the index is not used further
            if (sourceId != -1) {
                for (int i = 0; i < bookingSources.size(); i++) {
                    if (sourceId == bookingSources.get(i).getSourceId()) {
                        break;
                    }
                }
            }
        }
        // The order matters: the phone and notes views must be found before fillNameAndEmail and
        // the button handlers, because validateFields and saveFormState read all of these views.
        setupPhoneField();

        setupPreferences();
        fillNameAndEmail();
        setupBookButton();
    }

    /**
     * Makes the phone field read-only; a tap on the overlay view above it opens verification, and
     * the verified number is written back in onActivityResult.
     */
    private void setupPhoneField() {
        phoneField = (ZEditTextFinal) findViewById(R.id.phone_number);
        phoneField.setFocusable(false);
        phoneField.disableInput();

        isdCodeField = (IsdEditText) findViewById(R.id.tv_isd_code);
        // "+" alone marks that no country code is chosen; validateFields rejects an ISD field
        // holding only this.
        isdCodeField.setText("+");

        findViewById(R.id.phone_section_dummy_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPhoneVerification();
            }
        });

        if (phoneNumber != null) {
            phoneField.setText(phoneNumber);
        }

        // Shows the stored country only when an ISD code is known, formatted through the
        // country_code string resource.
        if (isoCode != null && isoCode.length() > 0) {
            isdCodeField.setCountry(countryId,
                                    ResourceUtils.getString(R.string.country_code, isoCode),
                                    false);
        }
    }

    /**
     * Notes can be entered only in the table-finder flow; in the other flow the header and the
     * field are hidden, but their text is still read on validation and back press.
     */
    private void setupPreferences() {
        NitroTextView personalPreferencesHeader =
            (NitroTextView) findViewById(R.id.personal_preferences_header);
        preferencesField = (ZEditTextFinal) findViewById(R.id.personal_preferences);
        if (tableFinderFlow) {
            personalPreferencesHeader.setVisibility(View.VISIBLE);
            preferencesField.setVisibility(View.VISIBLE);
            if (notes != null) {
                preferencesField.setText(notes);
            }
        } else {
            personalPreferencesHeader.setVisibility(View.GONE);
            preferencesField.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the summary line from date, party size and display time. For example, date empty,
     * partySize "4" and displayTime "8:00 PM" give the guests string for 4, then ", 8:00 PM".
     * partySize "1" uses the singular string and "-1" leaves out the guest part.
     */
    private String buildDateTimeText() {
        String partySizeStr = "";
        if (partySize.equals("1")) {
            partySizeStr = getResources().getString(R.string.guest, partySize);
        } else if (!partySize.equals("-1")) {
            partySizeStr = getResources().getString(R.string.guests, partySize);
        }

        String dateStr = "";
        if (!TextUtils.isEmpty(date)) {
            // The stored date is parsed as dd/MM/yyyy and shown as a short weekday, day and month.
            dateStr = DateFormatter.format("EEE d MMM",
                                                    DateFormatter.parse("dd/MM/yyyy", date));
        }

        // The comma between date and guests is added only when both exist; the comma before
        // displayTime depends only on displayTime being non-empty.
        String bookInfo = dateStr
            + (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(partySizeStr) ? ", " : "")
            + partySizeStr
            + (!TextUtils.isEmpty(displayTime) ? ", " : "")
            + displayTime;
        return bookInfo;
    }

    /**
     * Rebuilt after a date, time or party-size change comes back in onActivityResult; the row is
     * hidden when the summary text is empty.
     */
    private void setupDateTimeLayout() {
        IconItemViewHolder viewHolder =
            new IconItemViewHolder(findViewById(R.id.booking_date_time_layout), null, null);
        String bookInfo = buildDateTimeText();

        if (TextUtils.isEmpty(bookInfo)) {
            findViewById(R.id.booking_date_time_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.booking_date_time_layout).setVisibility(View.VISIBLE);
        }
        IconTextItem info =
            new IconTextItem.ItemBuilder()
                .withTitle(ResourceUtils.getString(R.string.book_selected_date_and_time))
                .withSubtitle(bookInfo)
                .withChecked(true)
                .build();
        viewHolder.bind(info);
        viewHolder.setIconAndColor(R.string.iconfont_calendar_new, R.color.color_absolute_black);
    }

    private void fillNameAndEmail() {
        // Trims each stored name before showing it, and sets only the names that are present, so
        // an empty name does not overwrite the field's current text.
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            firstNameField.setText(firstName.trim());
            lastNameField.setText(lastName.trim());
        } else if (!TextUtils.isEmpty(firstName)) {
            firstNameField.setText(firstName.trim());
        } else if (!TextUtils.isEmpty(lastName)) {
            lastNameField.setText(lastName.trim());
        }

        if (email != null) {
            emailField.setText(email);
        }
    }

    /**
     * The table-finder button runs phone checks first and validates inside proceedAfterValidation;
     * the save-changes button validates first and checks the phone only afterwards.
     */
    private void setupBookButton() {
        bookButton = findViewById(R.id.btn_book);
        if (tableFinderFlow) {
            bookButton.setButtonPrimaryText(ResourceUtils.getString(R.string.confirm_booking));
            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmClick();
                }
            });
        } else {
            bookButton.setButtonPrimaryText(ResourceUtils.getString(R.string.book_save_changes));
            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validateFields()) {
                        onSaveChangesClick();
                    }
                }
            });
        }
    }

    /**
     * Stores the edited name as "first last", the email and the country in BookPreferences, which
     * onCreate reads the next time it prefills, then returns RESULT_OK to the caller.
     */
    private void saveDetailsAndFinish() {
        Intent intent = new Intent();

        // The phone number is not written here; it reaches BookPreferences only through the
        // verification screen.
        BookPreferences.putString("book_user_name", firstNameField.getText().trim() + " " + lastNameField.getText().trim());
        BookPreferences.putString("book_user_email", emailField.getText().trim());
        BookPreferences.putInt("pk_book_country_id", countryId);
        // isoCode is parsed as an integer, so a non-numeric code would throw here, unlike the
        // guarded parse in startPhoneVerification.
        BookPreferences.putInt("pk_book_country_isd_code", Integer.parseInt(isoCode));

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called once from onCreate; LiveData tied to this activity delivers each add or modify
     * result, including the LOADING state emitted when a request starts.
     */
    private void observeViewModel() {
        viewModel.getAddBookingResult().observe(this, new Observer<Resource<AddBookingResponse>>() {
            @Override
            public void onChanged(final Resource<AddBookingResponse> resource) {
                handleResource(resource);
            }

            public void handleResource(Resource<AddBookingResponse> resource) {
                if (resource != null) {
                    final AddBookingResponse response = resource.getData();
                    switch (resource.getStatus()) {
                        case LOADING:
                            // The dummy overlay is made visible and clickable during the request,
                            // catching touches so the form cannot be edited or resubmitted.
                            setDummyVisible(true);
                            showLoading();
                            break;

                        case SUCCESS:

                            if (isModifyFlow) {
                                AnalyticsTracker.trackEvent(bookingItem,
                                            "modifyBookingSuccess", screenName);
                                viewModel.trackModifyBookingSuccess(orderId, resId, bookingItem.isMedioSupport());
                            } else {
                                AnalyticsTracker.trackEvent(bookingItem, "bookingSuccess", screenName);
                            }

                            // The result is set before showBookingSummary finishes this activity,
                            // so the caller receives RESULT_OK.
                            setResult(RESULT_OK);
                            showBookingSummary(response);

                            break;

                        case ERROR:
                            if (isModifyFlow) {
                                AnalyticsTracker.trackEvent(bookingItem,
                                            "modifyBookingFailed", screenName);
                                viewModel.trackModifyBookingFailure(orderId, resId, bookingItem.isMedioSupport());
                            } else {
                                AnalyticsTracker.trackEvent(bookingItem, "bookingFailed", screenName);
                            }

                            // Uses the server's message when the error response carries one;
                            // otherwise the generic retry text.
                            String message = null;
                            if (response != null) {
                                message = response.getMessage();
                            }
                            if(TextUtils.isEmpty(message)) {
                                message = ResourceUtils.getString(R.string.error_try_again);
                            }
                            String positiveText = ResourceUtils.getString(R.string.ok);

                            new CustomDialog.Builder(AddBookingDetails.this)
                                .setMessage(message)
                                .setPositiveText(positiveText)
                                .setListener(new CustomDialog.DialogListener() {
                                    @Override
                                    public void onPositive(CustomDialog dialog) {
                                        dialog.dismiss();
                                        setDummyVisible(false);
                                        hideLoading();
                                    }

                                    @Override
                                    public void onNegative(CustomDialog dialog) {

                                    }
                                }).show().setCancelable(false);
                            break;
                    }
                } else {
                    // A null resource clears the loading state and shows the no-content view: type
                    // 0 when offline, type 1 otherwise; both retry through onConfirmClick and hide
                    // the view.
                    setDummyVisible(false);
                    hideLoading();
                    final NoContentView noContentView = findViewById(R.id.no_content);
                    if (!NetworkUtils.isNetworkConnected(AddBookingDetails.this)) {
                        noContentView.setVisibility(View.VISIBLE);
                        noContentView.setNoContentViewType(0);
                        noContentView.setOnRefreshClickListener(new ClickListener() {
                            @Override
                            public void onClick(View v){
                                onConfirmClick();
                                noContentView.setVisibility(View.INVISIBLE);
                            }
                        });
                    } else {
                        noContentView.setVisibility(View.VISIBLE);
                        noContentView.setVisibility(View.VISIBLE);
                        noContentView.setNoContentViewType(1);
                        noContentView.setOnRefreshClickListener(new ClickListener() {
                            @Override
                            public void onClick(View v) {
                                onConfirmClick();
                                noContentView.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Opens the summary with the restaurant, the server response and the modify flag, then
     * finishes this screen.
     */
    private void showBookingSummary(AddBookingResponse response) {
        BookLogger.log("bookTable", "showing booking summary :" + orderId + "Res :" + bookingItem);
        Intent intent = new Intent(ResourceUtils.getContext(), NitroBookingSummaryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("source", "AddBooking");
        if (tableFinderFlow) {
            intent.putExtra("from_tr", true);
        }
        intent.putExtra("res", bookingItem);
        intent.putExtra("response", response);
        intent.putExtra("modify", isModifyFlow);
        startActivity(intent);
        finish();
        // Clears the saved draft after a successful booking so the next form does not reopen with
        // these entries.
        addBookingRequest = null;
    }

    /**
     * Submits without verifying only when the phone field still equals the loaded or verified
     * number and either verification is not required ("0") or the user is already verified. Any
     * other case opens verification and logs the event.
     */
    private void onConfirmClick() {
        boolean isPhoneNumberChanged = isPhoneChanged(phoneField.getText(), phoneNumber);
        if ((phoneVerificationRequired.equals("0")) && !isPhoneNumberChanged) {
            proceedAfterValidation();
        } else if (phoneVerified && !isPhoneNumberChanged) {
            proceedAfterValidation();
        } else {
            startPhoneVerification();
            AnalyticsTracker.trackEvent(bookingItem, "phoneBookingVerification", screenName);
        }
    }

    /**
     * Same phone decision as onConfirmClick, but a passing case saves the details locally instead
     * of submitting a booking.
     */
    private void onSaveChangesClick() {
        boolean isPhoneNumberChanged = isPhoneChanged(phoneField.getText(), phoneNumber);
        if ((phoneVerificationRequired.equals("0")) && !isPhoneNumberChanged) {
            saveDetailsAndFinish();
        } else if (phoneVerified && !isPhoneNumberChanged) {
            saveDetailsAndFinish();
        } else {
            startPhoneVerification();
        }
    }

    /**
     * Compares the field text with the stored number without case; e.g. "12345" against "12345"
     * counts as unchanged. Since the field is read-only, the two differ only when the stored value
     * was changed elsewhere.
     */
    private boolean isPhoneChanged(String text, String phoneNo) {
        return !text.equalsIgnoreCase(phoneNo);
    }

    private void showLoading() {
        bookButton.setLoading(true);
    }

    private void hideLoading() {
        bookButton.setLoading(false);
    }

    /**
     * Toggles the full-screen overlay's visibility and clickability together, so a hidden overlay
     * also stops consuming clicks.
     */
    private void setDummyVisible(boolean makeVisible) {

        findViewById(R.id.add_booking_dummy).
            setVisibility(makeVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.add_booking_dummy).setClickable(makeVisible);

    }

    /**
     * Copies the trimmed field text into the instance fields that the submit methods read, then
     * checks each rule. It returns false on the first failing group, after clearing the loading
     * state.
     */
    private boolean validateFields() {
        firstName = firstNameField.getText().trim();
        lastName = lastNameField.getText().trim();
        email = emailField.getText().trim();
        phoneNumber = phoneField.getText().trim();
        notes = preferencesField.getText().trim();

        String mandatoryFieldMessage = getResources().getString(R.string.mandatory_field_message);
        // checkRequiredField returns true when the value is missing, so each error flag is true
        // for an invalid field.
        boolean errorFirstName = checkRequiredField(firstName, firstNameField, mandatoryFieldMessage);

        // Scrolls only to the first invalid field that is off screen
        boolean visible = true;
        if (errorFirstName) {
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            if (!firstNameField.getLocalVisibleRect(scrollBounds)) {
                translateView(firstNameField);
                visible = false;
            }
        }

        boolean errorLastName = checkRequiredField(lastName, lastNameField, mandatoryFieldMessage);
        if (errorLastName && visible) {
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            if (!lastNameField.getLocalVisibleRect(scrollBounds)) {
                translateView(lastNameField);
                visible = false;
            }
        }

        // The email has no separate empty check: an empty string fails the format check and shows
        // the invalid-email message.
        boolean errorEmail = !BookingTextFormatter.isValidEmail(email);
        if (errorEmail) {
            emailField.setError(getString(R.string.invalid_email));
            if (visible) {
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                if (!emailField.getLocalVisibleRect(scrollBounds)) {
                    translateView(emailField);
                    visible = false;
                }
            }
        }

        boolean errorPhone = false;
        if ((phoneNumber == null) || phoneNumber.isEmpty()) {
            errorPhone = true;
            phoneField.setError(mandatoryFieldMessage);
            if (visible) {
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                if (!phoneField.getLocalVisibleRect(scrollBounds)) {
                    translateView(phoneField);
                    visible = false;
                }
            }
        }
        boolean errorSource = false;
        if (!isModifyFlow) {
            // Outside the modify flow, a sourceId still at -1 fails validation without showing an
            // error on any field.
            if(sourceId == -1) {
                errorSource = true;
                if(visible) {
                    Rect scrollBounds = new Rect();
                    scrollView.getHitRect(scrollBounds);
                }
            }
        }

        if (errorFirstName || errorLastName || errorEmail || errorPhone || errorSource) {
            hideLoading();
            return false;
        }

        // The country code is checked only after all field checks pass; an empty field or a bare
        // "+" means none was picked.
        if (TextUtils.isEmpty(isdCodeField.getText()) || isdCodeField.getText().equals("+")) {
            isdCodeField.setError("");
            Toast.makeText(this, ResourceUtils.getString(R.string.select_country_code), Toast.LENGTH_SHORT)
                .show();
            hideLoading();
            return false;
        }

        return true;
    }

    /**
     * Validates, then sends the modify or add request; the button's loading state comes from the
     * observer's LOADING update, not from here.
     */
    private void proceedAfterValidation() {
        if (!validateFields()) {
            return;
        }

        if (isModifyFlow) {
            submitModifyBooking();
        } else {
            submitNewBooking();
        }

        KeyboardPadder.hideKeyboard(this);
    }

    /**
     * Scrolls by the view's on-screen y position, which brings a field below the visible area
     * toward the top.
     */
    public void translateView(View view) {
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        scrollView.smoothScrollTo(0, locationOnScreen[1]);
    }

    /**
     * Starts the verification screen with request code 300, which onActivityResult checks. It
     * passes the current phone text, the typed name and the country.
     */
    private void startPhoneVerification() {
        final String phoneNumber = phoneField.getText();

        Intent intent = new Intent(this, NitroBookVerificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("PhoneVerificationFragment", true);
        bundle.putSerializable("res", bookingItem);
        bundle.putString("phone_number", phoneNumber);
        bundle.putBoolean("display_phone_no", true);
        bundle.putString(NitroBookConstants.userNameKey,
                         firstNameField.getText().trim() + " " + lastNameField.getText().trim());
        // A non-numeric isoCode is logged and the ISD extra is left out instead of stopping the
        // launch.
        try {
            bundle.putInt("country_isd_code", Integer.parseInt(isoCode));
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        bundle.putInt("country_id", countryId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 300);
    }

    /**
     * A modify request carries orderId but no session id, request params or source id; those are
     * sent only for new bookings.
     */
    private void submitModifyBooking() {
        ModifyBookingRequest request = new ModifyBookingRequest();
        request.setOrderId(orderId);
        request.setTime(time);
        request.setEmail(email);
        request.setDate(date);
        request.setResId(resId);
        request.setPhoneNumber(phoneNumber);
        request.setFirstName(firstName);
        request.setLastName(lastName);
        request.setAnniversary(isAnniversary);
        request.setBirthday(isBirthday);
        request.setFirstTime(isFirstTime);
        request.setPartySize(partySize);
        request.setNotes(notes);
        request.setIsoCode(isoCode);
        request.setCountryId(countryId);
        request.setDealKey(dealKey);
        request.setMedioSupport(bookingItem.isMedioSupport());
        // The mapping key and value are added only when the bundle supplied a mapping.
        if (mapping != null) {
            request.setMappingKey(mapping.getName());
            request.setMappingValue(mapping.getOptionValue());
        }
        viewModel.modifyBooking(request);
    }

    /**
     * Builds a new booking from the validated fields and the values loaded with the bundle, then
     * records the reserve event.
     */
    private void submitNewBooking() {
        AddBookingRequest request = new AddBookingRequest();
        request.setPhoneNumber(phoneNumber);
        request.setFirstName(firstName);
        request.setLastName(lastName);
        request.setEmail(email);
        request.setDate(date);
        request.setTime(time);
        request.setResId(resId);
        request.setAnniversary(isAnniversary);
        request.setBirthday(isBirthday);
        request.setFirstTime(isFirstTime);
        request.setPartySize(partySize);
        request.setNotes(notes);
        request.setIsoCode(isoCode);
        request.setCountryId(countryId);
        request.setSessionId(sessionId);
        request.setReqParams(reqParams);
        request.setDealKey(dealKey);
        request.setSourceId(sourceId);
        request.setMedioSupport(bookingItem.isMedioSupport());

        if (mapping != null) {
            request.setMappingKey(mapping.getName());
            request.setMappingValue(mapping.getOptionValue());
        }

        viewModel.addBooking(request);
        AnalyticsTracker.trackEvent(bookingItem, "reserveTable", screenName);
    }

    /**
     * Flags a null or empty value on its input and returns true to mean "has error".
     */
    private boolean checkRequiredField(String value, ZEditTextFinal input, String errorMessage) {
        if (value == null || value.isEmpty()) {
            input.setError(errorMessage);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 300 is the verification screen. The phone and country are taken from
        // BookPreferences only when the result reports completion and the stored verified flag is
        // set.
        if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                if (data != null
                    && data.getExtras() != null
                    && data.getExtras()
                    .containsKey("phone_verification_complete")
                    && data.getExtras()
                    .getBoolean("phone_verification_complete", false)) {
                    if (BookPreferences.getBoolean("book_user_phone_verified", false)) {
                        // The assignment inside the call updates phoneNumber too, so
                        // isPhoneChanged finds no change on the next tap and the booking proceeds.
                        phoneField.setText(phoneNumber =
                                               BookPreferences.getString("book_user_phone", phoneNumber));

                        // A missing country falls back to 0 for both the id and the ISD code.
                        countryId = BookPreferences.getInt("pk_book_country_id", 0);
                        isoCode = String.valueOf(BookPreferences.getInt("pk_book_country_isd_code", 0));
                        applyVerifiedPhone();

                        phoneVerified = true;
                    }
                }
            } else {
                // A cancelled or failed verification clears the button spinner.
                hideLoading();
            }
        } else if (requestCode == DimmiCheckAvailabilityFragment.timeoutMillis) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("tr_change_date")) {
                        date = bundle.getString("tr_change_date");
                    }
                    if (bundle.containsKey("tr_change_party_size")) {
                        partySize = String.valueOf(bundle.getInt("tr_change_party_size"));
                    }
                    if (bundle.containsKey("tr_change_time")) {
                        time = bundle.getString("tr_change_time");
                    }
                    if (bundle.containsKey("tr_change_display_time")) {
                        displayTime = bundle.getString("tr_change_display_time");
                    }

                    setupDateTimeLayout();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the verified country as "+" followed by the numeric code, so validateFields no longer
     * sees a bare "+".
     */
    private void applyVerifiedPhone() {
        isdCodeField.setCountry(countryId,
                                "+" + isoCode,
                                false);

        isdCodeField.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.trackEvent(bookingItem, "backButton", screenName);
        // The form is saved into the draft before super finishes the activity, while the field
        // views can still be read.
        saveFormState();
        super.onBackPressed();
        KeyboardPadder.hideKeyboard(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the original intent extras are saved; loadBundle reads them back in onCreate, and
        // edits made on screen are not part of them.
        if (outState == null || getIntent() == null) {
            return;
        }
        outState.putBundle(activityBundleKey, getIntent().getExtras());
    }

    /**
     * Copies the current entries into the shared addBookingRequest draft, reusing an existing one
     * so its date, time and party size are kept. loadBundle uses this draft to refill the form
     * next time.
     */
    private void saveFormState() {
        firstName = firstNameField.getText().trim();
        lastName = lastNameField.getText().trim();
        phoneNumber = phoneField.getText().trim();
        email = emailField.getText().trim();
        notes = preferencesField.getText().trim();

        AddBookingRequest request = addBookingRequest == null ? new AddBookingRequest() : addBookingRequest;

        request.setFirstName(firstName);
        request.setLastName(lastName);
        request.setPhoneNumber(phoneNumber);
        request.setEmail(email);
        request.setCountryId(countryId);
        request.setIsoCode(isoCode);
        request.setBirthday(isBirthday);
        request.setAnniversary(isAnniversary);
        request.setFirstTime(isFirstTime);
        request.setNotes(notes);
        request.setSourceId(sourceId);

        addBookingRequest = request;
    }
}
