package com.library.zomato.ordering.orderForSomeOne.viewmodel

import androidx.lifecycle.q
import androidx.lifecycle.s
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.zomato.commons.common.Event
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Screen state for ordering for someone else; q-typed getters are for streams the view observes,
 * s-typed ones for values it can also set.
 */
interface OrderForSomeOneViewModel {
    fun canAddContact(): Boolean

    fun clearState()

    fun deleteContact(contactSectionItem: ContactSectionItem)

    /**
     * Alerts come wrapped in Event so each is handled once.
     */
    fun getAlertData(): q<Event<AlertData>>

    fun getFooterData(): s<UniversalRvData>

    fun getItemChanges(): q<UniversalRvData>

    fun getItemList(): q<ArrayList<UniversalRvData>>

    fun getHeaderData(): s<OrderForSomeOneHeaderData>

    fun getOverlayData(): s<NitroOverlayData>

    fun getPendingItem(): q<UniversalRvData>

    /**
     * Primary-number results are wrapped in Event so a result is consumed once, not replayed on
     * re-observe.
     */
    fun getPrimaryNumberResult(): s<Event<Boolean>>

    fun getShowEmptyState(): s<Boolean>

    fun getShowLoader(): s<Boolean>

    fun getSubtitle(): s<String>

    fun getTitle(): s<String>

    fun hasContacts(): Boolean

    fun loadContacts()

    fun makePrimary(contactSectionItem: ContactSectionItem)

    fun refreshHeader()

    fun resolveText(text: String): String

    fun setLoading(loading: Boolean)

    fun addContact(addContactRequestDTO: AddContactRequestDTO)
}
