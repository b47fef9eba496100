/*
 * Shows a calendar in a bottom sheet, 70% of the screen tall, for picking a date range, and passes
 * the result to a host that implements DateRangeCallback. newInstance stores the initial
 * selection, the deactivated days, the month span and an optional max date as plain fields, and
 * setupViews later hands them to the picker view. The picker reports raw selections through
 * SelectionListenerAdapter to the view model. The view model then calls back into this fragment,
 * as its DateRangeSelectionListener, to update the header texts, toggle the clear button and
 * forward applied or debounced ranges to the host.
 */
package com.application.zomato.dateRangePicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.dateRangePicker.listeners.DateRangeCallback
import com.application.zomato.dateRangePicker.listeners.DateRangeSelectionListener
import com.application.zomato.dateRangePicker.views.DateRangePickerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.buttons.ZTextButton
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.iconFonts.IconFont
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRangePickerFragment :
    BaseBottomSheetProviderFragment(),
    DateRangeSelectionListener {
    private lateinit var viewModel: DateRangePickerViewModel
    private var listener: DateRangeCallback? = null
    private lateinit var root: View

    /**
     * Days the picker shows as not selectable; they are passed on through withDeactivatedDates.
     */
    private var deactivatedDays: List<Date> = mutableListOf()

    /**
     * Initial selection given to the picker through withSelectedDates; null leaves the picker
     * without a preset selection.
     */
    private var selectedDates: List<Date>? = null

    private lateinit var startDateView: NitroTextView
    private lateinit var endDateView: NitroTextView
    private lateinit var dashText: NitroTextView
    private lateinit var clearButton: ZTextButton
    private lateinit var applyButton: ZUKButton
    private lateinit var arrowButton: IconFont
    /**
     * How many months past today the calendar reaches when maxDate is null; newInstance overrides
     * this default of 1 with its own default of 3.
     */
    private var monthOffset: Int = 1
    private lateinit var pickerView: DateRangePickerView
    /**
     * Holds the creation time until setupViews moves it forward by monthOffset months to form the
     * default upper bound.
     */
    private val maxDayCalendar = Calendar.getInstance()
    private var maxDate: Date? = null

    /**
     * If the list can be cast to MutableList, it is reversed in place, so the caller's own list
     * changes order; [a, b] is stored as [b, a].
     */
    private fun updateSelectedDates(selectedList: List<Date>?) {
        if (selectedList != null) {
            (selectedList as? MutableList)?.reverse()
        }

        selectedDates = selectedList
    }

    companion object {
        /**
         * With no arguments the picker opens with today selected, no deactivated days, three
         * months ahead and no explicit max date.
         */
        fun newInstance(
            selectedList: List<Date>? = listOf(Date()),
            deactivatedDays: List<Date> = mutableListOf(),
            monthOffset: Int = 3,
            maxDate: Date? = null
        ): DateRangePickerFragment =
            DateRangePickerFragment().apply {
                updateSelectedDates(selectedList)
                this.deactivatedDays = deactivatedDays
                this.monthOffset = monthOffset
                this.maxDate = maxDate
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(DateRangePickerViewModel::class.java)
        root = inflater.inflate(R.layout.fragment_date_range_picker, container, false)

        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Sheet height is 70% of the screen height, so a 2000 px screen gives 1400 px; onStart and
        // onResume reuse this value as the peek height.
        root.layoutParams.height = getSheetHeight()

        return root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.attachView(this)
        bindViews(view)
        setupViews()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity; if the chosen one does not
        // implement DateRangeCallback, listener stays null and results go nowhere.
        listener = (parentFragment ?: context) as? DateRangeCallback
    }

    override fun onStart() {
        super.onStart()

        // Requires the dialog to be a BottomSheetDialog that contains design_bottom_sheet;
        // otherwise the cast or the !! below throws.
        val dialog = dialog as BottomSheetDialog
        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val frameLayout = sheet as? FrameLayout
        val parentLayout = frameLayout?.parent as? CoordinatorLayout
        val behavior = BottomSheetBehavior.from(frameLayout!!)
        // A peek height equal to the content height makes the sheet open showing all of its
        // 70%-of-screen content.
        behavior.peekHeight = root.layoutParams.height

        // Posting defers the layout request until after the current pass, so the new peek height
        // takes effect.
        parentLayout?.post(LayoutRequestRunnable(parentLayout))
    }

    override fun onPause() {
        super.onPause()
        if (dialog?.isShowing == true) {
            // While paused the peek height drops to 0, and onResume restores the full sheet
            // height.
            setBottomSheetPeekHeight(0, root)
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog?.isShowing == true) {
            setBottomSheetPeekHeight(root.layoutParams.height, root)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Used by both the arrow and the apply button.
     */
    fun dismissPicker() {
        viewModel.onViewDetached()
        dismiss()
    }

    override fun onDateRangeSelectedWithIds(
        startDateText: String,
        startColorType: Int,
        endDateText: String,
        endColorType: Int
    ) {
        startDateView.text = startDateText
        endDateView.text = endDateText
        startDateView.setTextColorType(startColorType)
        endDateView.setTextColorType(endColorType)
        // The dash takes the end date's color type, so it looks like the placeholder until an end
        // date exists.
        dashText.setTextColorType(endColorType)
    }

    /**
     * Reached through viewModel.refreshPicker; after clearing, the picker is left with today
     * selected.
     */
    override fun clearSelection() {
        pickerView.clearSelectedDates()
        val defaultDate = Date()
        pickerView.selectDate(defaultDate, false, false)
    }

    /**
     * Called by viewModel.applySelection with the stored range, which reaches the host as
     * onDatesPreview.
     */
    override fun onDateRangeSelected(
        start: Date?,
        end: Date?
    ) {
        listener?.onDatesPreview(start, end)
    }

    /**
     * Called by the view model's debouncer 300 ms after the last picker change, which reaches the
     * host as onDatesSelected.
     */
    override fun onDateRangeChanged(
        start: Date?,
        end: Date?
    ) {
        listener?.onDatesSelected(start, end)
    }

    private fun bindViews(view: View) {
        pickerView = view.findViewById(R.id.date_range_picker_view)
        startDateView = view.findViewById(R.id.startDate)
        endDateView = view.findViewById(R.id.endDate)
        dashText = view.findViewById(R.id.dashText)
        arrowButton = view.findViewById(R.id.arrowIcon)
        applyButton = view.findViewById(R.id.applyButton)
        clearButton = view.findViewById(R.id.clear_button)
    }

    private fun setupViews() {
        maxDayCalendar.add(Calendar.MONTH, monthOffset)

        applyButton.setTitle(ResourceUtils.getString(R.string.apply))
        clearButton.setText(ResourceUtils.getString(R.string.clear))

        // Clearing goes through the view model, which calls clearSelection on this fragment.
        clearButton.setOnClickListener { viewModel.refreshPicker() }

        arrowButton.setOnClickListener { dismissPicker() }

        applyButton.setOnClickListener {
            // The range is forwarded before dismissPicker runs, while the view is still attached.
            viewModel.applySelection()
            dismissPicker()
        }

        pickerView.setDateRangeSelectionListener(SelectionListenerAdapter(viewModel::selectedDateRangeUpdated))

        val startDate = Date()

        // The range runs from now to maxDate, or to now plus monthOffset months; starting 10 Jan
        // with an offset of 3, it ends 10 Apr.
        pickerView
            .init(startDate, maxDate ?: maxDayCalendar.time, SimpleDateFormat("MMMM yyyy", Locale.getDefault()))
            .inMode(DateRangePickerView.SelectionMode.RANGE)
            .withSelectedDates(selectedDates)
            .withDeactivatedDates(deactivatedDays)
    }

    private fun observeViewModel() {
        // The clear button is shown only while the view model reports a range with an end date.
        viewModel.getRangeSelectedLiveData().observe(this) {
            clearButton.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun setBottomSheetPeekHeight(
        height: Int,
        rootView: View
    ) {
        // Expects the root view to be attached, with its parent being the bottom sheet frame.
        val parent = rootView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior?.peekHeight = height
    }

    private fun getSheetHeight(): Int = (ViewUtils.getScreenHeight() * 0.7f).toInt()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class LayoutRequestRunnable(
        private val coordinatorLayout: CoordinatorLayout
    ) : Runnable {
        override fun run() {
            coordinatorLayout.parent.requestLayout()
        }
    }
}
