/*
 * Holds one booking and its restaurant for a summary screen and turns them into display strings,
 * flags and kinds. start reads the arguments Bundle. A booking handed over in an AddBooking
 * response is used directly; otherwise an order_id triggers a load through BookingDetailsLoader.
 * Once a booking is present, schedulePolling and pollBookingStatus form a loop on a Timer: each
 * one-shot task fetches the latest status, copies the status fields into the shared
 * bookingDetails, notifies the view through onStart2, and schedules the next task while the server
 * keeps continuePolling at 1. release detaches the view, stops the timer, cancels the loader and
 * blocks later rescheduling.
 */
package com.zomato.android.book.nitro.summary.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.android.book.R;
import com.zomato.android.book.api.BookingApi;
import com.zomato.android.book.fetch.BookingDetailsLoader;
import com.zomato.android.book.utils.BookingTextFormatter;
import com.zomato.android.book.models.AddBookingResponse;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.BookingHistoryResponse;
import com.zomato.android.book.models.BookingRequestStatus;
import com.zomato.android.book.models.ShareDetailsData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.lib.snippets.SnippetResponseData;
import com.zomato.zdatakit.callbacks.LifecycleListener;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class BookingSummaryViewModel extends BasePresenter<BasePresenter.ViewContract> {
    private RestaurantCompact restaurant;
    private BookingDetails bookingDetails;
    private String orderId;
    /**
     * Starts empty and is replaced by the booking_source argument only on the order_id path, then
     * passed to the loader.
     */
    private String bookingSource = "";

    private BookingDetailsLoader bookingFetcher;

    /**
     * Created lazily by schedulePolling and set back to null whenever it is cancelled, because a
     * cancelled Timer cannot accept new tasks.
     */
    private Timer pollingTimer = null;
    private TimerTask pollingTask = null;
    /**
     * Set by release and checked by schedulePolling, so a poll or load that finishes after release
     * does not start a new timer.
     */
    private boolean released = false;

    public BookingSummaryViewModel(Bundle arguments, ViewContract contract) {
        this.arguments = arguments;
        this.contract = contract;
    }

    /**
     * Call this when the view goes away; after it no view callbacks fire and no further polls are
     * scheduled, though the getters still return the last loaded data.
     */
    public void release() {
        contract = null;
        released = true;

        if (pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer.purge();
            pollingTimer = null;
        }
        if (pollingTask != null) {
            pollingTask = null;
        }

        // The loader exists only if fetchBooking ran; the AddBooking path never creates one.
        if (bookingFetcher != null) {
            bookingFetcher.detach();
            bookingFetcher.cancel();
        }
    }

    private void loadFromArguments() {
        if (arguments == null) {
            return;
        }

        // The AddBooking source carries the full booking in the "response" Serializable, so
        // nothing is loaded from the network, and polling starts only when the restaurant reports
        // isMedioSupport.
        if (!TextUtils.isEmpty(arguments.getString("source"))
                && "AddBooking".equals(arguments.getString("source"))) {

           if (arguments.getSerializable("response") != null) {
               AddBookingResponse addBookingResponse = (AddBookingResponse) arguments.getSerializable("response");
               if (addBookingResponse != null && addBookingResponse.getBookingDetails() != null) {
                   bookingDetails = addBookingResponse.getBookingDetails();

                   orderId = bookingDetails.getOrderId();
                   restaurant = bookingDetails.getRestaurant();

                   if (restaurant.isMedioSupport()) {
                       schedulePolling();
                   }

                   if (contract != null) {
                       contract.onStart2();
                   }

               }
           }

       } else if (arguments.getString("order_id") != null) {
            // Reached only when the source is not AddBooking; with neither that source nor an
            // order_id, nothing loads and the view gets no callback.
            orderId = arguments.getString("order_id");
            bookingSource = arguments.getString("booking_source");
            fetchBooking();
        }
    }

    public void start() {
        loadFromArguments();
    }

    /**
     * Replaces any earlier loader without cancelling it. The listener maps loader phases to view
     * calls: start to onResume2, a result to onStart2, stop to onStop.
     */
    public void fetchBooking() {
        bookingFetcher = new BookingDetailsLoader();
        bookingFetcher.load(orderId, bookingSource, new LifecycleListener() {
            @Override
            public void onStart() {
                if (contract != null) {
                    contract.onResume2();
                }
            }

            @Override
            public void onResult(Object result) {
                // The cast expects the loader to deliver BookingDetails, and restaurant is
                // refreshed from it. schedulePolling then runs for every result but only schedules
                // a task when continuePolling is 1.
                bookingDetails = (BookingDetails) result;
                restaurant = bookingDetails.getRestaurant();
                if (contract != null) {
                    contract.onStart2();
                }

                schedulePolling();
            }

            @Override
            public void onStop() {
                if (contract != null) {
                    contract.onStop();
                }
            }
        });
    }

    // Schedules the next status poll while the booking asks for polling, otherwise stops the timer
    private void schedulePolling() {
        // bookingDetails must be non-null here. Example: continuePolling 1 with pollingFrequency 5
        // schedules a single run after 5 * 1000 = 5000 ms; the task does not repeat on its own,
        // and pollBookingStatus schedules the next one.
        if (!released && bookingDetails.getContinuePolling() == 1) {
            pollingTask = new TimerTask() {
                @Override
                public void run() {
                    pollBookingStatus();

                }
            };

            if (pollingTimer == null) {
                pollingTimer = new Timer();
            }

            // The 1000L makes the multiplication long, so a large frequency in seconds does not
            // overflow int.
            pollingTimer.schedule(pollingTask, bookingDetails.getPollingFrequency() * 1000L);
        } else {
            // Any other continuePolling value, or a released model, stops polling: purge drops the
            // cancelled tasks, and the null lets a later call build a fresh Timer.
            if (pollingTimer != null) {
                pollingTimer.cancel();
                pollingTimer.purge();
                pollingTimer = null;
            }
            if (pollingTask != null) {
                pollingTask = null;
            }
        }
    }

    /**
     * Runs on the Timer's thread. The request is enqueued asynchronously, and its callback decides
     * whether another poll follows.
     */
    private void pollBookingStatus() {
        RetrofitServiceFactory.create(BookingApi.class).getMedioStatus(orderId, NetworkUtils.buildLanguageParamMap())
            .enqueue(new ApiCallback<BookingHistoryResponse>() {
                @Override
                public void onResponseImpl(Call<BookingHistoryResponse> call, Response<BookingHistoryResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        BookingHistoryResponse history = response.body();

                        if (history != null && history.getBookings() != null && !history.getBookings().isEmpty()) {
                            // Only the first booking in the returned history is read.
                            BookingDetails booking = history.getBookings().get(0);

                            // Only the status, polling, modification, past-booking and
                            // cancellation fields are copied; diner, restaurant and other fields
                            // keep their loaded values.
                            bookingDetails.setStatus(booking.getStatus());
                            bookingDetails.setStatusColor(booking.getStatusColor());
                            bookingDetails.setStatusDescription(booking.getStatusDescription());
                            bookingDetails.setContinuePolling(booking.getContinuePolling());
                            bookingDetails.setPollingFrequency(booking.getPollingFrequency());
                            bookingDetails.setModifiable(booking.getModifiable());
                            bookingDetails.setModifiedFlag(booking.getModifiedFlag());
                            bookingDetails.setPastBookingFlag(booking.getPastBookingFlag());
                            bookingDetails.setCancellable(booking.getCancellable());

                            if (contract != null) {
                                contract.onStart2();
                            }

                            // If the booking list is missing or empty, this is skipped, so polling
                            // stops until something else calls schedulePolling.
                            schedulePolling();
                        }

                    } else {
                        // An unsuccessful response or an empty body is routed into the callback's
                        // failure handling with a bare Throwable.
                        onFailure(call, new Throwable());
                    }
                }

                @Override
                public void onFailureImpl(Call<BookingHistoryResponse> call, Throwable t) {
                    // A failed poll retries after the current pollingFrequency, as long as
                    // continuePolling is still 1 and release has not run.
                    schedulePolling();
                }
            });


    }

    /**
     * Replaces the booking without changing restaurant or restarting polling.
     */
    public void setBookingDetails(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
        if (contract != null) {
            contract.onStart2();
        }
    }

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public BookingDetails getBookingDetails() {
        return bookingDetails;
    }

    public String getOrderId2() {
        return orderId;
    }


    /**
     * The server sends 1 for true and any other value reads as false. Like most getters here, this
     * dereferences bookingDetails without a check, so a booking must already be loaded.
     */
    public boolean isModifiable() {
        return bookingDetails.getModifiable() == 1;
    }
    public boolean isCancellable() {
        return bookingDetails.getCancellable() == 1;
    }

    /**
     * Restaurant getters without a null check need a loaded booking; getLocality is the only one
     * that returns "" when restaurant is null.
     */
    public String getPhone() {
        return restaurant.getPhone();
    }

    public String getCuratedPhoneList() {
        return restaurant.getCuratedPhoneList();
    }

    public int getRestaurantId() {
        return restaurant.getId();
    }

    public String getRestaurantName() {
        return restaurant.getName();
    }

    public String getLocality() {
        return (restaurant != null && !TextUtils.isEmpty(restaurant.getLocalityVerbose()))
               ? restaurant.getLocalityVerbose() : "";
    }

    public String getAddress() {
        return restaurant.getAddress();
    }

    /**
     * Returns "" when the location or its map image URL is missing.
     */
    public String getMapImageUrl() {
        return (restaurant.getLocation() != null && !TextUtils.isEmpty(restaurant.getLocation().getMapImageUrlWithoutSize()))
                ? restaurant.getLocation().getMapImageUrlWithoutSize() : "";
    }

    public String getStatus() {
        return bookingDetails.getStatus();
    }

    public String getStatusDescription() {
        return bookingDetails.getStatusDescription();
    }

    public String getDetailsText() {
        String formattedBookingDetails = BookingTextFormatter.formatBookingTimeText(bookingDetails);

        return formattedBookingDetails;
    }

    public String getPartySizeText() {
        return bookingDetails != null ? String.valueOf(bookingDetails.getPartySize()) : "";
    }

    /**
     * Joins first and last name with a single space, so an empty last name still leaves a trailing
     * space.
     */
    public String getDinerName() {
        return bookingDetails != null ? (bookingDetails.getDinerFirstName() + " " + bookingDetails.getDinerLastName()) : "";
    }

    public String getDinerPhone() {
        return bookingDetails != null && !TextUtils.isEmpty(bookingDetails.getDinerPhone()) ? bookingDetails.getDinerPhone() : "";
    }

    public String getBookingPreferences() {
        return bookingDetails != null && !TextUtils.isEmpty(bookingDetails.getBookingPreferences()) ? bookingDetails.getBookingPreferences() : "";
    }

    public String getNotes() {
        return bookingDetails != null && !TextUtils.isEmpty(bookingDetails.getNotes()) ? bookingDetails.getNotes() : "";
    }

    /**
     * Example: the message " Table ready " from restaurant "Cafe" becomes "Table ready", a
     * platform line separator, then "- the Cafe team". getRestaurantName needs restaurant loaded.
     */
    public String getRestaurantMessage() {
        if (bookingDetails != null) {
            String restaurantMessage = bookingDetails.getMessageFromRestaurant();
            String restaurantName = getRestaurantName();

            if (!TextUtils.isEmpty(restaurantMessage)) {
                return String.format("%s%n- the %s team", restaurantMessage.trim(), restaurantName.trim());
            }
        }

        return "";
    }

    public String getShareInfo() {
        ShareDetailsData shareDetails = bookingDetails.getShareDetailsData();
        if (shareDetails == null)
            return "";
        return (!TextUtils.isEmpty(shareDetails.getShareDetailsInfo()) ? shareDetails.getShareDetailsInfo() : "");
    }

    /**
     * Returns null rather than an empty list when there are no snippets, so callers must check for
     * null.
     */
    public List<SnippetResponseData> getBookingSnippets() {
        List<SnippetResponseData> snippets = bookingDetails.getBookingSnippetsList();
        if (snippets != null && !snippets.isEmpty()) {
            return snippets;
        } else {
            return null;
        }
    }

    public String getShareInfoForSocial() {
        ShareDetailsData shareDetails = bookingDetails.getShareDetailsData();
        if (shareDetails == null)
            return "";

        String shareDetailsInfo = shareDetails.getShareDetailsInfoForSocial();
        return !TextUtils.isEmpty(shareDetailsInfo) ? shareDetailsInfo : "";
    }

    @Override
    protected void onEvent(String eventType, Map<String, String> data) {

    }

    @Override
    protected void onAction(String action, Map<String, String> data) {

    }

    /**
     * A null or non-numeric flag string makes parseInt throw; the method then logs the exception
     * and returns -1.
     */
    private int parseModifiedFlag() {
        String flagString = bookingDetails.getModifiedFlag();
        int flag;
        try {
            flag = Integer.parseInt(flagString);
        } catch (NumberFormatException e) {
            flag = -1;
            ZCrashLogger.logException(e);
        }

        return flag;
    }

    /**
     * Example mapping: "3" gives 2; "2" or "4" gives 4; anything else, including "0" and the -1
     * from a bad string, gives 1.
     */
    public int getModifiedFlagType() {
        int flag = parseModifiedFlag();

        // Map the server's modified flag to a display type
        if (flag == 3) {
            flag = 2;
        } else if (flag == 2 || flag == 4) {
            flag = 4;
        } else {
            flag = 1;
        }

        return flag;
    }

    public String getBookingProviderImageUrl() {
        return TextUtils.isEmpty(bookingDetails.getBookingProviderImage()) ?
                "" :
                bookingDetails.getBookingProviderImage();
    }

    /**
     * Example: birthday 1, anniversary 0, first-time 1 gives the birthday label, ", ", then the
     * first-visit label. With no occasions the result is "".
     */
    public String getOccasionText() {
        boolean isBirthday = (bookingDetails.getIsBirthday() == 1);
        boolean isAnniversary = (bookingDetails.getIsAnniversary() == 1);
        boolean isFirstVisit = (bookingDetails.getIsFirsttime() == 1);


        List<String> occasions = new ArrayList<>(3);
        if (isBirthday) {
            occasions.add(ResourceUtils.getString3(R.string.birthday));
        }

        if (isAnniversary) {
            occasions.add(ResourceUtils.getString3(R.string.anniversary));
        }

        if (isFirstVisit) {
            occasions.add(ResourceUtils.getString3(R.string.first_visit));
        }

        int numOccasions = occasions.size();
        if (numOccasions == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        // A separator is appended after every label except the last, which is added after the
        // loop.
        for (int i = 0; i < numOccasions - 1; i++) {
            stringBuilder.append(occasions.get(i)).append(", ");
        }

        stringBuilder.append(occasions.get(numOccasions - 1));

        return stringBuilder.toString();
    }

    public String getRequestStatusText(){
        String messageText = "";
        if (bookingDetails.getBookingRequestStatus() != null) {
            BookingRequestStatus bookingRequestStatus = bookingDetails.getBookingRequestStatus();
            if (!TextUtils.isEmpty(bookingRequestStatus.getRequestStatusText())) {
                messageText = bookingRequestStatus.getRequestStatusText();
            }
        }
        return messageText;
    }

    public String getRequestStatusDesc(){
        String messageText = "";
        if (bookingDetails.getBookingRequestStatus() != null) {
            BookingRequestStatus bookingRequestStatus = bookingDetails.getBookingRequestStatus();
            if (!TextUtils.isEmpty(bookingRequestStatus.getRequestStatusDesc())) {
                messageText = bookingRequestStatus.getRequestStatusDesc();
            }
        }
        return messageText;
    }

    /**
     * Example mapping: iconType 2 gives 4 and 1 gives 2; any other type, or no request status at
     * all, keeps the default 1.
     */
    public int getRequestStatusIconKind(){
        int iconKind = 1;
        if (bookingDetails.getBookingRequestStatus() != null) {
            int iconType = bookingDetails.getBookingRequestStatus().getRequestStatusIconType();
            if (iconType == 2) {
                iconKind = 4;
            } else if (iconType == 1) {
                iconKind = 2;
            }
        }
        return iconKind;
    }

    /**
     * Editable only when the modified flag parses to exactly 0 and the past-booking flag is not 1;
     * a bad flag string (-1) means not editable.
     */
    public boolean isEditable() {
        int flag = parseModifiedFlag();

        return bookingDetails != null && flag == 0 && bookingDetails.getPastBookingFlag() != 1 && parseModifiedFlag() != 2;
    }

    public String getShareButtonText() {
        ShareDetailsData shareDetails = bookingDetails.getShareDetailsData();
        if (shareDetails == null)
            return "";

        String buttonText = shareDetails.getButtonText();
        return !TextUtils.isEmpty(buttonText) ? buttonText : "";
    }

    /**
     * Builds a new StrippedRestaurantCompact on every call.
     */
    public StrippedRestaurantCompact getStrippedRestaurant() {
        return new StrippedRestaurantCompact(restaurant);
    }
}
