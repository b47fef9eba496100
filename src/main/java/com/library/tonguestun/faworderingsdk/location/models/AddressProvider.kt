package com.library.tonguestun.faworderingsdk.location.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zomato.commons.helpers.AppPreferences

/**
 * Keeps the user's current cafe in the preferences and publishes it to the screens that show it.
 */
class AddressProvider {

    fun save(cafe: CafeAddresses?) {
        // Null is saved as an empty string, which stored() reads back as no cafe.
        AppPreferences.setString(KEY_CURRENT_CAFE, if (cafe == null) "" else Gson().toJson(cafe))
        // postValue lets this run off the main thread; observers get the value later, and only the
        // last of several quick posts.
        addressesLiveData.postValue(cafe)
    }

    fun clear() = save(null)

    /** The saved cafe, or an empty one when none is saved. */
    fun getCafeAddresses(): CafeAddresses = stored() ?: CafeAddresses()

    /** No default coordinate is kept for the SDK; the host's location is used instead. */
    fun defaultCoordinate(): Float = 0f

    private fun stored(): CafeAddresses? {
        val json = AppPreferences.getString(KEY_CURRENT_CAFE, "")
        return if (json.isNullOrEmpty()) null else Gson().fromJson(json, CafeAddresses::class.java)
    }

    companion object {
        private const val KEY_CURRENT_CAFE = "fw_current_cafe"

        /**
         * One LiveData shared by all instances, seeded from the preferences on first access.
         */
        private val addressesLiveData: MutableLiveData<CafeAddresses?> by lazy {
            MutableLiveData<CafeAddresses?>(AddressProvider().stored())
        }

        /** The current cafe, updated on every save. */
        val addresses: LiveData<CafeAddresses?>
            get() = addressesLiveData
    }
}
