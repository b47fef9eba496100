/*
 * Declares what a shows screen reads: observable load state, nullable collection and section data,
 * and fetchShows to load them.
 */
package com.application.zomato.zomaland.cart.repository

import androidx.lifecycle.LiveData
import com.application.zomato.zomaland.data.popup.PopupItem
import com.application.zomato.zomaland.data.shows.ShowSection
import com.zomato.commons.network.LoadState

interface ShowsContract {

    val loadState: LiveData<LoadState>

    val collectionTitle: String?

    val collectionItems: List<PopupItem>?

    val sections: List<ShowSection>?

    fun fetchShows()
}
