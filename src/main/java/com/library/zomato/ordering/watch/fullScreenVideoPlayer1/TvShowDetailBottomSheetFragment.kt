/*
 * Shows a bottom sheet with a header and a pager of snippet lists, one page per tab, built from a
 * serializable data object passed in the fragment arguments. newInstance puts the data under a
 * bundle key and keeps the dismiss listener in a field. onCreateView inflates the layout under a
 * fullscreen theme, and onViewCreated binds the header text, wires the close button and builds
 * each tab's rows for the pager adapter. onCreateDialog makes the window immersive,
 * onActivityCreated sizes the sheet's peek height, and onDismiss forwards the dismissal to the
 * listener.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailBottomSheetData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPagerAdapter
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailTabFragment
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailsBottomSheetTab
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.zViewPager.NoSwipeViewPager
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.setImmersiveWindow
import com.zomato.ui.lib.utils.bindZTextData

class TvShowDetailBottomSheetFragment : BaseBottomSheetProviderFragment() {

    private var pagerAdapter: TvShowDetailPagerAdapter? = null
    /**
     * Set through newInstance or setDismissListener; it is handed to the pager adapter in
     * onViewCreated and called from onDismiss, so a listener set after the view is created reaches
     * onDismiss but not the adapter already built.
     */
    private var dismissListener: DismissListener? = null

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Cloning the inflater with the fullscreen theme wrapper makes the layout resolve theme
        // attributes from that style instead of the host's theme.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppTheme_NoActionBar_Fullscreen)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.fragment_tv_show_detail_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The key must match the one newInstance writes; if arguments are missing or hold another
        // type, the safe cast gives null and the whole body is skipped, leaving the layout
        // unbound.
        val data = arguments?.getSerializable("bottomSheetData") as? TvShowDetailBottomSheetData

        data?.let {
            // render the sheet header
            requireView().findViewById<ZTextView>(R.id.bottomSheetTitle).bindZTextData(
                ZTextData.Companion.create(
                    28,
                    it.header?.title,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            requireView().findViewById<ZTextView>(R.id.bottomSheetSubtitle1).bindZTextData(
                ZTextData.Companion.create(
                    23,
                    it.header?.subtitle1,
                    colorResId = R.color.sushi_grey_700
                )
            )
            requireView().findViewById<ZTextView>(R.id.bottomSheetSubtitle2).bindZTextData(
                ZTextData.Companion.create(
                    23,
                    it.header?.subtitle2,
                    colorResId = R.color.sushi_grey_500
                )
            )
            requireView().findViewById<ZTextView>(R.id.bottomSheetSubtitle3).bindZTextData(
                ZTextData.Companion.create(
                    23,
                    it.header?.subtitle3,
                    colorResId = R.color.sushi_grey_700
                )
            )

            // render the sheet cross button
            requireView().findViewById<ZIconFontTextView>(R.id.crossButton).setOnClickListener {
                // The dismissal is attempted only while the dialog is showing; any exception is
                // swallowed so the finally block still runs.
                try {
                    val dialog = dialog
                    if (dialog != null && dialog.isShowing) {
                        dismiss()
                    }
                } catch (ignored: Exception) {
                } finally {
                    // also drop the sheet fragment from the fragment manager
                    try {
                        // Removes whatever fragment is registered under this tag in the same
                        // manager; a null manager or an unknown tag makes this do nothing, and
                        // errors from the transaction are swallowed.
                        val fragment = fragmentManager?.findFragmentByTag("bottomSheetFragmentTag")
                        if (fragment != null) {
                            fragmentManager?.beginTransaction()?.remove(fragment)?.commit()
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }

            val tabs = it.tabs
            if (tabs != null) {
                // the tab layout is shown only when there is more than one tab
                if (tabs.size > 1) {
                    requireView().findViewById<View>(R.id.separator).visibility = View.GONE
                    requireView().findViewById<ZTabsLayout>(R.id.tabLayout).visibility = View.VISIBLE
                } else {
                    // With zero or one tab the tab strip is hidden, so subtitle3 gets bottom
                    // padding and the separator becomes the visible divider under the header.
                    requireView().findViewById<ZTabsLayout>(R.id.tabLayout).visibility = View.GONE

                    requireView().findViewById<View>(R.id.bottomSheetSubtitle3).setPadding(
                        0,
                        0,
                        0,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    )

                    (requireView().findViewById<View>(R.id.separator).layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                        params.setMargins(0, 0, 0, 0)
                        requireView().findViewById<View>(R.id.separator).layoutParams = params
                        requireView().findViewById<View>(R.id.separator).elevation = ResourceUtils.getDimensionPixelOffset(R.dimen.elevation_medium).toFloat()
                    }

                    requireView().findViewById<View>(R.id.separator).visibility = View.VISIBLE
                }
                // initialize the viewpager
                requireView().findViewById<ZTabsLayout>(R.id.tabLayout).setupWithViewPager(
                    requireView().findViewById<NoSwipeViewPager>(R.id.viewpager)
                )

                // Titles and page items are both mapped from tabs in the same order, so index i of
                // each list refers to the same tab.
                val pagerItems = tabs.map { tab ->
                    buildTabItems(tab)
                }

                // A missing title becomes an empty string, so the title list always has one entry
                // per tab.
                val tabTitles = tabs.map { tab -> tab.title?.text ?: "" }

                // The child fragment manager scopes the page fragments to this sheet rather than
                // to the host.
                pagerAdapter = TvShowDetailPagerAdapter(
                    titles = tabTitles,
                    listOfTabData = pagerItems,
                    listener = dismissListener,
                    fragmentManager = childFragmentManager
                )

                requireView().findViewById<NoSwipeViewPager>(R.id.viewpager).adapter = pagerAdapter
                pagerAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.let {
            setImmersiveWindow(it)
        }

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The parent of the inflated view is the sheet container that carries BottomSheetBehavior.
        // If the view or parent is absent, the peek height is left unchanged. For a screen height
        // of 2000 px this gives 1700 in portrait and 2000 in landscape.
        val bottomSheetBehavior = (view?.parent as? View)?.let { BottomSheetBehavior.from(it) }
        bottomSheetBehavior?.peekHeight = (
            ViewUtils.getScreenHeight() * if (resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
            ) {
                0.85f
            } else {
                1f
            }
            ).toInt()
    }

    /**
     * When the tab has seasons, the list is a title row for the active season followed by that
     * season's snippets; otherwise it is the tab's own snippets. A null activeSeasonIndex falls
     * back to 0. An index past the end, such as 5 with 3 seasons, makes getOrNull return null, so
     * the title row is still added with a null title and null snippets are passed to
     * SearchResultCurator.buildSnippets.
     */
    private fun buildTabItems(tab: TvShowDetailsBottomSheetTab): List<UniversalRvData> {
        val builtSnippetList = arrayListOf<UniversalRvData>()

        val snippets = if ((tab.seasons?.size ?: 0) > 0) {
            // Title row for the active season
            val title = tab.seasons?.getOrNull(tab.activeSeasonIndex ?: 0)?.title
            builtSnippetList.add(
                ZTextViewItemRendererData(
                    ZTextViewItemData(
                        textData = ZTextData.Companion.create(25, title),
                        layoutConfigData = LayoutConfigData(
                            marginBottom = R.dimen.sushi_spacing_page_side,
                            marginTop = R.dimen.sushi_spacing_page_side
                        )
                    )
                )
            )

            tab.seasons?.getOrNull(tab.activeSeasonIndex ?: 0)?.snippets
        } else {
            // Show default snippets
            tab.snippets
        }

        builtSnippetList.addAll(SearchResultCurator.buildSnippets(snippets))

        return builtSnippetList
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling for any dismissal of the dialog, including the
        // cross button path.
        dismissListener?.onDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Extends the tab fragment's listener, so the single object given to the pager adapter serves
     * both the pages and this sheet's dismissal.
     */
    interface DismissListener : TvShowDetailTabFragment.Listener {
        fun onDismissed()
    }

    companion object Factory {
        /**
         * A null data object is still stored; onViewCreated then skips all rendering and shows the
         * bare layout.
         */
        fun newInstance(
            data: TvShowDetailBottomSheetData?,
            dismissListener: DismissListener?
        ): TvShowDetailBottomSheetFragment {
            val fragment = TvShowDetailBottomSheetFragment()
            fragment.setDismissListener(dismissListener)
            val args = Bundle()
            args.putSerializable("bottomSheetData", data)
            fragment.arguments = args
            return fragment
        }
    }
}
