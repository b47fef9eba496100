/*
 * Gson model holding one nullable flag read from the "show_add_address_home" key; null means the
 * key was absent.
 */
package com.application.zomato.appblocker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddAddressHomeConfig {
    @SerializedName("show_add_address_home")
    @Expose
    var showAddAddressHome: Boolean ?= null
        private set
}
