package com.library.zomato.ordering.searchv14.filterv14

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.library.zomato.ordering.searchv14.data.SearchData
import com.zomato.commons.network.ResponseParser

/**
 * Serialises the object and parses it back into a separate instance. Any failure in that round
 * trip returns null instead of throwing.
 */
fun deepCopy(filterDialogObject: SearchData.FilterDialogObject?): SearchData.FilterDialogObject? {
    return runCatching {
        val json = ResponseParser.getGson3().toJson(filterDialogObject, SearchData.FilterDialogObject::class.java)
        val gson = Gson()
        gson.fromJson(json, SearchData.FilterDialogObject::class.java)
    }.getOrNull()
}

/**
 * Shows the dialog only when the host context is an AppCompatActivity or the host is a Fragment. In
 * any other case nothing is shown.
 */
fun FilterHost.openFilterDialog(filterListKey: String?) {
    val fragment = FilterV14Fragment.newInstance(filterListKey).apply {
        setFilterDialogProvider(this@openFilterDialog)
    }
    val ctx = getHostContext()
    when {
        ctx is AppCompatActivity -> fragment.show(ctx.supportFragmentManager, "FilterV14Fragment")
        this is Fragment -> fragment.show(this.childFragmentManager, "FilterV14Fragment")
    }
}
