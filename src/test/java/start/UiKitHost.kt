package start

import com.google.gson.Gson
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.lib.init.providers.InitProvider
import com.zomato.ui.lib.init.providers.TrackingProvider
import com.zomato.ui.lib.uitracking.TrackingData
import java.lang.reflect.Type

/**
 * The host app's provider for the UI kit (the app's ActionTypeResolver, set by its initUiKit):
 * the network layer's Gson, and the action types that the kits' pages here carry, so that a
 * server's click action ({"type":"deeplink","deeplink":{...}}) is read as the app reads it.
 * Tracking goes nowhere.
 */
object UiKitHost : InitProvider {
    /**
     * There is no lookup: the key is the text, and a null key gives "".
     */
    override fun resolveText(key: String?, dimension: ImageDimensionInterface?): String = key.orEmpty()

    override val gson: Gson get() = ResponseParser.gson

    /**
     * Every other type, and null, gives null.
     */
    override fun resolveType(snippetType: String?): Type? = when (snippetType) {
        "deeplink" -> DeeplinkActionData::class.java
        else -> null
    }

    /**
     * Events are dropped, whichever way they are sent.
     */
    override val trackingProvider: TrackingProvider = object : TrackingProvider {
        override fun sendImmediate(events: List<TrackingData>?) {}
        override fun sendBatch(events: List<TrackingData>?) {}
        override fun sendDeferred(events: List<TrackingData>?) {}
    }
}
