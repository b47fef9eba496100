/*
 * Builds a vertical list of month grids inside the scroll view and tracks a start day and an end
 * day chosen on them. init stores the bounds cut to the start of their day, clears the selection
 * and the deactivated days, and returns a FluentInitializer whose calls change mode, selection and
 * deactivated days on the same view. Every change of state calls render, which throws away and
 * rebuilds all month views. Each day cell reads start, end and isSelectable while it is built. All
 * dates are cut to the start of their day, so equality checks and set lookups compare exact
 * milliseconds.
 */
package com.application.zomato.dateRangePicker.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Scrolling calendar of the months from a first to a last date, one grid of days a month. In
 * RANGE mode the first tap picks the start and a later day the end; a tap before the start, or
 * after a complete range, starts again. Days outside the bounds and deactivated days can't be
 * picked. Every change of the selection is reported to the listener.
 */
class DateRangePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    enum class SelectionMode { SINGLE, RANGE }

    interface DateRangeSelectionListener {
        fun onDateRangeSelected(t1: Date?, t2: Date?)
    }

    /**
     * This is the ScrollView's single child, and every month view is added to it.
     */
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var minDate: Date = Date()
    private var maxDate: Date = Date()
    private var monthFormat = SimpleDateFormat("MMMM yyyy")
    private var mode = SelectionMode.RANGE
    /**
     * Holds start-of-day millis, so a date must go through dayStart before it is looked up.
     */
    private val deactivated = mutableSetOf<Long>()
    private var start: Date? = null
    private var end: Date? = null
    private var listener: DateRangeSelectionListener? = null

    init {
        addView(content)
    }

    fun setDateRangeSelectionListener(listener: DateRangeSelectionListener?) {
        this.listener = listener
    }

    /**
     * Mode is not reset here. render never reads it, so this first render is the same in either
     * mode.
     */
    fun init(minDate: Date, maxDate: Date, monthFormat: SimpleDateFormat): FluentInitializer {
        this.minDate = dayStart(minDate)
        this.maxDate = dayStart(maxDate)
        this.monthFormat = monthFormat
        start = null
        end = null
        deactivated.clear()
        render()
        return FluentInitializer()
    }

    inner class FluentInitializer {
        /**
         * This does not re-render, since the cells do not depend on mode. It must come before
         * withSelectedDates, which reads mode.
         */
        fun inMode(mode: SelectionMode): FluentInitializer {
            this@DateRangePickerView.mode = mode
            return this
        }

        /**
         * The first date is the start and, in RANGE mode, the last one the end.
         */
        fun withSelectedDates(dates: List<Date>?): FluentInitializer {
            if (!dates.isNullOrEmpty()) {
                start = dayStart(dates.first())
                // For example, in RANGE with three dates the first and last are kept and the
                // middle one is ignored. With one date, or in SINGLE mode, end is null.
                end = if (mode == SelectionMode.RANGE && dates.size > 1) dayStart(dates.last()) else null
                render()
            }
            return this
        }

        fun withDeactivatedDates(dates: List<Date>?): FluentInitializer {
            // Dates accumulate across calls until init clears the set.
            dates?.forEach { deactivated.add(dayStart(it).time) }
            render()
            return this
        }
    }

    fun clearSelectedDates() {
        // The listener is not told of the clearing.
        start = null
        end = null
        render()
    }

    /**
     * Selects the day as a tap would; false when the day can't be picked. The view is scrolled
     * to its month when smoothScroll is set, and the listener hears of it when notify is set.
     */
    fun selectDate(date: Date, smoothScroll: Boolean, notify: Boolean): Boolean {
        val day = dayStart(date)
        if (!isSelectable(day)) return false
        pick(day)
        // Unlike a tap, this tells the listener only when notify is set.
        if (notify) listener?.onDateRangeSelected(start, end)
        // Runs later on the view's queue and finds the month through monthViews, which render has
        // just rebuilt. If the month is missing, there is no scroll.
        if (smoothScroll) post { monthViews[monthKey(day)]?.let { smoothScrollTo(0, it.top) } }
        return true
    }

    private fun pick(day: Date) {
        val s = start
        // Example in RANGE: with start 5 and no end, a tap on 9 sets the end. A tap on 2 would
        // instead move the start to 2. A tap on 5 itself sets end to 5, a one-day range. Once an
        // end exists, any tap starts over.
        if (mode == SelectionMode.SINGLE || s == null || end != null || day.before(s)) {
            start = day
            end = null
        } else {
            end = day
        }
        render()
    }

    /**
     * Both bounds are inclusive. day must already be at the start of its day for the deactivated
     * lookup to match.
     */
    private fun isSelectable(day: Date) =
        !day.before(minDate) && !day.after(maxDate) && !deactivated.contains(day.time)

    private val monthViews = mutableMapOf<Int, LinearLayout>()

    private fun render() {
        content.removeAllViews()
        monthViews.clear()
        val month = Calendar.getInstance().apply { time = minDate; set(Calendar.DAY_OF_MONTH, 1) }
        val last = Calendar.getInstance().apply { time = maxDate }
        // Months are compared as year*12+month, so the loop crosses year ends; bounds in November
        // and the next February show four months. The first month starts on day 1, so days before
        // minDate are shown, but dimmed by dayView.
        while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) <=
            last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH)) {
            val monthView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            monthView.addView(TextView(context).apply {
                text = monthFormat.format(month.time)
                gravity = Gravity.CENTER
            })
            val grid = GridLayout(context).apply { columnCount = 7 }
            val day = month.clone() as Calendar
            // This is the number of blank cells before day 1. A month that starts on a Wednesday
            // (4) with Sunday (1) as the first day gives (4-1+7)%7 = 3. Adding 7 keeps the result
            // positive when the day number is below the first day's.
            val offset = (day.get(Calendar.DAY_OF_WEEK) - day.firstDayOfWeek + 7) % 7
            repeat(offset) { grid.addView(TextView(context)) }
            // Days keep minDate's midnight time, so they compare equal to start and end, which
            // were also cut by dayStart.
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                grid.addView(dayView(day.time))
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            monthView.addView(grid)
            content.addView(monthView)
            monthViews[monthKey(month.time)] = monthView
            month.add(Calendar.MONTH, 1)
        }
    }

    private fun dayView(date: Date): TextView {
        val cell = TextView(context)
        val calendar = Calendar.getInstance().apply { time = date }
        cell.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        cell.gravity = Gravity.CENTER
        // Cells are square, a seventh of the screen width rather than of this view's width.
        val cellWidth = resources.displayMetrics.widthPixels / 7
        cell.layoutParams = GridLayout.LayoutParams().apply { width = cellWidth; height = cellWidth }
        val s = start
        val e = end
        // Both ends and the days strictly between them are highlighted. With no end, only the
        // start is.
        val selected = date == s || date == e || (s != null && e != null && date.after(s) && date.before(e))
        if (selected) cell.setBackgroundColor(SELECTED_COLOR)
        if (isSelectable(date)) {
            cell.setOnClickListener {
                // A tap always tells the listener, unlike selectDate with notify unset.
                pick(date)
                listener?.onDateRangeSelected(start, end)
            }
        } else {
            cell.alpha = 0.3f
        }
        return cell
    }

    private fun monthKey(date: Date): Int {
        val c = Calendar.getInstance().apply { time = date }
        return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH)
    }

    /**
     * Uses the default time zone of Calendar.getInstance, as every other date step here does.
     */
    private fun dayStart(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#FCE4E6")
    }
}
