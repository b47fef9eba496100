/*
 * Binds a header (title, subtitle, icon or countdown timer), a benefits pager and an action button
 * from a state object, and switches to a fallback state when the current state's countdown has run
 * out. Data flows from bind to bindState, which fills the views, calls bindButton and ends with
 * refreshCountdown. refreshCountdown gets the remaining time from computeRemainingMillis, may
 * reschedule a java.util.Timer, and shows the value through updateCountdown. Each CountdownTask
 * tick posts to the timer view, recomputes from the shared `state` field and stops ticking at
 * zero. onShowLoading and onHideLoading start and stop the ticking, and clicks and tracking go out
 * through Interaction.
 */
package com.library.zomato.ordering.crystalrevolution.view.viewholder

import com.library.zomato.ordering.R
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.CrystalGoldPlanTimer
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.GoldSnippetDataType1
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.GoldSnippetType1State
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ZViewPagerSnippetType1
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.formatDuration
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getWindowBackgroundColor
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener
import com.zomato.ui.lib.utils.setRoundedBackground
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

/**
 * Keeps the last bound state in `state`; the click listener, refreshCountdown and each timer tick
 * read it, so all of them act on the most recently bound state.
 */
class GoldSnippetType1ViewHolder(itemView: View, private val interaction: Interaction?) :
    RecyclerView.ViewHolder(itemView), LoadingStateListener {
    /**
     * Extends the pager's interaction so the same object can be handed to benefitsView in init;
     * getRemainingMillis supplies the start timestamp that computeRemainingMillis subtracts from
     * the current time, and shouldCountdown decides whether ticks are scheduled.
     */
    interface Interaction : ZViewPagerSnippetType1.Interaction {
        fun onCountdownFinished()
        fun onTrack(eventName: String, data: GoldSnippetType1State?)
        fun onActionClick(clickAction: ActionItemData?)
        fun getRemainingMillis(crystalGoldPlanTimer: CrystalGoldPlanTimer?): Long
        fun shouldCountdown(): Boolean
    }

    private val titleView: ZTextView? = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
    private val timerView: ZTextView? = itemView.findViewById(R.id.timer)
    private val iconView: ZIconFontTextView? = itemView.findViewById(R.id.icon)
    private val separatorView = itemView.findViewById<View?>(R.id.separator)
    private val headerView = itemView.findViewById<View?>(R.id.header)
    private val actionButton: ZUKButton? =
        itemView.findViewById(R.id.action_button)
    /**
     * Declared non-null, unlike the other views, so the layout must contain this id or
     * construction fails with a null check.
     */
    private val benefitsView: ZViewPagerSnippetType1 = itemView.findViewById(R.id.benefits_snippet)
    /**
     * Serves as both the delay before the first tick and the period between ticks, so the display
     * updates once per second.
     */
    private val tickIntervalMillis = 1000L
    /**
     * Null whenever no ticking is active; scheduleTicks is the only place that replaces or clears
     * it.
     */
    private var countdownTimer: Timer? = null
    private var state: GoldSnippetType1State? = null

    init {
        benefitsView.interaction = interaction
        // The listener reads `state` at click time instead of capturing it, so after a rebind it
        // sends the new state's click action; the tracking event is sent after the action
        // callback.
        actionButton?.setOnClickListener {
            interaction?.onActionClick(state?.benefitSection?.buttonData?.clickAction)
            interaction?.onTrack("click", state)
        }
        actionButton?.setSubtitleAllCaps(false)
    }

    fun bind(data: GoldSnippetDataType1?) {
        // The fallback replaces the current state only when the current state has a timer and its
        // remaining time is zero or less. For example, a 60 s duration started 70 s ago gives
        // max(60000 - 70000, 0) = 0, so the fallback is bound. Without a timer the current state
        // is bound even when a fallback exists.
        if (data?.fallbackState != null) {
            if (data.currentState?.header?.timer != null && computeRemainingMillis(data.currentState) <= 0) {
                bindState(data.fallbackState)
            } else {
                bindState(data.currentState)
            }
        } else {
            bindState(data?.currentState)
        }
        // bindState has already run with null at this point, which clears the views; the whole
        // item is hidden only when neither state is present.
        if (data?.currentState == null && data?.fallbackState == null) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
        }
    }

    private fun bindState(type1State: GoldSnippetType1State?) {
        // Stored first so that refreshCountdown at the end of this method, and later ticks, work
        // from this state.
        state = type1State
        val gold = type1State?.header
        // title
        val style =
            android.R.attr.textColorPrimary
        val titleData = ZTextData.create(
            34,
            gold?.title,
            textColorAttr = style
        )
        titleView.bindZTextData(titleData)
        // subtitle
        val subtitleData = ZTextData.create(
            13,
            gold?.subtitle,
            textColorAttr = android.R.attr.textColorPrimary
        )
        subtitleView.bindZTextData(subtitleData)

        // icon
        iconView?.let {
            it.text = gold?.icon?.code
            it.setTextColor(
                itemView.context.getColorFromData(gold?.icon?.color)
                    ?: itemView.context.getAccentColor()
            )
            // The icon gives way to the timer: it is shown only when it has text and the header
            // has no timer.
            it.visibility = if (it.text.isNullOrBlank() || gold?.timer != null) GONE else VISIBLE
        }

        separatorView?.visibility = if (gold?.showSeparator == true) VISIBLE else GONE

        // timer
        val timer = gold?.timer
        // Only styling is applied here; the visibility and countdown text are set afterwards by
        // updateCountdown through refreshCountdown.
        if (timer != null) {
            timerView?.let {
                val textDataTimer =
                    ZTextData.create(
                        25,
                        timer.title,
                        text = timer.title?.text,
                        textColorAttr = android.R.attr.colorAccent
                    )
                it.bindZTextData(
                    textDataTimer
                )
                it.setRoundedBackground(
                    itemView.context.getColorFromData(timer.bgColor)
                        ?: itemView.context.getWindowBackgroundColor(),
                    itemView.resources.getDimension(R.dimen.sushi_corner_radius),
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.sushi_grey_200
                    ),
                    itemView.resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
                )
            }
        } else {
            // With no timer the view stays hidden; in that case refreshCountdown computes -1, and
            // updateCountdown keeps it hidden.
            timerView?.visibility = GONE
        }
        // header
        headerView?.setBackgroundColor(
            itemView.context.getColorFromData(gold?.bgColor)
                ?: itemView.context.getWindowBackgroundColor()
        )

        // Gold benefit section
        val benefitSection = type1State?.benefitSection
        // bindButton hides the button when the data is null or its text is blank.
        bindButton(benefitSection?.buttonData)
        benefitsView.setData(benefitSection?.benefitsData)
        // The pager still receives the data when it is then hidden because its item list is null
        // or empty.
        benefitsView.visibility = if (benefitSection?.benefitsData?.items.isNullOrEmpty()) GONE else VISIBLE
        // background
        itemView.setBackgroundColor(
            itemView.context.getColorFromData(benefitSection?.bgColor)
                ?: itemView.context.getWindowBackgroundColor()
        )

        // Runs last so the countdown reflects the state stored above and overrides the timer
        // visibility set earlier in this method.
        refreshCountdown()
    }

    private fun bindButton(buttonData: ButtonData?) {
        if (buttonData == null || buttonData.text.isNullOrBlank()) {
            actionButton?.visibility = GONE
            return
        }

        // an unknown color name falls back to color index 2
        val colorIndex: Int =
            ZUKButton.colorNameToIndex(buttonData.bgColor?.type).let {
                if (it == -2147483647) 2 else it
            }

        actionButton?.setButtonPrimaryText(buttonData.text.orEmpty())
        actionButton?.setButtonSubText(buttonData.subtext.orEmpty())
        actionButton?.setButtonColor(colorIndex)
        actionButton?.visibility = View.VISIBLE
    }

    /**
     * A negative value means no countdown: the timer is hidden and the button stops loading.
     * Exactly zero shows 00:00, puts the button into its loading state and calls
     * onCountdownFinished on every call that reaches it, whether from a tick or a rebind. Positive
     * values are formatted by formatDuration.
     */
    private fun updateCountdown(remainingTime: Long) {
        when {
            remainingTime < 0 -> {
                timerView?.visibility = GONE
                actionButton?.setLoading(false)
            }
            remainingTime == 0L -> {
                timerView?.visibility = VISIBLE
                timerView?.text = "00:00"
                actionButton?.setLoading(true)
                interaction?.onCountdownFinished()
            }
            else -> {
                actionButton?.setLoading(false)
                timerView?.visibility = VISIBLE
                timerView?.text = formatDuration(remainingTime)
            }
        }
    }

    /**
     * The start value comes from the listener for the timer of the given state, and the duration
     * comes from the same argument. Example: duration 60 s with a start 10 000 ms ago gives 50 000, and
     * the result never drops below 0. A start of 0 with a timer present returns the full duration.
     * Any other case returns -1.
     */
    private fun computeRemainingMillis(state: GoldSnippetType1State?): Long {
        // The listener's value is used as a start timestamp in milliseconds, as the subtraction
        // from System.currentTimeMillis shows; a missing listener counts as 0.
        val startTimestamp = interaction?.getRemainingMillis(state?.header?.timer) ?: 0L
        val durationMillis = (state?.header?.timer?.duration ?: 0) * 1000L

        // A negative start value, or a positive start with a zero duration, falls through to -1.
        if (startTimestamp > 0 && durationMillis > 0) {
            return max((durationMillis - (System.currentTimeMillis() - startTimestamp)), 0L)
        } else if(startTimestamp == 0L && state?.header?.timer != null) {
            return (state?.header?.timer?.duration ?: 0) * 1000L
        }
        return -1L
    }

    override fun onShowLoading() {
        refreshCountdown()
    }

    private fun refreshCountdown() {
        val remaining = computeRemainingMillis(state)
        // With no listener, or when shouldCountdown returns false, scheduleTicks is not called, so
        // a running timer is neither restarted nor cancelled. Otherwise ticks start only when time
        // remains, and at 0 or -1 any running timer is cancelled.
        interaction?.takeIf { it.shouldCountdown() }?.let {
            scheduleTicks(remaining > 0)
        }
        updateCountdown(remaining)
    }

    private fun scheduleTicks(enable: Boolean) {
        // The previous timer is cancelled before a new one is created, which keeps at most one
        // Timer per view holder; purge drops its cancelled tasks.
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
        if (enable) {
            countdownTimer = Timer().apply {
                // The first run comes one interval after scheduling, so the value shown by
                // refreshCountdown stays for a second before the first tick.
                scheduleAtFixedRate(CountdownTask(), tickIntervalMillis, tickIntervalMillis)
            }
        }
    }

    /**
     * Stops ticking without changing the displayed value; onShowLoading restarts it through
     * refreshCountdown.
     */
    override fun onHideLoading() {
        scheduleTicks(false)
    }

    private inner class CountdownTask : TimerTask() {
        override fun run() {
            // run executes on the Timer's background thread, so the work is posted to the view's
            // message queue where view updates are allowed; if timerView is null the tick does
            // nothing.
            timerView?.post {
                val remaining = computeRemainingMillis(state)
                // Ticking stops once time runs out, so on this path updateCountdown shows 00:00
                // and notifies the listener only once.
                if (remaining <= 0) {
                    scheduleTicks(false)
                }
                updateCountdown(remaining)
            }
        }
    }
}
