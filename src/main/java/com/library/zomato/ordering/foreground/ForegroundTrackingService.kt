/*
 * Keeps a foreground notification alive while entities are tracked, and updates it from MQTT
 * messages. An intent carrying an InitModel enters through onStartCommand. A dismiss action, or
 * shouldStart set to false, unsubscribes that entity. Otherwise the notification is shown and a
 * TTL countdown starts; for "order" entities, VoIP details are fetched, and their credentials and
 * channels build an MQTT subscription for that entity. Incoming messages either rebuild the
 * notification from JSON at a channel path or pass a call-start packet to VoipCallManager. The
 * subscribers map and the isForegroundStarted flag are shared state; the service stops when the
 * map empties, the TTL fires, or a message arrives outside foreground mode.
 */
package com.library.zomato.ordering.foreground

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.text.TextUtils
import com.library.zomato.ordering.crystalrevolution.viewmodel.api.CrystalApi
import com.library.zomato.ordering.voip.VoipCallManager
import com.library.zomato.ordering.voip.VoipConfig
import com.library.zomato.ordering.voip.VoipPOJO
import com.library.zomato.ordering.voip.VoipPeerDetails
import com.library.zomato.ordering.voip.VoipResponse
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.logging.ZLogger
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.mqtt.Credentials
import com.zomato.mqtt.StatefulMessageHandler
import com.zomato.mqtt.Subscription
import com.zomato.mqtt.ZMqttClient
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.ui.android.mqtt.MqttClientHolder
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.Serializable
import java.util.HashMap

class ForegroundTrackingService : Service() {
    /**
     * Guards startForeground so it runs once per foreground period; stopServiceSafely resets it.
     */
    private var isForegroundStarted = false
    /**
     * Holds at most one VoIP request, because fetchData cancels the previous one before replacing
     * it.
     */
    private var activeCall: Call<VoipResponse>? = null
    private val binder = LocalBinder()
    private val foregroundRepository = CrystalApi.createApi()

    /**
     * Keyed by entity id: written in handleResponse and removed in unsubscribe. Its size reaching
     * zero is what makes unsubscribe stop the service.
     */
    private val subscribers: HashMap<String, EntitySubscriber> = HashMap()
    private var mqttClient: ZMqttClient? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Looks the map up by the payload's notification id converted to a string.
     */
    fun isSubscribed(notificationPayload: NotificationPayload): Boolean {
        return subscribers.containsKey(notificationPayload.notificationId.toString())
    }

    override fun onCreate() {
        super.onCreate()
        ZLogger.logInfo(TAG, "onCreate")
        mqttClient = MqttClientHolder.getOrCreateClient(applicationContext)
        ForegroundAnalytics.logServiceCreated()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        ZLogger.logInfo(TAG, "onStartCommand")
        val extras = intent?.extras
        // A missing or differently typed extra gives a null model, so the intent is ignored.
        val model = extras?.getSerializable("KEY_CONFIG") as? InitModel

        model?.let {
            if (intent?.action == "action_dismiss") {
                ForegroundAnalytics.logDismissTapped(it.entityId)
                unsubscribe(it, false)
            } else {
                handleNewPush(it)
            }
        }

        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which resubscribes that entity.
        return Service.START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        ZLogger.logInfo(TAG, "onDestroy")
        ForegroundAnalytics.logServiceDestroyed()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        ZLogger.logInfo(TAG, "onBind")
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        ZLogger.logInfo(TAG, "onUnbind")
        // Returning false means onRebind is never requested for later binds.
        return false
    }

    inner class LocalBinder : Binder() {
        fun getService(): ForegroundTrackingService = this@ForegroundTrackingService
    }

    /**
     * Called on both the subscribe and unsubscribe paths. A service launched with
     * startForegroundService must call startForeground even when the intent only asks to stop, as
     * Android O and later require.
     */
    private fun startForegroundMode(entityId: String) {
        if (!isForegroundStarted) {
            isForegroundStarted = true
            startForeground(
                ForegroundNotificationStore.getLatestNotificationId(),
                ForegroundNotificationStore.buildSummaryNotification(this)
            )
            ForegroundAnalytics.logServiceStarted(entityId)
        }
    }

    /**
     * shouldStart false cancels the notification as dismissed (isDismissed true), whereas the
     * dismiss action in onStartCommand passes false.
     */
    private fun handleNewPush(model: InitModel) {
        ZLogger.logInfo(TAG, "handleNewPush")
        if (model.shouldStart) {
            subscribe(model)
            startForegroundMode(model.entityId)
        } else {
            unsubscribe(model, true)
        }
    }


    private fun subscribe(model: InitModel) {
        ZLogger.logInfo(TAG, "subscribe")
        ForegroundNotificationStore.showNotification(this, model.foregroundTrackingNotification)
        // A single shared timer is restarted on each push, so the latest push's time governs the
        // whole service.
        startCountdown(model.time, model.entityId)
        // Only "order" entities get the VoIP fetch and hence MQTT updates. Other types keep their
        // notification until dismissal or TTL expiry.
        if (model.entityType == "order") {
            fetchData(model.entityId, model)
        }
    }

    private fun fetchData(voipId: String, model: InitModel) {
        ZLogger.logInfo(TAG, "fetchData")
        // A cancelled call still reaches onFailureImpl, which returns early on isCanceled, so
        // replacing a request does not unsubscribe the earlier model.
        activeCall?.cancel()
        activeCall = foregroundRepository.getVoipDetails(voipId)
        activeCall?.enqueue(object : ApiCallback<VoipResponse>() {
            override fun onResponseImpl(call: Call<VoipResponse>?, response: Response<VoipResponse>?) {
                val config = response?.body()?.data
                if (config != null) {
                    ForegroundAnalytics.logVoipApiSuccess(
                        model.entityId,
                        response?.body().toString()
                    )
                    handleResponse(config, model)
                } else {
                    // A body without data goes through the failure path with a null throwable, so
                    // it logs an empty message and drops the entity.
                    onFailureImpl(call, null)
                }
            }

            override fun onFailureImpl(call: Call<VoipResponse>?, t: Throwable?) {
                ZLogger.logInfo(Companion.TAG, "onFailureImpl")
                // Stops here when the failure comes from cancellation by fetchData or
                // stopServiceSafely.
                if (call?.isCanceled == true) return
                ForegroundAnalytics.logVoipApiFailure(
                    model.entityId,
                    t?.message ?: "",
                    call?.request()?.headers()?.toString() ?: "",
                    voipId
                )
                unsubscribe(model, false)
            }
        })
    }

    /**
     * Subscriptions are built only when the credentials have a non-empty username and password.
     * The consumer channel gets a plain subscription, and each named channel gets one that resumes
     * 60 seconds back: at a current time of 1000 s, lastTime is 940.
     */
    private fun handleResponse(config: VoipConfig, model: InitModel) {
        ZLogger.logInfo(TAG, "handleResponse")
        val subscriptions: ArrayList<Subscription> =
            ArrayList()
        config.mqttCredentials
            ?.takeIf {
                !TextUtils.isEmpty(it.username) && !TextUtils.isEmpty(
                    it.password
                )
            }
            ?.run {
                config.voipConsumerChannel
                    ?.let {
                        subscriptions += Subscription(it, 0)
                    }
                // The list grows across channels. diffSubscribe runs once per channel that has a
                // path, each time with the whole list so far, and each call overwrites the
                // entity's map entry with a new subscriber.
                model.channels?.forEach { channel ->
                    channel.name?.let {
                        // Resume from one minute back
                        val lastTime =
                            System.currentTimeMillis() / 1000 - 60
                        subscriptions += Subscription(it, 0, lastTime)
                        if (!TextUtils.isEmpty(channel.path)) {
                            val subscriber =
                                EntitySubscriber(
                                    model.entityId,
                                    createMessageListener(config, channel.path!!)
                                )
                            mqttClient?.diffSubscribe(
                                subscriptions,
                                subscriber,
                                Credentials(username!!, password!!, keepAlive)
                            )
                            subscribers[model.entityId] = subscriber
                        }
                    }
                }
            }
        // The list is empty when credentials are unusable or there is neither a consumer channel
        // nor a named channel; the entity is then dropped, which can stop the service.
        if (subscriptions.isEmpty()) unsubscribe(model, false)
    }

    private fun createMessageListener(
        config: VoipConfig,
        path: String
    ): EntitySubscriber.MessageListener {
        return object : EntitySubscriber.MessageListener {
            override fun onMessageReceived(entityId: String, topic: String?, message: String?) {
                // Stopping does not return, so the message below is still processed.
                if (!isForegroundStarted) {
                    stopServiceSafely(entityId, "not_foreground")
                }
                when {
                    // A null topic also lands in this notification branch; only "voip_call"
                    // reaches the call branch.
                    topic != "voip_call" -> {
                        message?.let {
                            try {
                                var jsonObject = JSONObject(message)
                                // Walk the dot-separated path down to the notification payload
                                for (key in path.split(".")) {
                                    // A missing key throws JSONException, which is caught below.
                                    // For example, path "data.notification" descends two levels
                                    // before parsing.
                                    jsonObject = jsonObject.getJSONObject(key)
                                }
                                val data = ResponseParser.getGson3().fromJson(
                                    jsonObject.toString(),
                                    NotificationData::class.java
                                )
                                data?.let {
                                    // A message lacking either title or subtitle is ignored, and
                                    // the current notification stays.
                                    if (!TextUtils.isEmpty(data.titleKey) && !TextUtils.isEmpty(
                                            data.subtitleKey
                                        )
                                    ) {
                                        val foregroundTrackingNotification =
                                            ForegroundTrackingNotification(
                                                entityId,
                                                data.titleKey!!,
                                                data.subtitleKey!!
                                            )
                                        foregroundTrackingNotification.deeplink =
                                            data.deeplinkKey
                                        foregroundTrackingNotification.thumbImageUrl =
                                            data.thumbImageUrlKey
                                        foregroundTrackingNotification.imageUrl =
                                            data.imageUrlKey
                                        ForegroundNotificationStore.showNotification(
                                            this@ForegroundTrackingService,
                                            foregroundTrackingNotification
                                        )
                                        // This InitModel carries only the entity id and the new
                                        // notification, which are the fields unsubscribe reads,
                                        // and it passes isDismissed true.
                                        if (data.shouldStop == 1) {
                                            unsubscribe(
                                                InitModel(
                                                    entityId, "",
                                                    false, 0, arrayListOf(),
                                                    foregroundTrackingNotification
                                                ), true
                                            )
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                // Only JSON errors are caught and logged; the subscription stays
                                // active.
                                ZCrashLogger.logException(e)
                            }
                        }
                    }
                    else ->
                        message?.let {
                            try {
                                val pojo = ResponseParser.getGson3()
                                    .fromJson(message, VoipPOJO::class.java)
                                if (pojo != null) {
                                    val number = pojo.number
                                    val packet = pojo.packet
                                    // A packet that is not a JSON object throws here and is logged
                                    // by the catch below.
                                    val packetJson = JSONObject(packet)
                                    // A call is handled only when the packet's number equals the
                                    // rider channel and the packet contains usermsg.init_call.
                                    if (config.voipRiderChannel.equals(number) && packetJson.has(
                                            "usermsg"
                                        ) && packetJson.getJSONObject(
                                            "usermsg"
                                        ).has("init_call")
                                    ) {
                                        val userMsg =
                                            packetJson.getJSONObject("usermsg")
                                        if (config.voipRiderChannel != null) {
                                            // getString throws when peer_name or peer_image is
                                            // absent, and the catch below logs that.
                                            val peerDisplayName =
                                                userMsg.getString("peer_name")
                                            val peerImageUrl =
                                                userMsg.getString("peer_image")
                                            val peerDetails =
                                                VoipPeerDetails(
                                                    peerDisplayName,
                                                    peerImageUrl,
                                                    config.voipRiderChannel!!
                                                )
                                            VoipCallManager.getInstance()
                                                .handleMqttPushMessage(
                                                    this@ForegroundTrackingService,
                                                    config,
                                                    peerDetails,
                                                    pojo
                                                )
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                ZCrashLogger.logException(e)
                            }
                        }
                }
            }
        }
    }

    /**
     * When the service was started only to stop, it first enters foreground mode. It then removes
     * the MQTT subscriber, cancels that entity's notification and stops once no subscribers
     * remain.
     */
    private fun unsubscribe(model: InitModel, isDismissed: Boolean) {
        ZLogger.logInfo(TAG, "unsubscribe")
        if (!isForegroundStarted) {
            ForegroundNotificationStore.showNotification(
                this@ForegroundTrackingService,
                model.foregroundTrackingNotification
            )
            startForegroundMode(model.entityId)
        }
        subscribers[model.entityId]?.let { mqttClient?.unsubscribe(it) }
        subscribers.remove(model.entityId)

        // isDismissed is passed through to the notification store along with the entity id.
        ForegroundNotificationStore.cancelNotificationById(
            this,
            model.entityId,
            isDismissed
        )
        // Stopping cancels the shared timer and any pending VoIP request, not only this entity's.
        if (subscribers.size == 0) {
            stopServiceSafely(model.entityId, "no_mqtt_subscribers")
        }
    }

    /**
     * Tears everything down: cancels the pending call, unsubscribes each remaining subscriber,
     * cancels the timer, removes the foreground notification, clears the flag and calls stopSelf.
     */
    private fun stopServiceSafely(entityId: String, reason: String) {
        ZLogger.logInfo(TAG, "stopServiceSafely")
        ForegroundAnalytics.logServiceStopped(entityId, reason)
        activeCall?.cancel()
        mqttClient?.let {
            subscribers.forEach {
                ZLogger.logInfo(TAG, "unsubscribe:${it.key}-${it.value}")
                mqttClient?.unsubscribe(it.value)
            }
        }
        countDownTimer?.cancel()
        // Passing true also removes the notification that was given to startForeground.
        stopForeground(true)
        isForegroundStarted = false
        stopSelf()
    }

    private fun startCountdown(
        timeMillisInFuture: Long,
        entityId: String
    ) {
        ZLogger.logInfo(TAG, "prepareCountdownTimer")
        countDownTimer?.cancel()
        // Ticks every 30 s for logging only. A time of 120000 ms logs roughly 120, 90, 60 and 30
        // seconds remaining before onFinish stops the service.
        countDownTimer = object :
            CountDownTimer(timeMillisInFuture, 30000L) {
            override fun onFinish() {
                ZLogger.logInfo(TAG, "onFinish")
                ForegroundAnalytics.logTtlExpired(entityId, timeMillisInFuture.toString())
                stopServiceSafely(entityId, "ttl_expired")
            }

            override fun onTick(millisUntilFinished: Long) {
                ZLogger.logInfo(TAG, "onTick:" + millisUntilFinished / 1000)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Adapts the MQTT handler callback to MessageListener, tagging each message with the entity id
     * it was created for.
     */
    class EntitySubscriber(
        private val entityId: String,
        private val listener: MessageListener?
    ) :
        StatefulMessageHandler {

        override fun onMessage(topic: String, message: String) {
            listener?.onMessageReceived(entityId, topic, message)
        }

        /**
         * Always reports active.
         */
        override fun isActive(): Boolean {
            return true
        }

        interface MessageListener {
            fun onMessageReceived(
                entityId: String,
                mqttMessageType: String?,
                message: String?
            )
        }
    }

    /**
     * Serializable so it can travel as the "KEY_CONFIG" extra. time is the countdown length in
     * milliseconds, and channels supply topic names plus JSON paths.
     */
    data class InitModel(
        val entityId: String,
        val entityType: String,
        val shouldStart: Boolean,
        val time: Long,
        val channels: ArrayList<Channel>?,
        val foregroundTrackingNotification: ForegroundTrackingNotification
    ) : Serializable

    companion object {
        private val TAG = ForegroundTrackingService::class.java.simpleName
        fun createIntent(
            context: Context,
            initModel: InitModel
        ): Intent {
            val intent = Intent(context, ForegroundTrackingService::class.java)
            intent.putExtra("KEY_CONFIG", initModel)
            return intent
        }

        fun startAndBind(
            context: Context,
            initModel: InitModel,
            serviceConnection: ServiceConnection
        ): Boolean {
            val serviceIntent = createIntent(context, initModel)
            // From Android O, starting a service from the background requires
            // startForegroundService, after which the service must call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
            // With flags 0, binding does not create the service; it relies on the start call
            // above. The result reports whether binding succeeded.
            return context.bindService(serviceIntent, serviceConnection, 0)
        }
    }
}
