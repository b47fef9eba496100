/*
 * Turns a date range into a list row and formats its dates for display. Its top spacing is zero
 * and its bottom spacing is a fixed value near Int.MIN_VALUE.
 */
package com.application.zomato.search.events.model

import com.zomato.ui.android.mvvm.model.RvItemData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SpacingProvider
import java.text.SimpleDateFormat

class DateRangeItem(dateSelection: DateRange)
    : DateRange(dateSelection.startDate, dateSelection.endDate), RvItemData, SpacingProvider {

    override val bottomSpacing get() = Int.MIN_VALUE + 1
    /**
     * Only the side spacings use the SpacingProvider defaults; top and bottom are overridden here.
     */
    override val leftSpacing get() = super<SpacingProvider>.leftSpacing
    override val rightSpacing get() = super<SpacingProvider>.rightSpacing

    companion object {
        /**
         * The pattern gives the full weekday name, a comma, then the day and the short month name,
         * using the default locale.
         */
        private val dateFormat = SimpleDateFormat("EEEE , dd MMM")
        private const val dataIdValue: String = "DATE_ITEM"
    }

    override fun getDataId(): String  = dataIdValue

    /**
     * With only a start date the result is like "Friday , 05 Jan". With an end date it is like
     * "Friday , 05 Jan - Sunday , 07 Jan".
     */
    fun formatRange() : String{
        val dateRangeString = StringBuilder()
        dateRangeString.append(DateRangeItem.dateFormat.format(startDate))
        if (endDate != null) {
            dateRangeString.append(" - ")
            dateRangeString.append(DateRangeItem.dateFormat.format(endDate))
        }
        return dateRangeString.toString()
    }

    override val topSpacing: Int get() {
        return 0
    }

    override fun getType(): Int {
        return 1025
    }
}
