/*
 * Retrofit interface with two form-encoded POST calls: one sends a CVV to a URL the caller
 * supplies, the other sends card details to a path relative to the base URL.
 */
package payments.zomato.paymentkit.cards.winecellar.wincellarservices

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.cards.winecellar.CardTokenizeResponse

interface WinecellarService {

    /**
     * The full endpoint comes from the url argument, because this POST has no path of its own.
     */
    @POST
    @FormUrlEncoded
    fun validateCard(
        @Url
        url: String,
        @Field("cvv")
        cvv: String
    ): Call<CardRecacheResponse>

    /**
     * Expiry month and year go as strings here, although CardTokenizeRequest holds them as Int.
     */
    @POST("v1/cards/tokenize")
    @FormUrlEncoded
    fun tokenizeCard(
        @Field("first_name")
        firstName: String,
        @Field("cvv")
        cvv: String,
        @Field("pan")
        cardNumber: String,
        @Field("expiry_month")
        expiryMonth: String,
        @Field("expiry_year")
        expiryYear: String
    ): Call<CardTokenizeResponse>

}
