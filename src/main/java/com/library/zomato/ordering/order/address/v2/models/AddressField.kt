/*
 * Holds one address form input: its text, which stays mutable while everything else is fixed, plus
 * hint and error strings and optional LiveData streams for shake and enabled signals.
 */
package com.library.zomato.ordering.order.address.v2.models

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.order.address.v2.rv.LocationData

class AddressField(
    var text: String,
    val identifier: String = "",
    val errorMessage: String = "",
    val hint: String = "",
    val optional: Boolean = true,
    val hintEnabled: Boolean = true,
    val textHint: String = "",
    val shakeLD: LiveData<Void>? = null,
    val enabledLD: LiveData<Boolean>? = null,
    val inputType: Int? = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
    val imeAction: Int? =  EditorInfo.IME_ACTION_NEXT
) : LocationData(2)
