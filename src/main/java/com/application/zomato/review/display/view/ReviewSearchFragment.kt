/*
 * Tag search screen fragment. Its view model is built with SearchCallbacks, restored from saved
 * state or arguments, and bound to the layout. Debounced search bar text is forwarded to the view
 * model, and clearing the text sends an empty query. The view model calls back through
 * SearchCallbacks either to put a keyword into the search bar or to finish the host activity with
 * the selected tags as its result.
 */
package com.application.zomato.review.display.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.ReviewSearchBinding
import com.application.zomato.review.display.listeners.SearchListener
import com.application.zomato.review.display.model.SearchableTag
import com.application.zomato.review.display.viewmodel.TagSelectionViewModel
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment
import com.zomato.ui.lib.molecules.VSearchBar

class ReviewSearchFragment : ViewModelFragment<TagSelectionViewModel>() {

    private var binding: ReviewSearchBinding? = null

    override fun createViewModel(savedState: BaseViewModel.SavedState?): TagSelectionViewModel =
        TagSelectionViewModel(SearchCallbacks())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.review_search_fragment, container, false)
        // State is restored before binding, so the layout first sees restored values. On first
        // creation the arguments carry the launch extras res_id and key_selected_tags.
        restoreState(savedInstanceState ?: arguments)
        // The binding is attached to the already inflated rootView, which is what gets returned.
        binding = ReviewSearchBinding.inflate(rootView)
        binding?.setViewModel(viewModel as TagSelectionViewModel)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search bar takes focus as soon as the screen opens.
        binding?.searchBar?.setEditTextFocus(true)
        binding?.searchBar?.setOnTextChangeListener(object : VSearchBar.TextChangeListener {
            override fun onDebouncedTextChange(text: String) {
                (viewModel as TagSelectionViewModel?)?.onSearchTextChanged(text)
            }

            override fun onTextChangeStarted() {
            }

            override fun onTextCleared(clearedText: String) {
                (viewModel as TagSelectionViewModel?)?.onSearchTextChanged("")
            }

        })
    }

    private fun restoreState(savedInstance: Bundle?) {
        (viewModel as TagSelectionViewModel).restoreState(savedInstance = savedInstance)
    }

    inner class SearchCallbacks : SearchListener {
        override fun onSearchQuery(keyword: String) {
            binding?.searchBar?.setText(keyword)
            // Places the cursor after the last character; for "pizza" the selection goes to 5.
            binding?.searchBar?.setSelection(keyword.length)
        }

        override fun onCleared() {
            // This uses the same key and ArrayList<SearchableTag> shape that
            // ReviewDisplayActivity.onActivityResult reads for request code 2334.
            val intent = Intent()
            intent.putExtra(
                "key_selected_tags",
                (viewModel as TagSelectionViewModel).selectedTags
            )
            val activity = activity
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    /**
     * ReviewsSearchActivity.finish reads this, so the selection is returned on every exit through
     * finish, not only from onCleared.
     */
    val selectedTags: ArrayList<SearchableTag>
        get() = (viewModel as TagSelectionViewModel).selectedTags

    companion object {
        fun newInstance(bundle: Bundle?): ReviewSearchFragment {
            val fragment = ReviewSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
