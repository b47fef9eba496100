/*
 * Wraps an activity result's request code, result code and optional Intent in one value whose
 * equality and hash follow all three fields.
 */
package com.library.zomato.ordering.menucart.models

import android.content.Intent

class ActivityResultData(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
) {
    override fun equals(other: Any?) : Boolean{
        if (this === other) return true
        if (other !is ActivityResultData) return false

        if (requestCode != other.requestCode) return false
        if (resultCode != other.resultCode) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestCode
        result = 31 * result + resultCode
        // Null data adds 0, so requestCode 1, resultCode -1 and no data give 31*30 = 930.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "ActivityResult(requestCode=$requestCode, resultCode=$resultCode, data=$data)"

}
