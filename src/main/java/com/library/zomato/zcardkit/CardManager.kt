/*
 * Launches the card kit's rename screen, add-card screen and recache fragment, and passes each a
 * Bundle holding the service type and a request model serialized to JSON. Outcomes come back
 * through static MutableLiveData holders in the companion object. Each public entry point first
 * replaces the matching holder with a fresh instance and attaches a forever observer that maps
 * posted codes to callback methods; only then does it start the screen. Because every CardManager
 * instance shares these holders, only the most recently started flow of each kind receives events.
 * Result observers detach on a completed outcome or a null value, while analytics observers detach
 * only on a null value.
 */
package com.library.zomato.zcardkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.library.zomato.zcardkit.callbacks.CardCallbacks
import com.library.zomato.zcardkit.callbacks.analytics.CardAddAnalyticsListener
import com.library.zomato.zcardkit.callbacks.analytics.EditCardAnalyticsListener
import com.library.zomato.zcardkit.callbacks.analytics.RecacheAnalyticsListener
import com.library.zomato.zcardkit.json.GsonHelper
import com.library.zomato.zcardkit.models.CardAddModel
import com.library.zomato.zcardkit.models.CardEditModel
import com.library.zomato.zcardkit.models.CardRecacheModel
import payments.zomato.paymentkit.cards.request.ZomatoCard
import com.library.zomato.zcardkit.models.ZomatoTransaction
import com.library.zomato.zcardkit.models.events.CardAddLiveDataModel
import com.library.zomato.zcardkit.models.events.CardAnalyticsLiveDataModel
import com.library.zomato.zcardkit.models.events.GenericLiveDataModel
import com.library.zomato.zcardkit.views.activities.ZomatoAddCardActivity
import com.library.zomato.zcardkit.views.activities.ZomatoRenameCardActivity
import com.library.zomato.zcardkit.views.fragments.RecacheFragment

/**
 * Handles the presentation and manipulation of cards for a payment service.
 *
 * Starts the card kit screens from the host app and forwards their results,
 * analytics events and transaction information through the given callbacks.
 *
 * @param mServiceType payment service type
 */

class CardManager(private val mServiceType: String) {
    /**
     * Each holder stays null until its observe method first runs, so a getter called earlier
     * returns null. Each observe call overwrites the field, so a reference taken from a getter
     * before a new flow starts still points at the old holder.
     */
    companion object {
        private var editCardResult: MutableLiveData<GenericLiveDataModel>? = null
        private var recacheResult: MutableLiveData<GenericLiveDataModel>? = null
        private var addCardResult: MutableLiveData<CardAddLiveDataModel>? = null
        private var editCardAnalytics: MutableLiveData<CardAnalyticsLiveDataModel>? = null
        private var recacheAnalytics: MutableLiveData<CardAnalyticsLiveDataModel>? = null
        private var addCardAnalytics: MutableLiveData<CardAnalyticsLiveDataModel>? = null

        @JvmStatic fun getEditCardLiveData(): MutableLiveData<GenericLiveDataModel>? {
            return editCardResult
        }

        @JvmStatic fun getRecacheLiveData(): MutableLiveData<GenericLiveDataModel>? {
            return recacheResult
        }

        @JvmStatic fun getAddCardLiveData(): MutableLiveData<CardAddLiveDataModel>? {
            return addCardResult
        }

        @JvmStatic fun getEditCardAnalyticsLiveData(): MutableLiveData<CardAnalyticsLiveDataModel>? {
            return editCardAnalytics
        }

        @JvmStatic fun getRecacheAnalyticsLiveData(): MutableLiveData<CardAnalyticsLiveDataModel>? {
            return recacheAnalytics
        }

        @JvmStatic fun getAddCardAnalyticsLiveData(): MutableLiveData<CardAnalyticsLiveDataModel>? {
            return addCardAnalytics
        }
        /**
         * Builds a new manager on every call instead of reusing one. Since the LiveData holders
         * are static, separate instances still share them.
         */
        fun getInstance(serviceType: String): CardManager {
            return CardManager(serviceType)
        }

    }


    /**
     * Edit the user defined name of a card
     *
     * @param context Activity context used to start the rename screen
     * @param cardEditModel Data model required for Card Edit
     * @param editCardListener Listener responsible for listening events While updating Card
     */
    fun editCard(
        context: Context,
        cardEditModel: CardEditModel,
        editCardListener: CardCallbacks.SuccessFailureCallback
    ) {
        // The observer is registered before the screen starts so that a result posted from it
        // finds a listener. It is registered even when serialization below yields null and nothing
        // is launched.
        observeEditCardResult(editCardListener)
        val bundle = Bundle()
        // Nothing is launched if GsonHelper returns null. Otherwise the request travels as a JSON
        // string under edit_card_request, next to service_type, in a fresh Bundle.
        GsonHelper.toJson(cardEditModel,CardEditModel::class.java)?.let {
            bundle.putString("edit_card_request", it)
            bundle.putString("service_type", mServiceType)
            startActivityWithBundle(context,bundle,ZomatoRenameCardActivity::class.java)
        }


    }



    /**
     * Edit the user defined name of a card
     *
     * @param context Activity context used to start the rename screen
     * @param cardEditModel Data model required for Card Edit
     * @param editCardAnalyticsListener Listener managing the events when card edit process begins and ends
     */
    fun editCardWithAnalytics(
        context: Context,
        cardEditModel: CardEditModel,
        editCardListener: CardCallbacks.SuccessFailureCallback,
        editCardAnalyticsListener: EditCardAnalyticsListener
    ) {
        // The analytics observer is attached before editCard so that events posted once the screen
        // opens are reported. From then on each observer follows its own removal rule.
        observeEditCardAnalytics(editCardAnalyticsListener)
        editCard(context, cardEditModel,editCardListener)

    }

    private fun observeEditCardResult(callback: CardCallbacks.SuccessFailureCallback){
        // Replacing the holder means hasObservers is always false at this point, so the check
        // never skips registration. The previous holder keeps whatever observer it had.
        editCardResult = MutableLiveData()
        if (editCardResult?.hasObservers() == false)
            // observeForever is not bound to any lifecycle, so this observer stays active until
            // removeObserverSafely detaches it.
            editCardResult?.observeForever(object : Observer<GenericLiveDataModel> {
                override fun onChanged(t: GenericLiveDataModel?) {
                    t.let { genericModel ->
                        if (genericModel != null) {
                            // A success is terminal: the callback fires once and the observer
                            // detaches. A failure leaves it attached, so a later result in the
                            // same flow still reaches the callback. A null value detaches it
                            // without calling back.
                            if (genericModel.success){
                                callback.onSuccess(genericModel.message)
                                removeObserverSafely(editCardResult, this)
                            }else{
                                callback.onFailure(genericModel.message)
                            }
                        }
                        else
                            removeObserverSafely(editCardResult, this)

                    }
                }

            })
    }

    private fun observeEditCardAnalytics(listener : EditCardAnalyticsListener){
        editCardAnalytics = MutableLiveData()
        if (!editCardAnalytics!!.hasObservers())
            editCardAnalytics?.observeForever(object : Observer<CardAnalyticsLiveDataModel> {
                override fun onChanged(t: CardAnalyticsLiveDataModel?) {
                    t.let {
                        // Codes other than 100 and 200 are ignored. The observer outlives the
                        // finish event and is detached only when a null value is posted.
                        if (t != null) {
                            // 100: edit started, 200: edit finished
                            when(t.requestCode){
                                100 ->{
                                    listener.onEditStarted()
                                }
                                200 ->{
                                    listener.onEditFinished()
                                }
                            }
                        }else{
                            removeObserverSafely(editCardAnalytics, this)
                        }
                    }
                }

            })
    }


    /**
     * Recache the card
     * Adds the Recache fragment to the given container.
     * @param activity AppCompatActivity
     * @param containerId Container View id for the fragment
     * @param cardRecacheModel Data Model for recaching cards
     * @param recacheListener Listener managing the events whenever recache is completed
     *
     */
    fun recache(activity: AppCompatActivity,
                containerId: Int,
                cardRecacheModel: CardRecacheModel,
                bundle: Bundle,
                recacheListener: CardCallbacks.ToggleCallback
    ) {
        observeRecacheResult(recacheListener)
        // service_type is written into the caller's own bundle before serialization, so the bundle
        // changes even if serialization fails and no fragment is added.
        bundle.putString("service_type", mServiceType)
        GsonHelper.toJson(cardRecacheModel,CardRecacheModel::class.java)?.let {
            bundle.putString("recache_card_model", it)
            // The fragment is added to containerId under the tag "5000". commit only schedules the
            // transaction, so the fragment is not attached yet when this method returns, and
            // committing after the activity has saved its state throws IllegalStateException.
            activity.supportFragmentManager.beginTransaction()
            .add(containerId, RecacheFragment.newInstance(bundle),
                5000.toString()
            ).commit()
        }


    }


    /**
     * Recache the card
     * Adds the Recache fragment to the given container.
     * @param activity AppCompatActivity
     * @param containerId Container View id for the fragment
     * @param cardRecacheModel Data Model for recaching cards
     * @param recacheListener Listener managing the events whenever recache is completed
     * @param analyticsListener Listener managing the events when the caching process begins and ends
     */
    fun recacheWithAnalytics(activity: AppCompatActivity,
                containerId: Int,
                cardRecacheModel: CardRecacheModel,
                bundle: Bundle,
                recacheListener: CardCallbacks.ToggleCallback,
                analyticsListener: RecacheAnalyticsListener
    ) {
        // The analytics observer is attached before recache runs so that the started event is not
        // missed.
        observeRecacheAnalytics(analyticsListener)
        recache(activity, containerId, cardRecacheModel,bundle, recacheListener)

    }


    private fun observeRecacheResult(callback: CardCallbacks.ToggleCallback){
        recacheResult = MutableLiveData()
        if (recacheResult?.hasObservers() == false)
            recacheResult?.observeForever(object : Observer<GenericLiveDataModel> {
                override fun onChanged(t: GenericLiveDataModel?) {
                    t.let { genericModel ->
                        if (genericModel != null) {
                            // Success calls onToggle(true) and detaches. A failure passes only the
                            // message to onMessage and keeps the observer, so onToggle is never
                            // called with false here.
                            if (genericModel.success){
                                callback.onToggle(true)
                                removeObserverSafely(recacheResult, this)
                            }else{
                                callback.onMessage(genericModel.message)
                            }
                        }
                        else
                            removeObserverSafely(recacheResult, this)

                    }
                }

            })
    }

    private fun observeRecacheAnalytics(listener : RecacheAnalyticsListener){
        recacheAnalytics = MutableLiveData()
        if (recacheAnalytics?.hasObservers() == false)
            recacheAnalytics?.observeForever(object : Observer<CardAnalyticsLiveDataModel> {
                override fun onChanged(t: CardAnalyticsLiveDataModel?) {
                    t.let {
                        // Codes other than 300, 400 and 500 are ignored. Neither a failure nor a
                        // finish detaches this observer; only a null value does.
                        if (t != null){
                            // 300: started, 400: failed, 500: finished
                            when(t.requestCode){
                                300 ->{
                                    listener.onRecacheStarted()
                                }
                                400 ->{
                                    listener.onRecacheFailed()
                                }
                                500 ->{
                                    listener.onRecacheFinished()
                                }
                            }

                        }else{
                            removeObserverSafely(recacheAnalytics,this)
                        }
                    }
                }

            })
    }


    /**
     * Add a new card
     *
     * @param context Activity context used to start the add card screen
     * @param addCardModel Data model required for Card Add
     * @param addCardListener Listener responsible for listening events While newly adding Card
     */
    fun addCard(
        context: Context,
        addCardModel: CardAddModel,
        bundle: Bundle,
        addCardListener: CardCallbacks.CardActionCallback
    ) {
        observeAddCardResult(addCardListener)
        // As in recache, the caller's bundle gains service_type and add_card_model and then
        // becomes the intent extras.
        bundle.putString("service_type", mServiceType)
        GsonHelper.toJson(addCardModel,CardAddModel::class.java)?.let {
            bundle.putString("add_card_model", it)
            startActivityWithBundle(context, bundle, ZomatoAddCardActivity::class.java)
        }



    }

    /**
     * Add a new card and report analytics events
     *
     * @param context Activity context used to start the add card screen
     * @param addCardModel Data model required for Card Add
     * @param cardAddAnalyticsListener Listener managing the events when the card is currently being added
     */
    fun addCardWithAnalytics(
        context: Context,
        addCardModel: CardAddModel,
        bundle: Bundle,
        addCardListener: CardCallbacks.CardActionCallback,
        cardAddAnalyticsListener: CardAddAnalyticsListener
    ) {
        observeAddCardAnalytics(cardAddAnalyticsListener)
        addCard(context, addCardModel, bundle,addCardListener)

    }

    private fun observeAddCardResult(callback: CardCallbacks.CardActionCallback){
        addCardResult = MutableLiveData()
        if (addCardResult?.hasObservers() == false)
            addCardResult?.observeForever(object : Observer<CardAddLiveDataModel> {
                override fun onChanged(t: CardAddLiveDataModel?) {
                    t.let {
                        if (t != null){
                            val resultObj = t.any
                            // Each code acts only when the payload has the expected type. For
                            // example, responseCode 200 carrying a String matches no inner branch,
                            // so nothing is called and the observer stays attached.
                            when(t.responseCode){
                                200 ->{
                                    if (resultObj is ZomatoCard){
                                        // 200 passes the card's cardId together with the card to
                                        // onCardResult, 210 passes the card to onCardUpdate, and
                                        // 300 passes the transaction to onTransactionResult. All
                                        // three end the flow and detach the observer.
                                        callback.onCardResult(resultObj.cardId,resultObj)
                                        removeObserverSafely(addCardResult,this)
                                    }

                                }
                                210 ->{
                                    if (resultObj is ZomatoCard){
                                        callback.onCardUpdate(resultObj)
                                        removeObserverSafely(addCardResult,this)
                                    }

                                }
                                // 400 and 410 carry a String and leave the observer attached, so
                                // further events from the same flow are still delivered. Unlisted
                                // codes are ignored.
                                400 ->{
                                    if (resultObj is String){
                                        callback.onFailure(resultObj)
                                    }
                                }
                                300 ->{
                                    if (resultObj is ZomatoTransaction){
                                        callback.onTransactionResult(resultObj)
                                        removeObserverSafely(addCardResult,this)
                                    }

                                }
                                410 ->{
                                    if (resultObj is String){
                                        callback.onMessage(resultObj)
                                    }
                                }
                            }

                        }else
                            removeObserverSafely(addCardResult,this)
                    }
                }

            })
    }

    private fun observeAddCardAnalytics(listener : CardAddAnalyticsListener){
        addCardAnalytics = MutableLiveData()
        if (!addCardAnalytics!!.hasObservers())
            addCardAnalytics?.observeForever(object : Observer<CardAnalyticsLiveDataModel> {
                override fun onChanged(t: CardAnalyticsLiveDataModel?) {
                    t.let {
                        // Codes are matched exactly and any other value is ignored. Even 1400 does
                        // not detach this observer; only a null value does.
                        if (t != null){
                            // Event codes posted by the add card flow
                            when(t.requestCode){
                                600 ->{
                                    listener.onAddCardOpened()
                                }
                                700 ->{
                                    listener.onCardNumberEntered()
                                }
                                800 ->{
                                    listener.onCardTypeDetected()
                                }
                                900->{
                                    listener.onCardValidated()
                                }
                                1000->{
                                    listener.onCardSaved()
                                }
                                1100 ->{
                                    listener.onCardSaveFailed()
                                }
                                1200 ->{
                                    listener.onCardTokenized()
                                }
                                1300 ->{
                                    listener.onCardDetailsSubmitted()
                                }
                                1400 ->{
                                    listener.onCardAddCompleted()
                                }
                                // 1500 forwards the message only when it is non-null and
                                // non-empty; null or "" is dropped silently.
                                1500 ->{
                                    val message = t.message
                                    if (message != null && message!= ""){
                                        listener.onAddCardMessage(message)
                                    }
                                }
                            }

                        }else{
                            removeObserverSafely(addCardAnalytics,this)
                        }
                    }
                }

            })
    }

    private fun <T> startActivityWithBundle(context: Context, bundle: Bundle, activityClass: Class<T>){
        // Only an Activity context leads to a launch. Any other Context, such as an application
        // context, leaves activity null, and the screen is then skipped silently with no callback,
        // even though the result observer is already registered.
        val activity: Activity? = when (val target: Any = context){
            is Activity -> target
            is Fragment -> target.activity
            else -> null
        }
        if (activity != null){
            val intent = Intent(activity,activityClass)
            // putExtras copies the bundle's entries into the intent's own extras, so later changes
            // to the bundle's top-level entries do not affect this launch.
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

    }
    private fun <T> removeObserverSafely(data : LiveData<T>? , observer: Observer<in T>){
        // This is called from inside onChanged, and LiveData allows an observer to be removed
        // while it is being dispatched. The null check covers holders not yet created, and
        // hasObservers skips holders with nothing attached.
        if (data != null && data.hasObservers()){
            data.removeObserver(observer)
        }
    }


}
