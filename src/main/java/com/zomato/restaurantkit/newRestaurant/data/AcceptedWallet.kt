/*
 * Gson-filled wallet entry holding a name and an image. Both stay null until set, and outside code
 * can only read them.
 */
package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AcceptedWallet: Serializable {
    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("image")
    var image: String? = null
        private set
}
