/*
 * Wraps a Paho Android MQTT client behind one FIFO queue of subscribe, publish and unsubscribe
 * requests, and sends only the batch at the head of the queue at any time. Public calls reach
 * dispatchRequest, which trims subscribe requests against the registry and the queue and appends
 * them. processQueue then either starts a connect or sends the head batch. The Paho action
 * callbacks remove finished requests or requeue failed ones, then call processQueue again. Request
 * status (QUEUED, PROCESSING, INVALIDATED) is the state these queue walkers share, while confirmed
 * subscriptions live in TopicSubscriptionRegistry and are requeued when the connection is lost.
 */
package com.zomato.mqtt

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue
import javax.net.ssl.SSLContext
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.android.service.MqttTraceHandler
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject

/**
 * Registers itself as a process lifecycle observer during construction. createConnectOptions reads
 * connectOptions, so subscribe or diffSubscribe must run before the first connect attempt.
 */
class ZMqttClient(context: Context, private val config: ClientConfig, private val listener: MqttEventListener? = null) :
    LifecycleObserver {

    /**
     * Only the application context is kept; it is what the Paho client and the connectivity
     * observer receive.
     */
    private val appContext = context.applicationContext
    /**
     * Bound to the main looper, so work the network callback posts here runs on the main thread
     * whichever thread first reads this lazy value.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The head entry is the request in flight, and a run of same-type requests at the head is sent
     * as one batch.
     */
    private val requestQueue: Queue<Request2> by lazy { LinkedList<Request2>() }
    /**
     * Holds only subscriptions the broker has confirmed; topics found here skip the broker round
     * trip in dispatchRequest.
     */
    private val subscriptionStore: TopicSubscriptionRegistry by lazy { TopicSubscriptionRegistry() }
    private val networkConnectivityObserver by lazy { NetworkConnectivityObserver(appContext) }
    private lateinit var connectOptions: Credentials
    /**
     * Every log helper below is gated by this flag, so config.isSecure switches all logging on or
     * off.
     */
    private val loggingEnabled = config.isSecure
    /**
     * Backoff for connect retries: it grows by 5000 ms per failed attempt, stops growing once it
     * reaches 60000, and connectComplete resets it to 0.
     */
    private var reconnectDelay: Long = 0

    /**
     * Built on first use, with tracing and the callback handler attached before any connect,
     * subscribe or publish call reaches it.
     */
    private val client by lazy {
        MqttAndroidClient(
            appContext, config.brokerUrl, config.clientId
        ).apply {
            configureClient(this)
            setCallback(MqttCallbackHandler())
        }
    }

    /**
     * Connects only while the process is resumed or some subscriber still needs the connection in
     * the background; otherwise it does nothing and the queue waits.
     */
    private val connectRunnable: Runnable by lazy {
        Runnable {
            try {
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || hasPendingBackgroundRequest()) {
                    client.connect(createConnectOptions()).setActionCallback(object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            logDebug("connect success")
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            // Failures are reported to the listener before any retry decision.
                            listener?.triggerKeepAlive()
                            logError("connect fail", exception)
                            // An unknown host gets no timed retry; a later network callback,
                            // lifecycle event or new request must call processQueue again.
                            if (exception?.cause is UnknownHostException) {
                                return
                            }
                            // 32100: already connected, 32110: connect already in progress
                            val reasonCode = asyncActionToken?.exception?.reasonCode?.toShort()
                            // Code 32100 means the client is already connected, so the queue can
                            // be sent straight away.
                            if (reasonCode?.toInt() == 32100) {
                                processQueue()
                            } else if (reasonCode?.toInt() != 32110) {
                                // Any code other than 32110 retries later. Example: three failures
                                // in a row wait 5000, 10000 and then 15000 ms.
                                handler.postDelayed(connectRunnable, nextReconnectDelay())
                            }
                        }
                    })
                }
            } catch (e: IllegalArgumentException) {
                processQueue()
            }
        }
    }

    /**
     * Posted 5000 ms after ON_STOP. It disconnects and then closes the client, or closes at once
     * when not connected; if the disconnect fails, the client is left open.
     */
    private val disconnectRunnable by lazy {
        Runnable {
            if (isClientConnected()) {
                client.disconnect().setActionCallback(object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        logDebug("disconnect success")
                        closeClient()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        logError("disconnect fail", exception)
                    }
                })
            } else {
                closeClient()
            }
        }
    }

    init {
        // LifecycleRegistry.addObserver must be called on the main thread, so this class must be
        // constructed there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun subscribe(subscriptions: ArrayList<Subscription>, subscriber: MessageHandler, connectOptions: Credentials) {
        // The listener gets the topics as one string joined with ", ", for example "a, b".
        listener?.triggerMqttEvent(ExternalRequestType.SUBSCRIBE, subscriptions.joinToString(transform = { it.topic }))
        // These credentials are the ones used by the next connect, not only by this request.
        this.connectOptions = connectOptions
        enqueueSubscribe(subscriptions, subscriber)
    }

    /**
     * Makes the subscriber's topic set equal to the given list. Example: with {a, b} registered
     * and [b, c] given, c is subscribed, a is unsubscribed and b is untouched.
     */
    fun diffSubscribe(subscriptions: ArrayList<Subscription>, subscriber: MessageHandler, connectOptions: Credentials) {
        listener?.triggerMqttEvent(
            ExternalRequestType.DIFFSUBSCRIBE,
            subscriptions.joinToString(transform = { it.topic })
        )
        this.connectOptions = connectOptions
        // Queued subscribes for this subscriber are removed first and in-flight ones are
        // invalidated, so the diff is taken only against topics the broker has confirmed.
        removePendingSubscribe(subscriber)
        val topicsToMatch: Set<String> = subscriptionStore.getSubscriberTopics(subscriber)
        // With nothing confirmed yet, the whole list is treated as a plain subscribe.
        if (topicsToMatch.isEmpty()) {
            enqueueSubscribe(subscriptions, subscriber)
            return
        }
        val subscribeList = arrayListOf<Subscription>()
        val unsubscribeList = arrayListOf<String>()
        val recentSubsTopics = subscriptions.asSequence().map { it.topic }.toSet()
        subscriptions.forEach { recentSub ->
            if (!topicsToMatch.contains(recentSub.topic)) {
                subscribeList.add(recentSub)
            }
        }
        topicsToMatch.forEach { topic ->
            if (!recentSubsTopics.contains(topic)) {
                unsubscribeList.add(topic)
            }
        }

        // An empty subscribeList is dropped inside dispatchRequest, so this call is harmless when
        // nothing is new.
        enqueueSubscribe(subscribeList, subscriber)

        // Only the topics the registry returns are sent to the broker; when it returns none, no
        // request is made.
        val unsubscribe =
            subscriptionStore.unsubscribe(subscriber, unsubscribeList)
        if (unsubscribe.isNotEmpty()) dispatchRequest(UnsubscribeRequest(unsubscribe))
    }

    /**
     * Drops every pending and in-flight subscribe for this subscriber, then unsubscribes whatever
     * topics the registry reports for it.
     */
    fun unsubscribe(subscriber: MessageHandler) {
        removePendingSubscribe(subscriber)
        val unsubscribe = subscriptionStore.getSubscriberTopicList(subscriber)
        if (unsubscribe.isNotEmpty()) {
            listener?.triggerMqttEvent(
                ExternalRequestType.UNSUBSCRIBE, unsubscribe.joinToString(transform = { it })
            )
            dispatchRequest(UnsubscribeRequest(unsubscribe))
        }
    }

    fun publish(topics: List<String>, message: String) {
        listener?.triggerMqttEvent(
            ExternalRequestType.PUBLISH,
            topics.joinToString(transform = { it })
        )
        // Each topic becomes its own request, because processQueue sends publishes one at a time
        // from the head.
        topics.forEach { topic ->
            dispatchRequest(PublishRequest(topic, message))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onProcessResume() {
        logDebug("process resumed")
        // Cancels a disconnect still waiting from an earlier ON_STOP before draining the queue,
        // which connects if needed.
        handler.removeCallbacks(disconnectRunnable)
        processQueue()
        networkConnectivityObserver.register()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onProcessStop() {
        // While an active subscriber needs the connection, stopping changes nothing. Otherwise the
        // client disconnects after 5000 ms, pending connect retries are cancelled and network
        // callbacks stop.
        if (!hasPendingBackgroundRequest()) {
            handler.postDelayed(disconnectRunnable, 5000)
            handler.removeCallbacks(connectRunnable)
            networkConnectivityObserver.unregister()
        }
    }

    private fun enqueueSubscribe(subscriptions: ArrayList<Subscription>, subscriber: MessageHandler) {
        dispatchRequest(SubscribeRequest(subscriptions, subscriber))
    }

    /**
     * A queued request is removed outright, but one already sent is only marked INVALIDATED. The
     * subscribe callbacks then drop it without adding it to the registry.
     */
    private fun removePendingSubscribe(subscriber: MessageHandler?) {
        val queueIterator = requestQueue.iterator()
        while (queueIterator.hasNext()) {
            val request = queueIterator.next()
            if (request.type == RequestType.SUBSCRIBE) {
                if ((request as SubscribeRequest).subscriber == subscriber) {
                    when (request.status) {
                        RequestStatus.QUEUED -> {
                            queueIterator.remove()
                        }
                        RequestStatus.PROCESSING -> {
                            request.status = RequestStatus.INVALIDATED
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun dispatchRequest(request: Request2) {
        // Registered on every request, so the return of a network can restart a stalled queue.
        networkConnectivityObserver.register()
        when (request.type) {
            RequestType.SUBSCRIBE -> {
                // The request's own subscriptions list is trimmed in place, and only the topics
                // left after trimming go to the broker.
                with(request as SubscribeRequest) {
                    subscriptions.iterator().run {
                        while (hasNext()) {
                            val subscription = next()
                            // A topic already confirmed needs no broker call; the subscriber is
                            // added locally and the topic is dropped from this request.
                            if (subscriptionStore.hasTopic(subscription.topic)) {
                                subscriptionStore.addSubscriber(subscription.topic, subscriber)
                                remove()
                            } else {
                                // drop the topic if the same subscriber already has it queued
                                val queuedRequest = requestQueue.firstOrNull { queued ->
                                    queued.type == RequestType.SUBSCRIBE &&
                                            (queued as SubscribeRequest).subscriptions.firstOrNull {
                                                it.topic == subscription.topic && queued.subscriber == request.subscriber
                                            } != null
                                }
                                if (queuedRequest != null) {
                                    remove()
                                }
                            }
                        }
                    }
                    // A request left with no topics is never queued.
                    if (subscriptions.isNotEmpty()) enqueueRequest(request)
                }
            }
            RequestType.PUBLISH -> {
                enqueueRequest(request)
            }
            RequestType.UNSUBSCRIBE -> {
                enqueueRequest(request)
            }
        }
    }

    private fun enqueueRequest(request: Request2) {
        requestQueue.add(request)
        // A size of 1 means the queue was empty, so processing must be started here; otherwise the
        // callback of the running batch will reach this request.
        if (requestQueue.size == 1) processQueue()
    }

    private fun processQueue() {
        if (requestQueue.size == 0) {
            return
        }
        // connectComplete calls processQueue again once the connection is up.
        if (!isClientConnected()) {
            //client is not in connected state
            connectIfForeground()
            return
        }
        // A head that is not QUEUED is still waiting for its Paho callback, so sending again now
        // would duplicate it.
        if (requestQueue.peek().status != RequestStatus.QUEUED) {
            // There is already a pending operation
            return
        }

        // The leading run of same-type requests is sent as one call. Example: with [Sub(a,b),
        // Sub(c), Pub, Sub(d)], one subscribe goes out for [a, b, c], while Pub and Sub(d) wait.
        val requestType = requestQueue.peek().type
        val requestQueueIterator = requestQueue.iterator()
        val topicsArray = arrayListOf<String>()
        when (requestType) {
            RequestType.SUBSCRIBE -> {
                val qos = arrayListOf<Int>()
                while (requestQueueIterator.hasNext()) {
                    val temp = requestQueueIterator.next()
                    if (requestType != temp.type) break
                    (temp as SubscribeRequest).status = RequestStatus.PROCESSING
                    temp.subscriptions.forEach { subscription ->
                        topicsArray.add(subscription.topic)
                        qos.add(subscription.qos)
                    }
                }
                subscribeTopics(topicsArray.toTypedArray(), qos.toIntArray())
            }
            RequestType.PUBLISH -> {
                // Publishes are never batched; only the head goes out.
                with(requestQueue.peek() as PublishRequest) {
                    status = RequestStatus.PROCESSING
                    publishMessage(this.topic, this.message)
                }
            }
            RequestType.UNSUBSCRIBE -> {
                // Unsubscribes batch the same way as subscribes, stopping at the first request of
                // another type.
                while (requestQueueIterator.hasNext()) {
                    val request = requestQueueIterator.next()
                    if (requestType != request.type) break
                    (request as UnsubscribeRequest).status = RequestStatus.PROCESSING
                    topicsArray.addAll(request.topics)
                }
                unsubscribeTopics(topicsArray.toTypedArray())
            }
        }
    }

    private fun connectIfForeground() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        logDebug("current lifecycle state ${lifecycle.currentState.name}")
        // Uses the same foreground-or-needed rule as connectRunnable; posting to the main handler
        // runs the connect outside the current call stack.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || hasPendingBackgroundRequest()) {
            handler.post(connectRunnable)
        } else {
            logDebug("app in background")
        }
    }

    private fun subscribeTopics(topics: Array<String>, qos: IntArray) {
        // The callback gets the topics only for logging and the listener; it finds the batch
        // itself through the PROCESSING marks in the queue.
        client.subscribe(topics, qos).actionCallback = SubscribeCallback(topics)
    }

    /**
     * Called only after the broker confirms, so the registry never holds a topic that was not
     * subscribed.
     */
    private fun applySubscribeRequest(request: SubscribeRequest) {
        request.subscriptions.forEach { subscription ->
            subscriptionStore.addSubscription(subscription, request.subscriber)
        }
    }

    private fun unsubscribeTopics(topics: Array<String>) {
        client.unsubscribe(topics).actionCallback = UnsubscribeCallback(topics)
    }

    /**
     * After an unsubscribe result, a process below STARTED takes the stop path, which does not
     * drain the queue; otherwise the queue continues.
     */
    private fun checkLifecycleState() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            onProcessStop()
        } else {
            processQueue()
        }
    }

    private fun publishMessage(topic: String, message: String, qos: Int = 0, retained: Boolean = false) {
        // The message is sent as UTF-8 bytes; every call here uses QoS 0 and not retained.
        client.publish(topic, message.toByteArray(Charsets.UTF_8), qos, retained).actionCallback =
            PublishCallback(topic)
    }

    private fun createConnectOptions(): MqttConnectOptions {
        return MqttConnectOptions().apply {
            keepAliveInterval = connectOptions.keepAlive
            userName = connectOptions.username
            password = connectOptions.password

            // init with nulls selects the default key managers, trust managers and random source
            // for a TLS 1.2 context.
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, null, null)
            socketFactory = sslContext.socketFactory
        }
    }

    private fun configureClient(client: MqttAndroidClient) {
        // Trace errors and exceptions reach the listener even when logging is off; only the Log
        // calls depend on loggingEnabled.
        client.setTraceEnabled(true)
        client.setTraceCallback(object : MqttTraceHandler {
            override fun traceDebug(tag: String, message: String) {
                logDebug(message, tag)
            }

            override fun traceError(tag: String, message: String) {
                logError(message, tag = tag)
                listener?.triggerTraceEvent(tag, message)
            }

            override fun traceException(tag: String, message: String, e: Exception?) {
                logError(message, e, tag)
                listener?.triggerTraceEvent(tag, message, e)
            }
        })
    }

    private fun logDebug(message: String, tag: String = "ZMQTT") {
        if (loggingEnabled) Log.d(tag, message)
    }

    private fun logInfo(message: String, tag: String = "ZMQTT") {
        if (loggingEnabled) Log.i(tag, message)
    }

    private fun logError(message: String, e: Throwable? = null, tag: String = "ZMQTT") {
        if (loggingEnabled) Log.e(tag, message, e)
    }

    /**
     * Receives connection events and messages from the broker for the single client this class
     * owns.
     */
    inner class MqttCallbackHandler : MqttCallbackExtended {
        override fun connectionLost(cause: Throwable?) {
            logError("connection lost", cause)
            listener?.triggerConnectionLost()
            requestQueue.run {
                iterator().run {
                    while (hasNext()) {
                        val next = next()
                        // Subscribes and publishes are reset to QUEUED so they are sent again
                        // after reconnecting. Unsubscribes and invalidated requests are dropped.
                        if (next.type != RequestType.UNSUBSCRIBE && next.status != RequestStatus.INVALIDATED) {
                            next.status = RequestStatus.QUEUED
                        } else {
                            remove()
                        }
                    }
                }
                // Confirmed subscriptions are queued again before the registry is cleared. This
                // order keeps them from being lost, and an empty registry makes dispatchRequest
                // stop treating those topics as subscribed until the broker confirms them again.
                addAll(subscriptionStore.getSubscriptions())
                if (loggingEnabled) {
                    subscriptionStore.dumpState { message -> logInfo(message) }
                }
                subscriptionStore.clearAll()
            }
        }

        override fun messageArrived(topic: String?, message: MqttMessage?) {
            // A null topic or payload is ignored.
            message?.payload?.let { payload ->
                topic?.let {
                    try {
                        val jsonString = String(payload, Charsets.UTF_8)
                        val jsonObject = JSONObject(jsonString)
                        // The opt getters return 0 or an empty string when a key is missing, so a
                        // payload without "timestamp" is checked with 0.
                        val timestamp = jsonObject.optLong("timestamp")
                        val data = jsonObject.optString("data")
                        val type = jsonObject.optString("type")
                        val uid = jsonObject.optString("id")
                        // The registry decides whether the message is new from its timestamp; only
                        // new messages reach subscribers.
                        val isNewMessage = subscriptionStore.updateTimestamp(topic, timestamp)
                        logInfo("$topic: $jsonString isMessageNew: $isNewMessage")
                        listener?.triggerMessageNewnessStatus(uid, topic, isNewMessage)
                        if (isNewMessage) {
                            subscriptionStore.getSubscribers(topic)
                                .forEach { weakRef -> weakRef.get()?.onMessage(type, data) }
                        }
                    } catch (e: Exception) {
                        // Malformed JSON or a throwing subscriber is logged and swallowed, so one
                        // bad message does not break the callback.
                        logError("exception in messageArrived: ", e)
                    }
                }
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {

        }

        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            logDebug("connect complete")
            listener?.triggerConnectionCallback()
            processQueue()
            // The backoff is reset only after a connect succeeds.
            reconnectDelay = 0
        }
    }

    /**
     * Relies on the publish it reports being the queue head, because processQueue only sends the
     * head publish.
     */
    inner class PublishCallback(private val topicsString: String) : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {
            logDebug("publish success $topicsString")
            listener?.triggerRequestStatus(topicsString)
            requestQueue.remove()
            if (loggingEnabled) {
                subscriptionStore.dumpState { message -> logInfo(message) }
            }
            processQueue()
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            logError("publish fail", exception)
            listener?.triggerRequestFailure(topicsString)
            // A failed publish is reset to QUEUED and retried at once by processQueue while the
            // client stays connected.
            requestQueue.peek().status = RequestStatus.QUEUED
            if (loggingEnabled) {
                subscriptionStore.dumpState { message -> logInfo(message) }
            }
            processQueue()
        }
    }

    inner class SubscribeCallback(private val topics: Array<out String>) : IMqttActionListener {
        private val topicsString = topics.contentToString()
        override fun onSuccess(asyncActionToken: IMqttToken?) {
            logDebug("subscribe success $topicsString")
            listener?.triggerSubscribedTopic(topicsString)
            requestQueue.run {
                iterator().run {
                    // Walks from the head: the PROCESSING batch is applied and removed,
                    // invalidated entries are removed without being applied, and the walk stops at
                    // the first QUEUED request.
                    while (hasNext()) {
                        val next = next()
                        if (next.status == RequestStatus.PROCESSING) {
                            applySubscribeRequest(next as SubscribeRequest)
                            remove()
                        } else if (next.status == RequestStatus.INVALIDATED) {
                            remove()
                        } else break
                    }
                }
            }
            if (loggingEnabled) {
                subscriptionStore.dumpState { message -> logInfo(message) }
            }
            processQueue()
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            logError("subscribe fail", exception)
            listener?.triggerSubscribeTopicFailure(topicsString)
            requestQueue.run {
                iterator().run {
                    // A failed batch goes back to QUEUED for processQueue to retry, and
                    // invalidated entries are dropped rather than retried.
                    while (hasNext()) {
                        val next = next()
                        if (next.status == RequestStatus.INVALIDATED) {
                            remove()
                        } else if (next.status == RequestStatus.PROCESSING) {
                            next.status = RequestStatus.QUEUED
                        } else if (next.status == RequestStatus.QUEUED) {
                            break
                        }
                    }
                }
            }
            if (loggingEnabled) {
                subscriptionStore.dumpState { message -> logInfo(message) }
            }
            processQueue()
        }
    }

    inner class UnsubscribeCallback(private val topics: Array<out String>) : IMqttActionListener {
        private val topicsString = topics.contentToString()
        override fun onSuccess(asyncActionToken: IMqttToken?) {
            logDebug("unsubscribe success $topicsString")
            listener?.triggeredUnsubscribedTopic(topicsString)
            val it = requestQueue.iterator()
            // next() is called inside the condition, so the first non-PROCESSING request is read
            // but not removed.
            while (it.hasNext() && it.next().status == RequestStatus.PROCESSING) {
                it.remove()
            }
            if (loggingEnabled) {
                subscriptionStore.dumpState { message -> logInfo(message) }
            }
            checkLifecycleState()
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            logError("unsubscribe fail", exception)
            listener?.triggerUnsubscribeTopicFailure(topicsString)
            val it = requestQueue.iterator()
            while (it.hasNext()) {
                val temp = it.next()
                // Only the leading in-flight batch is reset to QUEUED for a retry.
                if (temp.status != RequestStatus.PROCESSING) break
                temp.status = RequestStatus.QUEUED
            }
            if (loggingEnabled) {
                subscriptionStore.dumpState { message -> logInfo(message) }
            }
            checkLifecycleState()
        }
    }


    private fun isClientConnected(): Boolean {
        return try {
            // An IllegalArgumentException from the client counts as not connected.
            client.isConnected
        } catch (e: java.lang.IllegalArgumentException) {
            false
        }
    }

    private fun closeClient() {
        client.close()
    }

    private fun nextReconnectDelay(): Long {
        // Example: 55000 grows to 60000, and every later call returns 60000.
        if (reconnectDelay < 60000L) reconnectDelay += 5000
        return reconnectDelay
    }

    /**
     * True when the registry has an active subscriber, or when any queued subscribe belongs to a
     * StatefulMessageHandler whose isActive() is true; publishes and unsubscribes never count.
     */
    private fun hasPendingBackgroundRequest(): Boolean {
        return subscriptionStore.hasActiveSubscriber()
                || (requestQueue.mapNotNull { request ->
            (request as? SubscribeRequest)?.subscriber as? StatefulMessageHandler
        }.firstOrNull { statefulMessageHandler ->
            statefulMessageHandler.isActive()
        } != null)
    }

    inner class NetworkConnectivityObserver(private val context: Context) {
        /**
         * Guards register and unregister so the callback is never added twice or removed when it
         * was not added.
         */
        private var registered = false
        fun register() {
            if (!registered) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback
                )
                registered = true
            }
        }

        fun unregister() {
            if (registered) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(networkCallback)
                registered = false
            }
        }

        private var networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Network callbacks arrive off the main thread, so the work is posted to the main
                // handler where the queue is used.
                handler.post {
                    val lifecycle = ProcessLifecycleOwner.get().lifecycle
                    // In the background with no subscriber needing the connection, the callback
                    // removes itself.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                        && !hasPendingBackgroundRequest()
                    ) {
                        unregister()
                        return@post
                    }
                    // Reconnects only when disconnected with pending requests and an active
                    // network; processQueue then starts the connect.
                    if (!isClientConnected() && requestQueue.isNotEmpty() && hasActiveNetwork()) {
                        processQueue()
                    }
                }
            }

            override fun onUnavailable() {
                // The registered flag is cleared first so register() below can add the callback
                // again while the connection is still needed.
                registered = false
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    || hasPendingBackgroundRequest()
                ) {
                    register()
                }
            }
        }

        private fun hasActiveNetwork(): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // Needs an active network that is both available and connected; a null active network
            // counts as none.
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected
        }
    }

    companion object {

    }
}
