/*
 * Carries only an optional id, as a list item that can be serialized.
 */
package com.library.zomato.ordering.instructions.data.formField

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.io.Serializable

data class FormFieldData(
    val id: String? = null,
) : UniversalRvData, Serializable
