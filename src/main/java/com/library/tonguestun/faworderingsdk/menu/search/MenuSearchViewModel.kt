/*
 * Drives menu search: the text watcher stores the text of each edit and, after the edit, runs a
 * search over the menu held by the shared CounterMenuViewModel instance. Queries shorter than two
 * characters show the start-typing status. Longer queries build MenuItemData rows for the matching
 * names, which are either published to searchResults with the status hidden, or replaced by a
 * no-results message. Quantity changes from result rows are passed back to CounterMenuViewModel
 * and published on the default event bus.
 */
package com.library.tonguestun.faworderingsdk.menu.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.menu.adapter.MenuItemAdapter
import com.library.tonguestun.faworderingsdk.CommandTypes
import com.library.tonguestun.faworderingsdk.menu.api.CounterMenuViewModel
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource

/**
 * Handles the Search Results and user interactions with other views launched via Search Results. It
 * functions similar to Menu ViewModel where every view talks to it to get information to be displayed
 * along with user actions relayed.
 */
class MenuSearchViewModel : ViewModel(), MenuItemAdapter.MenuItemListener {

    /**
     * Last text seen by the watcher; null until the first edit.
     */
    private var searchQuery: String? = null

    private val statusMessage = MutableLiveData<String>()
    private val statusVisibility = MutableLiveData<Int>()

    private val searchResults: MutableLiveData<List<RecyclerViewItemTypes>> = MutableLiveData()

    @SuppressWarnings("FieldCanBeLocal")
    private val searchTextWatcher: TextWatcher

    /**
     * Starts in the start-typing state, so the status shows before any input.
     */
    init {
        statusMessage.value = ResourceUtils.getString(R.string.start_typing)
        statusVisibility.value = View.VISIBLE
        searchTextWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Stores the query here so that applySearch, called from afterTextChanged for the same
            // edit, reads the new text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setSearchQuery(s?.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                applySearch()
            }
        }
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    fun getStatusMessage(): MutableLiveData<String> {
        return statusMessage
    }

    fun getStatusVisibility(): MutableLiveData<Int> {
        return statusVisibility
    }

    fun getSearchResults(): MutableLiveData<List<RecyclerViewItemTypes>> {
        return searchResults
    }

    fun getSearchTextWatcher(): TextWatcher {
        return searchTextWatcher
    }

    /**
     * If no CounterMenuViewModel instance exists, the quantity update is skipped, but the event is
     * still published.
     */
    override fun onQuantityChanged(itemId: String, itemName: String, quantity: Int,
                                   menuRefreshIdx: Int, calories: Double) {
        CounterMenuViewModel.getInstance()?.updateItemQuantity(itemId
                ?: "", quantity, menuRefreshIdx, calories)
        DefaultEventBus.getInstance().publish(Event(CommandTypes.KeyProviderC, Pair(itemId, quantity)))

    }

    private fun applySearch() {
        // TextUtils.isEmpty covers both null and empty text; for example, "p" (length 1) shows the
        // start-typing message, while "pa" runs the search.
        if (TextUtils.isEmpty(searchQuery) || (searchQuery?.length ?: 0) < 2) {
            statusMessage.value = ResourceUtils.getString(R.string.start_typing)
            statusVisibility.value = View.VISIBLE
        } else {
            val results = buildResultItems()
            // Only the status changes here; searchResults keeps whatever list it held before.
            if (results.isEmpty()) {
                statusMessage.value = ResourceUtils.getString(R.string.order_search_no_results_found)
                statusVisibility.value = View.VISIBLE
            } else {
                searchResults.value = results
                statusVisibility.value = View.GONE
            }
        }
    }

    // Collects the menu items whose names contain the query, keyed by item id
    private fun buildResultItems(): List<RecyclerViewItemTypes> {
        val resultList = ArrayList<RecyclerViewItemTypes>()
        val resultMap = HashMap<String, MenuItemData>()
        // Reads the menu from the shared CounterMenuViewModel; any null link in this chain leaves
        // categories null and the result empty.
        val categories = CounterMenuViewModel.getInstance()?.menuResource?.value?.data?.data?.attributes?.foodItems
        categories?.let {
            for (category in it) {
                // A category with no item list is treated as empty.
                for (item in category.items?.data ?: ArrayList()) {
                    // Matches case-insensitively as a substring, so "pa" matches "Paneer Tikka";
                    // items with no name never match.
                    if (item.attributes?.name?.contains(searchQuery ?: "", true) == true) {
                        // Because rows are keyed by id, an item listed under several categories
                        // appears once, and the last match wins; items without an id all share the
                        // empty key.
                        val itemId : String = item.id ?: ""
                        resultMap[itemId] = MenuItemData(
                                item.attributes?.name ?:"",
                                item.id ?:"",
                                CounterMenuViewModel.getInstance()?.counterId ?: "",
                                item.attributes?.price?:0.0,
                                item.attributes?.tax == true,
                                item.attributes?.isVeg == true,
                                item.attributes?.vegType?:0,
                                item.attributes?.vegTagImage,
                                item.attributes?.description,
                                quantity = CounterMenuViewModel.getInstance()?.quantityMap?.get(itemId)
                                        ?: 0
                        )
                    }
                }
            }
        }
        // Rows come out in HashMap iteration order, not in menu order.
        if (resultMap.size > 0) {
            for (key in resultMap.keys) {
                resultList.add(resultMap[key]!!)
            }
        }
        return resultList
    }

}
