/*
 * Null-tolerant extension helpers that work independently of each other. They cover empty-string
 * fallbacks, bounds-checked list access, a non-zero check, a boolean flag, guarded activity
 * finishing, integer percentages and a query-string builder; finishSafely is finishWithResultCode
 * with no result code.
 */
package com.zomato.ui.lib.utils

import android.app.Activity
import android.text.TextUtils

fun String?.orEmpty(): String {
    return if (TextUtils.isEmpty(this)) "" else this!!
}

fun CharSequence?.orEmpty(): CharSequence {
    return if (TextUtils.isEmpty(this)) "" else this!!
}

fun String.withQuotes() = "\"$this\""

fun <T> List<T>?.getOrNull(index: Int): T? {
    if (this != null && index >= 0 && index < this.size) {
        return this[index]
    }
    return null
}

fun Double?.isNonZero(): Boolean{
    return this != null && this != 0.toDouble()
}

fun Boolean?.booleanToFlag(): String {
    // compareTo(false) gives 1 for true and 0 for false, so the flag is "1" or "0"; a null
    // receiver yields "".
    return this?.compareTo(false)?.toString() ?: ""
}

fun Activity?.finishSafely() {
    finishWithResultCode(null)
}

fun Activity?.finishWithResultCode(code: Int?) {
    if (this?.isFinishing == true || this?.isDestroyed == true) {
        return
    }
    code?.let {
        this?.setResult(it)
        this?.finish()
    } ?: run {
        this?.finish()
    }
}

fun Int.percentOf(percent: Int): Int {
    // Multiplies before dividing and truncates, e.g. 5.percentOf(30) = 150 / 100 = 1.
    return this * percent / 100
}

fun Map<String, String>?.toQueryString(): String {
    val sb = StringBuilder("")

    (this)?.entries?.forEach {
        sb.append("&" + it.key + "=" + it.value)
    }

    // Removes the "&" put before the first pair, so {a=1, b=2} becomes "a=1&b=2"; a null or empty
    // map yields "".
    sb.replace(0, 1, "")

    return sb.toString()
}
