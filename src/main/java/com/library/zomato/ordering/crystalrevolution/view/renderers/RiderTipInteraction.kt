/*
 * Callbacks reporting a chosen tip amount or a press of the tip button.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

interface RiderTipInteraction{
    fun onTipSelected(tipAmount: Double?)
    fun onTipButtonClicked()
}
