/*
 * Shows the Food at Work landing page as a recycler list fed by FawHomeViewModel. When its view is
 * ready it builds the view model with the source argument, logs a landing-page event, wires the
 * overlay, adapter and padding, observes the view model and then reloads it. Home data is passed
 * to the adapter, while refresh and deeplink events go to whichever parent fragment or activity
 * implements FoodAtWorkLinkingInteraction.
 */
package com.application.zomato.foodatwork.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.foodatwork.analytics.FawAnalytics
import com.application.zomato.foodatwork.fawButtonSnippet.FawButtonActionListener
import com.application.zomato.foodatwork.fawButtonSnippet.FawButtonViewRenderer
import com.application.zomato.foodatwork.fawcontent.FoodAtWorkLinkingInteraction
import com.application.zomato.infinity.misc.viewrenderers.SpaceRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.viewRenderer.VideoAllControlsType1Renderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2ViewRenderer
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleRenderer
import kotlinx.android.synthetic.main.fragment_food_intro.*

class FoodAtWorkLinkingIntroFragment : LazyStubFragment(), HomeActionListener, LoadingListener {

    // Created in onFragmentViewReady; it also acts as the listener for the video and button
    // renderers.
    private var viewModel: FawHomeViewModel? = null
    private var adapter: UniversalAdapter? = null
    private var interaction: FoodAtWorkLinkingInteraction? = null
    // Chooses the list padding in updatePaymentMethod and is passed to the view model; it starts
    // as false.
    private var isLinkedUser = false

    // Both clicks pass an overlay type code to the overlay held by the view model.
    override fun onPrimaryClick() {
        viewModel?.homeNitroOverlay?.setOverlayType(0)
    }

    override fun onSecondaryClick() {
        viewModel?.homeNitroOverlay?.setOverlayType(3)
    }

    override fun onLoadingChanged(loading: Boolean) {
        // Once loading ends, item decorations are recomputed so they match the final items.
        if (!loading) {
            home_recycler_view?.invalidateItemDecorations()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_food_intro
    }

    override fun onFragmentViewReady(contentView: View, savedInstanceState: Bundle?) {
        // The view model has to exist before openRedChat runs, because its renderers take the view
        // model as their listener.
        viewModel = FawHomeViewModel(context, isLinkedUser, arguments?.getString("fw_source"))
        FawAnalytics.trackEventWithSource("LandingPageOpen", arguments?.getString("fw_source"), true)
        adapter = openRedChat()
        viewModel?.apply {
            // The overlay found in the layout is handed to the view model before showShimmer runs.
            contentView.findViewById<NitroOverlay<NitroOverlayData>>(R.id.homeNitroOverlay).apply {
                homeNitroOverlay = this
            }
            showShimmer()
        }
        home_recycler_view.apply {
            layoutManager = LinearLayoutManager(this@FoodAtWorkLinkingIntroFragment.context)
            adapter = this@FoodAtWorkLinkingIntroFragment.adapter
        }

        updatePaymentMethod()
        // Observing first and then reloading lets the observers receive whatever the reload
        // produces.
        observeViewModel()
        viewModel?.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun openRedChat(): UniversalAdapter {
        // Lists every item type the adapter can render; the video and button renderers cast
        // viewModel to their listener interfaces, so it must already be set.
        val rendererList = listOf(
                TextItemRenderer(),
                VideoAllControlsType1Renderer(viewModel as VideoItemListener),
                ImageTextType30Renderer(),
                FawButtonViewRenderer(viewModel as FawButtonActionListener?),
                ViewPagerSnippetType2ViewRenderer(),
                SeparatorRenderer2(),
                TitleRenderer(null),
                SpaceRenderer(),
        )
        return UniversalAdapter(rendererList)
    }

    fun updatePaymentMethod() {
        // Linked users keep their current side padding and get base spacing at top and bottom;
        // everyone else gets base spacing on all four sides.
        if (isLinkedUser) {
            home_recycler_view.setPadding(home_recycler_view.paddingLeft, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), home_recycler_view.paddingRight, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
        } else {
            home_recycler_view.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
        }
    }

    private fun observeViewModel() {
        viewModel?.apply {
            homeData.observe(this@FoodAtWorkLinkingIntroFragment, Observer {
                // Each non-null data list goes to addItems, and decorations are then recomputed
                // for the new rows.
                it.data?.let { data ->
                    adapter?.addItems(data)
                    home_recycler_view.invalidateItemDecorations()
                }
            })

            refreshEvent.observe(this@FoodAtWorkLinkingIntroFragment, Observer {
                // Refresh and deeplink events are forwarded only when onAttach found a host
                // implementing FoodAtWorkLinkingInteraction.
                interaction?.onDismiss()
            })

            deeplinkEvent.observe(this@FoodAtWorkLinkingIntroFragment, Observer {
                interaction?.onDeeplinkAction(it)
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parentFrag = parentFragment
        val parentAct = activity
        // The parent fragment takes priority over the activity; if neither implements the
        // interface, interaction stays null and events are dropped.
        if (parentFrag is FoodAtWorkLinkingInteraction) {
            interaction = parentFrag
        } else if (parentAct is FoodAtWorkLinkingInteraction) {
            interaction = parentAct
        }
    }

    companion object {
        /**
         * The source is stored under "fw_source", which onFragmentViewReady reads for the view
         * model and for analytics; a null source is stored as null.
         */
        fun newInstance(source: String? = null): FoodAtWorkLinkingIntroFragment {
            return FoodAtWorkLinkingIntroFragment().apply {
                arguments = Bundle().apply {
                    putString("fw_source",source)
                }
            }
        }
    }

}
