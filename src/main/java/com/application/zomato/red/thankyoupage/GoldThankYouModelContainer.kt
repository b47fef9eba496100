/*
 * Wraps the page data under the JSON "response" key; if the key is missing, response is null.
 */
package com.application.zomato.red.thankyoupage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GoldThankYouModelContainer(@SerializedName("response")
                                      @Expose
                                      val response: GoldThankYouModel?)
