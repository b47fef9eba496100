/*
 * Keeps the range last reported by the picker and turns it into header text and host callbacks for
 * the attached view, held by a weak reference. Each update stores the dates, sets the flag that
 * shows the clear button and pushes formatted header text at once. It then reschedules one shared
 * runnable on the main looper, so only the last update within 300 ms reaches onDateRangeChanged.
 */
package com.application.zomato.dateRangePicker

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.dateRangePicker.listeners.DateRangeSelectionListener
import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.zomato.commons.helpers.ResourceUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class DateRangePickerViewModel : ViewModel() {

    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * True only while the stored range has an end date.
     */
    private val rangeSelectedLiveData = NonNullMutableLiveData(false)

    fun getRangeSelectedLiveData(): NonNullMutableLiveData<Boolean> = rangeSelectedLiveData

    private var viewRef: WeakReference<DateRangeSelectionListener?> = WeakReference(null)

    /**
     * No locale is given, so the default one applies; for example, 5 March becomes "5 Mar".
     */
    private val dateFormatter = SimpleDateFormat("d MMM")
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One runnable is reused for every update, and removing it before each repost cancels any
     * delivery still pending.
     */
    private val debouncer = DebouncedRangeUpdate().apply {
        setCallback { start, end -> viewRef.get()?.onDateRangeChanged(start, end) }
    }
    private val debounceDelayMs = 300L

    fun attachView(viewInterface: DateRangeSelectionListener) {
        viewRef = WeakReference(viewInterface)
    }

    fun applySelection() {
        viewRef.get()?.onDateRangeSelected(startDate, endDate)
    }

    fun refreshPicker() {
        viewRef.get()?.clearSelection()
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun onViewDetached() {
    }

    fun selectedDateRangeUpdated(
        start: Date?,
        end: Date?
    ) {
        startDate = start
        endDate = end
        rangeSelectedLiveData.value = end != null

        // Complete range: both dates are formatted with color type 0, the debounce is rescheduled,
        // and return skips the partial-range branch below.
        end?.let {
            viewRef.get()?.let {
                val startStr = dateFormatter.format(start)
                val endStr = dateFormatter.format(end)
                val startColor = 0
                val endColor = 0

                it.onDateRangeSelectedWithIds(startStr, startColor, endStr, endColor)
                handler.removeCallbacks(debouncer)
                debouncer.setDates(start, end)
                handler.postDelayed(debouncer, debounceDelayMs)
                return
            }
        }

        viewRef.get()?.let {
            val startStr = if (start != null) dateFormatter.format(start) else ""
            // Partial range: the start is blank if missing, and the end slot shows a placeholder
            // string with color type 12.
            val endStr = ResourceUtils.getString(R.string.endDate)
            val startColor = 0
            val endColor = 12

            it.onDateRangeSelectedWithIds(startStr, startColor, endStr, endColor)
        }

        // The debounce also runs for partial ranges and when no view is attached, so
        // onDateRangeChanged can receive a null end.
        handler.removeCallbacks(debouncer)
        debouncer.setDates(start, end)
        handler.postDelayed(debouncer, debounceDelayMs)
    }

    /**
     * Holds only the latest dates, and run reads them at the time it fires.
     */
    private class DebouncedRangeUpdate : Runnable {
        private var startDate: Date? = null
        private var endDate: Date? = null
        private var callback: (Date?, Date?) -> Unit = { _, _ -> }

        fun setCallback(callback: (Date?, Date?) -> Unit) {
            this.callback = callback
        }

        fun setDates(start: Date?, end: Date?) {
            this.startDate = start
            this.endDate = end
        }

        override fun run() {
            callback(startDate, endDate)
        }
    }
}
