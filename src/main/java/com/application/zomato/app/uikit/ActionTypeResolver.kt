/*
 * Supplies the UI kit's InitProvider hooks from app-level code: text resolution that appends a
 * viewport size, a tracking provider, a Gson instance, and a lookup from an action-type string to
 * the reflective Type of its data class. The Type values from resolveType are the form Gson's
 * fromJson(json, Type) accepts, so together with gson they let a caller turn a keyed action
 * payload into a typed object. The object keeps no state of its own. Each member either computes
 * its result or forwards to another singleton on every call.
 */
package com.application.zomato.app.uikit

import com.google.gson.Gson
import com.library.zomato.ordering.uikit.UIKitDataTrackerProviderImpl
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.lib.init.providers.InitProvider
import com.zomato.ui.lib.init.providers.TrackingProvider
import java.lang.reflect.Type

/**
 * As a Kotlin object there is one shared instance, and since it holds nothing mutable its members
 * need no call order.
 */
object ActionTypeResolver : InitProvider {
    /**
     * Returns the text unchanged, with null turned into an empty string, when there is nothing to
     * size or no usable dimensions. Otherwise it delegates to OrderUtils.appendImageSize, passing
     * height before width, so swapping the two fields here would swap them in that call.
     */
    override fun resolveText(text: String?, dimen: ImageDimensionInterface?): String {
        // Int.MIN_VALUE in either viewport field counts as unset: width 720 with height
        // Int.MIN_VALUE returns the text as is, while 720 by 480 goes on to appendImageSize(text,
        // 480, 720).
        return if (text.isNullOrEmpty() || dimen == null || dimen.viewportWidth == Int.MIN_VALUE || dimen.viewportHeight == Int.MIN_VALUE) {
            // orEmpty is needed because text can be null on this branch, yet the function must
            // return a non-null String.
            text.orEmpty()
        } else OrderUtils.appendImageSize(
            text,
            dimen.viewportHeight,
            dimen.viewportWidth
        )
    }

    /**
     * A getter with no backing field that returns UIKitDataTrackerProviderImpl on each read.
     */
    override val trackingProvider: TrackingProvider
        get() = UIKitDataTrackerProviderImpl

    /**
     * Also a getter, so ResponseParser.getGson() runs on every access instead of being cached
     * here.
     */
    override val gson: Gson
        get() = ResponseParser.getGson()

    /**
     * Maps an action-type key to the generic Type captured by a TypeToken subclass. Matching is
     * exact and case-sensitive. Null, empty or unknown keys fall through to else and return null,
     * so callers must handle a missing type. The nullable marker on each token's argument does not
     * appear in the Java Type.
     */
    override fun resolveType(type: String?): Type? {
        // Each branch builds a new token and reads its type, so "alert" yields AlertActionData.
        // Keys can share a class: "next_page_data_deal_unlock" and "next_page_data_deal_get_deal"
        // both use DealNextPageActionTypeToken. The deal info, payment info and cancel action keys
        // resolve to other tokens that are also bound to DealNextPageActionData. A new key needs
        // both a branch here and a token class.
        return when (type) {
            "tooltip" -> TooltipActionTypeToken().type
            "alert" -> AlertActionTypeToken().type
            "deeplink" -> DeeplinkActionTypeToken().type
            "url_in_browser" -> UrlBrowserActionTypeToken().type
            "api_call_on_tap" -> ApiCallActionTypeToken().type
            "api" -> ApiActionTypeToken().type
            "auth" -> AuthActionTypeToken().type
            "open_map" -> MapActionTypeToken().type
            "refresh_tabs" -> UpdateLocationClickTypeToken().type
            "gold_rating" -> ZomatoPayGoldRatingTypeToken().type
            "next_page_data_brunch" -> BrunchActionTypeToken().type
            "next_page_data_fire_safety" -> FireSafetyActionTypeToken().type
            "next_page_data_daily_menu" -> DailyMenuListTypeToken().type
            "add_delivery_instructions" -> AddDeliveryInstructionTypeToken().type
            "open_tip_cart" -> OpenTipCartTypeToken().type
            "open_app_rating" -> OpenAppRatingTypeToken().type
            "next_page_data_call" -> RestaurantContactTypeToken().type
            "next_page_data_instruction_suggestion" -> InstructionsFetchResponseTypeToken().type
            "next_page_data_deal_cancel_info" -> DealCancellationBottomSheetTypeToken().type
            "next_page_data_deal_payment_info" -> DealNextPageFallbackTypeToken().type
            "next_page_data_deal_unlock" -> DealNextPageActionTypeToken().type
            "next_page_data_deal_info" -> DealInfoTypeToken().type
            "next_page_data_deal_get_deal" -> DealNextPageActionTypeToken().type
            "add_instructions" -> InstructionsDataWrapperTypeToken().type
            "rate_dish" -> RateDishTypeToken().type
            "next_page_data_deal_cancel_action" -> DealNextPageFallbackTypeToken().type
            "add_item_instructions" -> AddCookingInstructionTypeToken().type
            "cancel_gold_membership" -> CancelGoldMembershipTypeToken().type
            "submit_feedback" -> SubmitFeedbackTypeToken().type
            "next_page_red_membership_refund_info" -> GoldRefundInfoActionTypeToken().type
            "verify_primary_number" -> VerifyPrimaryNumberTypeToken().type
            "call_crystal_actions_api" -> CrystalActionApiTypeToken().type
            "next_page_data_healthy" -> NextPageDataHealthyTypeToken().type
            "open_gold_plan_page" -> GoldPlanPageTypeToken().type
            "share_ticket_zomaland" -> ShareActionTypeToken().type
            "cancel_ticket_zomaland" -> TicketCancelTypeToken().type
            "signup_zomaland" -> ZomalandSignupTypeToken().type
            "cart_zomaland" -> ZomalandCartTypeToken().type
            "open_promo_list" -> OpenPromoPageTypeToken().type
            "update_section_visibility" -> UpdateSectionVisibilityTypeToken().type
            "open_search" -> OpenSearchClickTypeToken().type
            "bounceback" -> PostBackParamsActionTypeToken().type
            "copy_to_clipboard" -> CopyToClipboardTypeToken().type
            "next_page_data_bank_offer" -> BankOfferTypeToken().type
            "next_page_data_single_serve_cart" -> SingleServeCartTypeToken().type
            "add_item_to_menu" -> DishSearchCartTypeToken().type
            "edit_address" -> PredictedAddressClickTypeToken().type
            "mask_call" -> MaskCallActionTypeToken().type
            "open_app_location_settings" -> LocationSettingsTypeToken().type
            "show_bottom_prompt" -> LocationPromptTypeToken().type
            "change_app_location" -> ChangeAppLocationTypeToken().type
            "next_page_data_select_payment_method" -> SelectPaymentMethodTypeToken().type
            "custom_alert" -> CustomAlertTypeToken().type
            "call" -> CallActionTypeToken().type
            else -> null
        }
    }
}
