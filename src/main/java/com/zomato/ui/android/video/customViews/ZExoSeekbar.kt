/*
 * Extends ExoPlayer's DefaultTimeBar to paint its own unplayed track, buffered range and time
 * markers beneath the parent's drawing, and passes scrub events on to a ScrubListener. Styled
 * attributes set the bar height, marker size and colours at construction, and resource defaults
 * fill any that are absent. onLayout fixes the bar's horizontal extent and vertical centre.
 * setSeekbarData pushes position, buffer and duration into the parent and derives the buffered end
 * x, while setMarkerData stores the marker times. Layout and both setters call updateMarkers, so
 * markers appear once whichever of the three arrives last has run.
 */
package com.zomato.ui.android.video.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R

class ZExoSeekbar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    DefaultTimeBar(context, attrs) {


    /**
     * Width inside the view's padding, used as the scale that turns times into x offsets; unlike
     * barStartX and barEndX it does not subtract defaultPadding.
     */
    private var timeBarWidth: Int = 0

    /**
     * View-pixel coordinates set in onLayout and setSeekbarData and read by onDraw.
     */
    private var barStartX: Float = 0.toFloat()
    private var barY: Float = 0.toFloat()
    private var barEndX: Float = 0.toFloat()
    private var bufferedEndX: Float = 0.toFloat()

    private var seekbarData: ZExoSeekbar.SeekbarData? = null
    private var markerData: ZExoSeekbar.MarkerData? = null
    var interaction: ZExoSeekbar.ScrubListener? = null

    /**
     * Stays null until updateMarkers fills it; while null, onDraw draws no markers.
     */
    private var markerPositions: MutableList<Float>? = null

    private val defaultBarHeight = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private val defaultMarkerHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_4)
    private val defaultMarkerWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_4)
    private val defaultPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8)
    private val defaultMarkerColor = ResourceUtils.getColor(R.color.sushi_color_yellow)
    private val defaultBufferedColor = ResourceUtils.getColor(R.color.sushi_color_white)
    private val defaultUnplayedColor = ResourceUtils.getColor(R.color.sushi_color_peach)


    private var barHeight: Float = defaultBarHeight.toFloat()
    private var markerHeight: Int = defaultMarkerHeight
    private var markerWidth: Int = defaultMarkerWidth
    private val unplayedPaint: Paint = Paint()
    private val bufferedPaint: Paint = Paint()
    private val markerPaint: Paint = Paint()


    init {
        // With a null context the typed array is null and every value keeps its resource default.
        val typedArray =
            context?.theme?.obtainStyledAttributes(attrs, R.styleable.ZExoSeekbar, 0, 0)
        try {
            typedArray?.apply {
                barHeight = getDimensionPixelSize(R.styleable.ZExoSeekbar_actualBarHeight, defaultBarHeight).toFloat()
                markerHeight = getDimensionPixelSize(R.styleable.ZExoSeekbar_markerHeight, defaultMarkerHeight)
                markerWidth = getDimensionPixelSize(R.styleable.ZExoSeekbar_markerHeight, defaultMarkerWidth)
                markerPaint.color = getColor(R.styleable.ZExoSeekbar_markerColor, defaultMarkerColor)
                unplayedPaint.color = getColor(R.styleable.ZExoSeekbar_actualUnplayedColor, defaultUnplayedColor)
                bufferedPaint.color = getColor(R.styleable.ZExoSeekbar_actualBufferedColor, defaultBufferedColor)
            }
        }
        finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            typedArray?.recycle()
        }

        // Translates the parent's scrub callbacks into the simpler ScrubListener calls; nothing is
        // sent while interaction is null.
        addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                interaction?.onScrubStart(position)
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                interaction?.onScrubMove()
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {

                // A cancelled scrub skips the seek, but onScrubEnd still fires in both cases.
                if (!canceled) {
                    interaction?.onScrubSeek(position)
                }
                interaction?.onScrubEnd()
            }
        })

    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        super.onLayout(changed, left, top, right, bottom)

        // For example, paddingStart 0 and defaultPadding 16 give barStartX 16.
        barStartX = (this.paddingStart + defaultPadding).toFloat()
        barEndX = (this.width - this.paddingEnd - defaultPadding).toFloat()
        // Centres the bar vertically: a height of 48 and a barHeight of 4 give barY 22.
        barY = (this.height - barHeight) / 2
        timeBarWidth = (this.width - this.paddingStart - this.paddingEnd)

        // Covers the case where both data sets arrived before layout had measured the bar.
        updateMarkers()
    }


    override fun onDraw(canvas: Canvas) {
        // Custom layers are drawn before super.onDraw so that the parent's own drawing lands on
        // top of them.
        canvas?.drawRect(barStartX, barY, barEndX, barY + barHeight, unplayedPaint)

        // Skips the buffered rectangle when nothing lies past the bar start, including when it was
        // computed before layout while timeBarWidth was 0.
        if (bufferedEndX > barStartX) {
            canvas?.drawRect(barStartX, barY, bufferedEndX, barY + barHeight, bufferedPaint)
        }

        markerPositions?.forEach {
            // Each marker hangs down from the bar's top edge by markerHeight, starting at its x
            // and extending markerWidth to the right.
            canvas?.drawRect(
                it,
                barY,
                (it + markerWidth),
                (barY + markerHeight),
                markerPaint
            )
        }

        super.onDraw(canvas)
    }

    /**
     * Null input is ignored and the previous data is kept.
     */
    fun setSeekbarData(data: SeekbarData?) {
        data?.let {
            this.seekbarData = it
            this.setPosition(it.position)
            this.setBufferedPosition(it.buffered)
            this.setDuration(it.duration)

            // Buffered fraction times the width: 30000 buffered of 60000 with timeBarWidth 400
            // gives 200.
            bufferedEndX = (it.buffered * timeBarWidth) / it.duration.toFloat()
            updateMarkers()
        }
    }

    fun setMarkerData(data: ZExoSeekbar.MarkerData?) {

        data?.let {
            markerData = it
            updateMarkers()
        }
    }

    /**
     * Same effect as assigning the public interaction property.
     */
    fun setScrubInteraction(interaction: ZExoSeekbar.ScrubListener?) {
        this.interaction = interaction
    }

    // Marker x positions are computed only once, after layout and both data sets are known.
    private fun updateMarkers() {

        // Returns early until both the seekbar data and the marker data are present.
        val data = seekbarData ?: return
        val markers = markerData ?: return
        if (markerPositions != null) return
        // A zero width or zero barStartX means onLayout has not produced usable geometry yet.
        if ((timeBarWidth == 0) || (barStartX == 0f) || (data.duration < 0)) return

        markerPositions = mutableListOf()

        markers.positions.forEach {
            // Marker time 15000 of 60000, with width 400 and barStartX 16, gives x = 15000 × 400 /
            // 60000 + 16 = 116.
            markerPositions?.add((it * timeBarWidth).toFloat() / (data.duration) + barStartX)
        }
    }


    /**
     * Receives the scrub events translated by the listener that is registered in init.
     */
    interface ScrubListener {
        fun onScrubStart(position: Long)
        fun onScrubMove()
        fun onScrubSeek(position: Long): Unit?
        fun onScrubEnd()
    }

    data class SeekbarData(
        val position: Long,
        val buffered: Long,
        val duration: Long
    )

    /**
     * Marker times in the same units as SeekbarData.duration, each mapped to one marker.
     */
    data class MarkerData(
        val positions: LongArray
    )
}
