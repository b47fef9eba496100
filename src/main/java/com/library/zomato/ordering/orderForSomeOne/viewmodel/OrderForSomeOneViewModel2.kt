/*
 * Runs a screen that lists contacts for ordering on someone else's behalf: a view observes the
 * LiveData fields here, and a contact repository feeds them. In init, four repository result
 * streams are attached to MediatorLiveData fields through private observer classes. Each observer
 * turns a Resource status into updates to the list, footer, overlay, loader, subtitle or alert.
 * The calls loadContacts, addContact and makePrimary only start repository work, and their results
 * come back through those observers. Mutable state ties later calls to earlier results, such as
 * selectedContact, contactId, the pending addContactRequestDTO and the isAddingContact flag.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel

import com.library.zomato.ordering.R
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.orderForSomeOne.contacts.ContactRepository
import com.library.zomato.ordering.orderForSomeOne.contacts.ContactRepositoryImpl
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.library.zomato.ordering.orderForSomeOne.viewmodel.contacts.ContactsRvBuilder
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * initialId seeds contactId and is compared in SelectionObserver. phoneNumber decides what
 * refreshHeader does, orderId goes to the contact fetch, and source and sourceType are sent with
 * analytics.
 */
class OrderForSomeOneViewModel2(
    private val initialId: String?,
    private val source: String,
    private val phoneNumber: String?,
    private val sourceType: Int,
    private val orderId: String?,
) : ViewModel(), OrderForSomeOneViewModel {
    private val _loading : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val _selectedContact : MutableLiveData<UniversalRvData> = MutableLiveData<UniversalRvData>()
    private val _emptyState : MutableLiveData<Boolean> = MutableLiveData()
    private val _overlay : MutableLiveData<NitroOverlayData> = MutableLiveData()
    private val _title : MutableLiveData<String> = MutableLiveData()
    private val _headerData : MutableLiveData<OrderForSomeOneHeaderData> = MutableLiveData()
    /**
     * Exposed as getSubtitle and receives non-blank error messages from the repository results.
     */
    private val _errorTitle : MutableLiveData<String> = MutableLiveData()
    /**
     * Exposed as getPrimaryNumberResult and set to Event(true) only when the instruction-alert
     * stream reports ERROR.
     */
    private val _mapContactResult : MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * The getters return the mutable objects themselves, so the code below writes through them
     * just as the view can.
     */
    override fun getShowLoader(): MutableLiveData<Boolean> {
        return _loading
    }

    override fun getFooterData(): MutableLiveData<UniversalRvData> {
        return _selectedContact
    }

    override fun getShowEmptyState(): MutableLiveData<Boolean> {
        return _emptyState
    }

    override fun getOverlayData(): MutableLiveData<NitroOverlayData> {
        return _overlay
    }

    override fun getTitle(): MutableLiveData<String> {
        return _title
    }

    override fun getHeaderData(): MutableLiveData<OrderForSomeOneHeaderData> {
        return _headerData
    }

    override fun getSubtitle(): MutableLiveData<String> {
        return _errorTitle
    }

    /**
     * Fed by AlertObserver from the repository's instruction-alert stream.
     */
    private val _alertData: MediatorLiveData<Event<AlertData>> = MediatorLiveData()
    override fun getAlertData(): MediatorLiveData<Event<AlertData>> {
        return _alertData
    }

    override fun getPrimaryNumberResult(): MutableLiveData<Event<Boolean>> {
        return _mapContactResult
    }

    /**
     * Holds the row list that ContactsRvBuilder builds on each successful contacts load.
     */
    private val _allContacts : MediatorLiveData<ArrayList<UniversalRvData>> = MediatorLiveData()
    override fun getItemList(): MediatorLiveData<ArrayList<UniversalRvData>> {
        return _allContacts
    }

    private val _addContact : MediatorLiveData<UniversalRvData> = MediatorLiveData()

    override fun getItemChanges(): MediatorLiveData<UniversalRvData> {
        return _addContact
    }

    private val _deleteContact : MediatorLiveData<UniversalRvData> = MediatorLiveData()

    override fun getPendingItem(): MediatorLiveData<UniversalRvData> {
        return _deleteContact
    }

    /**
     * isAddingContact turns true only when a successful SelectionObserver result is selected and
     * carries initialId; nothing here resets it.
     */
    var isAddingContact = false
    var isSendingRequest = false

    override fun canAddContact(): Boolean = isAddingContact

    override fun hasContacts(): Boolean = isSendingRequest

    override fun setLoading(loading: Boolean) {
        getShowLoader().value = loading
    }

    /**
     * The repository is created here rather than injected, so every instance has its own
     * repository and result streams.
     */
    private val contactRepository: ContactRepository = ContactRepositoryImpl()

    private var addContactRequestDTO: AddContactRequestDTO? = null
    private var selectedContact: ContactSectionItem? = null
    /**
     * Starts as initialId and later takes the id of a loaded item marked selected, or of the
     * contact passed to deleteContact. loadContacts always sends the latest value.
     */
    private var contactId = initialId

    private val overlayHelper: ContactsRvBuilder = ContactsRvBuilder()

    /**
     * MediatorLiveData only watches these sources while the mediator itself has active observers,
     * so results reach the observers only while the view is observing.
     */
    init {
        _allContacts.addSource(contactRepository.getAllContacts(), ContactsObserver(_allContacts,this))
        _addContact.addSource(contactRepository.getAddContactResult(), AddContactObserver(_addContact,this))
        _deleteContact.addSource(contactRepository.getDeleteContactResult(), SelectionObserver(_deleteContact,this))
        _alertData.addSource(contactRepository.getInstructionAlert(), AlertObserver(_alertData,this) )
    }

    /**
     * The result reaches ContactsObserver and is not returned here.
     */
    override fun loadContacts() {
        contactRepository.fetchAllContacts(source, contactId, orderId)
    }

    /**
     * Maps the number only when both phoneNumber and the selected id are non-empty. Otherwise the
     * title becomes the selected id, for example an empty phoneNumber with selected id "7" gives
     * title "7". With nothing selected, nothing changes.
     */
    override fun refreshHeader() {
        val selectedContactId = selectedContact?.id
        if (!phoneNumber.isNullOrEmpty() && !selectedContactId.isNullOrEmpty())
            contactRepository.mapContact(phoneNumber, selectedContactId)
        else
            selectedContact?.let { getTitle().value = it.id }
    }

    /**
     * Drops any earlier choice and falls back to the repository's first contact, which may be
     * null. In that case refreshHeader does nothing.
     */
    override fun clearState() {
        selectedContact = contactRepository.getFirstContact()
        refreshHeader()
    }

    private class ContactsObserver(
        private val liveData: MediatorLiveData<ArrayList<UniversalRvData>>,
        private val viewModel: OrderForSomeOneViewModel2
    ) : Observer<Resource<AllContactDetails>> {

        override fun onChanged(resource : Resource<AllContactDetails>) {
            onContactsResult(resource)
        }

        /**
         * A SUCCESS result with null data changes nothing, so the loading overlay and loader from
         * the LOADING branch stay up.
         */
        fun onContactsResult(resource : Resource<AllContactDetails>) {
            when(resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let { data ->
                        liveData.value = viewModel.overlayHelper.buildContactSections(data, ArrayList<UniversalRvData>())

                        // Scans every item, so when several are marked selected the last one wins.
                        // A result whose items list is null is skipped through continue.
                        for (result in data.results.orEmpty()) {
                            for (item in result.items ?: continue) {
                                if(item.isSelected) {
                                    viewModel.selectedContact = item
                                    viewModel.contactId = item.id
                                }
                            }
                        }
                        // A null header leaves the previous header in place.
                        data.header?.let { viewModel.getHeaderData().value = it }

                        viewModel.clearOverlay()
                    }
                }
                // Hides the loader and either shows the message or an error overlay whose button
                // calls loadContacts again.
                Resource.Status.ERROR -> viewModel.handleError(resource.message) {
                    viewModel.loadContacts()
                }
                Resource.Status.LOADING -> {
                    // Empties the overlay and turns on the loader until SUCCESS or ERROR arrives.
                    viewModel.getOverlayData().value = viewModel.buildEmptyOverlay()
                    viewModel.getShowLoader().value = true
                }
                else -> Unit
            }
        }
    }

    private class AddContactObserver(
        private val liveData: MediatorLiveData<UniversalRvData>,
        private val viewModel: OrderForSomeOneViewModel2
    ) : Observer<Resource<ContactSectionItem>> {

        override fun onChanged(resource : Resource<ContactSectionItem>) {
            onAddContactResult(resource)
        }

        /**
         * On success the old selection is unmarked and pushed to the footer, then the new contact
         * becomes selected and is emitted. The overlay is cleared even if data is null.
         */
        fun onAddContactResult(resource : Resource<ContactSectionItem>) {
            when(resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let { data ->
                        viewModel.selectedContact?.isSelected = false
                        viewModel.getFooterData().value = viewModel.selectedContact
                        viewModel.selectedContact = data
                        liveData.value = viewModel.selectedContact
                        // Clearing the pending request means a later ERROR on this stream has
                        // nothing to retry.
                        viewModel.addContactRequestDTO = null
                    }
                    viewModel.clearOverlay()
                }
                // Retries only while a request is pending. With no pending request, an ERROR
                // changes no state and the loader is left as it was.
                Resource.Status.ERROR -> viewModel.addContactRequestDTO?.let {
                    viewModel.handleError(resource.message) {
                        viewModel.addContact(it)
                    }
                }
                Resource.Status.LOADING -> Unit
                else -> Unit
            }
        }
    }

    /**
     * Both listener classes just run their callback; buildErrorOverlay picks one by network state.
     */
    private class RefreshClickListener(private val onRefresh: () -> Unit) : ClickListener {
        override fun onClick(v: View?) {
            onRefresh.invoke()
        }
    }

    private class RetryClickListener(private val onRetry: () -> Unit) : ClickListener {
        override fun onClick(v: View?) {
            onRetry.invoke()
        }
    }

    /**
     * The request is stored before the repository call so the ERROR branch of AddContactObserver
     * can resend the same request.
     */
    override fun addContact(addContactRequestDTO: AddContactRequestDTO) {
        this.addContactRequestDTO = addContactRequestDTO
        contactRepository.addContact(addContactRequestDTO)
    }

    /**
     * Only changes local selection state and makes no repository call. The old contact is
     * unmarked, the given one is marked, contactId follows it, and the empty-state flag is set to
     * true.
     */
    override fun deleteContact(contact: ContactSectionItem) {
        selectedContact?.isSelected = false
        contact?.isSelected = true
        selectedContact = contact
        contactId = contact?.id
        getShowEmptyState().value = true
    }

    private class SelectionObserver(
        private val liveData: MediatorLiveData<UniversalRvData>,
        private val viewModel: OrderForSomeOneViewModel2
    ) : Observer<Resource<ContactSectionItem>> {
        override fun onChanged(resource: Resource<ContactSectionItem>) {
            onSelectionResult(resource)
        }

        /**
         * On success the item is emitted. If it is marked selected, the repository's first contact
         * is marked selected, sent to the footer and becomes selectedContact. The isAddingContact
         * flag is set first when the item's id equals initialId.
         */
        fun onSelectionResult(resource: Resource<ContactSectionItem>) {
            when(resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let { data ->
                        liveData.value = data
                        if(data.isSelected) {
                            if(data.id == viewModel.initialId)
                                viewModel.isAddingContact = true
                            val firstContact = viewModel.contactRepository.getFirstContact()
                            firstContact?.isSelected = true
                            viewModel.getFooterData().value = firstContact
                            viewModel.selectedContact = firstContact
                        }
                    }
                    viewModel.clearOverlay()
                }
                // Errors never open an overlay here: a blank message becomes the generic string,
                // and any other message is shown as is.
                Resource.Status.ERROR -> resource.message.let { message ->
                    if (message.isNullOrBlank()) viewModel.getSubtitle().value =
                        ResourceUtils.getString(R.string.something_went_wrong_generic)
                    else viewModel.getSubtitle().value = message
                }
                Resource.Status.LOADING -> Unit
                else -> Unit
            }
        }

    }
    /**
     * Passes the contact to the repository's deleteContact; the result comes back through
     * SelectionObserver.
     */
    override fun makePrimary(selectedContact: ContactSectionItem) {
        contactRepository.deleteContact(selectedContact)
    }

    // Keeps only digits and drops a leading "91" country code or "0" trunk prefix.
    override fun resolveText(inputNumber: String): String {
        // For example "+91 12345 67890" becomes "911234567890", which has 12 digits and a leading
        // "91", so the result is "1234567890". "091234" keeps its zero because it does not have 11
        // digits.
        var number = inputNumber.replace("[^0-9]".toRegex(), "")
        if (number.length == 12 && number.startsWith("91"))
            number = number.removePrefix("91")
        else if (number.length == 11 && number.startsWith("0"))
            number = number.removePrefix("0")

        return number
    }

    /**
     * The loader is always hidden. A blank or null message gets a full overlay wired to retry,
     * while a real message only updates the subtitle and leaves the overlay as it is.
     */
    private fun handleError(errorMessage: String?, retry: () -> Unit) {
        getShowLoader().value = false

        when {
            errorMessage.isNullOrBlank() -> getOverlayData().value = buildErrorOverlay(retry)
            else -> getSubtitle().value = errorMessage
        }
    }
    /**
     * Chooses ncvType 1 with RefreshClickListener when the network is connected, and ncvType 0
     * with RetryClickListener otherwise. Both run the same retry callback.
     */
    private fun buildErrorOverlay(retry: () -> Unit): NitroOverlayData {
        return NitroOverlayData().apply {
            if (NetworkUtils.isAppNetworkConnected()) {
                ncvType = 1
                ncvRefreshClickListener = RefreshClickListener(retry)
            } else {
                ncvType = 0
                ncvRefreshClickListener = RetryClickListener(retry)
            }
            sizeType = 5
            overlayType = 1
        }
    }

    /**
     * The same overlay with overlayType 0 is used both while loading and after a result has been
     * handled.
     */
    private fun buildEmptyOverlay(): NitroOverlayData {
        return NitroOverlayData().apply {
            overlayType = 0
        }
    }

    /**
     * Used after successful results so that both the overlay and the loader are reset together.
     */
    private fun clearOverlay() {
        getOverlayData().value = buildEmptyOverlay()
        getShowLoader().value = false
    }

    private class AlertObserver(
            private val liveData: MediatorLiveData<Event<AlertData>>,
            private val viewModel: OrderForSomeOneViewModel2
    ) : Observer<Resource<AlertData>> {
        override fun onChanged(resource: Resource<AlertData>) {
            onAlertResult(resource)
        }

        /**
         * On success the alert is wrapped in an Event and an analytics call is logged with the
         * current contactId and the constructor values. An ERROR only raises the primary-number
         * result.
         */
        fun onAlertResult(resource: Resource<AlertData>) {
            when(resource.status) {
                Resource.Status.SUCCESS -> {
                    liveData.value = Event(resource.data) as Event<AlertData>
                    OrderAnalytics.trackMapContactTapped(viewModel.sourceType.toString(), viewModel.contactId, viewModel.phoneNumber, viewModel.source)
                }
                Resource.Status.ERROR -> viewModel.getPrimaryNumberResult().value = Event(true)
                Resource.Status.LOADING -> Unit
                else -> Unit
            }
        }
    }

    class ViewModelFactory(
        private val initialId: String?,
        private val source: String,
        private val phoneNumber: String?,
        private val sourceType : Int,
        private val orderId: String?
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Rejects any class that cannot be assigned from this view model, then builds one from the
         * stored arguments with an unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(OrderForSomeOneViewModel2::class.java)) {
                throw IllegalArgumentException("Unknown Class Name!")
            }

            return OrderForSomeOneViewModel2(initialId, source, phoneNumber, sourceType, orderId) as T
        }
    }
}
