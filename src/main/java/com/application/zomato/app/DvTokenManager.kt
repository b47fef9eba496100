/*
 * Starts the DataVisor token client and stores the returned token in AppPreferences under
 * dv_token. The token arrives later through the init listener, and only a result code of 0 with a
 * non-empty token is saved. An exception thrown by the setup calls themselves is logged rather
 * than propagated.
 */
package com.application.zomato.app

import android.content.Context
import com.datavisor.vangogh.face.DVTokenClient
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.logging.ZCrashLogger

object DvTokenManager {

    fun initialize(context: Context, accessKey: String, accessSecret: String) {
        try {
            DVTokenClient.getInstance(context.applicationContext).setDVCustomDomain("tenant.gateway.example")
            DVTokenClient.getInstance(context.applicationContext).initToken(
                    accessKey, accessSecret, null, DVTokenClient.InitResultListener { token, code ->
                        if (code == 0) {
                            if (token.isNotEmpty()) {
                                saveToken(token)
                            }
                        }
                    })
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    private fun saveToken(token:String){
        AppPreferences.setString("dv_token", token)
    }
}
