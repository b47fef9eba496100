/*
 * Holds one row of icon, title and subtitle, with a link, a next-page API string, a reason id and
 * payment data, all filled by Gson from the annotated keys.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ImageObject
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Every field is nullable, so any key missing from the payload leaves its property null. The
 * "reason_id" key is read into cancelReasonId.
 */
data class PostOrderIconTextData(
    @SerializedName("image")
    @Expose
    val imageObject: ImageObject?,
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData?,
    @SerializedName("icon")
    @Expose
    val icon: TextItemData?,
    @SerializedName("deeplink")
    @Expose
    val deepLink: String?,
    @SerializedName("next_page_api")
    @Expose
    val nextPageApi: String?,
    @SerializedName("reason_id")
    @Expose
    val cancelReasonId: Int?,
    @SerializedName("payment_data")
    @Expose
    val paymentData: PaymentData?
) : PostOrderBaseData(), UniversalRvData
