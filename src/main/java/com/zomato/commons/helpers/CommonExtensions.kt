/*
 * Small null-tolerant extensions for strings, lists, maps, numbers and booleans. It also has view
 * and accessibility helpers that read system services and fall back to defaults when those reads
 * throw.
 */
package com.zomato.commons.helpers

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import java.util.Locale

fun String?.orEmpty(): String {
    return if (this.isNullOrEmpty()) {
        ""
    } else this
}

/**
 * Splits on single spaces, so "hello world" becomes "Hello World" and runs of spaces are kept as
 * they were.
 */
fun String.toTitleCase(locale: Locale = Locale.US): String {
    return split(" ").joinToString(" ") { it.capitalize(locale) }
}

fun String.isNumeric(): Boolean {
    // TextUtils.isDigitsOnly returns true for an empty string, so the emptiness check is what
    // makes "" non-numeric.
    return !this.isNullOrEmpty() && TextUtils.isDigitsOnly(this)
}

fun <T> List<T>?.isValidIndex(index: Int): Boolean {
    val safeList = this ?: return false
    // With three elements, indices 0 to 2 pass and both 3 and -1 fail.
    return index >= 0 && index < safeList.size
}

fun <T> List<T>?.getOrNull(index: Int): T? {
    return if (isValidIndex(index)) {
        this!![index]
    } else null
}

/**
 * A null list yields true, as the standard library function of the same name does.
 */
fun <T> List<T>?.isNullOrEmpty(): Boolean {
    return this?.isEmpty() ?: true
}

fun Map<String, String>?.toBundle(): Bundle {
    val bundle = Bundle()
    if (!this.isNullOrEmpty()) {
        for ((key, value) in this) {
            bundle.putString(key, value)
        }
    }
    return bundle
}

fun TextView.setVisibilityAndText(text: CharSequence) {
    visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    setText(text)
}

fun Double?.isNonZero(): Boolean {
    return this != null && this != 0.0
}

fun Boolean?.booleanToString(): String {
    // A null flag maps to "", so callers can tell an unset flag from false.
    return this?.run { if (this) "1" else "0" } ?: ""
}

//accessibility stuff
fun Context.isScreenReaderOn(): Boolean {
    try {
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // True only when accessibility is on and at least one spoken-feedback service is enabled.
        // Any exception reads as off.
        return if (accessibilityManager == null || !accessibilityManager.isEnabled) {
            false
        } else {
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
        }
    } catch (ex: Exception) {
        return false
    }
}

fun Context.getDynamicFontScale(): Float {
    return try {
        Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE)
    } catch (ex: Exception) {
        // 1f is the normal scale and is used when the setting cannot be read.
        1f
    }
}

fun <T> Boolean.takeIfTrue(number: T?): T? {
    return if (this) {
        number
    } else {
        null
    }
}
