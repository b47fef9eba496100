/*
 * Type strings that APIDataDeserialiser recognises, compared against the lowercased input.
 */
package com.library.zomato.ordering.searchv14.data

object APITypes {
    const val TYPE_AUTOSUGGESTION_API = "autosuggestion_api"
    const val TYPE_BLANK_STATE_API = "blank_state_api"
}
