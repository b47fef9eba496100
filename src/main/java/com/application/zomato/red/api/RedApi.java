package com.application.zomato.red.api;

import com.application.zomato.red.data.UnlockedPageWrapper;
import com.application.zomato.red.data.GoldActivationResponse;
import com.application.zomato.red.planpage.model.data.PlanResponse;
import com.application.zomato.red.planpage.model.data.SignupResponse;
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipResponse;
import com.application.zomato.red.screens.cancelmembership.data.CancellationFeedbackPageData;
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer;
import com.application.zomato.red.thankyoupage.GoldThankYouModelContainer;
import com.zomato.restaurantkit.newRestaurant.data.RedData;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b.u;
import retrofit2.Call;

/**
 * Retrofit interface for the Red APIs
 */

public interface RedApi {

    /**
     * Every method also takes a map of extra parameters, merged as query parameters unless
     * annotated as form fields.
     */
    @retrofit2.b.f(a = "red/homepage.json")
    Call<PlanResponse> getHomepage(@t(a = "lat") double lat, @t(a = "lon") double lon, @t(a = "city_id") int cityId, @u Map<String, String> body);

    /**
     * Form-encoded POST; city_id goes in the query string while contact details and action go in
     * the body.
     */
    @e
    @o(a = "red/homepage.json")
    Call<SignupResponse> postHomepageAction(@c(a = "email") String email, @c(a = "phone") String phoneNumber, @t(a = "city_id") int cityId, @c(a = "isd_code") int isdCode, @c(a = "action") String action, @u Map<String, String> orderParameters);

    @e
    @o(a = "red/request_callback.json")
    Call<ErrorResponse.Wrapper> requestCallback(@c(a = "res_id") int resId, @c(a = "phone") String phone, @u Map<String, String> body);

    @e
    @o(a = "red/pre_unlock_visit.json")
    Call<RedData.Container> preUnlockVisit(@c(a = "res_id") int resId, @c(a = "city_id") int cityId, @u Map<String, String> body);

    @e
    @o(a = "red/unlock_visit.json")
    Call<UnlockedPageWrapper.Container> unlockVisit(@c(a = "res_id") int resId, @u Map<String, String> body);

    @e
    @o(a = "red/current_visit.json")
    Call<UnlockedPageWrapper.Container> currentVisit(@c(a = "visit_id") int visitId, @u Map<String, String> body);

    /**
     * Both maps are free-form: the first becomes form fields, the second query parameters.
     */
    @e
    @o(a = "red/thankyou.json")
    Call<GoldThankYouModelContainer> getThankYouPage(@retrofit2.b.d Map<String, String> fields, @u Map<String, String> queries);

    /**
     * The refund amount is boxed, so a null value sends no refund_amount field at all.
     */
    @e
    @o(a = "red/cancel_membership")
    Call<CancelMembershipResponse> cancelMembership(@c(a = "refund_amount") Float refundAmount);

    /**
     * City and tag are strings here, unlike the int city ids used elsewhere in this interface.
     */
    @retrofit2.b.f(a = "red/faqs.json")
    Call<GoldFaqResponseContainer> getFaqs(@t(a = "city_id") String cityId, @t(a = "tag_id") String tagId, @u Map<String, String> queryParams);

    @e
    @o(a = "red/cancellation_status_page")
    Call<CancellationFeedbackPageData> cancellationStatus(@c(a = "refund_id") String refundId);

    @e
    @o(a = "red/submit_membership_cancellation_feedback")
    Call<ResponseBody> submitCancellationFeedback(@c(a = "refund_id") String refundId, @c(a = "reason_id") String reasonId);

    /**
     * POST with no form encoding and no body parameters.
     */
    @o(a = "red/cancel_membership_page")
    Call<CancellationFeedbackPageData> cancelMembershipPage();

    @retrofit2.b.f(a = "red/check_activation_code")
    Call<GoldActivationResponse> checkActivationCode(@t(a = "city_id") int cityId, @t(a = "code") String code, @u Map<String, String> queryParams);

}
