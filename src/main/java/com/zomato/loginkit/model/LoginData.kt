/*
 * Holds an email and a password in a Parcelable, so Android can pass them between components.
 */
package com.zomato.loginkit.model

import android.os.Parcel
import android.os.Parcelable

data class LoginData(
        val email: String,
        val password: String
) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them; a null string throws at
     * the !! assertion.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            return LoginData(parcel)
        }

        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }

}
