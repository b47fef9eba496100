package com.application.zomato.dateRangePicker

import com.application.zomato.dateRangePicker.views.DateRangePickerView
import java.util.Date

/**
 * Adapter to bridge multi-parameter lambda to the functional interface
 */
internal class SelectionListenerAdapter(
    private val callback: (Date?, Date?) -> Unit
) : DateRangePickerView.DateRangeSelectionListener {
    /**
     * Forwards the pair unchanged: t1 is the start and t2 the end.
     */
    override fun onDateRangeSelected(
        t1: Date?,
        t2: Date?
    ) {
        callback(t1, t2)
    }
}
