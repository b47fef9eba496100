/*
 * Callback interface reporting a chosen or previewed date range; either end may be null.
 */
package com.application.zomato.dateRangePicker.listeners

import java.util.Date

interface DateRangeCallback {
    fun onDatesSelected(startDate: Date?, endDate: Date?)
    fun onDatesPreview(startDate: Date?, endDate: Date?)
}
