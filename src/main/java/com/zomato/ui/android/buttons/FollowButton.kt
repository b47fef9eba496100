/*
 * A follow toggle button that registers itself as its own ZUKToggleButton toggle interceptor, so
 * every tap passes through shouldToggle first. A logged-out user is sent to an activity through
 * CommonsBridge. A followed user gets an unfollow confirmation dialog. Otherwise the toggle
 * proceeds, and afterButtonToggle reports the follow. Results reach callers only through
 * followButtonClickInterface. setButtonState restyles the text, background and padding, and
 * animates with a delayed transition once the view is laid out. The listener setters throw while
 * ZLogger.enabled is true and otherwise ignore the call, so the interceptor cannot be replaced.
 */
package com.zomato.ui.android.buttons

import android.app.Activity
import android.content.Context
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.R
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.dialogs.UnfollowDialog
import com.zomato.ui.android.utils.TextSpanUtils

class FollowButton : ZUKToggleButton, ZUKToggleButton.ToggleClickInterceptor {

    /**
     * The activity check only runs while ZLogger.enabled is true. Otherwise any context is
     * accepted, and shouldToggle's "as? Activity" cast then yields null for a non-activity
     * context.
     */
    constructor(context: Context): super(context) {
        if (context !is Activity && ZLogger.enabled) {
            throw IllegalArgumentException("context should be activity context")
        }
        refreshColors()
    }

    constructor(context: Context , attributeSet: AttributeSet) : super(context , attributeSet){
        if (context !is Activity && ZLogger.enabled) {
            throw IllegalArgumentException("context should be activity context")
        }
        refreshColors()
    }

    /**
     * Despite its name, this sets no colours. It enables network dependence and animation in the
     * base class, then registers this instance through super, because this class's own override
     * rejects every listener.
     */
    fun refreshColors() {
        actionNetworkDependent = true
        canAnimate = true
        super.setToggleButtonClickListener(this)
    }

    override fun setToggleButtonClickListener(clickListener: ZUKToggleButton.ToggleClickListener?) {
        if (ZLogger.enabled)
            throw UnsupportedOperationException("toggle operation already set, use ZUKToggleButton for custom behavior")
    }

    /**
     * Only a follow is reported here. Unfollow never toggles through the base class because
     * shouldToggle returns false for it, so the dialog's positive callback reports it instead.
     */
    override fun afterButtonToggle(view: ZUKToggleButton) {
        if (selectedState) {
            followButtonClickInterface?.onFollowClicked(true)
        }
    }

    /**
     * If logged in and not followed, it returns true and the toggle proceeds. If logged in and
     * followed, it shows the dialog and returns false. If logged out, it opens an activity and
     * returns the current selectedState.
     */
    override fun shouldToggle(view: ZUKToggleButton?): Boolean {
        return if (TextSpanUtils.isLoggedIn()) {
            if (selectedState) {

                UnfollowDialog.showUnfollowDialog(context, object : UnfollowDialog.UnfollowCallback {
                    override fun onPositive(dialog: CustomDialog?) {
                        dialog?.dismiss()
                        // Assigning selectedState directly performs the unfollow that shouldToggle
                        // refused to let the base toggle do.
                        selectedState = false
                        followButtonClickInterface?.onFollowClicked(false)
                    }

                    override fun onNegative(dialog: CustomDialog?) {
                        dialog?.dismiss()
                    }
                })

                false
            } else {
                true
            }
        } else {
            val commonsBridge: CommonsBridge = CommonsBridge.getInstance()
            commonsBridge.openActivity(context as? Activity, false, "FollowButton")
            selectedState
        }
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        if (ZLogger.enabled)
            throw UnsupportedOperationException("click listener already set, use ZUKToggleButton for custom behavior")
    }

    /**
     * The text turns white when toggled and uses the gradient colour otherwise. When toggled, the
     * transition listener reapplies the text and selected background at the transition's end. When
     * untoggled, they are applied at its start. If the view is not laid out yet, no transition
     * begins and both are applied at once.
     */
    override fun setButtonState(animate: Boolean) {
        textView.setTextColor(if (isToggled) ResourceUtils.getColor(R.color.color_white) else gradientColor)

        if (isToggled){
            refreshText()
            if (animate) {
                if (isLaidOut) {
                    TransitionManager.beginDelayedTransition(this, AutoTransition().addListener(object : Transition.TransitionListener{
                        override fun onTransitionEnd(transition: Transition?) {
                            refreshText()
                            applySelectedBackground()
                        }

                        override fun onTransitionStart(transition: Transition?) {}

                        override fun onTransitionPause(transition: Transition?) {}

                        override fun onTransitionCancel(transition: Transition?) {}

                        override fun onTransitionResume(transition: Transition?) {}

                    }))
                } else {
                    refreshText()
                    applySelectedBackground()
                }
            } else
                applySelectedBackground()
        } else {
            refreshText()
            if (animate) {
                if (isLaidOut) {
                    TransitionManager.beginDelayedTransition(this, AutoTransition().addListener(object : Transition.TransitionListener{
                        override fun onTransitionEnd(transition: Transition?) {}

                        override fun onTransitionStart(transition: Transition?) {
                            refreshText()
                            applyUnselectedBackground()
                        }

                        override fun onTransitionPause(transition: Transition?) {}

                        override fun onTransitionCancel(transition: Transition?) {}

                        override fun onTransitionResume(transition: Transition?) {}

                    }))
                } else {
                    refreshText()
                    applyUnselectedBackground()
                }
            } else
                applyUnselectedBackground()
        }

        // Only the horizontal padding changes, using semi-medium when selectedState is true and
        // medium otherwise. The text view's top and bottom padding are kept as they were.
        val padding = if (selectedState) resources.getDimensionPixelSize(R.dimen.padding_semi_medium) else resources.getDimensionPixelSize(R.dimen.padding_medium)
        textView?.setPadding(padding, textView.paddingTop, padding, textView.paddingBottom)
    }

    /**
     * The selected look clears the button's own background and draws the follow background on the
     * text view.
     */
    override fun applySelectedBackground() {
        setBackgroundResource(R.color.color_transparent)
        textView?.setBackgroundResource(R.drawable.selected_small_follow_background)
    }

    /**
     * Keeps the base unselected background and clears the text view's background, so only one
     * background shows at a time.
     */
    override fun applyUnselectedBackground() {
        super.applyUnselectedBackground()
        textView?.setBackgroundResource(R.color.color_transparent)
    }

    override fun getGradientColor(): Int {
        return ResourceUtils.getColor(R.color.z_pastel_green)
    }

    override fun getText(): String {
        return ResourceUtils.getString(R.string.user_snippet_follow)
    }

    override fun getSelectedText(): String {
        return SELECTED_TEXT
    }

    override fun getIconText(): String {
        return ICON_TEXT
    }

    override fun getSelectedIconText(): String {
        return SELECTED_ICON
    }

    var followButtonClickInterface: FollowClickListener? = null

    interface FollowClickListener {
        fun onFollowClicked(isSelected: Boolean)
    }

    /**
     * Shared by every instance; the selected icon reuses the base class's tick glyph.
     */
    companion object {
        private var SELECTED_TEXT = "$"
        private var ICON_TEXT = ""
        private val SELECTED_ICON = ZUKToggleButton.TICK_ICON
    }
}
