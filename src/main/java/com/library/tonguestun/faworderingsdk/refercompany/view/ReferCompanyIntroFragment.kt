/*
 * Shows the refer-a-company intro screen: a view model built on the shared repository feeds
 * snippet lists into a multi-renderer adapter, and its close event swaps this screen for the form
 * fragment. Binding, observers and the toolbar are set up only once the lazy stub view is ready.
 * Header collapse is tracked by an app bar offset listener that restyles a code-built toolbar and
 * the status bar.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.ReferCompanyBaseBinding
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyRepositoryHolder
import com.library.tonguestun.faworderingsdk.refercompany.form.ReferCompanyIntroViewModel
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.baseClasses.BackPressAware
import com.zomato.ui.android.baseClasses.StatusBarConfigurable
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class ReferCompanyIntroFragment : LazyStubFragment(), BackPressAware {

    companion object {
        val factory = Factory()
    }

    class Factory {
        /**
         * The source goes under "fw_source" and is read back only in onCreate for analytics.
         */
        fun newInstance(source: String?) = ReferCompanyIntroFragment().apply {
            val args = Bundle()
            args.putString("fw_source", source)
            arguments = args
        }
    }

    val adapter: UniversalAdapter by lazy { buildAdapter() }
    /**
     * Scoped to this fragment, so the view model and its data outlive view recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ReferCompanyIntroViewModel.Factory(ReferCompanyRepositoryHolder.repository)).get(ReferCompanyIntroViewModel::class.java)
    }

    private var binding: ReferCompanyBaseBinding? = null
    private var offsetListener: ToolbarOffsetListener? = null

    private var colorListener: ColorListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity does not implement ColorListener, which skips the
        // color call in onFragmentViewReady.
        colorListener = activity as? ColorListener
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_refer_company_intro
    }
    override fun isBackPressHandled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing source is reported as an empty string.
        FawAnalytics.trackReferCompanyOfferPageOpen(arguments?.getString("fw_source") ?: "")
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {

        // The view lifecycle owner lets layout-bound LiveData update, and those updates stop when
        // the view is destroyed.
        binding = getBinding() as ReferCompanyBaseBinding?
        binding?.lifecycleOwner = viewLifecycleOwner

        binding?.setDetailViewModel(viewModel)
        binding?.setSnippetViewModel(viewModel.header)
        binding?.recyclerView?.adapter = adapter

        // Null emissions keep the current items; each non-null list replaces the adapter contents.
        viewModel.subtitleText.observe(viewLifecycleOwner, Observer { list ->
            if (list != null) {
                adapter.replaceItems(list)
            }
        })
        // The form fragment replaces whatever is in R.id.root and the transaction goes on the back
        // stack, so back returns here.
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                    R.id.root,
                    ReferCompanyFormFragment.newInstance(),
                    "ReferCompanyIntroFragment"
            )?.addToBackStack(null)?.addToBackStack(null)?.commit()
        })
        viewModel.fetchIfEmpty()
        val toolbar = createToolbar()
        // The non-null assertion below holds because the listener was just assigned.
        offsetListener = ToolbarOffsetListener(toolbar, findParentProvider(StatusBarConfigurable::class.java))
        // Without an AppBarLayout the listener is never registered and the toolbar keeps its
        // initial transparent look.
        getAppBarLayout()?.addOnOffsetChangedListener(offsetListener!!)
        // Asks the host to make its toolbar transparent.
        colorListener?.setToolbarColor(ResourceUtils.getColor(R.color.color_transparent))
    }


    private fun buildAdapter(): UniversalAdapter {
        val rendererList = listOf(
                ViewSeperatorViewRenderer(),
                SnippetTwoTextViewRenderer(),
                SnippetBenefitInfoRenderer(),
                SnippetReferHeaderRenderer()
        )
        return UniversalAdapter(rendererList)
    }

    private fun createToolbar(): ZToolBar? {
        // If the layout Toolbar is missing, the new ZToolBar is still returned but never attached.
        val layoutToolbar = binding?.root?.findViewById<Toolbar>(R.id.toolbar)
        val toolbar = ZToolBar(context, ZToolBar.ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION)
        toolbar.setTitleString(ResourceUtils.getString(R.string.title_refer_comapny))
        layoutToolbar?.addView(toolbar)
        toolbar.setLeftIconType(0)
        // The left icon acts as back by forwarding to the activity.
        toolbar.setOnLeftIconClickListener { activity?.onBackPressed() }
        toolbar.setLeftIconVisible(true)
        // Starts transparent with white icons; ToolbarOffsetListener recolors these as the header
        // scrolls.
        toolbar.setCustomToolbarColor(ResourceUtils.getColor(android.R.color.transparent))
        toolbar.setToolbarIconsColor(ResourceUtils.getColor(R.color.sushi_white))
        return toolbar
    }

    private fun getAppBarLayout(): AppBarLayout? {
        // Null when the view is missing or is not an AppBarLayout.
        val coordinatorLayout = binding?.root?.findViewById<View>(R.id.app_bar_layout)
        return coordinatorLayout as? AppBarLayout
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
