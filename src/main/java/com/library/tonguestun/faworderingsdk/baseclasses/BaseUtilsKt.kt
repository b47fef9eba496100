/*
 * Helpers for rounding and for reading the device maker, model and OS release.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

import kotlin.math.pow

/**
 * Scales by an integer power of ten, rounds half up, then scales back. For example, 3.14159 with 2
 * becomes 314.159, then 314, then 3.14.
 */
fun roundDecimal(value: Double, decimal: Int): Double {
    val power: Int = 10.0.pow(decimal.toDouble()).toInt()
    return Math.round(value * power) / power.toDouble()
}

fun getDeviceModel(): String {
    return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
}

fun getOsVersion(): String {
    return android.os.Build.VERSION.RELEASE
}
