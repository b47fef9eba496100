/*
 * Shows one scratch card at full size, built from the ScratchCardDetails that Factory.create
 * places in the fragment arguments. onCreate reads those details back and sets a shared element
 * transition. onViewCreated starts the postponed enter transition on the container's first
 * pre-draw, then bindStates fills the views from each card state and installs the cross and reveal
 * listeners. Reveal and close events go to the CardActionListener found in onAttach. Scratch start
 * and share are tracked with amountText.
 */
package com.library.zomato.ordering.crystalrevolution.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.transition.TransitionInflater
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystal.v4.response.ScratchCardDetails
import com.library.zomato.ordering.crystalrevolution.tracking.data.ScratchCardTrackingData
import com.library.zomato.ordering.utils.OrderAnalytics.trackScratchCardAction
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.lib.animation.ZLottieAnimationView
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZScratchView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zimageloader.ZImageLoader

class ScratchCardTopFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and read later from listener callbacks to look up the scratch view
     * container.
     */
    private lateinit var rootView: View
    /**
     * Stays null when neither the parent fragment nor the context implements the listener; card
     * toggles are then dropped silently.
     */
    private var listener: ScratchCardManager.CardActionListener? = null
    private lateinit var details: ScratchCardDetails
    /**
     * States are visited in order, so the last success or failure state decides the value: states
     * [success, failure] leave it false. It is read on reveal to decide whether the share layout
     * appears.
     */
    private var scratchSuccess = false
    /**
     * Starts at 0 and is copied from details only when the card has at least one state.
     */
    private var amount: Int? = 0
    private var trackingData: ScratchCardTrackingData? = null

    /**
     * Null gives an empty string and 0 gives "0"; this is the value sent with every tracking
     * event.
     */
    val amountText: String
        get() = amount?.toString() ?: ""

    companion object Factory {
        fun create(scratchCardDetails: ScratchCardDetails, trackingData : ScratchCardTrackingData): ScratchCardTopFragment {
            val fragment = ScratchCardTopFragment()
            // Tracking data is set on the instance directly rather than stored in the arguments
            // bundle.
            fragment.trackingData = trackingData
            val args = Bundle()
            // The card details travel under the "url" argument key
            args.putSerializable("url", scratchCardDetails)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence; when one exists the host context is never checked,
        // even if the parent does not implement the listener.
        val parent = parentFragment ?: context
        if (parent is ScratchCardManager.CardActionListener) {
            listener = parent as ScratchCardManager.CardActionListener?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val bundle = arguments
            val extras = bundle!!
            // details is assigned only when this key is present, so bindStates depends on the
            // fragment having been built through create.
            if (extras.containsKey("url")) {
                details = extras.getSerializable("url") as ScratchCardDetails
            }
        }
        // One inflated transition serves both entering and returning shared elements.
        val transition = TransitionInflater.from(activity).inflateTransition(R.transition.shared_element)

        sharedElementEnterTransition = transition
        sharedElementReturnTransition = transition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.snippet_scratchcard_big, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container is waited on so the enter transition starts only once it is ready to draw.
        val sView = view.findViewById<View>(R.id.scratchviewcontainer)
        startTransitionWhenReady(sView)
        bindStates()
    }

    private fun bindStates() {
        // Set from the success state and read later by the reveal callback, which captures this
        // local variable.
        var animationUrl: String? = null
        val states = details.states
        // With null or empty states nothing is bound, amount stays 0, and no cross or reveal
        // listeners are installed.
        if (states != null && states.isNotEmpty()) {
            amount = details.amount
            // States are matched by exact string; any other state value is ignored.
            states.forEach {
                if (it.state == "unscratched") {
                    if (requireView().findViewById<ZTextView?>(R.id.unscratched_title_2) != null)
                        requireView().findViewById<ZTextView>(R.id.unscratched_title_2).visibility = View.VISIBLE
                    requireView().findViewById<ZTextView>(R.id.unscratched_title_2).bindZTextData(ZTextData.create(23, textData = it.title, colorResId = R.color.color_white))
                } else if (it.state == "scratched_success") {
                    scratchSuccess = true
                    animationUrl = it.bg_image?.animationData?.url
                    requireView().findViewById<ZTextView>(R.id.revealed_title).bindZTextData(ZTextData.create(26, textData = it.title, colorResId = R.color.color_black))
                    requireView().findViewById<ZTextView>(R.id.share_content).bindZTextData(ZTextData.create(11, textData = it.share_title, colorResId = R.color.color_white))
                    requireView().findViewById<ZTextView>(R.id.subtitle1).bindZTextData(ZTextData.create(25, textData = it.subtitle1, colorResId = R.color.sushi_grey_900))
                    requireView().findViewById<ZTextView>(R.id.subtitle2).bindZTextData(ZTextData.create(11, textData = it.subtitle2, colorResId = R.color.sushi_grey_500))

                    val shareBtnData = it.shareButton
                    val shareActionData = shareBtnData?.clickAction
                    val shareBtn = requireView().findViewById<ZButton>(R.id.share)
                    shareBtn.apply {
                        setText(shareBtnData?.text)
                        buttonDimension = 2
                        // The same spacing value is used for both the padding and the corner
                        // radius.
                        val padding: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                        setPadding(padding, padding, padding, padding)
                        cornerRadius = padding
                        setOnClickListener {
                            // Only DeeplinkActionData with a non-empty url triggers share. Any
                            // other or missing action makes the click a no-op.
                            shareActionData?.actionData.let { shareActionData ->
                                if(shareActionData is DeeplinkActionData) {
                                    shareActionData.url?.takeIf { url -> url.isNotEmpty() }?.let { it -> share(it) }
                                }
                            }
                        }
                    }
                } else if (it.state == "scratched_failure") {
                    scratchSuccess = false
                    requireView().findViewById<ZTextView>(R.id.subtitle1).bindZTextData(ZTextData.create(26, textData = it.title, colorResId = R.color.color_black))
                    requireView().findViewById<ZTextView>(R.id.subtitle2).bindZTextData(ZTextData.create(11, textData = it.subtitle2, colorResId = R.color.sushi_grey_500))
                }
            }
            ZImageLoader.load(requireView().findViewById<ZImageView?>(R.id.currency_revealed), R.drawable.currency_scratch_revealed)
            // Before reveal, closing reports the container with false. After reveal it reports
            // null with true.
            requireView().findViewById<ZIconFontTextView>(R.id.iconCross).setOnClickListener {
                if (requireView().findViewById<ZScratchView?>(R.id.scratchview)?.isRevealed() != true) {
                    listener?.onCardToggled(rootView.findViewById(R.id.scratchviewcontainer), false)
                } else {
                    listener?.onCardToggled(null, true)
                }
            }
            // Without a scratch view in the layout, no reveal listener is installed, and scratch
            // start or reveal is neither tracked nor reported.
            requireView().findViewById<ZScratchView?>(R.id.scratchview)?.apply {
                setRevealListener(object : ZScratchView.RevealListener {
                    override fun onScratchStarted() {
                        // The unscratched prompt is hidden as soon as scratching begins, and the
                        // begin event is tracked once per start callback.
                        requireView().findViewById<ZTextView>(R.id.unscratched_title_2).visibility = View.GONE
                        trackScratchCardAction(trackingData, amountText, ScratchCardTrackingData.EVENT_BEGIN)
                    }

                    override fun onRevealProgress(scratchView: ZScratchView, revealPercent: Float) {
                    }

                    override fun onRevealed(scratchView: ZScratchView) {
                        requireView().findViewById<ZScratchView>(R.id.scratchview).reveal()
                        // The share row appears only for a success state; failure cards reveal
                        // without it.
                        if (scratchSuccess) {
                            requireView().findViewById<LinearLayout>(R.id.share_button_layout).visibility = View.VISIBLE
                        }
                        // The Lottie view is shown only for a non-empty animation URL and is
                        // hidden otherwise.
                        if (animationUrl.isNullOrEmpty().not()) {
                            requireView().findViewById<ZLottieAnimationView>(R.id.animatedImage).setAnimationFromUrl(animationUrl)
                            requireView().findViewById<ZLottieAnimationView>(R.id.animatedImage).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<ZLottieAnimationView>(R.id.animatedImage).visibility = View.GONE
                        }
                        // Reports the revealed card together with its container so the listener
                        // can react to the completed scratch.
                        listener?.onCardToggled(rootView.findViewById(R.id.scratchviewcontainer), true)
                    }

                })
            }
        }
    }

    /**
     * Empty input is ignored. Otherwise the share is tracked first and then routed by host: a URI
     * whose host is "share" and whose query has message=Hi opens a text chooser with "Hi". Any
     * other host is opened as a deeplink through LoginHelper.
     */
    fun share(uri: String) {
        if (!TextUtils.isEmpty(uri)) {
            trackScratchCardAction(trackingData, amountText, ScratchCardTrackingData.EVENT_SHARED)
            val parsedUri = Uri.parse(uri)
            if ("share" == parsedUri.host) {
                // A missing message parameter yields null, so the share intent carries null text.
                val message = parsedUri.getQueryParameter("message")
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                startActivity(Intent.createChooser(shareIntent,
                        ResourceUtils.getString(R.string.toast_share_longpress)))
            } else {
                LoginHelper.openDeeplink(activity?.applicationContext!!, uri)
            }
        }
    }

    private fun startTransitionWhenReady(view: View) {
        // The listener removes itself on its first call so the transition is started only once;
        // returning true lets that frame draw.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                startPostponedEnterTransition()
                return true
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
