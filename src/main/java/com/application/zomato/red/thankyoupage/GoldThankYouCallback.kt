/*
 * Callback interface that receives one nullable string through onResult.
 */
package com.application.zomato.red.thankyoupage

interface GoldThankYouCallback {
    fun onResult(result: String?)
}
