/*
 * Turns a successful cart resource into the page-title text model, built with a fixed style value.
 * The title is passed even when it is null, and other statuses give null.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import androidx.arch.core.util.Function
import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.text.ZTextData

object ZTextDataMapper : Function<Resource<CartPageData>, ZTextData?> {
    override fun apply(input: Resource<CartPageData>): ZTextData? {
        return when (input.status) {
            Resource.Status.SUCCESS -> ZTextData.create(27, input.data?.pageTitle)
            else -> null
        }
    }
}
