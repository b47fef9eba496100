/*
 * Shows the details of a table booking and lets the user modify it, cancel it, call the
 * restaurant, open its map or address, copy the booking id and open support chat. A
 * SummaryViewModel built from the launching intent's extras holds the booking data and reports
 * taps through a navigator whose callbacks land in this activity. Cancellation goes through a
 * shared BookingViewModel: the cancel screen's result comes back in onActivityResult, becomes a
 * CancelBookingRequest, and its observed Resource status drives the loader, dialogs, toasts,
 * tracking and the activity result. The data binding holds the view model once showFinish runs,
 * and the image-text snippet is filled from a LiveData observed from createViewModel.
 */
package com.zomato.android.book.nitro.summary.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.android.book.R;
import com.zomato.android.book.binding.SummaryBaseBinding;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.dialogs.ConfirmationDialogs;
import com.zomato.android.book.launcher.BookingLauncher;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.CancelBookingRequest;
import com.zomato.android.book.models.CancelBookingResponse;
import com.zomato.android.book.models.CancelReasons;
import com.zomato.android.book.nitro.summary.list.SummaryAdapter;
import com.zomato.android.book.nitro.summary.list.SummaryItem;
import com.zomato.android.book.nitro.summary.viewmodel.SummaryViewModel;
import com.zomato.android.book.utils.BookingNavigator;
import com.zomato.android.book.utils.BookingTextFormatter;
import com.zomato.android.book.viewmodels.BookViewModelProvider;
import com.zomato.android.book.viewmodels.BookingViewModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.chat.ChatLauncher;
import com.zomato.ui.android.chat.ChatType;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.android.utils.dialer.DialCallback;
import com.zomato.ui.android.utils.dialer.PhoneDialer;
import com.zomato.ui.lib.data.action.ActionItemData;
import com.zomato.ui.lib.data.action.DeeplinkActionData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.permission.PermissionHelper;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

import java.util.ArrayList;
import java.util.List;

public class NitroBookingSummaryActivity extends ViewModelActivity {

    /**
     * Set by createBinding and read by bindSnippet and showFinish, so those must not run before
     * the layout is inflated.
     */
    private SummaryBaseBinding binding = null;
    /**
     * Created in createViewModel, together with its navigator callbacks; most handlers below read
     * it without a null check and rely on that having run first.
     */
    private SummaryViewModel nitroViewModel;
    /**
     * Supplies the cancel call and its result LiveData, plus the cancel success and failure
     * tracking; it is fetched only after super.onCreate returns.
     */
    private BookingViewModel bookingViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar gets an empty title, a chat support action wired to openChat, and a back
        // control that simply delegates to onBackPressed.
        setToolbarTitleAndAction("",
                ResourceUtils.getString(R.string.book_chat_support),
                getChatClickListener(), true, 0, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        bookingViewModel = BookViewModelProvider.INSTANCE.getViewModel(this);
    }

    /**
     * Routes each new snippet value to bindSnippet for as long as this activity's lifecycle is
     * active.
     */
    private void observeSnippet() {
        NitroBookingSummaryActivity act = this;
        Observer<ImageTextSnippetDataType13> observer = new Observer<ImageTextSnippetDataType13>() {

            @Override
            public void onChanged(ImageTextSnippetDataType13 snippetDataType13) {
                act.bindSnippet(snippetDataType13);
            }
        };
        nitroViewModel.imageTextLiveData.observe(this, observer);
    }

    private void bindSnippet(final ImageTextSnippetDataType13 snippetDataType13) {
        // The snippet view is shown, and its tap handler is replaced, each time new data arrives.
        View snippetView = binding.imageTextSnippet;
        ZImageTextSnippetType13.ViewBinder viewBinder = new ZImageTextSnippetType13.ViewBinder(snippetView);
        viewBinder.setData(snippetDataType13);
        snippetView.setVisibility(View.VISIBLE);
        snippetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionItemData clickAction = snippetDataType13.getClickAction();
                // A tap does nothing unless the click action carries DeeplinkActionData with a
                // non-null URL, so other action types and a missing action are ignored.
                if (hasActionData(clickAction) && clickAction.getActionData() instanceof DeeplinkActionData) {
                    if (((DeeplinkActionData) clickAction.getActionData()).getUrl() != null) {
                        LoginHelper.openDeeplink(NitroBookingSummaryActivity.this, ((DeeplinkActionData) clickAction.getActionData()).getUrl());
                    }
                }
            }
        });
    }

    /**
     * True only when both the action item and its inner action data are present, which lets the
     * caller test the action type without a null pointer error.
     */
    private boolean hasActionData(ActionItemData actionItemData) {
        return actionItemData != null && actionItemData.getActionData() != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellation details returned by the cancel-booking screen
        if (requestCode == 44 && data != null) {
            // Each absent extra falls back to an empty string, so cancelBooking always receives
            // non-null ids and text.
            String orderId = data.hasExtra("order_id")
                    ? data.getStringExtra("order_id") : "";
            // When the flag is absent this evaluates to true; when present, its stored value is
            // used. For example, no extra gives true, and an extra holding false gives false.
            boolean isMedioSupport = !data.hasExtra("is_medio_support")
                    || data.getBooleanExtra("is_medio_support", true);
            String reasonId = data.hasExtra("reason_id")
                    ? data.getStringExtra("reason_id") : "";
            String reasonText = data.hasExtra("reason_text")
                    ? data.getStringExtra("reason_text") : "";
            // With no view model or no restaurant, the restaurant id sent in the request is an
            // empty string rather than a number.
            RestaurantCompact res = nitroViewModel != null ? nitroViewModel.getRestaurant() : null;
            cancelBooking(orderId, isMedioSupport, reasonId, reasonText, res != null ? String.valueOf(res.getId()) : "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 6 is the call permission asked for when the restaurant is called. A
        // grantResults value of 0 means it was granted, and the call then goes on to the
        // restaurant's phone and id.
        if (requestCode == 6) {
            if ((grantResults.length > 0) && grantResults[0] == 0) {
                // Both values passed on come from the view model's booking title and booking
                // status getters, in that order.
                showCallDialog(nitroViewModel.getBookingTitle(), nitroViewModel.getBookingStatus());
            } else if (permissions.length > 0) {
                // On denial only the first permission in the array is explained and asked for
                // again; an empty array leaves nothing shown.
                PermissionHelper.PermissionInfo permissionInfo =
                        new PermissionHelper.PermissionInfo(permissions[0], this);
                PermissionDialogs.requestPermission(permissionInfo, this, requestCode, true, null);
            }
        }
    }

    private void cancelBooking(final String orderId, final boolean isMedioSupport, final String reasonId
            , final String reasonText, final String resId) {
        // Every field comes from the caller, so the empty-string defaults set in onActivityResult
        // reach the server unchanged.
        final CancelBookingRequest cancelBookingRequest = new CancelBookingRequest();
        cancelBookingRequest.setOrderId(orderId);
        cancelBookingRequest.setReasonIds(reasonId);
        cancelBookingRequest.setReasonText(reasonText);
        cancelBookingRequest.setMedioSupport(isMedioSupport);
        cancelBookingRequest.setResId(resId);

        bookingViewModel.cancelBooking(cancelBookingRequest);

        // A new observer is attached to the cancel result on every call to this method, and it
        // stays bound to this activity's lifecycle.
        bookingViewModel.getCancelBookingResult().observe(this,
                new Observer() {
                    @Override
                    public void onChanged(Object object) {
                        handleResource((Resource<CancelBookingResponse>)object);
                    }

                    public void handleResource(Resource<CancelBookingResponse> actionLiveData) {
                        // A null Resource is treated like a failure: the loader is hidden, a
                        // generic error toast is shown and a failure event is tracked.
                        if(actionLiveData != null) {
                            CancelBookingResponse cancelBookingResponse = actionLiveData.getData();
                            switch (actionLiveData.getStatus()) {
                                case LOADING:
                                    // LOADING only turns the loader on; the SUCCESS, ERROR and
                                    // null-Resource branches below decide what the user sees next.
                                    nitroViewModel.setShowLoader(true);
                                    break;
                                case SUCCESS:
                                    // A success counts only if the response carries booking
                                    // details; those replace the view model's details, a local
                                    // "BookingReceiver" broadcast tells listeners that the booking
                                    // changed, and RESULT_OK is set for whoever started this
                                    // screen.
                                    if(cancelBookingResponse != null && cancelBookingResponse.getBookingDetails() != null) {
                                        nitroViewModel.setBookingDetails(cancelBookingResponse.getBookingDetails());
                                        LocalBroadcastManager.getInstance(NitroBookingSummaryActivity.this)
                                                .sendBroadcast(new Intent("BookingReceiver"));
                                        NitroBookingSummaryActivity.this.setResult(RESULT_OK);
                                        bookingViewModel.trackCancelBookingSuccess(cancelBookingRequest);
                                    } else {
                                        // A SUCCESS status without booking details is reported to
                                        // the user and to tracking as a failure.
                                        nitroViewModel.setShowLoader(false);
                                        showErrorMessage();
                                        bookingViewModel.trackCancelBookingFailure(cancelBookingRequest);
                                    }

                                    break;
                                case ERROR:
                                    // When the error carries a response body, its server message
                                    // is shown in a confirmation dialog with an OK button;
                                    // otherwise the toast chooses between a no-internet message
                                    // and a retry message.
                                    if (cancelBookingResponse != null) {
                                        nitroViewModel.setShowLoader(false);
                                        String buttonText = getResources().getString(R.string.ok);
                                        ConfirmationDialogs.showConfirmation(NitroBookingSummaryActivity.this,
                                                cancelBookingResponse.getMessage(), buttonText, null);
                                    } else {
                                        nitroViewModel.setShowLoader(false);
                                        showErrorMessage();
                                    }
                                    // Failure is tracked in both ERROR branches, whether or not a
                                    // response body came back.
                                    bookingViewModel.trackCancelBookingFailure(cancelBookingRequest);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            nitroViewModel.setShowLoader(false);
                            showErrorMessage();
                            bookingViewModel.trackCancelBookingFailure(cancelBookingRequest);
                        }
                    }
                });
    }

    private View.OnClickListener getChatClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                openChat();
            }
        };
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        // The navigator passed here is the single path through which the view model's taps reach
        // this activity's dialogs, trackers and launcher listeners.
        nitroViewModel = new SummaryViewModel(getIntent().getExtras(), new SummaryViewModel.SummaryNavigator() {
            @Override
            public void onRestaurantClicked(RestaurantCompact compact) {
                // Both tracking events are sent only when booking details are loaded, and they use
                // the restaurant's id as the label.
                BookingDetails book = nitroViewModel.getBookingDetails();
                if ( book != null ) {
                    JumboTracker.logEventWithRouter("opened_map_page", "booking_detail_page",
                            "map_view", String.valueOf(compact.getId()),
                            "button_tap");
                    JumboTracker.logEventDefault(EventRequest.builder()
                            .setEventName("tableRes")
                            .setCategory("gotoMap")
                            .setAction(book.getOrderId())
                            .setLabel(String.valueOf(compact.getId()))
                            .setValue(book.getBookingProviderName())
                            .setExtra("book_maps")
                            .setSource("opened_map_page")
                            .build());
                }
                // Opening the restaurant is handed off to the listener set in the launcher config;
                // without one, only the tracking above takes place.
                BookingLauncher.RestaurantListener lister = BookingLauncher.getConfig().getRestaurantListener();
                if (lister != null) {
                    lister.onRestaurantSelected(NitroBookingSummaryActivity.this, compact);
                }
            }

            @Override
            public void onContactClicked(String number, int id) {
                BookingDetails book = nitroViewModel.getBookingDetails();
                if (book != null) {
                    JumboTracker.logEventDefault(EventRequest.builder()
                            .setEventName("Call_TableReservation")
                            .setCategory("Call_Restaurant")
                            .setAction(book.getOrderId())
                            .setLabel(String.valueOf(id))
                            .setValue(book.getBookingProviderName())
                            .setExtra("booking_detail_page")
                            .setSource("callScreenTrFlow")
                            .build());
                }
                // The number is passed to showCallDialog as its title text, and the id as its
                // second argument.
                NitroBookingSummaryActivity.this.showCallDialog(number, id);

            }

            @Override
            public void onRestaurantSelected(int resId, StrippedRestaurantCompact res) {
                // Like the restaurant tap, this does nothing when no stripped-restaurant listener
                // is configured.
                BookingLauncher.StrippedRestaurantListener strippedRestaurantListener =
                        BookingLauncher.getConfig().getStrippedListener();
                if (strippedRestaurantListener != null) {
                    strippedRestaurantListener.onStrippedSelected(NitroBookingSummaryActivity.this, resId, res);
                }
            }

            @Override
            public void onStatusChanged(boolean isModificationEnabled, boolean isCancellationEnabled) {
                // Each status change opens the options dialog built from the two flags.
                showOptionsDialog(isModificationEnabled, isCancellationEnabled);
            }

            @Override
            public void onMapClicked(final String address, final String title) {
                BookingTextFormatter.showAddress(NitroBookingSummaryActivity.this, title, address);
            }

            @Override
            public void onBookingIdClicked(String bookingId) {
                LoginHelper.copyToClipboard(NitroBookingSummaryActivity.this, bookingId,
                        ResourceUtils.getString(R.string.copied_to_clipboard));
            }

        });
        // Must run after nitroViewModel is assigned, because observeSnippet reads its LiveData
        // field.
        observeSnippet();
        return nitroViewModel;
    }

    private void showOptionsDialog(boolean modify, boolean cancel) {
        // Options are added in a fixed order, modify and then cancel, each built with its own code
        // (0 and 1); if both flags are false the dialog opens with an empty list.
        List<SummaryItem> summaryObjects = new ArrayList(2);
        if (modify) {
            summaryObjects.add(new SummaryItem(ResourceUtils.getString(R.string.modify_booking), 0));
        }
        if (cancel) {
            summaryObjects.add(new SummaryItem(ResourceUtils.getString(R.string.cancel_booking), 1));
        }
        SummaryAdapter adapter = new SummaryAdapter(this, 0, summaryObjects);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The builder gets no click listener; taps are delivered through the adapter's selection
        // listener, which is attached after the dialog is shown.
        builder.setAdapter(adapter,null);
        AlertDialog alert = builder.create();
        alert.show();
        final AlertDialog dialog = alert;
        adapter.setSelectedListener(new SummaryAdapter.ItemSelectedListener(){
            @Override
            public void onItemSelected(int itemSelected) {
                RestaurantCompact res;
                if (itemSelected == 0) {
                    dialog.dismiss();
                    res = nitroViewModel.getRestaurant();
                    final BookingDetails book = nitroViewModel.getBookingDetails();
                    // Modification needs both the restaurant and the booking details; if either is
                    // missing, the options dialog closes and nothing else happens.
                    if (res == null || book == null) {
                        return;
                    }
                    final RestaurantCompact resData = res;
                    new CustomDialog.Builder(NitroBookingSummaryActivity.this)
                            .setTitleRes(R.string.modify_booking)
                            .setMessageRes(R.string.modify_confirmation)
                            .setPositiveTextRes(R.string.yes)
                            .setNegativeTextRes(R.string.no)
                            .setListener(new CustomDialog.DialogListener() {
                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    dialog.dismiss();
                                    // Confirming builds the booking item from the restaurant,
                                    // opens the modify flow with the current booking and closes
                                    // this summary screen.
                                    BookingItemModelData data = new BookingItemModelData().init(resData);
                                    BookingNavigator.startModifyBooking(NitroBookingSummaryActivity.this, data, book);
                                    NitroBookingSummaryActivity.this.finish();
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                    // This event is logged as soon as the confirmation dialog opens, before the
                    // user answers.
                    JumboTracker.logEventDefault(EventRequest.builder()
                            .setEventName("tableRes")
                            .setCategory("bookATableModifyClicked")
                            .setAction(book.getOrderId())
                            .setLabel(String.valueOf(resData.getId()))
                            .setValue(book.getBookingProviderName())
                            .setExtra("booking_detail_page")
                            .setSource("modifyBooking")
                            .build());
                } else if (itemSelected == 1) {
                    dialog.dismiss();
                    boolean isMedioSupported = nitroViewModel.isMedioSupported();
                    // The order id sent to the cancel popup is read from the view model's info
                    // text.
                    String orderId = nitroViewModel.getInfoText();
                    CancelReasons cancelReasons = nitroViewModel.getCancelReasons();
                    // The cancel popup opens only when that order id is non-empty and cancel
                    // reasons are loaded; otherwise the tap just closes the options dialog.
                    if (!TextUtils.isEmpty(orderId) && cancelReasons != null) {
                        res = nitroViewModel.getRestaurant();
                        JumboTracker.logEventDefault(EventRequest.builder()
                                .setEventName("tableRes")
                                .setCategory("modifyBooking")
                                .setAction(orderId)
                                .setLabel(res != null ? String.valueOf(res.getId()) : "")
                                .setValue(isMedioSupported ? "MEDIO" : "MEZZO")
                                .build());
                        BookingNavigator.showCancelPopup(NitroBookingSummaryActivity.this, orderId, isMedioSupported, cancelReasons);
                    }
                }
            }
        });
    }

    @Override
    protected ViewDataBinding createBinding() {
        // Inflates the layout as the activity's content and keeps the binding for snippet and
        // view-model use.
        binding = DataBindingUtil.setContentView(this, R.layout.nitro_booking_summary);
        return binding;
    }

    @Override
    protected void showFinish() {
        // Attaching the view model to the binding is what lets the layout show its data.
        binding.setSummaryViewModel(nitroViewModel);
    }

    private void openChat() {
        RestaurantCompact res = nitroViewModel.getRestaurant();
        BookingDetails bookingDetails = nitroViewModel.getBookingDetails();
        // Booking and restaurant fields fall back to empty strings, so the chat event is logged
        // even before any data has loaded.
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("tableRes")
                .setCategory("tapped_chat")
                .setAction(bookingDetails != null ? bookingDetails.getOrderId() : "")
                .setLabel(res != null ? String.valueOf(res.getId()) : "")
                .setValue(bookingDetails != null ? bookingDetails.getBookingProviderName() : "")
                .setExtra("booking_detail_page")
                .setSource("modifyBooking")
                .build());
        ChatLauncher.launchChat(this, ChatType.TABLE_RESERVATION);
    }

    private void showErrorMessage() {
        // No connection gives the no-internet message; any other failure gives the generic
        // try-again message.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast(ResourceUtils.getString(R.string.emptycases_no_internet));
        } else {
            showToast(ResourceUtils.getString(R.string.error_try_again));
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showCallDialog(String titleText, int resId) {
        // No callback is passed, so nothing in this activity learns the outcome of the dial.
        new PhoneDialer(this, titleText, resId).dialWithCallback((DialCallback) null);
    }
}
