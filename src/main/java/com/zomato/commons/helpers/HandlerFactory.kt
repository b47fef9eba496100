package com.zomato.commons.helpers

import android.os.Build
import android.os.Handler
import android.os.Looper

object HandlerFactory {

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // Handler.createAsync exists only from API 28; its messages bypass sync barriers.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler.createAsync(looper)
        } else {
            // Below API 28 the async Handler constructor is only reachable through reflection
            Handler::class.java.getConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java).newInstance(looper, null, true)
        }
    }
}
