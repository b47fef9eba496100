/*
 * Shows a bottom sheet listing cafes for one city. newInstance packs the city id, a home-activity
 * flag and an analytics source into arguments, and the lazily built CafeSelectViewModel reads the
 * city id. onViewCreated sizes the sheet, wires a UniversalAdapter with the row renderers,
 * observes the model's LiveData and then calls fetchCafes. Renderers given the view model report
 * clicks to it, and the observed loading, subtitle and retry signals close the sheet.
 */
package com.library.tonguestun.faworderingsdk.location.selectcafe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.databinding.SelectCafeFragmentBinding
import com.library.tonguestun.faworderingsdk.events.KeyProviderF
import com.library.tonguestun.faworderingsdk.location.LocationNavigator
import com.library.tonguestun.faworderingsdk.location.LocationSelectionListener
import com.library.tonguestun.faworderingsdk.location.activity.LocationRepositoryHolder
import com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay.NitroOverlayRenderer
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetRenderer
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewRenderer
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType1Renderer

class SelectCafeFragment : BaseBottomSheetProviderFragment() {
    companion object {
        private const val CITY_ID_BUNDLE_KEY = "CITY_ID_BUNDLE_KEY"
        private const val SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY = "SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY"
        private const val SOURCE_BUNDLE_KEY = "fw_source"

        /**
         * Values go into the arguments Bundle rather than fields, so the framework can restore
         * them when it recreates the fragment.
         */
        fun newInstance(cityId: String?, shouldStartHomeActivity: Boolean, source: String?): SelectCafeFragment {
            val fragment = SelectCafeFragment()
            val bundle = Bundle()
            bundle.putString(CITY_ID_BUNDLE_KEY, cityId)
            bundle.putBoolean(SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY, shouldStartHomeActivity)
            bundle.putString(SOURCE_BUNDLE_KEY, source)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: SelectCafeFragmentBinding? = null
    var listener: LocationSelectionListener? = null

    /**
     * Built on first access with a factory carrying the city id (an empty string when the argument
     * is missing) and the shared repository. ViewModelProvider scoped to this fragment returns the
     * existing model across configuration changes instead of building a new one.
     */
    private val viewModel: CafeSelectViewModel by lazy {
        val cityId = arguments?.getString(CITY_ID_BUNDLE_KEY) ?: ""
        val repository = LocationRepositoryHolder.getRepository()
        val factory: ViewModelProvider.Factory = CafeSelectViewModel.CafeSelectViewModelFactory(cityId, repository)
        ViewModelProvider(this, factory).get(CafeSelectViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SelectCafeFragmentBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ container,
            /* attachToParent = */ true
        )
        return binding?.rootLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page-open tracking runs in each onCreate; an empty string is sent when no source was
        // passed.
        val source = arguments?.getString(SOURCE_BUNDLE_KEY) ?: ""
        FawAnalytics.trackSelectCafeteriaPageOpen(source, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so sizing runs after the view is attached to the sheet parent that
        // applyPeekHeight looks up.
        postPeekHeight(view)
        // Lets the layout observe the model's LiveData for as long as this view lives.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setModel(viewModel)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = UniversalAdapter(createRenderers())
        binding?.recyclerView?.adapter = adapter

        // Rows change only through AdapterObserver, which ignores non-success results.
        viewModel.itemsLiveData_.observe(viewLifecycleOwner, AdapterObserver<Any>(adapter))
        viewModel.getLoadingState().observe(viewLifecycleOwner, Observer {
            // A null value counts as false. On true, the loading state is reset, any FAW cart
            // items are removed, a KeyProviderF event with no payload is published on the default
            // bus, and the sheet closes.
            if (it == true) {
                viewModel.resetLoading()
                FoodAtWorkSDK.removeFawCartItemsIfAny()
                DefaultEventBus.getInstance().publish(Event(KeyProviderF, null))
                dismiss()
            }
        })

        // Any emitted subtitle value closes the sheet; the value itself is not read.
        viewModel.subtitleText.observe(viewLifecycleOwner, Observer {
            dismiss()
        })

        // Retry closes this sheet first. It then hands off to the listener's secondary action if a
        // listener was set, or else opens city selection through the fragment manager.
        viewModel.retryEvent_.observe(viewLifecycleOwner, Observer {
            dismiss()
            // Copied to a local val so the null check smart-casts; the mutable property could not
            // be smart-cast.
            val listener = listener
            if (listener != null) {
                listener.onSecondaryClick()
            } else {
                LocationNavigator.showCitySelection(fragmentManager)
            }
        })
        // Runs on every view creation, after all observers are attached.
        viewModel.fetchCafes()
    }

    private fun postPeekHeight(view: View) {
        view.post {
            // The same height sets the behavior's collapsed peek and the view's own height, so the
            // collapsed sheet shows the whole view.
            val height = computePeekHeight()
            applyPeekHeight(view, height)
            ViewUtils.setViewHeight(view, height)
        }
    }

    // The sheet takes 70% of the screen height.
    private fun computePeekHeight(): Int {
        // For example, a 2000 px screen gives 1400 px; toInt drops any fraction.
        return (ViewUtils.getScreenHeight() * 0.7f).toInt()
    }

    private fun applyPeekHeight(view: View, height: Int) {
        // The direct parent is taken as the sheet view. BottomSheetBehavior.from throws if that
        // view's layout params hold no BottomSheetBehavior.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior?.peekHeight = height
    }

    /**
     * Three renderers get the view model, so clicks on those row types reach CafeSelectViewModel;
     * the others get no handler here.
     */
    private fun createRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        val renderers = mutableListOf<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>()
        renderers.add(SnippetSimpleTextWithIconViewRenderer(viewModel))
        renderers.add(SnippetTwoTextViewRenderer())
        renderers.add(SelectedCafeSnippetRenderer(viewModel))
        renderers.add(ViewSeperatorViewRenderer())
        renderers.add(ImageTextSnippetType1Renderer(viewModel, 2))
        renderers.add(NitroOverlayRenderer())
        renderers.add(SnippetLeftRightTextViewRenderer(null))
        return renderers;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bridges the model's Resource list LiveData to the adapter; onChanged only delegates to
     * handleResource.
     */
    class AdapterObserver<T>(private val adapter: UniversalAdapter) : Observer<Resource<List<UniversalRvData>>?> {
        override fun onChanged(it: Resource<List<UniversalRvData>>?) {
            handleResource(it)
        }

        fun handleResource(it: Resource<List<UniversalRvData>>?) {
            // Only a SUCCESS status with a non-null list replaces the rows, and an empty list is
            // passed on too. A null resource, any other status, or SUCCESS without data leaves the
            // current rows unchanged.
            if (it?.status === Resource.Status.SUCCESS && it.data != null) {
                adapter.replaceItems(it.data!!)
            }
        }
    }
}
