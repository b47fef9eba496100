/*
 * Bundles the settings for opening a web page screen (a URL, an optional title and color strings,
 * navigation bar, reload and full-screen flags, and type, action and source strings) so they can
 * be passed through an Android Parcel. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is what Android calls to rebuild
 * an instance.
 */
package com.application.zomato.red.webview

import android.os.Parcel
import android.os.Parcelable

class WebPageParams @JvmOverloads constructor(
    val url: String,
    val title: String? = null,
    val showNavigationBar: Boolean = false,
    val reloadOnResume: Boolean = false,
    val fullScreen: Boolean = false,
    val primaryColor: String? = null,
    val primaryColorDark: String? = null,
    val textColor: String? = null,
    val type: String? = null,
    val screenAction: String? = null,
    val source: String? = null
) : Parcelable {

    /**
     * The reads must stay in step with writeToParcel, or every later field shifts. A null url
     * makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Sets reloadOnResume and fullScreen to false, and leaves type, screenAction and source null
     * through their defaults.
     */
    constructor(url: String, title: String, showNavigationBar: Boolean, primaryColor: String, primaryColorDark: String, textColor: String) : this (url, title,
        showNavigationBar,
        false,false, primaryColor, primaryColorDark, textColor
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        // Each flag is written as 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (showNavigationBar) 1 else 0)
        parcel.writeByte(if (reloadOnResume) 1 else 0)
        parcel.writeByte(if (fullScreen) 1 else 0)
        parcel.writeString(primaryColor)
        parcel.writeString(primaryColorDark)
        parcel.writeString(textColor)
        parcel.writeString(type)
        parcel.writeString(screenAction)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebPageParams> {
        override fun createFromParcel(parcel: Parcel): WebPageParams {
            return WebPageParams(
                parcel
            )
        }

        /**
         * The slots start out null.
         */
        override fun newArray(i: Int): Array<WebPageParams?> {
            return arrayOfNulls(i)
        }
    }
}
