/*
 * Adds consumer behaviour to the base location header: a bookmark button, a chat button, a profile
 * dot and a location search that subclasses tune through searchType and searchLimit. The chat
 * receiver is created in onCreate, and the chat action is turned on when the stub is inflated or
 * when the receiver reports a count change. showLocationPrompt either routes the prompt to a
 * bottom-sheet fragment or builds a modal tooltip anchored to the snippet. The tooltip is kept in
 * one field so each button, and any later prompt, can dismiss the tooltip on screen.
 */
package com.application.zomato.tabbed.location

import android.animation.ObjectAnimator
import com.library.zomato.ordering.location.search.ResultType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.main.ChatBroadcastReceiver
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.usermanager.UserManager
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.utils.OrderAnalytics
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.chat.ChatLauncher
import com.zomato.ui.android.nitro.nitroTooltip.NitroTooltip
import com.zomato.ui.android.snippets.LocationSnippet
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData

/**
 * Generic over the binding type of the layout that the subclass inflates into the stub.
 */
abstract class ConsumerLocationFragment<T : ViewDataBinding> :
    LocationFragment(),
    ChatBroadcastReceiver.ChatCountListener  {

    interface LocationHost {
        /** The prompt to show over the location snippet, if any (the home's view model). */
        fun getLocationPrompt(): ZomatoLocation.LocationPrompt?
    }

    /**
     * Looked up in onAttach through provide, so it is only set once the fragment is attached to a
     * context.
     */
    private var host: LocationHost? = null

    /** The binding of the stub's layout (getLayoutResId()), null until it is inflated. */
    @get:JvmName("getLayoutBinding")
    protected val binding: T?
        get() = getBinding()
    /**
     * Holds only the latest tooltip; a new prompt replaces it after dismissing the old one if it
     * is still showing.
     */
    private var tooltip: NitroTooltip? = null

    /**
     * Passed as the first argument of the search config in openLocationSearch; subclasses override
     * it to change the kind of search.
     */
    open val searchType: SearchType
        get() = SearchType.DEFAULT

    /**
     * Passed into the search config as its limit; the base value is 0.
     */
    open val searchLimit: Int
        get() = 0

    /**
     * Refreshes the dot as soon as the snippet exists, because updateProfileDot does nothing while
     * getSnippet() returns null.
     */
    override fun onSnippetCreated() {
        updateProfileDot()
    }

    /**
     * The receiver is given this fragment twice, once as the context owner and once as the
     * ChatCountListener, and it is only built when a context is available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            ChatBroadcastReceiver(it, this, this)
        }
    }

    override fun onStubInflated() {
        super.onStubInflated()
        // Turns the chat action on straight away for a recent chat, without waiting for a count
        // callback; the 0 passed here is not read by onChatCountChanged.
        if (ChatLauncher.isRecentChat()) {
            onChatCountChanged(0)
        }
    }

    open fun updateProfileDot() {
        // The visibility is a nullable Boolean taken from the user data, so it is null while no
        // user data has loaded.
        getSnippet()?.setProfileDotVisible(UserManager.getUserData()?.value?.isShowProfileRedDot)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.host = provide(LocationHost::class.java)
    }

    /**
     * Ignores the count and always shows the chat icon as the second action, wired to the same
     * chat-launching listener.
     */
    override fun onChatCountChanged(count: Int) {
        getSnippet()?.setSecondActionVisibility(true)
        getSnippet()?.setSecondActionText(ResourceUtils.getString(R.string.icon_font_chat))
        getSnippet()?.setSecondActionClickListener(getSecondActionClickListener())
    }

    /**
     * Tapping the left action opens location search, and the lambda always returns true.
     */
    override val leftActionClickListener: () -> Boolean
        get() = {
            openLocationSearch()
            true
        }

    /**
     * Hook that runs after the bookmark button is tapped; the base version does nothing.
     */
    open fun onPromptDismissed() {

    }

    override fun openRedChat(): String? {
        return ResourceUtils.getString(R.string.icon_font_location_fill)
    }

    override fun getBackButtonTalkbackText(): String {
        return LocationSnippet.buildTalkbackText(getCurrentEntityName())
    }

    override fun getFirstActionText(): String? {
        return ResourceUtils.getString(R.string.icon_font_bookmark_fill)
    }

    override fun getSecondActionText(): String? {
        return ResourceUtils.getString(R.string.icon_font_location_fill)
    }

    override fun shouldUpdateTalkback(): Boolean {
        return true
    }

    /**
     * Final so every subclass keeps the same bookmark flow.
     */
    final override fun getFirstActionClickListener(): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                val context = context
                if (context != null) {
                    // Logged-in users go to bookmarks; everyone else goes to the login screen,
                    // tagged with a source string.
                    if (AppHelper.isLoggedIn()) {
                        startActivity(Intent(context, NitroBookmarksActivity::class.java))
                    } else {
                        startActivity(ZomatoActivity.createIntent(context, "ConsumerLocationBookmark"))
                    }
                }
                // Runs even when the fragment has no context and no activity was started.
                onPromptDismissed()
            }
        }
    }

    final override fun getSecondActionClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the chat type that was used last; this listener is shared with
                // onChatCountChanged.
                ChatLauncher.launchChat(context, ChatLauncher.getLastChatType())
            }
        }
    }

    override fun openLocationSearch() {
        // The add-address flag is true only when the preference, which defaults to true, is set
        // and online ordering is enabled. Example: preference true but ordering off gives false.
        val config = LocationSearchActivityStarterConfig(
            searchType,
            AppPreferences.getBoolean("SHOW_ADD_ADDRESS_HOME", true)
                    && AppHelper.isOnlineOrderingEnabled(),
            false,
            false,
            true,
            searchLimit,
            null,
            null,
            null,
            getSearchSource(),
            null, false, false, false, false, ResultType.EXTERNAL, false, null, null, false, null, false, null
        )
        // Search starts only while an activity is attached, but the tap is still tracked below.
        activity?.let {
            LocationKit.instance.start(it, config)
        }
        // Falls back to the name of the search source when there is no title, and sends the
        // config's sessionId so the tap is logged against this search session.
        OrderAnalyticsTracker.trackLocationButtonTapped(getTitle() ?: getSearchSourceName(getSearchSource()), config.sessionId)

    }

    fun showLocationPrompt(zomatoLocationPrompt: ZomatoLocation.LocationPrompt) {
        // Update prompts go to their own fragment, and no tooltip is built for them.
        if (showUpdatePromptIfNeeded(zomatoLocationPrompt)) return

        // Dismisses a tooltip that is still showing so two prompts are never on screen at once.
        if (tooltip?.isShowing() == true) {
            tooltip?.dismiss()
        }
        // Taps outside the tooltip left before it dismisses itself
        var attempt = 3

        // Nothing is shown when there is no snippet to anchor to.
        getSnippet()?.let {
            tooltip = NitroTooltip.Builder(context)
                .anchorView(it)
                .dismissOnOutsideTap(false)
                .gravity(80)
                .dismissOnTap(false)
                .hideArrow(true)
                .modal(true)
                .setAnimated(false)
                .xOffset( - ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side))
                .transparentOverlay(false)
                .setLayout(R.layout.location_tooltip)
                .setFocusable(false)
                .highlightShape(1)
                .arrowHeight(0f)
                .setOnNextClick(object : View.OnClickListener {
                    // Analytics passes code 2 for this action; the buttons below pass 1, 0 and -1,
                    // so each action is logged separately.
                    override fun onClick(view: View?) {
                        OrderAnalytics.trackHomeSetPreciseLocationActionClicked(zomatoLocationPrompt.type, 2)
                        tooltip?.dismiss()
                        openLocationSearch()
                    }
                })
                .setOnSkipClick(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Each skip tap lowers the counter from 3. Taps one and two leave 2 and 1,
                        // so the content shakes; tap three reaches 0 and dismisses the tooltip.
                        attempt--
                        if (attempt == 0) {
                            tooltip?.dismiss()
                        } else {
                            tooltip?.getContentView()?.let { view ->
                                ObjectAnimator
                                    .ofFloat(
                                        view,
                                        "translationX",
                                        0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0.0f
                                    )
                                    .setDuration(400)
                                    .start()
                            }
                        }
                    }
                })
                .build()

            // Only the GPS and permission prompt types get the grey-stroke secondary button with
            // white text; every other type gets a white rounded background with red text.
            val gpsOrUpdatePrompt = (zomatoLocationPrompt.type == "ENABLE_GPS" || zomatoLocationPrompt.type == "ALLOW_LOCATION_PERMISSION")

            // Determine the background resource
            val backgroundResId = if (gpsOrUpdatePrompt) {
                R.drawable.rounded_grey_stroke_4dp
            } else {
                R.drawable.background_white_rounded_corners
            }

            val textColor = ResourceUtils.getColor(if (gpsOrUpdatePrompt) R.color.sushi_white else R.color.sushi_red_400)

            // Fill in the tooltip's texts and buttons
            tooltip?.apply {
                (findViewById(R.id.title) as ZTextView?)?.setText(zomatoLocationPrompt.title?.text)
                (findViewById(R.id.subtitle) as ZTextView?)?.setText(zomatoLocationPrompt.subtitle?.text)
                (findViewById(R.id.primary_button) as ZTextView?)?.apply {
                    // Uses the text of the button object first and falls back to the plain text
                    // field.
                    setText(zomatoLocationPrompt.primaryButton?.text ?: zomatoLocationPrompt.primaryButtonText)
                    setOnClickListener {
                        OrderAnalytics.trackHomeSetPreciseLocationActionClicked(zomatoLocationPrompt.type, 1)
                        // Passes the type twice, once as the string and once inside the whole
                        // prompt; handlePromptType reads the type from the prompt only to choose
                        // the search type.
                        handlePromptType(zomatoLocationPrompt.type, zomatoLocationPrompt)
                        this@ConsumerLocationFragment.tooltip?.dismiss()
                    }
                }

                (findViewById(R.id.secondary_button) as ZTextView?)?.apply {
                    // Same fallback as the primary button: button object text first, then plain
                    // text.
                    setText(zomatoLocationPrompt.secondaryButton?.text ?: zomatoLocationPrompt.secondaryButtonText)
                    setOnClickListener {
                        this@ConsumerLocationFragment.tooltip?.dismiss()
                        openLocationSearch()
                        OrderAnalytics.trackHomeSetPreciseLocationActionClicked(zomatoLocationPrompt.type, 0)
                    }
                    setTextColor(textColor)
                    setBackgroundResource(backgroundResId)
                }

                (findViewById(R.id.cross_icon) as ZIconFontTextView?)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        tooltip?.dismiss()
                        OrderAnalytics.trackHomeSetPreciseLocationActionClicked(zomatoLocationPrompt.type, -1)
                    }
                })
            }

            // Shows the tooltip and logs the impression together, so impressions count only
            // tooltips that were actually shown.
            val tooltipShowRunnable = object : Runnable {
                override fun run() {
                    tooltip?.show()
                    OrderAnalytics.trackHomeSetPreciseLocationImpression(zomatoLocationPrompt.type)
                }
            }
            // Posted on the anchor view with a 500 ms delay. If the tooltip field is replaced
            // before the delay ends, the runnable shows the newer tooltip.
            it.postDelayed(tooltipShowRunnable, 500)

            }

    }

    /**
     * Returns true when it has handled the prompt itself, and showLocationPrompt then stops.
     */
    private fun showUpdatePromptIfNeeded(prompt: ZomatoLocation.LocationPrompt): Boolean {
        if (prompt.type == "LOCATION_UPDATION_PROMPT") {
            // Shown on the child fragment manager, so it belongs to this fragment; the title and
            // subtitle are styled with grey colours.
            UpdateLocationPromptFragment.newInstance(
                UpdateLocationPromptFragment.LocationPromptInitModel(
                    prompt.url,
                    prompt.primaryButton,
                    prompt.secondaryButton,
                    ZTextData.Companion.create(26, prompt.title, colorResId = R.color.sushi_grey_900),
                    ZTextData.Companion.create(23, prompt.subtitle, colorResId = R.color.sushi_grey_600),
                    "LOCATION_UPDATION_PROMPT",
                    prompt.orientation)
            ).show(childFragmentManager, "UpdateLocationPromptFragment")
            return true
        }
        return false
    }

    private fun handlePromptType(type: String?, prompt: ZomatoLocation.LocationPrompt) {
        // For GPS and permission prompts this hands the activity back to LocationKit instead of
        // opening a search.
        if (type == "ENABLE_GPS" || type == "ALLOW_LOCATION_PERMISSION") {
            activity?.let {
                LocationKit.instance.onActivityStarted(it)
                tooltip?.dismiss()
            }
        } else {
            activity?.let {
                // Other prompts open search; SELECT_PRECISE_LOCATION asks for precise search, and
                // every other type uses the default search.
                LocationKit.instance.start(
                    it,
                    LocationSearchActivityStarterConfig(
                        if (prompt.type == "SELECT_PRECISE_LOCATION") SearchType.PRECIZE else SearchType.DEFAULT,
                        AppHelper.isOnlineOrderingEnabled()
                    )
                )
                tooltip?.dismiss()
            }
        }
    }
}
