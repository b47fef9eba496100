/*
 * CartPageData is the whole cart page response that Gson fills from JSON. It holds the page title
 * and button, and three item lists (header, bill and footer), each made of CartSectionItem rows.
 * It also carries payment strings, payment method details, user info, ExtraData, a canPay integer,
 * ZPayData, a message, and two dialogs. Every field is nullable, so callers must handle any part
 * being absent.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ZPayData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.TrackableData

/**
 * Only paymentConfirmationDialog and firstTimeVisitData are `var`, so these two can be replaced
 * after parsing; every other field stays fixed once built. The three lists take null elements as
 * well as being null themselves.
 */
class CartPageData(
    @SerializedName("page_title")
    @Expose
    val pageTitle : TextData? = null,

    @SerializedName("button")
    @Expose
    val button : ButtonData? = null,

    @SerializedName("header_items")
    @Expose
    val headerItems : List<CartSectionItem?>? = null,

    @SerializedName("bill_items")
    @Expose
    val billItems : List<CartSectionItem?>? = null,

    @SerializedName("footer_items")
    @Expose
    val footerItems : List<CartSectionItem?>? = null,

    @SerializedName("payment_strings")
    @Expose
    val paymentStrings : PaymentStrings? = null,

    @SerializedName("payment_methods_details")
    @Expose
    val paymentMethodsDetails : PaymentMethodsDetails? = null,

    @SerializedName("user_details")
    @Expose
    val userDetails : CartUserInfo? = null,

    @SerializedName("extra_data")
    @Expose
    val extraData : ExtraData? = null,

    @SerializedName("can_pay")
    @Expose
    val canPay : Int? = null,

    @SerializedName("zpay_data")
    @Expose
    val zpayData : ZPayData? = null,

    @SerializedName("message")
    @Expose
    val message : String? = null,

    @SerializedName("payment_confirmation_dialog")
    @Expose
    var paymentConfirmationDialog : AlertActionData? = null,

    @SerializedName("first_time_visit_data")
    @Expose
    var firstTimeVisitData : FirstTimeVisitData? = null

) : TrackableData(){
    /**
     * Empty, so it adds no members to the class.
     */
    companion object{

    }
}
