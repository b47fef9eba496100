/*
 * Shows a bottom sheet that lists cities and their cafe counts. Rows come from
 * SelectCityViewModel, and the sheet is sized to most of the screen. onViewCreated binds the
 * layout, builds an adapter from the renderers and attaches three observers: one for the rows, one
 * for the chosen city, which closes the sheet and opens cafe selection, and one for close
 * requests. Only after that does it start the city fetch. Sheet sizing is posted so that it runs
 * once the view sits inside its bottom sheet container.
 */
package com.library.tonguestun.faworderingsdk.location.selectcity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.tonguestun.faworderingsdk.databinding.SelectCityFragmentBinding
import com.library.tonguestun.faworderingsdk.location.LocationNavigator
import com.library.tonguestun.faworderingsdk.location.activity.LocationRepositoryHolder
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetRenderer
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewRenderer
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class FWSelectCityFragment : BaseBottomSheetProviderFragment() {

    companion object {
        /**
         * Stores the flag under the "ORDER_ID_BUNDLE_KEY" argument key. Nothing in this class
         * reads it back.
         */
        fun createInstance(isOrder : Boolean): FWSelectCityFragment {
            val fragment = FWSelectCityFragment()
            val bundle = Bundle()
            bundle.putSerializable("ORDER_ID_BUNDLE_KEY", isOrder)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: SelectCityFragmentBinding? = null

    /**
     * Built on first access and scoped to this fragment. The factory hands it the repository
     * shared through LocationRepositoryHolder.
     */
    private val viewModel : SelectCityViewModel by lazy {
        ViewModelProvider(this, SelectCityViewModel.ViewModelFactory(LocationRepositoryHolder.repository)).get(SelectCityViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Inflates through the fragment's context rather than the given inflater. attachToRoot is
        // false because the fragment manager adds the root itself.
        binding = SelectCityFragmentBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupSheet(view)
        binding?.let {
            it.lifecycleOwner = viewLifecycleOwner
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = UniversalAdapter(buildViewRenderers())
        binding?.recyclerView?.adapter = adapter
        binding?.setModel(viewModel)
        // LOADING and ERROR states reach this observer as null, which clears the list. SUCCESS
        // replaces the list with the built rows.
        viewModel.cafeItems.observe(viewLifecycleOwner, SelectCityAdapterObserver(adapter))
        // Fires when a city row is clicked, carrying that row's value. A null value is ignored,
        // and a non-null one closes this sheet before cafe selection is shown.
        viewModel.subtitleText.observe(viewLifecycleOwner, object : Observer<String?> {
            fun onDialogMessage(msg: String?) {
                msg?.let {
                    dismiss()
                    LocationNavigator.showCafeSelection(msg, fragmentManager)
                }
            }

            override fun onChanged(result: String?) {
                onDialogMessage(result)
            }
        })
        viewModel.closeEvent.observe(viewLifecycleOwner, object : Observer<String?>{
            fun onDismissRequested(void: String?) {
                dismiss()
            }

            override fun onChanged(dismissRequested: String?) {
                onDismissRequested(dismissRequested)
            }
        })
        // Runs last so that every observer above is already attached when the repository starts
        // emitting states.
        viewModel.loadCities()

    }

    private fun setupSheet(view : View){
        // Deferred so the view is attached to its parent, the sheet container.
        // BottomSheetBehavior.from needs that parent's behavior to exist.
        view.post {
            val peekHeight = calculatePeekHeight()
            setSheetState(view, peekHeight)
            ViewUtils.setViewHeight(view, peekHeight)
        }
    }

    // The sheet takes 80% of the screen height.
    private fun calculatePeekHeight(): Int {
        // For example, a 2000 px screen gives 0.8 × 2000 = 1600 px. Both the peek height and the
        // view's own height are set to this value.
        return 0.80f.times(ViewUtils.getScreenHeight()).toInt()
    }

    private fun setSheetState(view: View, state: Int) {
        // BottomSheetBehavior.from throws if the parent's layout params carry no
        // BottomSheetBehavior.
        BottomSheetBehavior.from(view.parent as View)?.let {
            it.peekHeight = state
        }
    }

    /**
     * The adapter draws each row with the renderer that matches its data type. Renderers given the
     * view model send their clicks back to it.
     */
    private fun buildViewRenderers(): MutableList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return mutableListOf<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>().apply {
            add(SnippetSimpleTextWithIconViewRenderer(viewModel))
            add(SnippetTwoTextViewRenderer())
            add(SelectedCafeSnippetRenderer(viewModel))
            add(ViewSeperatorViewRenderer())
            add(ImageTextSnippetType1Renderer(viewModel, 2))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
