/*
 * Runs payment network calls through PaymentsGlobalStore.globalService and publishes each result
 * as a Resource on its own LiveData. Each private MutableLiveData is exposed only through a
 * read-only LiveData view, so observers cannot write state. Most methods follow the same path: set
 * loading, enqueue the call, then set success with the body or set error. A non-2xx status or a
 * null body is sent to onFailure, so it ends the same way as a transport failure. fireAndForget is
 * the exception: it publishes nothing.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.ApiCallback
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.paymentmethodsv2.sections.Sections2
import payments.zomato.paymentkit.wallets.ZWalletWrapper
import retrofit2.Call
import retrofit2.Response

/**
 * The class has no supertype, so nothing here ties its lifetime to a screen. Calls it enqueues are
 * never cancelled by this class.
 */
class PaymentMethodsViewModel {

    /**
     * Each call moves this value through loading and then to success or error. The value is never
     * reset, so the last result stays until the next fetch. If two fetches overlap, whichever
     * callback arrives last decides the final value.
     */
    private val paymentOptionsMutable: MutableLiveData<Resource<ApiResponse2<Sections2>>> =
        MutableLiveData()
    val paymentOptions: LiveData<Resource<ApiResponse2<Sections2>>> = paymentOptionsMutable

    private val walletMutable: MutableLiveData<Resource<ZWalletWrapper.Container>> =
        MutableLiveData()
    val wallet: LiveData<Resource<ZWalletWrapper.Container>> = walletMutable

    /**
     * generic and secondary carry the same response type but are separate LiveData. Observers can
     * therefore tell a fetchGeneric result from a fetchSecondary result.
     */
    private val genericMutable: MutableLiveData<Resource<GSONGenericResponseObject.GsonGenericResponseContainer>> =
        MutableLiveData()
    val generic: LiveData<Resource<GSONGenericResponseObject.GsonGenericResponseContainer>> =
        genericMutable

    private val removeWalletMutable: MutableLiveData<Resource<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>> =
        MutableLiveData()
    val removeWalletLiveDataProperty: LiveData<Resource<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>> =
        removeWalletMutable

    private val secondaryMutable: MutableLiveData<Resource<GSONGenericResponseObject.GsonGenericResponseContainer>> =
        MutableLiveData()
    val secondary: LiveData<Resource<GSONGenericResponseObject.GsonGenericResponseContainer>> =
        secondaryMutable

    private val cardsMutable: MutableLiveData<Resource<ApiResponse2<CardResponse>>> =
        MutableLiveData()
    val cards: LiveData<Resource<ApiResponse2<CardResponse>>> = cardsMutable

    /**
     * Must be called on the main thread, because assigning LiveData.value off the main thread
     * throws. headerMap is passed unchanged to getPaymentMethodsV3 along with the form body.
     */
    fun fetchPaymentOptions(
        request: FormBody,
        headerMap: Map<String, String>
    ) {
        // Loading is set before the call is enqueued, and the result arrives asynchronously.
        // Observers therefore always see loading before success or error.
        paymentOptionsMutable.value = Resource.loading()
        PaymentsGlobalStore
            .globalService
            .getPaymentMethodsV3(request, headerMap)
            .enqueue(object : ApiCallback<ApiResponse2<Sections2>>() {
                override fun onResponse(call: Call<ApiResponse2<Sections2>>, response: Response<ApiResponse2<Sections2>>) {
                    // Both checks must pass for success. For example, a 404, or a 200 whose body()
                    // is null, falls to the else branch and ends as error.
                    if (response.isSuccessful && response.body() != null)
                        // The body was just checked as non-null, so let always yields a success
                        // Resource here.
                        paymentOptionsMutable.value = response.body()?.let {
                            Resource.success(it)
                        }
                    else
                        onFailure(call, null)
                }

                override fun onFailure(call: Call<ApiResponse2<Sections2>>?, t: Throwable?) {
                    paymentOptionsMutable.value = Resource.error()
                }
            })
    }

    /**
     * Uses the same loading, success and error flow as fetchPaymentOptions, but calls
     * getAllWallets and publishes to wallet.
     */
    fun fetchWallet(
        request: FormBody
    ) {
        walletMutable.value = Resource.loading()
        PaymentsGlobalStore
            .globalService
            .getAllWallets(request)
            .enqueue(object : ApiCallback<ZWalletWrapper.Container>() {
                override fun onResponse(call: Call<ZWalletWrapper.Container>, response: Response<ZWalletWrapper.Container>) {
                    if (response.isSuccessful && response.body() != null)
                        walletMutable.value =
                            response.body()?.let { Resource.success(it) }
                    else
                        onFailure(call, null)
                }

                override fun onFailure(call: Call<ZWalletWrapper.Container>?, t: Throwable?) {
                    walletMutable.value = Resource.error()
                }
            })
    }

    /**
     * Publishes the result of removeUserVpa to generic.
     */
    fun fetchGeneric(
        request: FormBody
    ) {
        genericMutable.value = Resource.loading()
        PaymentsGlobalStore
            .globalService
            .removeUserVpa(request)
            .enqueue(object : ApiCallback<GSONGenericResponseObject.GsonGenericResponseContainer>() {
                override fun onResponse(
                    call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
                    response: Response<GSONGenericResponseObject.GsonGenericResponseContainer>
                ) {
                    // The assignment sits inside let. A null body would leave the value at
                    // loading, but the check above already rules that out.
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            genericMutable.value = Resource.success(it)
                        }
                    } else
                        onFailure(call, null)
                }

                override fun onFailure(
                    call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
                    t: Throwable?
                ) {
                    genericMutable.value = Resource.error()
                }
            })
    }

    /**
     * Publishes the result of removeWallet to removeWalletLiveDataProperty. It sets loading first,
     * like the other fetches.
     */
    fun removeWallet(
        request: FormBody
    ) {
        removeWalletMutable.value = Resource.loading()
        PaymentsGlobalStore
            .globalService
            .removeWallet(request)
            .enqueue(object :
                ApiCallback<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>() {
                override fun onResponse(
                    call: Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>,
                    response: Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            removeWalletMutable.value = Resource.success(it)
                        }
                    } else
                        onFailure(call, null)
                }

                override fun onFailure(
                    call: Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>,
                    t: Throwable?
                ) {
                    removeWalletMutable.value = Resource.error()
                }

            })
    }

    /**
     * Publishes the result of overridePaymentPreference to secondary, not generic, even though the
     * two share a response type.
     */
    fun fetchSecondary(
        request: FormBody
    ) {
        secondaryMutable.value = Resource.loading()
        PaymentsGlobalStore
            .globalService
            .overridePaymentPreference(request)
            .enqueue(object : ApiCallback<GSONGenericResponseObject.GsonGenericResponseContainer>() {
                override fun onResponse(
                    call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
                    response: Response<GSONGenericResponseObject.GsonGenericResponseContainer>
                ) {
                    if (response.isSuccessful && response.body() != null)
                        response.body()?.let {
                            secondaryMutable.value = Resource.success(it)
                        }
                    else
                        onFailure(call, null)
                }

                override fun onFailure(
                    call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
                    t: Throwable?
                ) {
                    secondaryMutable.value = Resource.error()
                }
            })
    }

    // Sends the request without publishing any state for its result.
    fun fireAndForget(
        request: FormBody
    ) {
        // No loading state is set, and both the response and any failure are dropped. Callers get
        // no signal either way.
        PaymentsGlobalStore
            .globalService
            .updateAppInfoConsent(request)
            .enqueue(NoOpCallback())
    }

    /**
     * Publishes the result of removeCard to cards. The success value wraps CardResponse in
     * ApiResponse2.
     */
    fun fetchCards(
        request: FormBody
    ) {
        cardsMutable.value = Resource.loading()
        PaymentsGlobalStore
            .globalService
            .removeCard(request)
            .enqueue(object : ApiCallback<ApiResponse2<CardResponse>>() {
                override fun onResponse(
                    call: Call<ApiResponse2<CardResponse>>,
                    response: Response<ApiResponse2<CardResponse>>
                ) {
                    if (response.isSuccessful && response.body() != null)
                        response.body()?.let {
                            cardsMutable.value = Resource.success(it)
                        }
                    else
                        onFailure(call, null)
                }

                override fun onFailure(call: Call<ApiResponse2<CardResponse>>?, t: Throwable?) {
                    cardsMutable.value = Resource.error()
                }
            })
    }

    /**
     * Both callbacks are empty, so the outcome is discarded. Because the class is nested rather
     * than inner, it holds no reference to the view model.
     */
    class NoOpCallback : ApiCallback<Unit>() {

        override fun onResponse(call: Call<Unit>, response: Response<Unit>) {}

        override fun onFailure(call: Call<Unit>?, t: Throwable?) {}
    }
}
