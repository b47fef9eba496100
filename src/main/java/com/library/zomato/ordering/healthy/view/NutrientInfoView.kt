/*
 * Row view that shows one nutrient's name, unit and percentage text above a rounded two-colour
 * progress bar; setData fills the inflated children through a per-instance id cache and builds a
 * new bar drawable on every call.
 */
package com.library.zomato.ordering.healthy.view

import com.library.zomato.ordering.R
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.library.zomato.ordering.healthy.data.NutrientsData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.getColorFromData

class NutrientInfoView : LinearLayout {
    /**
     * Keyed by view id. A null lookup is stored too, but it reads back like a miss, so that id is
     * searched again on each call.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Only a Context constructor exists, so this view must be created in code rather than from
     * XML.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.nutrient_info_view, this, true)
    }

    /**
     * The inflated layout must hold the four views below with these exact types; a missing or
     * differently typed view makes the cast throw.
     */
    fun setData(nutrient: NutrientsData) {
        val titleTextView = getCachedView(R.id.title) as ZTextView
        titleTextView.setText(nutrient.titleData?.text)

        val unitTextView = getCachedView(R.id.subtitle) as ZTextView
        unitTextView.setText(nutrient.subtitleData?.text)

        val percentTextView = getCachedView(R.id.subtitle2) as ZTextView
        percentTextView.setText(nutrient.subtitle1Data?.text)

        val bgColorInt = nutrient.progressBarData?.bgColorData?.let {
            context.getColorFromData(it)
        }?: ResourceUtils.getColor(R.color.sushi_grey_200)

        // Only the first colour is used; a null or empty list falls back to the red resource.
        val progressColorInt = nutrient.progressBarData?.progressColors?.takeIf{it.isNotEmpty()}?.let {
            context.getColorFromData(it[0])
        }?: ResourceUtils.getColor(R.color.sushi_red_200)

        val progressBar = getCachedView(R.id.progressBar) as ProgressBar

        progressBar.progressDrawable = createProgressDrawable(bgColorInt, progressColorInt)

        (getCachedView(R.id.progressBar) as ProgressBar)
                .progress = nutrient.progressBarData?.totalProgress ?: 0

    }

    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    /**
     * ProgressBar sets the level of the layer tagged progress to progress/max scaled to 10000, and
     * ClipDrawable draws that fraction of its width from the left. For example, progress 30 of max
     * 100 gives level 3000, so the left 30% shows over the background track.
     */
    private fun createProgressDrawable(bgColorInt: Int, progressColorInt: Int): Drawable {
        // Create the background drawable
        val bgRoundedDrawable = ViewUtils.createRoundedDrawable(bgColorInt, ViewUtils.dpToPxSystem(2f))

        // Create the progress drawable
        val progressRoundedDrawable = ViewUtils.createRoundedDrawable(progressColorInt, ViewUtils.dpToPxSystem(2f))

        val progressDrawable = ClipDrawable(progressRoundedDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)

        // Combine them into a LayerDrawable
        val layerDrawable =
                LayerDrawable(arrayOf(bgRoundedDrawable, progressDrawable))
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)
        return layerDrawable
    }
}
