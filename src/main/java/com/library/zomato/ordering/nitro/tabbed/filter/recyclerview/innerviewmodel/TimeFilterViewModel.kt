/*
 * Backs a checkable time filter row. For the item titled exactly "Open at", the title gets a
 * clickable time suffix, and building that title also stores the time as HH:mm in formattedTime.
 * On check, the stored time is written into every params value before onItemChanged runs, so
 * getTitle must run first for the value to be filled. Unchecking only reports the item.
 */
package com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel

import com.library.zomato.ordering.R
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.data.FilterInnerItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.TextSpanUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class TimeFilterViewModel(innerDataCallbackListener: InnerDataCallback) : ItemViewModel<Any?>(), ZCheckLabel.LabelData2 {
    private lateinit var data: FilterInnerItemData
    private val callback: InnerDataCallback
    private var formattedTime: String = ""

    init {
        callback = innerDataCallbackListener
    }

    override fun setItem(data: Any?){
        setData(data as FilterInnerItemData)
    }

    fun getData() : FilterInnerItemData {
        return data
    }

    fun setData(data: FilterInnerItemData) {
        this.data = data
        notifyChange()
    }

    override fun isChecked(): Boolean {
        return data.isSelected
    }

    override fun setChecked(active: Boolean) {
        // Writes straight to the data with no callback; InnerDataCallback is notified only by the
        // listener from createListener.
        data.isSelected = active
    }

    override fun getTitle(): CharSequence? {
        return if (data.text.equals("Open at")) buildOpenAtText(data.text) else data.text
    }

    override fun getImageUrl(): String? {
        return data.imageUrl
    }

    fun asCheckLabel(): ZCheckLabel.LabelData2? {
        return this
    }

    fun createListener(): ZCheckLabel.OnCheckChangeListener<TimeFilterViewModel> {
        return object : ZCheckLabel.OnCheckChangeListener<TimeFilterViewModel> {
            override fun onChecked(label: ZCheckLabel<TimeFilterViewModel>) {
                if (getData().text.equals("Open at")) {
                    for (entry in getData().params.entries) {
                        // Every params value becomes the time without its colon, so "09:30"
                        // becomes "0930". If formattedTime is still empty, each value becomes
                        // empty.
                        getData().params[entry.key] = formattedTime.replace(":", "")
                    }
                }
                callback.onItemChanged(getData())
            }

            override fun onUnchecked(label: ZCheckLabel<TimeFilterViewModel>) {
                callback.onItemChanged(getData())
            }

            override fun shouldToggle(label: ZCheckLabel<TimeFilterViewModel>): Boolean {
                return true
            }
        }
    }

    private fun buildOpenAtText(title: String?): SpannableString {
        val cal = Calendar.getInstance()
        // Only a nonzero hour or minute overrides the current time, so a stored 00:00 behaves like
        // no time at all.
        if (data.hour > 0 || data.min > 0) {
            cal[Calendar.HOUR_OF_DAY] = data.hour
            cal[Calendar.MINUTE] = data.min
        }
        val hour = cal[Calendar.HOUR_OF_DAY]
        val min = cal[Calendar.MINUTE]
        val fmt = SimpleDateFormat("HH:mm")
        // For 21:05 the stored value is "21:05" and the label is "09:05 PM", with the AM/PM marker
        // following the default locale.
        formattedTime = fmt.format(cal.time)
        val displayFormat = SimpleDateFormat("hh:mm a")
        val labelSuffix = displayFormat.format(cal.time)
        val suffix = " $labelSuffix"
        // Trims characters <= ' ' from both ends of the suffix
        var encasulated = false
        var first = 0
        var last = suffix.length - 1
        // The suffix always starts with a space. For " 09:05 PM", first ends at 1, last stays at
        // the end, and finalTitle is "09:05 PM".
        do {
            val charToCheck = if (!encasulated) first else last
            val isSpace = suffix[charToCheck] <= ' '
            if (!encasulated) {
                if (!isSpace) {
                    encasulated = true
                } else {
                    first++
                }
            } else if (isSpace) {
                last--
            } else {
                break
            }
        } while (first <= last)

        val finalTitle = suffix.subSequence(first, last + 1).toString()
        if (TextUtils.isEmpty(finalTitle)) return SpannableString("")
        val clickableSpan = TextSpanUtils.makeClickableSpan(ResourceUtils.getColor(R.color.z_color_green),
                object : android.view.View.OnClickListener {
                    override fun onClick(v: View?) {
                       // Passes the hour and minute captured when this title was built, which are
                       // the current time when no time was stored.
                       callback.onTimeClicked(hour, min);
                    }
                })

        // finalTitle only guards the empty case. The untrimmed suffix, leading space included, is
        // what gets styled after the title and two spaces.
        return TextSpanUtils.applyStylesToSuffix(title + "  ", suffix + "", null, clickableSpan)
    }

    override fun getSubTitle(): CharSequence? {
        return null
    }

    override fun isShowSeparator(): Boolean {
        return true
    }
}
