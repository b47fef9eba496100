/*
 * Runs a payment-methods screen. It sends form-encoded requests through a repository object and
 * turns the LiveData results that the repository exposes into UI state. Each result is added as a
 * source of one MediatorLiveData, paymentMethodItems, so its handler runs only while that list has
 * an active observer. Each handler sets the loader and progress flags and may rebuild the item
 * list, emit a message or start another fetch. A successful payment-options response rebuilds the
 * list, requests wallet data whose result is merged into that list, and may raise the consent
 * pop-up; successful removals and bank changes refetch payment options so the list is rebuilt the
 * same way.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import okhttp3.FormBody
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.request.CardDeleteRequest
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.common.PaymentAppsConsentManager
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodItemBuilder
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodViewItem
import payments.zomato.paymentkit.paymentmethodsv2.sections.Sections2
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.wallets.ZWalletWrapper

/**
 * page decides whether requests carry the payment_settings_page flag and is passed to the item
 * builder. paymentMethodRequest supplies every field of the payment-options form.
 */
class PaymentMethodsViewModel2(private val page: PaymentOptionsPageTypes, private val paymentMethodRequest: PaymentMethodRequest, val app: Application) : AndroidViewModel(
    app
) {
    /**
     * Created in init and used only as a data source: its LiveData properties are read once in
     * init, and its fetch methods are called with FormBody arguments built in this class.
     */
    private val repository: PaymentMethodsViewModel
    /**
     * Builds, reorders and annotates PaymentMethodViewItem lists; every list published by this
     * class comes out of one of its methods.
     */
    private val itemBuilder: PaymentMethodItemBuilder

    // paymentMethodsResult is obtained from the repository.
    private val paymentMethodsResult: LiveData<Resource<ApiResponse2<Sections2>>>

    // walletsResult is obtained from the repository
    private val walletsResult: LiveData<Resource<ZWalletWrapper.Container>>

    // removeVpaResult is obtained from the repository
    private val removeVpaResult: LiveData<Resource<GSONGenericResponseObject.GsonGenericResponseContainer>>

    // removeWalletResult is obtained from the repository
    private val removeWalletResult: LiveData<Resource<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>>

    // genericResult is obtained from the repository
    private val genericResult: LiveData<Resource<GSONGenericResponseObject.GsonGenericResponseContainer>>

    // removeCardResult is obtained from the repository
    private val removeCardResult: LiveData<Resource<ApiResponse2<CardResponse>>>

    //Shows the `Loading` state
    private val loaderShown = MutableLiveData<Boolean>()
    /**
     * LOADING sets this true. Only showProgressHideLoader, which runs on a payment-options ERROR,
     * sets it back to false; SUCCESS handlers leave it unchanged.
     */
    val loaderShownData: LiveData<Boolean> = loaderShown // for observing the value

    //Shows the `Progress` state
    private val progressShown = MutableLiveData<Boolean>()
    /**
     * Set true by LOADING and by a payment-options ERROR, and false by every SUCCESS handler and
     * by the removal and generic ERROR handlers.
     */
    val progressShownData: LiveData<Boolean> = progressShown

    //Contains the list of payment method items to be used in the recycler-view
    private val paymentMethodItems = MediatorLiveData<List<PaymentMethodViewItem>?>()
    /**
     * Holds null until the first payment-options success, or whenever a success carries no data.
     * While it is null, activate/deactivate and every wallet update are skipped.
     */
    val paymentMethodItemsData: LiveData<List<PaymentMethodViewItem>?> = paymentMethodItems

    //Triggers the event based on the action
    //Events like `LINK_WALLET`
    private val actionEvent = MutableLiveData<ActionEvent>()
    /**
     * A plain MutableLiveData keeps its last value, so an observer that attaches later receives
     * the most recent ActionEvent again.
     */
    val actionEventData: LiveData<ActionEvent> = actionEvent

    //Message event emits message to be shown to the user
    private val messageEvent = MutableLiveData<String?>()
    /**
     * Set by removal and generic results, either to a server message or to a string resource.
     */
    val messageEventData: LiveData<String?> = messageEvent

    //Intent Based pay pop up
    private val intentPopUpMessage = MutableLiveData<String?>()
    /**
     * Set only by showIntentPopUp.
     */
    val intentPopUpMessageData: LiveData<String?> = intentPopUpMessage

    /**
     * Results must be assigned before the observe calls, which add them as mediator sources. The
     * fetch comes last, so every handler is attached before a response can arrive. Wallet data is
     * not fetched here: the payment-options success handler requests it.
     */
    init {
        repository = PaymentMethodsViewModel()
        itemBuilder = PaymentMethodItemBuilder(page, app)
        paymentMethodsResult = repository.paymentOptions
        walletsResult = repository.wallet
        removeVpaResult = repository.generic
        removeWalletResult = repository.removeWalletLiveDataProperty
        genericResult = repository.secondary
        removeCardResult = repository.cards
        observePaymentMethods()
        observeWallets()
        observeVpaRemoval()
        observeWalletRemoval()
        observeGenericResponse()
        observeCardRemoval()
        fetchPaymentOptions() //Fetch only the payment options here
    }

    /**
     * Used by every LOADING branch, so both indicators appear while any request is pending.
     */
    private fun showLoaders() {
        loaderShown.value = true
        progressShown.value = true
    }

    /**
     * Clears only progress; loaderShown keeps its current value.
     */
    private fun hideProgress() {
        progressShown.value = false
    }

    /**
     * The payment-options ERROR state: the progress indicator stays visible while the loader is
     * hidden.
     */
    private fun showProgressHideLoader() {
        progressShown.value = true
        loaderShown.value = false
    }

    /**
     * Called only after a payment-options success, so a wallet result always has a list to merge
     * into unless that success carried no data.
     */
    private fun fetchPaymentSettings() {
        repository.fetchWallet(buildPaymentSettingsForm())
    }

    /**
     * Reads the consent headers at call time, so a call made after saveConsent sends headers
     * computed after that save. It is called from init, from onConsentAccepted and from every
     * success that changes saved methods.
     */
    fun fetchPaymentOptions() {
        repository.fetchPaymentOptions(buildPaymentRequestForm(), PaymentAppsConsentManager.getConsentHeaders(app))
    }

    /**
     * Rebuilds the list with the sections of the last payment-options response inserted at id,
     * then merges the last wallet data again so the rebuilt items keep their balances. Does
     * nothing before the first list exists.
     */
    fun activateItem(id: Long) {
        var items = paymentMethodItemsData.getValue()
        if (items != null) {
            val sections = paymentMethodsResult.getValue()?.data?.data?.sections
            items = itemBuilder.insertSectionsAt(id, items, sections)
            paymentMethodItems.setValue(itemBuilder.mergeWalletBalances(items, walletsResult.getValue()?.data))
        }
    }

    /**
     * Same as activateItem, but insertSectionsAtEnd places the sections at the end of the list for
     * id instead.
     */
    fun deactivateItem(id: Long) {
        var items = paymentMethodItemsData.getValue()
        if (items != null) {
            val sections = paymentMethodsResult.getValue()?.data?.data?.sections
            items = itemBuilder.insertSectionsAtEnd(id, items, sections)
            paymentMethodItems.setValue(itemBuilder.mergeWalletBalances(items, walletsResult.getValue()?.data))
        }
    }

    fun onPaymentOptionClicked(paymentOption: PaymentOption) {
        // Maps the server action string to an event for the view. Unknown or null actions emit
        // nothing. SHOW_CREDITS_LEDGER and ADD_VPA carry no option, the others carry the clicked
        // one.
        when (paymentOption.action) {
            "link_wallet" -> actionEvent.setValue(ActionEvent(Actions.LINK_WALLET, paymentOption))
            "show_credits_ledger" -> actionEvent.setValue(ActionEvent(Actions.SHOW_CREDITS_LEDGER, null))
            "add_card" -> actionEvent.setValue(ActionEvent(Actions.ADD_CARD, paymentOption))
            "add_vpa" -> actionEvent.setValue(ActionEvent(Actions.ADD_VPA, null))
            "select" -> actionEvent.setValue(ActionEvent(Actions.SELECT, paymentOption))
            "show_banks" -> actionEvent.setValue(ActionEvent(Actions.SHOW_BANKS, paymentOption))
        }
    }

    /**
     * A null bank is ignored without feedback. Otherwise the bank id is sent with pref_status
     * "add" through fetchSecondary, and the secondary LiveData is handled by
     * observeGenericResponse.
     */
    fun addBank(bank: ZBank?, bankType: String) {
        if (bank != null) repository.fetchSecondary(buildBankForm(bank.id.toString(), bankType, "add"))
    }

    /**
     * Mirrors addBank with pref_status "remove"; there is no null case because the caller passes a
     * raw id.
     */
    fun removeBank(bankId: Long, bankType: String) {
        repository.fetchSecondary(buildBankForm(bankId.toString(), bankType, "remove"))
    }

    /**
     * For example, bankId 12, type "X" and action "add" give payment_method_id=12,
     * payment_method_type=X and pref_status=add.
     */
    private fun buildBankForm(bankId: String, bankType: String, action: String): FormBody {
        val builder = FormBody.Builder()
        PaymentProviders.addFormField(builder, "payment_method_id", bankId)
        PaymentProviders.addFormField(builder, "payment_method_type", bankType)
        PaymentProviders.addFormField(builder, "pref_status", action)
        return builder.build()
    }

    /**
     * Removes the VPA with the given id
     */
    fun removeVpa(vpaId: Long) {
        // Goes through fetchGeneric. The repository's generic LiveData is observed by
        // observeVpaRemoval, which refetches options on success.
        repository.fetchGeneric(buildVpaForm(vpaId.toString() + ""))
    }

    private fun buildVpaForm(vpaId: String): FormBody {
        val builder = FormBody.Builder()
        PaymentProviders.addFormField(builder, "vpa_id", vpaId)
        return builder.build()
    }

    /**
     * Removes the wallet with the given id
     */
    fun removeWallet(walletId: Long) {
        // Its result arrives through removeWalletLiveDataProperty, which observeWalletRemoval
        // handles.
        repository.removeWallet(buildWalletForm(walletId.toString() + ""))
    }

    private fun buildWalletForm(walletId: String): FormBody {
        val builder = FormBody.Builder()
        PaymentProviders.addFormField(builder, "wallet_id", walletId)
        return builder.build()
    }

    fun removeCard(cardId: Long) {
        // Long.toInt keeps only the low 32 bits, so ids must fit in an Int to reach the server
        // unchanged.
        repository.fetchCards(buildCardForm(CardDeleteRequest(cardId.toInt())))
    }

    private fun buildCardForm(request: CardDeleteRequest): FormBody {
        val builder = FormBody.Builder()
        // Added directly with FormBody.Builder.add instead of PaymentProviders.addFormField,
        // unlike the other forms.
        builder.add("card_id", request.cardID.toString() + "")
        return builder.build()
    }

    /**
     * The order matters: the consent is stored locally as 1, reported to the server, and only then
     * are options refetched, so the new request reads its headers after the save. The value 1 also
     * stops later successes from raising the pop-up, which requires -1.
     */
    fun onConsentAccepted() {
        PaymentAppsConsentManager.saveConsent(app, 1)
        sendConsent()
        fetchPaymentOptions()
    }

    private fun sendConsent() {
        val builder = FormBody.Builder()
        PaymentProviders.addFormField(builder, "consent", "1")
        // No LiveData from this call is observed, so its outcome never reaches the UI.
        repository.fireAndForget(builder.build())
    }

    /**
     * Stores consent 0, which also suppresses the pop-up, and rebuilds the list from the cached
     * payment-options response without a network call. Wallet balances are not merged back in, and
     * the list becomes null if no response data is cached.
     */
    fun resetPaymentMethodItems() {
        PaymentAppsConsentManager.saveConsent(app, 0)
        paymentMethodItems.setValue(paymentMethodsResult.value?.data?.let { itemBuilder.buildPaymentMethodItems(it) })
    }

    /**
     * Every field comes from paymentMethodRequest; the form differs between pages only by the
     * MANAGE flag.
     */
    private fun buildPaymentRequestForm(): FormBody {
        val builder = FormBody.Builder()
        PaymentProviders.addFormField(builder, "amount", paymentMethodRequest.amount)
        PaymentProviders.addFormField(builder, "city_id", paymentMethodRequest.cityId)
        PaymentProviders.addFormField(builder, "phone", paymentMethodRequest.phone)
        PaymentProviders.addFormField(builder, "subscription_support", paymentMethodRequest.subscriptionSupport)
        PaymentProviders.addFormField(builder, "user_data", paymentMethodRequest.userData)
        PaymentProviders.addFormField(builder, "additional_params", paymentMethodRequest.additionalParams)
        PaymentProviders.addFormField(builder, "online_payments_flag", paymentMethodRequest.onlinePaymentsFlag)
        if (page == PaymentOptionsPageTypes.MANAGE) {
            PaymentProviders.addFormField(builder, "payment_settings_page", "1")
        }
        return builder.build()
    }

    /**
     * On pages other than MANAGE this form has no fields.
     */
    private fun buildPaymentSettingsForm(): FormBody {
        val builder = FormBody.Builder()
        if (page == PaymentOptionsPageTypes.MANAGE) {
            PaymentProviders.addFormField(builder, "payment_settings_page", "1")
        }
        return builder.build()
    }

    /**
     * Observe the 'payment options' api response
     * To get notified on api response changes
     *
     * Callbacks available:
     * 1. `onLoading`   -> show the `Loading` state
     * 2. `onSuccess`   -> update the `paymentMethodItems`
     * 3. `onError`     -> show the `Progress` state
     */
    private fun observePaymentMethods() {
        // Other statuses fall to the empty else branch. On SUCCESS the list is replaced first, so
        // the wallet fetch that follows can merge into it, and then the pop-up check runs. Every
        // success, including refetches after removals, starts a new wallet request.
        paymentMethodItems.addSource(paymentMethodsResult, object : Observer<Resource<ApiResponse2<Sections2>>> {
            override fun onChanged(resource: Resource<ApiResponse2<Sections2>>) {
                when (resource.status) {
                    Resource.Status.LOADING -> showLoaders()
                    Resource.Status.SUCCESS -> {
                        hideProgress()
                        paymentMethodItems.setValue(resource.data?.let { itemBuilder.buildPaymentMethodItems(it) })
                        fetchPaymentSettings()
                        showIntentPopUp()
                    }
                    Resource.Status.ERROR -> showProgressHideLoader()
                    else -> {}
                }
            }
        })
    }

    private fun showIntentPopUp() {
        // The pop-up appears only when the stored consent is -1 and a consent config exists. After
        // onConsentAccepted stores 1 or resetPaymentMethodItems stores 0, it no longer appears.
        // The config's message wins; the string resource is the fallback.
        if (PaymentAppsConsentManager.getConsent(app) == -1
                && PaymentAppsConsentManager.consentConfig != null) {
            val config = PaymentAppsConsentManager.consentConfig
            var msg: String? = config?.popUpMessage
            if (msg == null) {
                msg = app.getResources().getString(R.string.payments_intent_based_apps_pop_up_message)
            }
            intentPopUpMessage.setValue(msg)
        }
    }

    /**
     * Observe the 'wallet balance' api response
     * To get notified on api response changes
     *
     * Callbacks available:
     * 1. `onLoading`   -> override the wallet flag of the `paymentMethodItems` with `true`
     * 2. `onSuccess`   -> update the wallet balances of the `paymentMethodItems`
     * 3. `onError`     -> override the wallet flag of the `paymentMethodItems` with `false`
     */
    private fun observeWallets() {
        // Each branch reads the current list and does nothing if it is null. That happens when the
        // wallet result arrives before any options list exists, so the wallet data is applied only
        // later through activate/deactivate.
        paymentMethodItems.addSource(walletsResult, object : Observer<Resource<ZWalletWrapper.Container?>> {
            override fun onChanged(resource: Resource<ZWalletWrapper.Container?>) {
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        val items = paymentMethodItemsData.getValue()
                        // LOADING marks the wallet items with the flag set to true, and ERROR sets
                        // it to false.
                        if (items != null) paymentMethodItems.setValue(itemBuilder.overrideWalletFlag(items, true))
                    }
                    Resource.Status.SUCCESS -> {
                        val items = paymentMethodItemsData.getValue()
                        // resource.data may be null; mergeWalletBalances receives it as is.
                        if (items != null) paymentMethodItems.setValue(itemBuilder.mergeWalletBalances(items,
                                                                                                    resource.data))
                    }
                    Resource.Status.ERROR -> {
                        val items = paymentMethodItemsData.getValue()
                        if (items != null) paymentMethodItems.setValue(itemBuilder.overrideWalletFlag(items, false))
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Observe the 'remove vpa' api response
     * To get notified on api response changes
     *
     * Callbacks available:
     * 1. `onLoading`   -> show the `Loading` state
     * 2. `onSuccess`   -> hide the `Progress` state and fetch the payment options again
     * 3. `onError`     -> hide the `Progress` state and show an error message
     */
    private fun observeVpaRemoval() {
        // Despite its name, this handles the repository's generic LiveData, which removeVpa feeds
        // through fetchGeneric. Success refetches options without showing a message.
        paymentMethodItems.addSource(removeVpaResult, object : Observer<Resource<GSONGenericResponseObject.GsonGenericResponseContainer?>> {
            override fun onChanged(resource: Resource<GSONGenericResponseObject.GsonGenericResponseContainer?>) {
                when (resource.status) {
                    Resource.Status.LOADING -> showLoaders()
                    Resource.Status.SUCCESS -> {
                        hideProgress()
                        fetchPaymentOptions()
                    }
                    Resource.Status.ERROR -> {
                        hideProgress()
                        messageEvent.value = app.getString(R.string.payments_failed_to_remove_vpa)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Observe the 'remove wallet' api response
     * To get notified on api response changes
     *
     * Callbacks available:
     * 1. `onLoading`   -> show the `Loading` state
     * 2. `onSuccess`   -> hide the `Progress` state and fetch the payment options again
     * 3. `onError`     -> hide the `Progress` state and show an error message
     */
    private fun observeWalletRemoval() {
        // Success triggers a refetch and no message; failure shows the wallet-specific string.
        paymentMethodItems.addSource(removeWalletResult, object : Observer<Resource<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer?>> {
            override fun onChanged(resource: Resource<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer?>) {
                when (resource.status) {
                    Resource.Status.LOADING -> showLoaders()
                    Resource.Status.SUCCESS -> {
                        hideProgress()
                        fetchPaymentOptions()
                    }
                    Resource.Status.ERROR -> {
                        hideProgress()
                        messageEvent.value = app.getString(R.string.payments_failed_to_remove_wallet)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Observe the generic api response
     * To get notified on api response changes
     *
     * Callbacks available:
     * 1. `onLoading`   -> show the `Loading` state
     * 2. `onSuccess`   -> hide the `Progress` state and show the response message
     * 3. `onError`     -> hide the `Progress` state and show an error message
     */
    private fun observeGenericResponse() {
        // Handles the secondary LiveData, which the bank add and remove calls use.
        paymentMethodItems.addSource(genericResult, object : Observer<Resource<GSONGenericResponseObject.GsonGenericResponseContainer?>> {
            override fun onChanged(resource: Resource<GSONGenericResponseObject.GsonGenericResponseContainer?>) {
                when (resource.status) {
                    Resource.Status.LOADING -> showLoaders()
                    Resource.Status.SUCCESS -> {
                        hideProgress()
                        val data = resource.data
                        val responseContainer = data?.responseContainer
                        // A missing container yields the generic error message. The null-safe
                        // check that follows then falls to the else branch with a null message, so
                        // only one message is emitted.
                        if (responseContainer == null) {
                            messageEvent.value = app.getString(R.string.payments_error_message)
                        }
                        // Only a "success" status refetches options. The refetch starts before the
                        // server message is posted, and any other status shows the server message
                        // without refetching.
                        if ("success" == responseContainer?.status) {
                            fetchPaymentOptions()
                            val msg = responseContainer?.message
                            if (msg != null) messageEvent.value = msg
                        } else {
                            val msg = responseContainer?.message
                            if (msg != null) messageEvent.value = msg
                        }
                    }
                    Resource.Status.ERROR -> {
                        hideProgress()
                        messageEvent.value = app.getString(R.string.payments_error_message)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Observe the 'remove card' api response
     * To get notified on api response changes
     *
     *
     * Callbacks available:
     * 1. `onLoading`   -> show the `Loading` state
     * 2. `onSuccess`   -> hide the `Progress` state and show the response message
     * 3. `onError`     -> hide the `Progress` state and show an error message
     */
    private fun observeCardRemoval() {
        // Here return exits only onChanged.
        paymentMethodItems.addSource(removeCardResult, object : Observer<Resource<ApiResponse2<CardResponse?>?>> {
            override fun onChanged(cardResponse: Resource<ApiResponse2<CardResponse?>?>) {
                when (cardResponse.status) {
                    Resource.Status.LOADING -> showLoaders()
                    Resource.Status.SUCCESS -> {
                        hideProgress()
                        // The status is read from the inner CardResponse, not from the Resource.
                        // "failed" shows only the server message, "success" shows it and
                        // refetches, and any other status, including null, falls through to the
                        // card-removal failure string.
                        val data = cardResponse.data?.data
                        val msg = data?.message
                        val status = data?.status
                        if ("failed" == status) {
                            if (msg != null) messageEvent.value = msg
                            return
                        }
                        if ("success" == status) {
                            if (msg != null) messageEvent.value = msg
                            fetchPaymentOptions()
                            return
                        }
                        messageEvent.value = app.getString(R.string.payments_failed_to_remove_card)
                    }
                    Resource.Status.ERROR -> {
                        hideProgress()
                        messageEvent.value = app.getString(R.string.payments_failed_to_remove_card)
                    }
                    else -> {}
                }
            }
        })
    }
}
