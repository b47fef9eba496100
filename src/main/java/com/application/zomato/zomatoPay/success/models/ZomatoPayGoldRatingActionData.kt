/*
 * Action payload that carries visit_id from JSON. rating has no serialized name and is a var, so
 * it can be filled in after parsing.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData

class ZomatoPayGoldRatingActionData(
        @Expose
        @SerializedName("visit_id")
        val visit_id: Int? = null,
        var rating: Int? = null) : ActionData
