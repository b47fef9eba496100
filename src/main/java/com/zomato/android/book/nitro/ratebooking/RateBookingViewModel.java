/*
 * Drives the booking-rating flow. It takes the booking either from a serialized
 * UnratedBookingDetails in the arguments or, failing that, from an order id it fetches later; it
 * then serves the texts, questions and reason lists the screen shows, keeps the reasons the user
 * has picked, and posts the rating. The getters fall back to an empty string, null or false when
 * the booking or a nested part is absent. Progress is reported to the RateBookingCallback: init
 * must run first, fetchUnratedBooking follows when no booking was passed, and release detaches the
 * callback so that late network replies are dropped.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.android.book.api.BookingApi;
import com.zomato.android.book.models.BookingBaseResponse;
import com.zomato.android.book.models.FeedbackReasons;
import com.zomato.android.book.models.RateRestaurantRequest;
import com.zomato.android.book.models.RatingDetails;
import com.zomato.android.book.models.UnratedBookingDetails;
import com.zomato.android.book.models.UnratedBookingsResponse;
import com.zomato.android.book.nitro.ratebooking.api.UnratedBookingsApi;
import com.zomato.android.book.utils.AnalyticsTracker;
import com.zomato.android.book.utils.BookLogger;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RateBookingViewModel extends BasePresenter<BasePresenter.ViewContract> {

  private Bundle arguments;
  private UnratedBookingDetails bookingDetails;
  private RestaurantCompact restaurant;
  private RateBookingCallback callback;

  private boolean showFirstPopup;
  /**
   * Selections are kept in insertion order, addReasonId and addReasonText skip duplicates, and
   * submitRating joins the ids into one comma-separated string.
   */
  private ArrayList<Integer> reasonIds;
  private ArrayList<String> reasonTexts;

  /**
   * These two fields are set only when no booking details were passed, and fetchUnratedBooking
   * sends them to the server.
   */
  private int orderId;
  private boolean isMedio;

  RateBookingViewModel(Bundle arguments, RateBookingCallback callback) {
    this.arguments = arguments;
    this.callback = callback;
    reasonIds = new ArrayList<>();
    reasonTexts = new ArrayList<>();
  }

  public void init() {
    parseArguments();
  }

  @Override
  protected void onEvent(String eventName, Map<String, String> data) {}

  @Override
  protected void onAction(String actionType, Map<String, String> params) {}

  private void parseArguments() {
    // When there are no arguments, nothing is read and onInitialized is never called.
    if (arguments == null) return;
    bookingDetails = (UnratedBookingDetails) arguments.getSerializable("booking_details");
    showFirstPopup = arguments.getBoolean("show_first_popup");
    if (bookingDetails != null) {
      restaurant = bookingDetails.getRestaurant();
    } else {
      // This is the order-id path, where the booking is fetched later. Here showFirstPopup is
      // recomputed as the inverse of user_visited, replacing the value read above; for example,
      // user_visited=false gives true.
      orderId = arguments.getInt("order_id");
      isMedio = arguments.getBoolean("is_medio");
      showFirstPopup = !arguments.getBoolean("user_visited");
    }
    if (callback != null) callback.onInitialized();
  }

  boolean shouldShowFirstPopup() {
    return showFirstPopup;
  }

  public String getRestaurantName() {
    return restaurant == null || TextUtils.isEmpty(restaurant.getName())
        ? ""
        : restaurant.getName();
  }

  String getPreRatingDescription() {
    return bookingDetails == null
            || bookingDetails.getPreRatingPopDetails() == null
            || TextUtils.isEmpty(
                    bookingDetails.getPreRatingPopDetails().getFeedbackDescription())
        ? ""
        : bookingDetails.getPreRatingPopDetails().getFeedbackDescription();
  }

  String getNotVisitedQuestion() {
    return bookingDetails == null
            || bookingDetails.getNotVisitedRatingDetails() == null
            || TextUtils.isEmpty(
                    bookingDetails.getNotVisitedRatingDetails().getRatingFeedbackQuestion())
        ? ""
        : bookingDetails.getNotVisitedRatingDetails().getRatingFeedbackQuestion();
  }

  /**
   * This returns null rather than an empty list when details are missing, unlike the string
   * getters.
   */
  ArrayList<FeedbackReasons> getNotVisitedFeedbackReasons() {
    return bookingDetails == null || bookingDetails.getNotVisitedRatingDetails() == null
        ? null
        : bookingDetails.getNotVisitedRatingDetails().getFeedbackReasons();
  }

  void submitRating(int rating, String otherReason, boolean isNoShow) {
    // Nothing is sent until both the booking and its restaurant are known, which happens after
    // parseArguments or after a successful fetch.
    if (bookingDetails == null || restaurant == null) return;
    // only restaurants that support Mezzo but not Medio are rated as Mezzo
    boolean isMedio =
        !restaurant.isMezzoSupport() || restaurant.isMedioSupport();
    // Joins the picked ids with commas and puts no comma before the first one. For example, ids
    // [3, 7] give "3,7", and an empty list gives an empty string.
    StringBuilder reasonId = new StringBuilder();
    if (!ListUtils.isEmpty(reasonIds)) {
      int index = 0;
      for (int s : reasonIds) {
        if (index != 0) {
          reasonId.append(",");
          reasonId.append(s);
        } else {
          reasonId.append(s);
        }
        index++;
      }
    }

    // A null or empty free-text reason is sent as an empty string.
    if (TextUtils.isEmpty(otherReason)) otherReason = "";
    RateRestaurantRequest request = new RateRestaurantRequest();
    request.setOrderId(bookingDetails.getOrderId());
    request.setMedioRestaurant(isMedio);
    request.setRating(String.valueOf(rating));
    request.setReasonId(reasonId.toString());
    request.setReasonText(otherReason);
    request.setNoShow(isNoShow);
    postRating(request);

    // The analytics event fires right after the request is queued, whatever the request's outcome,
    // and its last field names the provider chosen above.
    AnalyticsTracker.trackCustomEvent(
        "book_rating_submit",
        String.valueOf(restaurant.getId()),
        bookingDetails.getOrderId(),
        reasonId.toString(),
        isMedio ? "Medio" : "Mezzo");
  }

  private void postRating(RateRestaurantRequest request) {

    // The provider path segment follows the Medio flag, so true gives "medio" and false gives
    // "zmezzo"; the no-show flag is sent as "1" or "0".
    String providerParam =
        (request.isMedioRestaurant()) ? "medio" : "zmezzo";
    String isNoShow = request.isNoShow() ? "1" : "0";
    BookingApi api = RetrofitServiceFactory.create(BookingApi.class);
    Call<BookingBaseResponse> getResponse =
        api.rateBooking(
            providerParam,
            request.getOrderId(),
            isNoShow,
            request.getRating(),
            request.getReasonId(),
            request.getReasonText(),
            BookLogger.getCommonHeaders());
    getResponse.enqueue(
        new ApiCallback<BookingBaseResponse>() {
          @Override
          public void onResponseImpl(
              Call<BookingBaseResponse> call, Response<BookingBaseResponse> response) {
            // A non-2xx reply is turned into a failure by calling onFailure with a fresh
            // Throwable, so onRatingSubmitted fires only on success.
            if (!response.isSuccessful()) {
              onFailure(call, new Throwable());
              return;
            }
            if (callback != null) callback.onRatingSubmitted();
          }

          @Override
          public void onFailureImpl(Call<BookingBaseResponse> call, Throwable t) {
            // Failures are only logged; the callback hears nothing, so the screen is not told that
            // the rating failed.
            ZLogger.log("Rate Restaurant failed !");
          }
        });
  }

  public String getOrderId() {
    return bookingDetails == null || TextUtils.isEmpty(bookingDetails.getOrderId())
        ? ""
        : bookingDetails.getOrderId();
  }

  String getBookingSource() {
    if (restaurant == null) return "";
    // Mirrors the rule in submitRating: only a restaurant that supports Mezzo without Medio
    // reports "Mezzo". Everything else reports "Medio", including a restaurant that supports
    // neither.
    return (restaurant.isMezzoSupport() && !restaurant.isMedioSupport())
        ? "Mezzo"
        : "Medio";
  }

  boolean isMultipleSelection() {
    return bookingDetails != null && bookingDetails.getNotVisitedRatingDetails() != null
        ? bookingDetails.getNotVisitedRatingDetails().getMultipleSelection()
        : false;
  }

  void addReasonId(Integer reasonId) {
    // Duplicates are ignored, so adding the same id twice still submits it only once.
    if (reasonIds == null || reasonIds.contains(reasonId)) return;
    reasonIds.add(reasonId);
  }

  void removeReasonId(Integer reasonId) {
    if (ListUtils.isEmpty(reasonIds)) return;
    // This removes by object, because reasonId is an Integer: remove(Integer) drops the matching
    // value rather than the element at that index.
    reasonIds.remove(reasonId);
  }

  void addReasonText(String reasonText) {
    if (reasonTexts == null || reasonTexts.contains(reasonText)) return;
    reasonTexts.add(reasonText);
  }

  void removeReasonText(String reasonText) {
    if (ListUtils.isEmpty(reasonTexts)) return;
    reasonTexts.remove(reasonText);
  }

  boolean containsReasonText(String reason) {
    if (ListUtils.isEmpty(reasonTexts)) return false;

    int length = reasonTexts.size();
    for (int i = 0; i < length; ++i) {
      // reason must be non-null, because equals is called on it.
      if (reason.equals(reasonTexts.get(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * This clears only the ids; the picked reason texts stay.
   */
  void clearReasonIds() {
    reasonIds.clear();
  }

  boolean hasReasonIds() {
    return !ListUtils.isEmpty(reasonIds);
  }

  String getNotVisitedPlaceholder() {
    return bookingDetails == null
            || bookingDetails.getNotVisitedRatingDetails() == null
            || TextUtils.isEmpty(
                    bookingDetails.getNotVisitedRatingDetails().getFeedbackPlaceholder())
        ? ""
        : bookingDetails.getNotVisitedRatingDetails().getFeedbackPlaceholder();
  }

  String getVisitedPlaceholder() {
    return bookingDetails == null
            || bookingDetails.getVisitedRatingDetails() == null
            || TextUtils.isEmpty(
                    bookingDetails.getVisitedRatingDetails().getFeedbackPlaceholder())
        ? ""
        : bookingDetails.getVisitedRatingDetails().getFeedbackPlaceholder();
  }

  String getVisitedDescription() {
    return bookingDetails == null
            || bookingDetails.getVisitedRatingDetails() == null
            || TextUtils.isEmpty(
                    bookingDetails.getVisitedRatingDetails().getFeedbackDescription())
        ? ""
        : bookingDetails.getVisitedRatingDetails().getFeedbackDescription();
  }

  /**
   * pos is 1-based: pos 1 reads index 0, pos equal to the list size reads the last entry, and
   * larger values return null. pos must be at least 1, since 0 would read index -1.
   */
  ArrayList<FeedbackReasons> getVisitedFeedbackReasons(int pos) {
    if (bookingDetails == null || bookingDetails.getVisitedRatingDetails() == null) {
      return null;
    }
    ArrayList<RatingDetails> detailsArrayList =
        bookingDetails.getVisitedRatingDetails().getRatingDetailsArrayList();
    if (ListUtils.isEmpty(detailsArrayList)) {
      return null;
    }
    if (pos > detailsArrayList.size()) {
      return null;
    }
    RatingDetails details = detailsArrayList.get(pos - 1);
    if (details == null) {
      return null;
    }
    return details.getFeedbackReasons();
  }

  String getVisitedRatingQuestion(int pos) {
    if (bookingDetails == null || bookingDetails.getVisitedRatingDetails() == null) {
      return "";
    }
    ArrayList<RatingDetails> detailsArrayList =
        bookingDetails.getVisitedRatingDetails().getRatingDetailsArrayList();
    if (ListUtils.isEmpty(detailsArrayList)) {
      return "";
    }
    if (pos > detailsArrayList.size()) {
      return "";
    }
    // This uses the same 1-based pos as getVisitedFeedbackReasons, with an empty string as the
    // fallback.
    return TextUtils.isEmpty(detailsArrayList.get(pos - 1).getRatingFeedbackQuestion())
        ? ""
        : detailsArrayList.get(pos - 1).getRatingFeedbackQuestion();
  }

  boolean isVisitedMultipleSelection(int pos) {
    if (bookingDetails == null || bookingDetails.getVisitedRatingDetails() == null) {
      return false;
    }
    ArrayList<RatingDetails> detailsArrayList =
        bookingDetails.getVisitedRatingDetails().getRatingDetailsArrayList();
    if (ListUtils.isEmpty(detailsArrayList)) {
      return false;
    }
    if (pos > detailsArrayList.size()) {
      return false;
    }
    // Multiple selection is reported only for entries that have a question, so an entry with an
    // empty question gives false even if its flag is set.
    return TextUtils.isEmpty(detailsArrayList.get(pos - 1).getRatingFeedbackQuestion())
        ? false
        : detailsArrayList.get(pos - 1).getMultipleSelection();
  }

  void release() {
    // Dropping the contract and the callback means replies that arrive afterwards reach no view.
    // Every use of the callback is null-checked for this reason.
    this.contract = null;
    this.callback = null;
  }

  boolean hasBookingDetails() {
    return bookingDetails != null;
  }

  void fetchUnratedBooking() {
    // Reports the start, then asks the server for the booking using the order id and the Medio
    // flag (sent as 1 or 0) taken from the arguments, together with the language parameters.
    if (callback != null) callback.onFetchStarted();
    UnratedBookingsApi api = RetrofitServiceFactory.create(UnratedBookingsApi.class);
    Call<UnratedBookingsResponse> call =
        api.getUnratedBookings(orderId, isMedio ? 1 : 0, NetworkUtils.buildLanguageParamMap());
    call.enqueue(
        new ApiCallback<UnratedBookingsResponse>() {
          @Override
          public void onResponseImpl(
              Call<UnratedBookingsResponse> call,
              Response<UnratedBookingsResponse> response) {

            // Success needs a 2xx status, a body, and a booking inside that body. In that case the
            // booking and its restaurant replace the current ones before onBookingFetched is
            // called; anything else is passed to onFailure with a fresh Throwable.
            if (response.isSuccessful()
                && response.body() != null
                && response.body().getUnratedBooking() != null) {
              bookingDetails = response.body().getUnratedBooking();
              if (bookingDetails != null) {
                restaurant = bookingDetails.getRestaurant();
              }
              if (callback != null) callback.onBookingFetched();
            } else {
              onFailure(call, new Throwable());
            }
          }

          @Override
          public void onFailureImpl(Call<UnratedBookingsResponse> call, Throwable t) {
            if (callback != null) callback.onFetchFailed();
          }
        });
  }

  /**
   * Signals the view: onInitialized after parseArguments has read the arguments, the three fetch
   * events from fetchUnratedBooking, and onRatingSubmitted after a successful rating post.
   */
  public interface RateBookingCallback {

    void onInitialized();

    void onFetchStarted();

    void onBookingFetched();

    void onFetchFailed();

    void onRatingSubmitted();
  }
}
