/*
 * A date period whose start defaults to now and whose end is optional.
 */
package com.application.zomato.search.events.model

import java.util.Date

open class DateRange(
        val startDate: Date = Date(),
        val endDate: Date? = null
)
