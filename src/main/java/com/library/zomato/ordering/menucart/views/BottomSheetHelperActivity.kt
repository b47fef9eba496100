/*
 * Hosts a fragment inside a bottom sheet from the subclass's layout. The sheet opens to the
 * collapsed state when showSheet swaps in a fragment, and hides on back press, on an arrow tap or
 * on a tap on the empty space above it. onCreate calls setupContent first, then showFinish looks
 * up views by id, attaches a ViewPagerBottomSheetBehavior and requests the hidden state. The
 * behavior's state callback drives the header background and status bar through
 * updateDrawableType, and it removes the shown fragment once the sheet is hidden. showSheet and
 * hideSheet return early unless the sheet rests in the collapsed, expanded or hidden state.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.R
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.library.mediakit.behaviour.GroupChangeListener
import com.zomato.library.mediakit.behaviour.ViewPagerBottomSheetBehavior
import com.zomato.ui.android.baseClasses.BackPressAware
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.zdatakit.accessibility.setBackButtonTalkbackText
import com.zomato.zdatakit.restaurantModals.BottomSheetType

abstract class BottomSheetHelperActivity : BaseAppCompactActivity(), GroupChangeListener, BackPressAware {

    /**
     * Created once in showFinish. While it is null, onMenuFailed returns true, so showSheet,
     * hideSheet and getRefreshLiveData return early and back presses are not consumed.
     */
    private var behavior: ViewPagerBottomSheetBehavior<ViewGroup>? = null
    private var emptySpace: View? = null
    private var titleView: TextView? = null
    private var headerView: View? = null
    /**
     * Type of the fragment last shown by showSheet. observeLoading uses its tag to remove that
     * fragment when the sheet hides.
     */
    private var bottomSheetType: BottomSheetType? = null
    protected val hiddenCallback: (() -> Unit)? = null
    /**
     * Window status bar color captured in showFinish before any sheet change. It is restored
     * whenever the drawable type becomes ROUNDED.
     */
    private var savedStatusBarColor: Int? = null

    /**
     * Starts as ROUNDED, so a first request for ROUNDED is skipped by updateDrawableType and the
     * header keeps its layout background.
     */
    private var drawableType: BottomSheetDrawableType = BottomSheetDrawableType.ROUNDED

    /**
     * Pairs a header background with a status bar color resource. BASIC gives a white header and a
     * white status bar, and ROUNDED gives the rounded sheet drawable with a transparent fallback
     * color.
     */
    protected enum class BottomSheetDrawableType {
        BASIC {
            override fun value(): Drawable {
                return ColorDrawable(ResourceUtils.getColor(R.color.color_white))
            }

            override fun statusBarColor(): Int {
                return R.color.color_white
            }
        },
        ROUNDED {
            override fun value(): Drawable {
                return ResourceUtils.getDrawable(R.drawable.bg_bottom_sheet_rounded)
            }

            override fun statusBarColor(): Int {
                return R.color.color_transparent
            }
        };

        abstract fun value(): Drawable
        abstract fun statusBarColor(): Int
    }

    /**
     * Drawable type applied only when the sheet reaches the expanded state. Subclasses may
     * override it to keep ROUNDED.
     */
    protected open fun getDefaultDrawableType() = BottomSheetDrawableType.BASIC

    /**
     * Runs before showFinish, so it must set the content view that holds the ids looked up there.
     */
    protected abstract fun setupContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent()
        showFinish()
    }

    private fun showFinish() {
        // Saved before the sheet callback can change the status bar, so ROUNDED can restore the
        // original color.
        savedStatusBarColor = window.statusBarColor
        emptySpace = findViewById(R.id.emptySpaceView)
        titleView = findViewById(R.id.title)
        findViewById<ZIconFontTextView?>(R.id.arrowIcon)?.apply {
            setBackButtonTalkbackText()
            setOnClickListener { hideSheet() }
        }
        emptySpace?.setOnClickListener { hideSheet() }
        findViewById<Space?>(R.id.statusBarSpace)?.apply {
            // Sizes the spacer to the status bar height so the header content sits below the
            // status bar.
            layoutParams?.height = ViewUtils.getStatusBarHeight()
        }

        headerView = findViewById(R.id.bottomSheetHeader)

        val bottomSheetView = onAddressUpdated()
        // Attaches the behavior and its callback only when none exists yet.
        if (behavior == null) {
            behavior = ViewPagerBottomSheetBehavior.from(bottomSheetView)
            behavior?.also {
                it.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // On hide, the header returns to ROUNDED with the saved status bar
                            // color, the shown fragment is removed, and then hiddenCallback runs.
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                updateDrawableType(BottomSheetDrawableType.ROUNDED)
                                observeLoading()
                                hiddenCallback?.invoke()
                            }
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                updateDrawableType(getDefaultDrawableType())
                            }
                            else -> updateDrawableType(BottomSheetDrawableType.ROUNDED)
                        }
                    }

                    // Alpha is 1 plus the offset capped at 0. An offset of 0.4 gives alpha 1 and
                    // -0.5 gives 0.5. Below -0.9, for example -0.95, alpha is 0.05 and the view is
                    // also GONE, so it stops taking taps.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        emptySpace?.also {
                            it.alpha = 1 + Math.min(0f, slideOffset)

                            if (slideOffset < -0.9f) {
                                it.visibility = View.GONE
                            } else {
                                it.visibility = View.VISIBLE
                            }
                        }
                    }
                })
            }
        }
        // Requests the hidden state at start; the sheet only opens when showSheet collapses it.
        hideSheet()
    }

    /**
     * Does nothing when the type is unchanged, so repeated callbacks for the same state don't
     * reapply backgrounds. The stored type still changes when headerView is missing, but nothing
     * is then applied.
     */
    private fun updateDrawableType(bottomSheetDrawableType: BottomSheetDrawableType) {
        if (drawableType != bottomSheetDrawableType) {
            drawableType = bottomSheetDrawableType
            headerView?.apply {
                ViewUtils.setViewBackground(this, bottomSheetDrawableType.value())
                if (drawableType == BottomSheetDrawableType.BASIC) {
                    StatusBarHelper.setLightStatusBar(this@BottomSheetHelperActivity)
                    setStatusBarColor(this@BottomSheetHelperActivity, bottomSheetDrawableType.statusBarColor())
                } else {
                    StatusBarHelper.clearLightStatusBar(this@BottomSheetHelperActivity)
                    // Uses the color saved in showFinish. The enum's transparent color applies
                    // only if nothing was saved.
                    ViewUtils.setStatusBarColor2(this@BottomSheetHelperActivity, savedStatusBarColor
                            ?: ResourceUtils.getColor(bottomSheetDrawableType.statusBarColor()))
                }
            }
        }
    }

    /**
     * Any exception from resolving or applying the color is logged instead of thrown.
     */
    private fun setStatusBarColor(activity: Activity, colorId: Int) {
        try {
            activity.window.statusBarColor = ResourceUtils.getColor(colorId)
        } catch (ex: Exception) {
            ZCrashLogger.logException(ex)
        }
    }

    /**
     * Opens the sheet to the collapsed state. It is skipped while the sheet is dragging or
     * settling, or when there is no behavior.
     */
    private fun getRefreshLiveData() {
        if (onMenuFailed()) return
        behavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    protected fun hideSheet() {
        if (onMenuFailed()) return
        behavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun observeLoading() {
        bottomSheetType?.also {
            removeFragments(supportFragmentManager, getFragmentTag(it))
        }
    }

    /**
     * Removes every tagged fragment in one transaction and skips tags with no fragment.
     * commitAllowingStateLoss lets it commit even after state is saved, and a null manager does
     * nothing.
     */
    private fun removeFragments(fragmentManager: FragmentManager?, vararg tags: String) {
        fragmentManager?.also {
            val transaction = it.beginTransaction()
            tags.forEach { tag ->
                val fragment = fragmentManager.findFragmentByTag(tag)
                if (fragment != null) {
                    transaction.remove(fragment)
                }
            }
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Does nothing while the sheet is moving or when the fragment is null. Otherwise it records
     * the type and title, replaces the container's fragment under the type's tag, and then
     * collapses the sheet.
     */
    protected fun showSheet(fragment: Fragment?, bottomSheetType: BottomSheetType, title: String) {
        if (onMenuFailed()) return
        fragment?.also {
            this.bottomSheetType = bottomSheetType
            titleView?.text = title
            supportFragmentManager.beginTransaction().replace(R.id.bottomSheetFragmentContainer, it, getFragmentTag(bottomSheetType)).commitAllowingStateLoss()
            getRefreshLiveData()
        }
    }

    /**
     * Returns null when the view is missing or is not a ViewGroup.
     */
    private fun onAddressUpdated() = findViewById<View?>(R.id.bottomSheetView) as? ViewGroup

    /**
     * The same tag is used by showSheet to add the fragment and by observeLoading to remove it.
     */
    protected fun getFragmentTag(bottomSheetType: BottomSheetType) = "ResbottomSheet:" + bottomSheetType.value()

    // An open sheet is hidden on back press; a sheet that is still moving also consumes the press.
    private fun onMenuLoaded(): Boolean {
        when (behavior?.getState()) {
            null -> return false
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED -> {
                hideSheet()
                return true
            }
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> return true
            else -> return false
        }
    }

    /**
     * Hands the new view to the behavior's updateScrollingChild. It does nothing before the
     * behavior exists.
     */
    override fun onGroupChanged(bottomSheetView: ViewGroup?) {
        behavior?.updateScrollingChild(bottomSheetView)
    }

    override fun isBackPressHandled() = onMenuLoaded()

    // True while the sheet is not resting in the collapsed, expanded or hidden state.
    private fun onMenuFailed(): Boolean {
        // A null behavior falls into the else branch and counts as moving.
        when (behavior?.getState()) {
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HIDDEN -> return false
            else -> return true
        }
    }
}
