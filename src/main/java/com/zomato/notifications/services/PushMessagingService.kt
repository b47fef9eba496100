package com.zomato.notifications.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zomato.notifications.GcmTokenRefresher
import com.zomato.notifications.NotificationManager2

/**
 * Where pushes arrive: each message's data goes to NotificationManager2, which shows, cancels or
 * hands it to the app's filters; a new token is handed to the app and the device is registered
 * with it again.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The data map goes over whole. Deciding what to do with it is left to
        // NotificationManager2.
        NotificationManager2.handlePayload(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        NotificationManager2.updatePushToken(token)
        // Registration is queued as background work rather than done inside this callback.
        GcmTokenRefresher.enqueueAddDeviceWork(applicationContext)
    }
}
