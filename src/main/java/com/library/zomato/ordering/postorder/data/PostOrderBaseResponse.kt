/*
 * Gson envelope whose single "response" field carries the PostOrderResponse payload, null when
 * that key is absent.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostOrderBaseResponse(@SerializedName("response")
                                  @Expose
                                  val response: PostOrderResponse?)
