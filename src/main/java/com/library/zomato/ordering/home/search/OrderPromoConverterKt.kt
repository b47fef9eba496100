/*
 * Turns bank-offer payloads into OrderPromo objects. One path starts from an
 * ImageTextSnippetDataType11 and pulls BankOfferData out of its click action, while the other
 * converts BankOfferData directly. Both copy the header text, image URL and tag text, and collect
 * the non-null item texts as terms. Both also write colors as hex strings, falling back to
 * R.color.sushi_red_400 and sushi_red_600 when there is no app context or no color data.
 */
package com.library.zomato.ordering.home.search

import com.library.zomato.ordering.R
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.data.TextObject
import com.library.zomato.ordering.home.data.BankOfferData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.utils.getColorFromData

/**
 * Returns null when the receiver is null, has no click action, or its action data is not a
 * BankOfferData; otherwise it returns a filled OrderPromo.
 */
fun ImageTextSnippetDataType11?.fromImageTextSnippet() : OrderPromo? {
    if(this == null) {
        return null
    }
    val clickAction = this.clickAction ?: return null
    val data = clickAction.actionData as? BankOfferData ?: return null

    return with(OrderPromo()) {
        title = data.headerData?.title?.text
        subtitle = data.headerData?.subTitle?.text

        image = data.headerData?.image?.url
        // The tag text serves as both the voucher code and the button title, and becomes an empty
        // string when any link in the chain is null.
        voucherCode = data.headerData?.tag?.tagText?.text ?: ""
        buttonTitle = TextObject().apply {
            text = data.headerData?.tag?.tagText?.text ?: ""
        }

        // Null item texts are skipped, so items with texts "A", null, "B" give terms ["A", "B"];
        // null items give an empty list.
        terms = ArrayList<String>().apply {
            data.items?.forEach {
                it.text?.let { add(it) }
            }
        }

        // Code availability follows the snippet's inactive flag, whereas convertToOrderPromo
        // always sets it to false.
        codeAvailable = !this@fromImageTextSnippet.isInActive
        buttonSubTitle = TextObject().apply {
            text = data.headerData?.rightButton?.text ?: ""
            // Integer.toHexString writes the ARGB int as unsigned hex with no leading '#', so an
            // opaque color gives eight digits.
            color = Integer.toHexString(ResourceUtils.getColor(R.color.sushi_red_400))
        }
        // With no app context, both colors go straight to the resource defaults.
        OrderEvents.appContext?.let {
            buttonBgColor = Integer.toHexString(it
                    .getColorFromData(data.headerData?.tag?.tagColorData)
                    ?: ResourceUtils.getColor(R.color.sushi_red_400))
            buttonBorderColor = Integer.toHexString(it
                    .getColorFromData(data.headerData?.tag?.borderColor)
                    ?: ResourceUtils.getColor(R.color.sushi_red_600))
        } ?: kotlin.run {
            buttonBgColor = Integer.toHexString(ResourceUtils.getColor(R.color.sushi_red_400))
            buttonBorderColor = Integer.toHexString(ResourceUtils.getColor(R.color.sushi_red_600))
        }
        this
    }
}

fun BankOfferData.convertToOrderPromo() : OrderPromo {
    return with(OrderPromo()) {
        title = headerData?.title?.text
        subtitle = headerData?.subTitle?.text

        image = headerData?.image?.url
        voucherCode = headerData?.tag?.tagText?.text ?: ""
        buttonTitle = TextObject().apply {
            text = headerData?.tag?.tagText?.text ?: ""
        }

        // Only this conversion path copies the promo image URL.
        promoImage = headerData?.promoImage?.url

        terms = ArrayList<String>().apply {
            items?.forEach {
                it.text?.let { add(it) }
            }
        }

        codeAvailable = false
        buttonSubTitle = TextObject().apply {
            text = headerData?.rightButton?.text ?: ""
            color = Integer.toHexString(ResourceUtils.getColor(R.color.sushi_red_400))
        }
        OrderEvents.appContext?.let {
            buttonBgColor = Integer.toHexString(it
                    .getColorFromData(headerData?.tag?.tagColorData)
                    ?: ResourceUtils.getColor(R.color.sushi_red_400))
            buttonBorderColor = Integer.toHexString(it
                    .getColorFromData(headerData?.tag?.borderColor)
                    ?: ResourceUtils.getColor(R.color.sushi_red_600))
        } ?: kotlin.run {
            buttonBgColor = Integer.toHexString(ResourceUtils.getColor(R.color.sushi_red_400))
            buttonBorderColor = Integer.toHexString(ResourceUtils.getColor(R.color.sushi_red_600))
        }

        this
    }
}
