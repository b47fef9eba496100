package com.library.zomato.ordering.foreground

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.ResponseParser
import com.zomato.notifications.notification.data.NotificationPayload

/**
 * Developer facing APIs to interact with foreground tracking service
 *
 * Lib consumers should use [handlePush] to pass pushes to foreground tracking.
 */
class ForegroundTrackingManager {
  companion object {
    private val tag = ForegroundTrackingService::class.java.simpleName

    /**
     * Holds the bound service only between a connection and a disconnect or dead binding; while
     * null, order and voip pushes are never intercepted.
     */
    private var service: ForegroundTrackingService? = null

    private val serviceConnection = object : ServiceConnection {
      override fun onServiceDisconnected(name: ComponentName) {
        service = null
      }

      // Binders of any other type are ignored, so the current reference is kept.
      override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // only a bound tracking service replaces the current reference
        (binder as? ForegroundTrackingService.LocalBinder)?.getService()?.let { service = it }
      }

      override fun onBindingDied(name: ComponentName) {
        service = null
      }
    }

    /**
     * A general function call to interact with foreground tracking
     *
     * Order and voip pushes that carry no tracking model are handed to the running service,
     * which tells whether it intercepts them.
     *
     * A push carrying a tracking model with a non-zero time starts and binds the foreground service.
     *
     * The push type and the result are logged.
     *
     * @param context
     * @param notificationPayload
     *
     * @return true if the push was intercepted
     */
    fun handlePush(
        context: Context,
        notificationPayload: NotificationPayload
    ): Boolean {
      val isOrderPush = isOrderPush(notificationPayload.extraData)
      val isVoipPush = isVoipPush(notificationPayload.extraData)
      val initModel = buildInitModel(notificationPayload)
      // Order and voip pushes go to the running service only when they carry no tracking model; a
      // model always takes the start path instead.
      val isIntercepted = if ((isOrderPush || isVoipPush) && initModel == null) {
        service?.isSubscribed(notificationPayload) ?: false
      } else if ((initModel != null) && (initModel.time != 0L)) {
        // The push counts as intercepted as soon as the start is requested, before any connection
        // arrives.
        ForegroundTrackingService.startAndBind(context, initModel, serviceConnection)
        true
      } else {
        false
      }

      // A push matching both order and voip keys is logged as voip, because the first branch
      // excludes voip.
      val type = when {
        isOrderPush && !isVoipPush -> "order_push"
        isVoipPush -> "voip_push"
        initModel != null -> "foreground_push"
        else -> null
      }
      if (type != null) {
        // Order pushes log the whole extra data map, while the other types log the raw
        // "notif_extra_data" string, or empty when absent.
        val extraData = if (type == "order_push") {
          notificationPayload.extraData.toString()
        } else {
          notificationPayload.rawData["notif_extra_data"]
            .orEmpty()
        }
        ForegroundAnalytics.logNewPushReceived(
          notificationPayload.notificationId.toString(),
          type,
          isIntercepted.toString(),
          extraData
        )
      }

      return isIntercepted
    }

    /**
     * @param payload notification payload
     *
     * @return init model to start foreground tasks
     */
    private fun buildInitModel(payload: NotificationPayload): ForegroundTrackingService.InitModel? {
      // A missing or unparsable "notif_extra_data" is expected to give null here, which yields no
      // model.
      val extraData =
        ResponseParser.fromJson2(
          payload.rawData["notif_extra_data"],
          ForegroundTrackingData::class.java
        )
      // Every field forced non-null below is checked here first, so each "!!" is guarded; an empty
      // title or message also gives no model.
      return if ((extraData != null) && !extraData.id.isNullOrEmpty() && !extraData.type.isNullOrEmpty() && (extraData.foregroundTracking != null) && (extraData.ttl != null) && payload.title.isNullOrEmpty().not() && payload.message.isNullOrEmpty().not()) {
        ForegroundTrackingService.InitModel(
          extraData.id!!,
          extraData.type!!,
          extraData.foregroundTracking == 1,
          extraData.ttl!!,
          extraData.channels,
          ForegroundTrackingNotification(extraData.id!!, payload.title!!, payload.message!!)
            .apply {
              deeplink = payload.deeplink
              thumbImageUrl = payload.thumb
              imageUrl = payload.imageUrl
            }
        )
      } else {
        null
      }
    }

    /**
     * Both "tab_id" and "status" must be present and non-empty; a null map is never an order push.
     */
    private fun isOrderPush(map: Map<String, String>?): Boolean {
      val tabId = map?.get("tab_id")
      val status = map?.get("status")
      return tabId.isNullOrEmpty().not() && status.isNullOrEmpty().not()
    }

    /**
     * Needs "tab_id", "telecom_id" and "fcm_data", all non-empty.
     */
    private fun isVoipPush(map: Map<String, String>?): Boolean {
      val tabId = map?.get("tab_id")
      val telecomId = map?.get("telecom_id")
      val type = map?.get("fcm_data")
      return tabId.isNullOrEmpty().not() && telecomId.isNullOrEmpty().not() && type.isNullOrEmpty().not()
    }
  }

}
