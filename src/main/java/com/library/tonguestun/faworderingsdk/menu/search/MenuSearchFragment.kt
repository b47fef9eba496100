/*
 * Shows the menu search screen. Once the view is ready, it styles the toolbar, sizes the search
 * bar to the status bar height, focuses the edit text and toggles the keyboard. It then binds
 * MenuSearchViewModel to the layout and to a MenuItemAdapter. Result lists that the view model
 * emits flow through ResultsObserver into the adapter.
 */
package com.library.tonguestun.faworderingsdk.menu.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.menu.adapter.MenuItemAdapter
import com.library.tonguestun.faworderingsdk.databinding.MenuSearchFragmentBinding
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.utils.ViewUtils

class MenuSearchFragment:LazyStubFragment(){

    /**
     * Scoped to this fragment, so the query and results outlive view recreation for as long as the
     * fragment lives.
     */
    private val viewModel: MenuSearchViewModel by lazy {
        ViewModelProvider(this)[MenuSearchViewModel::class.java]
    }

    override fun getLayoutResId()=R.layout.menu_search_fragment

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val binding = getBinding<MenuSearchFragmentBinding>()
        binding?.lifecycleOwner = viewLifecycleOwner
        ZToolBarActivity.applyDefaultColors(binding?.toolbar)
        ViewUtils.setViewHeight(binding?.searchBar, ViewUtils.getStatusBarHeight(context))
        binding?.searchEditText?.requestEditFocus()
        KeyboardPadder.toggleKeyboard(activity)
        binding?.toolbar?.setOnLeftIconClickListener(View.OnClickListener { activity?.onBackPressed() })
        binding?.setSearchModel(viewModel)
        // The view model also serves as the adapter's listener, so quantity changes made in result
        // rows go back to it.
        val adapter = MenuItemAdapter(viewModel)
        binding?.resultsList?.adapter = adapter
        // Observed with the view's lifecycle as owner; the observer is removed when the view is
        // destroyed.
        viewModel.getSearchResults().observe(viewLifecycleOwner,ResultsObserver(adapter))
    }

    class ResultsObserver(private val adapter: MenuItemAdapter):Observer<List<RecyclerViewItemTypes>>{

        override fun onChanged(items: List<RecyclerViewItemTypes>?) {
            submitList(items)
        }

        /**
         * Null emissions are ignored, so the adapter keeps its last list.
         */
        private fun submitList(items: List<RecyclerViewItemTypes>?) {
            if(items!=null){
                adapter.replaceItems2(items)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
    }

}
