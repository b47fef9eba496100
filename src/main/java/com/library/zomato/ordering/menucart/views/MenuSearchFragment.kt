/*
 * Shows a bottom sheet with a search bar over a result list, both driven by a
 * MenuCartViewModelExtras obtained in onAttach from the provider base class. Debounced query text
 * goes to the view model's onSearchQueryChanged. Its searchLive lists replace or clear the whole
 * adapter, while objectLive values patch single rows by comparing them with the current items
 * through the view model's curator. The view model must be provided before onActivityCreated,
 * because setupRecyclerView does nothing when it is null. Touching the list or pressing close
 * drops focus and hides the keyboard.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelExtras
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.molecules.VSearchBar
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.accessibility.setBackButtonTalkbackText

class MenuSearchFragment : BaseBottomSheetProviderFragment() {
    private var adapter: UniversalAdapter? = null
    /**
     * Set in onAttach; if provide gives null, no adapter is created and query changes are ignored.
     */
    private var viewModel: MenuCartViewModelExtras? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The ContextThemeWrapper styles the inflated layout with AppTheme whatever theme the host
        // activity uses.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.fragment_menu_search,
            container
        )

        scheduleSheetSizing(view)
        return view
    }

    // Sizes the sheet to 90% of the screen height once the view is attached
    private fun scheduleSheetSizing(view: View) {
        // view.parent is read in applyPeekHeight and must be non-null for its View cast; the same
        // height is used both as the peek height and as the view's own height.
        view.post(object : Runnable {
            override fun run() {
                val peekHeight = computePeekHeight()
                applyPeekHeight(view, peekHeight)
                ViewUtils.setViewHeight(view, peekHeight)
            }
        })
    }

    private fun computePeekHeight(): Int {
        // For a 2000 px screen this yields 1800; toInt drops any fraction.
        return (ViewUtils.getScreenHeight() * 0.9f).toInt()
    }

    private fun applyPeekHeight(view: View, peekHeight: Int) {
        // BottomSheetBehavior.from throws if the parent's layout params are not CoordinatorLayout
        // params holding a BottomSheetBehavior.
        val parent = view.parent as View
        BottomSheetBehavior.from<View>(parent)?.apply {
            setPeekHeight(peekHeight)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list is set up first, so the adapter and observers exist before the search bar takes
        // focus and starts sending queries.
        setupRecyclerView()
        setupSearchBar()
        requireView().findViewById<ZIconFontTextView>(R.id.closeButton)
            .setBackButtonTalkbackText()
        requireView().findViewById<ZIconFontTextView>(R.id.closeButton)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The keyboard is hidden before dismiss so that requireView inside
                    // dismissKeyboard still finds the view.
                    dismissKeyboard()
                    dismiss()
                }
            })
    }

    private fun setupSearchBar() {
        requireView().findViewById<VSearchBar>(R.id.searchBar)
            .setOnTextChangeListener(object : VSearchBar.TextChangeListener {
                override fun onTextChangeStarted() {
                }

                override fun onDebouncedTextChange(query: String) {
                    viewModel?.onSearchQueryChanged(query)
                }

                override fun onTextCleared(query: String) {
                    // The cleared case sends an empty string rather than the listener's query
                    // argument.
                    viewModel?.onSearchQueryChanged("")
                }
            })
        // Let the dialog take focus so the soft keyboard can show for the search field
        dialog?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        // The dialog asks for the keyboard while the host activity's window keeps it hidden, so
        // the keyboard belongs to the sheet.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Focus is requested last, after the flags and soft input modes are set, so the keyboard
        // can open for the field.
        requireView().findViewById<VSearchBar>(R.id.searchBar).setEditTextFocus(true)
    }

    private fun setupRecyclerView() {
        viewModel?.apply {
            // Inside apply, this is the view model, which is passed to curator.getRenderers; the
            // same curator later decides row matches in updateItems.
            adapter = UniversalAdapter(curator.getRenderers(this))
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
                adapter
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            searchLive.observe(this@MenuSearchFragment, EventObserver { data ->
                showResults(data)
            })
            // Null objectLive values are skipped; any other value patches the matching rows.
            objectLive.observe(this@MenuSearchFragment,
                Observer<Any?> { t ->
                    t?.let { updateItems(t) }
                })
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .setOnTouchListener(object : View.OnTouchListener {
                    // Returning false leaves the touch unconsumed, so scrolling and item clicks
                    // still work; the keyboard is hidden on every touch, including scrolls.
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        dismissKeyboard()
                        return false
                    }
                })
        }
    }

    private fun showResults(data: List<UniversalRvData>?) {
        // A null list changes nothing, an empty one clears all rows, and a non-empty one replaces
        // all rows.
        data?.apply {
            if (isEmpty()) {
                adapter?.clearItems()
            } else {
                adapter?.replaceItems(this)
            }
        }
    }

    private fun updateItems(item: Any) {
        adapter?.getItems()?.apply {
            this.forEachIndexed { index, universalRvData ->
                if (viewModel?.curator?.isItemSame(universalRvData, item) == true) {
                    adapter?.removeItemAt(index)
                } else if (viewModel?.curator?.isContentSame(universalRvData, item) == true) {
                    // The cast throws ClassCastException if item is not a UniversalRvData.
                    adapter?.setItem(index, item as UniversalRvData)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onActivityCreated, so setupRecyclerView and the search listener can
        // read the view model.
        viewModel = provide(MenuCartViewModelExtras::class.java)
    }

    /**
     * Uses requireView, which throws IllegalStateException if called when the fragment has no
     * view.
     */
    fun dismissKeyboard() {
        requireView().findViewById<VSearchBar>(R.id.searchBar).setEditTextFocus(false)
        KeyboardPadder.hideKeyboardFromView(context, requireView().findViewById<ConstraintLayout>(R.id.root))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object MenuSearchFragmentFactory {
        /**
         * No arguments are needed, since all content comes from the provided view model.
         */
        fun create(): MenuSearchFragment = MenuSearchFragment()
    }
}
