/*
 * Observable contract for an unlock screen: loading and expanded state, an image URL, and three
 * texts, each text with its own click handler.
 */
package com.application.zomato.red.nitro.unlockflow.models

import androidx.databinding.Observable

interface UnlockBindings : Observable {

    val isLoading: Boolean
    val imageUrl: String
    val isExpanded: Boolean
    val primaryText: String
    val secondaryText: String
    val tertiaryText: String

    fun onPrimaryClick()
    fun onSecondaryClick()
    fun onTertiaryClick()
}
