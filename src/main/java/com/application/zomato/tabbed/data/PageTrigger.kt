/*
 * Parcelable value that names a page trigger by identifier and page, with an optional index. The
 * first constructor builds it in code. The Parcel constructor, reached through CREATOR, rebuilds
 * it by reading the three values in the order writeToParcel wrote them.
 */
package com.application.zomato.tabbed.data

import android.os.Parcel
import android.os.Parcelable

class PageTrigger : Parcelable {
    val triggerIdentifier: String
    val triggerPage: String
    val triggerIndex: Int?
        get() = field

    constructor(
        triggerIdentifier: String, triggerPage: String,
        triggerIndex: Int? = null
    ) {
        this.triggerIdentifier = triggerIdentifier
        this.triggerPage = triggerPage
        this.triggerIndex = triggerIndex
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(triggerIdentifier)
        parcel.writeString(triggerPage)
        // writeValue stores a type tag with the value, so a null index survives the round trip.
        parcel.writeValue(triggerIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must match the write order of identifier, page, then index, or the fields come back
     * swapped or wrong.
     */
    constructor(parcel: Parcel) {
        triggerIdentifier = parcel.readString()!!
        triggerPage = parcel.readString()!!
        triggerIndex = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name when unparcelling.
         */
        @JvmField
        val CREATOR = PageTriggerCreator()
    }

    class PageTriggerCreator : Parcelable.Creator<PageTrigger> {
        override fun createFromParcel(parcel: Parcel): PageTrigger {
            return PageTrigger(parcel)
        }

        override fun newArray(i: Int): Array<PageTrigger?> {
            return arrayOfNulls(i)
        }
    }
}
