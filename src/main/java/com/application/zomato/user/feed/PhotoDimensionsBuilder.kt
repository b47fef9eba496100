/*
 * Builds, from the screen width alone, a JSON string of slot sizes for layouts of one to four
 * slots. getWidth scales the screen width by the percent that getPercent gives for a layout, and
 * its result is used as a height. Gson serialises the filled PhotoDimension.
 */
package com.application.zomato.user.feed

import com.google.gson.Gson
import com.zomato.ui.android.utils.ViewUtils

object PhotoDimensionsBuilder {

    fun buildLayoutJson(): String {
        val photoDimension = PhotoDimension()

        // The pass for i = 5 matches no branch, so only four layouts are set.
        for (i in 1..5) {
            when (i) {
                1 -> {
                    // With a screen width of 1080, layout1 becomes [1080, 756].
                    photoDimension.layout1 = Layout(arrayListOf(
                            ViewUtils.getScreenWidth(), getWidth(i)))
                }
                2 -> {
                    val arrayList = arrayListOf(ViewUtils.getScreenWidth() / 2, getWidth(i))
                    photoDimension.layout2 = Layout(arrayList, arrayList)
                }
                3 -> {
                    // At width 1080 the first slot is [702, 702], and the two slots beside it are
                    // [378, 351].
                    val widthHeight = ViewUtils.getScreenWidth() * getPercent(i) / 100
                    val height = getWidth(i)
                    val arrayList = arrayListOf(widthHeight, height)
                    val arrayListReverse = arrayListOf(
                            ViewUtils.getScreenWidth() - widthHeight, height / 2)
                    photoDimension.layout3 = Layout(arrayList, arrayListReverse, arrayListReverse)
                }
                4 -> {
                    val height = getWidth(i)
                    val widthHeight = ViewUtils.getScreenWidth()
                    // At width 1080 the height is 594, which gives [1080, 326] and three [360,
                    // 267] slots after integer truncation.
                    val arrayListFirst = arrayListOf(widthHeight, height * 55 / 100)
                    val arrayListSecond = arrayListOf(widthHeight / 3, height * 45 / 100)
                    photoDimension.layout4 = Layout(arrayListFirst, arrayListSecond, arrayListSecond, arrayListSecond)
                }
            }
        }

        return Gson().toJson(photoDimension)
    }

    fun getPercent(i: Int): Int {
        return when (i) {
            1 -> 70
            2 -> 45
            3 -> 65
            else -> 55
        }
    }

    fun getWidth(i: Int): Int {
        return ViewUtils.getScreenWidth() * getPercent(i) / 100
    }
}
