/*
 * Holds the data for the seated prompt and its reasons, taken from a UserSeated in the arguments
 * or, when that is absent, fetched from the server with an order id and medio flag. init reads the
 * arguments and fires onDataReady; the view model then shows the data or calls
 * fetchUnratedBookings, which reports onLoading and then onDataLoaded or onLoadFailed. The getters
 * turn missing pieces into empty strings. Chosen reason ids collect in a list that submitFeedback
 * joins and sends with the seated flag, reporting to the listener at once without waiting for the
 * server.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.android.book.api.BookingApi;
import com.zomato.android.book.models.BookingBaseResponse;
import com.zomato.android.book.models.FeedbackButton;
import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.UnratedBookingsResponse;
import com.zomato.android.book.models.UserSeated;
import com.zomato.android.book.nitro.seatedflow.api.SeatedBookingApi;
import com.zomato.android.book.utils.BookLogger;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SeatedFlowModel extends BasePresenter<BasePresenter.ViewContract> {
    private Bundle arguments;
    private boolean isMedio;
    private ModelListener listener;
    /**
     * Boxed so that "unknown" is null; getOrderIdText turns that into "".
     */
    private Integer orderId;
    private RestaurantCompact restaurant;
    private UserSeated seatedData;
    /**
     * Keeps insertion order and holds no duplicates, because addReasonId checks contains before
     * adding.
     */
    private ArrayList<Integer> selectedReasonIds;

    /**
     * Both hooks are empty: this presenter reacts to no actions or events and is driven only by
     * direct calls from the view model.
     */
    @Override
    protected void onAction(String action, Map<String, String> map) {
    }

    @Override
    protected void onEvent(String event, Map<String, String> map) {
    }

    /**
     * Callbacks run on the same thread as the call that triggers them for onDataReady,
     * onSubmitResult and onLoading, and from the Retrofit callback for onDataLoaded and
     * onLoadFailed.
     */
    interface ModelListener {
        void onDataReady();

        void onSubmitResult(boolean showMessage, String message);

        void onLoading();

        void onDataLoaded();

        void onLoadFailed();
    }

    SeatedFlowModel(Bundle bundle, ModelListener modelListener) {
        this.arguments = bundle;
        this.listener = modelListener;
        this.selectedReasonIds = new ArrayList<>();
    }

    public void init() {
        readArguments();
    }

    /**
     * A serialized UserSeated wins and supplies restaurant and order id; only without it are
     * "order_id" and "is_medio" read. Bundle.getInt gives 0 and getBoolean gives false for missing
     * keys. isMedio stays false when UserSeated is present.
     */
    private void readArguments() {
        if (this.arguments != null) {
            this.seatedData = (UserSeated) this.arguments.getSerializable("user_seated");
            UserSeated userSeated = this.seatedData;
            if (userSeated != null) {
                this.restaurant = userSeated.getRestaurant();
                this.orderId = this.seatedData.getOrderId();
            }
            if (this.seatedData == null) {
                this.orderId = this.arguments.getInt("order_id");
                this.isMedio = this.arguments.getBoolean("is_medio");
            }
            // Fires synchronously inside init, so the listener must already be able to reach this
            // model when init is called.
            if (this.listener != null) {
                this.listener.onDataReady();
            }
        }
    }

    public String getRestaurantName() {
        RestaurantCompact restaurantCompact = this.restaurant;
        return (restaurantCompact == null || TextUtils.isEmpty(restaurantCompact.getName())) ? "" : this.restaurant.getName();
    }

    String getOrderIdText() {
        return this.orderId != null ? String.valueOf(this.orderId) : "";
    }

    String getRestaurantType() {
        RestaurantCompact restaurantCompact = this.restaurant;
        // Example: a restaurant with medio support gives "MEDIO", one without gives "MEZZO", and
        // no restaurant gives "". The view model passes this value as the booking source for the
        // summary screen.
        return restaurantCompact != null ? restaurantCompact.isMedioSupport() ? "MEDIO" : "MEZZO" : "";
    }

    String getFeedbackDescription() {
        UserSeated userSeated = this.seatedData;
        if (!(userSeated == null || userSeated.getSeatedPrompt() == null
                || TextUtils.isEmpty(this.seatedData.getSeatedPrompt().getFeedbackDescription()))) {
            return this.seatedData.getSeatedPrompt().getFeedbackDescription();
        }
        return "";
    }

    /**
     * The view model uses this first button's text as the footer's "no" text.
     */
    String getFirstButtonText() {
        UserSeated userSeated = this.seatedData;
        if (!(userSeated == null || userSeated.getSeatedPrompt() == null || ListUtils
                .isEmpty(this.seatedData.getSeatedPrompt().getFeedbackButtons()))) {
            List feedbackButtons = this.seatedData.getSeatedPrompt().getFeedbackButtons();
            if (!(feedbackButtons.get(0) == null
                    || TextUtils.isEmpty(((FeedbackButton) feedbackButtons.get(0)).getButtonText()))) {
                return ((FeedbackButton) feedbackButtons.get(0)).getButtonText();
            }
        }
        return "";
    }

    /**
     * Reads index 1 only when the list holds at least two buttons; otherwise returns "".
     */
    String getSecondButtonText() {
        UserSeated userSeated = this.seatedData;
        if (!(userSeated == null || userSeated.getSeatedPrompt() == null || ListUtils
                .isEmpty(this.seatedData.getSeatedPrompt().getFeedbackButtons())
                || this.seatedData.getSeatedPrompt().getFeedbackButtons().size() < 2)) {
            List feedbackButtons = this.seatedData.getSeatedPrompt().getFeedbackButtons();
            if (!(feedbackButtons.get(1) == null
                    || TextUtils.isEmpty(((FeedbackButton) feedbackButtons.get(1)).getButtonText()))) {
                return ((FeedbackButton) feedbackButtons.get(1)).getButtonText();
            }
        }
        return "";
    }

    /**
     * False when there is no seated data or no reason popup, which makes the footer's first action
     * submit directly instead of opening the reason list.
     */
    boolean shouldShowReasonPopup() {
        UserSeated userSeated = this.seatedData;
        if (userSeated == null || userSeated.getReasonPopUp() == null) {
            return false;
        }
        return this.seatedData.getReasonPopUp().shouldShowPopup();
    }

    /**
     * May return null; callers must check for null and empty lists.
     */
    List<Reason> getReasons() {
        UserSeated userSeated = this.seatedData;
        if (userSeated == null || userSeated.getReasonPopUp() == null) {
            return null;
        }
        return this.seatedData.getReasonPopUp().getReasons();
    }

    String getReasonHeading() {
        UserSeated userSeated = this.seatedData;
        return (userSeated == null || userSeated.getReasonPopUp() == null
                || TextUtils.isEmpty(this.seatedData.getReasonPopUp().getHeading()))
                        ? ""
                        : this.seatedData.getReasonPopUp().getHeading();
    }

    /**
     * Index i is not bounds-checked and must be a position in the reasons list; the view model
     * passes positions taken from that same list. The text is shown as the reason popup's title.
     */
    String getReasonCopy(int i) {
        UserSeated userSeated = this.seatedData;
        if (!(userSeated == null || userSeated.getReasonPopUp() == null)) {
            List reasons = this.seatedData.getReasonPopUp().getReasons();
            if (!(ListUtils.isEmpty(reasons) || reasons.get(i) == null
                    || ((Reason) reasons.get(i)).getResponse() == null
                    || TextUtils.isEmpty(((Reason) reasons.get(i)).getResponse().getCopy()))) {
                return ((Reason) reasons.get(i)).getResponse().getCopy();
            }
        }
        return "";
    }

    /**
     * Same checks as getReasonCopy; the result becomes the popup subtitle.
     */
    String getReasonSubDescription(int i) {
        UserSeated userSeated = this.seatedData;
        if (!(userSeated == null || userSeated.getReasonPopUp() == null)) {
            List reasons = this.seatedData.getReasonPopUp().getReasons();
            if (!(ListUtils.isEmpty(reasons) || reasons.get(i) == null
                    || ((Reason) reasons.get(i)).getResponse() == null
                    || TextUtils.isEmpty(((Reason) reasons.get(i)).getResponse().getSubDescription()))) {
                return ((Reason) reasons.get(i)).getResponse().getSubDescription();
            }
        }
        return "";
    }

    /**
     * Same checks as getReasonCopy; the result becomes the popup description.
     */
    String getReasonButtonDescription(int i) {
        UserSeated userSeated = this.seatedData;
        if (!(userSeated == null || userSeated.getReasonPopUp() == null)) {
            List reasons = this.seatedData.getReasonPopUp().getReasons();
            if (!(ListUtils.isEmpty(reasons) || reasons.get(i) == null
                    || ((Reason) reasons.get(i)).getResponse() == null
                    || TextUtils.isEmpty(((Reason) reasons.get(i)).getResponse().getButtonDescription()))) {
                return ((Reason) reasons.get(i)).getResponse().getButtonDescription();
            }
        }
        return "";
    }

    /**
     * Same checks as getReasonCopy; the result is the popup's footer button label.
     */
    String getReasonButtonText(int i) {
        UserSeated userSeated = this.seatedData;
        if (!(userSeated == null || userSeated.getReasonPopUp() == null)) {
            List reasons = this.seatedData.getReasonPopUp().getReasons();
            if (!(ListUtils.isEmpty(reasons) || reasons.get(i) == null
                    || ((Reason) reasons.get(i)).getResponse() == null
                    || TextUtils.isEmpty(((Reason) reasons.get(i)).getResponse().getButtonText()))) {
                return ((Reason) reasons.get(i)).getResponse().getButtonText();
            }
        }
        return "";
    }

    /**
     * A reason picked twice is recorded once, because addReasonId skips ids already in the list.
     */
    void selectReason(int i) {
        UserSeated userSeated = this.seatedData;
        if (!(userSeated == null || userSeated.getReasonPopUp() == null)) {
            List reasons = this.seatedData.getReasonPopUp().getReasons();
            if (!ListUtils.isEmpty(reasons) && reasons.get(i) != null) {
                addReasonId(((Reason) reasons.get(i)).getReasonId());
            }
        }
    }

    /**
     * A null id can be stored once; joinReasonIds then writes it as an empty entry.
     */
    void addReasonId(Integer reasonId) {
        if (this.selectedReasonIds != null && !this.selectedReasonIds.contains(reasonId)) {
            this.selectedReasonIds.add(reasonId);
        }
    }

    /**
     * Example: [3, 7] gives "3,7"; [3, null, 7] gives "3,,7". The separator is empty before the
     * first item, so there is no leading comma.
     */
    private String joinReasonIds(ArrayList<Integer> reasonIds) {
        StringBuilder sb = new StringBuilder();
        Iterator<Integer> it = reasonIds.iterator();
        String separator = "";
        while (it.hasNext()) {
            Integer reasonId = it.next();
            sb.append(separator);
            sb.append(reasonId != null ? reasonId.toString() : "");
            separator = ",";
        }
        return sb.toString();
    }

    /**
     * notSeated is flipped to build the "seated" flag: the view model passes false for the seated
     * answer and true from the reason path. The source depends only on the restaurant: "medio"
     * with medio support, otherwise "zmezzo", including when the restaurant is null. The user id
     * falls back to 0 when no "uid" preference exists.
     */
    void submitFeedback(boolean notSeated) {
        boolean medioSupported = false;
        if (this.restaurant != null) {
            medioSupported = this.restaurant.isMedioSupport();
        }
        boolean seated = !notSeated;
        // No chosen reasons sends an empty string rather than skipping the field.
        String joinReasonIds = !ListUtils.isEmpty(this.selectedReasonIds) ? joinReasonIds(this.selectedReasonIds)
                : "";
        String source = medioSupported ? "medio" : "zmezzo";
        RetrofitServiceFactory.create(BookingApi.class)
                .markSeated(source, String.valueOf(this.orderId),
                        String.valueOf(BookPreferences.getInt("uid", 0)), joinReasonIds,
                        String.valueOf(seated), BookLogger.getCommonHeaders())
                .enqueue(new ApiCallback<BookingBaseResponse>() {
                    @Override
                    public void onResponseImpl(Call<BookingBaseResponse> call,
                            Response<BookingBaseResponse> response) {
                        ZLogger.log("Seated Booking call success.");
                    }

                    @Override
                    public void onFailureImpl(Call<BookingBaseResponse> call, Throwable throwable) {
                        ZLogger.log("Seated Booking call failed.");
                    }
                });
        // The listener is told right after enqueue, so the activity finishes whatever the network
        // outcome. The stored seated message is shown only for a seated answer.
        if (this.listener != null) {
            String message = "";
            if (!(this.seatedData == null || TextUtils.isEmpty(this.seatedData.getSeatedMessage()))) {
                message = this.seatedData.getSeatedMessage();
            }
            this.listener.onSubmitResult(!notSeated, message);
        }
    }

    boolean hasSeatedData() {
        return this.seatedData != null;
    }

    /**
     * onLoading goes out before the request so the view model can show progress. isMedio is sent
     * as 1 or 0, with the language parameters as query values.
     */
    void fetchUnratedBookings() {
        if (this.listener != null) {
            this.listener.onLoading();
        }
        RetrofitServiceFactory.create(SeatedBookingApi.class)
                .postSeatedBooking(this.orderId, this.isMedio ? 1 : 0, NetworkUtils.buildLanguageParamMap())
                .enqueue(new ApiCallback<UnratedBookingsResponse>() {
                    @Override
                    public void onResponseImpl(Call<UnratedBookingsResponse> call,
                            Response<UnratedBookingsResponse> response) {
                        // A non-success status, an empty body or a body without user-seated data
                        // is treated as a failure by passing a new Throwable to onFailure.
                        if (!response.isSuccessful() || response.body() == null
                                || response.body().getUserSeated() == null) {
                            onFailure(call, new Throwable());
                            return;
                        }
                        // Replaces seatedData, restaurant and orderId before onDataLoaded, so
                        // every getter the view model calls next reads the fetched data.
                        SeatedFlowModel.this.seatedData = response.body().getUserSeated();
                        SeatedFlowModel.this.restaurant = SeatedFlowModel.this.seatedData.getRestaurant();
                        SeatedFlowModel.this.orderId = SeatedFlowModel.this.seatedData.getOrderId();
                        if (SeatedFlowModel.this.listener != null) {
                            SeatedFlowModel.this.listener.onDataLoaded();
                        }
                    }

                    @Override
                    public void onFailureImpl(Call<UnratedBookingsResponse> call, Throwable throwable) {
                        if (SeatedFlowModel.this.listener != null) {
                            SeatedFlowModel.this.listener.onLoadFailed();
                        }
                    }
                });
    }
}
