/*
 * Identity mapper for nullable counts, used as a LiveData transform function; every value, null
 * included, passes through unchanged.
 */
package com.application.zomato.user.profile.viewModel

import androidx.arch.core.util.Function

object NotificationCountMapper : Function<Int?, Int?> {

    override fun apply(integer: Int?): Int? {
        return mapCount(integer)
    }

    fun mapCount(integer: Int?): Int? {
        return integer
    }

}
