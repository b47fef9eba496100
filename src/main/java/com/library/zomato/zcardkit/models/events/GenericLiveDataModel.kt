/*
 * Carries a success flag and a non-null message as one event value.
 */
package com.library.zomato.zcardkit.models.events

data class GenericLiveDataModel(val success: Boolean, val message: String)
