/*
 * Gson model of the address response, where the wrapper's response holds a UserPayload holding the
 * user, and private setters leave outside code read-only access.
 */
package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.User

class UserPayload {
    @SerializedName("user")
    @Expose
    var user: User? = null
        private set

    class UserResponseWrapper {
        @SerializedName("response")
        @Expose
        var response: UserPayload? = null
            private set
    }
}
