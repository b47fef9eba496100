/*
 * Listener for date range picks, offering Date-based and string-with-id variants, change notices
 * and a request to clear the selection.
 */
package com.application.zomato.dateRangePicker.listeners

import java.util.Date

interface DateRangeSelectionListener {
    fun onDateRangeSelected(startDate: Date?, endDate: Date?)
    fun onDateRangeSelectedWithIds(startDate: String, startId: Int, endDate: String, endId: Int)
    fun onDateRangeChanged(startDate: Date?, endDate: Date?)
    fun clearSelection()
}
