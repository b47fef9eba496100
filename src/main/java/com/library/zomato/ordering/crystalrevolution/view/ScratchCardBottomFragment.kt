/*
 * Shows a small scratch-card strip at the bottom of the screen and reports taps on it to a
 * CardActionListener taken from the parent fragment or the host context. The newInstance factory
 * puts the card details into the arguments bundle, and onCreate reads them back together with an
 * optional "status" flag. onCreateView inflates the layout and adds a pre-draw hook that starts
 * the shared-element enter transition. onViewCreated then binds the strip: it loads placeholder
 * images and, while status is false, slides the strip up and then wobbles it.
 */
package com.library.zomato.ordering.crystalrevolution.view

import com.library.zomato.ordering.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.transition.TransitionInflater
import com.library.zomato.ordering.crystal.v4.response.ScratchCardDetails
import com.library.zomato.ordering.crystalrevolution.tracking.data.ScratchCardTrackingData
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.zimageloader.ZImageLoader

class ScratchCardBottomFragment : BaseFragment() {
    /**
     * Assigned only when the arguments contain "url". Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardDetails: ScratchCardDetails
    private lateinit var rootView: View
    private var listener: ScratchCardManager.CardActionListener? = null
    private var trackingData: ScratchCardTrackingData? = null
    /**
     * While this is false, binding plays the bottom-up entry animation. It becomes true from the
     * "status" argument or after a tap on the strip.
     */
    private var status : Boolean? = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment ?: context).apply {
            if (this is ScratchCardManager.CardActionListener) {
                listener = this
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            if (containsKey("url")) {
                // The key must match the one written by newInstance.
                cardDetails = getSerializable("url") as ScratchCardDetails
            }
            if (containsKey("status")) {
                status = getBoolean("status")
            }
        }

        // The same inflated transition is used for both entering and returning shared elements.
        val transition = TransitionInflater.from(activity).inflateTransition(
            R.transition.shared_element)
        sharedElementEnterTransition = transition
        sharedElementReturnTransition = transition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.snippet_scratchcard_small, container, false)
        val transition = TransitionInflater.from(activity).inflateTransition(
            R.transition.shared_element)
        sharedElementEnterTransition = transition
        sharedElementReturnTransition = transition
        val stripContainer : View = view.findViewById(R.id.scratch_bottom_strip_container)
        // This pre-draw hook is registered here and again in onViewCreated. Each one removes
        // itself on its first pre-draw.
        startEnterTransitionWhenReady(stripContainer)
        rootView = view
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stripContainer : View = rootView.findViewById(R.id.scratch_bottom_strip_container)
        startEnterTransitionWhenReady(stripContainer)
        bindCardViews()
    }

    // Starts the postponed shared element transition once the view is about to be drawn.
    private fun startEnterTransitionWhenReady(view : View) {
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener first makes it fire once per registration. Returning true
                // lets the pending frame draw.
                view.viewTreeObserver.removeOnPreDrawListener(this)

                startPostponedEnterTransition()
                return true
            }
        })
    }

    private fun bindCardViews() {
        if (cardDetails != null) {
            val stripView : View? =
                rootView?.findViewById(R.id.scratch_bottom_strip_container)
            ZImageLoader.load(rootView?.findViewById<ImageView>(R.id.scratch_view),
                R.drawable.scratchcard_empty_background)
            ZImageLoader.load(
                rootView?.findViewById<ImageView>(R.id.currency_rounded_view),
                R.drawable.scratchcard_currency_default
            )

            // Loaded in advance so it can be started from the bottom-up animation's end callback.
            val wobbleAnimation = AnimationUtils.loadAnimation(context,
                R.anim.wobble
            )

            val animation = AnimationUtils.loadAnimation(context,
                R.anim.bottom_up
            )
            // Captured by the listener below and checked before the wobble starts.
            var animationEnded = false

            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {
                }

                override fun onAnimationRepeat(anim: Animation) {
                }

                // Chains the animations: when bottom_up finishes, the strip starts wobbling.
                override fun onAnimationEnd(anim: Animation) {
                    if (!animationEnded) {
                        stripView?.startAnimation(wobbleAnimation)
                    }
                }
            })

            // The strip is made visible whether or not it animates in.
            stripView?.visibility = View.VISIBLE
            // The slide-in plays only when status is false. For example, with true passed in the
            // arguments, or after an earlier tap, the strip appears without moving.
            if (status == false) {
                stripView?.startAnimation(animation)
            }
            rootView?.findViewById<View>(R.id.scratch_bottom_strip_container)
                ?.setOnClickListener { v ->
                    status = true
                    listener?.onCardToggled(v, false)
                }
        } else if (rootView != null && rootView?.findViewById<View>(R.id.scratch_bottom_strip_container) != null) {
            val view : View? =
                rootView?.findViewById(R.id.scratch_bottom_strip_container)
            // Hides the strip container when there are no card details to bind.
            view?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * The card details go into the arguments bundle under "url". trackingData is set on the
         * new instance's field instead, and no "status" is written, so status starts as false.
         */
        fun newInstance(
            scratchCardDetails: ScratchCardDetails,
            trackingData: ScratchCardTrackingData
        ): ScratchCardBottomFragment {
            val fragment = ScratchCardBottomFragment().apply {
                this.trackingData = trackingData
            }
            val bundle = Bundle()
            bundle.putSerializable("url", scratchCardDetails)
            fragment.arguments = bundle
            return fragment
        }
    }
}
