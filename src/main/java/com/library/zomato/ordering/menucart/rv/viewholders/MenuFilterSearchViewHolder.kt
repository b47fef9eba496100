/*
 * A RecyclerView row that shows veg, egg and healthy filter switches plus a search icon, and
 * reports switch changes to a FilterChangeListener after a 300 ms delay. bindData stores a
 * MenuFilterSearchData, then refreshFilters sets each switch and container from it. Every
 * programmatic switch update happens while the switch listeners are detached, so only user toggles
 * reach the listener. The three check listeners write each toggle back into the bound data object,
 * so that object is shared, mutable state. Turning veg on or off forces egg to the same state and
 * slides the egg container in or out.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZSwitch
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.setOvalBackground
import com.zomato.zdatakit.accessibility.setTalkbackText

class MenuFilterSearchViewHolder(
    itemView: View,
    private val listener: FilterChangeListener?
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Stays null until bindData runs, and hasData reports this. While it is null, the listeners'
     * writes are skipped but callbacks still fire.
     */
    private var menuFilterData: MenuFilterSearchData? = null

    private val vegAndEggFilterContainer = itemView.findViewById<LinearLayout>(R.id.veg_and_egg_filter_container)
    private val vegFilterContainer = itemView.findViewById<LinearLayout>(R.id.veg_filter_container)
    private val eggFilterContainer = itemView.findViewById<LinearLayout>(R.id.egg_filter_container)
    private val healthyFilterContainer = itemView.findViewById<LinearLayout>(R.id.healthy_filter_container)
    private val pureVegContainer = itemView.findViewById<LinearLayout>(R.id.pure_veg_container)

    private val vegSwitch = itemView.findViewById<ZSwitch>(R.id.veg_filter)
    private val eggSwitch = itemView.findViewById<ZSwitch>(R.id.egg_filter)
    private val healthySwitch = itemView.findViewById<ZSwitch>(R.id.healthy_filter)

    private val vegFilterName = itemView.findViewById<ZTextView>(R.id.veg_filter_name)
    private val eggFilterName = itemView.findViewById<ZTextView>(R.id.egg_filter_name)
    private val healthyFilterName = itemView.findViewById<ZTextView>(R.id.healthy_filter_name)

    private val searchIcon = itemView.findViewById<ZIconFontTextView>(R.id.search_icon)

    /**
     * Extends the search bar listener so one object handles both the search icon click and the
     * filter changes. The arguments are ordered egg, veg, healthy.
     */
    interface FilterChangeListener : SearchBarViewHolder.SearchBarListener {
        fun onFilterChanged(isEggChecked: Boolean, isVegChecked: Boolean, isHealthyChecked: Boolean)
    }

    private val vegCheckedListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            menuFilterData?.vegFilterApplied = isChecked
            // The veg toggle copies its state into eggFilterApplied. Enabling veg also enables
            // egg, and disabling veg clears egg.
            menuFilterData?.eggFilterApplied = isChecked
            val healthyFilterApplied = healthySwitch.isChecked
            // The egg switch changes here while listeners are detached, so eggCheckedListener does
            // not also fire. Only this listener's delayed callback reports the change.
            updateSwitches(
                vegApplied = isChecked,
                eggApplied = isChecked,
                healthyApplied = healthyFilterApplied
            )
            // This reads the vegFilterApplied value set just above. The egg container therefore
            // shows only when both filters are offered and veg is on.
            animateEggContainer(isVegAndEggFilterActive())
            // The callback runs 300 ms later on the switch's message queue. eggSwitch and
            // healthySwitch are read at that moment, not at toggle time.
            buttonView?.postDelayed(
                {
                    listener?.onFilterChanged(
                        eggSwitch.isChecked,
                        isChecked,
                        healthySwitch.isChecked
                    )
                },
                300
            )
        }

    private val eggCheckedListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            menuFilterData?.eggFilterApplied = isChecked
            // Egg changes touch only eggFilterApplied. The veg switch is left as it is.
            buttonView?.postDelayed(
                {
                    listener?.onFilterChanged(
                        isChecked,
                        vegSwitch.isChecked,
                        healthySwitch.isChecked
                    )
                },
                300
            )
        }

    private val healthyCheckedListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            menuFilterData?.healthyFilterApplied = isChecked
            buttonView?.postDelayed(
                {
                    listener?.onFilterChanged(
                        eggSwitch.isChecked,
                        vegSwitch.isChecked,
                        isChecked
                    )
                },
                300
            )
        }

    /**
     * Listeners are attached before any bind, so a toggle before bindData still calls
     * onFilterChanged.
     */
    init {
        setCheckListeners()

        searchIcon.setOnClickListener {
            listener?.onSearchBarClicked()
        }

        // Fill colour, stroke colour and stroke width for the circular icon background.
        searchIcon.setOvalBackground(
            ResourceUtils.getColor(R.color.z_color_background),
            ResourceUtils.getColor(R.color.sushi_grey_200),
            ResourceUtils.getDimensionPixelOffset(R.dimen.corner_stroke_one)
        )

        setAccessibilityLabels()
    }

    private fun setAccessibilityLabels() {
        vegFilterContainer?.setTalkbackText(ResourceUtils.getString(R.string.accessibility_menu_veg_filter))
        vegSwitch?.setTalkbackText(ResourceUtils.getString(R.string.accessibility_menu_veg_filter))

        eggFilterContainer?.setTalkbackText(ResourceUtils.getString(R.string.accessibility_menu_egg_filter))
        eggSwitch?.setTalkbackText(ResourceUtils.getString(R.string.accessibility_menu_egg_filter))

        healthyFilterContainer?.setTalkbackText(ResourceUtils.getString(R.string.accessibility_menu_healthy_filter))
        healthySwitch?.setTalkbackText(ResourceUtils.getString(R.string.accessibility_menu_healthy_filter))
    }

    fun bindData(data: MenuFilterSearchData) {
        menuFilterData = data
        refreshFilters()
    }

    fun hasData() = menuFilterData != null

    private fun refreshFilters() {
        // Detaching first keeps setSwitchChecked calls during binding from triggering writes to
        // the data or queued onFilterChanged calls.
        clearCheckListeners()

        bindVegFilter()
        bindEggFilter()
        bindHealthyFilter()

        updateContainerVisibility()

        setCheckListeners()
    }

    private fun updateContainerVisibility() {
        // With pureVeg, only the pure-veg container is shown and both toggles are hidden.
        // Otherwise the else branch leaves the inner veg and egg container visibility unchanged.
        if (menuFilterData?.pureVeg == true) {
            pureVegContainer.visibility = View.VISIBLE
            vegAndEggFilterContainer.visibility = View.GONE
            vegFilterContainer.visibility = View.GONE
            eggFilterContainer.visibility = View.GONE
        } else {
            vegAndEggFilterContainer.visibility = View.VISIBLE
            pureVegContainer.visibility = View.GONE
        }

        if (menuFilterData?.showHealthyFilter == true) {
            healthyFilterContainer.visibility = View.VISIBLE
        } else {
            healthyFilterContainer.visibility = View.GONE
        }
    }

    /**
     * Same detach, set, reattach pattern as refreshFilters, for use from inside a listener.
     */
    private fun updateSwitches(vegApplied: Boolean, eggApplied: Boolean, healthyApplied: Boolean) {
        clearCheckListeners()
        setSwitchChecked(eggSwitch, eggApplied)
        setSwitchChecked(vegSwitch, vegApplied)
        setSwitchChecked(healthySwitch, healthyApplied)
        setCheckListeners()
    }

    private fun animateEggContainer(isActive: Boolean) {
        val targetVisibility = if (isActive) View.VISIBLE else View.GONE
        // Returns early when the container already has the target visibility, so repeated calls do
        // not restart the animation.
        if (eggFilterContainer.visibility == targetVisibility) {
            return
        }

        // Hiding example: with the veg container 120 px wide, translationX goes from 0 to -120
        // over 275 ms, then the container becomes GONE at the end. Showing makes it VISIBLE at
        // start and slides it back to 0.
        eggFilterContainer
            .animate()
            .translationX(getEggTranslationX(isActive).toFloat())
            .setDuration(275)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    eggFilterContainer.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isActive) {
                        eggFilterContainer.visibility = View.GONE
                    }
                }
            })
            .start()
    }

    private fun setHealthyContainerVisibility(show: Boolean) {
        val targetVisibility = if (show) View.VISIBLE else View.GONE
        // Writes visibility only when it differs from the current value.
        if (healthyFilterContainer.visibility == targetVisibility) {
            return
        }
        healthyFilterContainer.visibility = targetVisibility
    }

    // When inactive, the egg filter slides left by the width of the veg filter
    private fun getEggTranslationX(isActive: Boolean): Int {
        var translationX = 0
        if (!isActive) {
            // The width is 0 before the first layout pass, so a bind at that point gives no
            // offset.
            translationX -= vegFilterContainer.width
        }
        return translationX
    }

    private fun bindEggFilter() {
        val isActive = isVegAndEggFilterActive()
        menuFilterData?.eggFilterName?.takeIf { it.isNotBlank() }?.let { it ->
            eggFilterName.text = it
        }
        // The offset is set at once so the bound state appears without sliding. The later
        // animation then only changes visibility, because its target translation equals this
        // value.
        eggFilterContainer.translationX = getEggTranslationX(isActive).toFloat()
        // The egg switch is checked only when the egg row is active and the data marks egg as
        // applied.
        setSwitchChecked(eggSwitch, isActive && (menuFilterData?.eggFilterApplied == true))
        animateEggContainer(isActive)
    }

    private fun bindHealthyFilter() {
        val isActive = hasHealthyFilter()
        menuFilterData?.healthyFilterName?.takeIf { it.isNotBlank() }?.let { it ->
            healthyFilterName.text = it
        }
        setSwitchChecked(healthySwitch, isActive && (menuFilterData?.healthyFilterApplied == true))
        setHealthyContainerVisibility(isActive)
    }

    private fun setSwitchChecked(zSwitch: ZSwitch, isChecked: Boolean) {
        // Skipping equal values avoids firing the OnCheckedChangeListener when nothing changes.
        if (zSwitch.isChecked != isChecked) {
            zSwitch.isChecked = isChecked
        }
    }

    /**
     * All three must hold, so turning veg off hides the egg filter even when egg is offered.
     */
    private fun isVegAndEggFilterActive() =
        menuFilterData?.showVegFilter == true
            && menuFilterData?.showEggFilter == true
            && menuFilterData?.vegFilterApplied == true

    private fun hasVegFilter() = menuFilterData?.showVegFilter == true

    private fun hasHealthyFilter() = menuFilterData?.showHealthyFilter == true

    private fun bindVegFilter() {
        val isActive = hasVegFilter()
        menuFilterData?.vegFilterName?.takeIf { it.isNotBlank() }?.let { it ->
            vegFilterName.text = it
        }
        setSwitchChecked(vegSwitch, isActive && (menuFilterData?.vegFilterApplied == true))
        // Only the switch itself is hidden when veg is not offered. Container visibility is
        // handled by updateContainerVisibility.
        vegSwitch.visibility = if (isActive) View.VISIBLE else View.GONE
    }

    private fun clearCheckListeners() {
        // Passing null removes each listener so the next checked-state changes are silent.
        vegSwitch.setOnCheckedChangeListener(null)
        eggSwitch.setOnCheckedChangeListener(null)
        healthySwitch.setOnCheckedChangeListener(null)
    }

    private fun setCheckListeners() {
        // Reattaches the same listener instances, which all read the current menuFilterData.
        vegSwitch?.setOnCheckedChangeListener(vegCheckedListener)
        eggSwitch?.setOnCheckedChangeListener(eggCheckedListener)
        healthySwitch?.setOnCheckedChangeListener(healthyCheckedListener)
    }
}
